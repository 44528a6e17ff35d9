/*
 * Supplies the bottom bar titles of the payment screens, one per payment method, and the message
 * for a payment that no app can open. Each method returns _getText for this view name and its key,
 * given a fresh Dutch and English map.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextIDEAL extends TextGeneral {
	/**
	 * View name passed with every key in this class.
	 */
	private static final String _VIEW_NAME = "IDEALText";

	private static final String _bottomBarName = "BottomBarName";
	private static final String _bottomBarNameMisterCash = "BottomBarNameMisterCash";
	private static final String _bottomBarNameMangoPayVisaMastercard = "BottomBarNameMangoPayVisaMastercard";
	private static final String _messageNoAppFound = "MessageNoAppFound";

	/**
	 * Brand names are the same in both languages, yet both entries are still given.
	 */
	public static String bottomBarName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "iDEAL");
		allText.put(_LANGUAGE_ENGLISH, "iDEAL");
		return _getText(_VIEW_NAME, _bottomBarName, allText);
	}

	public static String bottomBarNameMisterCash(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bancontact / Mister Cash");
		allText.put(_LANGUAGE_ENGLISH, "Bancontact / Mister Cash");
		return _getText(_VIEW_NAME, _bottomBarNameMisterCash, allText);
	}

	public static String bottomBarNameMangoPayVisaMastercard(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Visa / Mastercard");
		allText.put(_LANGUAGE_ENGLISH, "Visa / Mastercard");
		return _getText(_VIEW_NAME, _bottomBarNameMangoPayVisaMastercard, allText);
	}

	/**
	 * Text for when no app is found to open the payment.
	 */
	public static String messageNoAppFound(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Er is geen app gevonden om deze betaling te openen.");
		allText.put(_LANGUAGE_ENGLISH, "No app was found to open this payment.");
		return _getText(_VIEW_NAME, _messageNoAppFound, allText);
	}
}
