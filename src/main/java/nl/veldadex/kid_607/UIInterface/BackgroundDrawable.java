/*
 * Gives buttons their backgrounds. The plain form draws a rounded light grey shape with a one-unit
 * grey border, and the other form assigns a given drawable. When that drawable is a
 * CustomGradientDrawable.Shape with a text colour, it also sets that colour on the button's text.
 */
package nl.veldadex.kid_607.UIInterface;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import nl.veldadex.kid_607.Helper;

/**
 * Button backgrounds.
 */
public class BackgroundDrawable {

	/**
	 * Package-private so CustomGradientDrawable can use it as the default background colour.
	 */
	static final int PLAIN_COLOR = Color.parseColor("#e6e6e6");

	/**
	 * The app's plain button: light grey and rounded, with dark text, grey while disabled.
	 */
	public static void assign(Button button){
		GradientDrawable shape = new GradientDrawable();
		// Radius 8 and stroke width 1, both multiplied by Helper.getDip().
		shape.setCornerRadius(8 * Helper.getDip());
		shape.setColor(PLAIN_COLOR);
		shape.setStroke((int) Helper.getDip(), Color.GRAY);
		button.setBackground(shape);
		// The first matching state set wins. The disabled set comes first and the empty set
		// matches any state, so a disabled button shows grey text and an enabled one black.
		// Swapping the two would leave the text black in every state.
		button.setTextColor(new ColorStateList(new int[][] { { -android.R.attr.state_enabled }, {} },
				new int[] { Color.GRAY, Color.BLACK }));
	}

	public static void assign(Button button, Drawable shape){
		button.setBackground(shape);
		// Any other drawable, or a Shape without a text colour, leaves the button's text colour as
		// it was.
		if (shape instanceof CustomGradientDrawable.Shape && ((CustomGradientDrawable.Shape) shape).textColor != null){
			button.setTextColor(((CustomGradientDrawable.Shape) shape).textColor);
		}
	}
}
