/*
 * Decides whether the running app belongs to particular customer IDs or countries, and derives
 * per-customer colours and a header logo from those answers. Most customer checks are true when
 * Helper.CUSTOMER_ID and Helper.LANGUAGE both match, or when the CMS setting
 * Interface/AnotherCustomerInterfaceTemplate names that customer ID, so one install can take on
 * another customer's look. CMS-backed flags and the branch count are read lazily on first use and
 * kept in static fields. clear() resets them so the next call reads the settings again. The colour
 * methods are if/else chains, so the first matching customer decides the colour.
 */
package nl.veldadex.kid_607.Objects;

import android.graphics.Color;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.Helper;
import nl.veldadex.kid_607.R;

/**
 * Checks for customer specific exceptions
 */
public class ObjectExceptionCustomers {

	/**
	 * Resets every lazily cached value in this class to its "not loaded" marker (null, or -1 for
	 * the branch count). Call it after the CMS settings or the branches table change, otherwise
	 * the old answers stay in use.
	 */
	public static void clear(){
		_branchCount = -1;
		_isInsideOrderApp = null;
		_isLargeMenu = null;
		_isBelgium = null;
		_isNetherlands = null;
		_anotherCustomerInterfaceTemplate = null;
	}

	public static boolean is_Nl22_MijnAvondWinkel(){
		// Pattern used by most checks: customer ID 22 with Dutch language, or a borrowed interface
		// template of 22. The template branch ignores the language.
		return _checkNetherlands(22) || anotherCustomerInterfaceTemplate() == 22;
	} 
		
	public static boolean is_Nl59_NightshopCapelle(){
		return _checkNetherlands(59)  || anotherCustomerInterfaceTemplate() == 59;
	}
	
	public static boolean is_Nl65_PizzaAmsterdam(){
		// Wider than a single ID: it is also true for several other customers' checks and whenever
		// the CMS marks the app as an inside-order app. Anything keyed on this check, such as
		// is_Nl_blackUI, therefore applies to all of them.
		return _checkNetherlands(65) || is_Nl337_PizzaAversa() || is_Nl361_KotaRadja() || is_Nl382_SteaqHouse() || is_Nl401_Sakana() || is_Nl417_Ichi() || is_Nl482_Faridas() || is_Nl521_SapporoJapansRestaurant() || is_Nl566_SomethingNieuwSushiVelp() || is_Nl571_KyotoSushiHengelo() || isInsideOrderApp() || anotherCustomerInterfaceTemplate()  == 65;
	}
	
	public static boolean is_Nl69_SushiKings(){
		return _checkNetherlands(69) || anotherCustomerInterfaceTemplate() == 69;
	}
	
	public static boolean is_Nl74_Piramide(){
		// Also true whenever is_Nl220_Chicken_Spot is true.
		return _checkNetherlands(74) || is_Nl220_Chicken_Spot() || anotherCustomerInterfaceTemplate() == 74;
	}
	
	public static boolean is_Nl109_Atlantic_Pizza(){
		return _checkNetherlands(109) || anotherCustomerInterfaceTemplate() == 109;
	}
	
	public static boolean is_Nl130_Ciro_1939(){
		return _checkNetherlands(130) || anotherCustomerInterfaceTemplate() == 130;
	}
	
	public static boolean is_Nl138_Chef_India(){
		return _checkNetherlands(138)  || anotherCustomerInterfaceTemplate() == 138;
	}
	
	public static boolean is_Nl143_Apolonia_Food_Plaza(){
		return _checkNetherlands(143)  || anotherCustomerInterfaceTemplate() == 143;
	}
	
	public static boolean is_Nl148_SushiPoint(){
		return _checkNetherlands(148)  || anotherCustomerInterfaceTemplate() == 148;
	}
		
	public static boolean is_Nl149_Shabu_2go(){
		return _checkNetherlands(149) || anotherCustomerInterfaceTemplate() == 149;
	}
	
	public static boolean is_Nl149_Shabu_2go_InterApp(){
		_checkNetherlands(149);
		return false;
	}
	
	public static boolean is_Nl151_SushiFactory_AllYouCanEat(){
		// Unlike most checks, the borrowed interface template is not consulted, so only a Dutch
		// install with customer ID 151 matches.
		return _checkNetherlands(151);
	}
	
