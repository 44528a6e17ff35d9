/*
 * Supplies the language screen's texts: the name of each of eight languages, the bottom bar title
 * and the message shown after a language is chosen. The names go through _languageName, which
 * gives _getText a map with a single entry. The other two methods pass Dutch and English versions,
 * as the other Text classes do.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextLanguagesChoice extends TextGeneral {
	/**
	 * View name shared by every call here, the language names included.
	 */
	private static final String _VIEW_NAME = "LanguagesChoiceText";

	private static final String _languageNameDutch = "LanguageNameDutch";
	private static final String _languageNameEnglish = "LanguageNameEnglish";
	private static final String _languageNameFrench = "LanguageNameFrench";
	private static final String _languageNameGerman = "LanguageNameGerman";
	private static final String _languageNameItalian = "LanguageNameItalian";
	private static final String _languageNameSerbian = "LanguageNameSerbian";
	private static final String _languageNameSpanish = "LanguageNameSpanish";
	private static final String _languageNameTurkish = "LanguageNameTurkish";
	private static final String _bottomBarText = "BottomBarText";
	private static final String _messageLanguageChosen = "MessageLanguageChosen";

	/**
	 * Each language is named in its own language, whatever the selected one.
	 */
	private static String _languageName(String textName, String name){
		HashMap<String,String> allText = new HashMap<String, String>();
		// The map holds only the _LANGUAGE__DEFAULT entry, so no Dutch or English version is given
		// for a name.
		allText.put(_LANGUAGE__DEFAULT, name);
		return _getText(_VIEW_NAME, textName, allText);
	}

	/**
	 * Each public name method pairs its own key with a fixed name, such as "Nederlands" for Dutch.
	 */
	public static String languageNameDutch(){
		return _languageName(_languageNameDutch, "Nederlands");
	}

	public static String languageNameEnglish(){
		return _languageName(_languageNameEnglish, "English");
	}

	public static String languageNameFrench(){
		return _languageName(_languageNameFrench, "Français");
	}

	public static String languageNameGerman(){
		return _languageName(_languageNameGerman, "Deutsch");
	}

	public static String languageNameItalian(){
		return _languageName(_languageNameItalian, "Italiano");
	}

	public static String languageNameSerbian(){
		return _languageName(_languageNameSerbian, "Srpski");
	}

	public static String languageNameSpanish(){
		return _languageName(_languageNameSpanish, "Español");
	}

	public static String languageNameTurkish(){
		return _languageName(_languageNameTurkish, "Türkçe");
	}

	/**
	 * Same words as TextHome.buttonLanguage, under another view name and key.
	 */
	public static String bottomBarText(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Taal");
		allText.put(_LANGUAGE_ENGLISH, "Language");
		return _getText(_VIEW_NAME, _bottomBarText, allText);
	}

	/**
	 * Each version names its own language, the one the app has just switched to.
	 */
	public static String messageLanguageChosen(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "De app is nu in het Nederlands.");
		allText.put(_LANGUAGE_ENGLISH, "The app is now in English.");
		return _getText(_VIEW_NAME, _messageLanguageChosen, allText);
	}
}
