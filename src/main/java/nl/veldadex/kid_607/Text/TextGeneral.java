/*
 * Resolves user-facing texts per language: each text method builds a map from language code to
 * built-in text and hands it to _getText, which asks ObjectLanguagesText for a database text and
 * falls back to the map only when the database returns the "@--@" marker. The fallback takes the
 * selected language, then the "_" default entry, then any non-null value. Overloads of _getText
 * then fill "@s@" and numbered "@sN@" placeholders. Price helpers turn doubles into two-decimal
 * strings with a separator looked up once and cached, and outside production mode every lookup is
 * also appended to allTextReport.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;
import java.util.regex.Matcher;

import nl.veldadex.kid_607.Helper;
import nl.veldadex.kid_607.Objects.ObjectLanguagesText;

public class TextGeneral {
	/**
	 * Language codes used as map keys; "_" is not a language but the entry taken when the selected
	 * language has no entry of its own.
	 */
	protected static final String _LANGUAGE_FRENCH = "fr", _LANGUAGE_GERMAN = "de", _LANGUAGE_DUTCH = "nl", _LANGUAGE_ITALIAN = "it", _LANGUAGE_SERBIAN = "sr", _LANGUAGE_TURKISH = "tr", _LANGUAGE_ENGLISH = "en", _LANGUAGE_SPANISH = "es", _LANGUAGE__DEFAULT = "_";
	/**
	 * Grows by one block per _getText call outside production mode and is never cleared in this
	 * class, so repeated lookups of the same text appear repeatedly.
	 */
	public static String allTextReport = "";
	

	
	/**
	 * Read on every call, so a language change applies to the next lookup; values this class
	 * caches, such as the decimal separator, do not follow it.
	 */
	private static String _getLanguage(){
		return ObjectLanguagesText.getSelectedLanguage();
	}
	
	
	/**
	 * View key for every text in this class; a subclass such as TextDatabaseUpdate passes its own
	 * view name, so the same text key can mean different texts in different views.
	 */
	private static final String _VIEW_NAME = "GeneralText";
	
	/**
	 * Each text key is paired with _VIEW_NAME for the database lookup, so two methods sharing a
	 * key would share any database text.
	 */
	private static final String _buttonNameOk = "ButtonNameOk";
	private static final String _buttonNameCancel = "ButtonNameCancel";
	private static final String _buttonNameNo = "ButtonNameNo";
	private static final String _buttonNameYes = "ButtonNameYes";
	
	private static final String _priceWithCurrency = "PriceWithCurrency";
	private static final String _decimalSeparator = "DecimalSeparator";
	private static final String _priceOnly = "PriceOnly";
	private static final String _priceFree = "PriceFree";
	
	private static final String _dayNameSunday = "DayNameSunday";
	private static final String _dayNameMonday = "DayNameMonday";
	private static final String _dayNameTuesday = "DayNameTuesday";
	private static final String _dayNameWednesday = "DayNameWednesday";
	private static final String _dayNameThursday = "DayNameThursday";
	private static final String _dayNameFriday = "DayNameFriday";
	private static final String _dayNameSaturday = "DayNameSaturday";
	private static final String _dayNameToday = "DayNameToday";
		
	/**
	 * One key for all twelve months, see getMonthName.
	 */
	private static final String _monthNames = "MonthNames";

	
	
	/**
	 * Resolves one text. Example: with the database returning "@--@" and language "tr", the "tr"
	 * entry is returned; with the database returning "Okay", that string is returned whatever the
	 * map holds; with the database returning null, null is returned and the map is ignored.
	 */
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages){
		String resultValue = null;
		
		// The check only records the map into allTextReport and leaves the result unchanged.
		if (!Helper.PRODUCTION_MODE){
			// CHECK ALL TEXT
			_checkText(viewName, textName, textWithAllLanguages);
		}

		
		
		//Check if text is in Db with text '@--@'
		String textFromDb = ObjectLanguagesText.getText(viewName, textName);
		
		// Only the exact marker "@--@" falls through to the map; null or any other text is
		// returned directly, and the placeholder overloads then skip substitution for null.
		if (textFromDb == null || textFromDb.compareTo("@--@") != 0){
			// text from Db is used as it is (can be null)
			resultValue = textFromDb;
		}else{
			// A present key wins even when its value is empty or null, because the test is
			// containsKey rather than a null check.
			if (textWithAllLanguages.containsKey(_getLanguage())){
				resultValue = textWithAllLanguages.get(_getLanguage());
			}else{
				// Example: with language "fr", the map from _priceWithCurrency has no "fr" key but
				// a "_" entry, so "€ @s@" is used.
				if (textWithAllLanguages.containsKey(_LANGUAGE__DEFAULT)){
					resultValue = textWithAllLanguages.get(_LANGUAGE__DEFAULT);
				}else{
					// Last resort: keeps the last non-null value in HashMap iteration order, which
					// HashMap does not define, so with several entries the chosen language is not
					// fixed; an empty map, as getMonthName builds for numbers outside 1 to 12,
					// yields null.
					for (String value: textWithAllLanguages.values()) {
						if (value != null){
							resultValue = value;
						}					
				    }	
				}
			}
		}
		
		return resultValue;
	}
	
	
	/**
	 * Appends one block per call: view name, text key, then one line per checked language, with
	 * "?!?" where the map lacks that key; a key present with a null value prints "null" instead.
	 */
	private static void _checkText(String viewName, String textName, HashMap<String,String> textWithAllLanguages){
		if (!Helper.PRODUCTION_MODE){
			
			// The "_" default is listed first, so texts without a default entry begin their
			// language lines with "?!?".
			String[] CHECK_LANGUAGES = { _LANGUAGE__DEFAULT , _LANGUAGE_DUTCH, _LANGUAGE_ENGLISH, _LANGUAGE_FRENCH, _LANGUAGE_GERMAN, _LANGUAGE_ITALIAN, _LANGUAGE_SERBIAN, _LANGUAGE_SPANISH, _LANGUAGE_TURKISH }; 
			
			String newText = viewName+"\n";
			newText += " > "+textName+"\n";
			
			for (int loop = 0; loop < CHECK_LANGUAGES.length; loop++){
				if (textWithAllLanguages.containsKey(CHECK_LANGUAGES[loop])){
					newText += " ---> "+CHECK_LANGUAGES[loop]+": "+textWithAllLanguages.get(CHECK_LANGUAGES[loop])+"\n";
				}else{
					newText += " ---> "+CHECK_LANGUAGES[loop]+": ?!?"+"\n"; 
				}
			}
			newText += "=====================================================\n\n";
			allTextReport += newText;
		}
	}
	


	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			// s1 is quoted, so a '$' or '\' in it is copied literally.
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			// String.replace treats both arguments literally, so s1 needs no quoting here.
			resultValue = resultValue.replace("@s1@", s1);
		}
		return resultValue;
	}
	
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
		}
		return resultValue;
	}
	
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2, String s3){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s3));
			resultValue = resultValue.replace("@s3@", s3);
		}
		
		return resultValue;
	}
	
	/**
	 * Same scheme for four values, filled strictly s1 before s2 before s3 before s4.
	 */
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2, String s3, String s4){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s3));
			resultValue = resultValue.replace("@s3@", s3);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s4));
			resultValue = resultValue.replace("@s4@", s4);
		}
		return resultValue;
	}
	
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2, String s3, String s4, String s5){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s3));
			resultValue = resultValue.replace("@s3@", s3);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s4));
			resultValue = resultValue.replace("@s4@", s4);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s5));
			resultValue = resultValue.replace("@s5@", s5);
		}
		return resultValue;
	}
	
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2, String s3, String s4, String s5, String s6){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s3));
			resultValue = resultValue.replace("@s3@", s3);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s4));
			resultValue = resultValue.replace("@s4@", s4);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s5));
			resultValue = resultValue.replace("@s5@", s5);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s6));
			resultValue = resultValue.replace("@s6@", s6);
		}
		return resultValue;
	}
	
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2, String s3, String s4, String s5, String s6, String s7){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s3));
			resultValue = resultValue.replace("@s3@", s3);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s4));
			resultValue = resultValue.replace("@s4@", s4);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s5));
			resultValue = resultValue.replace("@s5@", s5);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s6));
			resultValue = resultValue.replace("@s6@", s6);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s7));
			resultValue = resultValue.replace("@s7@", s7);
		}
		return resultValue;
	}
	
	/**
	 * Eight values; like every overload it resolves the text only once, before any substitution.
	 */
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s3));
			resultValue = resultValue.replace("@s3@", s3);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s4));
			resultValue = resultValue.replace("@s4@", s4);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s5));
			resultValue = resultValue.replace("@s5@", s5);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s6));
			resultValue = resultValue.replace("@s6@", s6);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s7));
			resultValue = resultValue.replace("@s7@", s7);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s8));
			resultValue = resultValue.replace("@s8@", s8);
		}
		return resultValue;
	}
	
	protected static String _getText(String viewName, String textName, HashMap<String,String> textWithAllLanguages, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11){
		String resultValue = _getText(viewName, textName, textWithAllLanguages);
		
		if (resultValue != null){
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s1));
			resultValue = resultValue.replace("@s1@", s1);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s2));
			resultValue = resultValue.replace("@s2@", s2);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s3));
			resultValue = resultValue.replace("@s3@", s3);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s4));
			resultValue = resultValue.replace("@s4@", s4);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s5));
			resultValue = resultValue.replace("@s5@", s5);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s6));
			resultValue = resultValue.replace("@s6@", s6);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s7));
			resultValue = resultValue.replace("@s7@", s7);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s8));
			resultValue = resultValue.replace("@s8@", s8);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s9));
			resultValue = resultValue.replace("@s9@", s9);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s10));
			resultValue = resultValue.replace("@s10@", s10);
			resultValue = resultValue.replaceFirst("@s@", Matcher.quoteReplacement(s11));
			resultValue = resultValue.replace("@s11@", s11);
		}
		return resultValue;
	}
	
	
	
	/**
	 * Shortens text longer than length to length-3 characters plus "...", so the result is exactly
	 * length characters; "Delivery" with length 6 gives "Del...". With length under 3 and a longer
	 * text, substring gets a negative end and throws; a null text throws as well.
	 */
	public static String compactText(String originalText, int length){
		String resultText = originalText;
		
		if (resultText.length() > length){
			resultText = resultText.substring(0, length-3)+"...";
		}
		return resultText;
	}
	
	
	/**
	 * The public buttonNameOk only delegates to this protected method, so subclasses and outside
	 * callers get the same text.
	 */
	protected static String _buttonNameOk(){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "OK");
		allText.put(_LANGUAGE_ENGLISH, "OK");
		allText.put(_LANGUAGE_FRENCH, "Dáccord");
		allText.put(_LANGUAGE_GERMAN, "OK");
		allText.put(_LANGUAGE_ITALIAN, "ok");
		allText.put(_LANGUAGE_SERBIAN, "U redu");
		allText.put(_LANGUAGE_SPANISH, "OK");
		allText.put(_LANGUAGE_TURKISH, "tamam");
		 return _getText(_VIEW_NAME, _buttonNameOk, allText);}
	
	public static String buttonNameOk(){  return _buttonNameOk();}
	
	
	protected static String _buttonNameCancel(){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Annuleren");
		allText.put(_LANGUAGE_ENGLISH, "Cancel");
		allText.put(_LANGUAGE_FRENCH, "annuler");
		allText.put(_LANGUAGE_GERMAN, "Abbrechen");
		allText.put(_LANGUAGE_ITALIAN, "annullare");
		allText.put(_LANGUAGE_SERBIAN, "Otkaži");
		allText.put(_LANGUAGE_SPANISH, "Cancelar");
		allText.put(_LANGUAGE_TURKISH, "İptal");
		return _getText(_VIEW_NAME, _buttonNameCancel, allText);}
	
	public static String buttonNameCancel(){   return _buttonNameCancel();}
	
	public static String buttonNameYes(){
		HashMap<String,String> allText = new HashMap<String, String>(); 
		allText.put(_LANGUAGE_DUTCH, "Ja");
		allText.put(_LANGUAGE_ENGLISH, "Yes");
		allText.put(_LANGUAGE_FRENCH, "oui");
		allText.put(_LANGUAGE_GERMAN, "Ja");
		allText.put(_LANGUAGE_ITALIAN, "sì");
		allText.put(_LANGUAGE_SERBIAN, "Da");
		allText.put(_LANGUAGE_SPANISH, "Sí");
		allText.put(_LANGUAGE_TURKISH, "Evet");
		return _getText(_VIEW_NAME, _buttonNameYes, allText);
	}
	
	
	public static String buttonNameNo(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Nee");
		allText.put(_LANGUAGE_ENGLISH, "No");
		allText.put(_LANGUAGE_FRENCH, "aucun");
		allText.put(_LANGUAGE_GERMAN, "Nein");
		allText.put(_LANGUAGE_ITALIAN, "no");
		allText.put(_LANGUAGE_SERBIAN, "Ne");
		allText.put(_LANGUAGE_SPANISH, "No");
		allText.put(_LANGUAGE_TURKISH, "Hayır");
		return _getText(_VIEW_NAME, _buttonNameNo, allText);
	}
	


	/**
	 * Turkish puts the amount before "TL"; every other language takes the "_" entry. Example: 2.5
	 * becomes "2.50" with a dot separator, giving "€ 2.50" or "2.50 TL".
	 */
	protected static String _priceWithCurrency(double priceValue){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE__DEFAULT, "€ @s@");
		allText.put(_LANGUAGE_TURKISH, "@s@ TL");
		return _getText(_VIEW_NAME, _priceWithCurrency, allText, _valueAs2DecimalString(priceValue));}
	
	/**
	 * Turns a comma into a dot before parsing, so "2,5" and "2.5" both give 2.5; "1.234,5" becomes
	 * "1.234.5" and Double.valueOf throws NumberFormatException, as it does for any non-numeric
	 * text.
	 */
	protected static String _priceWithCurrency(String priceValue){	 return _priceWithCurrency(Double.valueOf(priceValue.replace(",", ".")).doubleValue());}
	
	/**
	 * Formats to two decimals, then the String overload parses that text back and formats it
	 * again: 2.5 gives "2.50", parsed as 2.5, formatted as "2.50". This round trip parses only
	 * when the separator text is a dot or a comma.
	 */
	public static String priceWithCurrency(double priceValue){
		return _priceWithCurrency(_valueAs2DecimalString(priceValue));
	}
	
	public static String priceWithCurrency(String priceValue){
		return _priceWithCurrency(priceValue);
	}

	
	/**
	 * Only a "_" entry exists, so every language gets the bare two-decimal number unless the
	 * database supplies another text for this key.
	 */
	protected static String _priceOnly(double priceValue){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE__DEFAULT, "@s@");
		return _getText(_VIEW_NAME, _priceOnly, allText, _valueAs2DecimalString(priceValue));
	}
	
	/**
	 * Unlike the currency variant no comma is mapped to a dot, so "2,5" throws
	 * NumberFormatException here.
	 */
	protected static String _priceOnly(String priceValue){	 return _priceOnly(Double.valueOf(priceValue).doubleValue());}
	
	protected static String _priceFree(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "gratis");
		allText.put(_LANGUAGE_ENGLISH, "free");
		allText.put(_LANGUAGE_FRENCH, "gratuit");
		allText.put(_LANGUAGE_GERMAN, "kostenlos");
		allText.put(_LANGUAGE_ITALIAN, "gratuito");
		allText.put(_LANGUAGE_SERBIAN, "besplatno");
		allText.put(_LANGUAGE_SPANISH, "gratis");
		allText.put(_LANGUAGE_TURKISH, "bedava");
		return _getText(_VIEW_NAME, _priceFree, allText);
	}
	
	public static String priceFree(){  return _priceFree();}
	
	
	/**
	 * Each weekday has its own key, so the database can override one day name without the others.
	 */
	protected static String _dayNameSunday(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Zondag");
		allText.put(_LANGUAGE_ENGLISH, "Sunday");
		allText.put(_LANGUAGE_FRENCH, "dimanche");
		allText.put(_LANGUAGE_GERMAN, "Sonntag");
		allText.put(_LANGUAGE_ITALIAN, "domenica");
		allText.put(_LANGUAGE_SERBIAN, "Nedelja");
		allText.put(_LANGUAGE_SPANISH, "domingo");
		allText.put(_LANGUAGE_TURKISH, "Pazar");
		return _getText(_VIEW_NAME, _dayNameSunday, allText);
	}
	
	protected static String _dayNameMonday(){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Maandag");
		allText.put(_LANGUAGE_ENGLISH, "Monday");
		allText.put(_LANGUAGE_FRENCH, "lundi");
		allText.put(_LANGUAGE_GERMAN, "Montag");
		allText.put(_LANGUAGE_ITALIAN, "lunedì");
		allText.put(_LANGUAGE_SERBIAN, "Ponedeljak");
		allText.put(_LANGUAGE_SPANISH, "lunes");
		allText.put(_LANGUAGE_TURKISH, "Pazartesi");
		return _getText(_VIEW_NAME, _dayNameMonday, allText);}
	
	protected static String _dayNameTuesday(){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Dinsdag");
		allText.put(_LANGUAGE_ENGLISH, "Tuesday");
		allText.put(_LANGUAGE_FRENCH, "mardi");
		allText.put(_LANGUAGE_GERMAN, "Dienstag");
		allText.put(_LANGUAGE_ITALIAN, "martedì");
		allText.put(_LANGUAGE_SERBIAN, "Utorak");
		allText.put(_LANGUAGE_SPANISH, "martes");
		allText.put(_LANGUAGE_TURKISH, "Salı");
		return _getText(_VIEW_NAME, _dayNameTuesday, allText);}
	
	protected static String _dayNameWednesday(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Woensdag");
		allText.put(_LANGUAGE_ENGLISH, "Wednesday");
		allText.put(_LANGUAGE_FRENCH, "mercredi");
		allText.put(_LANGUAGE_GERMAN, "Mittwoch");
		allText.put(_LANGUAGE_ITALIAN, "mercoledì");
		allText.put(_LANGUAGE_SERBIAN, "Sreda");
		allText.put(_LANGUAGE_SPANISH, "miércoles");
		allText.put(_LANGUAGE_TURKISH, "Çarsamba");
		return _getText(_VIEW_NAME, _dayNameWednesday, allText);
	}
	
	protected static String _dayNameThursday(){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Donderdag");
		allText.put(_LANGUAGE_ENGLISH, "Thursday");
		allText.put(_LANGUAGE_FRENCH, "jeudi");
		allText.put(_LANGUAGE_GERMAN, "Donnerstag");
		allText.put(_LANGUAGE_ITALIAN, "giovedì");
		allText.put(_LANGUAGE_SERBIAN, "Četvrtak");
		allText.put(_LANGUAGE_SPANISH, "jueves");
		allText.put(_LANGUAGE_TURKISH, "Persembe");
		return _getText(_VIEW_NAME, _dayNameThursday, allText);}
	
	protected static String _dayNameFriday(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Vrijdag");
		allText.put(_LANGUAGE_ENGLISH, "Friday");
		allText.put(_LANGUAGE_FRENCH, "vendredi");
		allText.put(_LANGUAGE_GERMAN, "Freitag");
		allText.put(_LANGUAGE_ITALIAN, "venerdì");
		allText.put(_LANGUAGE_SERBIAN, "Petak");
		allText.put(_LANGUAGE_SPANISH, "viernes");
		allText.put(_LANGUAGE_TURKISH, "Cuma");
		return _getText(_VIEW_NAME, _dayNameFriday, allText);
	}
	
	protected static String _dayNameSaturday(){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Zaterdag");
		allText.put(_LANGUAGE_ENGLISH, "Saturday");
		allText.put(_LANGUAGE_FRENCH, "samedi");
		allText.put(_LANGUAGE_GERMAN, "Samstag");
		allText.put(_LANGUAGE_ITALIAN, "sabato");
		allText.put(_LANGUAGE_SERBIAN, "Subota");
		allText.put(_LANGUAGE_SPANISH, "sábado");
		allText.put(_LANGUAGE_TURKISH, "Cumartesi");
		return _getText(_VIEW_NAME, _dayNameSaturday, allText);}
	
	/**
	 * No French, German or Italian entry and no "_" default, so in the map fallback those
	 * languages get whichever non-null entry the last-resort loop in _getText ends on.
	 */
	public static String dayNameToday(){  HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Vandaag");
		allText.put(_LANGUAGE_ENGLISH, "Today");
		allText.put(_LANGUAGE_SERBIAN, "Danas");
		allText.put(_LANGUAGE_SPANISH, "Hoy");
		allText.put(_LANGUAGE_TURKISH, "Bugün");
		return _getText(_VIEW_NAME, _dayNameToday, allText);}
	
	
	// 0 = Sunday, 1 = Monday, ..., 6 = Saturday
	public static String getDayName(int dayOfWeek){
		String resultDayName = "";
		// Java's % keeps the dividend's sign: 8 becomes 1 and yields Monday, but -1 stays -1,
		// matches no branch and leaves the empty string.
		dayOfWeek = dayOfWeek % 7;
		
				if (dayOfWeek == 0){
			resultDayName = _dayNameSunday();
		}else if (dayOfWeek == 1){
			resultDayName = _dayNameMonday();
		}else if (dayOfWeek == 2){
			resultDayName = _dayNameTuesday();
		}else if (dayOfWeek == 3){
			resultDayName = _dayNameWednesday();
		}else if (dayOfWeek == 4){
			resultDayName = _dayNameThursday();
		}else if (dayOfWeek == 5){
			resultDayName = _dayNameFriday();
		}else if (dayOfWeek == 6){
			resultDayName = _dayNameSaturday();
		}
				return resultDayName;
	}
	
	/**
	 * Expects 1 to 12; other numbers leave the map empty, which gives null in the map fallback.
	 * All months share the key "MonthNames", so a database text for that key is returned for every
	 * month alike. Only Dutch and English are given, so other languages fall to the last-resort
	 * loop.
	 */
	public static String getMonthName(int monthNumber){
		HashMap<String,String> allText = new HashMap<String, String>();
		
		if(monthNumber == 1){
			allText.put(_LANGUAGE_DUTCH, "Januari");  allText.put(_LANGUAGE_ENGLISH, "January");
		}else if (monthNumber == 2){
			allText.put(_LANGUAGE_DUTCH, "Februari");  allText.put(_LANGUAGE_ENGLISH, "February");
		}else if (monthNumber == 3){
			allText.put(_LANGUAGE_DUTCH, "Maart");  allText.put(_LANGUAGE_ENGLISH, "March");
		}else if (monthNumber == 4){
			allText.put(_LANGUAGE_DUTCH, "April");  allText.put(_LANGUAGE_ENGLISH, "April");
		}else if (monthNumber == 5){
			allText.put(_LANGUAGE_DUTCH, "Mei");  allText.put(_LANGUAGE_ENGLISH, "May");
		}else if (monthNumber == 6){
			allText.put(_LANGUAGE_DUTCH, "Juni");  allText.put(_LANGUAGE_ENGLISH, "June");
		}else if (monthNumber == 7){
			allText.put(_LANGUAGE_DUTCH, "Juli");  allText.put(_LANGUAGE_ENGLISH, "July");
		}else if (monthNumber == 8){
			allText.put(_LANGUAGE_DUTCH, "Augustus");  allText.put(_LANGUAGE_ENGLISH, "August");
		}else if (monthNumber == 9){
			allText.put(_LANGUAGE_DUTCH, "September");  allText.put(_LANGUAGE_ENGLISH, "September");
		}else if (monthNumber == 10){
			allText.put(_LANGUAGE_DUTCH, "Oktober");  allText.put(_LANGUAGE_ENGLISH, "October");
		}else if (monthNumber == 11){
			allText.put(_LANGUAGE_DUTCH, "November");  allText.put(_LANGUAGE_ENGLISH, "November");
		}else if (monthNumber == 12){
			allText.put(_LANGUAGE_DUTCH, "December");  allText.put(_LANGUAGE_ENGLISH, "December");
		}
		
		return _getText(_VIEW_NAME, _monthNames, allText);
	}

	/**
	 * Works in whole cents so the digits come from an integer: 3.05 gives 305 cents, 3 whole units
	 * and 5 cents padded to "05", so "3.05" with a dot separator.
	 */
	protected static String _valueAs2DecimalString(double value){
		String result = "";

		// The sign is split off so the cent arithmetic runs on a non-negative value; -0.004 rounds
		// to 0 cents but keeps the sign, giving "-0.00".
		if (value < 0){
			value *= -1; 
			result += "-";
		}
		
		// Math.round returns a long; values whose cent count exceeds the int range wrap around in
		// this cast.
		int cents = (int) Math.round(100.0 * value);
		// Subtracting the remainder first makes the division exact: 305 - 5 = 300, 300 / 100 = 3.
		result += (cents - cents % 100)/100;
		cents = cents % 100;
		// The separator comes from the cached lookup below, so the first formatted price fixes it
		// for the rest of the run.
		result += _decimalSeparator();
		// Pads single-digit cents so 5 shows as "05" rather than "5".
		if (cents < 10){
			result += "0";
		}
		result += cents;
		return result;
	}


	/**
	 * Null until the first price is formatted and never reset in this class; if the lookup itself
	 * yields null the field stays null, the lookup repeats on each call and the price contains
	 * "null".
	 */
	private static String _decimalSeparatorValue = null;
	private static String _decimalSeparator(){
		if (_decimalSeparatorValue == null){
			HashMap<String,String> allText = new HashMap<String, String>();
			allText.put(_LANGUAGE__DEFAULT, ".");
			_decimalSeparatorValue = _getText(_VIEW_NAME, _decimalSeparator, allText);
		}
		return _decimalSeparatorValue;
	}
	
}