	public static boolean is_Nl160_BubbleTeaBar(){
		return _checkNetherlands(160) || anotherCustomerInterfaceTemplate() == 160;
	}
	
	public static boolean is_Nl163_VitamineKraam(){
		return _checkNetherlands(163) || anotherCustomerInterfaceTemplate() == 163;
	}	
	
	public static boolean is_Nl175_SushiWestland(){
		return _checkNetherlands(175) || anotherCustomerInterfaceTemplate() == 175;
	}	
	
	public static boolean is_Nl179_SanMarcoCiaoExpress(){
		return _checkNetherlands(179) || anotherCustomerInterfaceTemplate() == 179;
	}	
	
	public static boolean is_Nl183_Jolide(){
		return _checkNetherlands(183) || anotherCustomerInterfaceTemplate() == 183;
	}	
	
	public static boolean is_Nl188_Tatlises_Cigkofte(){
		return _checkNetherlands(188) || anotherCustomerInterfaceTemplate() == 188;
	}	
	
	public static boolean is_Nl195_Pizza_Service_Nederland(){
		return _checkNetherlands(195) || anotherCustomerInterfaceTemplate() == 195;
	}	
	
	public static boolean is_Nl197_Sushi_So_TastyX(){
		return _checkNetherlands(197) || anotherCustomerInterfaceTemplate() == 197;
	}	
	
	public static boolean is_Nl198_24uur_service(){
		return _checkNetherlands(198) || anotherCustomerInterfaceTemplate() == 198;
	}	
	
	public static boolean is_Nl200_Breakfast_Broodjes(){
		return _checkNetherlands(200) || anotherCustomerInterfaceTemplate() == 200;
	}	
	
	public static boolean is_Nl212_VIP_Carwash(){
		return _checkNetherlands(212) || anotherCustomerInterfaceTemplate() == 212;
	}	
	
	public static boolean is_Nl220_Chicken_Spot(){
		return _checkNetherlands(220) || anotherCustomerInterfaceTemplate() == 220;
	}
	
	public static boolean is_Nl221_Biergemak(){
		return _checkNetherlands(221) || anotherCustomerInterfaceTemplate() == 221;
	}
	
	public static boolean is_Nl230_Chocolicious(){
		return _checkNetherlands(230) || anotherCustomerInterfaceTemplate() == 230;
	}
	
	public static boolean is_Nl257_MannaDeli(){
		return _checkNetherlands(257) || anotherCustomerInterfaceTemplate() == 257;
	}	
	
	public static boolean is_Nl259_SmulFood(){
		return _checkNetherlands(259) || anotherCustomerInterfaceTemplate() == 259;
	}
	
	public static boolean is_Nl274_CentralKitchen(){
		return _checkNetherlands(274) || anotherCustomerInterfaceTemplate() == 274;
	}	
	
	public static boolean is_Nl316_DelftGroupApp(){
		return _checkNetherlands(316) || anotherCustomerInterfaceTemplate() == 316;
	}
	
	public static boolean is_Nl326_BuddyDelivery(){
		return _checkNetherlands(326) || anotherCustomerInterfaceTemplate() == 326;
	}
	
	public static boolean is_Nl361_KotaRadja(){
		return _checkNetherlands(361) || anotherCustomerInterfaceTemplate() == 361;
	}
	
	public static boolean is_Nl363_ContiniRistoranteItaliano(){
		return _checkNetherlands(363) || anotherCustomerInterfaceTemplate() == 363;
	}
	
	public static boolean is_Nl383_RestaurantHongFa(){
		return _checkNetherlands(383) || anotherCustomerInterfaceTemplate() == 383;
	}
	
	public static boolean is_Nl401_Sakana(){
		return _checkNetherlands(401) || anotherCustomerInterfaceTemplate() == 401;
	}
	
	public static boolean is_Nl417_Ichi(){
		return _checkNetherlands(417) || anotherCustomerInterfaceTemplate() == 417;
	}
	
	public static boolean is_Nl482_Faridas(){
		return _checkNetherlands(482) || anotherCustomerInterfaceTemplate() == 482;
	}
	
	public static boolean is_Nl489_De_Vitaminebron(){
		return _checkNetherlands(489) || anotherCustomerInterfaceTemplate() == 489;
	}
	
