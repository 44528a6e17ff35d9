/*
 * Supplies the Dutch and English texts of the user details form: the screen title, save button,
 * footer, input hints, choice dialog titles, opt-in labels and messages about the PIN code and zip
 * code. Each static method builds a new map from the TextGeneral language constants to its two
 * texts. It then returns whatever _getText gives for this class's view name, the method's own key
 * and that map. The methods keep no state and can be called in any order. A hint that ends in " *"
 * marks a required field, and most such hints have a plain twin without the star.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

/**
 * Extends TextGeneral to reach _getText and the _LANGUAGE_ constants; every member here is static,
 * so callers never need an instance.
 */
public class TextUserDetails extends TextGeneral {
	/**
	 * First argument of each _getText call in this class. The shopping cart texts pass their own
	 * view name, so renaming this one changes the view for every key below at once.
	 */
	private static final String _VIEW_NAME = "UserDetailsText";

	/**
	 * Second argument of _getText, one per method; each key is its method name with a leading
	 * capital. All keys in this list are distinct, so no two methods pass the same view and key
	 * pair.
	 */
	private static final String _headerTitle = "HeaderTitle";
	private static final String _buttonSaveDetails = "ButtonSaveDetails";
	private static final String _footerText = "FooterText";
	private static final String _bottomBarName = "BottomBarName";
	private static final String _inputHintPincode = "InputHintPincode";
	private static final String _inputHintName = "InputHintName";
	private static final String _inputHintLastName = "InputHintLastName";
	private static final String _inputHintCompanyName = "InputHintCompanyName";
	private static final String _inputHintStreetName = "InputHintStreetName";
	private static final String _inputHintMandatoryStreetName = "InputHintMandatoryStreetName";
	private static final String _inputHintStreetNumber = "InputHintStreetNumber";
	private static final String _inputHintMandatoryStreetNumber = "InputHintMandatoryStreetNumber";
	private static final String _inputHintStreetExtraInfo = "InputHintStreetExtraInfo";
	private static final String _inputHintZipCode = "InputHintZipCode";
	private static final String _inputHintMandatoryZipCode = "InputHintMandatoryZipCode";
	private static final String _inputHintPlace = "InputHintPlace";
	private static final String _inputHintMandatoryPlace = "InputHintMandatoryPlace";
	private static final String _inputHintAddressType = "InputHintAddressType";
	private static final String _inputHintMandatoryAddressType = "InputHintMandatoryAddressType";
	private static final String _inputHintAddressDescription = "InputHintAddressDescription";
	private static final String _inputHintArea1 = "InputHintArea1";
	private static final String _inputHintArea1Mandatory = "InputHintArea1Mandatory";
	private static final String _inputHintArea2 = "InputHintArea2";
	private static final String _inputHintArea2Mandatory = "InputHintArea2Mandatory";
	private static final String _inputHintArea3 = "InputHintArea3";
	private static final String _inputHintArea3Mandatory = "InputHintArea3Mandatory";
	private static final String _inputHintTelephone = "InputHintTelephone";
	private static final String _inputHintEmail = "InputHintEmail";
	private static final String _dialogTitle_AddressType = "DialogTitle_AddressType";
	private static final String _dialogTitle_Area1 = "DialogTitle_Area1";
	private static final String _dialogTitle_Area2 = "DialogTitle_Area2";
	private static final String _dialogTitle_Area3 = "DialogTitle_Area3";
	private static final String _inputTitleOptInSMS = "InputTitleOptInSMS";
	private static final String _inputTitleOptInNewsletter = "InputTitleOptInNewsletter";
	private static final String _headerPincodeCheckFail = "HeaderPincodeCheckFail";
	private static final String _messagePincodeCheckFail = "MessagePincodeCheckFail";
	private static final String _messageTextZipCodeFormatWrong = "MessageTextZipCodeFormatWrong";
	private static final String _messageTextZipCodeNoDeliveryArea = "MessageTextZipCodeNoDeliveryArea";
	private static final String _messageTextZipCodeForAnotherBranch = "MessageTextZipCodeForAnotherBranch";

