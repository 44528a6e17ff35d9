/*
 * Supplies the translated texts for the order summary screen as static methods on top of
 * TextGeneral. Each method builds a fresh map from language code to template, then passes the view
 * name, its own key constant, that map and any values to the inherited _getText, whose String it
 * returns. Templates mark inserted values with @s@ or numbered @sN@ markers, filled from the
 * trailing arguments in order. Price lines turn numbers into text through the inherited
 * _priceWithCurrency, _priceOnly and _priceFree helpers, and switch to a free or unknown label
 * when the amount is not above zero. The class holds only constant keys, so its methods can be
 * called in any order.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

import nl.veldadex.kid_607.Helper;

/**
 * All members are static, so the class is never instantiated for its texts. Extending TextGeneral
 * lets it call _getText, the price formatters, getMonthName and the shared button names without
 * qualification.
 */
public class TextSummary extends TextGeneral {

	/**
	 * First argument of every _getText call in this class, including the call reached through the
	 * one-argument addressEntered. Together with a key below, it identifies one text.
	 */
	private static final String _VIEW_NAME = "SummaryText";
	
	// string's id (keys) for language strings
	private static final String _bottomBarName = "BottomBarName";
	private static final String _titleDeliveryMethod = "TitleDeliveryMethod";
	/**
	 * Used by deliveryMethodDelivered(), whose name does not match this key. Keep the pairing
	 * intact when renaming either one.
	 */
	private static final String _titleDeliveryMethodDelivered = "TitleDeliveryMethodDelivered";
	/**
	 * Used by deliveryMethodTakeAway(). As with the key above, the method name and the key name
	 * differ.
	 */
	private static final String _titleDeliveryMethodTakeAway = "TitleDeliveryMethodTakeAway";
	private static final String _dialogTitleDeliveryMethod = "DialogTitleDeliveryMethod";
	private static final String _dialogTitleDeliveryTime = "DialogTitleDeliveryTime";
	private static final String _dialogTitleDayChoice = "DialogTitleDayChoice";                     
	private static final String _dialogTitleTakeAwayTime = "DialogTitleTakeAwayTime";
	private static final String _dialogTitlePaymentMethod = "DialogTitlePaymentMethod";
	private static final String _titlePaymentMethod = "TitlePaymentMethod";
	private static final String _titlePaymentMethodLargerAmount = "TitlePaymentMethodLargerAmount";
	private static final String _titleTakeAwayTime = "TitleTakeAwayTime";
	private static final String _titleDeliveryTime = "TitleDeliveryTime";
	private static final String _titleOrderDayChoice = "TitleOrderDayChoice";
	/**
	 * Key for the short form returned by deliveryTimeASAP(). The long form has its own key on the
	 * next line, so both can be translated separately.
	 */
	private static final String _deliveryTimeASAP = "DeliveryTimeASAP";
	private static final String _deliveryTimeAsSoonAsPossible = "DeliveryTimeAsSoonAsPossible";
	private static final String _deliveryTimeCustom = "DeliveryTimeCustom";
	/**
	 * Key for the six-argument deliveryTimeCustom. It is kept apart from _deliveryTimeCustom
	 * because that overload fills eleven markers instead of three.
	 */
	private static final String _deliveryTimeCustomWithDate = "DeliveryTimeCustomWithDate";	
	private static final String _commentNotEntered = "CommentNotEntered";
	private static final String _commentEntered = "CommentEntered";
	private static final String _addressNotEntered = "AddressNotEntered";
	private static final String _addressEntered = "AddressEntered";
	private static final String _commentAlertDialogTitle = "CommentAlertDialogTitle";
	private static final String _commentAlertDialogButtonAccept = "CommentAlertDialogButtonAccept";
	private static final String _commentAlertDialogButtonCancel = "CommentAlertDialogButtonCancel";
	private static final String _discountCodesAlertDialogTitle = "DiscountCodesAlertDialogTitle";
	private static final String _discountCodesList = "DiscountCodesList";
	private static final String _discountCodesRemoveAlertDialogTitle = "DiscountCodesRemoveAlertDialogTitle";
	private static final String _discountCodeAlertDialogButtonAccept = "DiscountCodeAlertDialogButtonAccept";
	private static final String _discountCodeAlertDialogButtonCancel = "DiscountCodeAlertDialogButtonCancel";
	private static final String _messageDiscountCodeAdded = "MessageDiscountCodeAdded";
	private static final String _messageDiscountCodeNotAdded = "MessageDiscountCodeNotAdded";
	private static final String _titleOrderProperties = "TitleOrderProperties";
	private static final String _titleSubTotal = "TitleSubTotal";
	private static final String _titleFreeItems = "TitleFreeItems";
	private static final String _titleDiscountValue = "TitleDiscountValue";
	private static final String _titleDeliveryCost = "TitleDeliveryCost";
	private static final String _titleDeliveryCostMinimumNotReached = "TitleDeliveryCostMinimumNotReached";
	private static final String _titleDeliveryCostNoDeliveryForPostcode = "TitleDeliveryCostNoDeliveryForPostcode";
	private static final String _titlePaymentCost = "TitlePaymentCost";
	/**
	 * Read by titleFinalCost(); the key keeps the word Price although the method says Cost.
	 */
	private static final String _titleFinalPrice = "TitleFinalPrice";
	private static final String _checkAddressNotFilledIn = "CheckAddressNotFilledIn";
	private static final String _checkInternetUnavailable = "CheckInternetUnavailable";
	private static final String _checkNoDeliveryOnZipCode = "CheckNoDeliveryOnZipCode";	
	private static final String _checkOrderXmlNotCorrect = "CheckOrderXmlNotCorrect";
	private static final String _alertTextLocationIsClosed = "AlertTextLocationIsClosed";
	private static final String _alertTextOnlyOrderInAdvance = "AlertTextOnlyOrderInAdvance";
	private static final String _orderIsNotPossible = "OrderIsNotPossible";
	private static final String _buttonPlaceOrder = "ButtonPlaceOrder";
	private static final String _titleMomentPlease = "TitleMomentPlease";
	private static final String _titleDiscountCodes = "TitleDiscountCodes";
	private static final String _textAVG = "TextAVG";
	private static final String _alertAVGNotAccepted = "AlertAVGNotAccepted";

