package nl.veldadex.kid_607.Objects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.Controllers.SummaryController;

/**
 * The discounts an order from the selected location gets (table DiscountPriceReduction, with its
 * days and hours in DiscountPriceReduction_ActiveOnDays): those without a code and those whose
 * code the user added in the summary, active at the order time, for the delivery method, with
 * the cart at or above their minimum order value. A discount is a percentage of the cart, an
 * amount, or a free product.
 */
public class ObjectAllDiscounts {

	/**
	 * The total discount of the last ObjectAllDiscounts made.
	 */
	public static double discountValue = 0;

	private double _totalDiscountValue = 0;
	private ArrayList<ObjectFreeProduct> _freeProducts = new ArrayList<ObjectFreeProduct>();

	/**
	 * @param orderTime "HH:MM" for an order at that time (tomorrow when it is earlier than now);
	 *                  anything else, as soon as possible for one, means now
	 */
	public ObjectAllDiscounts(String orderTime, boolean takeAway){
		Calendar moment = _orderMoment(orderTime);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(moment.getTime());
		String time = new SimpleDateFormat("HH:mm").format(moment.getTime());
		double cartValue = new ObjectShoppingCart().getAllItemsPrice();

		ArrayList<String> values = new ArrayList<String>();
		// The values must follow the order of the ? marks in the query: location, date twice, day
		// number, time twice, cart value, then the codes.
		values.add("" + ObjectLocation.getSelectedLocationId());
		values.add(date);
		values.add(date);
		values.add("" + moment.get(Calendar.DAY_OF_WEEK));
		values.add(time);
		values.add(time);
		values.add("" + cartValue);
		String codes = "";
		if (SummaryController.getDiscountCodesEncrypted() != null){
			for (String code : SummaryController.getDiscountCodesEncrypted()){
				// Each code adds ", ?". substring(2) then drops the leading ", ", so two codes
				// give IN (?, ?).
				codes += ", ?";
				values.add(code);
			}
		}

		// Day numbers run from 1 for Sunday, as Calendar's DAY_OF_WEEK; an empty date or time
		// leaves that side open.
		DBResult result = DatabaseManager.selectSQLiteQuery(
				"SELECT discount.discountType, discount.discountValue, discount.freeProductCode, discount.freeProductAmount, "
				+ "IFNULL(artikelen.omschrijving, discount.freeProductCode) AS freeProductName "
				+ "FROM DiscountPriceReduction AS discount "
				+ "JOIN DiscountPriceReduction_ActiveOnDays AS days ON days.discountId = discount.id "
				+ "LEFT JOIN artikelen ON artikelen.code = discount.freeProductCode "
				+ "WHERE discount.locationId = ? "
				+ "AND (IFNULL(discount.activeFrom, '') = '' OR discount.activeFrom <= ?) "
				+ "AND (IFNULL(discount.activeTill, '') = '' OR discount.activeTill >= ?) "
				+ "AND days.dagNummer = ? "
				+ "AND (IFNULL(days.timeStart, '') = '' OR SUBSTR(days.timeStart, 1, 5) <= ?) "
				+ "AND (IFNULL(days.timeEnd, '') = '' OR SUBSTR(days.timeEnd, 1, 5) >= ?) "
				+ "AND discount." + (takeAway ? "isActiveOnDeliveryMethodTakeAway" : "isActiveOnDeliveryMethodDelivery") + " = 1 "
				+ "AND discount.minOrderValue <= CAST(? AS REAL) "
				+ "AND (discount.code = ''" + (codes.length() > 0 ? " OR discount.code IN (" + codes.substring(2) + ")" : "") + ") "
				+ "GROUP BY discount.id ORDER BY discount.priority ASC, discount.id ASC",
				values.toArray(new String[values.size()]));

		double total = 0;
		for (int i = 0; i < result.getCount(); i++){
			// A discountType other than these three adds nothing.
			String type = result.getResult(i, "discountType");
			if (type.equals("percentage")){
				// Percentages apply to the full cart, not to what is left after other discounts:
				// 10 on a cart of 25.00 is always 2.50.
				total += cartValue * result.getResultDouble(i, "discountValue") / 100;
			} else if (type.equals("amount")){
				total += result.getResultDouble(i, "discountValue");
			} else if (type.equals("product")){
				// Free products are only listed; they add nothing to the total.
				_freeProducts.add(new ObjectFreeProduct(result.getResult(i, "freeProductName"), result.getResultInt(i, "freeProductAmount")));
			}
		}
		// The discount never exceeds the cart.
		_totalDiscountValue = Math.min(Math.round(total * 100) / 100.0, cartValue);
		discountValue = _totalDiscountValue;
	}

	private static Calendar _orderMoment(String orderTime){
		Calendar now = Calendar.getInstance();
		// Only H:MM or HH:MM is parsed. The range is not checked, so the lenient Calendar takes
		// 25:00 as 01:00 the next day.
		if (orderTime == null || !orderTime.matches("\\d{1,2}:\\d{2}")){
			return now;
		}
		Calendar moment = (Calendar) now.clone();
		String[] parts = orderTime.split(":");
		moment.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
		moment.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
		// Seconds are set to 59, so an order for the current minute is not before now and stays
		// today.
		moment.set(Calendar.SECOND, 59);
		// Example: at 22:00, an order for 21:30 falls tomorrow and one for 22:30 falls today.
		if (moment.before(now)){
			moment.add(Calendar.DAY_OF_MONTH, 1);
		}
		return moment;
	}

	/**
	 * The price reduction of the percentage and amount discounts together.
	 */
	public double getTotalDiscountValue(){
		return _totalDiscountValue;
	}

	public int getCountFreeProducts(){
		return _freeProducts.size();
	}

	public ObjectFreeProduct getFreeProductAtPosition(int position){
		return _freeProducts.get(position);
	}

	/**
	 * A product the order gets for free, and how many.
	 */
	public static class ObjectFreeProduct {

		private String _name;
		private int _amount;

		public ObjectFreeProduct(String name, int amount){
			_name = name;
			_amount = amount;
		}

		public String getFreeProductName(){
			return _name;
		}

		public int getAmount(){
			return _amount;
		}
	}
}