	/**
	 * Like every method here, a call builds a new two-entry map, so nothing is cached by this
	 * class between calls.
	 */
	public static String headerTitle(){
		// Keyed by the TextGeneral language constants; the Dutch and English strings are the only
		// texts this class offers for the key.
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Uw gegevens");
		allText.put(_LANGUAGE_ENGLISH, "Your details");
		// The view name, key and map are the whole input this method gives; the result of _getText
		// is returned unchanged.
		return _getText(_VIEW_NAME, _headerTitle, allText);
	}

	public static String buttonSaveDetails(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Opslaan");
		allText.put(_LANGUAGE_ENGLISH, "Save");
		return _getText(_VIEW_NAME, _buttonSaveDetails, allText);
	}

	public static String footerText(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Uw gegevens worden alleen gebruikt voor uw bestelling.");
		allText.put(_LANGUAGE_ENGLISH, "Your details are only used for your order.");
		return _getText(_VIEW_NAME, _footerText, allText);
	}

	/**
	 * Shorter than headerTitle in both languages, as the bottom bar shows the name on one line.
	 */
	public static String bottomBarName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Gegevens");
		allText.put(_LANGUAGE_ENGLISH, "Details");
		return _getText(_VIEW_NAME, _bottomBarName, allText);
	}

	/**
	 * Plain hint with no starred twin; the wrong-PIN header and message further down go with this
	 * field.
	 */
	public static String inputHintPincode(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Pincode");
		allText.put(_LANGUAGE_ENGLISH, "PIN code");
		return _getText(_VIEW_NAME, _inputHintPincode, allText);
	}

	/**
	 * Only a starred form exists for the name, as for telephone and e-mail, so there is no
	 * optional variant to choose.
	 */
	public static String inputHintName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Naam *");
		allText.put(_LANGUAGE_ENGLISH, "Name *");
		return _getText(_VIEW_NAME, _inputHintName, allText);
	}

	/**
	 * Neither last name nor company name has a starred twin, unlike the name above.
	 */
	public static String inputHintLastName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Achternaam");
		allText.put(_LANGUAGE_ENGLISH, "Last name");
		return _getText(_VIEW_NAME, _inputHintLastName, allText);
	}

	public static String inputHintCompanyName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bedrijfsnaam");
		allText.put(_LANGUAGE_ENGLISH, "Company name");
		return _getText(_VIEW_NAME, _inputHintCompanyName, allText);
	}

	/**
	 * Plain street hint; inputHintMandatoryStreetName below is the same text with " *" added, and
	 * the caller picks one of the pair by whether the street is required.
	 */
	public static String inputHintStreetName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Straat");
		allText.put(_LANGUAGE_ENGLISH, "Street");
		return _getText(_VIEW_NAME, _inputHintStreetName, allText);
	}

	public static String inputHintMandatoryStreetName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Straat *");
		allText.put(_LANGUAGE_ENGLISH, "Street *");
		return _getText(_VIEW_NAME, _inputHintMandatoryStreetName, allText);
	}

	/**
	 * The same plain and starred pairing holds for the house number, zip code, place, address type
	 * and the three areas.
	 */
	public static String inputHintStreetNumber(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Huisnummer");
		allText.put(_LANGUAGE_ENGLISH, "Number");
		return _getText(_VIEW_NAME, _inputHintStreetNumber, allText);
	}

	public static String inputHintMandatoryStreetNumber(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Huisnummer *");
		allText.put(_LANGUAGE_ENGLISH, "Number *");
		return _getText(_VIEW_NAME, _inputHintMandatoryStreetNumber, allText);
	}

	/**
	 * The addition to the house number has only a plain hint and no starred twin.
	 */
	public static String inputHintStreetExtraInfo(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Toevoeging");
		allText.put(_LANGUAGE_ENGLISH, "Addition");
		return _getText(_VIEW_NAME, _inputHintStreetExtraInfo, allText);
	}

	/**
	 * The starred twin follows; the three zip code messages at the end of the class go with this
	 * field.
	 */
	public static String inputHintZipCode(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Postcode");
		allText.put(_LANGUAGE_ENGLISH, "Zip code");
		return _getText(_VIEW_NAME, _inputHintZipCode, allText);
	}

	public static String inputHintMandatoryZipCode(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Postcode *");
		allText.put(_LANGUAGE_ENGLISH, "Zip code *");
		return _getText(_VIEW_NAME, _inputHintMandatoryZipCode, allText);
	}

	/**
	 * The English text equals that of inputHintArea1, but the keys differ, so each can be given
	 * its own text.
	 */
	public static String inputHintPlace(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Plaats");
		allText.put(_LANGUAGE_ENGLISH, "City");
		return _getText(_VIEW_NAME, _inputHintPlace, allText);
	}

	public static String inputHintMandatoryPlace(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Plaats *");
		allText.put(_LANGUAGE_ENGLISH, "City *");
		return _getText(_VIEW_NAME, _inputHintMandatoryPlace, allText);
	}

	/**
	 * Paired with dialogTitle_AddressType, the title of the list from which the type is chosen.
	 */
	public static String inputHintAddressType(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Soort adres");
		allText.put(_LANGUAGE_ENGLISH, "Address type");
		return _getText(_VIEW_NAME, _inputHintAddressType, allText);
	}

	public static String inputHintMandatoryAddressType(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Soort adres *");
		allText.put(_LANGUAGE_ENGLISH, "Address type *");
		return _getText(_VIEW_NAME, _inputHintMandatoryAddressType, allText);
	}

	/**
	 * Free description of the address, with no starred twin.
	 */
	public static String inputHintAddressDescription(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Adresomschrijving");
		allText.put(_LANGUAGE_ENGLISH, "Address description");
		return _getText(_VIEW_NAME, _inputHintAddressDescription, allText);
	}

	/**
	 * Area1 to Area3 go from city to district to neighbourhood, each with a starred twin and a
	 * dialog title further down.
	 */
	public static String inputHintArea1(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Stad");
		allText.put(_LANGUAGE_ENGLISH, "City");
		return _getText(_VIEW_NAME, _inputHintArea1, allText);
	}

	public static String inputHintArea1Mandatory(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Stad *");
		allText.put(_LANGUAGE_ENGLISH, "City *");
		return _getText(_VIEW_NAME, _inputHintArea1Mandatory, allText);
	}

	public static String inputHintArea2(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Wijk");
		allText.put(_LANGUAGE_ENGLISH, "District");
		return _getText(_VIEW_NAME, _inputHintArea2, allText);
	}

	public static String inputHintArea2Mandatory(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Wijk *");
		allText.put(_LANGUAGE_ENGLISH, "District *");
		return _getText(_VIEW_NAME, _inputHintArea2Mandatory, allText);
	}

	public static String inputHintArea3(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Buurt");
		allText.put(_LANGUAGE_ENGLISH, "Neighbourhood");
		return _getText(_VIEW_NAME, _inputHintArea3, allText);
	}

	public static String inputHintArea3Mandatory(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Buurt *");
		allText.put(_LANGUAGE_ENGLISH, "Neighbourhood *");
		return _getText(_VIEW_NAME, _inputHintArea3Mandatory, allText);
	}

	/**
	 * Starred in both languages, as is the e-mail hint; neither has a plain twin.
	 */
	public static String inputHintTelephone(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Telefoon *");
		allText.put(_LANGUAGE_ENGLISH, "Telephone *");
		return _getText(_VIEW_NAME, _inputHintTelephone, allText);
	}

	public static String inputHintEmail(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "E-mail *");
		// Same text as the Dutch entry, yet still put under its own language so the map holds both
		// languages like every other method.
		allText.put(_LANGUAGE_ENGLISH, "E-mail *");
		return _getText(_VIEW_NAME, _inputHintEmail, allText);
	}

	/**
	 * The four dialog titles match the address type and the three area hints above, one title per
	 * choice list.
	 */
	public static String dialogTitle_AddressType(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Kies de soort adres");
		allText.put(_LANGUAGE_ENGLISH, "Choose the address type");
		return _getText(_VIEW_NAME, _dialogTitle_AddressType, allText);
	}

	public static String dialogTitle_Area1(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Kies uw stad");
		allText.put(_LANGUAGE_ENGLISH, "Choose your city");
		return _getText(_VIEW_NAME, _dialogTitle_Area1, allText);
	}

	public static String dialogTitle_Area2(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Kies uw wijk");
		allText.put(_LANGUAGE_ENGLISH, "Choose your district");
		return _getText(_VIEW_NAME, _dialogTitle_Area2, allText);
	}

	public static String dialogTitle_Area3(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Kies uw buurt");
		allText.put(_LANGUAGE_ENGLISH, "Choose your neighbourhood");
		return _getText(_VIEW_NAME, _dialogTitle_Area3, allText);
	}

	/**
	 * The two opt-in labels are sentences in the first person, one for offers by SMS and one for
	 * the newsletter.
	 */
	public static String inputTitleOptInSMS(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Ik ontvang graag aanbiedingen per sms");
		allText.put(_LANGUAGE_ENGLISH, "I'd like to receive offers by text message");
		return _getText(_VIEW_NAME, _inputTitleOptInSMS, allText);
	}

	public static String inputTitleOptInNewsletter(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Ik ontvang graag de nieuwsbrief");
		allText.put(_LANGUAGE_ENGLISH, "I'd like to receive the newsletter");
		return _getText(_VIEW_NAME, _inputTitleOptInNewsletter, allText);
	}

	/**
	 * Header and message below form a pair for a failed PIN code check, under two separate keys.
	 */
	public static String headerPincodeCheckFail(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Pincode onjuist");
		allText.put(_LANGUAGE_ENGLISH, "Wrong PIN code");
		return _getText(_VIEW_NAME, _headerPincodeCheckFail, allText);
	}

	/**
	 * The message sends the user to the location for the right PIN code.
	 */
	public static String messagePincodeCheckFail(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "De pincode klopt niet. Vraag de vestiging om de juiste pincode.");
		allText.put(_LANGUAGE_ENGLISH, "The PIN code is wrong. Ask the location for the right one.");
		return _getText(_VIEW_NAME, _messagePincodeCheckFail, allText);
	}

	/**
	 * The example "1234AB", four digits then two letters, is given in both languages.
	 */
	public static String messageTextZipCodeFormatWrong(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Vul een geldige postcode in, zoals 1234AB.");
		allText.put(_LANGUAGE_ENGLISH, "Enter a valid zip code, such as 1234AB.");
		return _getText(_VIEW_NAME, _messageTextZipCodeFormatWrong, allText);
	}

	/**
	 * The three zip code messages cover separate cases: a wrong format, no delivery to the code,
	 * and a code of another location.
	 */
	public static String messageTextZipCodeNoDeliveryArea(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Op deze postcode wordt niet bezorgd.");
		allText.put(_LANGUAGE_ENGLISH, "There is no delivery to this zip code.");
		return _getText(_VIEW_NAME, _messageTextZipCodeNoDeliveryArea, allText);
	}

	/**
	 * Tells the user to choose the other location before ordering.
	 */
	public static String messageTextZipCodeForAnotherBranch(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Deze postcode hoort bij een andere vestiging. Kies die vestiging om te bestellen.");
		allText.put(_LANGUAGE_ENGLISH, "This zip code belongs to another location. Choose that location to order.");
		return _getText(_VIEW_NAME, _messageTextZipCodeForAnotherBranch, allText);
	}
}
