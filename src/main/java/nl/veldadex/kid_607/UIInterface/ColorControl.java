package nl.veldadex.kid_607.UIInterface;

import android.graphics.Color;

import nl.veldadex.kid_607.Objects.ObjectSettingsCms;

/**
 * Colours that the CMS sets (Settings_CMS: the view, the key and a colour such as "#ff8800" or
 * "ff8800"), with a fallback setting and a default.
 */
public class ColorControl {

	public static int getColor(String view, String key, int defaultColor){
		// The fallback is the same setting, so a missing or unreadable colour gives the default.
		return getColor(view, key, defaultColor, view, key);
	}

	/**
	 * Falls back to the view's general key (say "TextColor") before the default.
	 */
	public static int getColor(String view, String key, int defaultColor, String fallbackKey){
		return getColor(view, key, defaultColor, view, fallbackKey);
	}

	public static int getColor(String view, String key, int defaultColor, String fallbackView, String fallbackKey){
		Integer color = _getCmsColor(view, key);
		if (color == null){
			color = _getCmsColor(fallbackView, fallbackKey);
		}
		return color == null ? defaultColor : color;
	}

	private static Integer _getCmsColor(String view, String key){
		if (!ObjectSettingsCms.existRecord(view, key)){
			return null;
		}
		String value = ObjectSettingsCms.getValue1(view, key).trim();
		try {
			// Adds the "#" that parseColor needs, so "ff8800" reads as "#ff8800". A value it
			// cannot read counts as no setting.
			return Color.parseColor(value.startsWith("#") ? value : "#" + value);
		} catch (IllegalArgumentException e){
			return null;
		}
	}
}