	/**
	 * Payment-method keys have no leading underscore, unlike the other keys. The delivery and
	 * takeaway sets are separate, so one method can read differently per order type, as the nl
	 * debit card texts show.
	 */
	private static final String PaymentMethodDeliveryCashExact = "PaymentMethodDeliveryCashExact";
	private static final String PaymentMethodDeliveryCashMore = "PaymentMethodDeliveryCashMore";
	private static final String PaymentMethodDeliveryIDEAL = "PaymentMethodDeliveryIDEAL";
	private static final String PaymentMethodDeliveryDebitCard = "PaymentMethodDeliveryDebitCard";
	private static final String PaymentMethodDeliveryPayPal = "PaymentMethodDeliveryPayPal";
	/**
	 * Only delivery key in this group that has a leading underscore. Its method uses it exactly as
	 * written.
	 */
	private static final String _PaymentMethodDeliveryMisterCash = "PaymentMethodDeliveryMisterCash";
	private static final String PaymentMethodTakeAwayCashExact = "PaymentMethodTakeAwayCashExact";
	private static final String PaymentMethodTakeAwayCashMore = "PaymentMethodTakeAwayCashMore";
	private static final String PaymentMethodTakeAwayIDEAL = "PaymentMethodTakeAwayIDEAL";
	private static final String PaymentMethodTakeAwayDebitCard = "PaymentMethodTakeAwayDebitCard";
	private static final String PaymentMethodTakeAwayPayPal = "PaymentMethodTakeAwayPayPal";
	private static final String _PaymentMethodTakeAwayMisterCash = "PaymentMethodTakeAwayMisterCash";
	/**
	 * Key for unknown(). That text is also what titleFinalCost inserts when the total is zero or
	 * below.
	 */
	private static final String _unknown = "Unknown";
	
	
	/**
	 * Tab label for this view. The nl entry holds the English word Summary, so Dutch and English
	 * users see the same label.
	 */
	public static String bottomBarName() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Summary");
		allText.put("en", "Summary");
		allText.put("fr", "Résumé");
		allText.put("de", "Zusammenfassung");
		allText.put("it", "Riassunto");
		allText.put("sr", "Rezime");
		allText.put("es", "Resumen");
		allText.put("tr", "Siparişinizin Özeti");
		return _getText(_VIEW_NAME, _bottomBarName, allText);		
	}

	public static String titleDeliveryMethod(String deliveryMethod) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Bezorgmethode: @s@");
		allText.put("en", "Delivery method: @s@");
		allText.put("fr", "Mode de livraison: @s@");
		allText.put("de", "Liefermethode: @s@");
		allText.put("it", "Metodo di consegna: @s@");
		allText.put("sr", "Na\ufffd?in isporuke: @s@");
		allText.put("es", "Tipo de servicio: @s@");
		allText.put("tr", "Teslimat Şekli: @s@");
		return _getText(_VIEW_NAME, _titleDeliveryMethod, allText, deliveryMethod);
	}

	/**
	 * Returns only the method word without a prefix, so it can be passed into titleDeliveryMethod.
	 * The lookup uses _titleDeliveryMethodDelivered rather than a key named after this method.
	 */
	public static String deliveryMethodDelivered() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Bezorgen");
		allText.put("en", "Delivery");
		allText.put("fr", "Livraison");
		allText.put("de", "Liefern");
		allText.put("it", "Consegna");
		allText.put("sr", "Isporuka");
		allText.put("es", "Llevar");
		allText.put("tr", "Sipariş teslimat");
		return _getText(_VIEW_NAME, _titleDeliveryMethodDelivered, allText);
	}

	/**
	 * Counterpart of deliveryMethodDelivered for collecting the order. Its lookup goes through
	 * _titleDeliveryMethodTakeAway.
	 */
	public static String deliveryMethodTakeAway() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Afhalen");
		allText.put("en", "Takeaway");
		allText.put("fr", "Ramasser");
		allText.put("de", "Abholen");
		allText.put("it", "Raccogliere");
		allText.put("sr", "Preuzimanje");
		allText.put("es", "Recogida");
		allText.put("tr", "Siparişi gelip almak");
		return _getText(_VIEW_NAME, _titleDeliveryMethodTakeAway, allText);
	}

	/**
	 * Heading for the dialog that lets the user pick between delivery and takeaway.
	 */
	public static String dialogTitleDeliveryMethod() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Kies uw bezorgmethode");
		allText.put("en", "Choose your delivery method");
		allText.put("fr", "Choisissez votre mode de livraison");
		allText.put("de", "Wählen Sie die Liefermethode");
		allText.put("it", "Scegli il tuo metodo di consegna");
		allText.put("sr", "Izaberite na\ufffd?in isporuke");
		allText.put("es", "Elige tu modo de entrega");
		allText.put("tr", "Teslimat şeklini seçin");
		return _getText(_VIEW_NAME, _dialogTitleDeliveryMethod, allText);
	}

	/**
	 * Entries are added in a different language order than elsewhere in the file. That has no
	 * effect, because the HashMap is looked up by language code and not by position.
	 */
	public static String dialogTitleDeliveryTime() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Kies uw bezorgtijd");
		allText.put("tr", "Teslimat saatini seçin");
		allText.put("es", "Elige tu hora de entrega");
		allText.put("en", "Choose your delivery time");
		allText.put("fr", "Choisissez votre heure de livraison");
		allText.put("de", "Wählen Sie die Lieferzeit");
		allText.put("it", "Scegli l'orario di consegna");
		allText.put("sr", "Izaberite vreme isporuke");
		return _getText(_VIEW_NAME, _dialogTitleDeliveryTime, allText);
	}

	/**
	 * Only nl, en, sr, es and tr are listed. Other languages get whatever _getText produces for a
	 * code that is absent from the map.
	 */
	public static String dialogTitleDayChoice() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Dagkeuze");
		allText.put("en", "Day choice");
		allText.put("sr", "Izbor dana");
		allText.put("es", "Día seleccionado");
		allText.put("tr", "Seçilen gün");
		return _getText(_VIEW_NAME, _dialogTitleDayChoice, allText);
	}

	/**
	 * Same structure as dialogTitleDeliveryTime, with its own key, so takeaway and delivery
	 * dialogs can word their headings differently.
	 */
	public static String dialogTitleTakeAwayTime() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Kies uw afhaaltijd");
		allText.put("tr", "Siparişinizi gelip alacağınız zamanı seçin");
		allText.put("es", "Elige tu hora de recogida");
		allText.put("en", "Select takeaway time");
		allText.put("fr", "Choisissez votre heure de retrait");
		allText.put("de", "Wählen Sie die Abholzeit");
		allText.put("it", "Scegli l'orario del ritiro");
		allText.put("sr", "Izaberite vreme preuzimanja");
		return _getText(_VIEW_NAME, _dialogTitleTakeAwayTime, allText);
	}

	public static String titlePaymentMethod(String paymentMethod) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Betaalwijze: @s@");
		allText.put("en", "Payment: @s@");
		allText.put("fr", "Paiement: @s@");
		allText.put("de", "Bezahlmethode: @s@");
		allText.put("it", "Pagamento: @s@");
		allText.put("sr", "Plaćanje: @s@");
		allText.put("es", "Pago: @s@");
		allText.put("tr", "Ödeme çeşidi: @s@");
		return _getText(_VIEW_NAME, _titlePaymentMethod, allText, paymentMethod);
	}

	public static String titlePaymentMethodLargerAmount(String paymentMethod, String value) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Betaalwijze: @s1@ (@s2@)");
		allText.put("en", "Payment: @s1@ (@s2@)");
		allText.put("fr", "Paiement: @s1@ (@s2@)");
		allText.put("de", "Bezahlmethode: @s1@ (@s2@)");
		allText.put("it", "Pagamento: @s1@ (@s2@)");
		allText.put("sr", "Plaćanje: @s1@ (@s2@)");
		allText.put("es", "Pago: @s1@ (@s2@)");
		allText.put("tr", "Ödeme çeşidi: @s1@ (@s2@)");
		return _getText(_VIEW_NAME, _titlePaymentMethodLargerAmount, allText, paymentMethod, _priceWithCurrency(value), _priceOnly(value));
	}
	
	/**
	 * Delivery variant of paying with the exact cash amount. The takeaway twin differs only in its
	 * es wording.
	 */
	public static String paymentMethodDeliveryCashExact() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "gepast");
		allText.put("en", "cash exact");
		allText.put("fr", "cash approprié");
		allText.put("de", "angemessenen Barabfindung");
		allText.put("it", "contanti appropriato");
		allText.put("sr", "ta\ufffd?an iznos novca");
		allText.put("es", "importe justo en metálico");
		allText.put("tr", "Nakit");
		return _getText(_VIEW_NAME, PaymentMethodDeliveryCashExact, allText);
	}

	/**
	 * Delivery variant of paying cash with change needed. The es text here ends with a period,
	 * unlike the takeaway twin.
	 */
	public static String paymentMethodDeliveryCashMore() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "niet gepast");
		allText.put("en", "cash extra");
		allText.put("fr", "pas de trésorerie approprié");
		allText.put("de", "nicht angemessen Bargeld");
		allText.put("it", "non contanti appropriato");
		allText.put("sr", "veći iznos novca");
		allText.put("es", "en metálico, necesitando cambio.");
		allText.put("tr", "değil, uygun nakit");
		return _getText(_VIEW_NAME, PaymentMethodDeliveryCashMore, allText);
	}

	/**
	 * Holds only a "_" entry: one fixed label with no per-language variants.
	 */
	public static String paymentMethodDeliveryIDEAL() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "iDEAL");
		return _getText(_VIEW_NAME, PaymentMethodDeliveryIDEAL, allText);
	}

	/**
	 * The delivery nl text adds "aan deur", paying at the door, while the takeaway nl text is just
	 * "pinnen". This is why delivery and takeaway use separate keys.
	 */
	public static String paymentMethodDeliveryDebitCard() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "pinnen aan deur");
		allText.put("en", "debit card");
		allText.put("fr", "carte de débit");
		allText.put("de", "Debitkarte");
		allText.put("it", "carta di debito");
		allText.put("sr", "debitna kartica");
		allText.put("es", "tarjeta bancaria");
		allText.put("tr", "Kredi kartı");
		return _getText(_VIEW_NAME, PaymentMethodDeliveryDebitCard, allText);
	}

	/**
	 * Fixed label under "_" only, just like the other brand-named payment methods.
	 */
	public static String paymentMethodDeliveryPayPal() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "PayPal");
		return _getText(_VIEW_NAME, PaymentMethodDeliveryPayPal, allText);
	}

	/**
	 * Fixed label under "_" only. It is looked up under _PaymentMethodDeliveryMisterCash, and its
	 * text differs from the word in the method name.
	 */
	public static String paymentMethodDeliveryMisterCash() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "Bancontact");
		return _getText(_VIEW_NAME, _PaymentMethodDeliveryMisterCash, allText);
	}

	/**
	 * Takeaway twin of paymentMethodDeliveryCashExact. Its separate key lets the es text read
	 * differently.
	 */
	public static String paymentMethodTakeAwayCashExact() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "gepast");
		allText.put("en", "cash exact");
		allText.put("fr", "cash approprié");
		allText.put("de", "angemessenen Barabfindung");
		allText.put("it", "contanti appropriato");
		allText.put("sr", "ta\ufffd?an iznos novca");
		allText.put("es", "en metálico: Importe justo");
		allText.put("tr", "Nakit");
		return _getText(_VIEW_NAME, PaymentMethodTakeAwayCashExact, allText);
	}

	/**
	 * Takeaway twin of paymentMethodDeliveryCashMore. The es text has no trailing period here.
	 */
	public static String paymentMethodTakeAwayCashMore() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "niet gepast");
		allText.put("en", "cash extra");
		allText.put("fr", "pas de trésorerie approprié");
		allText.put("de", "nicht angemessen Bargeld");
		allText.put("it", "non contanti appropriato");
		allText.put("sr", "veći iznos novca");
		allText.put("es", "en metálico, necesitando cambio");
		allText.put("tr", "değil, uygun nakit");
		return _getText(_VIEW_NAME, PaymentMethodTakeAwayCashMore, allText);
	}

	/**
	 * Takeaway counterpart with the same single "_" label as the delivery method.
	 */
	public static String paymentMethodTakeAwayIDEAL() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "iDEAL");
		return _getText(_VIEW_NAME, PaymentMethodTakeAwayIDEAL, allText);
	}

	/**
	 * Takeaway debit card text. The nl entry omits the door wording that the delivery variant
	 * carries.
	 */
	public static String paymentMethodTakeAwayDebitCard() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "pinnen");
		allText.put("en", "debit card");
		allText.put("fr", "carte de débit");
		allText.put("de", "Debitkarte");
		allText.put("it", "carta di debito");
		allText.put("sr", "debitna kartica");
		allText.put("es", "tarjeta bancaria");
		allText.put("tr", "Kredi kartı");
		return _getText(_VIEW_NAME, PaymentMethodTakeAwayDebitCard, allText);
	}

	/**
	 * Takeaway counterpart holding one "_" label.
	 */
	public static String paymentMethodTakeAwayPayPal() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "PayPal");
		return _getText(_VIEW_NAME, PaymentMethodTakeAwayPayPal, allText);
	}

	/**
	 * Takeaway counterpart looked up under _PaymentMethodTakeAwayMisterCash, the takeaway key with
	 * a leading underscore.
	 */
	public static String paymentMethodTakeAwayMisterCash() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "Bancontact");
		return _getText(_VIEW_NAME, _PaymentMethodTakeAwayMisterCash, allText);
	}

	/**
	 * Heading for the payment choice dialog. It is shared by delivery and takeaway orders, since
	 * it uses one key.
	 */
	public static String dialogTitlePaymentMethod() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Kies uw betaalwijze");
		allText.put("en", "Choose your payment method");
		allText.put("fr", "Choisissez votre mode de paiement");
		allText.put("de", "Wählen Sie die Bezahlmethode");
		allText.put("it", "Scegli il tuo metodo di pagamento");
		allText.put("sr", "Izaberite na\ufffd?in plaćanja");
		allText.put("es", "Elige tu forma de pago");
		allText.put("tr", "Ödeme yönteminizi seçin");
		return _getText(_VIEW_NAME, _dialogTitlePaymentMethod, allText);
	}

	public static String titleOrderDayChoice(String dayName) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Dagkeuze: @s@");
		allText.put("en", "Day choice: @s@");
		allText.put("sr", "Izabran dan: @s@");
		allText.put("es", "Día seleccionado: @s@");
		allText.put("tr", "Seçilen gün: @s@");
		return _getText(_VIEW_NAME, _titleOrderDayChoice, allText, dayName);
	}

	public static String titleDeliveryTime(String deliveryTime) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Bezorgtijd: @s@");
		allText.put("en", "Time: @s@");
		allText.put("fr", "Délai de livraison: @s@");
		allText.put("de", "Lieferzeit: @s@");
		allText.put("it", "Tempi di consegna: @s@");
		allText.put("sr", "Vreme dostave: @s@");
		allText.put("es", "Tiempo de entrega: @s@");
		allText.put("tr", "Teslimat saati: @s@");
		return _getText(_VIEW_NAME, _titleDeliveryTime, allText, deliveryTime);
	}

	/**
	 * Same pattern as titleDeliveryTime, but under the takeaway key, so non-English texts name
	 * collecting instead of delivery.
	 */
	public static String titleTakeAwayTime(String takeAwayTime) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Afhaaltijd: @s@");
		allText.put("en", "Time: @s@");
		allText.put("fr", "Prendre le temps: @s@");
		allText.put("de", "Abholzeit: @s@");
		allText.put("it", "Ora del ritiro: @s@");
		allText.put("sr", "Vreme podizanja: @s@");
		allText.put("es", "Hora de salida: @s@");
		allText.put("tr", "Gelip alacağınız saat: @s@");
		return _getText(_VIEW_NAME, _titleTakeAwayTime, allText, takeAwayTime);
	}

	/**
	 * Long form of the as-soon-as-possible choice. Where space is short, deliveryTimeASAP gives
	 * the abbreviated form.
	 */
	public static String deliveryTimeAsSoonAsPossible() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Zo snel mogelijk");
		allText.put("en", "As soon as possible");
		allText.put("fr", "Dès que possible");
		allText.put("de", "So schnell wie möglich");
		allText.put("it", "Il prima possibile");
		allText.put("sr", "U najkraćem roku");
		allText.put("es", "Lo más rápido posible");	
		allText.put("tr", "Mümkün olduğunca hızlı teslimat");
		return _getText(_VIEW_NAME, _deliveryTimeAsSoonAsPossible, allText);
	}

	/**
	 * Short form; several languages use the abbreviation ASAP, while de and es use words.
	 */
	public static String deliveryTimeASAP() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Z.S.M.");
		allText.put("en", "ASAP");
		allText.put("fr", "ASAP");
		allText.put("de", "Zügig");
		allText.put("it", "ASAP");
		allText.put("sr", "najbrže");
		allText.put("es", "Lo antes posible");	
		allText.put("tr", "Asap");
		return _getText(_VIEW_NAME, _deliveryTimeASAP, allText);
	}

	/**
	 * The map pairs a "_" template with an nl one. With dayName "Fri", open "17:00" and close
	 * "21:00", the "_" form reads "Fri, 17:00 - 21:00" and the nl form reads "Fri 17:00 t/m
	 * 21:00".
	 */
	public static String deliveryTimeCustom(String dayName, String timeOpen, String timeClose) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "@s1@, @s2@ - @s3@");
		allText.put("nl", "@s1@ @s2@ t/m @s3@");
		return _getText(_VIEW_NAME, _deliveryTimeCustom, allText, dayName, timeOpen, timeClose);
	}
	
	/**
	 * Extends the three-value form with a date. It prepares raw, zero-padded and named variants of
	 * day, month and year so that a template can choose any of them by marker number.
	 */
	public static String deliveryTimeCustom(String dayName, String timeOpen, String timeClose, int day, int month, int year) {
		// Pads to two digits: day 5 gives "0" then "05", while day 12 skips the prefix and gives
		// "12".
		String day0 = (day > 9) ? "" : "0"; day0 += day;
		// Same padding for the month: 3 becomes "03" and 11 stays "11".
		String month0 = (month > 9) ? "" : "0"; month0 += month;
		// The month name comes from the inherited getMonthName and is passed as @s9@.
		String monthName = getMonthName(month);
		// Takes the last two digits and pads them: 2024 gives 24, which gives "24", while 2007
		// gives 7, which gives "07".
		String year0 = ((year % 100) > 9) ? "" : "0"; year0 += (year % 100);
		// Two-digit input gets a "20" prefix, so 24 becomes "2024". A four-digit year such as 2024
		// is passed on unchanged as "2024".
		String year00 = (year < 100) ? "20" : ""; year00 += year;
		
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		// Both templates use @s4@, the raw day, and @s9@, the month name. Day 5 with the other
		// values above gives "Fri, 17:00 - 21:00 (5 <month name>)". Switching to @s7@ would show
		// "05" instead.
		allText.put("_", "@s1@, @s2@ - @s3@ (@s4@ @s9@)");
		allText.put("nl", "@s1@ @s2@ t/m @s3@ (@s4@ @s9@)");
		// placeholders @s1@..@s11@: day name, open, close, day, month, year, padded day, padded month, month name, two-digit year, four-digit year
		return _getText(_VIEW_NAME, _deliveryTimeCustomWithDate, allText, 
				dayName, timeOpen, timeClose, 
				"" + day, "" + month, "" + year,
				day0, month0, monthName, year0, year00  
				);
	}

	/**
	 * Placeholder text shown while no comment has been typed. The tr entry reuses the heading
	 * wording instead of a question.
	 */
	public static String commentNotEntered() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Opmerkingen?");
		allText.put("en", "Comments?");
		allText.put("fr", "Commentaires?");
		allText.put("de", "Kommentaren?");
		allText.put("it", "Commenti?");
		allText.put("sr", "Napomene?");
		allText.put("es", "¿Comentarios?");
		allText.put("tr", "Sipariş Notunuz");
		return _getText(_VIEW_NAME, _commentNotEntered, allText);
	}

	public static String commentEntered(String comment) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Opmerkingen: @s@");
		allText.put("en", "Comments: @s@");
		allText.put("fr", "Commentaires: @s@");
		allText.put("de", "Kommentaren: @s@");
		allText.put("it", "Commenti: @s@");
		allText.put("sr", "Napomene: @s@");
		allText.put("es", "Comentarios: @s@");
		allText.put("tr", "Sipariş Notunuz: @s@");
		return _getText(_VIEW_NAME, _commentEntered, allText, comment);
	}

	/**
	 * Heading of the comment entry dialog. It is the same text as commentEntered without the
	 * value.
	 */
	public static String commentAlertDialogTitle() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Opmerkingen");
		allText.put("en", "Comments");
		allText.put("fr", "Commentaires");
		allText.put("de", "Kommentaren");
		allText.put("it", "Commenti");
		allText.put("sr", "Napomene");
		allText.put("es", "Comentarios");
		allText.put("tr", "Sipariş Notunuz");
		return _getText(_VIEW_NAME, _commentAlertDialogTitle, allText);
	}

	public static String commentAlertDialogButtonAccept() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "@s@");
		return _getText(_VIEW_NAME, _commentAlertDialogButtonAccept, allText, _buttonNameOk());
	}

	/**
	 * Pass-through template for the inherited cancel button name, under this view's key.
	 */
	public static String commentAlertDialogButtonCancel() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "@s@");
		return _getText(_VIEW_NAME, _commentAlertDialogButtonCancel, allText, _buttonNameCancel());
	}

	/**
	 * Same texts as discountCodesAlertDialogTitle but under another key, so the row title and the
	 * dialog title can be changed independently. Only nl, en and es are listed.
	 */
	public static String titleDiscountCodes() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Korting code invullen");
		allText.put("en", "Enter discount code");
		allText.put("es", "Ingrese el código de descuento");
		return _getText(_VIEW_NAME, _titleDiscountCodes, allText);
	}

	/**
	 * Heading of the dialog where a discount code is typed in. It has the same wording as
	 * titleDiscountCodes.
	 */
	public static String discountCodesAlertDialogTitle() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Korting code invullen");
		allText.put("en", "Enter discount code");
		allText.put("es", "Ingrese el código de descuento");
		return _getText(_VIEW_NAME, _discountCodesAlertDialogTitle, allText);
	}

	/**
	 * Pass-through of the shared OK button name for the discount code dialog.
	 */
	public static String discountCodeAlertDialogButtonAccept() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "@s@");
		return _getText(_VIEW_NAME, _discountCodeAlertDialogButtonAccept, allText, _buttonNameOk());
	}

	/**
	 * Pass-through of the shared cancel button name for the discount code dialog.
	 */
	public static String discountCodeAlertDialogButtonCancel() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("_", "@s@");
		return _getText(_VIEW_NAME, _discountCodeAlertDialogButtonCancel, allText, _buttonNameCancel());
	}

	public static String discountCodesList(String discountCodes) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Korting codes: @s@");
		allText.put("en", "Discount codes: @s@");
		allText.put("es", "Códigos de descuento: @s@");
		return _getText(_VIEW_NAME, _discountCodesList, allText, discountCodes);
	}

	/**
	 * Question shown before removing the discount codes. The wording covers all codes at once.
	 */
	public static String discountCodesRemoveAlertDialogTitle() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Alle korting codes verwijderen?");
		allText.put("en", "Remove all discount codes?");
		allText.put("es", "¿Eliminar todos los códigos de descuento?");
		return _getText(_VIEW_NAME, _discountCodesRemoveAlertDialogTitle, allText);
	}

	public static String messageDiscountCodeAdded(String code, String name) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "De ingevulde code is geldig:\n@s2@");
		allText.put("en", "The entered code is valid:\n@s2@");
		allText.put("es", "El código ingresado es válido:\n@s2@");
		return _getText(_VIEW_NAME, _messageDiscountCodeAdded, allText, code, name);
	}

	public static String messageDiscountCodeNotAdded(String code) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "De ingevulde code is niet geldig!");
		allText.put("en", "The entered code is not valid!");
		allText.put("es", "¡El código introducido no es válido!");
		return _getText(_VIEW_NAME, _messageDiscountCodeNotAdded, allText, code);
	}

	/**
	 * Prompt used while no address has been given. checkAddressNotFilledIn holds the separate
	 * error-style message.
	 */
	public static String addressNotEntered() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Vul uw adres in a.u.b.");
		allText.put("en", "Please fill in your address.");
		allText.put("fr", "S'il vous plaît remplissez votre adresse.");
		allText.put("de", "Bitte Adresse eingeben.");
		allText.put("it", "Inserisci il tuo indirizzo.");
		allText.put("sr", "Molimo vas unesite adresu.");
		allText.put("es", "Introduce tus datos.");
		allText.put("tr", "Adresinizi doldurunuz.");
		return _getText(_VIEW_NAME, _addressNotEntered, allText);
	}

	/**
	 * Convenience overload that forwards to the two-value form, passing an empty string as the
	 * name.
	 */
	public static String addressEntered(String address) {
		return addressEntered("", address);
	}

	public static String addressEntered(String name, String address) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Adres: @s2@");
		allText.put("en", "Address: @s2@");
		allText.put("fr", "Adresse: @s2@");
		allText.put("de", "Ihre Adresse: @s2@");
		allText.put("it", "Indirizzo: @s2@");
		allText.put("sr", "Adresa: @s2@");
		allText.put("es", "Dirección: @s2@");
		allText.put("tr", "Adres: @s2@");
		return _getText(_VIEW_NAME, _addressEntered, allText, name, address);
	}

	/**
	 * All-caps section heading above the order lines.
	 */
	public static String titleOrderProperties() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "SAMENVATTING");
		allText.put("en", "SUMMARY");
		allText.put("fr", "SOMMAIRE");
		allText.put("de", "ZUSAMMENFASSUNG");
		allText.put("it", "SINTESI");
		allText.put("sr", "PREGLED");
		allText.put("es", "RESUMEN");
		allText.put("tr", "SİPARIŞ ÖZETİ");
		return _getText(_VIEW_NAME, _titleOrderProperties, allText);
	}

	/**
	 * The double is formatted by priceWithCurrency before insertion, so the raw number never
	 * appears in the text.
	 */
	public static String titleSubTotal(double price) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Subtotaal: @s@");
		allText.put("en", "Subtotal: @s@");
		allText.put("fr", "Sous-total: @s@");
		allText.put("de", "Gesamtbetrag: @s@");
		allText.put("it", "Subtotale: @s@");
		allText.put("sr", "Podra\ufffd?un: @s@");
		allText.put("es", "Subtotal: @s@");
		allText.put("tr", "Ara toplam: @s@");
		return _getText(_VIEW_NAME, _titleSubTotal, allText, priceWithCurrency(price));
	}

	/**
	 * The discount amount is formatted the same way as the subtotal. Any sign handling comes from
	 * the formatter, not from this method.
	 */
	public static String titleDiscountValue(double price) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Korting: @s@");
		allText.put("en", "Discount: @s@");
		allText.put("fr", "Remise: @s@");
		allText.put("de", "Rabatt: @s@");
		allText.put("it", "Sconto: @s@");
		allText.put("sr", "Popust: @s@");
		allText.put("es", "Descuento: @s@");
		allText.put("tr", "İndirimler: @s@");
		return _getText(_VIEW_NAME, _titleDiscountValue, allText, priceWithCurrency(price));
	}

	public static String titleFreeItems(String items) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Gratis producten: @s@");
		allText.put("en", "Free items: @s@");
		allText.put("fr", "Articles gratuits: @s@");
		allText.put("de", "Freien Produkten: @s@");
		allText.put("it", "Articoli gratis: @s@");
		allText.put("sr", "Besplatno: @s@");
		allText.put("es", "Productos gratis: @s@");
		allText.put("tr", "Bedava ürünler: @s@");
		return _getText(_VIEW_NAME, _titleFreeItems, allText, items);
	}

	public static String titleDeliveryCost(double price) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Bezorgkosten: @s1@");
		allText.put("en", "Delivery cost: @s1@");
		allText.put("fr", "Livraison: @s1@");
		allText.put("de", "Lieferprijs: @s1@");
		allText.put("it", "Consegna: @s1@");
		allText.put("sr", "Troškovi isporuke: @s1@");
		allText.put("es", "Coste de Entrega: @s1@");
		allText.put("tr", "Teslimat: @s1@");
		return (price > 0) ?
					_getText(_VIEW_NAME, _titleDeliveryCost, allText, _priceWithCurrency(price), _priceOnly(price), _priceWithCurrency(price), _priceOnly(price)) :
					_getText(_VIEW_NAME, _titleDeliveryCost, allText, _priceFree(),              _priceFree(),     _priceWithCurrency(price), _priceOnly(price));
	}

	public static String titleDeliveryCostMinimumNotReached(double minValue) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Het minimum bestelbedrag is @s1@.");
		allText.put("en", "The minimum order price is @s1@.");
		allText.put("fr", "L'ordre de prix minimum est de @s1@.");
		allText.put("de", "Minimum Bestellbetrag ist @s1@.");
		allText.put("it", "Il prezzo minimo di ordine è @s1@.");
		allText.put("sr", "Minimalna vrednost porudžbine iznosi @s1@.");
		allText.put("es", "El precio mínimo de compra es de @s1@.");
		allText.put("tr", "Minimum sipariş tutarı @s1@.");
		return _getText(_VIEW_NAME, _titleDeliveryCostMinimumNotReached, allText, _priceWithCurrency(minValue), _priceOnly(minValue));
	}

	/**
	 * Inline cost-line text for an address outside the delivery area. checkNoDeliveryOnZipCode
	 * holds the separate check message under another key.
	 */
	public static String titleDeliveryCostNoDeliveryForPostcode() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Geen bezorging op uw postcode.");
		allText.put("en", "No delivery on your zip code.");
		allText.put("fr", "Pas de livraison à votre code postal.");
		allText.put("de", "Keine Lieferung an Ihre Postleitzahl ein.");
		allText.put("it", "No consegna al vostro codice di avviamento postale.");
		allText.put("sr", "Ne isporu\ufffd?ujemo na vašoj poštanskoj adresi.");
		allText.put("es", "No hacemos entregas a ese código postal.");
		allText.put("tr", "Girdiğiniz adrese teslimat yapmıyoruz");
		return _getText(_VIEW_NAME, _titleDeliveryCostNoDeliveryForPostcode, allText);
	}

	public static String titlePaymentCost(String paymentMethod, double price) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "@s1@ prijs: @s2@");
		allText.put("en", "@s1@ price: @s2@");
		allText.put("fr", "@s1@ prix: @s2@");
		allText.put("de", "@s1@ preis: @s2@");
		allText.put("it", "@s1@ prezzo: @s2@");
		allText.put("sr", "@s1@ trošak: @s2@");
		allText.put("es", "@s1@ precio: @s2@");
		allText.put("tr", "@s1@ fiyat: @s2@");
		return (price > 0) ?
					_getText(_VIEW_NAME, _titlePaymentCost, allText, paymentMethod, _priceWithCurrency(price), _priceOnly(price)) :
					_getText(_VIEW_NAME, _titlePaymentCost, allText, paymentMethod, _priceFree());
	}

	/**
	 * A total above zero is formatted with currency. A total of zero or below shows the unknown()
	 * text instead, e.g. en "TOTAL: unknown".
	 */
	public static String titleFinalCost(double price) {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "TOTAAL: @s@");
		allText.put("en", "TOTAL: @s@");
		allText.put("fr", "TOTAL: @s@");
		allText.put("de", "TOTAL: @s@");
		allText.put("it", "TOTALE: @s@");
		allText.put("sr", "UKUPNO: @s@");
		allText.put("es", "TOTAL: @s@");
		allText.put("tr", "TOPLAM: @s@");
		return (price > 0) ?
					_getText(_VIEW_NAME, _titleFinalPrice, allText, _priceWithCurrency(price), _priceOnly(price)) :
					_getText(_VIEW_NAME, _titleFinalPrice, allText, unknown());
	}
	
	public static String textAVG() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Door plaatsen van de bestelling gaat u akkoord met de <a href='https://www.orderapp.example/algemene_voorwaarden.php?id=@s1@'>Algemene Voorwaarden</a> en de <a href='https://www.orderapp.example/privacybeleid.php?id=@s1@'>Privacy beleid</a>.");
		allText.put("en", "");
		allText.put("fr", "");
		allText.put("de", "");
		allText.put("it", "");
		allText.put("sr", "");
		allText.put("es", "");
		allText.put("tr", "");
		return _getText(_VIEW_NAME, _textAVG, allText, "" + Helper.CUSTOMER_ID);
	}

	/**
	 * Message shown when the terms checkbox is not accepted. Only the nl entry has text.
	 */
	public static String alertAVGNotAccepted() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "U moet akkoord gaan met de Algemene Voorwaarden en de Privacy beleid.");
		allText.put("en", "");
		allText.put("fr", "");
		allText.put("de", "");
		allText.put("it", "");
		allText.put("sr", "");
		allText.put("es", "");
		allText.put("tr", "");
		return _getText(_VIEW_NAME, _alertAVGNotAccepted, allText);
	}

	/**
	 * Plain word for a missing value. titleFinalCost also uses it when the total is not positive.
	 */
	public static String unknown() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "onbekend");
		allText.put("en", "unknown");
		allText.put("fr", "inconnu");
		allText.put("de", "unbekannt");
		allText.put("it", "sconosciuto");
		allText.put("sr", "nepoznato");
		allText.put("es", "desconocido");
		allText.put("tr", "Bilinmiyor");
		return _getText(_VIEW_NAME, _unknown, allText);
	}
	
	/**
	 * Label for the button that submits the order.
	 */
	public static String buttonPlaceOrder() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Plaats bestelling");
		allText.put("en", "Place order");
		allText.put("fr", "Sur commande");
		allText.put("de", "Bestellen");
		allText.put("it", "Per luogo");
		allText.put("sr", "Pošaljite porudžbinu");
		allText.put("es", "Hacer el pedido");
		allText.put("tr", "Sipariş ver");
		return _getText(_VIEW_NAME, _buttonPlaceOrder, allText);
	}
	
	/**
	 * Short waiting text, for example while the order is being sent.
	 */
	public static String titleMomentPlease() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Even geduld a.u.b.");
		allText.put("en", "Moment please");
		allText.put("fr", "Instant s'il vous plaît");
		allText.put("de", "Bitte warten");
		allText.put("it", "Momento per favore");
		allText.put("sr", "Trenutak, molimo vas");
		allText.put("es", "Un momento, por favor");
		allText.put("tr", "Lütfen biraz bekleyiniz");
		return _getText(_VIEW_NAME, _titleMomentPlease, allText);
	}
	
	/**
	 * Alert for when the location is closed. The es text also asks the user to order at another
	 * time.
	 */
	public static String alertTextLocationIsClosed() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Wij zijn gesloten.");
		allText.put("en", "We are closed.");
		allText.put("fr", "Nous sommes fermés.");
		allText.put("de", "Wir sind geschlossen.");
		allText.put("it", "Siamo chiusi.");
		allText.put("sr", "Zatvoreni smo.");
		allText.put("es", "Estamos cerrados a esta hora. Haz tu pedido en otro momento.");
		allText.put("tr", "Şuanda kapalıyız.");
		return _getText(_VIEW_NAME, _alertTextLocationIsClosed, allText);
	}

	/**
	 * Alert for when the location is closed but orders for a later time are still accepted.
	 */
	public static String alertTextOnlyOrderInAdvance() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Wij zijn momenteel gesloten maar u kunt wel van te voren bestellen.");
		allText.put("en", "We are closed at the moment but you can order for later.");
		allText.put("fr", "Nous sommes fermés pour le moment mais vous pouvez commander pour plus tard.");
		allText.put("de", "Wir sind im Moment geschlossen, aber du später bestellen.");
		allText.put("it", "Siamo chiusi al momento, ma si può ordinare per più tardi.");
		allText.put("sr", "Trenutno smo zatvoreni ali možete naru\ufffd?iti za kasnije.");
		allText.put("es", "Estamos cerrados por el momento, pero puedes pedir para luego.");
		allText.put("tr", "Şuanda kapalıyız ama siparişinizi önceden verebiilirsiniz.");
		return _getText(_VIEW_NAME, _alertTextOnlyOrderInAdvance, allText);
	}
	
	/**
	 * General refusal text, used where no more specific check message applies.
	 */
	public static String orderIsNotPossible() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Bestellen is niet mogelijk.");
		allText.put("en", "Ordering is not possible.");
		allText.put("fr", "Commande n'est pas possible.");
		allText.put("de", "Bestellung ist nicht möglich.");
		allText.put("it", "Ordinare non è possibile.");
		allText.put("sr", "Naru\ufffd?ivanje nije moguće.");
		allText.put("es", "No es posible hacer el pedido.");
		allText.put("tr", "Sipariş vermek şuanda mümkün değil.");
		return _getText(_VIEW_NAME, _orderIsNotPossible, allText);
	}

	/**
	 * Error-style message for a missing address, as opposed to the addressNotEntered prompt.
	 */
	public static String checkAddressNotFilledIn() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Uw adres is niet ingevuld.");
		allText.put("en", "Your address is not entered.");
		allText.put("fr", "Votre adresse n'est pas nécessaire.");
		allText.put("de", "Ihre Adresse ist nicht eingeben.");
		allText.put("it", "Il tuo indirizzo non è richiesto.");
		allText.put("sr", "Vaša adresa nije uneta.");
		allText.put("es", "Tu dirección no está informada.");
		allText.put("tr", "Adresinizi doldurmadınız.");
		return _getText(_VIEW_NAME, _checkAddressNotFilledIn, allText);
	}

	/**
	 * Message for a missing internet connection, looked up under its own check key.
	 */
	public static String checkInternetUnavailable() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Uw internet connectie staat niet aan.");
		allText.put("en", "Your internet connection is not available.");
		allText.put("fr", "Votre connexion internet n'est pas sur.");
		allText.put("de", "Ihre Internet Verbindung ist nicht an.");
		allText.put("it", "La connessione Internet non è attiva.");
		allText.put("sr", "Vaša internet konekcija nije uklju\ufffd?ena.");
		allText.put("es", "Tu conexión a Internet no funciona.");
		allText.put("tr", "Internet bağlantısı bulunamadı");
		return _getText(_VIEW_NAME, _checkInternetUnavailable, allText);
	}

	/**
	 * Check message for an address outside the delivery area. Its key differs from the one used by
	 * titleDeliveryCostNoDeliveryForPostcode.
	 */
	public static String checkNoDeliveryOnZipCode() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Uw postcode valt niet in het bezorggebied.");
		allText.put("en", "We don't make deliveries for your zip code.");
		allText.put("fr", "Votre code postal n'est pas dans la zone de livraison.");
		allText.put("de", "Ihre Postleitzahl fällt nicht in das Liefergebiet.");
		allText.put("it", "Il tuo codice postale non è nella zona di consegna.");
		allText.put("sr", "Ne isporu\ufffd?ujemo na vašem poštanskom broju.");
		allText.put("es", "Tu código postal no está en la zona de entrega.");
		allText.put("tr", "Doldurduğunuz adrese sipariş göndermiyoruz");
		return _getText(_VIEW_NAME, _checkNoDeliveryOnZipCode, allText);
	}

	/**
	 * Only nl, tr and es are given. The texts ask the user to type only digits and unaccented
	 * letters.
	 */
	public static String checkOrderXmlNotCorrect() {
		HashMap<String, String> allText = new HashMap <String,String>(); // string set for all languages
		allText.put("nl", "Uw gegevens bevatten niet ondersteunde letters. A.u.b. liefst alleen cijfers en letters zonder accenten gebruiken");
		allText.put("tr", "Girdiğiniz bilgilerde desteklenmeyen karakterler mevcut. Lütfen sadece rakam ve harf kullanınız");
		allText.put("es", "Tus datos contienen caracteres no admitidos. Preferiblemente utiliza sólo números y letras sin acentos");
		return _getText(_VIEW_NAME, _checkOrderXmlNotCorrect, allText);
	}
}
