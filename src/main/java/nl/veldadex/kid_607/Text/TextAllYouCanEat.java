/*
 * Supplies the texts of the all-you-can-eat screen. Each method builds a fresh map with a Dutch
 * and an English version and hands it to _getText with this class's view name and the method's own
 * key, returning what _getText gives back. Methods that take arguments pass them on after the map.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextAllYouCanEat extends TextGeneral {
	/**
	 * First argument of every _getText call here; together with a key it names one text.
	 */
	private static final String _VIEW_NAME = "AllYouCanEatText";

	/**
	 * One key per method; changing a key changes what _getText is asked for, while the built-in
	 * texts stay the same.
	 */
	private static final String _titleTableNumber = "TitleTableNumber";
	private static final String _titlePersonCount = "TitlePersonCount";
	private static final String _titleComment = "TitleComment";
	private static final String _textTableInfo = "TextTableInfo";
	private static final String _buttonToOrder = "ButtonToOrder";
	private static final String _buttonOrder = "ButtonOrder";
	private static final String _buttonOrderNoRound = "ButtonOrderNoRound";
	private static final String _textRoundEmpty = "TextRoundEmpty";

	public static String titleTableNumber(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Tafelnummer");
		allText.put(_LANGUAGE_ENGLISH, "Table number");
		return _getText(_VIEW_NAME, _titleTableNumber, allText);
	}

	public static String titlePersonCount(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Aantal personen");
		allText.put(_LANGUAGE_ENGLISH, "Number of guests");
		return _getText(_VIEW_NAME, _titlePersonCount, allText);
	}

	public static String titleComment(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Opmerking");
		allText.put(_LANGUAGE_ENGLISH, "Comment");
		return _getText(_VIEW_NAME, _titleComment, allText);
	}

	public static String textTableInfo(String table, String persons, String rounds){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Tafel @s@\nPersonen: @s@\nRondes besteld: @s@");
		allText.put(_LANGUAGE_ENGLISH, "Table @s@\nGuests: @s@\nRounds ordered: @s@");
		return _getText(_VIEW_NAME, _textTableInfo, allText, table, persons, rounds);
	}

	public static String buttonToOrder(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Naar bestellen");
		allText.put(_LANGUAGE_ENGLISH, "To the order");
		return _getText(_VIEW_NAME, _buttonToOrder, allText);
	}

	/**
	 * This button orders the current round, while buttonOrderNoRound orders without one.
	 */
	public static String buttonOrder(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bestel deze ronde");
		allText.put(_LANGUAGE_ENGLISH, "Order this round");
		return _getText(_VIEW_NAME, _buttonOrder, allText);
	}

	public static String buttonOrderNoRound(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bestel zonder ronde");
		allText.put(_LANGUAGE_ENGLISH, "Order without a round");
		return _getText(_VIEW_NAME, _buttonOrderNoRound, allText);
	}

	/**
	 * Has no markers, so nothing is passed after the map.
	 */
	public static String textRoundEmpty(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Kies eerst de gerechten van deze ronde.");
		allText.put(_LANGUAGE_ENGLISH, "First choose the dishes of this round.");
		return _getText(_VIEW_NAME, _textRoundEmpty, allText);
	}
}
