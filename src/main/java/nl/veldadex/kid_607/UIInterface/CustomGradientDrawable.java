package nl.veldadex.kid_607.UIInterface;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import nl.veldadex.kid_607.Helper;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;

/**
 * A rounded button background in the customer's colours, or in colours the CMS sets.
 */
public class CustomGradientDrawable {

	/**
	 * The background, with the text colour for the button it is assigned to (null: keep it).
	 */
	public static class Shape extends GradientDrawable {
		/**
		 * Read by BackgroundDrawable.assign when this shape is assigned to a button.
		 */
		Integer textColor = null;
	}

	/**
	 * getShape always returns this one object, so buttons that share it also share any later
	 * setFromCMSSetting changes.
	 */
	private final Shape _shape = new Shape();

	public CustomGradientDrawable(){
		this(false);
	}

	/**
	 * A pressed button takes the main colour, a released one the second colour.
	 */
	public CustomGradientDrawable(boolean pressed){
		_shape.setCornerRadius(8 * Helper.getDip());
		_shape.setColor(pressed ? ObjectExceptionCustomers.mainColor() : ObjectExceptionCustomers.mainColor2());
		_shape.setStroke((int) (2 * Helper.getDip()), ObjectExceptionCustomers.mainColor());
	}

	/**
	 * Takes stroke, corner radius and colours from the CMS settings of the view; a key without a
	 * setting keeps its value, but for the background, which is then the app's plain light grey
	 * (the text on it stays dark).
	 */
	public void setFromCMSSetting(String view, String strokeWidthKey, String strokeColorKey, String cornerRadiusKey, String backgroundColorKey){
		// Same width as the constructor's stroke, used when the CMS sets none.
		float strokeWidth = 2;
		if (ObjectSettingsCms.existRecord(view, strokeWidthKey)){
			strokeWidth = (float) ObjectSettingsCms.getValue1Double(view, strokeWidthKey);
		}
		// The int cast drops the fraction: a width of 1.5 with a factor of 1.5 gives 2.25, which
		// is drawn as 2.
		_shape.setStroke((int) (strokeWidth * Helper.getDip()), ColorControl.getColor(view, strokeColorKey, ObjectExceptionCustomers.mainColor()));
		if (ObjectSettingsCms.existRecord(view, cornerRadiusKey)){
			_shape.setCornerRadius((float) ObjectSettingsCms.getValue1Double(view, cornerRadiusKey) * Helper.getDip());
		}
		_shape.setColor(ColorControl.getColor(view, backgroundColorKey, BackgroundDrawable.PLAIN_COLOR));
	}

	/**
	 * As above, and the text colour of the button this background is assigned to.
	 */
	public void setFromCMSSetting(String view, String strokeWidthKey, String strokeColorKey, String cornerRadiusKey, String backgroundColorKey, String textColorKey){
		setFromCMSSetting(view, strokeWidthKey, strokeColorKey, cornerRadiusKey, backgroundColorKey);
		// Checked first so that a missing key leaves textColor null and the button's text colour
		// unchanged. A value that does not parse gives 0.
		if (ObjectSettingsCms.existRecord(view, textColorKey)){
			_shape.textColor = ColorControl.getColor(view, textColorKey, 0);
		}
	}

	public Drawable getShape(){
		return _shape;
	}
}