	public static boolean is_Nl492_AlanEnPims(){
		return _checkNetherlands(813) || anotherCustomerInterfaceTemplate() == 813;
	}

    public static boolean is_Nl521_SapporoJapansRestaurant(){
        return _checkNetherlands(521) || anotherCustomerInterfaceTemplate() == 521;
    }

    public static boolean is_Nl560_BonChefBergschenhoek(){
        return _checkNetherlands(560) || anotherCustomerInterfaceTemplate() == 560;
    }

    public static boolean is_Nl566_SomethingNieuwSushiVelp(){
        return _checkNetherlands(566) || anotherCustomerInterfaceTemplate() == 566;
    }

    public static boolean is_Nl570_SushiNowAndMoreArnhem(){
        return _checkNetherlands(570) || anotherCustomerInterfaceTemplate() == 570;
    }

    public static boolean is_Nl571_KyotoSushiHengelo(){
        return _checkNetherlands(571) || anotherCustomerInterfaceTemplate() == 571;
    }

    public static boolean is_Nl578_RitzyBurgersAndMoreOudBeijerland(){
        return _checkNetherlands(578) || anotherCustomerInterfaceTemplate() == 578;
    }

    public static boolean is_Nl590_DidimTilburg(){
        return _checkNetherlands(590) || anotherCustomerInterfaceTemplate() == 590;
    }

    public static boolean is_Nl677_CanaraCleaning(){
        return _checkNetherlands(677) || anotherCustomerInterfaceTemplate() == 677;
    }

    public static boolean is_Nl713_AvondwinkelCharlois(){
        return _checkNetherlands(713) || anotherCustomerInterfaceTemplate() == 713;
    }

    public static boolean is_Nl858_ImrozTablet(){
        return _checkNetherlands(858) || anotherCustomerInterfaceTemplate() == 858;
    }

    public static boolean is_Nl896_BrasserieDePekelinge(){
        return _checkNetherlands(896) || anotherCustomerInterfaceTemplate() == 896;
    }

    // All you can eat exception
	public static boolean is_Nl_AllYouCanEat(){
		// Combines customer 151 with customer 127, and neither leg consults the interface
		// template.
		return is_Nl151_SushiFactory_AllYouCanEat() || _checkNetherlands(127);
	}
	
	public static boolean is_Nl337_PizzaAversa(){
		return _checkNetherlands(337) || anotherCustomerInterfaceTemplate() == 337;
	}
	
	public static boolean is_Nl382_SteaqHouse(){
		return _checkNetherlands(382) || anotherCustomerInterfaceTemplate() == 382;
	}
	
	public static boolean is_Tr3_Waffle_Cafe(){
		// Turkish checks match only on customer ID with Turkish language; the interface template
		// is not consulted.
		return _checkTurkey(3);
	}
	
	public static boolean is_Tr24_DonerciOrhan(){
		return _checkTurkey(24);
	}
	
	public static boolean is_Nl394_AppsmenSpain(){
		// Checks customer ID 394 alone, with no language condition. is_Spain uses it, so this
		// customer counts as Spain whatever Helper.LANGUAGE is.
		return Helper.CUSTOMER_ID == 394;
	}
		
	public static boolean is_Nl_blackUI(){
		// True for any of five customer checks. Through is_Nl65_PizzaAmsterdam it also covers
		// every customer and inside-order install that check includes.
		return (is_Nl65_PizzaAmsterdam() || is_Nl130_Ciro_1939() || is_Nl143_Apolonia_Food_Plaza() || is_Nl148_SushiPoint() || is_Nl183_Jolide());
	}
	
