/*
 * Builds the menu tab, which is both a fragment and the action bar's tab listener. onCreateView
 * takes one of two paths. For one exception customer it renders a flat list of products for the
 * selected location. Otherwise it builds a favorites button, a bottom bar and a list of category
 * rows loaded from the current location, styled per customer through ObjectExceptionCustomers
 * checks and ObjectSettingsCms records keyed by this class's simple name. Tapping a row opens a
 * SubMenu through VeldaDex.tranistionToNewView. When exactly one category exists,
 * _initCategoriesList stores its code and onViewCreated then jumps straight to that category's
 * SubMenu.
 */
package nl.veldadex.kid_607;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Objects.ObjectAllCategories;
import nl.veldadex.kid_607.Objects.ObjectCategory;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Text.TextGeneral;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;
import nl.veldadex.kid_607.UIInterface.ImageViewLoader;

public class MenuTab extends SherlockFragment implements ActionBar.TabListener {

  /**
   * Static, so every MenuTab instance shares the same tab name. It keys
   * FragmentStack.customBackStack in onTabUnselected and is reported to VeldaDex whenever the tab
   * is shown or selected.
   */
  private static String _tabName = VeldaDex.TAB_NAMES[1];

  /**
   * Set only by _initCategoriesList when the location has exactly one category; a non-null value
   * makes onViewCreated skip the list and open that category's sub menu.
   */
  private String _singleCategoryCode = null;

  /**
   * Root view inflated in onCreateView; every init helper looks up its child views here, so it
   * must be assigned before any of them runs.
   */
  private View _fragmentView;
  private Button _buttonFavorites;
  /**
   * Kept from onCreateView so the list builders can inflate row layouts later in the same call.
   */
  private LayoutInflater _inflater;

