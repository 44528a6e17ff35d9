/*
 * Looks up localised UI text by view name and type for the current language from the LanguagesText
 * table. Each answer, misses included, is cached in a static map keyed by view, type and language.
 * The current language is resolved lazily: first from the saved LanguagesText/language setting,
 * then from a code derived from Helper.LANGUAGE. It is kept in a static field until
 * clearLanguage() or writeSelectedLanguageToDb changes it. Available language codes come from
 * Settings_CMS rows of type LanguagesText and are turned into display names.
 */
package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;
import java.util.HashMap;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.Helper;
import nl.veldadex.kid_607.Text.TextLanguagesChoice;

public class ObjectLanguagesText extends ObjectSettingsApp {

	/**
	 * Returned by getText when no row exists, so callers can tell missing text apart from a null
	 * text.
	 */
	public static final String NOT_AVAILABLE = "@--@";

	/**
	 * Var to save current language and not always get it from database
	 */
	private static String _currentLanguage = "";
	/**
	 * Keyed by viewName|type|language. Because the language is part of the key, switching language
	 * needs no clear, but changes to the table do (clearCustomTextHash).
	 */
	private static HashMap<String,String> _loadedText = new HashMap<String, String>();

	/**
	 * A stored value equal to this marker is returned as Java null.
	 */
	private static final String _IS_NULL = "@NULL@";
	
	public static void clearCustomTextHash(){
		_loadedText = new HashMap<String,String>();
	}
	
	public static String getText(String viewName, String type){
		// Define and get current language
		String result = null;
		String key = "";
		_loadLanguage();
		// For example, view "Main", type "title" in Dutch gives the key "Main|title|nl".
		key += viewName+"|"+type+"|"+_currentLanguage;
		if (_loadedText.containsKey(key)){
			result = _loadedText.get(key);
		}
		else{
			String sql = "";
			sql += "SELECT value\n";
			sql += "FROM LanguagesText\n";
			sql += "WHERE language = '"+_escapeSql(_currentLanguage)+"'\n";
			sql += "      AND viewName = '"+_escapeSql(viewName)+"'\n";
			sql += "      AND typeName = '"+_escapeSql(type)+"'";
			DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(sql);
			// Defaults to the not-available marker. If several rows match, only the first row's
			// first column is used.
			result = NOT_AVAILABLE;
			if (dbResult.getCount() > 0){
				result = dbResult.getResult(0, 0);
			}
			if(result.compareTo(_IS_NULL) == 0){
				result = null;
			}
			// Misses and nulls are cached too, so each key costs one query until the cache is
			// cleared.
			_loadedText.put(key, result);			
		}		
		return result;
	}
	
	/**
	 * Doubles single quotes so the value stays inside an SQL string literal
	 */
	private static String _escapeSql(String value){
		// String.valueOf turns a null argument into the text "null" rather than failing.
		return String.valueOf(value).replace("'", "''");
	}
	
	public static void clearLanguage(){
		_currentLanguage = "";
	}
	
	private static boolean _isLanguageSelected(){
		return !"".equals(_currentLanguage);
	}
	
	private static void _loadLanguage(){
		if (!_isLanguageSelected()){
			// The saved choice is tried first; the fallbacks below run only while the language is
			// still empty.
			_currentLanguage = ObjectSettingsApp._getValue("LanguagesText", "language").get(0);
		}
		// Languages other than the five listed leave it empty, so the next call tries the database
		// again.
		if ("".equals(_currentLanguage)){
			if (Helper.LANGUAGE == Helper.LANGUAGE_DUTCH){
				_currentLanguage = "nl";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_GERMAN){
				_currentLanguage = "de";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_ENGLISH){
				_currentLanguage = "en";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_TURKISH){
				_currentLanguage = "tr";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_SPANISH){
				_currentLanguage = "es";
			}
		}
	}
	
	public static String getSelectedLanguage(){
		_loadLanguage();
		return _currentLanguage;
	}
	
	/**
	 * Save value to db and to current language
	 * @param language
	 */
	public static void writeSelectedLanguageToDb(String language){
		// The cached language is set before saving, so later getText calls use the new language
		// key at once.
		_currentLanguage = language;
		_save1ValueToDb("LanguagesText","language",language);
	}
	
	/**
	 * Exist record in db with current language
	 * @return Boolean
	 */
	public static boolean isLanguageSelectionInDb(){
		return _existRecord("LanguagesText", "language");
	}
	
	/**
	 * If less then 2 languages dont need to show...
	 * @return
	 */
	public static boolean isLanguageChoiceAvailable(){
		boolean result = false;
		// One row per language code; e.g. rows "nl" and "en" give size 2 and true.
		result = getAvailableLanguagesShort().size() > 1;
		return result;
	}
	
	public static ArrayList<String> getAvailableLanguagesShort(){
		ArrayList<String> result = new ArrayList<String>();		
		String sql = "SELECT value_1\n";
		sql += "FROM Settings_CMS\n";
		sql += "WHERE type_1 = 'LanguagesText'";
		sql += "ORDER BY type_2 ASC";
		DBResult dbResult = DatabaseManager.SELECTSQLiteQuery(sql);
		for (int i = 0; i < dbResult.getCount(); i++) {			
			result.add(dbResult.getResult(i, 0));
		}
		return result;
	}

	/**
	 * Return full language names
	 * @return
	 */
	public static ArrayList<String> getAvailableLanguages(){
		// Get all languages for come customer id
		ArrayList<String> result = getAvailableLanguagesShort();
		// Get list with necessary languages
		ArrayList<String> resultLanguage = new ArrayList<String>();
		// Prepare languages
		for(int i = 0; i < result.size(); i++){
			String language = result.get(i);
			// Codes compare case-insensitively. An unknown code is skipped, so the result can be
			// shorter than the short list and its indexes need not line up with it.
			if (language.compareToIgnoreCase("nl") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameDutch());
			}
			else if (language.compareToIgnoreCase("en") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameEnglish());
			}
			else if (language.compareToIgnoreCase("fr") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameFrench());
			}
			else if (language.compareToIgnoreCase("de") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameGerman());
			}
			else if (language.compareToIgnoreCase("it") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameItalian());
			}
			else if (language.compareToIgnoreCase("sr") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameSerbian());
			}
			else if (language.compareToIgnoreCase("es") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameSpanish());
			}
			else if (language.compareToIgnoreCase("tr") == 0){
				resultLanguage.add(TextLanguagesChoice.languageNameTurkish());
			}
		}
		return resultLanguage;
	}
	
	public String toString(String info, int indent){		
		String start = "";
		// Repeats info indent times as the line prefix, e.g. info of two spaces with indent 2
		// gives four spaces.
		for (int i = 0; i < indent; i++) {
			start +=info;
		}
        String debugInfo = "";
        debugInfo +=start+"Languages text:\n";
        debugInfo +=start+"---------------\n";
        debugInfo +=start+" * language: "+_currentLanguage+"\n";
		return debugInfo;
	}
	
	/**
	 * The toString method
	 * @return String with values
	 */
	@Override
	public String toString(){
		return toString("",0);
	}
}
