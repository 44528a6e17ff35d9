/*
 * Runs the app's main activity. On create it stores the application context and display density,
 * initializes the database manager, and shows a full-screen update fragment if the Timestamps
 * table is empty. Each resume registers a local broadcast receiver and starts a database update. A
 * "FINISH_0" or "FINISH_1" message removes the update screen, clears cached settings and text, and
 * the first time also builds the three action-bar tabs with per-customer icons. Navigation inside
 * a tab uses a Stack of fragments in FragmentStack.customBackStack, keyed by _currentTabName,
 * which the static transition methods and onBackPressed push, pop and show in
 * android.R.id.content. In all-you-can-eat modes, overlay views at the screen edges turn raw tap
 * positions into actions, and HideBars threads keep re-applying the system UI flags.
 */
package nl.veldadex.kid_607;

import Testing.Testing_2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.IntentCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.util.Stack;

import nl.veldadex.kid_607.Objects.ObjectAllLocations;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLanguagesText;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectSettingsApp;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextGeneral;
import nl.veldadex.kid_607.Text.TextNavigationTabs;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_607.UIInterface.ResourceImageControl;

public class VeldaDex extends SherlockFragmentActivity {

  /**
   * Order matters: setCurrentTabPosition indexes this array, FragmentStack.init receives it, and
   * startActionBars adds the tabs in the same order. Position 0 is home, 1 is menu and 2 is
   * shopping cart.
   */
  public static String[] TAB_NAMES =  { "HOME", "MENU", "SHOPPING_CART" };
  
  /**
   * Key of the current tab's stack in FragmentStack.customBackStack. It starts empty and is set by
   * setCurrentTabName, setCurrentTabPosition, or the franchise branch of startActionBars. Every
   * stack method below looks it up.
   */
  private static String _currentTabName = ""; 
  /**
   * Stays true until the first finished database update builds the tabs. It is static, so the tabs
   * are built once while the class stays loaded, even if the activity is recreated.
   */
  private static boolean _firstAppStart = true;
  
  /**
   * Created in startActionBars. loadTabNames, reloadTabNames and reloadShoppingCartTabName
   * dereference these, so they can only be called after the tabs are built.
   */
  private static ActionBar.Tab _tabHome = null;
  private static ActionBar.Tab _tabMenu = null;
  private static ActionBar.Tab _tabShoppingCart = null;
  
  /**
   * Set when the Timestamps table has no rows at startup. The receiver reads it on "FINISH_0" to
   * decide on a restart, then clears it so the restart happens only once.
   */
  private static boolean _dbEmpty = false;
  
  /**
   * Guards the update screen, so the fragment is added at most once and removed only when it is
   * present.
   */
  private static boolean _updateScreenVisible = false;
  /**
   * Alle code voor schermvullende applicaties
   */
  public static CustomViewGroup _topBar = null;
  /**
   * Overlay views and their layout parameters. hideSystemBar assigns them, and HideBars._cover
   * creates and removes views through the same static fields.
   */
  public static CustomViewGroup _bottomBar = null;
  public static WindowManager.LayoutParams _topBarParams = null;
  public static WindowManager.LayoutParams _bottomBarParams = null;
  /**
   * Codes for the all-you-can-eat screen currently shown. The overlay touch handler compares
   * allYouCanEat_ViewHash with them to pick the active tap zones; the value 0 matches none of
   * them.
   */
  public static int allYouCanEat_ViewHash_ADMIN = 1;
  public static int allYouCanEat_ViewHash_INFO = 2;
  public static int allYouCanEat_ViewHash_MENU = 3;
  public static int allYouCanEat_ViewHash_ORDER = 4;
  public static int allYouCanEat_ViewHash = 0;
  /**
   * Times in milliseconds of the last two taps on the overlay. Both start at 0, so the first taps
   * cannot pass the 1000 ms check in the touch handler.
   */
  private static long _lastClickMs = 0, _secondLastClickMs = 0; 
  /**
   * Enter and exit animations that _onBackPressed passes to its fragment replace. setAnimation
   * changes them, and the overlay swaps them only for the duration of a single back press.
   */
  private static int _startAnim = android.R.anim.fade_in, _endAnim = android.R.anim.fade_out;
  
  /**
   * A new instance is made each time the update screen is shown; _hideUpdateScreen detaches and
   * removes this same instance.
   */
  private Fragment _databaseUpdateFragment;
  
