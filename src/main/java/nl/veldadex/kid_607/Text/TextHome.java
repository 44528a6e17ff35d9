/*
 * Supplies the texts of the home screen: the location choice title, the offers title and its empty
 * message, and the contact and language buttons. Each method returns _getText for this view name
 * and its own key, given a fresh Dutch and English map.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextHome extends TextGeneral {
	/**
	 * View name passed with every key here.
	 */
	private static final String _VIEW_NAME = "HomeText";

	private static final String _titleChooseLocation = "TitleChooseLocation";
	private static final String _titleActions = "TitleActions";
	private static final String _textNoActions = "TextNoActions";
	private static final String _buttonContact = "ButtonContact";
	private static final String _buttonLanguage = "ButtonLanguage";

	public static String titleChooseLocation(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Kies uw vestiging");
		allText.put(_LANGUAGE_ENGLISH, "Choose your location");
		return _getText(_VIEW_NAME, _titleChooseLocation, allText);
	}

	/**
	 * Dutch "Acties" is given as "Offers" in English.
	 */
	public static String titleActions(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Acties");
		allText.put(_LANGUAGE_ENGLISH, "Offers");
		return _getText(_VIEW_NAME, _titleActions, allText);
	}

	/**
	 * Text for when there are no offers.
	 */
	public static String textNoActions(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Er zijn op dit moment geen acties.");
		allText.put(_LANGUAGE_ENGLISH, "There are no offers at the moment.");
		return _getText(_VIEW_NAME, _textNoActions, allText);
	}

	/**
	 * Button text naming both contact and opening hours.
	 */
	public static String buttonContact(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Contact en openingstijden");
		allText.put(_LANGUAGE_ENGLISH, "Contact and opening hours");
		return _getText(_VIEW_NAME, _buttonContact, allText);
	}

	/**
	 * Same words as TextLanguagesChoice.bottomBarText, but under this view name and key.
	 */
	public static String buttonLanguage(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Taal");
		allText.put(_LANGUAGE_ENGLISH, "Language");
		return _getText(_VIEW_NAME, _buttonLanguage, allText);
	}
}