  /**
   * CallBack which initializes the content for the Menu.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    VeldaDex.setCurrentTabName(_tabName);

    _inflater = inflater;

    View view;
    // The exception-customer branch skips the location check, the favorites button, the category
    // list and the bottom bar, and shows only the flat product list.
    if(ObjectExceptionCustomers.is_Nl149_Shabu_2go()) {
      getActivity().setContentView(R.layout.menu_tab);
      _fragmentView = inflater.inflate(R.layout.menu_tab_nl149, container, false);
      _init_NL149_Shabu2Go();

      view = _fragmentView;
    }
    else {
      // Runs before any view is built; with no location selected it switches to the first tab, and
      // the rest of this branch still inflates the menu.
      _locationNotChosenForMultipleLocations();
      VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      //set this MenuTab view
      getActivity().setContentView(R.layout.menu_tab);
      _fragmentView = inflater.inflate(R.layout.menu_tab, container, false);
      
      //Initialize main view colors and texts.
      _initMain();
      intializeTextInViews(_fragmentView);
      
      _buttonFavorites = (Button) _fragmentView.findViewById(R.id.buttonMenuFavorites);
      // An empty favorites query hides the button. The click handler re-checks the count because
      // favorites can change while the view is shown.
      if(DatabaseManager.getArtikelen("").getCount() == 0) 
        _buttonFavorites.setVisibility(View.GONE);
      else
        _buttonFavorites.setVisibility(View.VISIBLE);
      _buttonFavorites.setOnClickListener(new OnClickListener() {          
        @Override
        public void onClick(View v) {
          if(DatabaseManager.getArtikelen("").getCount() > 0) {
            moveToSubMenu("");
          }
          else
            Helper.toastMessageLong(TextUnsorted.MenuNoFavoritesAdded());  
        }
      });
      
      // Must follow the favorites setup and precede onViewCreated, because it may set
      // _singleCategoryCode, which onViewCreated reads.
      _initCategoriesList();

      //bottombar initialization
      _initBottomBar();
      
      FragmentStack.inMemory();
      
      view =  _fragmentView;
    }

    return view;
  }

  private void _init_NL149_Shabu2Go() {
    // The location id is concatenated into the SQL. Rows come back grouped by category order and,
    // within a category, by product order, so the list keeps the menu sequence.
    String sql = "SELECT artikelen.code AS code,\n" +
                 "       artikelen.afbeelding AS image,\n" +
                 "       artikelen.omschrijving AS name,\n" +
                 "       artikelen.langOmschrijving AS description,\n" +
                 "       artikelen.prijs AS price,\n" +
                 "       artikelgroepen.omschrijving AS categoryName\n" +
                 "FROM artikelen JOIN artikelgroepen\n" + 
                 "               ON artikelen.artikelgroep = artikelgroepen.code\n" +
                 "WHERE artikelgroepen.vID = "+ObjectLocation.getSelectedLocationId()+"\n" +
                 "ORDER BY artikelgroepen.volgorde ASC,\n" +
                 "         artikelen.volgorde ASC";
  
    DBResult result = DatabaseManager.SELECTSQLiteQuery(sql);

    LinearLayout menuList = (LinearLayout)_fragmentView.findViewById(R.id.Menu_List);
    
    // One product row per result row; the article code is stored as the view tag, so a tap can
    // show which product was hit without another query.
    for(int i=0; i<result.getCount();i++) {
      View productView = _inflater.inflate(R.layout.nl149_menu_product_single, null);
      productView.setTag(result.getResult(i, "code"));
      
      TextView tv = (TextView)productView.findViewById(R.id.ProductName);
      tv.setText(result.getResult(i, "name"));
      tv = (TextView)productView.findViewById(R.id.ProductDescription);
      tv.setText(result.getResult(i, "description"));
      tv = (TextView)productView.findViewById(R.id.ProductPrice);
      tv.setText(TextGeneral.priceWithCurrency(result.getResult(i, "price")));
      
      productView.setOnClickListener(new OnClickListener() {        
        @Override
        public void onClick(View v) {
          Helper.toastMessageLong("Add "+v.getTag());
        }
      });
      menuList.addView(productView);
    }    
  }

  //initialize bottombar (including logo)
  private void _initBottomBar() {
    // Generic bottom bar layout and name come first. The customer branches below only override the
    // background (and one also the name), and the logo is set last on every path.
    BottomBarControl.initLayout(_fragmentView,R.id.BottomBar,R.id.Menu_BottomBar_Name);
    
    RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);    
    
    if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
        ObjectExceptionCustomers.is_Nl148_SushiPoint())
      rl.setBackgroundColor(Color.BLACK);
    else if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
      rl.setBackgroundColor(Color.WHITE);
      BottomBarControl.setName(_fragmentView, R.id.Menu_BottomBar_Name,TextUnsorted.Menu_BottomBar());
    }
    else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
      rl.setBackgroundColor(Color.WHITE);
    }
    
    BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar),getSherlockActivity());
  }
  
  /**
   * When only one category is available, moves directly to its sub menu.
   */
  @Override
  public void onViewCreated (View view, Bundle savedInstanceState) {     
    super.onViewCreated(view, savedInstanceState);
    
    // _singleCategoryCode is filled during onCreateView, so by this point it already reflects the
    // loaded categories. The jump runs on a separate thread, which posts the transition back to
    // the UI thread.
    if(_singleCategoryCode != null) {
      new _PickSingleAvailableCategory().start();
    }
  }
   
