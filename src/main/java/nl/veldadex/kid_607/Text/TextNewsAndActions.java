/*
 * Supplies the availability lines shown with news items and offers: for which order kinds an item
 * is valid and in which time span. Three methods cover the order kinds and three the time limits.
 * Each returns _getText for this view name and its key, given a fresh Dutch and English map.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextNewsAndActions extends TextGeneral {
	/**
	 * View name passed with every key here.
	 */
	private static final String _VIEW_NAME = "NewsAndActionsText";

	/**
	 * One key per method, named like the method but with a capital.
	 */
	private static final String _availableOnTakeAwayAndDelivery = "AvailableOnTakeAwayAndDelivery";
	private static final String _availableOnDeliveryOnly = "AvailableOnDeliveryOnly";
	private static final String _availableOnTakeAwayOnly = "AvailableOnTakeAwayOnly";
	private static final String _availableTimeTillOnly = "AvailableTimeTillOnly";
	private static final String _availableTimeFromOnly = "AvailableTimeFromOnly";
	private static final String _availableTimeFromAndTill = "AvailableTimeFromAndTill";

	/**
	 * Valid for both order kinds; the next two methods name one kind only.
	 */
	public static String availableOnTakeAwayAndDelivery(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Geldig bij bezorgen en afhalen");
		allText.put(_LANGUAGE_ENGLISH, "Valid for delivery and take-away");
		return _getText(_VIEW_NAME, _availableOnTakeAwayAndDelivery, allText);
	}

	public static String availableOnDeliveryOnly(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Alleen geldig bij bezorgen");
		allText.put(_LANGUAGE_ENGLISH, "Valid for delivery only");
		return _getText(_VIEW_NAME, _availableOnDeliveryOnly, allText);
	}

	public static String availableOnTakeAwayOnly(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Alleen geldig bij afhalen");
		allText.put(_LANGUAGE_ENGLISH, "Valid for take-away only");
		return _getText(_VIEW_NAME, _availableOnTakeAwayOnly, allText);
	}

	public static String availableTimeTillOnly(String till){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Geldig tot @s@ uur");
		allText.put(_LANGUAGE_ENGLISH, "Valid until @s@");
		return _getText(_VIEW_NAME, _availableTimeTillOnly, allText, till);
	}

	/**
	 * Same form as availableTimeTillOnly, with from in place of till.
	 */
	public static String availableTimeFromOnly(String from){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Geldig vanaf @s@ uur");
		allText.put(_LANGUAGE_ENGLISH, "Valid from @s@");
		return _getText(_VIEW_NAME, _availableTimeFromOnly, allText, from);
	}

	/**
	 * Two markers, from first and till second, in both languages.
	 */
	public static String availableTimeFromAndTill(String from, String till){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Geldig van @s@ tot @s@ uur");
		allText.put(_LANGUAGE_ENGLISH, "Valid from @s@ until @s@");
		return _getText(_VIEW_NAME, _availableTimeFromAndTill, allText, from, till);
	}
}
