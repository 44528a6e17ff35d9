package nl.veldadex.kid_607.Objects;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.Controllers.SummaryController;

/**
 * What delivery costs the cart at the user's zip code, for the chosen delivery method; taken when
 * made. Take-away costs nothing and has no minimum.
 */
public class ObjectDeliveryMethodPrice {

	private boolean _available = true;
	private boolean _minimumReached = true;
	private double _minimumValue = 0;
	private double _price = 0;

	public ObjectDeliveryMethodPrice(){
		// Take-away keeps the defaults: available, minimum reached, minimum 0, price 0.
		if (SummaryController._deliveryMethodIsTakeAway){
			return;
		}
		// The minimum and price go by the cart less its discount, as in the summary.
		double discount = new ObjectAllDiscounts(ObjectTimeChoices.getTime(), false).getTotalDiscountValue();
		// Example: a cart of 25.00 with 5.00 discount asks for the delivery price at 20.00.
		DBResult delivery = DatabaseManager.getDeliveryPrice(new ObjectShoppingCart().getAllItemsPriceCalculatedForDelivery() - discount);
		// No row means the location has no delivery for the zip code.
		_available = delivery.getCount() > 0;
		_minimumReached = _available && delivery.getResultInt(0, "delivers") == 1;
		_minimumValue = delivery.getResultDouble(0, "minOrderPrice");
		// The price is only taken when the minimum is reached; otherwise it stays 0.
		_price = _minimumReached ? delivery.getResultDouble(0, "deliveryCost") : 0;
	}

	/**
	 * False when the selected location doesn't deliver to the user's zip code.
	 */
	public boolean isDeliveryAvailable(){
		return _available;
	}

	public boolean isMinimumReached(){
		return _minimumReached;
	}

	/**
	 * The order value from which the location delivers.
	 */
	public double getMinimumValue(){
		return _minimumValue;
	}

	public boolean isFree(){
		return _minimumReached && _price == 0;
	}

	/**
	 * 0 when delivery isn't possible.
	 */
	public double getDeliveryPrice(){
		return _price;
	}
}
