/*
 * Supplies the texts of the contact screen: terms, privacy, opening hours, call and website
 * messages and the bottom bar. Every method builds a new Dutch and English map and returns
 * _getText called with this view name and its own key. The two methods with a parameter also pass
 * that value on.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextContactInfo extends TextGeneral {
	/**
	 * View name passed with every key of this class to _getText.
	 */
	private static final String _VIEW_NAME = "ContactInfoText";

	/**
	 * One key per method, named like the method but with a leading capital.
	 */
	private static final String _textTermsOfUse = "TextTermsOfUse";
	private static final String _textPrivacyPolicy = "TextPrivacyPolicy";
	private static final String _textTitleOpeningTimes = "TextTitleOpeningTimes";
	private static final String _textClosed = "TextClosed";
	private static final String _textAveragePrepareTime = "TextAveragePrepareTime";
	private static final String _textCallButton = "TextCallButton";
	private static final String _textMessageCallFailed = "TextMessageCallFailed";
	private static final String _textMessageWebsiteOpenFailed = "TextMessageWebsiteOpenFailed";
	private static final String _textBottomBar = "TextBottomBar";

	public static String textTermsOfUse(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Algemene voorwaarden");
		allText.put(_LANGUAGE_ENGLISH, "Terms of use");
		return _getText(_VIEW_NAME, _textTermsOfUse, allText);
	}

	public static String textPrivacyPolicy(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Privacybeleid");
		allText.put(_LANGUAGE_ENGLISH, "Privacy policy");
		return _getText(_VIEW_NAME, _textPrivacyPolicy, allText);
	}

	/**
	 * Title above the opening hours.
	 */
	public static String textTitleOpeningTimes(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Openingstijden");
		allText.put(_LANGUAGE_ENGLISH, "Opening hours");
		return _getText(_VIEW_NAME, _textTitleOpeningTimes, allText);
	}

	/**
	 * Lower case in both languages.
	 */
	public static String textClosed(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "gesloten");
		allText.put(_LANGUAGE_ENGLISH, "closed");
		return _getText(_VIEW_NAME, _textClosed, allText);
	}

	public static String textAveragePrepareTime(String minutes){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Gemiddelde bereidingstijd: @s@ minuten");
		allText.put(_LANGUAGE_ENGLISH, "Average preparation time: @s@ minutes");
		return _getText(_VIEW_NAME, _textAveragePrepareTime, allText, minutes);
	}

	public static String textCallButton(String telephone){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bel @s@");
		allText.put(_LANGUAGE_ENGLISH, "Call @s@");
		return _getText(_VIEW_NAME, _textCallButton, allText, telephone);
	}

	/**
	 * Text for when a call cannot be made on the device.
	 */
	public static String textMessageCallFailed(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bellen is op dit toestel niet mogelijk.");
		allText.put(_LANGUAGE_ENGLISH, "This device can't make calls.");
		return _getText(_VIEW_NAME, _textMessageCallFailed, allText);
	}

	/**
	 * Text for when the website cannot be opened.
	 */
	public static String textMessageWebsiteOpenFailed(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "De website kon niet worden geopend.");
		allText.put(_LANGUAGE_ENGLISH, "The website could not be opened.");
		return _getText(_VIEW_NAME, _textMessageWebsiteOpenFailed, allText);
	}

	/**
	 * The same word in both languages, yet both entries are still put in the map.
	 */
	public static String textBottomBar(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Contact");
		allText.put(_LANGUAGE_ENGLISH, "Contact");
		return _getText(_VIEW_NAME, _textBottomBar, allText);
	}
}