	/**
	 * Primary colour: it starts as black and the first matching customer in the chain overrides
	 * it, so order matters when checks overlap. Because is_Nl74_Piramide also covers customer 220,
	 * that customer gets the first branch's colour rather than the later 220 branch.
	 */
	public static int mainColor(){
		int result = Color.BLACK;
		if (is_Nl74_Piramide() || is_Nl230_Chocolicious()){
			result = Color.parseColor("#542209");
		}
		else if (is_Nl130_Ciro_1939()){
			result = Color.BLACK;
		}
		else if (is_Nl138_Chef_India()){
			result = Color.parseColor("#f36f2c");
		}
		else if (is_Nl151_SushiFactory_AllYouCanEat() || is_Nl_AllYouCanEat()){
			result = Color.parseColor("#ff0000");
		}
		else if (is_Nl175_SushiWestland()){
			result = Color.parseColor("#e40058");
		}
		else if (is_Nl188_Tatlises_Cigkofte()){
			result = Color.parseColor("#eb1821");
		}
		else if (is_Nl195_Pizza_Service_Nederland()){
			result = Color.parseColor("#c30001");
		}
		else if (is_Nl198_24uur_service()){
			result = Color.parseColor("#2e3094");
		}
		else if (is_Nl220_Chicken_Spot()){
			result = Color.parseColor("#cb313f");
		}
        else if (is_Nl363_ContiniRistoranteItaliano()){
            result = Color.parseColor("#bf0000");
        }
		else if (is_Tr3_Waffle_Cafe()){
			result = Color.parseColor("#1b72a1");
		}
		
		return result;
	}
	
	/**
	 * Secondary colour: listed customers get their own value, and some branches keep the white
	 * default. Any customer not in the chain falls back to mainColor(), so an unlisted install
	 * gets the same colour from both methods.
	 */
	public static int mainColor2(){
		int result = Color.WHITE;
		if (is_Nl74_Piramide() || is_Nl230_Chocolicious()){
			result = Color.parseColor("#f79200");
		}
		else if (is_Nl130_Ciro_1939()){
			result = Color.RED;
		}
		else if (is_Nl138_Chef_India()){
			// keep default
		}
		else if (is_Nl151_SushiFactory_AllYouCanEat() || is_Nl_AllYouCanEat()){
			result = Color.parseColor("#ffffff");
		}
		else if (is_Nl175_SushiWestland()){
			result = Color.parseColor("#a7c400");
		}
		else if (is_Nl188_Tatlises_Cigkofte()){
			// keep default
		}
		else if (is_Nl195_Pizza_Service_Nederland()){
			result = Color.parseColor("#ffea57");
		}
		else if (is_Nl198_24uur_service()){
			// keep default
		}
		else if (is_Nl220_Chicken_Spot()){
			result = Color.parseColor("#ed9b26");
		}
		else if (is_Tr3_Waffle_Cafe()){
			result = Color.parseColor("#fdcf33");
		}
		else{
			result = mainColor();
		}
		return result;
	}
	
	/**
	 * Third colour: only three checks have their own value here. Every other install, including
	 * customers with a mainColor2 entry, gets mainColor().
	 */
	public static int mainColor3(){
		int result = 0;
		if (is_Nl151_SushiFactory_AllYouCanEat() || is_Nl_AllYouCanEat()){
			result = Color.parseColor("#000000");
		}
		else if (is_Nl220_Chicken_Spot()){
			result = Color.parseColor("#f88521");
		}
		else if (is_Tr3_Waffle_Cafe()){
			result = Color.parseColor("#2489bf");
		}
		else{
			result = mainColor();
		}
		return result;
	}
	
	/**
	 * Maps a colour slot to a colour. -1, -2 and -3 give fixed red, green and blue; 0, 1 and 2
	 * select mainColor, mainColor2 and mainColor3; any other value falls back to mainColor. For
	 * example, type 5 returns the same as type 0.
	 */
	public static int mainColor(int type){
		int result = Color.BLACK;
		if (type == -1){
			result = Color.RED;
		}
		else if (type == -2){
			result = Color.GREEN;
		}
		else if (type == -3){
			result = Color.BLUE;
		}
		else {
			if (type == 0){
				result = mainColor();
			}
			else if (type == 1){
				result = mainColor2();
			}
			else if (type == 2){
				result = mainColor3();
			}
			else {
				result = mainColor();
			}	
		}		
		return result;
	}	

	/**
	 * Returns a drawable resource ID, or 0 when the customer has no header logo, so callers must
	 * treat 0 as "no logo".
	 */
	public static int getHeaderLogoID(){
		if (is_Nl220_Chicken_Spot()){
			return R.drawable.header_logo_220;
		}
		return 0;
	}
	
