/*
 * Supplies the Dutch and English texts of the shopping cart screen: the continue button, cart
 * title, empty cart notice, delivery cost notes and the names of the price lines. Each static
 * method builds a new map from the TextGeneral language constants to its two texts and returns
 * what _getText gives for this class's view name, its own key and that map. One method also passes
 * a formatted price to _getText for the @s@ marker in its text.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class Text_Franchise_3_ShoppingCart extends TextGeneral {
	/**
	 * First argument of each _getText call in this class, separate from the user details view
	 * name.
	 */
	private static final String _VIEW_NAME = "Franchise_3_ShoppingCartText";

	private static final String _buttonGoToOrderParams = "ButtonGoToOrderParams";
	private static final String _titleCartContent = "TitleCartContent";
	private static final String _orderNotPossibleEmptyCart = "OrderNotPossibleEmptyCart";
	private static final String _titleDeliveryCostNoDeliveryForPostcode = "TitleDeliveryCostNoDeliveryForPostcode";
	private static final String _titleDeliveryCostMinimumNotReached = "TitleDeliveryCostMinimumNotReached";
	private static final String _deliveryPriceFree = "DeliveryPriceFree";
	private static final String _deliveryPriceToBeCalculated = "DeliveryPriceToBeCalculated";
	private static final String _textSubtotalName = "TextSubtotalName";
	private static final String _textDiscountName = "TextDiscountName";
	private static final String _textDeliveryName = "TextDeliveryName";
	private static final String _textTotalName = "TextTotalName";

	public static String buttonGoToOrderParams(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Verder");
		allText.put(_LANGUAGE_ENGLISH, "Continue");
		return _getText(_VIEW_NAME, _buttonGoToOrderParams, allText);
	}

	public static String titleCartContent(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Uw bestelling");
		allText.put(_LANGUAGE_ENGLISH, "Your order");
		return _getText(_VIEW_NAME, _titleCartContent, allText);
	}

	/**
	 * Notice shown in place of an order when the cart holds nothing.
	 */
	public static String orderNotPossibleEmptyCart(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Uw winkelwagen is leeg.");
		allText.put(_LANGUAGE_ENGLISH, "Your cart is empty.");
		return _getText(_VIEW_NAME, _orderNotPossibleEmptyCart, allText);
	}

	/**
	 * The two delivery cost titles give two reasons why delivery is not offered: the zip code, or
	 * an order below the minimum.
	 */
	public static String titleDeliveryCostNoDeliveryForPostcode(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Geen bezorging op uw postcode");
		allText.put(_LANGUAGE_ENGLISH, "No delivery to your zip code");
		return _getText(_VIEW_NAME, _titleDeliveryCostNoDeliveryForPostcode, allText);
	}

	/**
	 * Unlike every other method in the two text classes, it takes an argument.
	 */
	public static String titleDeliveryCostMinimumNotReached(double minimum){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Minimaal bestelbedrag voor bezorgen: @s@");
		allText.put(_LANGUAGE_ENGLISH, "Minimum order for delivery: @s@");
		// The fourth argument is the minimum formatted by _priceWithCurrency, given alongside the
		// texts that carry the @s@ marker.
		return _getText(_VIEW_NAME, _titleDeliveryCostMinimumNotReached, allText, _priceWithCurrency(minimum));
	}

	/**
	 * The two delivery price texts stand in the delivery line when there is no amount: free, or
	 * still to be calculated.
	 */
	public static String deliveryPriceFree(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Gratis");
		allText.put(_LANGUAGE_ENGLISH, "Free");
		return _getText(_VIEW_NAME, _deliveryPriceFree, allText);
	}

	public static String deliveryPriceToBeCalculated(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Wordt berekend");
		allText.put(_LANGUAGE_ENGLISH, "To be calculated");
		return _getText(_VIEW_NAME, _deliveryPriceToBeCalculated, allText);
	}

	/**
	 * Names of the four price lines, in the order subtotal, discount, delivery and total.
	 */
	public static String textSubtotalName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Subtotaal");
		allText.put(_LANGUAGE_ENGLISH, "Subtotal");
		return _getText(_VIEW_NAME, _textSubtotalName, allText);
	}

	public static String textDiscountName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Korting");
		allText.put(_LANGUAGE_ENGLISH, "Discount");
		return _getText(_VIEW_NAME, _textDiscountName, allText);
	}

	public static String textDeliveryName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bezorgkosten");
		allText.put(_LANGUAGE_ENGLISH, "Delivery");
		return _getText(_VIEW_NAME, _textDeliveryName, allText);
	}

	public static String textTotalName(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Totaal");
		allText.put(_LANGUAGE_ENGLISH, "Total");
		return _getText(_VIEW_NAME, _textTotalName, allText);
	}
}
