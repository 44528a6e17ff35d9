/*
 * Supplies texts used across several screens: database and server failures, the order outcome,
 * closing the app, the menu's empty states and titles, alert titles and a button, and messages
 * about saving details and wrong or empty fields. It also covers a closed location and the cash
 * amount question. Each method returns _getText for this view name and its own key with a fresh
 * Dutch and English map, passing any arguments on after the map. Method and key names match, and
 * unlike the other Text classes both start with a capital.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextUnsorted extends TextGeneral {
	/**
	 * View name passed with every key of this class.
	 */
	private static final String _VIEW_NAME = "UnsortedText";

	/**
	 * Each key has the same spelling as the method that uses it.
	 */
	private static final String _DatabaseDidntUpdate = "DatabaseDidntUpdate";
	private static final String _OrderCouldntBePlaced = "OrderCouldntBePlaced";
	private static final String _CloseAppTitle = "CloseAppTitle";
	private static final String _CloseAppMessage = "CloseAppMessage";
	private static final String _MenuNoFavoritesAdded = "MenuNoFavoritesAdded";
	/**
	 * Spelled with an underscore, the same as its method Menu_BottomBar.
	 */
	private static final String _Menu_BottomBar = "Menu_BottomBar";
	private static final String _MenuNoLocationsChosen = "MenuNoLocationsChosen";
	private static final String _MenuBottomBarFavoritesName = "MenuBottomBarFavoritesName";
	private static final String _ButtonNameAccept = "ButtonNameAccept";
	private static final String _AlertTitleError = "AlertTitleError";
	private static final String _AlertTitleSuccess = "AlertTitleSuccess";
	private static final String _GegevensTextViewInformationSaveSuccess = "GegevensTextViewInformationSaveSuccess";
	private static final String _GegevensTextViewInformationSaveFailure = "GegevensTextViewInformationSaveFailure";
	private static final String _GegevensTextViewErrorIncorrectField = "GegevensTextViewErrorIncorrectField";
	private static final String _GegevensTextViewErrorEmptyMandatoryField = "GegevensTextViewErrorEmptyMandatoryField";
	/**
	 * Used by LocationCurrentlyClosed, the only method here that takes arguments.
	 */
	private static final String _LocationCurrentlyClosed = "LocationCurrentlyClosed";
	private static final String _NoResponseFromCMS = "NoResponseFromCMS";
	private static final String _ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect = "ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect";
	private static final String _SummaryOrderPlaced = "SummaryOrderPlaced";
	private static final String _UnknownErrorTryAgain = "UnknownErrorTryAgain";

	/**
	 * Text for when the menu could not be updated; it tells the guest that the earlier menu is
	 * shown.
	 */
	public static String DatabaseDidntUpdate(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Het menu kon niet worden bijgewerkt. U ziet het menu van de laatste keer.");
		allText.put(_LANGUAGE_ENGLISH, "The menu could not be updated. You see the menu of last time.");
		return _getText(_VIEW_NAME, _DatabaseDidntUpdate, allText);
	}

	/**
	 * Shown by OrderPlaced_NL149 when its flag is false; SummaryOrderPlaced is the other outcome.
	 */
	public static String OrderCouldntBePlaced(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "De bestelling kon niet worden geplaatst.");
		allText.put(_LANGUAGE_ENGLISH, "The order could not be placed.");
		return _getText(_VIEW_NAME, _OrderCouldntBePlaced, allText);
	}

	/**
	 * With CloseAppMessage, gives the title and question for asking whether to close the app.
	 */
	public static String CloseAppTitle(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Afsluiten");
		allText.put(_LANGUAGE_ENGLISH, "Close");
		return _getText(_VIEW_NAME, _CloseAppTitle, allText);
	}

	public static String CloseAppMessage(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Wilt u de app afsluiten?");
		allText.put(_LANGUAGE_ENGLISH, "Do you want to close the app?");
		return _getText(_VIEW_NAME, _CloseAppMessage, allText);
	}

	/**
	 * Shown when there are no favourites; it says that ordered items will show up there.
	 */
	public static String MenuNoFavoritesAdded(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "U heeft nog geen favorieten: wat u bestelt, vindt u hier terug.");
		allText.put(_LANGUAGE_ENGLISH, "You have no favourites yet: what you order shows up here.");
		return _getText(_VIEW_NAME, _MenuNoFavoritesAdded, allText);
	}

	/**
	 * Bottom bar title of the menu, the same word in both languages.
	 */
	public static String Menu_BottomBar(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Menu");
		allText.put(_LANGUAGE_ENGLISH, "Menu");
		return _getText(_VIEW_NAME, _Menu_BottomBar, allText);
	}

	/**
	 * Asks for a location to be chosen first.
	 */
	public static String MenuNoLocationsChosen(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Kies eerst een vestiging.");
		allText.put(_LANGUAGE_ENGLISH, "Please choose a location first.");
		return _getText(_VIEW_NAME, _MenuNoLocationsChosen, allText);
	}

	/**
	 * Bottom bar title of the favourites list.
	 */
	public static String MenuBottomBarFavoritesName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Favorieten");
		allText.put(_LANGUAGE_ENGLISH, "Favourites");
		return _getText(_VIEW_NAME, _MenuBottomBarFavoritesName, allText);
	}

	/**
	 * Same text in both languages.
	 */
	public static String ButtonNameAccept(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "OK");
		allText.put(_LANGUAGE_ENGLISH, "OK");
		return _getText(_VIEW_NAME, _ButtonNameAccept, allText);
	}

	/**
	 * An alert title, "Let op" or "Attention", rather than a word for error.
	 */
	public static String AlertTitleError(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Let op");
		allText.put(_LANGUAGE_ENGLISH, "Attention");
		return _getText(_VIEW_NAME, _AlertTitleError, allText);
	}

	/**
	 * Title for an alert after a success.
	 */
	public static String AlertTitleSuccess(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Gelukt");
		allText.put(_LANGUAGE_ENGLISH, "Success");
		return _getText(_VIEW_NAME, _AlertTitleSuccess, allText);
	}

	/**
	 * This text and the next give the outcome of saving the guest's details.
	 */
	public static String GegevensTextViewInformationSaveSuccess(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Uw gegevens zijn opgeslagen.");
		allText.put(_LANGUAGE_ENGLISH, "Your details have been saved.");
		return _getText(_VIEW_NAME, _GegevensTextViewInformationSaveSuccess, allText);
	}

	/**
	 * Outcome text for when the details could not be saved.
	 */
	public static String GegevensTextViewInformationSaveFailure(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Uw gegevens konden niet worden opgeslagen.");
		allText.put(_LANGUAGE_ENGLISH, "Your details could not be saved.");
		return _getText(_VIEW_NAME, _GegevensTextViewInformationSaveFailure, allText);
	}

	/**
	 * Field message for a wrong value; the next method covers an empty required field.
	 */
	public static String GegevensTextViewErrorIncorrectField(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Dit veld is niet juist ingevuld.");
		allText.put(_LANGUAGE_ENGLISH, "This field is not filled in correctly.");
		return _getText(_VIEW_NAME, _GegevensTextViewErrorIncorrectField, allText);
	}

	/**
	 * Text for a required field left empty.
	 */
	public static String GegevensTextViewErrorEmptyMandatoryField(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Dit veld is verplicht.");
		allText.put(_LANGUAGE_ENGLISH, "This field is required.");
		return _getText(_VIEW_NAME, _GegevensTextViewErrorEmptyMandatoryField, allText);
	}

	public static String LocationCurrentlyClosed(String open, String close){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "De vestiging is op dit moment gesloten. @s@ - @s@");
		allText.put(_LANGUAGE_ENGLISH, "The location is closed at the moment. @s@ - @s@");
		return _getText(_VIEW_NAME, _LocationCurrentlyClosed, allText, open, close);
	}

	/**
	 * Text for when the server gives no answer; it asks the guest to check the connection and try
	 * again.
	 */
	public static String NoResponseFromCMS(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Geen antwoord van de server. Controleer uw internetverbinding en probeer het opnieuw.");
		allText.put(_LANGUAGE_ENGLISH, "No answer from the server. Check your internet connection and try again.");
		return _getText(_VIEW_NAME, _NoResponseFromCMS, allText);
	}

	/**
	 * Title asking which amount the guest pays with.
	 */
	public static String ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Met welk bedrag betaalt u?");
		allText.put(_LANGUAGE_ENGLISH, "Which amount will you pay with?");
		return _getText(_VIEW_NAME, _ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect, allText);
	}

	/**
	 * Shown by OrderPlaced_NL149 when its flag is true.
	 */
	public static String SummaryOrderPlaced(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Uw bestelling is geplaatst. Bedankt!");
		allText.put(_LANGUAGE_ENGLISH, "Your order has been placed. Thank you!");
		return _getText(_VIEW_NAME, _SummaryOrderPlaced, allText);
	}

	/**
	 * General message asking the guest to try again after an unknown error.
	 */
	public static String UnknownErrorTryAgain(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Er ging iets mis. Probeer het opnieuw.");
		allText.put(_LANGUAGE_ENGLISH, "Something went wrong. Please try again.");
		return _getText(_VIEW_NAME, _UnknownErrorTryAgain, allText);
	}
}