  /**
   * Sets the translated label on each of the three tabs. It is called at the end of
   * startActionBars, after the tabs exist. Unlike reloadTabNames, it never adds the cart count.
   */
  public void loadTabNames () {
    _tabHome.setText(TextNavigationTabs.tabNameHome());
    _tabMenu.setText(TextNavigationTabs.tabNameMenu());
    _tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart());
  }
  
  /**
   * Static counterpart of loadTabNames for callers without an activity reference. It also
   * refreshes the cart label so the count suffix is not lost.
   */
  public static void reloadTabNames () {
    _tabHome.setText(TextNavigationTabs.tabNameHome());
    _tabMenu.setText(TextNavigationTabs.tabNameMenu());
    _tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart());
    reloadShoppingCartTabName();
  }
  
  public static void reloadShoppingCartTabName () {
    reloadShoppingCartTabName(null);
  }
  
  /**
   * Acts only when the CMS record "VeldaDex"/"ShowCartCountInTabName" exists and is true;
   * otherwise the cart label is left as it is. A null productCount is replaced by the total from a
   * new ObjectShoppingCart. For example, a count of 3 gives the cart name followed by " (3)", and
   * a count of 0 restores the plain name.
   */
  public static void reloadShoppingCartTabName (Integer productCount) {
    boolean showCartCount = false;
    if( ObjectSettingsCms.existRecord( "VeldaDex" , "ShowCartCountInTabName" ))
      showCartCount = ObjectSettingsCms.getValue1Booelan( "VeldaDex" , "ShowCartCountInTabName" );
    
    if ( showCartCount ) {
      if ( productCount == null ) {
        ObjectShoppingCart cart = new ObjectShoppingCart();
        productCount = cart.getNumberOfAllProducts();
      }
      
      if ( productCount > 0 )
        _tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart() + " (" + productCount + ")");
      else
        _tabShoppingCart.setText(TextNavigationTabs.tabNameShoppingCart());
    }
  }
  
  /**
   * Only initialization runs here. The tabs are built later, when the first database update
   * finishes.
   */
  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initialization();
  }
  
  /**
   * Showing additional msg to the app user
   */
  private void _displayStartupAlert () {
    // Shows the popup only if the message record exists and its text is not empty; title and
    // button may be empty strings. If building the dialog throws, the message is shown as a long
    // toast instead, and a failing toast is ignored. _hideUpdateScreen calls this, so the popup
    // appears each time the update screen closes.
    if ( ObjectSettingsCms.existRecord("Startup", "CustomMessagePopupMessage") ) {
      String title = ObjectSettingsCms.getValue1("Startup", "CustomMessagePopupTitle");
      String message = ObjectSettingsCms.getValue1("Startup", "CustomMessagePopupMessage");
      String button = ObjectSettingsCms.getValue1("Startup", "CustomMessagePopupButton");
      if ( message.length() > 0 ) {
        try {
          new CustomAlertDialog( this , title , message , button );
        } catch ( Throwable th ) {
          try {
            Helper.toastMessageLong(message);
          } catch ( Throwable th2 ) {}
        }
      }
    }
  }
  
  @Override
  public void onResume () {
    super.onResume();
    
    // If IdealWebView left a URL in mspUrl, it is posted again to the same web view with
    // "&start=1" removed and a body of "xml=0" encoded by EncodingUtils.getBytes under the charset
    // name "BASE64". Any exception clears mspUrl, so the repost is not tried on the next resume.
    if ( IdealWebView.mspUrl != null ) {
      try {
        IdealWebView.mspUrl = IdealWebView.mspUrl.replace( "&start=1" , "" );
        IdealWebView.webView.postUrl( IdealWebView.mspUrl , EncodingUtils.getBytes( "xml=0" , "BASE64" ));
      } catch ( Exception ex ) { 
        IdealWebView.mspUrl = null;
      }
    }
    
    // The receiver is registered on every resume and unregistered in onPause. Update and order
    // broadcasts are therefore handled only while the activity is in the foreground. They must use
    // the action "LocalBroadcastManager".
    LocalBroadcastManager.getInstance( this ).registerReceiver( 
        _messageReceiver, new IntentFilter("LocalBroadcastManager") );

    // The update starts after the receiver is registered, so START and FINISH broadcasts sent
    // during the update reach _messageReceiver.
    DatabaseManager.updateDatabase();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with the registration in onResume. Without it, the receiver would stay registered with
    // the local broadcast manager after the activity stops.
    LocalBroadcastManager.getInstance( this ).unregisterReceiver( _messageReceiver );
  }
  
  /**
   * Receive database update and order events.
   */
  private BroadcastReceiver _messageReceiver	= new BroadcastReceiver() {
    // Each branch tests exact string equality through compareTo(...) == 0, so an "update" value
    // outside the listed outcomes is ignored. "START" shows the update screen only when the
    // database already has data; for an empty database, _firstDbInitialization has already shown
    // it during onCreate.
    @Override
    public void onReceive(Context context, Intent intent) {
      /*
       * Broadcast results
       */
      String update = intent.getExtras().getString("update");

      /*
       * Possible outcomes:
       * START = database update started.
       * FINISH_0 = database update went successful.
       * FINISH_1 = database didn't update, show a message.
       * FINISH_-1 = database update had an error.
       * ORDER_PLACED_X = result of placing an order, ORDER_PLACED_-2 means the order couldn't be placed.
       */
      if (update.compareTo("START") == 0 && !ObjectSettingsApp.isDatabaseEmpty()) {
        /*
         * Database is updating
         */
        _showUpdateScreenIfNeeded();
      }
      else if (update.compareTo("FINISH_0") == 0 || update.compareTo("FINISH_1") == 0){
        // updateDatabaseFinish builds the tabs on first start and clears _firstAppStart itself,
        // before the check that follows.
        updateDatabaseFinish();
        
        if (_firstAppStart) {
          startActionBars();
          _firstAppStart = false;
        }
        
        // On "FINISH_1" the user sees a toast. On "FINISH_0", in one customer mode, if the
        // database was empty at startup, the launcher activity of this package is started as a
        // fresh task and the process exits. The app then comes back up on the newly filled
        // database. Any failure in this restart is ignored.
        if (update.compareTo("FINISH_1") == 0) {
          Helper.toastMessageLong(TextUnsorted.DatabaseDidntUpdate());
        } else {
          
          if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp()) {
            if (_dbEmpty) {
              _dbEmpty = false;
              try {
                PackageManager packageManager = context.getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage( context.getPackageName());
                ComponentName componentName = launchIntent.getComponent();
                Intent mainIntent = IntentCompat.makeRestartActivityTask(componentName);
                context.startActivity(mainIntent);
                System.exit(0);
              } catch ( Throwable th ) {}
            }
          }
        }
      
      }
      else if (update.compareTo("FINISH_-1") == 0){
        // "FINISH_-1" only writes an error log entry.
        Helper.logError("X");
        if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() ) {
        }
        
      }
      else if (update.compareTo("ORDER_PLACED_1") == 0 || update.compareTo("ORDER_PLACED_0") == 0 || 
          update.compareTo("ORDER_PLACED_-1") == 0 || update.compareTo("ORDER_PLACED_-2") == 0) {
        // Of the four order results, only "ORDER_PLACED_-2" produces a message, a long toast; the
        // other three need no action.
        if (update.compareTo("ORDER_PLACED_-2") == 0) {
          Helper.toastMessageLong(TextUnsorted.OrderCouldntBePlaced());
        }
      }
    }
  };
  
  /**
   * The override stores nothing and does not call super, so the framework's default saving of view
   * and fragment state does not run. Screen state lives in the static fields and FragmentStack
   * instead.
   */
  @Override
  public void onSaveInstanceState (Bundle savedState)
  {
  }
  
  /**
   * The order is required. Helper needs the context before the density and database steps use it,
   * and DatabaseManager.init must run before _firstDbInitialization queries the database.
   */
  private void initialization ()
  {
    Helper.setContext(getApplicationContext());
    /*
     * Set screen-density
     */
    _setDensity();
    
    Testing_2.checkAll();

    DatabaseManager.init();
    _firstDbInitialization();
  }
  
  /**
   * Passes the display density factor to Helper; for example, a screen with a density of 2.0 gives
   * Helper.setDip(2.0).
   */
  private void _setDensity () {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    Helper.setDip(metrics.density);
  }
  
  /**
   * An empty Timestamps table means no data has been loaded yet. The flag is set and the update
   * screen appears at once, before onResume starts the update.
   */
  private void _firstDbInitialization()
  {
    String query = "SELECT * FROM Timestamps";
    DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
    if (result.getCount() == 0)
    {
      _dbEmpty = true;
      _showUpdateScreenIfNeeded();
    }
  }
  
  /**
   * Steps in order: fill test history, remove the update screen, then clear the customer, CMS,
   * custom text and query-result caches so later reads see the updated database. Finally, on first
   * start, build the tabs.
   */
  private void updateDatabaseFinish()
  {
    _fillInHistory();
    
    _hideUpdateScreen();
    
    ObjectExceptionCustomers.clear();
    ObjectSettingsCms.clear();
    ObjectLanguagesText.clearCustomTextHash();
    DatabaseManager.clearHashSelectQueryResults();
    
    if (_firstAppStart) {
      startActionBars();
      _firstAppStart = false;
    }
  }
  
  /**
   * Hides the action bar and adds a new DatabaseUpdateTab over android.R.id.content. The flag
   * makes repeated "START" broadcasts add no second copy.
   */
  private void _showUpdateScreenIfNeeded() {
    if (!_updateScreenVisible) {
      _databaseUpdateFragment = new DatabaseUpdateTab();
      if (getSupportActionBar().isShowing())
        getSupportActionBar().hide();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(android.R.id.content, _databaseUpdateFragment );
      transaction.attach(_databaseUpdateFragment);
      transaction.commit();
      _updateScreenVisible = true;
    }
  }
  
  private void _hideUpdateScreen() {
    if (_updateScreenVisible) {

      // The action bar is shown again when the update screen closes, but not for the modes whose
      // action bar startActionBars hides.
      if ( !getSupportActionBar().isShowing() && !ObjectExceptionCustomers.is_Nl149_Shabu_2go() && !ObjectExceptionCustomers.is_Franchise()
          && !ObjectExceptionCustomers.is_Nl_AllYouCanEat() && !ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp()) 
        getSupportActionBar().show();
      
      // Detaches and removes the same fragment that _showUpdateScreenIfNeeded added, resets the
      // flag so the next update can show the screen again, and then shows the startup popup.
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.detach( _databaseUpdateFragment );
      transaction.remove( _databaseUpdateFragment );
      transaction.commit();
      _updateScreenVisible = false;
      _displayStartupAlert();
      
      // In the two all-you-can-eat modes, the system UI visibility flags are applied to the decor
      // view again as soon as the update screen closes.
      if ( ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() || ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
        View decorView = getWindow().getDecorView();
        // Hide both the navigation bar and the status bar.
        int uiOptions = 67110663;
        decorView.setSystemUiVisibility(uiOptions);
      }
      
    }
    
  }
  
  /**
   * Build the tabs of the navigation action bar.
   */
  private void startActionBars()
  {
    // FragmentStack.init runs before any tab is added. Adding the first tab to the bar selects it
    // and calls its listener, so the per-tab stacks must already exist.
    final ActionBar actionBar = getSupportActionBar();
    FragmentStack.init(TAB_NAMES);
    
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
    // The first matching mode decides the home tab's listener. The inter-app mode uses
    // MenuTabNL149 only when a location is selected; otherwise it falls through to the later
    // checks. The franchise mode also sets _currentTabName to "HOME" in advance.
    if ( ObjectExceptionCustomers.is_Nl_AllYouCanEat() ) {
      _tabHome = actionBar.newTab().setTabListener( new AllYouCanEat_Menu() );
    } else if ( ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp() && ObjectLocation.isSelectedLocationId() ) {
      _tabHome = actionBar.newTab().setTabListener(new MenuTabNL149());
    } else if ( ObjectExceptionCustomers.is_Franchise() ) {
      _tabHome = actionBar.newTab().setTabListener(new Franchise_1_Home_Branch_Choice());
      _currentTabName = TAB_NAMES[0];
    } else {
      _tabHome = actionBar.newTab().setTabListener(new HomeTab());
    }
    _tabMenu = actionBar.newTab().setTabListener(new MenuTab());
    _tabShoppingCart = actionBar.newTab().setTabListener(new WinkelwagenTab());
      
    // For each tab icon, the first matching customer check wins, and several customers share one
    // drawable. Customers with no match use the fallback branch.
    if ( ObjectExceptionCustomers.is_Nl69_SushiKings() ) {
      _tabHome.setIcon(R.drawable.home_nl69);
    } else if ( ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious() ) {
      _tabHome.setIcon(R.drawable.home_nl74);
    } else if ( ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza() ) {
      _tabHome.setIcon(R.drawable.home_nl109);
    } else if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() ) {
      _tabHome.setIcon(R.drawable.home_nl197);
    } else if( ObjectExceptionCustomers.is_Nl138_Chef_India() ) {
      _tabHome.setIcon(R.drawable.home_nl138);
    } else if( ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ) {
      _tabHome.setIcon(R.drawable.home_nl197);
    } else if( ObjectExceptionCustomers.is_Nl163_VitamineKraam() ) {
      _tabHome.setIcon(R.drawable.home_nl163);
    } else if( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) {
      _tabHome.setIcon(R.drawable.home_nl175);    
    } else if( ObjectExceptionCustomers.is_Nl183_Jolide() ) {
      _tabHome.setIcon(R.drawable.home_nl183);    
    } else if ( ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ) {
      _tabHome.setIcon(R.drawable.home_nl195);
    } else if ( ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo() ) {
      _tabHome.setIcon(R.drawable.home_nl197);      
    } else if ( ObjectExceptionCustomers.is_Nl198_24uur_service() ) {
      _tabHome.setIcon(R.drawable.home_nl198);
    } else if ( ObjectExceptionCustomers.is_Nl274_CentralKitchen() ) {
      _tabHome.setIcon(R.drawable.home_nl274);
    } else if ( ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() ) {
      _tabHome.setIcon(R.drawable.home_nl363);
    } else if ( ObjectExceptionCustomers.is_Nl383_RestaurantHongFa() ||
        ObjectExceptionCustomers.is_Nl361_KotaRadja() || ObjectExceptionCustomers.is_Nl489_De_Vitaminebron() ) {
      _tabHome.setIcon(R.drawable.home_nl383);
    } else if ( ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland() ) {
      _tabHome.setIcon(R.drawable.home_nl492);
    } else if ( ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek() ) {
      _tabHome.setIcon(R.drawable.home_nl560);
    } else if ( ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp() ) {
      _tabHome.setIcon(R.drawable.home_nl566);
    } else if ( ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem() ) {
      _tabHome.setIcon(R.drawable.home_nl570);
    } else if ( ObjectExceptionCustomers.is_Nl590_DidimTilburg() ) {
      _tabHome.setIcon(R.drawable.home_nl590);
    } else if ( ObjectExceptionCustomers.isInsideOrderApp() ) {
      _tabHome.setIcon(R.drawable.tab_timercircle_white);
    } else { // Add all other similar icons per custom here.
      // Fallback: the default drawable, unless the CMS has an entry of type "VeldaDex" (this
      // class's simple name) and "TabHome_ResourceImage" whose image name ResourceImageControl
      // knows. An unknown image name keeps the default.
      int resourceId = R.drawable.home_selected;
      if ( DatabaseManager.hasSettingsCMSValue(this.getClass().getSimpleName(), "TabHome_ResourceImage" )) {
        String imageName = DatabaseManager.getSettingsCMSValue(this.getClass().getSimpleName(), "TabHome_ResourceImage" );
        if ( ResourceImageControl.hasResource(imageName)) {
          resourceId = ResourceImageControl.getResourceID( imageName );
        }
      }
      _tabHome.setIcon(resourceId);
    }
    // The menu-icon chain checks some customers the home chain does not; the other shared checks
    // match the home chain.
    if( ObjectExceptionCustomers.is_Nl59_NightshopCapelle() || 
        ObjectExceptionCustomers.is_Nl221_Biergemak() || 
        ObjectExceptionCustomers.is_Nl713_AvondwinkelCharlois()) {
      _tabMenu.setIcon(R.drawable.menu_nl59);
    } else if ( ObjectExceptionCustomers.is_Nl69_SushiKings() ) {
      _tabMenu.setIcon(R.drawable.menu_nl69);
    } else if ( ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious() ) {
      _tabMenu.setIcon(R.drawable.menu_nl74);
    } else if ( ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza() ) {
      _tabMenu.setIcon(R.drawable.menu_nl109);
    } else if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() ) {
      _tabMenu.setIcon(R.drawable.menu_nl197);
    } else if( ObjectExceptionCustomers.is_Nl138_Chef_India() ) {
      _tabMenu.setIcon(R.drawable.menu_nl138);
    } else if( ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ) {
      _tabMenu.setIcon(R.drawable.menu_nl197);
    } else if( ObjectExceptionCustomers.is_Nl160_BubbleTeaBar() ) {
      _tabMenu.setIcon(R.drawable.menu_nl160);
    } else if( ObjectExceptionCustomers.is_Nl163_VitamineKraam() ) {
      _tabMenu.setIcon(R.drawable.menu_nl163);
    } else if( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) {
      _tabMenu.setIcon(R.drawable.menu_nl175);      
    } else if( ObjectExceptionCustomers.is_Nl183_Jolide() ) {
      _tabMenu.setIcon(R.drawable.menu_nl183);
    } else if ( ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ) {
      _tabMenu.setIcon(R.drawable.menu_nl195);
    } else if ( ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo() ) {
      _tabMenu.setIcon(R.drawable.menu_nl197);
    } else if ( ObjectExceptionCustomers.is_Nl198_24uur_service() ) {
      _tabMenu.setIcon(R.drawable.menu_nl198);
    } else if ( ObjectExceptionCustomers.is_Nl212_VIP_Carwash() ) {
      _tabMenu.setIcon(R.drawable.menu_nl212);
    } else if ( ObjectExceptionCustomers.is_Nl274_CentralKitchen() ) {
      _tabMenu.setIcon(R.drawable.menu_nl274);
    } else if ( ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() ) {
      _tabMenu.setIcon(R.drawable.menu_nl363);
    } else if ( ObjectExceptionCustomers.is_Nl383_RestaurantHongFa() ||
        ObjectExceptionCustomers.is_Nl361_KotaRadja() || ObjectExceptionCustomers.is_Nl489_De_Vitaminebron() ) {
      _tabMenu.setIcon(R.drawable.menu_nl383);
    } else if ( ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland() ) {
      _tabMenu.setIcon(R.drawable.menu_nl492);
    } else if ( ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek() ) {
      _tabMenu.setIcon(R.drawable.menu_nl560);
    } else if ( ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp() ) {
      _tabMenu.setIcon(R.drawable.menu_nl566);
    } else if ( ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem() ) {
      _tabMenu.setIcon(R.drawable.menu_nl570);
    } else if ( ObjectExceptionCustomers.is_Nl590_DidimTilburg() ) {
      _tabMenu.setIcon(R.drawable.menu_nl590);
    } else if ( ObjectExceptionCustomers.is_Nl677_CanaraCleaning() ) {
      _tabMenu.setIcon(R.drawable.menu_nl677);
    } else { // Add all other similar icons per custom here.  
      // Same fallback rule as the home icon, read from the "TabMenu_ResourceImage" setting.
      int resourceId = R.drawable.menu_selected;
      if ( DatabaseManager.hasSettingsCMSValue(this.getClass().getSimpleName(), "TabMenu_ResourceImage" )) {
        String imageName = DatabaseManager.getSettingsCMSValue(this.getClass().getSimpleName(), "TabMenu_ResourceImage" );
        if ( ResourceImageControl.hasResource(imageName)) {
          resourceId = ResourceImageControl.getResourceID( imageName );
        }
      }
      _tabMenu.setIcon(resourceId);
    }
    if ( ObjectExceptionCustomers.is_Nl69_SushiKings() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl69);
    } else if ( ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl74);
    } else if ( ObjectExceptionCustomers.is_Nl109_Atlantic_Pizza() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl109);
    } else if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl197);
    } else if( ObjectExceptionCustomers.is_Nl138_Chef_India() ) {
      _tabShoppingCart.setIcon( R.drawable.shoppingcart_nl138);
    } else if( ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl197);
    } else if( ObjectExceptionCustomers.is_Nl163_VitamineKraam() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl163);
    } else if( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl175);
    } else if( ObjectExceptionCustomers.is_Nl183_Jolide() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl183);
    } else if ( ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl195);
    } else if ( ObjectExceptionCustomers.is_Nl571_KyotoSushiHengelo() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl197);
    } else if ( ObjectExceptionCustomers.is_Nl198_24uur_service() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl198);
    } else if ( ObjectExceptionCustomers.is_Nl274_CentralKitchen() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl274);
    } else if ( ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl363);
    } else if ( ObjectExceptionCustomers.is_Nl383_RestaurantHongFa() ||
        ObjectExceptionCustomers.is_Nl361_KotaRadja() || ObjectExceptionCustomers.is_Nl489_De_Vitaminebron() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl383);
    } else if ( ObjectExceptionCustomers.is_Nl492_AlanEnPims() || ObjectExceptionCustomers.is_Nl578_RitzyBurgersAndMoreOudBeijerland() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl492);
    } else if ( ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl560);
    } else if ( ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl566);
    } else if ( ObjectExceptionCustomers.is_Nl570_SushiNowAndMoreArnhem() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl570);
    } else if ( ObjectExceptionCustomers.is_Nl590_DidimTilburg() ) {
      _tabShoppingCart.setIcon(R.drawable.shoppingcart_nl590);
    } else { // Add all other similar icons per custom here.
      // Same fallback rule again, read from "TabShoppingCart_ResourceImage", with
      // winkelwagen_selected as the default.
      int resourceId = R.drawable.winkelwagen_selected;
      if ( DatabaseManager.hasSettingsCMSValue(this.getClass().getSimpleName(), "TabShoppingCart_ResourceImage" )) {
        String imageName = DatabaseManager.getSettingsCMSValue(this.getClass().getSimpleName(), "TabShoppingCart_ResourceImage" );
        if ( ResourceImageControl.hasResource(imageName)) {
          resourceId = ResourceImageControl.getResourceID( imageName );
        }
      }
      _tabShoppingCart.setIcon(resourceId);
    }
    
    // The home tab is always added. In the four modes checked next, the bar is hidden and the menu
    // and cart tabs are never added, so only position 0 exists.
    actionBar.addTab(_tabHome);

    if ( ObjectExceptionCustomers.is_Nl149_Shabu_2go() || ObjectExceptionCustomers.is_Nl_AllYouCanEat() || 
        ObjectExceptionCustomers.is_Franchise() || ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp())
      actionBar.hide();
    else {
      actionBar.addTab(_tabMenu);
      actionBar.addTab(_tabShoppingCart);
    }

    // Only the all-you-can-eat mode installs the overlay views and the repeated hiding of the
    // system bars.
    if ( ObjectExceptionCustomers.is_Nl_AllYouCanEat() ) {
      hideSystemBar();
    }
    
    // For one customer, the stacked tab background is set to white and the text colour of the
    // StyledActionBarTabText style is read. If that colour is not black and the CMS
    // "WarningVibration" setting is true, a thread requests 500 ms of vibration and then sleeps
    // 1500 ms, in a loop with no exit condition. A dialog also names the style entries to change.
    if ( ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek() ) {
      actionBar.setStackedBackgroundDrawable( new ColorDrawable( Color.WHITE ));
      int[] attrs = new int[] { android.R.attr.textColor };
      TypedArray ta = obtainStyledAttributes( R.style.StyledActionBarTabText , attrs );
      
      if ( Color.parseColor( ta.getString(0)) != Color.BLACK
          && ObjectSettingsCms.existRecord("VeldaDex", "WarningVibration") && ObjectSettingsCms.getValue1Booelan("VeldaDex", "WarningVibration") ) { 
        Thread vibrateThread = new Thread(new Runnable() {
          
          @Override
          public void run() {
            while (true) {
              Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
              v.vibrate(500);
              
              try {
                Thread.sleep(1500);
              } catch (InterruptedException e) {}  
            }
          }
        });
        
        vibrateThread.start();
        
        new CustomAlertDialog ( this , "Tab bar" , 
            "Change text color values to BLACK:\n" +
            "values > styles_mystyle > StyledActionBarTabText.Mystyle\n" + 
            "values-v11 > styles > StyledActionBarTabText\n" +  
            "values-v14 > styles > StyledActionBarTabText" , "OK");
      }
      // A TypedArray from obtainStyledAttributes must be recycled once read. This runs whether or
      // not the warning was shown.
      ta.recycle();
    }
    
    /*
     * Adds the translations on the tab name.
     */
    loadTabNames();
    
    /*
     * decide which tab to start in (default is 1st tab).
     */
    _setStartTab( actionBar );
  }
  
  /**
   * Empty overlay view with no children and nothing to draw. It exists so its
   * onInterceptTouchEvent can see taps in the strip of screen it covers.
   */
  public class CustomViewGroup extends ViewGroup {
    
    public CustomViewGroup (Context context) {
      super( context );
    }
    
    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {}
    
    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev) {
      // Only ACTION_DOWN is handled, so each tap counts once. All later events return false.
      if (ev.getAction() != MotionEvent.ACTION_DOWN)
        return false;

      // Raw screen pixel coordinates are compared with fixed thresholds that are not scaled by
      // density, so the tap zones sit in the same pixel positions on every screen. For example, in
      // MENU mode a tap at raw (500, 30) falls in the 480–540 band and opens the info screen.
      float clickX = ev.getRawX(), clickY = ev.getRawY();
      long currClick = System.currentTimeMillis();
 
      if ( allYouCanEat_ViewHash == allYouCanEat_ViewHash_MENU) {
        // Example: taps at 0, 400 and 800 ms in the top-left corner. At the third tap,
        // _secondLastClickMs is 0 and 800 − 0 < 1000, so the admin screen opens; two taps alone
        // never reach this.
        if ( clickY < 50 && clickX < 150 && currClick - _secondLastClickMs < 1000)
          tranistionToNewView( new AllYouCanEat_Admin() , 0 , AllYouCanEat_Menu.activity , android.R.anim.fade_in , android.R.anim.fade_out );
        
        if ( clickY < 50 && clickX >= 480 && clickX < 540 )
          tranistionToNewView( new AllYouCanEat_Info() , 0 , AllYouCanEat_Menu.activity , android.R.anim.fade_in , android.R.anim.fade_out );
      }
      
      // Check clicked X on top-right of screen
      if (( allYouCanEat_ViewHash == allYouCanEat_ViewHash_INFO || 
           allYouCanEat_ViewHash == allYouCanEat_ViewHash_ORDER ) &&
           
           clickY < 50 && clickX > 450) {
        
        // Swaps in slide animations for one synchronous onBackPressed call, whose replace reads
        // _startAnim and _endAnim at that moment. The saved values are then restored, so later
        // back presses keep their usual animations.
        int savedStartAnim = _startAnim;
        _startAnim = android.R.anim.slide_in_left;
        int savedEndAnim = _endAnim;
        _endAnim = android.R.anim.slide_out_right;
        onBackPressed();
        _startAnim = savedStartAnim;
        _endAnim = savedEndAnim;
      }

      // In the order screen, the bottom band (y > 950) has two zones. x ≥ 360 triggers the order
      // button and x ≤ 240 the other one; taps between 240 and 360 do nothing.
      if ( allYouCanEat_ViewHash == allYouCanEat_ViewHash_ORDER && clickY > 950) {
        if ( clickX >= 360 ) {
          AllYouCanEat_Order.pressOrderButton();
        }
        
        if ( clickX <= 240 ) {
          AllYouCanEat_Order.pressOrderNoRoundButton();
        }
      }
      
      if ( allYouCanEat_ViewHash == allYouCanEat_ViewHash_ADMIN ) {
        // In the admin screen, while the comment field has focus, the key row between y 905 and
        // 960 is split into three x bands: 60–105 adds a comma, 105–500 a space and 500–545 a dot.
        if ( clickY > 905 && clickY <= 960 && AllYouCanEat_Admin.isCommentFocused() ) { 
          if ( clickX >= 60 && clickX < 105 )
            AllYouCanEat_Admin.addCommentKomma();
          
          if ( clickX >= 105 && clickX < 500 )
            AllYouCanEat_Admin.addCommentSpace();
          
          if ( clickX >= 500 && clickX < 545 )
            AllYouCanEat_Admin.addCommentDot();
        }
        if ( clickY > 900 && clickY <= 965 && clickX > 315 && clickX < 380 ) {
          if ( AllYouCanEat_Admin.isTableNumberFocused() ) {
            
          }
          
          // A tap in the key area between x 315 and 380 adds a zero, but only while the
          // person-count field has focus.
          if ( AllYouCanEat_Admin.isPersonCountFocused() ) {
            AllYouCanEat_Admin.addPersonCountZero();
          }
        }
      }
      
      // The tap history shifts here so that _secondLastClickMs always holds the time of the tap before
      // the previous one. This is why the admin shortcut above needs three taps in quick
      // succession rather than two.
      _secondLastClickMs = _lastClickMs;
      _lastClickMs = currClick;
      
      // Every tap starts a HideBars chain with the default 300 ms wait, so the bars are hidden
      // again after each interaction. Returning true consumes the tap, so the view underneath does
      // not receive the press.
      new HideBars().start();
      
      return true;
    }
  }
  
  private static View _hideBarTop = null;
  private static View _hideBarBottom = null;
  /**
   * Remaining wait shared by every HideBars instance. Each constructor overwrites it, and each run
   * reads it to decide whether to continue the chain.
   */
  private static int _waitMs = 0;
  
  public static void _coverTopBottomBar () {
  }
  
  public static void _uncoverTopBottomBar() {
  }
  
  /**
   * Applies the hiding flags through a HideBars(0) chain, then adds a top and a bottom
   * CustomViewGroup to the application's WindowManager. Their touch handler drives the
   * all-you-can-eat tap zones.
   */
  public void hideSystemBar () {
    HideBars hideBarStart = new HideBars(0);
    hideBarStart.start();
    WindowManager manager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    this._topBar = new CustomViewGroup(this);
    this._topBarParams = getWindowManagerLayoutParams(Gravity.TOP, false);
    manager.addView(this._topBar, this._topBarParams);
    this._bottomBar = new CustomViewGroup(this);
    this._bottomBarParams = getWindowManagerLayoutParams(Gravity.BOTTOM, false);
    manager.addView(this._bottomBar, this._bottomBarParams);
  }
  
  private WindowManager.LayoutParams getWindowManagerLayoutParams (int gravity, boolean isCovered)
  {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // TYPE_SYSTEM_ERROR windows are drawn above normal application windows; the platform requires
    // the system alert window permission for them. Not focusable keeps key input with the
    // activity. Not touch modal lets touches outside the strip pass to the windows behind.
    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    params.gravity = gravity;
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    // The top bar (Gravity.TOP) is 50 units high and the bottom bar is 75 units high. Both are
    // scaled by scaledDensity, so at a density of 2.0 they come out at 100 and 150 pixels.
    int height = gravity == Gravity.TOP ? 50 : 75;
    // Full width and transparent, so the strip covers the whole screen edge without hiding what
    // lies below it.
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = (int)(height * getResources().getDisplayMetrics().scaledDensity);
    params.format = PixelFormat.TRANSPARENT;
    return params;
  }
  
  /**
   * Self-repeating hide step. Each run sleeps STEP_MS, posts the visibility flags to the UI
   * thread, and then starts a new HideBars with 10 ms less wait. For example, a start at 300 gives
   * runs with 300, 290 … 10 and finally 0, and that last run removes the covers.
   */
  public class HideBars extends Thread {
    
    static final int STEP_MS = 10;
    
    public HideBars () {
      this(300);
    }
    
    /**
     * The constructor runs on the caller's thread, not the new one, so the cover views are added
     * before start() returns. It also overwrites the shared _waitMs.
     */
    public HideBars ( int waitMs ) {
      
      _waitMs = waitMs;
      _cover( true );
    }
    
    @Override
    public void run () {
      try {
        Thread.sleep( STEP_MS );
      } catch ( Exception ex ) {}

      // View visibility may only be changed on the UI thread, so this step is posted there from
      // the worker thread.
      runOnUiThread( new Runnable() {
        @Override
        public void run () {
           View decorView = getWindow().getDecorView();
           // Hide both the navigation bar and the status bar.
           int uiOptions = 67110663;
           decorView.setSystemUiVisibility(uiOptions);
        }
      });

      // Repeat every step until the wait time is used up, then remove the cover views.
      if ( _waitMs > 0 )
        new HideBars( _waitMs - STEP_MS ).start();
      else
        _cover(false);
    }

    /**
     * Adds both covers only when none exist and removes both only when they exist, so repeated
     * calls with the same argument do nothing. Any exception from the WindowManager is ignored.
     */
    private void _cover( final boolean isCovered ) {
      try {
        WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if ( isCovered && _topBar == null ) {
          _topBar = new CustomViewGroup(getApplicationContext());
          WindowManager.LayoutParams params = getWindowManagerLayoutParams(Gravity.TOP, true);
          windowManager.addView(_topBar, params);
          
          _bottomBar = new CustomViewGroup(getApplicationContext());
          params = getWindowManagerLayoutParams(Gravity.BOTTOM, true);
          windowManager.addView(_bottomBar, params);
        }
        else if ( !isCovered && _topBar != null ) { 
          windowManager.removeView(_topBar);
          _topBar = null;
          windowManager.removeView(_bottomBar);
          _bottomBar = null;
        }
      }
      catch (Throwable e){}    
    }
    
    
  }
  
  /**
   * Public entry that starts a hide chain with the default 300 ms wait.
   */
  public void hideBars () {
    HideBars hideBars = new HideBars();
    hideBars.start();
  }
 
  private void _setStartTab( ActionBar actionBar ) {
    // Reads the start tab from the CMS row with type_1 'appStart' and type_2 'showTab'. Only when
    // exactly one row matches is its value used as a tab position, so a value of 2 selects the
    // cart tab. No row, or several rows, leaves the first tab selected.
    String query = "SELECT value_1 FROM SETTINGS_CMS WHERE type_1 = 'appStart' AND type_2 = 'showTab'";
    DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
    if ( result.getCount() == 1 )
      actionBar.setSelectedNavigationItem( result.getResultInt(0, 0));
  }
  
  /**
   * Clears the per-tab stacks, sends the task to the background and ends the process. All static
   * state is therefore rebuilt on the next launch.
   */
  public void closeApp () {
    FragmentStack.clear();
    moveTaskToBack( true );
    
    android.os.Process.killProcess( android.os.Process.myPid());
  }
  
  /**
   * The new pair applies to every later back press until it is changed again.
   */
  public static void setAnimation ( int start , int end ) {
    _startAnim = start;
    _endAnim = end;
  }
  
  @Override
  public void onBackPressed () {
    /*
     * Overriding the back button to go back through the fragment stack of the current tab.
     * 1) There is at least another fragment on the fragmentstack. Simply delete 1 fragment and stay in tab.
     * 2) There is in the current tab no additional fragment. Ask if you want to close app.
     */
    IdealWebView.mspUrl = null;
    try {
      // Any error from the stack handling is ignored, so a back press can fail without closing the
      // activity. mspUrl is cleared first so the next onResume does not post it again.
      _onBackPressed();
    } catch ( Throwable th ) {
    }
  }
  
  public void _onBackPressed () {
    // In the two all-you-can-eat modes, each back press first re-applies the bar hiding.
    if ( ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() || ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
      HideBars hideBarStart = new HideBars(0);
      hideBarStart.start();
    }

    // Ignore the back press while the previous fragment is still attached to a fragment manager.
    if ( FragmentStack.customBackStack.get(_currentTabName).size() > 1
        && FragmentStack.customBackStack.get(_currentTabName).elementAt( FragmentStack.customBackStack.get(_currentTabName).size() - 2 ).getFragmentManager() != null )
      return;
    
    // Stack handling needs an action bar with a selected tab and a current tab name. Without them,
    // the platform's default back behaviour runs.
    if ( getSupportActionBar() != null && getSupportActionBar().getSelectedTab() != null && _currentTabName != null ) {
      
      Stack<Fragment> stack = FragmentStack.customBackStack.get(_currentTabName);
      try {
        /*
         * Er is nog maar 1 fragment in de stack, vraag naar het afsluiten van de app.
         */
        if ( stack.size() == 1 ) {
          
          /*
           * Exceptions customers, which should not what to ask this questionbox prompt to close app..
           */
          if ( ObjectExceptionCustomers.is_Nl149_Shabu_2go_InterApp() || ObjectExceptionCustomers.is_Nl151_SushiFactory_AllYouCanEat() || 
               ObjectExceptionCustomers.is_Nl_AllYouCanEat() || ObjectExceptionCustomers.isInsideOrderApp())
            return;
          
          // The dialog offers No and Yes, and only the positive button closes the app. It uses the
          // activity of the fragment on top of the stack as its context.
          DialogInterface.OnClickListener closeAppClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (which == DialogInterface.BUTTON_POSITIVE)
                closeApp();
            }
          };
          
          String title = TextUnsorted.CloseAppTitle();
          String message = TextUnsorted.CloseAppMessage();
          String buttonYes = TextGeneral.buttonNameYes();
          String buttonNo = TextGeneral.buttonNameNo();
          Context currentContext = FragmentStack.customBackStack.get(_currentTabName).peek().getActivity();
          new CustomAlertDialog(currentContext , title , message , buttonNo , buttonYes , closeAppClick);
          
        } else {
          
          /*
           * Verwijder huidige Fragment van de stack, en neem de 2e voor de stack en draai deze.
           */
          stack.pop();
          // The current fragment has been popped. If nothing is left, the platform handles the
          // back press; otherwise the new top is popped and pushed back, which leaves the stack
          // unchanged, and shown. Example: [A, B, C] becomes [A, B] and B replaces C, using the
          // current _startAnim and _endAnim.
          if (stack.isEmpty()) {
            super.onBackPressed();
          } else {
            Fragment fragment = stack.pop();
            FragmentStack.customBackStack.get(_currentTabName).push(fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations( _startAnim , _endAnim );
            transaction.replace(android.R.id.content, fragment).commit();
          }
          
        }
      } catch (Throwable oops) {
        /*
         * Stack is leeg..
         */
      }
    } else {
      super.onBackPressed();
    }
  }
  

  /**
   * The name must be a key of FragmentStack.customBackStack, because every stack method looks it
   * up.
   */
  public static void setCurrentTabName (String tabName) {
    _currentTabName = tabName;
  }
  
  public static void setCurrentTabPosition(int tabPosition)
  {
    // tabPosition must be 0, 1 or 2, the bounds of TAB_NAMES.
    _currentTabName = TAB_NAMES[tabPosition];
  }
  
  /**
   * Pushes the fragment on the current tab's stack and replaces the content with it. Custom
   * animations are set unless both arguments are -1. executePendingTransactions runs the commit at
   * once, so the fragment is attached before this returns.
   */
  public static void tranistionToNewView(Fragment fragment, int tabPosition ,FragmentActivity currActivity , int nextAnimation , int nextAnimation2 )
  {
    FragmentStack.customBackStack.get(_currentTabName).push(fragment);
    FragmentTransaction transaction = currActivity.getSupportFragmentManager().beginTransaction();
    if ( nextAnimation != -1 || nextAnimation2 != -1 )
      transaction.setCustomAnimations( nextAnimation , nextAnimation2 ); 
    transaction.replace( android.R.id.content , fragment );
    transaction.commit();
    currActivity.getSupportFragmentManager().executePendingTransactions();
  }

  /**
   * If the current tab's stack is empty, the given fragment becomes its first entry. Whatever is
   * on top is then added and attached to the caller's transaction, so for a non-empty stack the
   * argument is ignored. The caller must commit the transaction.
   */
  public static void putOnStack(Fragment fragment , int tabPosition ,FragmentTransaction transaction )
  {
    if ( FragmentStack.customBackStack.get(_currentTabName).isEmpty() )
      FragmentStack.customBackStack.get(_currentTabName).push(fragment);
    
    fragment = FragmentStack.customBackStack.get(_currentTabName).peek();
    transaction.add(android.R.id.content, fragment );
    transaction.attach(fragment);
  }

  public static void tranistionToPreviousView( int tabPosition , FragmentActivity currActivity , int nextAnimation , int nextAnimation2 )
  {
    // Goes back exactly one fragment.
    tranistionToPreviousView(1, tabPosition, currActivity, nextAnimation, nextAnimation2);
  }


  /**
   * Pops up to times entries, logging each pop that finds the stack already empty, and then shows
   * the new top. Example: [A, B, C] with times = 2 leaves [A] and shows A. times must stay below
   * the stack size, because peek on an empty Stack throws EmptyStackException.
   */
  public static void tranistionToPreviousView( int times , int tabPosition , FragmentActivity currActivity , int nextAnimation , int nextAnimation2 )
  {
    Stack<Fragment> stack = FragmentStack.customBackStack.get(_currentTabName);
    for ( int x = times ; x > 0 ; x-- )
      if ( stack.size() > 0 )
        stack.pop();
      else
        Log.e("stack popup" ,"applied time: " + x );
    
    Fragment fragment = stack.peek();
    FragmentTransaction transaction = currActivity.getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(nextAnimation, nextAnimation2);
    transaction.replace( android.R.id.content, fragment).commit();
  }
  
  private void _fillInHistory(){
    // Only outside production mode, and only when bestelhistorie has no rows, so sample history is
    // added once to an empty table.
    if (!Helper.PRODUCTION_MODE) {
      String query = "SELECT * FROM bestelhistorie";
      DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
      if (result.getCount() == 0){
        /*
         * Do some history fill ins for preview.
         */
        ObjectAllLocations branches = new ObjectAllLocations();
        // Takes the first location's id and the first product of an article group belonging to it.
        // This requires at least one location.
        String branchID =  branches.getAtPosition(0).getLocationId()+"";
        query = "SELECT * FROM artikelen WHERE artikelgroep IN ( SELECT code FROM artikelgroepen WHERE vID = " + branchID + " ) LIMIT 1";
        DBResult product = DatabaseManager.SELECTSQLiteQuery(query);
        if (product.getCount() > 0) {
          String ID = "'20141001_130000', ";
          String code = "?, ";
          String omschrijving = "?, ";
          String prijs = product.getResult(0, "prijs") + ", ";
          String aantal = "2, ";
          String isGarnish = "0, ";
          String tijdstip = "'2014-10-01 13:00:00'";
          
          query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                  "VALUES (" + ID + code + omschrijving + prijs + aantal + isGarnish + tijdstip + ")";
          // The product code and description are bound to the two ? placeholders, while the price
          // is spliced into the SQL text. HistoryOrderBranchID then links this sample order to the
          // branch.
          DatabaseManager.INSERTSQLiteQuery(query, product.getResult(0, "code"), product.getResult(0, "omschrijving"));
          DatabaseManager.setSettingsAppValue1(branchID, "HistoryOrderBranchID", "20141001_130000");
        }
        
        // dummy data is only for local environments intended
        if ( !ObjectExceptionCustomers.is_Turkey() ) {
          
          // The bounds run the body once, with x = 10, which is spliced into both the ID and the
          // time string. The seven rows share one ID; isGarnish is 1 for the three toppings and 0
          // for the main items.
          for (int x=10;x<11;x++){
            String ID = "'20141001_12" + x + "00'";
            String tijdstip = "'2014-10-01 12:" + x + ":00'";
            query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                    "VALUES (" + ID + ", 'X', 'Pizza', 9.95, 1, 0, " + tijdstip + ")";
                    DatabaseManager.INSERTSQLiteQuery(query);
            query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                    "VALUES (" + ID + ", 'X', 'Tonijn', 1.00, 1, 1, " + tijdstip + ")";
                    DatabaseManager.INSERTSQLiteQuery(query);
            query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                    "VALUES (" + ID + ", 'X', 'Champignon', 0.50, 1, 1, " + tijdstip + ")";
                    DatabaseManager.INSERTSQLiteQuery(query);
            query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                    "VALUES (" + ID + ", 'X', 'Spinazie', 0.00, 1, 1, " + tijdstip + ")";
                    DatabaseManager.INSERTSQLiteQuery(query);
            query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                    "VALUES (" + ID + ", 'X', 'blikje cola', 1.30, 3, 0, " + tijdstip + ")";
                    DatabaseManager.INSERTSQLiteQuery(query);
            query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                    "VALUES (" + ID + ", 'X', 'Kapsalon', 5.50, 2, 0, " + tijdstip + ")";
                    DatabaseManager.INSERTSQLiteQuery(query);
            query = "INSERT INTO bestelhistorie(ID,code,omschrijving,prijs,aantal,isGarnish,tijdstip)\n" +
                    "VALUES (" + ID + ", 'X', 'Extra kaas', 1.00, 1, 1, " + tijdstip + ")";
                    DatabaseManager.INSERTSQLiteQuery(query);
          }
        }
      }
    }    
  }
}
