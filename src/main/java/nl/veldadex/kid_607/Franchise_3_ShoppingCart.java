/*
 * Builds the cart screen, where the user changes product quantities and sees subtotal, discount,
 * delivery cost and total before moving on to the order parameters. onCreateView inflates the
 * layout, styles the header, background and submit button, then _initContent inflates one row per
 * cart product and wires its min, plus and delete buttons. Every button goes through
 * _changeProductQuantity, which updates _cart and either refreshes that row or rebuilds all rows,
 * and then redraws the four summary rows. _showDeliveryCost replaces the shared _deliveryPrice,
 * which _showTotalPrice and the submit checks then read, so it must run before them. A background
 * task waits, then scrolls to the submit button.
 */
package nl.veldadex.kid_607;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Controllers.SummaryController;
import nl.veldadex.kid_607.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_607.Objects.ObjectDeliveryMethodPrice;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectTimeChoices;
import nl.veldadex.kid_607.Objects.ObjectUserSettings;
import nl.veldadex.kid_607.Text.Text_Franchise_3_ShoppingCart;
import nl.veldadex.kid_607.UIInterface.ColorControl;
import nl.veldadex.kid_607.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_607.UIInterface.FranchiseHeaderAndFooter;

public class Franchise_3_ShoppingCart extends SherlockFragment
{
	public static double discountValue = 0.00;
	public static String discountCode = "";
	
	/**
	 * Root of the inflated layout; every findViewById in this class, including the delayed scroll
	 * task, searches under it.
	 */
	private View _fragmentView = null;
	/**
	 * Kept so _initContent can inflate fresh rows each time the cart is rebuilt after a delete.
	 */
	private LayoutInflater _inflater = null;
	/**
	 * Created on the first _initContent call and reloaded on later calls; row views refer to
	 * products by their index in it.
	 */
	ObjectShoppingCart _cart = null;
	/**
	 * Replaced on every _showDeliveryCost call, so it reflects the cart as last shown; null until
	 * _initContent has run once.
	 */
	ObjectDeliveryMethodPrice _deliveryPrice;
	ObjectUserSettings _user;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		_user = new ObjectUserSettings();
		_inflater = inflater;
		// attachToRoot is false because the fragment returns this view and its container attaches
		// it.
		_fragmentView = inflater.inflate(R.layout.franchise_3_shoppingcart, container, false);
		
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		
		_initMain();
		_initSubmitButton();
		// Runs last and fills _cart and _deliveryPrice, which the submit listener set up just
		// before reads when clicked.
		_initContent();
		
		(new _ScrollToButtonAsync()).execute();
		