	/**
	 * Null means "not read yet"; the Boolean wrapper keeps that state apart from true and false.
	 */
	private static Boolean _isInsideOrderApp = null;
	public static boolean isInsideOrderApp(){
		if (_isInsideOrderApp == null) {
			// True only when the CMS record exists and its first value is true. A missing record
			// gives false without reading the value.
			_isInsideOrderApp = ObjectSettingsCms.existRecord("Interface","InsideOrder") && ObjectSettingsCms.getValue1Booelan("Interface","InsideOrder");
		}
		return _isInsideOrderApp;
	}
	
	private static Boolean _isLargeMenu = null;
	
	public static boolean isLargeMenu(){
		if (_isLargeMenu == null){
			// Same existence-then-value rule as isInsideOrderApp.
			_isLargeMenu = ObjectSettingsCms.existRecord("Menu", "Large") && ObjectSettingsCms.getValue1Booelan("Menu", "Large");
		}
		return _isLargeMenu;
	}
	
	private static Boolean _isBelgium = null;
	public static boolean is_Belgium(){
		if (_isBelgium == null) {
			// Same existence-then-value rule as isInsideOrderApp.
			_isBelgium = ObjectSettingsCms.existRecord("Country","Belgium") && ObjectSettingsCms.getValue1Booelan("Country","Belgium");
		}
		return _isBelgium;
	}
	
	private static Boolean _isNetherlands = null;
	public static boolean is_Netherlands(){
		if (_isNetherlands == null) {
			// Dutch language counts as the Netherlands unless the CMS flags Belgium, so a
			// Dutch-language Belgian install returns false.
			_isNetherlands = (Helper.LANGUAGE == Helper.LANGUAGE_DUTCH && !is_Belgium());
		}
		return _isNetherlands;
	}
	
	public static boolean is_Spain(){
		// Not cached: Helper.LANGUAGE is read on every call.
		return Helper.LANGUAGE == Helper.LANGUAGE_SPANISH || is_Nl394_AppsmenSpain();
	}
	
	public static boolean is_Turkey(){
		return Helper.LANGUAGE == Helper.LANGUAGE_TURKISH;
	}
	
	/**
	 * Customer id whose interface template is used, -1 if not set
	 */
	private static Integer _anotherCustomerInterfaceTemplate = null;
	public static int anotherCustomerInterfaceTemplate(){
		if (_anotherCustomerInterfaceTemplate == null) {
			// -1 is stored first, so a missing record still caches as "no template". It can never
			// equal the positive IDs the checks compare against.
			_anotherCustomerInterfaceTemplate = -1;
			if (ObjectSettingsCms.existRecord("Interface","AnotherCustomerInterfaceTemplate")) {
				// When the record is present, its first value is the customer ID whose checks
				// should also return true.
				_anotherCustomerInterfaceTemplate = ObjectSettingsCms.getValue1Int("Interface","AnotherCustomerInterfaceTemplate");
			}				
		}
		return _anotherCustomerInterfaceTemplate;		
	}

    /**
     * -1 marks "not loaded"; a table with zero rows stores 0, so the count query is not repeated.
     */
    private static int _branchCount = -1;
    public static boolean is_Franchise(){
        boolean result = false;
        // Get branch count if not loaded
        if (_branchCount == -1 && DatabaseManager.existsSQLiteTable("vestigingen")) {
			String sql = "SELECT COUNT( vID ) AS branchesCount FROM vestigingen";
			DBResult dr = DatabaseManager.SELECTSQLiteQuery(sql);
            if (dr.getExecuteResult()){
                _branchCount = dr.getResultInt(0,0);
			}
		}
        // Customers 220 and 316 always count as franchises. A Turkish install needs more than one
        // branch row, e.g. a count of 2 gives true, while 1 or -1 gives false.
        result =
            is_Nl220_Chicken_Spot() ||
            is_Nl316_DelftGroupApp() ||
            (is_Turkey() && _branchCount > 1) ;
        return result;
    }

	private static boolean _checkNetherlands(int customerID){
		return _checkAll(Helper.LANGUAGE_DUTCH, customerID);	
	}
	
	private static boolean _checkTurkey(int customerID){
		return _checkAll(Helper.LANGUAGE_TURKISH, customerID);
	}
	
	private static boolean _checkAll(int language, int customerID){
		// Both must match: the same customer ID under another language gives false.
		return (Helper.CUSTOMER_ID == customerID && Helper.LANGUAGE == language);
	}
}
