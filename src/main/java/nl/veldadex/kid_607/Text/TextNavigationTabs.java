/*
 * Supplies the names of the three navigation tabs, each from _getText with this view name, the
 * tab's key and a Dutch and English map.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextNavigationTabs extends TextGeneral {
	/**
	 * View name passed with each tab key.
	 */
	private static final String _VIEW_NAME = "NavigationTabsText";

	private static final String _tabNameHome = "TabNameHome";
	private static final String _tabNameMenu = "TabNameMenu";
	private static final String _tabNameShoppingCart = "TabNameShoppingCart";

	public static String tabNameHome(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Start");
		allText.put(_LANGUAGE_ENGLISH, "Home");
		return _getText(_VIEW_NAME, _tabNameHome, allText);
	}

	public static String tabNameMenu(){
		HashMap<String,String> allText = new HashMap<String, String>();
		// The same word in both languages.
		allText.put(_LANGUAGE_DUTCH, "Menu");
		allText.put(_LANGUAGE_ENGLISH, "Menu");
		return _getText(_VIEW_NAME, _tabNameMenu, allText);
	}

	/**
	 * Dutch "Winkelwagen" is shortened to "Cart" in English.
	 */
	public static String tabNameShoppingCart(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Winkelwagen");
		allText.put(_LANGUAGE_ENGLISH, "Cart");
		return _getText(_VIEW_NAME, _tabNameShoppingCart, allText);
	}
}