  /**
   * (Re-)initialize the categories list essentially from scratch (used on creation and refresh).
   */
  private void _initCategoriesList() {    
    // Clearing the container first makes repeated calls rebuild the list instead of appending
    // duplicate rows.
    _content = (LinearLayout)_fragmentView.findViewById(R.id.Menu_CategoriesList);
    _content.removeAllViews();//remove all views from categories list

    // Separate 2 categories per row in the category list for large menus: 
    // every left one leaves the perRow2 variable filled with the left category,
    // every right one adds the row with the left and right category and sets the 
    // perRow2 variable to null again.
    LinearLayout perRow2 = null;

    //retrieve all categories
    ObjectAllCategories allCategories = new ObjectAllCategories();    
    allCategories.loadFromCurrentLocation();

    // With exactly one category no rows are built at all; only its code is remembered for
    // onViewCreated. Zero categories yields an empty list.
    if(allCategories.getCategoryCount() == 1)
      _singleCategoryCode = allCategories.getCategoryAtPosition(0).getCode();     
    else {
      //create view of each category
      for(int i=0; i<allCategories.getCategoryCount(); i++) {

        int r = R.layout.menu_categories_listrow_single;
        if(ObjectExceptionCustomers.isLargeMenu())
          r = R.layout.menu_categories_listrow_single_large;         

        View categoryView = _inflater.inflate(r, null);
        // Ids count down, so the last category gets id 0. For example, with 3 categories the ids
        // are 2, 1 and 0, and _initCategorySeparatorLine hides the separator only on the last row.
        categoryView.setId(allCategories.getCategoryCount()-i-1);

        final ObjectCategory categoryObject = allCategories.getCategoryAtPosition(i);    
        
        // Each helper configures one part of the row with its unpressed look; ClickChangeColor
        // later calls the colour helpers again with pressed set to true and then false.
        _initCategoryBackground(categoryView, false);
        _initCategoryName(categoryView,categoryObject.getName());
        _initCategoryDescription(categoryView,categoryObject.getDescription());
        _initCategoryThumbnail(categoryView,categoryObject.existImageUrl(),
            categoryObject.getId()+"");
        _initCategoryArrowFollowUp(categoryView);
        _initCategorySeparatorLine(categoryView, false);          

        //set action listener        
        categoryView.setOnClickListener(new OnClickListener() {          
          @Override
          public void onClick(View v) {
            // The pressed colour is applied in the ClickChangeColor constructor, on this click
            // thread, before the sub menu transition starts.
            new ClickChangeColor(v).start();
            moveToSubMenu(categoryObject.getCode());
          }
        });

        //For large menu, put two categories in each row
        if(ObjectExceptionCustomers.isLargeMenu()) {
          // Rows alternate left and right. With 5 categories, rows are (1,2), (3,4) and then 5
          // alone, which the block after the loop adds.
          if(perRow2 == null) {           
            //put in left category
            perRow2 = (LinearLayout)_inflater.inflate(R.layout.menu_2_per_row, null);
            LinearLayout left = (LinearLayout)perRow2.findViewById(R.id.menu_row_left);
            left.addView(categoryView);
          }
          else { //add right category
            LinearLayout right = (LinearLayout)perRow2.findViewById(R.id.menu_row_right);
            right.addView(categoryView);
            _content.addView(perRow2);            
            perRow2 = null;
          }
        }
        else
          _content.addView(categoryView);
      }
      
      //correct last row when size not equal to 2
      if(perRow2!= null) {
        // A half-filled last row hides its right separator, since no category sits on the right.
        perRow2.findViewById(R.id.menu_separator_right).setVisibility(View.GONE);
        _content.addView(perRow2);
      }

    }
  }

    
  
