/*
 * Shows the products of one menu category as tappable rows and sends each tap either to a
 * supplements choice screen or straight into the shopping cart. onCreateView builds a
 * SubMenuController, inflates the layout, then fills the background, product list and bottom bar
 * in that order. Each row's view id packs a garnish flag and the row position, and both the click
 * handler and the arrow icon read them back. Per-customer checks in ObjectExceptionCustomers and
 * CMS records in ObjectSettingsCms override colours, icons, text sizes and widths. A map of
 * product codes that have garnish groups is loaded from SQLite on first use and cached in
 * _garnishes.
 */
package nl.veldadex.kid_607;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.HashMap;

import nl.veldadex.kid_607.Controllers.SubMenuController;
import nl.veldadex.kid_607.Objects.ObjectAllProductsInCategory;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectProduct;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Text.TextSubMenu;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;
import nl.veldadex.kid_607.UIInterface.ColorControl;
import nl.veldadex.kid_607.UIInterface.ImageViewLoader;

/**
 * Fragment for one category; the category code given to the constructor drives the controller, the
 * product list and the garnish query.
 */
public class SubMenu extends SherlockFragment
{
	private String _categoryCode;
	
	/**
	 * Created anew in each onCreateView and used for cart additions, product names and codes, and
	 * the category name by position.
	 */
	private SubMenuController _controller;
	
	private View _fragmentView;
	
	LayoutInflater _inflater;
	
	/**
	 * Holds the last "product added" toast so it can be hidden before the next one is shown,
	 * keeping rapid taps from stacking messages.
	 */
	Toast _toast = null;
	
	public SubMenu(String categoryCode)
	{
        _categoryCode = categoryCode;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_inflater = inflater;
		
		// The controller must exist before the rows and bottom bar are built, because both read
		// from it.
		_controller = new SubMenuController(_categoryCode);
		
		// An empty category requests a transition back to the previous view; the view below is
		// still inflated and returned.
		if (!_controller.hasProducts())
			_moveBackToMenus();
		
		// Marks the second tab as current and sets the slide animations used for later view
		// transitions.
		VeldaDex.setCurrentTabName(VeldaDex.TAB_NAMES[1]);
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
		_fragmentView = inflater.inflate(R.layout.sub_menu, container, false);
		_initMain();
		_initAllProductsScroll();
		_initBottomBar();
		
		// By this point _initAllProductsScroll has already filled _garnishes through
		// _hasSupplements, so the null check in _loadGarnishes finds the map set.
		new Thread()
		{
			@Override
			public void run()
			{
				_loadGarnishes();
			}
		}.run();
		
		return _fragmentView;
	}
	