		// Marks the third step of the order flow as active in the header progress bar.
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 3);
		
		return _fragmentView;
	}
    
    private void _initSubmitButton()
    {
    	Button b = (Button) _fragmentView.findViewById(R.id.Submit);
    	b.setText(Text_Franchise_3_ShoppingCart.buttonGoToOrderParams());
		b.setTextColor(ColorControl.getColor(
				this.getClass().getSimpleName(),
				"ButtonToOrderParams_TextColor",
				Color.BLACK,
				CustomGradientDrawable.class.getSimpleName(),
				"TextColor"));
		b.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Check the cart to order conditions
				if (_cart.getNumberOfAllProducts() == 0)
				{
					Helper.toastMessageLong(Text_Franchise_3_ShoppingCart.orderNotPossibleEmptyCart());
				}
				else if (! _deliveryPrice.isDeliveryAvailable())
				{
					Helper.toastMessageLong(Text_Franchise_3_ShoppingCart.titleDeliveryCostNoDeliveryForPostcode());
				}
				else if (! _deliveryPrice.isMinimumReached())
				{
					Helper.toastMessageLong(Text_Franchise_3_ShoppingCart.titleDeliveryCostMinimumNotReached(_deliveryPrice.getMinimumValue()));
				}
				else 
				{
					// Reached only when all three checks pass.
					VeldaDex.tranistionToNewView((new Franchise_3_OrderParams()), 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		});
		
		// Set the button style and set everything to the button
		CustomGradientDrawable gradientDrawable = new CustomGradientDrawable();
		// Stroke width, stroke colour, corner radius and background colour come from CMS keys
		// prefixed with the button name.
		gradientDrawable.setFromCMSSetting(
				this.getClass().getSimpleName(),
				"ButtonToOrderParams_StrokeWidth",
				"ButtonToOrderParams_StrokeColor",
				"ButtonToOrderParams_CornerRadius",
				"ButtonToOrderParams_BackgroundColor");
		b.setBackground(gradientDrawable.getShape());
    }
    
    private void _initMain()
    {
    	ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Main);
    	sv.setBackgroundColor(ColorControl.getColor(
				this.getClass().getSimpleName(),
				"MainBackground",
				Color.WHITE,
				"BackgroundColor"));
    	
    	TextView tv = (TextView) _fragmentView.findViewById(R.id.Title);
    	tv.setText(Text_Franchise_3_ShoppingCart.titleCartContent());
    	tv.setTextColor(ColorControl.getColor(
				this.getClass().getSimpleName(),
				"TextColor_OrderTitle",
				Color.BLACK,
				"TextColor"));
    }
    
    @SuppressLint("InflateParams")
	private void _initContent()
    {
    	// The first build creates the cart; later rebuilds reload it, so the rows match the cart
    	// after a deletion.
    	if (_cart == null) {
    		_cart = new ObjectShoppingCart();
    	} else {
    		_cart.reload();
    	}
    	
    	LinearLayout content = (LinearLayout) _fragmentView.findViewById(R.id.Content);
    	// Old rows are cleared first, so a rebuild does not append duplicate rows.
    	content.removeAllViews();
		
    	// Generate every cell to the screen
    	for (int i = 0; i < _cart.getNumberOfProducts(); i++)
    	{
    		final View productView = _inflater.inflate(R.layout.franchise_3_shoppingcart_single_entry, null);
    		// The row id is the product's cart index, and the click listeners read it back as the
    		// position; after a delete the indices shift, which is why the delete path rebuilds
    		// every row instead of removing one.
    		productView.setId(i);
    		
    		ObjectProductShoppingCart p = _cart.getProductAtPosition(i);
    		
    		// Name
    		TextView name = (TextView) productView.findViewById(R.id.Name);
    		name.setText(p.getName());
    		name.setTextColor(ColorControl.getColor(
    				this.getClass().getSimpleName(),
    				"TextColor_CartProductName",
    				Color.BLACK,
    				"TextColor"));
    		
    		// Extras name
    		if (p.getSupplementsSize() > 0)
    		{
    			// Each supplement becomes its own line with a trailing newline; two supplements
    			// named A and B give "+ A\n+ B\n".
    			String extrasText = "";
    			for (int j = 0; j < p.getSupplementsSize(); j++)
    	    	{
    				extrasText += "+ " + p.getSupplementObject(j).getName() + "\n";
    	    	}
    			
    			TextView extras = (TextView) productView.findViewById(R.id.Extras);
    			extras.setText(extrasText);
    			extras.setTextColor(ColorControl.getColor(
        				this.getClass().getSimpleName(),
        				"TextColor_CartExtrasName",
        				Color.BLACK,
        				"TextColor"));
    		}
    		
    		// Besides filling quantity and price, this also redraws the summary rows, so they are
    		// refreshed once per product and once more after the loop.
    		_showValues(productView, i);
    		
    		ImageView minButton = (ImageView) productView.findViewById(R.id.Min);
    		minButton.setOnClickListener(new View.OnClickListener() 
    		{
    			@Override
    			public void onClick(View v)
    			{
    				_changeProductQuantity(productView, productView.getId(), -1);
    			}
    		});
    		// Set the min image according to the user (customer)
    		Integer shoppingCartImageMin = R.drawable.franchise_3_shoppingcart_min;
    		// The first matching customer check picks the image; otherwise the default drawable is
    		// used. The plus and delete buttons below follow the same choice.
    		if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
    			shoppingCartImageMin = R.drawable.franchise_3_shoppingcart_min_nl220;
    		} else if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
    			shoppingCartImageMin = R.drawable.franchise_3_shoppingcart_min_nl316;
    		}
    		minButton.setImageResource(shoppingCartImageMin);
    		
    		ImageView plusButton = (ImageView) productView.findViewById(R.id.Plus);
    		plusButton.setOnClickListener(new View.OnClickListener() 
    		{
    			@Override
    			public void onClick(View v)
    			{
    				_changeProductQuantity(productView, productView.getId(), 1);
    			}
    		});
    		// Set the plus image according to the user (customer)
    		Integer shoppingCartImagePlus = R.drawable.franchise_3_shoppingcart_plus;
    		if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
    			shoppingCartImagePlus = R.drawable.franchise_3_shoppingcart_plus_nl220;
    		} else if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
    			shoppingCartImagePlus = R.drawable.franchise_3_shoppingcart_plus_nl316;
    		}
    		plusButton.setImageResource(shoppingCartImagePlus);
    		
    		ImageView deleteButton = (ImageView) productView.findViewById(R.id.Delete);
    		deleteButton.setOnClickListener(new View.OnClickListener() 
    		{
    			@Override
    			public void onClick(View v)
    			{
    				// The large negative change makes amount + change non-positive for any
    				// realistic amount, forcing the delete branch; an amount of 3 gives 3 -
    				// 999999, which is not above 0, so the product is removed.
    				_changeProductQuantity(productView, productView.getId(), -999999);
    			}
    		});
    		// Set the delete image according to the user (customer)
    		Integer shoppingCartImageDelete = R.drawable.franchise_3_shoppingcart_delete;
    		if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()) {
    			shoppingCartImageDelete = R.drawable.franchise_3_shoppingcart_delete_nl220;
    		} else if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
    			shoppingCartImageDelete = R.drawable.franchise_3_shoppingcart_delete_nl316;
    		}
    		deleteButton.setImageResource(shoppingCartImageDelete);
    		
    		content.addView(productView);
    	}
    	_showSubtotal();
    	_showDiscountValue();
    	_showDeliveryCost();
    	_showTotalPrice();
    }
    
    private void _showValues(View view, int position)
    {
    	ObjectProductShoppingCart p = _cart.getProductAtPosition(position);
    	
    	// Rows with an amount of zero or less are hidden rather than removed, so row ids stay
    	// aligned with cart positions.
    	if (p.getAmount() <= 0)
    	{
    		view.setVisibility(View.GONE);
    	}
    	else 
    	{
    		// Quantity
    		TextView quantity = (TextView) view.findViewById(R.id.Quantity);
    		quantity.setText(String.valueOf(p.getAmount()));
    		quantity.setTextColor(ColorControl.getColor(
    				this.getClass().getSimpleName(),
    				"TextColor_CartProductQuantity",
    				Color.BLACK,
    				"TextColor"));

    		// Price
    		TextView price = (TextView) view.findViewById(R.id.Price);
    		// The row price includes the product's supplements.
    		price.setText(Text_Franchise_3_ShoppingCart.priceWithCurrency(p.getCompletePriceWithExtras()));
    		price.setTextColor(ColorControl.getColor(
    				this.getClass().getSimpleName(),
    				"TextColor_CartProductPrice",
    				Color.BLACK,
    				"TextColor"));
    	}
    	
    	_showSubtotal();
    	_showDiscountValue();
    	_showDeliveryCost();
    	_showTotalPrice();
    }
    
    private void _changeProductQuantity(View view, int position, int change)
    {	
    	// Check if after the change the amount will be positive, if yes, alter the quantity
    	if (_cart.getProductAtPosition(position).getAmount() + change > 0)
    	{
    		_cart.changeProductAmount(_cart.getProductAtPosition(position), change);
    		_showValues(view, position);
    	}
    	else 
    	{
    		_cart.deleteProductOnPosition(position);
    		
    		// Rebuild the cart content
    		_initContent();
    	}
    	
    	// The summary is redrawn after either branch, so subtotal, discount, delivery and total
    	// always follow the latest cart.
    	_showSubtotal();
    	_showDiscountValue();
    	_showDeliveryCost();
    	_showTotalPrice();
    }
    
    private void _showSubtotal()
    {
    	// Name
		TextView nameView = (TextView) _fragmentView.findViewById(R.id.SubtotalName);
		nameView.setText(Text_Franchise_3_ShoppingCart.textSubtotalName());
		nameView.setTextColor(ColorControl.getColor(
				this.getClass().getSimpleName(),
				"TextColor_SubtotalName",
				Color.BLACK,
				"TextColor"));

		// Price
		TextView valueView = (TextView) _fragmentView.findViewById(R.id.SubtotalValue);
		valueView.setText(Text_Franchise_3_ShoppingCart.priceWithCurrency(_cart.getAllItemsPrice()));
		valueView.setTextColor(ColorControl.getColor(
				this.getClass().getSimpleName(),
				"TextColor_SubtotalValue",
				Color.BLACK,
				"TextColor"));
    }
    
    private void _showDeliveryCost()
    {
    	// A new instance on every call, so availability, minimum and price reflect the current
    	// cart; _showTotalPrice and the submit checks read this same instance.
    	_deliveryPrice = new ObjectDeliveryMethodPrice();
    	
    	LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.Delivery);
    	// Reset to visible first, because an earlier call may have hidden the row.
    	ll.setVisibility(View.VISIBLE);
    	
    	// If take away, do not show the delivery cost
    	if (SummaryController._deliveryMethodIsTakeAway) 
    	{
    		ll.setVisibility(View.GONE);
    	} 
    	else 
    	{
    		// Name
    		TextView nameView = (TextView) _fragmentView.findViewById(R.id.DeliveryName);
			nameView.setText(Text_Franchise_3_ShoppingCart.textDeliveryName());
			nameView.setTextColor(ColorControl.getColor(
					this.getClass().getSimpleName(),
					"TextColor_DeliveryName",
					Color.BLACK,
					"TextColor"));
			
			// Value
    		TextView value = (TextView) _fragmentView.findViewById(R.id.DeliveryValue);
    		value.setVisibility(View.VISIBLE);
    		String text;
    		
    		// Shows a toast when delivery turns out to be unavailable, not again while the value
    		// still shows "-".
    		if (! _deliveryPrice.isDeliveryAvailable())
        	{
    			// Compares with the text already on screen, so repeated refreshes while
    			// unavailable do not show the toast again.
    			if (! value.getText().toString().equals("-"))
    				Helper.toastMessageLong(Text_Franchise_3_ShoppingCart.titleDeliveryCostNoDeliveryForPostcode());
        		text = "-";
        	}
        	else if (! _deliveryPrice.isMinimumReached()) 
        	{
        		text = Text_Franchise_3_ShoppingCart.titleDeliveryCostMinimumNotReached(_deliveryPrice.getMinimumValue());
			}
        	else if (_deliveryPrice.isFree()) 
			{
				text = Text_Franchise_3_ShoppingCart.deliveryPriceFree();
			}
			else
			{
				text = Text_Franchise_3_ShoppingCart.priceWithCurrency(_deliveryPrice.getDeliveryPrice());
			}
			
        	// An empty text from the chosen branch hides the whole delivery row instead of showing
        	// a blank value.
        	if (text.length() == 0) {
        		ll.setVisibility(View.GONE);
        	} else {
        		// Price
        		value.setText(text);
        		value.setTextColor(ColorControl.getColor(
        				this.getClass().getSimpleName(),
        				"TextColor_DeliveryValue",
        				Color.BLACK,
        				"TextColor"));
        	}
    	} 
    }
    
    private void _showDiscountValue()
    {
    	LinearLayout ll = (LinearLayout) _fragmentView.findViewById(R.id.Discount);
    	ll.setVisibility(View.VISIBLE);
    	
    	// Constructing the discounts updates the shared discount value
    	new ObjectAllDiscounts(ObjectTimeChoices.getTime(), SummaryController._deliveryMethodIsTakeAway);
    	// Read from the static field that the constructor above has just set.
    	double discount = ObjectAllDiscounts.discountValue;
    	
    	// Only an exact zero hides the discount row; any other value, including a negative one, is
    	// shown.
    	if (discount == 0.00) {
    		ll.setVisibility(View.GONE);
    	} else {
    		// Name
    		TextView nameView = (TextView) _fragmentView.findViewById(R.id.DiscountName);
			nameView.setText(Text_Franchise_3_ShoppingCart.textDiscountName());
			nameView.setTextColor(ColorControl.getColor(
					this.getClass().getSimpleName(),
					"TextColor_DiscountName",
					Color.BLACK,
					"TextColor"));
			
			// Value
    		TextView value = (TextView) _fragmentView.findViewById(R.id.DiscountValue);
    		value.setText(Text_Franchise_3_ShoppingCart.priceWithCurrency(discount));
    		value.setTextColor(ColorControl.getColor(
    				this.getClass().getSimpleName(),
    				"TextColor_DiscountValue",
    				Color.BLACK,
    				"TextColor"));
    	}
    }
    
    private void _showTotalPrice()
    {
    	// Name
		TextView nameView = (TextView) _fragmentView.findViewById(R.id.TotalName);
		nameView.setText(Text_Franchise_3_ShoppingCart.textTotalName());
		nameView.setTextColor(ColorControl.getColor(
				this.getClass().getSimpleName(),
				"TextColor_TotalName",
				Color.BLACK,
				"TextColor"));
		
		// Value
		TextView valueView = (TextView) _fragmentView.findViewById(R.id.TotalValue);
		// Default text, kept unless delivery is available and the minimum is reached.
		String text = Text_Franchise_3_ShoppingCart.deliveryPriceToBeCalculated();
		
		if (_deliveryPrice.isDeliveryAvailable())
		{
			if (_deliveryPrice.isMinimumReached())
			{
				// The discount comes from the static value that _showDiscountValue set earlier in
				// the same refresh; items 20.00 plus delivery 2.50 minus discount 1.00 show 21.50.
				double total = _cart.getAllItemsPrice() + _deliveryPrice.getDeliveryPrice() - ObjectAllDiscounts.discountValue;
				text = Text_Franchise_3_ShoppingCart.priceWithCurrency(total);
			}
		}
		
		valueView.setText(text);
		valueView.setTextColor(ColorControl.getColor(
				this.getClass().getSimpleName(),
				"TextColor_TotalValue",
				Color.BLACK,
				"TextColor"));
    }
    
    /**
     * Sleeps on a background thread; onPostExecute then runs on the UI thread, where the scroll
     * view can be changed.
     */
    private class _ScrollToButtonAsync extends AsyncTask<Void, Void, Void>
    {
    	private static final int _SCROLL_DELAY_MS = 2000;
    	
		@Override
		public Void doInBackground(Void... params) 
		{
			// Wait 2 seconds
			try
			{
				// An interruption or any other throwable is ignored, and the scroll still happens
				// afterwards.
				Thread.sleep(_SCROLL_DELAY_MS);
			}
			catch (Throwable e)
			{
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void param)
		{
			Button b = (Button) _fragmentView.findViewById(R.id.Submit);
			ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Main);
			// Scrolls down by the button's y offset within its parent, rounded to whole pixels.
			sv.smoothScrollBy(0, Math.round(b.getY()));
		}
    }
}