  private void _initCategorySeparatorLine(View categoryView, boolean pressed)
  {
    View separator = categoryView.findViewById(R.id.menu_separator);
    // Only the row with id 0 (the last category) loses its separator; the exception-customer
    // branch recolours the others. The pressed flag does not affect the result.
    if(categoryView.getId()==0)
      separator.setVisibility(View.INVISIBLE);
    else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
      separator.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
    }      
  }
  
  private void _initCategoryBackground(View categoryView, boolean pressed) {
	  // When no customer branch matches, the background from the row layout stays; only some
	  // branches vary with the pressed flag.
	  if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
	     ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
	     ObjectExceptionCustomers.is_Nl148_SushiPoint() ||
	     ObjectExceptionCustomers.is_Nl183_Jolide())
	      categoryView.setBackgroundColor(Color.BLACK);
	  else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939()) {
        categoryView.setBackgroundColor(pressed ? Color.RED : Color.BLACK);
	  }
	  else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress()) {
        categoryView.setBackgroundColor(pressed ? Color.WHITE : Color.BLACK);	    
	  }
	  else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
	  	categoryView.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed? 0 : 1));
	  else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
	  	categoryView.setBackgroundColor(pressed ? ObjectExceptionCustomers.mainColor3() : ObjectExceptionCustomers.mainColor());
  }
  
  private void _initCategoryArrowFollowUp(View categoryView) {
    ImageView arrowImage = (ImageView)categoryView.findViewById(R.id.menu_arrowToRight);
    // True only when a CMS record for this class exists and its boolean value is false; a missing
    // record leaves the arrow as it is unless a customer check matches.
    boolean modifyVisibility = 
      ObjectSettingsCms.existRecord(getClass().getSimpleName(), "ArrowFollowUpUsed") &&
      !ObjectSettingsCms.getValue1Booelan(getClass().getSimpleName(), "ArrowFollowUpUsed");
    
    if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
       ObjectExceptionCustomers.is_Nl69_SushiKings() ||
       ObjectExceptionCustomers.is_Nl74_Piramide() ||
       ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
       ObjectExceptionCustomers.is_Nl138_Chef_India() ||
       ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
       ObjectExceptionCustomers.is_Nl148_SushiPoint() ||
       ObjectExceptionCustomers.is_Nl175_SushiWestland() ||
       ObjectExceptionCustomers.is_Nl183_Jolide() ||
       ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ||
       ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ||
       ObjectExceptionCustomers.is_Nl230_Chocolicious() ||
       ObjectExceptionCustomers.is_Nl274_CentralKitchen() ||
       ObjectExceptionCustomers.is_Nl337_PizzaAversa() ||
       ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() ||
       ObjectExceptionCustomers.is_Nl492_AlanEnPims() ||
       modifyVisibility) {
      // The arrow is swapped for a 1-pixel empty drawable rather than hidden, so the row layout
      // keeps its structure.
      arrowImage.setImageResource(R.drawable.empty_1px);
    }
  }
  
  private void _initCategoryThumbnail(View categoryView, boolean imageExists, String categoryId) {
    ImageView image = (ImageView)categoryView.findViewById(R.id.menu_categoryImage);    

    if(imageExists) {
      image.setVisibility(View.VISIBLE);
      // A CMS width record overrides the thumbnail width from the layout before the image loads.
      if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "menu_categoryImage_width")) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = ObjectSettingsCms.getValue1Int(getClass().getSimpleName(), "menu_categoryImage_width");
        image.setLayoutParams(params);
      }
      // Loads the category image asynchronously by type and id, so the row is shown before the
      // picture arrives.
      new ImageViewLoader(image).execute(new String[] {"CATEGORY", categoryId});
    }
    else  {
      // Without an image, two customers show a placeholder drawable, one keeps the space empty but
      // reserved (INVISIBLE), and all others shrink the slot to 1 pixel.
      if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.menu_no_image_nl175);
      }
      else if(ObjectExceptionCustomers.is_Nl183_Jolide()) {
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.menu_no_image_nl183);
      }
      else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
        image.setVisibility(View.INVISIBLE);
      }
      else {
        //shrink thumbnail space, otherwise place of thumbnail would still take up space
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = 1;
        image.setLayoutParams(lp);
      }
    }
  }
  
  private void _initCategoryName(View categoryView, String name) {
    TextView nameTV = (TextView)categoryView.findViewById(R.id.menu_categoryName);
    nameTV.setText(name);
    if(ObjectExceptionCustomers.is_Nl69_SushiKings())
      nameTV.setTextSize(26);
    // Applied after the fixed size above, so a CMS size record wins over the customer-specific 26.
    if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "menu_categoryName")) {
      nameTV.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "menu_categoryName"));
    }
    
    // The name starts in its unpressed colour; ClickChangeColor changes it for some customers.
    _initCategoryNameColor(categoryView,false);
  }
  
  private void _initCategoryNameColor(View categoryView, boolean pressed) {
    TextView nameTV = (TextView)categoryView.findViewById(R.id.menu_categoryName);
    // The first matching customer check decides the colour; with no match, the layout's text
    // colour is kept.
    if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
       ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
       ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
       ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
      nameTV.setTextColor(Color.WHITE);
    }
    else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress()) {
      nameTV.setTextColor(pressed ? Color.BLACK : Color.WHITE);
    }
    else if(ObjectExceptionCustomers.is_Nl183_Jolide()) {
      nameTV.setTextColor(Color.parseColor("#ffcc33"));
    }
    else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
      nameTV.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
    }
    else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())    
      nameTV.setTextColor(ObjectExceptionCustomers.mainColor2());
  }

  private void _initCategoryDescription(View categoryView, String description) {    
    TextView descriptionTV = (TextView)categoryView.findViewById(R.id.menu_categoryDescription);
    
    // An empty description removes the view so it takes no space; size and colour are applied only
    // when there is text.
    if(description.length() == 0)
      descriptionTV.setVisibility(View.GONE);
    else {
      descriptionTV.setText(description);
      
      if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "menu_categoryDescription")) {
        descriptionTV.setTextSize((float)ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "menu_categoryDescription"));
      }      
      _initCategoryDescriptionColor(categoryView, false);
    }
  }
  
  private void _initCategoryDescriptionColor(View categoryView, boolean pressed) {
    TextView descriptionTV = (TextView)categoryView.findViewById(R.id.menu_categoryDescription);
    // Same branch order as the name colour, except that the Jolide customer is checked before San
    // Marco here; with no match, the layout colour remains.
    if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
       ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
       ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
       ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
      descriptionTV.setTextColor(Color.WHITE);
    }
    else if(ObjectExceptionCustomers.is_Nl183_Jolide()) {
      descriptionTV.setTextColor(Color.parseColor("#ffcc33"));
    }
    else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress()) {
      descriptionTV.setTextColor(pressed ? Color.BLACK : Color.WHITE);      
    }
    else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
      descriptionTV.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
    }
    else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe()) {  
      descriptionTV.setTextColor(ObjectExceptionCustomers.mainColor2());
    }
  }
  
  /**
   * Gives a short pressed highlight. It is created on the UI thread during a click, so the pressed
   * colours are applied there at once, and the reset is posted back to the UI thread after the
   * delay.
   */
  public class ClickChangeColor  extends Thread {
    /**
     * Length of the pressed highlight in milliseconds, before run posts the reset.
     */
    static final int CLICK_DURATION_MS = 100;
    
    private View _categoryView = null;
    
    public ClickChangeColor(View categoryView) {
      _categoryView = categoryView;
     
      _changeColor(true);
    }
    
    public void run() {
      
      try {
        // An interrupted sleep is ignored and the reset still runs, just earlier.
        Thread.sleep(CLICK_DURATION_MS);
      }
      catch(Exception e) {
      }
      
      // View changes must happen on the UI thread, so the reset is posted there. A fragment
      // detached before the delay ends (the tap opened another screen) has no view to reset.
      Activity activity = getActivity();
      if (activity != null)
      activity.runOnUiThread
      ( new Runnable() {
          public void run() {
            _changeColor(false);
          }
        }
      );
    }    
    
    /**
     * Only four customers get any visual change; for one of them only the background changes, and
     * for the other three the name and description colours change as well.
     */
    private void _changeColor(boolean pressed) {
      if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
         ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress() ||
         ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
        _initCategoryBackground(_categoryView,pressed);
        _initCategoryNameColor(_categoryView, pressed);
        _initCategoryDescriptionColor(_categoryView,pressed);
      }
      
      if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe()) {
        _initCategoryBackground(_categoryView,pressed);
      }
    }
  }

  /**
   * Variables storing layout content of the Menu tab.
   */
  LinearLayout _content;  
  ObjectAllCategories _allCategories;

  Fragment subMenu;

  /**
   * A location must be chosen before the menu can list anything for it. With none selected, the
   * action bar moves to navigation item 0 and a toast explains the switch.
   */
  private void _locationNotChosenForMultipleLocations() {
    if(!ObjectLocation.isSelectedLocationId()) {
      getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(0);
      Helper.toastMessageLong(TextUnsorted.MenuNoLocationsChosen()); //give hint, not always clear why another tab is shown
    }
  }
  
  
  
  /**
   * Initialize texts of Menu tab.
   */
  private void intializeTextInViews(View fragmentView) {    
    // Texts come from the localisation helpers rather than the layout, so both views get the
    // current language.
    Helper.assignTextToButtonView(fragmentView, R.id.buttonMenuFavorites, TextUnsorted.MenuBottomBarFavoritesName());
    Helper.assignTextToTextView(fragmentView, R.id.Menu_BottomBar_Name, TextUnsorted.Menu_BottomBar());    
  }

  /**
   * Initialize view of the "main" layout in case of specified menu design. 
   */
  private void _initMain() {
    //initialize colours of main views
    ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.Menu_Main);
    // For matching customers the scroll view background is set; some branches also set the bottom
    // bar logo here, which _initBottomBar sets again later.
    if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
       ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
       ObjectExceptionCustomers.is_Nl183_Jolide() || 
       ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress()) {
      sv.setBackgroundColor(Color.BLACK);
    }
    else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939()) {
      sv.setBackgroundColor(Color.BLACK);
    }
    else if(ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) {
    	sv.setBackgroundColor(Color.BLACK);
    	BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar),getSherlockActivity());
    }
    else if(ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
      BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar),getSherlockActivity());
      sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
    }
    else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe()) {
      sv.setBackgroundColor(ObjectExceptionCustomers.mainColor());
    }
  }

  @Override
  public void onTabSelected(Tab tab, FragmentTransaction fragmentTransaction) {
    // Each selection pushes a fresh MenuTab at index 1; the tab name is also set again in
    // onCreateView when the new instance builds its view.
    VeldaDex.setCurrentTabName(_tabName);

    VeldaDex.putOnStack
      (new MenuTab(), 1, fragmentTransaction);
  }
  
  @Override
  public void onTabReselected(Tab tab, FragmentTransaction ft) { 
  }
  
  @Override
  public void onTabUnselected(Tab tab, FragmentTransaction ft) {
    // Detaches the fragment on top of this tab's custom back stack, which may be a SubMenu rather
    // than the MenuTab, and then clears any supplements view.
    ft.detach(FragmentStack.customBackStack.get(_tabName).peek());
        
    FragmentStack.removeSupplementsView();
  }

  private void moveToSubMenu (String artikelGroepCode) {
    // Same index 1 as putOnStack in onTabSelected, with a slide-in from the left. An empty code is
    // passed for the favorites view.
    VeldaDex.tranistionToNewView(new SubMenu(artikelGroepCode), 1, getActivity(),
        android.R.anim.slide_in_left, android.R.anim.slide_out_right);
  }  
  
  
  /**
   * Getter for tab name.
   * @return name of the menu tab
   */
  public static String getTabName() {
    return _tabName;
  }


  /**
   * Used only for the single-category jump. It posts straight back to the UI thread and passes -1
   * for both animations, unlike moveToSubMenu.
   */
  private class _PickSingleAvailableCategory extends Thread {
    
    public void run() {
      // getActivity is read from this worker thread.
      getActivity().runOnUiThread
      ( new Runnable() {
          public void run() {
            VeldaDex.tranistionToNewView(new SubMenu(_singleCategoryCode), 1, getActivity(), -1, -1);
          }
        }
      );
    }    
    
  }

}