	/**
	 * Several customers get a fixed or customer-specific background on the scroll view; all others
	 * keep the background from the layout.
	 */
	private void _initMain()
	{
		ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.SubMenu_Main);
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
			|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
			|| ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
			|| ObjectExceptionCustomers.is_Nl148_SushiPoint()
			|| ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress()
			|| ObjectExceptionCustomers.is_Nl183_Jolide())
			sv.setBackgroundColor(Color.BLACK);
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor());
	}
	
	
	
	
	/**
	 * The list container that rows, or two-row pairs in large menus, are appended to.
	 */
	private LinearLayout _content = null;
	
	// Two elements per row for large menus
	private void _initAllProductsScroll()
	{
		// Existing children are removed first, so a recreated view does not show rows twice.
		_content = (LinearLayout)_fragmentView.findViewById(R.id.SubMenu_AllProductsList);
		_content.removeAllViews();
		
		LinearLayout perRow2 = null;
		
		ObjectAllProductsInCategory allproducts = new ObjectAllProductsInCategory();
		allproducts.loadFromCategoryCode(_categoryCode);
		
		ObjectProduct productObject;
		
		// Resolved once before the loop and shared by every row; ColorControl is asked for the
		// "Background" colour of "SubMenu", with black as the fallback for black-UI customers and
		// white otherwise.
		int backgroundColor = ColorControl.getColor(getClass().getSimpleName(), "Background", ObjectExceptionCustomers.is_Nl_blackUI() ? Color.BLACK : Color.WHITE);
		
		for (int i = 0; i < allproducts.getProductCount(); i++)
		{
			productObject = allproducts.getProductAtPosition(i);
			
			// The first call here triggers the garnish query; later calls only do a map lookup.
			boolean hasGarnishes = _hasSupplements(productObject.getCode());
			
			int r = R.layout.submenu_products_listrow_single;
			
			if (ObjectExceptionCustomers.isLargeMenu())
				r = R.layout.submenu_products_listrow_single_large;
			
			// The large layout variant is used for large menus, which also pair rows two per line
			// further down.
			View productView = _inflater.inflate(r, null);
			// The id encodes whether the product has garnishes (>= 1000) and its position
			productView.setId((hasGarnishes ? 1 : 0) * 1000 + i);
			
			productView.setBackgroundColor(backgroundColor);
			
			// For this customer the row gets side padding and the price and follow-up block is
			// hidden.
			if (ObjectExceptionCustomers.is_Nl198_24uur_service())
			{
				RelativeLayout mainContainer = (RelativeLayout)productView.findViewById(R.id.productsView_MainContainer);
				mainContainer.setPadding(10, 0, 10, 0);
				
				LinearLayout PriceAndFollowUp = (LinearLayout)productView.findViewById(R.id.productsView_PriceAndFollowUp);
				PriceAndFollowUp.setVisibility(View.GONE);
			}
			
			_initProductName(productView, productObject.getName());
			_initProductDescription(productView, productObject.getDescription());
			_initProductPrice(productView, productObject.getSinglePrice());
			// Must run after setId above, because the arrow image reads the garnish flag from the
			// view id rather than from the argument.
			_initProductArrow(productView, _hasSupplements(productObject.getCode()));
			// The product id is passed as text only when an image URL exists; null tells
			// _initProductImage to skip loading.
			_initProductImage(productView, productObject.existImageUrl() ? productObject.getId() + "" : null);
			_initProductSeparator(productView);
			
			productView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The constructor paints the pressed colours immediately on the UI thread, and
					// start() lets the thread restore them after a short delay.
					new ClickChangeColor(v).start();
					boolean hasSupplements = v.getId() >= 1000;
					int pos = v.getId() % 1000;
					
					// Products with garnish groups open the choice screen; others are added to the
					// cart directly.
					if (hasSupplements)
						moveToSupplementsChoice(pos);
					else
					{
						// The position indexes the controller's product list, so its order has to
						// match the ObjectAllProductsInCategory order used to build the rows.
						_controller.addToShoppingCardProductAtPosition(pos);
						
						if (_toast != null)
							Helper.toastHide(_toast);
						
						_toast = Helper.toastMessageLong(TextSubMenu.messageProductAdded(_controller.getProductNameAtPosition(pos)));
					}
				}
			});
			
			
			// Without braces, the inner else binds to the perRow2 check and the outer else to the
			// large-menu check. Rows fill the left slot of a new pair, then the right slot, and a
			// pair is added only when complete. Example: 5 products give pairs (0,1) and (2,3),
			// and product 4 is left pending.
			if (ObjectExceptionCustomers.isLargeMenu())
                if (perRow2 == null)
				{
					perRow2 = (LinearLayout)_inflater.inflate(R.layout.menu_2_per_row, null);
					LinearLayout left = (LinearLayout)perRow2.findViewById(R.id.menu_row_left);
					left.addView(productView);
				}
				else
				{
					LinearLayout right = (LinearLayout)perRow2.findViewById(R.id.menu_row_right);
					right.addView(productView);
					
					_content.addView(perRow2);
					perRow2 = null;
				}
			else
				_content.addView(productView);
		}
		
		// With an odd count the final pair has only a left item; its right separator is hidden and
		// it is added here so the last product is not dropped.
		if (perRow2 != null)
		{
			View rightSeparator = perRow2.findViewById(R.id.menu_separator_right);
			rightSeparator.setVisibility(View.GONE);
			_content.addView(perRow2);
		}
	}
	
	private void _initProductPrice(View productView, double price)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productPrice);
		// The price is formatted with its currency by TextSubMenu; the CMS record, when present,
		// gives the text size in its first double value.
		_showTextInTextView(tv, TextSubMenu.priceWithCurrency(price));
		
		// Change size of text if this is required
		if (ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productPrice"))
			tv.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "productsView_productPrice"));
		
		_initProductPriceColor(productView, false);
	}
	
	/**
	 * pressed selects the colour shown during a tap; ClickChangeColor calls this with true and
	 * then false. Customers not listed keep the layout's text colour.
	 */
	private void _initProductPriceColor(View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productPrice);
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
				|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
				|| ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
				|| ObjectExceptionCustomers.is_Nl148_SushiPoint())
			tv.setTextColor(Color.WHITE);
		else if (ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
			tv.setTextColor(pressed ? Color.BLACK : Color.WHITE);
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			tv.setTextColor(Color.parseColor("#ffcc33"));
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
	}
	
	/**
	 * Same pattern as the price: empty text hides the view, and an optional CMS record sets the
	 * size.
	 */
	private void _initProductDescription(View productView, String description)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productDescription);
		_showTextInTextView(tv, description);
		
		// Change size of text if this is required
		if (ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productDescription"))
			tv.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "productsView_productDescription"));
		
		_initProductDescriptionColor(productView, false);
	}
	
	/**
	 * Uses the same customer table as the price colour, so the name, description and price change
	 * colour together during a tap.
	 */
	private void _initProductDescriptionColor(View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productDescription);
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
				|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
				|| ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
				|| ObjectExceptionCustomers.is_Nl148_SushiPoint())
			tv.setTextColor(Color.WHITE);
		else if (ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
			tv.setTextColor(pressed ? Color.BLACK : Color.WHITE);
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			tv.setTextColor(Color.parseColor("#ffcc33"));
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
	}
	
	private void _initProductName(View productView, String name)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productName);
		_showTextInTextView(tv, name);
		
		// Change size of text if this is required
		if (ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productName"))
			tv.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "productsView_productName"));
		
		_initProductNameColor(productView, false);
	}
	
	/**
	 * For the Nl188 customer, index 1 of mainColor is used while pressed and index 0 otherwise,
	 * the reverse of the background choice in ClickChangeColor, so the text contrasts with the
	 * row.
	 */
	private void _initProductNameColor(View productView, boolean pressed)
	{
		TextView tv = (TextView)productView.findViewById(R.id.productsView_productName);
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
				|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
				|| ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
				|| ObjectExceptionCustomers.is_Nl148_SushiPoint())
			tv.setTextColor(Color.WHITE);
		else if (ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
			tv.setTextColor(pressed ? Color.BLACK : Color.WHITE);
		else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			tv.setTextColor(Color.parseColor("#ffcc33"));
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			tv.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
		else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
	}
	
	/**
	 * Always draws the unpressed image; the garnish flag comes from the view id inside
	 * _initProductArrowImage.
	 */
	private void _initProductArrow(View productView, boolean hasGarnishes)
	{
		_initProductArrowImage(productView, false);
	}
	
	private void _initProductArrowImage(View productView, boolean pressed)
	{
		ImageView iv = (ImageView)productView.findViewById(R.id.productsView_productArrow);
		boolean hasGarnishes = productView.getId() >= 1000;
		// True only when a CMS record exists and its boolean is false; with no record the arrow is
		// shown.
		boolean notUsed = ObjectSettingsCms.existRecord(getClass().getSimpleName(), "ArrowFollowUpUsed") && !ObjectSettingsCms.getValue1Booelan(getClass().getSimpleName(), "ArrowFollowUpUsed");
		
		// Branches are checked in order and the first match wins, so a customer in the first group
		// never reaches the notUsed branch further down.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
				|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
				|| ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()
				|| ObjectExceptionCustomers.is_Nl148_SushiPoint())
		{
			if (hasGarnishes)
				iv.setImageResource(R.drawable.menu_item_next_black);
			else
				iv.setImageResource(R.drawable.menu_item_add_black);
			
			// A nested check inside the first group that replaces the black icons just set with
			// customer-specific ones.
			if (ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
			{
				if (hasGarnishes)
					iv.setImageResource(R.drawable.menu_item_next_nl566);
				else
					iv.setImageResource(R.drawable.menu_item_add_nl566);
			}
		}
		else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			if (hasGarnishes)
				iv.setImageResource(R.drawable.menu_item_next_nl69);
			else
				iv.setImageResource(R.drawable.menu_item_add_nl69);
			// The arrow gets a coloured background and 10 px padding on all sides, on top of the
			// icon.
			iv.setBackgroundResource(R.color.Nl69_SushiKingsBlue);
			iv.setPadding(10, 10, 10, 10);
		}
		else if (ObjectExceptionCustomers.is_Nl138_Chef_India())
			iv.setImageResource(R.drawable.menu_item_add_nl138);
		else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious())
			iv.setImageResource(R.drawable.menu_item_add_nl74);
		else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()
				|| ObjectExceptionCustomers.is_Nl183_Jolide())
			iv.setImageResource(R.drawable.empty_1px);
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
		{
			if (pressed)
				iv.setImageResource(R.drawable.shopping_cart_edit_nl188_pressed);
			else
				iv.setImageResource(R.drawable.shopping_cart_edit_nl188);
		}
		else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland())
			iv.setImageResource(R.drawable.menu_item_add_nl195);
        else if (ObjectExceptionCustomers.is_Nl274_CentralKitchen())
            iv.setImageResource(R.drawable.menu_item_add_nl274);
        else if(ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano())
			iv.setImageResource(R.drawable.menu_item_add_nl363);
		else if (ObjectExceptionCustomers.is_Nl492_AlanEnPims() || notUsed)
		{
			iv.setImageResource(R.drawable.empty_1px);
			iv.setMaxWidth(1); // Shrink the arrow to a single pixel
		}
		else
		{
			// Default case: a "next" icon when the product leads to a supplements choice, an "add"
			// icon when a tap adds it straight to the cart.
			if (hasGarnishes)
				iv.setImageResource(R.drawable.menu_item_next);
			else
				iv.setImageResource(R.drawable.menu_item_add);
		}
	}
	
	private void _initProductImage(View productView, String productId)
	{
		// An optional CMS width in pixels for the price and image column, applied whether or not
		// the product has an image.
		if (ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productPriceAndImages_width"))
		{
			LinearLayout ll = (LinearLayout)productView.findViewById(R.id.productsView_productPriceAndImages);
			ViewGroup.LayoutParams params = ll.getLayoutParams();
			params.width = ObjectSettingsCms.getValue1Int(getClass().getSimpleName(), "productsView_productPriceAndImages_width");
			ll.setLayoutParams(params);
		}
		
		ImageView iv = (ImageView)productView.findViewById(R.id.productsView_productImage);
		// This customer always shows a placeholder image, which the loader below may later replace
		// when an image URL exists.
		if (ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			iv.setImageResource(R.drawable.menu_no_image_nl183);
			iv.setVisibility(View.VISIBLE);
		}
		
		// A null id means the product has no image URL, so no loader is started and the size
		// setting is not applied.
		if (productId != null)
		{
			if (ObjectSettingsCms.existRecord(getClass().getSimpleName(), "productsView_productImage_width"))
			{
				ViewGroup.LayoutParams params = iv.getLayoutParams();
				params.width = ObjectSettingsCms.getValue1Int(getClass().getSimpleName(), "productsView_productImage_width");
				iv.setLayoutParams(params);
			}
			// Loads asynchronously into this row's ImageView, using "PRODUCT" and the product id
			// as its arguments.
			new ImageViewLoader(iv).execute("PRODUCT", productId);
		}
	}
	
	private void _initProductSeparator(View productView)
	{
		_initProductSeparatorColor(productView, false);
	}
	
	/**
	 * Only the Nl188 customer colours the separator, switching between its two main colours when
	 * pressed.
	 */
	private void _initProductSeparatorColor(View productView, boolean pressed)
	{
		View v = productView.findViewById(R.id.productsView_separator);
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			v.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
	}
	
	private void _showTextInTextView(TextView tv, String text)
	{
		// Empty text hides the view entirely, so an absent description takes up no space in the
		// row.
		if (text.length() == 0)
			tv.setVisibility(View.GONE);
		else
			tv.setText(text);
	}
	
	
	
	
    private void _initBottomBar()
    {
    	// Sets up the bar layout first, because setLogo, setName and the back button all work on
    	// the views it prepares.
    	BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.SubMenuBottomBarText);
    	
    	// First try to put a logo in the BottomBar, if that doesn't exist then use a name instead
    	if (!BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity()))
    		BottomBarControl.setName(_fragmentView, R.id.SubMenuBottomBarText, _controller.getCategoryName());
    	
        // A back button only makes sense when there is more than one article group to return to;
        // otherwise the close icon is removed.
        if (DatabaseManager.getArtikelGroepen().getCount() > 1)
        	BottomBarControl.activateBackButton(R.id.SubMenuBottomBarClose, _fragmentView, getActivity());
        else
            ((ImageView)_fragmentView.findViewById(R.id.SubMenuBottomBarClose)).setVisibility(View.GONE);
        
        // Runs last so its customer-specific background and name or logo override the generic
        // setup above.
        _initBottomBarBackground();
    }
    
    private void _initBottomBarBackground()
    {
    	RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
    	if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
    	{
    		rl.setBackgroundColor(Color.WHITE);
    		BottomBarControl.setName(_fragmentView, R.id.Menu_BottomBar_Name, TextUnsorted.Menu_BottomBar());
    	}
    	else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
    	{
    		rl.setBackgroundColor(Color.WHITE);
			// The logo is set again after the background becomes white.
			BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
    	}
    }
	
	
	
	
	/**
	 * Passes the product's code and name at this position to a new SupplementsChoiceView and
	 * transitions to it using the same slide animations.
	 */
	private void moveToSupplementsChoice(int position)
	{
		VeldaDex.tranistionToNewView(
				new SupplementsChoiceView(_controller.getProductCodeAtPosition(position),
						_controller.getProductNameAtPosition(position)), 1,
				getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	
	private void _moveBackToMenus()
	{
		VeldaDex.tranistionToPreviousView(1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	
	/**
	 * Gives a tapped row brief press feedback: the constructor sets the pressed look on the
	 * calling thread, and run() restores it after CLICK_DURATION_MS.
	 */
	public class ClickChangeColor extends Thread
	{
		static final int CLICK_DURATION_MS = 100;
		private View _view = null;
		
		public ClickChangeColor(View view)
		{
			_view = view;
			// Called from onClick, so this first colour change already happens on the UI thread.
			_changeColor(true);
		}
		
		@Override
		public void run()
		{
			// The sleep runs on this background thread, which keeps the UI responsive during the
			// 100 ms flash.
			try { Thread.sleep(CLICK_DURATION_MS); }
			catch (Exception ex){}
			
			// View changes must happen on the UI thread, so the reset is posted back. A fragment
			// detached before the sleep ends has no view to reset.
			Activity activity = getActivity();
			if (activity != null)
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					_changeColor(false);
				}
			});
		}
		
		private void _changeColor(boolean pressed)
		{
			// Each customer branch sets both the pressed and the released look; when no branch
			// matches, the ColorControl colours at the end are used.
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint())
			{
				if (pressed)
				{
					_view.setBackgroundColor(Color.parseColor("#ff3f3f"));
					if (ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp())
						_view.setBackgroundColor(Color.parseColor("#c1d635"));
				}
				else
				{
					_view.setBackgroundColor(Color.BLACK);
				}
			}
			else if (ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				if (pressed)
					_view.setBackgroundResource(R.color.Nl69_SushiKingsBlue);
				else
					_view.setBackgroundColor(Color.WHITE);
			}
			else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939()
						|| ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
				_view.setBackgroundColor(pressed ? Color.RED : Color.BLACK);
			else if (ObjectExceptionCustomers.is_Nl175_SushiWestland())
			{
				if (pressed)
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
				else
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
			}
			else if (ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())
			{
				_view.setBackgroundColor(pressed ? Color.WHITE : Color.BLACK);
				// For customers whose row turns light when pressed, the texts and arrow are
				// recoloured too so they stay readable against it.
				_initProductNameColor(_view, pressed);
				_initProductDescriptionColor(_view, pressed);
				_initProductPriceColor(_view, pressed);
				_initProductArrowImage(_view, pressed);
			}
			else if (ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				if (pressed)
					_view.setBackgroundResource(R.color.Nl183_JolideOrange);
				else
					_view.setBackgroundColor(Color.BLACK);
			}
			else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				_view.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed ? 0 : 1));
				_initProductNameColor(_view, pressed);
				_initProductDescriptionColor(_view, pressed);
				_initProductPriceColor(_view, pressed);
				_initProductArrowImage(_view, pressed);
			}
			else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			{
				if (pressed)
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor3());
				else
					_view.setBackgroundColor(ObjectExceptionCustomers.mainColor());
			}
			else
			if (pressed)
			{
				// The pressed fallback reads "Background_Pressed" for "SubMenu"; the released
				// fallback reads "Background" with white as its default.
				int pressedColor = ColorControl.getColor("SubMenu", "Background_Pressed", Color.parseColor("#cfe4f5"));
				_view.setBackgroundColor(pressedColor);
			}
			else
			{
				int unpressedColor = ColorControl.getColor("SubMenu", "Background", Color.WHITE);
				_view.setBackgroundColor(unpressedColor);
			}
		}
	}

	

	/**
	 * Builds a map from product code to its number of garnish group rows for this category; only
	 * key presence is read in this class. It runs just while _garnishes is null, so the query
	 * happens once per fragment instance.
	 */
	private void _loadGarnishes()
	{
		if (_garnishes == null)
		{
			HashMap<String, Integer> garnishes = new HashMap<String, Integer>();
			
			// Double quotes inside the quoted category code are escaped by doubling them
			String query = "SELECT garnishgroepenVoorArtikelen.artikel AS code,\n" +
					"       COUNT(garnishgroepenVoorArtikelen.artikel) AS quantity\n" +
					"FROM garnishgroepenVoorArtikelen\n" +
					"     JOIN artikelen\n" +
					"          ON garnishgroepenVoorArtikelen.artikel = artikelen.code\n" +
					"WHERE artikelgroep = \"" + String.valueOf(_categoryCode).replace("\"", "\"\"") + "\"\n" +
					"GROUP BY artikel\n" +
					"ORDER BY artikel ASC";
			
			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
			
			String code;
			int quantity;
			
			for (int i = 0; i < result.getCount(); i++)
			{
				code = result.getResult(i, "code");
				quantity = result.getResultInt(i, "quantity");
				
				garnishes.put(code, quantity);
			}
			
			// The field is set only after the loop ends, so a partly filled map is never visible
			// through _garnishes.
			_garnishes = garnishes;
		}
	}
	
	/**
	 * Null until the first _loadGarnishes call; afterwards it holds one entry per product in this
	 * category that has at least one garnish group.
	 */
	HashMap<String, Integer> _garnishes = null;
	
	/**
	 * True when the product code has any garnish group row. The map is loaded lazily on the first
	 * call, so this can be called before anything else has loaded it.
	 */
	private boolean _hasSupplements(String productCode)
	{
		_loadGarnishes();
		
		return _garnishes.containsKey(productCode);
	}
}
