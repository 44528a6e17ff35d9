/*
 * Holds the state of the order summary screen and builds the order from it: the delivery method,
 * the payment method and the extra cash amount, the order time and day, the comment and the
 * discount codes. Most of that state sits in static fields, so every instance reads and writes the
 * same selection. Labels and prices are read from the local SQLite store through DatabaseManager,
 * with separate branches per country and per customer flag from ObjectExceptionCustomers. The
 * label getters first re-run _checkDeliveryMethod, _checkPaymentMethod and _checkOrderTime in that
 * order, because the allowed payments and times depend on the delivery method. The finished
 * selection is written out by createXML or createJSON.
 */
package nl.veldadex.kid_607.Controllers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.Helper;
import nl.veldadex.kid_607.MD5Hashing;
import nl.veldadex.kid_607.VeldaDex;
import nl.veldadex.kid_607.NetworkConnection;
import nl.veldadex.kid_607.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectPaymentMethodsPerLocation;
import nl.veldadex.kid_607.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectPushSettings;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectUserSettings;
import nl.veldadex.kid_607.Objects.ObjectZipCode;
import nl.veldadex.kid_607.Text.TextGeneral;
import nl.veldadex.kid_607.Text.TextSummary;

import org.json.JSONArray;
import org.json.JSONObject;

public class SummaryController
{
    
    /**
     * Shared by all instances and by the static helpers, so changing it from one controller
     * changes the delivery or take-away choice everywhere. The payment codes, the time columns and
     * the delivery cost all depend on it.
     */
    public static boolean   _deliveryMethodIsTakeAway                   = false;
    /**
     * Holds a payment method code such as "cash_exact", not a display name. setPaymentMethod maps
     * the name the user picked to a code through _getPaymentMethodCode.
     */
    public static String    _paymentMethod                              = "";
    /**
     * The larger cash amount the customer will pay with. _checkPaymentMethod clears it whenever
     * the chosen method is not "cash_more".
     */
    private static String   _paymentAmount                              = "";
    /**
     * Either a time label taken from getPossibleOrderTimes or an empty string. isASAP treats the
     * empty string as "as soon as possible", and the XML and JSON builders also send the ASAP text
     * as an empty time.
     */
    public static String    _orderTime                                  = "";
    /**
     * Written only into the "bezorgdatum" tag of createXML; nothing in this class sets it.
     */
    public static String    orderDate                                   = "";
    public static String    _comment                                    = "";
    /**
     * _discountCodes, _discountCodesEncrypted and _discountCodesNames are parallel lists, so index
     * i in each one describes the same code. They are null until the first valid code is added and
     * go back to null in delDiscountCodes.
     */
    private static ArrayList<String> _discountCodes                     = null;
    private static ArrayList<String> _discountCodesEncrypted            = null;
    private static ArrayList<String> _discountCodesNames                = null;
    
    /**
     * Each entry becomes an XML tag named after its key in createXML, with value "1" for true and
     * "0" for false.
     */
    public static HashMap<String, Boolean> checkboxesValues             = new HashMap<String, Boolean>();
    public static HashMap<String, Boolean> checkboxesValuesUnallowed    = new HashMap<String, Boolean>();
    public static HashMap<String, String> checkboxesTextUnallowed       = new HashMap<String, String>();
    
    /**
     * The type_1 key shared by all the opening-time settings read in _settingsCMS.
     */
    private static String   _OPENING_TIMES                              = "OpeningTimes";
    private static int      _MINUTES_IN_DAY                             = 24 * 60;
    /**
     * 7 * 1440 = 10080 minutes. Opening times and the current time are counted as minutes from
     * Sunday 00:00, and this is the length of that weekly cycle.
     */
    private static int      _MINUTES_IN_WEEK                            = 7 * _MINUTES_IN_DAY;
    /**
     * Step between offered order times. Settings can override it, and it is used as a modulo
     * divisor, so it has to stay positive.
     */
    private static int      _TIME_INTERVAL_MINUTES                      = 15;
    /**
     * When false, the first slot of an open location is shown as a clock time instead of the ASAP
     * text.
     */
    private static boolean  _TIME_ASAP_VISIBLE                          = true;
    /**
     * When true, no offered slot lies before opening time plus the preparation time.
     */
    private static boolean  _OPENING_TIME_WITH_PREPARATION_TIME         = true;
    public static boolean   _DAY_IN_WEEK_CHOICE_VISIBLE                = false;
    /**
     * When true, getPossibleOrderTimes replaces the time slots with one label per opening period
     * in the coming week.
     */
    public static boolean   _SINGLE_TIME_PER_OPENING_IN_WEEK            = false;
    
    /**
     * Static flag, so the settings are read at most once per process unless
     * _settingsCMSForceReload clears it.
     */
    private static boolean _SETTINGS_CMS_CHECKED                        = false;
    
    /**
     * Set only at the start of errorsPlacingOrder, and _checkAddressNotFilledIn reads it, so that
     * check is valid only when called through errorsPlacingOrder.
     */
    private ObjectUserSettings _user;
    /**
     * Chosen day number, 1 for Sunday up to 7, matching dagNummer in vestigingOpeningstijden
     * (isToday compares it with strftime('%w') + 1). -1 or the value of today means today's normal
     * time list is used.
     */
    public int orderDayNumber                                           = -1;
    /**
     * Set by getPossibleOrderDayNames to the dagNummer the database reports as today; it stays -1
     * until that method has run.
     */
    public int orderDayTodayNumber                                      = -1;
    public String orderDayName                                          = "";
    /**
     * Set to true by getPossibleOrderTimes when the current minute falls inside an opening period,
     * or in single-time mode. Nothing in that method sets it back to false.
     */
    public boolean _isOpenNow                                           = false;
    /**
     * Lazy cache filled by getPossibleOrderDayNames, together with _possibleOrderDayNumbers at the
     * same indexes. _resetPossibleOrderDays clears both when the delivery method changes.
     */
    ArrayList<String> _possibleOrderDayNames                            = null;
    ArrayList<Integer> _possibleOrderDayNumbers                         = null;
    /**
     * Rebuilt on every getPossibleOrderTimes call for today; the future-day path returns a
     * separate list.
     */
    ArrayList<String> _times                                            = null;
    /**
     * Rebuilt whenever the order time or the delivery method changes, together with _discounts,
     * because the discounts are built from those two values.
     */
    ObjectShoppingCart _cart;
    public ObjectAllDiscounts _discounts;
    
    /**
     * The steps run in this order so that the cached settings are loaded before any time list is
     * computed, and so that the delivery method is fixed before the payment method and the order
     * time are checked against it.
     */
    public SummaryController()
    {
        // The return value is ignored; only the call itself is made here.
        ObjectExceptionCustomers.is_Franchise();
        
        _settingsCMS();
        
        _cart = new ObjectShoppingCart();
        _discounts = new ObjectAllDiscounts(_orderTime, _deliveryMethodIsTakeAway);
        
        // Marks the third tab (index 2) as current and sets the slide animation used for the
        // screen change.
        VeldaDex.setCurrentTabPosition(2);
        VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        
        _checkDeliveryMethod();
        _checkPaymentMethod();
        _checkOrderTime();
    }
    
    /**
     * Checks a code typed by the user against the DiscountPriceReduction table and, if it matches,
     * appends it to the three parallel lists. Returns false when no row matches or when the code
     * is already present, compared case-insensitively.
     */
    public static boolean addDiscountCode(String code)
    {
        // Removes every character other than ASCII letters and digits, so "ab-12 x" becomes
        // "ab12x". The stored code keeps the user's letter case; only the hash input is
        // upper-cased.
        String s = code.replaceAll("[^A-Za-z0-9]", "");
        String calcCode = s.toUpperCase();
        String calculatedCode = "";
        
        // Chains 100 MD5 rounds: each round hashes the selected location id, the upper-cased code
        // and the previous hash, joined with "#", and the first round uses an empty previous hash.
        // The same code therefore gives a different hash for each location, and the table stores
        // hashes rather than the codes themselves.
        for(int x = 100; x > 0; x--)
        {
            calculatedCode = MD5Hashing.create(
                    ObjectLocation.getSelectedLocationId() + "#" + calcCode + "#" + calculatedCode
                );
        }
        
        // The hash is an MD5 hex string built from letters and digits only, so it can be placed
        // inside the double-quoted literal as it is.
        String query = 
            "SELECT name" + "\n" +
            "FROM DiscountPriceReduction" + "\n" +
            "WHERE code = \"" + calculatedCode + "\"";
        
        DBResult r = DatabaseManager.SELECTSQLiteQuery(query);
        
        if( r.getCount() != 0 )
        {
            // Creates the lists on the first successful code only, so a failed first attempt
            // leaves them null.
            if( !hasDiscountCodes() )
            {
                _discountCodes          = new ArrayList<String>();
                _discountCodesEncrypted = new ArrayList<String>();
                _discountCodesNames     = new ArrayList<String>();
            }
            
            // Duplicate check on the cleaned code. Re-entering a code returns false without adding
            // another copy of its hash or name.
            for( int i = 0; i < _discountCodes.size(); i++ )
                if( _discountCodes.get(i).equalsIgnoreCase(s) )
                    return false;
            
            _discountCodes.add( s );
            _discountCodesEncrypted.add( calculatedCode );
            // Stores the name from the first matching row; getDiscountCodesNameLast later reads
            // the newest one.
            _discountCodesNames.add( r.getResult(0,0) );
            
            return true;
        }
        
        return false;
    }
    
    public static boolean hasDiscountCodes()
    {
        // Also false while the lists are still null, so callers can test this before calling get
        // on the lists.
        return _discountCodes != null && _discountCodes.size() > 0;
    }
    
    public static void delDiscountCodes()
    {
        _discountCodes          = null;
        _discountCodesEncrypted = null;
        _discountCodesNames     = null;
    }
    
    public static ArrayList<String> getDiscountCodes()
    {
        return _discountCodes;
    }
    
    /**
     * Joins the codes with ", ", for example ["AB12", "ZZ9"] gives "AB12, ZZ9". Returns an empty
     * string when there are no codes.
     */
    public static String getDiscountCodesAsString()
    {
        String codes;
        
        if( !hasDiscountCodes() )
            codes = "";
        else
        {
            codes = _discountCodes.get(0);
            
            for( int i = 1; i < _discountCodes.size(); i++ )
            {
                codes = codes + ", " + _discountCodes.get(i);
            }
        }
        
        return codes;
    }
    
    public static ArrayList<String> getDiscountCodesEncrypted()
    {
        return _discountCodesEncrypted;
    }
    
    public static ArrayList<String> getDiscountCodesNames()
    {
        return _discountCodesNames;
    }
    
    public static String getDiscountCodesNameLast()
    {
        // Name of the most recently added code, or "" when there are none.
        return hasDiscountCodes() ? _discountCodesNames.get( _discountCodesNames.size() - 1 ) : "";
    }
    
    /**
     * Reads the opening-time options from Settings_CMS once. A key only overrides the current
     * value when its record exists, so a missing record keeps whatever the field held before,
     * including a value set earlier in this class.
     */
    private void _settingsCMS()
    {
        if( !_SETTINGS_CMS_CHECKED )
        {
            // The generic ASAPVisible value is read first, and the take-away or delivery specific
            // key read after it wins. That key is chosen by the delivery method at load time,
            // which is why setDeliveryMethod forces a reload.
            if( ObjectSettingsCms.existRecord(_OPENING_TIMES, "ASAPVisible") )
                _TIME_ASAP_VISIBLE = ObjectSettingsCms.getValue1Booelan(_OPENING_TIMES, "ASAPVisible");
            
            if( ObjectSettingsCms.existRecord(_OPENING_TIMES, "ASAPVisible_Takeaway") && _deliveryMethodIsTakeAway )
                _TIME_ASAP_VISIBLE = ObjectSettingsCms.getValue1Booelan(_OPENING_TIMES, "ASAPVisible_Takeaway");
            
            if( ObjectSettingsCms.existRecord(_OPENING_TIMES, "ASAPVisible_Delivery") && !_deliveryMethodIsTakeAway )
                _TIME_ASAP_VISIBLE = ObjectSettingsCms.getValue1Booelan(_OPENING_TIMES, "ASAPVisible_Delivery");
            
            if( ObjectSettingsCms.existRecord(_OPENING_TIMES, "TimeInterval") )
                _TIME_INTERVAL_MINUTES = ObjectSettingsCms.getValue1Int(_OPENING_TIMES, "TimeInterval", _TIME_INTERVAL_MINUTES);
            
            if( ObjectSettingsCms.existRecord(_OPENING_TIMES, "DayInWeekChoiceVisible") )
                _DAY_IN_WEEK_CHOICE_VISIBLE = ObjectSettingsCms.getValue1Booelan(_OPENING_TIMES, "DayInWeekChoiceVisible");
            
            if( ObjectSettingsCms.existRecord(_OPENING_TIMES, "OpeningTimeAfterPrepareTime") )
                _OPENING_TIME_WITH_PREPARATION_TIME = ObjectSettingsCms.getValue1Booelan(_OPENING_TIMES, "OpeningTimeAfterPrepareTime");
            
            if( ObjectSettingsCms.existRecord(_OPENING_TIMES, "SingleTimePerOpeningInWeek") )
                _SINGLE_TIME_PER_OPENING_IN_WEEK = ObjectSettingsCms.getValue1Booelan(_OPENING_TIMES, "SingleTimePerOpeningInWeek");
            
            // Set even when no record was found, so the table is not queried again on later calls.
            _SETTINGS_CMS_CHECKED = true;
        }
    }
    
    /**
     * Clears the once-only flag so the next read reflects the current delivery method, which
     * matters for the ASAPVisible_Takeaway and ASAPVisible_Delivery keys.
     */
    private void _settingsCMSForceReload()
    {
        _SETTINGS_CMS_CHECKED = false;
        _settingsCMS();
    }
    
    public static boolean isASAP()
    {
        // True for an empty order time. _checkOrderTime also empties it when no time at all is
        // possible, so this alone cannot tell ASAP apart from closed.
        return _orderTime.length() == 0;
    }
    
    public static boolean isDayInWeekChoiceVisible()
    {
        return _DAY_IN_WEEK_CHOICE_VISIBLE;
    }
    
    /**
     * Forces the delivery method only when exactly one of the two is allowed. When both or neither
     * are allowed, the current choice stays as it is.
     */
    private void _checkDeliveryMethod()
    {
        if( DatabaseManager.isDeliveryMethodDeliveryAllowed() && !DatabaseManager.isDeliveryMethodTakeAwayAllowed() )
        {
            _deliveryMethodIsTakeAway = false;
        }
        else if( !DatabaseManager.isDeliveryMethodDeliveryAllowed() && DatabaseManager.isDeliveryMethodTakeAwayAllowed() )
        {
            _deliveryMethodIsTakeAway = true;
        }
        
        // For delivery, the customer-specific location pick runs each time this check runs, and
        // the label getters run it again on every call.
        if( !_deliveryMethodIsTakeAway )
            _pickDeliveryLocationForSushiKings();
    }
    
    /**
     * Keeps a chosen payment code when it is offered for the current delivery method; otherwise
     * falls back to the first offered code. With an empty choice, the first code for the current
     * method is taken directly.
     */
    private void _checkPaymentMethod()
    {
        if( _paymentMethod.length() != 0 )
        {
            ArrayList<String> payments;
            
            if( _deliveryMethodIsTakeAway )
                payments = new ObjectPaymentMethodsPerLocation().getAllCodesForTakeAway();
            else
                payments = new ObjectPaymentMethodsPerLocation().getAllCodesForDelivery();
            
            for( int i = 0; i < payments.size(); i++ )
            {
                if( payments.get(i).compareToIgnoreCase(_paymentMethod) == 0 )
                {
                    // Any payment other than "cash_more" drops the larger cash amount, so the
                    // amount never carries over to another method.
                    if( _paymentMethod.compareToIgnoreCase("cash_more") != 0 )
                        _paymentAmount = "";
                    
                    return;
                }
            }
            
            // If nothing is offered for this method, the old code stays.
            if( payments.size() > 0 )
                _paymentMethod = payments.get(0);
        }
        else if( _deliveryMethodIsTakeAway )
            _paymentMethod = new ObjectPaymentMethodsPerLocation().getFirstCodeForTakeAway();
        else
            _paymentMethod = new ObjectPaymentMethodsPerLocation().getFirstCodeForDelivery();
    }
    
    /**
     * Keeps the chosen order time when it is still in today's list or the chosen day's list
     * (compared case-insensitively). Otherwise takes the first slot, which may be the ASAP label,
     * or "" when the list is empty.
     */
    private void _checkOrderTime()
    {
        ArrayList<String> times = getPossibleOrderTimes();
        
        if( _orderTime.length() > 0 )
        {
            for( int i = 0; i < times.size(); i++ )
            {
                if( times.get(i).compareToIgnoreCase(_orderTime) == 0 )
                {
                    return;
                }
            }
        }
        
        if( times.size() > 0 )
            _orderTime = times.get(0);
        else
            _orderTime = "";
    }
    
    /**
     * Turns a payment code into its display name. For Turkey and Spain, the nameDelivery column of
     * paymentMethods is used. For the Netherlands and Belgium, the column follows the delivery
     * method. Elsewhere a fixed set of codes maps to TextSummary texts, and any other code gives
     * "".
     */
    private String _getPaymentMethodName( String paymentMethodCode )
    {
        String name = "";
        
        if( ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain() )
        {
            // The code is inserted with single quotes doubled by _escapeSqlString, so a quote
            // inside it stays part of the literal.
            String query =
                "SELECT nameDelivery" + "\n" +
                "FROM paymentMethods" + "\n" +
                "WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n" +
                "      AND code = '" + _escapeSqlString(paymentMethodCode) + "'";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
            name = result.getResult(0, 0);
        }
        else if( ObjectExceptionCustomers.is_Netherlands() || ObjectExceptionCustomers.is_Belgium() )
        {
            String columnName;
            
            // The column name comes from two constants, never from input.
            if( _deliveryMethodIsTakeAway )
                columnName = "nameTakeAway";
            else
                columnName = "nameDelivery";
            
            String query =
                "SELECT " + columnName + "\n" +
                "FROM paymentMethods" + "\n" +
                "WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n" +
                "      AND code = '" + _escapeSqlString(paymentMethodCode) + "'";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
            name = result.getResult(0, 0);
        }
        else
        {
            if( paymentMethodCode.compareToIgnoreCase("cash_exact") == 0 )
            {
                if( _deliveryMethodIsTakeAway )
                    name = TextSummary.paymentMethodTakeAwayCashExact();
                else
                    name = TextSummary.paymentMethodDeliveryCashExact();
            }
            else if( paymentMethodCode.compareToIgnoreCase("cash_more") == 0 )
            {
                if( _deliveryMethodIsTakeAway )
                    name = TextSummary.paymentMethodTakeAwayCashMore();
                else
                    name = TextSummary.paymentMethodDeliveryCashMore();
            }
            else if( paymentMethodCode.compareToIgnoreCase("iDEAL") == 0 )
            {
                if( _deliveryMethodIsTakeAway )
                    name = TextSummary.paymentMethodTakeAwayIDEAL();
                else
                    name = TextSummary.paymentMethodDeliveryIDEAL();
            }
            else if( paymentMethodCode.compareToIgnoreCase("paypal") == 0 )
            {
                if( _deliveryMethodIsTakeAway )
                    name = TextSummary.paymentMethodTakeAwayPayPal();
                else
                    name = TextSummary.paymentMethodDeliveryPayPal();
            }
            else if( paymentMethodCode.compareToIgnoreCase("pinnen") == 0 )
            {
                if( _deliveryMethodIsTakeAway )
                    name = TextSummary.paymentMethodTakeAwayDebitCard();
                else
                    name = TextSummary.paymentMethodDeliveryDebitCard();
            }
            else if( paymentMethodCode.compareToIgnoreCase("mister_cash") == 0 )
            {
                if( _deliveryMethodIsTakeAway )
                    name = TextSummary.paymentMethodTakeAwayMisterCash();
                else
                    name = TextSummary.paymentMethodDeliveryMisterCash();
            }
        }
        
        
        return name;
    }
    
    /**
     * Reverse of _getPaymentMethodName. If no branch matches, the name passed in is returned
     * unchanged as the code, so a value that already is a code passes through.
     */
    private String _getPaymentMethodCode( String paymentMethodName )
    {
        String code = paymentMethodName;
        
        if( ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain() )
        {
            String query =
                    "SELECT code" + "\n" +
                    "FROM paymentMethods" + "\n" +
                    "WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n" +
                    "      AND nameDelivery = \"" + paymentMethodName.replace("\"", "\"\"") + "\"";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
            code = result.getResult(0, 0);
        }
        else if( ObjectExceptionCustomers.is_Netherlands() || ObjectExceptionCustomers.is_Belgium() )
        {
            // Matches either the delivery or the take-away name, because the shown name depends on
            // the method the user picked.
            String query =
                "SELECT code" + "\n" +
                "FROM paymentMethods" + "\n" +
                "WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n" +
                "      AND ( nameDelivery = \"" + paymentMethodName.replace("\"", "\"\"") + "\"" + "\n" +
                "            OR nameTakeAway = \"" + paymentMethodName.replace("\"", "\"\"") + "\" )";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
            code = result.getResult(0, 0);
        }
        else
        {
            // The comparison accepts the take-away and the delivery text for each code, so
            // switching the delivery method between showing and choosing still resolves to the
            // same code.
            if(
                   paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodTakeAwayCashExact() ) == 0
                || paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodDeliveryCashExact() ) == 0
            )
            {
                code = "cash_exact";
            }
            else if(
                   paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodTakeAwayCashMore() ) == 0
                || paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodDeliveryCashMore() ) == 0
            )
            {
                code = "cash_more";
            }
            else if(
                   paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodTakeAwayIDEAL() ) == 0
                || paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodDeliveryIDEAL() ) == 0
            )
            {
                code = "iDEAL";
            }
            else if(
                   paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodTakeAwayPayPal() ) == 0
                || paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodDeliveryPayPal() ) == 0
            )
            {
                code = "paypal";
            }
            else if(
                   paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodTakeAwayDebitCard() ) == 0
                || paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodDeliveryDebitCard() ) == 0
            )
            {
                code = "pinnen";
            }
            else if(
                   paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodTakeAwayMisterCash() ) == 0
                || paymentMethodName.compareToIgnoreCase( TextSummary.paymentMethodDeliveryMisterCash() ) == 0
            )
            {
                code = "mister_cash";
            }
        }
        
        return code;
    }
    
    /**
     * Lists the display names of the allowed methods, delivery first. The customer flag checked
     * here always gets both entries, whatever DatabaseManager allows.
     */
    public ArrayList<String> getAllDeliveryMethods()
    {
        ArrayList<String> deliveryMethods = new ArrayList<String>();
        
        if( DatabaseManager.isDeliveryMethodDeliveryAllowed() || ObjectExceptionCustomers.is_Nl69_SushiKings() )
            deliveryMethods.add( TextSummary.deliveryMethodDelivered() );
        
        if( DatabaseManager.isDeliveryMethodTakeAwayAllowed() || ObjectExceptionCustomers.is_Nl69_SushiKings() )
            deliveryMethods.add( TextSummary.deliveryMethodTakeAway() );
        
        return deliveryMethods;
    }
    
    /**
     * Same query and row order as getSushiKingsTakeAwayLocationIds, so the address at index i
     * belongs to the id at index i, as long as the table does not change between the two calls.
     */
    public ArrayList<String> getSushiKingsTakeAwayLocationNames()
    {
        ArrayList<String> locations = new ArrayList<String>();
        
        String query =
                "SELECT adres" + "\n" +
                "FROM vestigingen";
        
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        
        for( int i = 0; i < result.getCount(); i++ )
            locations.add( result.getResult(i, 0) );
        
        return locations;
    }
    
    public ArrayList<Integer> getSushiKingsTakeAwayLocationIds()
    {
        ArrayList<Integer> locations = new ArrayList<Integer>();
        
        String query =
                "SELECT vID" + "\n" +
                "FROM vestigingen";
        
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        
        for( int i = 0; i < result.getCount(); i++ )
            locations.add( result.getResultInt(i, 0) );
        
        return locations;
    }
    
    /**
     * Returns the names, not the codes, for the current delivery method; the picked name goes back
     * through setPaymentMethod.
     */
    public ArrayList<String> getAllPaymentMethods()
    {
        if( !_deliveryMethodIsTakeAway )
            return DatabaseManager.getPaymentMethodNamesForDelivery();
        else
            return DatabaseManager.getPaymentMethodNamesForTakeAway();
    }
    
    /**
     * Runs the three checks first, so the label shows the method after any forced switch; this
     * call also updates the payment method and the order time.
     */
    public String getButtonTextDeliveryMethod()
    {
        _checkDeliveryMethod();
        _checkPaymentMethod();
        _checkOrderTime();
        
        if( _deliveryMethodIsTakeAway )
            return TextSummary.titleDeliveryMethod( TextSummary.deliveryMethodTakeAway() );
        else
            return TextSummary.titleDeliveryMethod( TextSummary.deliveryMethodDelivered() );
    }

    /**
     * A selected location id of 0 or less means none is chosen, and the text then asks the user to
     * choose one.
     */
    public String getButtonTextTakeAwayLocation()
    {
        String text;
        
        int locationId = ObjectLocation.getSelectedLocationId();
        
        if( locationId > 0 )
        {
            ObjectLocation location = new ObjectLocation(locationId);
            text = "Afhalen: " + location.getAddress();
        }
        else
            text = "Afhalen vestiging kiezen";
        
        return text;
    }
    
    public String getButtonTextPaymentMethod()
    {
        _checkDeliveryMethod();
        _checkPaymentMethod();
        _checkOrderTime();

        // An empty amount shows the plain method title; a larger cash amount is added to the label
        // only when one was kept for "cash_more".
        if( _paymentAmount.length() == 0 )
        {
            return TextSummary.titlePaymentMethod( _getPaymentMethodName(_paymentMethod) );
        }
        else
        {
            return TextSummary
                    .titlePaymentMethodLargerAmount( _getPaymentMethodName(_paymentMethod), _paymentAmount );
        }
    }
    
    public String getDialogTitlePrepareTime()
    {
        if( _deliveryMethodIsTakeAway )
            return TextSummary.dialogTitleTakeAwayTime();
        else
            return TextSummary.dialogTitleDeliveryTime();
    }
    
    /**
     * After the checks, an empty order time means no slot was possible, and the label then shows
     * the "location is closed" text instead.
     */
    public String getButtonTextOrderTime()
    {
        String time;
        
        _checkDeliveryMethod();
        _checkPaymentMethod();
        _checkOrderTime();

        time = _orderTime;
        if( time == "" )
            time = TextSummary.alertTextLocationIsClosed();
        
        if( _deliveryMethodIsTakeAway )
            return TextSummary.titleTakeAwayTime( time );
        else
            return TextSummary.titleDeliveryTime( time );
    }
    
    /**
     * An empty orderDayName is shown as today.
     */
    public String getButtonTextOrderDayNumber()
    {
        String day = orderDayName;
        
        if( day.length() == 0 )
            day = TextGeneral.dayNameToday();
        
        return TextSummary.titleOrderDayChoice( day );
    }
    
    public String getButtonTextComment()
    {
        // Line breaks and tabs become spaces before the comment is shortened to 20 characters for
        // the button.
        if( _comment.length() == 0 )
            return TextSummary.commentNotEntered();
        else
            return TextSummary.commentEntered( TextGeneral.compactText(_comment.replace("\n", " ").replace("\t", " "), 20) );
    }
    
    /**
     * Builds the address button text from the stored user settings. For delivery, a missing
     * delivery address counts as not entered. Inside the order app only the name and house number
     * are shown; otherwise two lines are built and shortened to 30 and 35 characters.
     */
    public String getButtonTextAddress()
    {
        ObjectUserSettings user = new ObjectUserSettings();
        String text;
        
        if( !user.hasValue() || ( !_deliveryMethodIsTakeAway && !user.hasDeliveryValue() ) )
            text = TextSummary.addressNotEntered();
        else
        {
            if( ObjectExceptionCustomers.isInsideOrderApp() )
            {
                text = TextSummary.addressEntered( user.getName(), user.getStreetNumber() );
            }
            else
            {
                String line1;
                String line2;
                
                if( user.hasDeliveryValue() )
                {
                    line1 = user.getStreetName() + " " + user.getStreetNumber();
                    
                    if( !ObjectExceptionCustomers.is_Turkey() )
                    {
                        // Street info equal to the markers "HISTORY_ONLY" or "TEST_ONLY" is left
                        // out of the shown line.
                        if( user.getStreetInfo().length() > 0 &&
                                user.getStreetInfo().compareTo("HISTORY_ONLY") != 0 &&
                                user.getStreetInfo().compareTo("TEST_ONLY") != 0 )
                        {
                            line1 += " " + user.getStreetInfo();
                        }
                        
                        line2 = user.getZipCode() + " " + user.getPlace();
                    }
                    else
                    {
                        // For Turkey, the address uses a type name, a description and three nested
                        // areas instead of a zip code and place.
                        line1 += " " + user.getAddressTypeName();
                        
                        if( user.getAddressDescription().length() > 0 &&
                                user.getAddressDescription().compareTo("HISTORY_ONLY") != 0 &&
                                user.getAddressDescription().compareTo("TEST_ONLY") != 0 )
                        {
                            line1 += " " + user.getAddressDescription();
                        }
                        
                        line2 = user.getArea1() + " > " + user.getArea2() + " > " + user.getArea3();
                    }
                }
                else
                {
                    // Without a delivery address (take-away), contact details are shown instead.
                    line1 = user.getName() + " " + user.getLastName();
                    line2 = user.getTelephone() + ", " + user.getEmail();
                }
                
                text = TextSummary
                    .addressEntered( TextSummary.compactText(line1.trim(), 30) + "\n" + TextSummary.compactText(line2.trim(), 35) );
            }
        }
        
        return text;
    }
    
    public String getTextTitleSummary()
    {
        return TextSummary.titleOrderProperties();
    }
    
    /**
     * Price of all cart items before discounts and delivery.
     */
    public String getTextSubTotalPrice()
    {
        return TextSummary.titleSubTotal( _cart.getAllItemsPrice() );
    }
    
    public String getTextTotalDiscountValue()
    {
        // Nothing is shown unless the discount is above zero.
        double value = _discounts.getTotalDiscountValue();
        
        if( value > 0 )
            return TextSummary.titleDiscountValue(value);
        else
            return "";
    }
    
    /**
     * One line per free product, for example "2x Drink", joined with line breaks inside the
     * free-items title.
     */
    public String getTextFreeItems()
    {
        if( _discounts.getCountFreeProducts() != 0 )
        {
            String freeItems = "";
            
            for( int i = 0; i < _discounts.getCountFreeProducts(); i++ )
            {
                if( i > 0 )
                    freeItems += "\n";
                
                freeItems +=
                        _discounts.getFreeProductAtPosition(i).getAmount() + "x " +
                        _discounts.getFreeProductAtPosition(i).getFreeProductName();
            }
            
            return TextSummary.titleFreeItems(freeItems);
        }
        else
            return "";
    }
    
    /**
     * Describes the delivery cost for the summary. Take-away shows nothing. Otherwise it shows, in
     * this order of checks, a missing address, no delivery to this area, the minimum order not
     * reached, or the cost. The amount checked is the delivery-relevant cart price minus the
     * discount.
     */
    public String getTextDeliveryCost()
    {
        String text;
        
        if( _deliveryMethodIsTakeAway )
        {
            text = "";
        }
        else if( ObjectExceptionCustomers.is_Turkey() )
        {
            ObjectUserSettings user = new ObjectUserSettings();
            
            if( !user.hasDeliveryValue() )
            {
                text = TextSummary.checkAddressNotFilledIn();
            }
            else if( !_hasDeliveryMinValueTurkey() )
            {
                text = TextSummary.titleDeliveryCostNoDeliveryForPostcode();
            }
            else
            {
                // _getDeliveryPriceTurkey returns -1 when no area row allows this amount. Because
                // the area check above passed, that means the minimum was not reached.
                double deliveryPrice =
                       _getDeliveryPriceTurkey( _cart.getAllItemsPriceCalculatedForDelivery() -
                               _discounts.getTotalDiscountValue() );
                
                if( deliveryPrice >= 0 )
                {
                    text = TextSummary.titleDeliveryCost( deliveryPrice );
                }
                else
                {
                    text = TextSummary
                            .titleDeliveryCostMinimumNotReached( _getDeliveryMinValueTurkey() );
                }
            }
        }
        else
        {
            DBResult user = DatabaseManager.getEntryGebruikerGegevens();
            
            // An invalid postcode is reported as a missing address, before any price lookup.
            if( user.getCount() == 0 ||
                    !ObjectZipCode.isZipCodeCorrect( user.getResult(0, "postcode") ) )
            {
                text = TextSummary.checkAddressNotFilledIn();
            }
            else
            {
                DBResult dbResultDeliveryPrice =
                        DatabaseManager.getDeliveryPrice(
                                _cart.getAllItemsPriceCalculatedForDelivery() -
                                _discounts.getTotalDiscountValue()
                            );
                
                if( dbResultDeliveryPrice.getCount() == 0 )
                {
                    text = TextSummary.titleDeliveryCostNoDeliveryForPostcode();
                }
                else if( dbResultDeliveryPrice.getResultInt(0, "delivers") == 0 )
                {
                    text = TextSummary.titleDeliveryCostMinimumNotReached(
                            dbResultDeliveryPrice.getResultDouble(0, "minOrderPrice") );
                }
                else
                {
                    text = TextSummary
                            .titleDeliveryCost( dbResultDeliveryPrice.getResultDouble(0, "deliveryCost") );
                }
            }
        }
        
        return text;
    }
    
    /**
     * The payment surcharge is shown only when it is positive, together with the method's display
     * name.
     */
    public String getTextPaymentCost()
    {
        double paymentCost = _getPaymentPrice();
        
        if( paymentCost > 0 )
        {
            return TextSummary.titlePaymentCost( _getPaymentMethodName(_paymentMethod), paymentCost );
        }
        else
        {
            return "";
        }
        
    }

    /**
     * Adds the subtotal, the delivery price and the payment cost. The discount is rounded to whole
     * cents first, for example 2.345 becomes 2.35 (round of 234.5 is 235).
     */
    public String getTextTotalPrice()
    {
        double subTotalPrice =
                _cart.getAllItemsPrice() -
                Math.round( _discounts.getTotalDiscountValue() * 100 ) / 100.0;
        
        double deliveryPrice;
        
        // The Turkey price of -1 (no matching area or minimum not reached) is shown as free
        // delivery here; the error list reports the reason separately.
        if( ObjectExceptionCustomers.is_Turkey() && !_deliveryMethodIsTakeAway )
        {
            deliveryPrice = _getDeliveryPriceTurkey(subTotalPrice);
            deliveryPrice = deliveryPrice < 0 ? 0 : deliveryPrice;
        }
        else
        {
            deliveryPrice = _getDeliveryPrice();
        }
        
        // When _getDeliveryPrice reports an unmet minimum as a negative value, the payment cost is
        // left out.
        double paymentPrice = deliveryPrice < 0 ? 0 : _getPaymentPrice();
        
        double finalPrice = subTotalPrice + deliveryPrice + paymentPrice;
        
        return TextSummary.titleFinalCost(finalPrice);
    }
    
    /**
     * For the customer flag checked below, delivery orders go to the location with the lowest vID
     * in vestigingPostcodes. That id is written to the database as the selected location. The
     * method assumes the query returns a row.
     */
    private void _pickDeliveryLocationForSushiKings()
    {
        if( ObjectExceptionCustomers.is_Nl69_SushiKings() )
        {
            String query = 
                    "SELECT MIN(vID) AS vID" + "\n" +
                    "FROM vestigingPostcodes";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
            
            ObjectLocation.writeSelectedLocationIdToDb( result.getResultInt(0, 0) );
        }
    }
    
    /**
     * For the same customer flag, take-away starts at the first location id from vestigingen. The
     * list must not be empty, because ids.get(0) is read without a check.
     */
    private void _pickTakeAwayLocationForSushiKings()
    {
        if( ObjectExceptionCustomers.is_Nl69_SushiKings() )
        {
            ArrayList<Integer> ids = getSushiKingsTakeAwayLocationIds();
            
            ObjectLocation.writeSelectedLocationIdToDb( ids.get(0) );
        }
    }
    
    /**
     * 1 selects take-away and 0 selects delivery; any other value re-derives the method from what
     * is allowed. Afterwards the settings are reloaded and the day cache is cleared, because the
     * time columns depend on the method. The cart and the discounts are rebuilt, since the
     * discounts take the method as input.
     */
    public void setDeliveryMethod( int selected )
    {
        if( selected == 1 )
        {
            _deliveryMethodIsTakeAway = true;
            _pickTakeAwayLocationForSushiKings();
        }
        else if( selected == 0 )
        {
            _deliveryMethodIsTakeAway = false;
            _pickDeliveryLocationForSushiKings();
        }
        else
            _checkDeliveryMethod();
        
        _settingsCMSForceReload();
        
        _resetPossibleOrderDays();
        
        _cart = new ObjectShoppingCart();
        _discounts = new ObjectAllDiscounts(_orderTime, _deliveryMethodIsTakeAway);
    }
    
    public boolean isDeliveryMethodTakeAway()
    {
        return _deliveryMethodIsTakeAway;
    }
    
    public void setPaymentMethod( String paymentMethod )
    {
        // The name shown in the picker is stored as a code; see _getPaymentMethodCode for the
        // fallback when the name is unknown.
        _paymentMethod = _getPaymentMethodCode(paymentMethod);
    }
    
    /**
     * Stored as given, with no parsing. It stays only while the method remains "cash_more".
     */
    public void setPaymentAmountMore( String paymentAmount )
    {
        _paymentAmount = paymentAmount;
    }
    
    /**
     * No validation here; the next _checkOrderTime replaces a time that is not in the current
     * list. The cart and the discounts are rebuilt because the discounts depend on the order time.
     */
    public void setOrderTime( String orderTime )
    {
        _orderTime = orderTime;
        
        _cart = new ObjectShoppingCart();
        _discounts = new ObjectAllDiscounts(_orderTime, _deliveryMethodIsTakeAway);
        
    }
    
    public void setComment( String comment )
    {
        _comment = comment;
    }
    
    public String getComment()
    {
        return _comment;
    }
    
    public void delComment()
    {
        _comment = "";
    }
    
    public boolean isPaidWithIDEAL()
    {
        return _paymentMethod.compareToIgnoreCase("iDEAL") == 0;
    }
    
    public boolean isPaidWithMisterCash()
    {
        return _paymentMethod.compareToIgnoreCase("mister_cash") == 0;
    }
    
    /**
     * Online payment is recognised only for the Netherlands and Belgium, and only for the listed
     * codes, compared case-insensitively.
     */
    public boolean isPaidOnline()
    {
        return ( ObjectExceptionCustomers.is_Netherlands() || ObjectExceptionCustomers.is_Belgium() ) &&
                ( _paymentMethod.compareToIgnoreCase("iDEAL") == 0 ||
                        _paymentMethod.compareToIgnoreCase("mister_cash") == 0 ||
                        _paymentMethod.compareToIgnoreCase("paypal") == 0 ||
                        _paymentMethod.compareToIgnoreCase("creditcards") == 0 ||
                        _paymentMethod.compareToIgnoreCase("visa") == 0 ||
                        _paymentMethod.compareToIgnoreCase("mastercard") == 0
                    );
    }
    
    /**
     * For Spain, payment code "21" marks this provider.
     */
    public boolean isPaidWithMangoPay()
    {
        return ObjectExceptionCustomers.is_Spain() &&
                _paymentMethod.compareToIgnoreCase("21") == 0;
    }
    
    /**
     * Returns "" when the user has settings and, for delivery, also has a delivery address;
     * otherwise returns the error text. Reads _user, so errorsPlacingOrder must set it first.
     */
    private String _checkAddressNotFilledIn()
    {
        return _user.hasValue() &&
                ( _deliveryMethodIsTakeAway ||
                        ( !_deliveryMethodIsTakeAway && _user.hasDeliveryValue() ) )
                ? ""
                : TextSummary.checkAddressNotFilledIn();
    }
    
    private String _checkInternetAvailable()
    {
        return !NetworkConnection.networkIsReachable() ? TextSummary.checkInternetUnavailable() : "";
    }
    
    /**
     * Returns an error text when delivery to the stored address is not possible, or "" otherwise.
     * Take-away always passes. Turkey checks the area table and the minimum. Other countries look
     * for a vestigingPostcodes range containing the stored postcode, and having no stored postcode
     * also passes here.
     */
    private String _checkDeliveryOnZipCode()
    {
        String text;
        
        if( _deliveryMethodIsTakeAway )
        {
            text = "";
        }
        else if( ObjectExceptionCustomers.is_Turkey() )
        {
            ObjectUserSettings user = new ObjectUserSettings();
            
            if( user.hasDeliveryValue() )
            {
                if( !_hasDeliveryMinValueTurkey() )
                    return TextSummary.checkNoDeliveryOnZipCode();
                
                // The two-step check separates "area not served at all" from "served, but the
                // minimum order value was not reached".
                if( _getDeliveryPriceTurkey() < 0 )
                    return TextSummary
                            .titleDeliveryCostMinimumNotReached( _getDeliveryMinValueTurkey() );
            }
            
            text = "";
        }
        else
        {
            String query =
                    "SELECT postcode" + "\n" +
                    "FROM gebruikergegevens";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
            
            if( result.getCount() == 0 )
            {
                text = "";
            }
            else
            {
                String zipCode = result.getResult(0, 0);
                
                // Escape single quotes for the SQL string literal
                if( zipCode != null )
                    zipCode = zipCode.replace("'", "''");
                
                // The postcode is compared as text against an inclusive range, so for example
                // "1234AB" matches a range from "1234AA" to "1239ZZ".
                query =
                    "SELECT averageDeliveryTime" + "\n" +
                    "FROM vestigingPostcodes" + "\n" +
                    "WHERE postcodeBegin <= '" + zipCode + "'" + "\n" +
                    "      AND postcodeEind >= '" + zipCode + "' COLLATE NOCASE";
                
                result = DatabaseManager.SELECTSQLiteQuery(query);
                
                text = result.getCount() == 0 ? TextSummary.checkNoDeliveryOnZipCode() : "";
            }
        }
        
        return text;
    }
    
    /**
     * The check passes only when the built XML contains the closing tag of the comment element.
     */
    private String _checkOrderXmlCorrect()
    {
        return createXML().contains("</opmerking>") ? "" : TextSummary.checkOrderXmlNotCorrect();
    }
    
    /**
     * Collects every error that blocks the order as one newline-separated text, or "" when the
     * order may be placed. Each check returns "" or a message. Trimming after every append drops
     * empty parts: "A" plus "\n" plus "" trims to "A", and "" plus "\n" plus "B" trims to "B", so
     * no blank lines remain.
     */
    public String errorsPlacingOrder()
    {
        String errors;
        
        // Loaded fresh here so the address check sees the latest saved user data.
        _user = new ObjectUserSettings();
        
        errors  = _checkAddressNotFilledIn();
        errors += "\n" + _checkInternetAvailable();
        errors  = errors.trim();
        errors += "\n" + _checkDeliveryOnZipCode();
        errors  = errors.trim();
        errors += "\n" + _checkOrderXmlCorrect();
        errors  = errors.trim();
        
        // Outside Turkey, a negative delivery price encodes the unmet minimum order; Math.abs
        // turns it back into the amount shown, for example -15.0 gives 15.0. For Turkey this case
        // is already covered by _checkDeliveryOnZipCode.
        if( !ObjectExceptionCustomers.is_Turkey() )
        {
            double deliveryPrice = _getDeliveryPrice();
            
            if( deliveryPrice < 0 )
            {
                errors += "\n" + TextSummary.titleDeliveryCostMinimumNotReached( Math.abs(deliveryPrice) );
                errors  = errors.trim();
            }
        }
        
        return errors;
    }
    
    public boolean isPlacingOrderPossible()
    {
        return errorsPlacingOrder().length() == 0;
    }
    
    /**
     * Recomputes the list first, which can set _isOpenNow, then reads that flag to decide between
     * ordering ahead and ordering now.
     */
    public boolean isOrderTimeInAdvance()
    {
        ArrayList<String> allTimes = getPossibleOrderTimes();
        return allTimes.size() > 0 && !_isOpenNow;
    }
    
    public boolean isOrderTimePossibleNow()
    {
        ArrayList<String> allTimes = getPossibleOrderTimes();
        return allTimes.size() > 0 && _isOpenNow;
    }
    
    public boolean isOrderTimeImpossible()
    {
        return getPossibleOrderTimes().size() == 0;
    }
    
    /**
     * Clears the day cache so the next read queries again with the columns for the current
     * delivery method.
     */
    public void _resetPossibleOrderDays()
    {
        _possibleOrderDayNames   = null;
        _possibleOrderDayNumbers = null;
    }
    
    /**
     * Builds the days on which the location has opening hours, starting with today and wrapping
     * through the week. Days whose open and close times are both "00:00:00" are skipped. Today's
     * entry is labelled with the "today" text and records its number in orderDayTodayNumber. The
     * result stays cached until _resetPossibleOrderDays.
     */
    public ArrayList<String> getPossibleOrderDayNames()
    {
        if( _possibleOrderDayNames == null )
        {
            _possibleOrderDayNames   = new ArrayList<String>();
            _possibleOrderDayNumbers = new ArrayList<Integer>();
            
            // The first part returns the days from today to the end of the week with position 1,
            // and the second part the earlier days with position 2. With today as Thursday
            // (dagNummer 5) the order becomes 5, 6, 7, 1, 2, 3, 4. UNION also merges the identical
            // rows of a day that has several opening periods.
            String query =
                _getSelectDayNumberSubQuery(true) + "\n" +
                "UNION\n" +
                 _getSelectDayNumberSubQuery(false) + "\n" +
                 "GROUP BY dagNummer" + "\n" +
                 "ORDER BY position ASC," + "\n" +
                 "         dagNummer ASC";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
            
            for( int i = 0; i < result.getCount(); i++ )
            {
                int     dayNumber   = result.getResultInt(i, "dayNumber");
                boolean isToday     = result.getResultBool(i, "isToday");
                // dagNummer starts at 1, so 1 is subtracted to get the index passed to getDayName.
                String  dayName     = TextGeneral.getDayName( dayNumber - 1 );
                
                if( isToday )
                {
                    dayName = TextGeneral.dayNameToday();
                    orderDayTodayNumber = dayNumber;
                }
                
                _possibleOrderDayNames.add(dayName);
                _possibleOrderDayNumbers.add( dayNumber );
            }
            
        }
        
        return _possibleOrderDayNames;
    }
    
    /**
     * Fills both caches when needed, so the numbers stay aligned with the names returned by
     * getPossibleOrderDayNames.
     */
    public ArrayList<Integer> getPossibleOrderDayNumbers()
    {
        if( _possibleOrderDayNumbers == null )
            getPossibleOrderDayNames();
        
        return _possibleOrderDayNumbers;
    }
    
    /**
     * Builds one half of the day query. isFirstPart picks the days from today onward (>=) or the
     * days before today (<) and sets the position used for ordering. Take-away reads the columns
     * with the "TakeAway" suffix.
     */
    private String _getSelectDayNumberSubQuery( boolean isFirstPart )
    {
        String colTimeOpen="tijdOpen", colTimeClose="tijdSluiten";
        String query;
        
        if( _deliveryMethodIsTakeAway )
        {
            colTimeOpen  += "TakeAway";
            colTimeClose += "TakeAway";
        }
        
        query =
                "SELECT dagNummer AS dayNumber, " + ( isFirstPart ? 1 : 2 ) +
                    " AS position, dagNummer = strftime('%w') + 1 AS isToday" + "\n" +
                "FROM " + "vestigingOpeningstijden" + "\n" +
                "WHERE " + "vID" + " = " + ObjectLocation.getSelectedLocationId() + "\n" +
                "      AND NOT ( " + colTimeOpen + " = '00:00:00'" + "\n" +
                "                AND " + colTimeClose + " = '00:00:00' )" + "\n" +
                "      AND dagNummer " + ( isFirstPart ? ">=" : "<" ) + " strftime('%w') + 1";
        
        return query;
    }
    
    /**
     * Lists the slots for a day other than today. All opening periods of that day are used,
     * ordered by opening time. A slot list spans from opening time (plus the preparation time when
     * that setting is on) to closing time. Minutes are counted from the start of the day only,
     * since day 0 is passed.
     */
    public ArrayList<String> getPossibleOrderTimesForFutureDay( int dayNumber )
    {
        ArrayList<String> times = new ArrayList<String>();
        String colTimeOpen="tijdOpen", colTimeClose="tijdSluiten";
        String query;
        
        if( _deliveryMethodIsTakeAway )
        {
            colTimeOpen  += "TakeAway";
            colTimeClose += "TakeAway";
        }
        
        query =
                "SELECT " + colTimeOpen + " AS timeOpen," + "\n" +
                "       " + colTimeClose + " AS timeClose" + "\n" +
                "FROM vestigingOpeningstijden" + "\n" +
                "WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n" +
                "      AND dagNummer = " + dayNumber + "\n" +
                "ORDER BY " + colTimeOpen + " ASC";
        
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        
        if( result.getCount() != 0 )
        {
            int minutesAfterOpeningTime = 0;
            
            if( _OPENING_TIME_WITH_PREPARATION_TIME )
                minutesAfterOpeningTime = DatabaseManager.getOrderPrepareTime( _deliveryMethodIsTakeAway );
            
            for( int i = 0; i < result.getCount(); i++ )
            {
                int open  = _dayAndTimeInMinutesOfWeek( 0, result.getResult(i, "timeOpen") ) + minutesAfterOpeningTime;
                int close = _dayAndTimeInMinutesOfWeek( 0, result.getResult(i, "timeClose") );
                
                // A closing time before the opening time means the period runs past midnight, so
                // one day is added to the closing time.
                if( open > close )
                    close += _MINUTES_IN_DAY;
                
                // An opening time off the interval grid is offered as is and then moved to the
                // next grid point. With open at 17:20 and a 15-minute step, "17:20" is added, then
                // 1040 % 15 = 5 and open becomes 1050 (17:30).
                if( open % _TIME_INTERVAL_MINUTES != 0 )
                {
                    times.add( _minutesInHHMM(open) );
                    open += _TIME_INTERVAL_MINUTES - open % _TIME_INTERVAL_MINUTES;
                }
                
                // Inclusive of the closing time, so a period closing on the grid offers its
                // closing minute once.
                for( int time = open; time <= close; time += _TIME_INTERVAL_MINUTES )
                {
                    times.add( _minutesInHHMM( time ) );
                }
                
                // A closing time off the grid is added as the last slot, after the last grid point
                // before it.
                if( close % _TIME_INTERVAL_MINUTES != 0 )
                    times.add( _minutesInHHMM(close) );
            }
        }
        
        return times;
    }
    
    /**
     * Returns the time choices for today, or delegates to getPossibleOrderTimesForFutureDay when
     * another day is chosen. All times are minutes from Sunday 00:00. For each opening row, this
     * finds the period around now and, if now lies between opening minus the order-in-advance
     * minutes and closing, offers ASAP or the earliest time, then grid slots up to closing. The
     * two special modes at the end replace that list.
     */
    public ArrayList<String> getPossibleOrderTimes()
    {
        if( orderDayNumber > 0 && orderDayNumber != orderDayTodayNumber )
        {
            return getPossibleOrderTimesForFutureDay( orderDayNumber );
        }
        
        _times = new ArrayList<String>();
        
        String groupTakeAway = "";
        
        // For this customer flag, take-away rows that share an opening time on the same day are
        // grouped into one row.
        if( ObjectExceptionCustomers.is_Nl259_SmulFood() && _deliveryMethodIsTakeAway )
            groupTakeAway = "GROUP BY tijdOpenTakeAway, dagNummer" + "\n";
        
        String query =
                "SELECT *" + "\n" +
                "FROM vestigingOpeningstijden" + "\n" +
                "WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n" +
                groupTakeAway +
                "ORDER BY dagNummer ASC";
        
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        
        // The preparation time and the current minute are read once and used for every opening
        // row.
        int preparationTime     = DatabaseManager.getOrderPrepareTime( _deliveryMethodIsTakeAway );
        int currentTimeInMinutes = _currentDayAndTimeInMinutesOfWeek();
        
        for( int i = 0; i < result.getCount(); i++ )
        {
            // dagNummer starts at 1 for Sunday, and the current-time helper counts Sunday as day
            // 0, so 1 is subtracted here.
            int dayNumber = result.getResultInt(i, "dagNummer") - 1;
            int openingTime = _dayAndTimeInMinutesOfWeek( dayNumber, result.getResult(i, "tijdOpen") );
            int closingTime = _dayAndTimeInMinutesOfWeek( dayNumber, result.getResult(i, "tijdSluiten") );
            
            if( _deliveryMethodIsTakeAway )
            {
                // Take-away opening and closing columns override the general ones only when they
                // are not empty.
                if( !"".equals( result.getResult(i, "tijdOpenTakeAway") ) )
                    openingTime = _dayAndTimeInMinutesOfWeek( dayNumber, result.getResult(i, "tijdOpenTakeAway") );
                
                if( !"".equals( result.getResult(i, "tijdSluitenTakeAway") ) )
                    closingTime = _dayAndTimeInMinutesOfWeek( dayNumber, result.getResult(i, "tijdSluitenTakeAway") );
            }
            
            if( openingTime > closingTime )
                closingTime += _MINUTES_IN_DAY;
            
            // Moves the period into the weekly cycle that contains now. A period already closed
            // this week moves to next week. A period ending after now plus a week, for example
            // Saturday 22:00 to Sunday 02:00 stored as 9960 to 10200 and checked on Sunday 01:00
            // (60), moves back one week to -120 to 120, so now falls inside it.
            if( currentTimeInMinutes > closingTime )
            {
                openingTime += _MINUTES_IN_WEEK;
                closingTime += _MINUTES_IN_WEEK;
            }
            else if( _MINUTES_IN_WEEK + currentTimeInMinutes < closingTime )
            {
                openingTime -= _MINUTES_IN_WEEK;
                closingTime -= _MINUTES_IN_WEEK;
            }
            
            // The window starts orderInAdvanceInMinutes before opening, so customers may order
            // ahead for a period that has not started yet.
            if
            (
                currentTimeInMinutes >=
                ( openingTime - result.getResultInt(i, "orderInAdvanceInMinutes") ) &&
                currentTimeInMinutes <= closingTime
            )
            {
                int start = openingTime + preparationTime;

                // When now plus the preparation time reaches the opening time, the first slot is
                // counted from now instead of from opening.
                if( currentTimeInMinutes + preparationTime >= openingTime )
                {
                    start = currentTimeInMinutes + preparationTime;
                    
                    // Worked example: opening 17:00, now 18:07, preparation 30. The start becomes
                    // 18:37 and is shown as ASAP or as "18:37". It then moves to the next grid
                    // point: 2557 % 15 = 7, so 8 minutes are added, giving 18:45.
                    if( currentTimeInMinutes >= openingTime )
                    {
                        _isOpenNow = true;
                        
                        String asapTime = TextSummary.deliveryTimeAsSoonAsPossible();
                        
                        // An empty ASAP text turns ASAP display off in the shared setting, and it
                        // stays off until a settings record sets it again.
                        if( asapTime.length() == 0 )
                            _TIME_ASAP_VISIBLE = false;
                        
                        if( _TIME_ASAP_VISIBLE )
                            _times.add( asapTime );
                        else
                            _times.add( _minutesInHHMM(start) );
                        
                        // For this customer flag and delivery, the ASAP or first-time entry is
                        // removed again, so the list starts at the grid slots.
                        if( ObjectExceptionCustomers.is_Nl259_SmulFood() && !_deliveryMethodIsTakeAway )
                            _times.clear();
                        
                        start += _TIME_INTERVAL_MINUTES - start % _TIME_INTERVAL_MINUTES;
                    }
                }
                else if( ObjectExceptionCustomers.is_Nl69_SushiKings() && _TIME_ASAP_VISIBLE )
                {
                    _times.add( TextSummary.deliveryTimeAsSoonAsPossible() );
                    start = openingTime + preparationTime;
                }
                
                // Moves a start that falls within the preparation time after opening to the end of
                // that preparation time.
                if( _OPENING_TIME_WITH_PREPARATION_TIME &&
                        start >= openingTime &&
                        start < openingTime + preparationTime )
                {
                    start = openingTime + preparationTime;
                }
                
                // For this customer flag and delivery, a start after closing is set to closing, so
                // one slot is still offered.
                if( ObjectExceptionCustomers.is_Nl259_SmulFood() && !_deliveryMethodIsTakeAway && start > closingTime )
                    start = closingTime;
                
                int time = start;
                
                // The first slot is the start as computed; later slots are snapped to the grid.
                // With a start at 17:20 and a 15-minute step, "17:20" is followed by 17:30, 17:45
                // and so on, up to closing.
                while( time <= closingTime )
                {
                    _times.add( _minutesInHHMM( time ) );
                    
                    time -= time % _TIME_INTERVAL_MINUTES;
                    time += _TIME_INTERVAL_MINUTES;
                }
                
                // Adds the closing time when it lies off the grid. With closing at 20:50, the loop
                // ends at 21:00, which is 10 minutes past closing and less than 15, so "20:50" is
                // added. With closing at 21:00 the gap is 15 and nothing more is added.
                if( time - closingTime < _TIME_INTERVAL_MINUTES )
                {
                    _times.add( _minutesInHHMM( closingTime ) );
                }
            }
        }
        
        // Single-time mode drops the slots and lists one labelled entry per opening period,
        // starting with the next one and wrapping into next week.
        if( _SINGLE_TIME_PER_OPENING_IN_WEEK )
        {
            _times.clear();
            
            // Current time as minutes from Sunday 00:00 in local time, the same scale as the
            // weekly time computed in the next query.
            int currentTime = DatabaseManager
                    .SELECTSQLiteQuery("SELECT ( strftime( '%w', 'now', 'localtime' ) * 24 + strftime( '%H', 'now', 'localtime' ) ) * 60 + strftime( '%M', 'now', 'localtime' ) AS currentTime")
                    .getResultInt(0, 0);
            
            int currentDay = DatabaseManager
                    .SELECTSQLiteQuery("SELECT strftime( '%w', 'now', 'localtime' ) AS currentDay")
                    .getResultInt(0, 0);
            
            String timeOpen = "tijdOpen";
            String timeClosed = "tijdSluiten";
            
            if( _deliveryMethodIsTakeAway )
            {
                timeOpen += "TakeAway";
                timeClosed  += "TakeAway";
            }
            
            // For each opening row, (dagNummer + 6) * 24 hours plus its time, minus
            // orderInAdvanceInMinutes, taken modulo 10080 is its order start in the week. Adding 6
            // instead of subtracting 1 keeps the value above zero before the modulo. Example:
            // dagNummer 2 (Monday) at 17:00 with 60 minutes ahead gives 12540 - 60 = 12480, which
            // is 2400 after the modulo, Monday 16:00. Rows at or after now are next_week 0 and
            // come first; earlier rows are next_week 1.
            query =
                "SELECT * FROM ( \n" +
                "\tSELECT dagNummer - 1 AS dayNumber, 0 AS next_week, strftime( '%H:%M', " + timeOpen + " ) AS open,  strftime( '%H:%M', " + timeClosed +" ) AS closed \n" +
                "\tFROM vestigingOpeningstijden \n" +
                "\tWHERE ( ( ( dagNummer + 6 ) * 24 + strftime( '%H', " + timeOpen + " ) ) * 60 + strftime( '%M', " + timeOpen + " ) - orderInAdvanceInMinutes ) % ( 7 * 24 * 60 ) >= " + currentTime +
                "\n\tORDER BY dagNummer ASC, " + timeOpen + " ASC )" +
                "\nUNION ALL" +
                "\nSELECT * FROM ( \n" +
                "\tSELECT dagNummer - 1 AS dayNumber, 1 AS next_week, strftime( '%H:%M', " + timeOpen + " ) AS open,  strftime( '%H:%M', " + timeClosed + " ) AS closed \n" +
                "\tFROM vestigingOpeningstijden \n" +
                "\tWHERE ( ( ( dagNummer + 6 ) * 24 + strftime( '%H', " + timeOpen + " ) ) * 60 + strftime( '%M', " + timeOpen + " ) - orderInAdvanceInMinutes ) % ( 7 * 24 * 60 ) < " + currentTime +
                "\n\tORDER BY dagNummer ASC, " + timeOpen + " ASC );";
            
            result = DatabaseManager.SELECTSQLiteQuery( query );
            
            for( int i = 0; i < result.getCount(); i++ )
            {
                int dayNumber = result.getResultInt(i, "dayNumber");
                
                GregorianCalendar gc = new GregorianCalendar();
                // Date of the period: today plus 7 when it falls next week, plus its weekday,
                // minus today's weekday. On a Wednesday (3), a past Monday (1) gives 7 + 1 - 3 = 5
                // days ahead.
                gc.add( Calendar.DAY_OF_MONTH, result.getResultInt( i, "next_week" ) * 7 + dayNumber );
                gc.add( Calendar.DAY_OF_MONTH, -currentDay );
                
                String dayName = TextGeneral.getDayName(dayNumber);
                String open = result.getResult(i, "open");
                String close = result.getResult(i, "closed");
                // A row opening at "00:00" with a different closing time gets no entry.
                if( open.equalsIgnoreCase("00:00") && !close.equalsIgnoreCase("00:00") ) { }
                else
                    _times.add( TextSummary.deliveryTimeCustom( dayName, open, close, gc.get(Calendar.DAY_OF_MONTH), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.YEAR) ) );
            }
            
            // Single-time mode always counts as open now, so isOrderTimePossibleNow is true
            // whenever any entry exists.
            _isOpenNow = true;
        }
        
        // For this customer flag, the list becomes one "day open - close Uur" label per opening
        // period, starting from the next period reachable after the average take-away time.
        if( ObjectExceptionCustomers.is_Nl200_Breakfast_Broodjes() )
        {
            int orderPrepareTime = new ObjectLocation( ObjectLocation.getSelectedLocationId() ).getAverageTakeAwayTimeInMinutes();
            _times.clear();
            
            // Current weekday and time shifted forward by the average take-away time; 1 is added
            // to the weekday so it matches dagNummer.
            query =
                "SELECT" + "\n" +
                "	strftime( '%w', 'now', 'localtime', '+" + orderPrepareTime + " minutes' ) AS currentDay," + "\n" +
                "	strftime( '%H:%M:%S', 'now', 'localtime', '+" + orderPrepareTime + " minutes' ) AS currentTime";
            
            int currentDay = DatabaseManager.SELECTSQLiteQuery(query).getResultInt(0, "currentDay") + 1;
            String currentTime = DatabaseManager.SELECTSQLiteQuery(query).getResult(0, "currentTime");
            
            result = DatabaseManager.SELECTSQLiteQuery
                    (
                            "SELECT value_1 FROM Settings_CMS WHERE type_1 = 'OpeningTimes' AND type_2 = 'ClosePeriod'"
                    );
            
            // Minutes from the ClosePeriod setting, 0 when absent. A period of today is still
            // listed while the shifted now is before its opening plus these minutes.
            int unavailbleMinutes = 0;
            
            if( result.getCount() > 0 )
                unavailbleMinutes = result.getResultInt(0, 0);
            
            String timeOpen = "tijdOpen";
            String timeClosed = "tijdSluiten";
            
            if( _deliveryMethodIsTakeAway )
            {
                timeOpen += "TakeAway";
                timeClosed  += "TakeAway";
            }
            
            // The first part lists later days, and today's period while it can still be reached.
            // The second part lists earlier days, and today's period after it has closed, so those
            // wrap to the end. Times use a dot, as in "17.30".
            query =
                    "SELECT * FROM ( \n" +
                    "	SELECT dagNaam, strftime( '%H.%M', " + timeOpen + " ) AS open,  strftime( '%H.%M', " + timeClosed + " ) AS closed \n" +
                    "	FROM vestigingOpeningstijden \n" +
                    "	WHERE " + currentDay + " < dagNummer \n" +
                    "	      OR ( " + currentDay + " = dagNummer \n" +
                    "	           AND '" + currentTime + "' < time( " + timeOpen + ", '" + unavailbleMinutes + " minutes' ) ) \n" +
                    "	ORDER BY dagNummer ASC)" + "\n" +
                    "UNION ALL" + "\n" +
                    "SELECT * FROM ( \n" +
                    "	SELECT dagNaam, strftime( '%H.%M', " + timeOpen + " ) AS open,  strftime( '%H.%M', " + timeClosed + " ) AS closed \n" +
                    "	FROM vestigingOpeningstijden \n" +
                    "	WHERE " + currentDay + " > dagNummer \n" +
                    "	      OR ( " + currentDay + " = dagNummer \n" +
                    "	           AND '" + currentTime + "' > " + timeClosed + " ) \n" +
                    "	ORDER BY dagNummer ASC );";
            
            result = DatabaseManager.SELECTSQLiteQuery( query );
            
            for( int i = 0; i < result.getCount(); i++ )
            {
                String dayName = result.getResult( i, "dagNaam" );
                String openTime = result.getResult( i, "open" );
                String closeTime= result.getResult( i, "closed" );
                
                _times.add( dayName + " " + openTime + " - " + closeTime + " Uur" );
            }
        }
        
        return _times;
    }
    
    /**
     * Converts "HH:MM" or "HH:MM:SS" plus a day index to minutes from the start of the week;
     * seconds are ignored. Day 2 with "17:30:00" gives 2880 + 1050 = 3930.
     */
    private int _dayAndTimeInMinutesOfWeek( int dayNumber, String time )
    {
        String[] times = time.split(":");
        
        return
        ( dayNumber * 60 * 24 ) +
        ( Integer.valueOf(times[0]) * 60 ) +
        Integer.valueOf(times[1]);
    }
    
    /**
     * Current minute of the week with Sunday 00:00 as 0, because Calendar numbers Sunday as 1.
     */
    private int _currentDayAndTimeInMinutesOfWeek()
    {
        Calendar calendar = Calendar.getInstance();
        
        int time =
            ( ( calendar.get( Calendar.DAY_OF_WEEK ) - 1 ) * 60 * 24 ) +
            ( calendar.get( Calendar.HOUR_OF_DAY ) * 60 ) +
            calendar.get( Calendar.MINUTE );
        
        // For this customer flag and delivery, now is moved later by the last averageDeliveryTime
        // setting row, so every slot accounts for that delivery time.
        if( ObjectExceptionCustomers.is_Nl259_SmulFood() && !_deliveryMethodIsTakeAway )
        {
            String query = 
                "SELECT value_1" + "\n" +
                "FROM Settings_CMS" + "\n" +
                "     WHERE type_1 = 'zipCodes'" + "\n" +
                "     AND type_2 = 'averageDeliveryTime'";
            
            DBResult resultNl259 = DatabaseManager.SELECTSQLiteQuery( query );
            
            if( resultNl259.getCount() > 0 )
                time += resultNl259.getResultInt( resultNl259.getCount() - 1, 0 );
        }
        
        return time;
    }
    
    /**
     * Formats minutes as "HH:MM" after taking them modulo a day, digit by digit. 825 gives m2 = 5,
     * then 82 gives m1 = 82 % 6 = 4, then 13 gives h2 = 3 and h1 = 1, so "13:45"; 1530 gives 90
     * and "01:30".
     */
    private String _minutesInHHMM( int minutes )
    {
        int today = minutes % _MINUTES_IN_DAY;
        
        String m2 = "" + today % 10;    today /= 10;
        String m1 = "" + today % 6;     today /= 6;
        String h2 = "" + today % 10;    today /= 10;
        String h1 = "" + today;
        
        return h1 + h2 + ":" + m1 + m2;
    }
    
    /**
     * Suggests larger cash amounts for the "cash_more" payment. The total is the cart price plus
     * the delivery price (an unmet minimum taken as its positive amount via Math.abs) plus the
     * "cash_more" surcharge, minus the discount. It is rounded up to 5 cents, then round cent
     * amounts and round euro amounts above the total are offered.
     */
    public ArrayList<String> getPossibleLargerCashPayments()
    {
        ArrayList<String> choices = new ArrayList<String>();
        
        double value = _cart.getAllItemsPrice() + Math.abs( _getDeliveryPrice() ) + _getPaymentPrice("cash_more") -
                _discounts.getTotalDiscountValue();
        
        // Rounds up to the next 5 cents: 23.47 gives 2347 cents, and 2347 % 5 = 2, so it becomes
        // 2350.
        int completeCents = (int) (Math.round(value * 100));
        if( completeCents % 5 > 0 )
            completeCents += 5 - completeCents % 5;
        
        // Splits 2350 into 23 euros and 50 cents.
        int eurosPart = (int) Math.round( ( completeCents - completeCents % 100 ) / 100.0 );
        int centsPart = completeCents % 100;
        
        int cents;
        String text;
        ArrayList<Integer> allParts;
        
        allParts = _getPossibleCentParts(centsPart);
        
        // Each cent part is added to the euro part, and 100 or more carries into the euros. For
        // 23.50 the parts are 60 and 100, giving "23.60" and "24.00". The leading zero turns 100 %
        // 100 = 0 into "00".
        for( int i = 0; i < allParts.size(); i++ )
        {
            cents = allParts.get(i);
            
            String leadingZero = "";
            if( cents % 100 < 10 )
                leadingZero = "0";
            
            text =  String.valueOf( eurosPart + (int) Math.floor( cents / 100.0 ) );
            
            choices.add( text + "." + leadingZero + cents % 100 );
        }
        
        // With cents present, the euro suggestions start from the next whole euro; 23.50 uses 24.
        if( centsPart > 0 )
            eurosPart++;
        
        int i;
        
        allParts = _getPossibleEuroParts(eurosPart);
        
        for( i = 0; i < allParts.size(); i++ )
        {
            // The euro parts are offsets inside a block of 50, so the block base is added back.
            // For 24 the base is 0 and the parts 25, 30, 40 and 50 give "25.00" to "50.00". For 63
            // the base is 50 and the parts 14, 15, 20, 30 and 50 give 64 to 100.
            int roundedEuros = eurosPart - eurosPart % 50;
            
            text = String.valueOf( allParts.get(i) + roundedEuros );
            
            choices.add( text + ".00" );
        }

        return choices;
    }
    
    /**
     * Returns the round cent targets for a cent remainder that is a multiple of 5, between 0 and
     * 95; values of 100 or more mean the next whole euro or more. For 50 the result is [60, 100],
     * for 0 it is [10], and for 95 it is [100, 110].
     */
    private ArrayList<Integer> _getPossibleCentParts( int cents )
    {
        ArrayList<Integer> parts = new ArrayList<Integer>();
        
        if( cents <= 5 ) { parts.add( 10 ); }
        if( cents >= 5 && cents <= 15 ) { parts.add( 20 ); }
        if( cents == 25 ) { parts.add( 30 ); }
        if( cents >= 25 && cents <= 35 ) { parts.add( 40 ); }
        if( cents >= 5 && cents <= 45 ) { parts.add( 50 ); }
        if( cents >= 45 && cents <= 55 ) { parts.add( 60 ); }
        if( cents >= 55 && cents <= 65 ) { parts.add( 70 ); }
        if( cents >= 65 && cents <= 75 ) { parts.add( 80 ); }
        if( cents >= 75 && cents <= 85 ) { parts.add( 90 ); }
        if( cents >= 5 && cents <= 95 ) { parts.add( 100 ); }
        if( cents >= 95 ) { parts.add( 110 ); }
        
        return parts;
    }
    
    /**
     * Picks round euro targets as offsets within the current block of 50. Each rule adds a target
     * only in its range: the next euro, the next 5, the next 10, the next 20, 30 for amounts just
     * above a block, and 50 or 60 as the top target. For 24 the remainder is 24 and the result is
     * [25, 30, 40, 50].
     */
    private ArrayList<Integer> _getPossibleEuroParts( int euros )
    {
        // Only for amounts above 60 with a remainder from 11 to 19, for example 63, is 30 also
        // offered.
        boolean extra = euros > 60 && euros % 50 > 10 && euros % 50 < 20;
        
        int remainder = euros % 50;
        
        ArrayList<Integer> parts = new ArrayList<Integer>();
        
        if( remainder % 2 == 1 || ( remainder % 2 == 0 && remainder >= 4 && remainder <= 48 ) )
        { parts.add( remainder + 1 ); }
        
        if( remainder % 10 >= 1 && remainder % 10 <= 3 )
        { parts.add( remainder - remainder % 5 + 5 ); }
        
        if( ( remainder % 20 >= 1 && remainder % 20 <= 8 ) || remainder == 0 )
        { parts.add( remainder - remainder % 10 + 10 ); }
        
        if( ( remainder >= 1 && remainder <= 18 ) || ( remainder >= 21 && remainder <= 38 ) )
        { parts.add( remainder - remainder % 20 + 20 ); }
        
        if( extra )
        { parts.add( 30 ); }
        
        if( remainder >= 1 && remainder <= 40 )
        { parts.add( 50 ); }
        
        if( remainder >= 41 && remainder <= 49 )
        { parts.add( 60 ); }
        
        return parts;
    }
    
    /**
     * Uses the delivery-relevant cart price minus the discount rounded to cents.
     */
    private double _getDeliveryPriceTurkey()
    {
        return
            _getDeliveryPriceTurkey( _cart.getAllItemsPriceCalculatedForDelivery() -
                    Math.round( _discounts.getTotalDiscountValue() * 100 ) / 100.0
                );
    }
    
    /**
     * Cheapest delivery price among the DeliveryAreas rows for the user's three areas whose
     * minValue is at or below the given value. Returns -1 when the user has no delivery address or
     * no row qualifies.
     */
    private double _getDeliveryPriceTurkey( double value )
    {
        double price = -1;
        
        ObjectUserSettings user = new ObjectUserSettings();
        
        if( user.hasDeliveryValue() )
        {
            String query =
                "SELECT price" + "\n" +
                "FROM DeliveryAreas" + "\n" +
                "WHERE branchID = " + ObjectLocation.getSelectedLocationId() + "\n" +
                "      AND area1 = \"" + user.getArea1().replace("\"", "\"\"") + "\"\n" +
                "      AND area2 = \"" + user.getArea2().replace("\"", "\"\"") + "\"\n" +
                "      AND area3 = \"" + user.getArea3().replace("\"", "\"\"") + "\"\n" +
                "      AND minValue <= " + value + "\n" +
                "      ORDER BY price ASC\nLIMIT 1";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery( query );
            
            if( result.getCount() != 0 )
                price = result.getResultDouble(0, 0);
        }
        
        return price;
    }
    
    /**
     * Lowest minValue for the user's areas, or -1 when there is no delivery address or no matching
     * row, which _hasDeliveryMinValueTurkey reads as "area not served".
     */
    private double _getDeliveryMinValueTurkey()
    {
        double minValue = -1;
        
        ObjectUserSettings user = new ObjectUserSettings();
        
        if( user.hasDeliveryValue() )
        {
            String query =
                "SELECT minValue" + "\n" +
                "FROM DeliveryAreas" + "\n" +
                "WHERE branchID = " + ObjectLocation.getSelectedLocationId() + "\n" +
                "      AND area1 = \"" + user.getArea1().replace("\"", "\"\"") + "\"\n" +
                "      AND area2 = \"" + user.getArea2().replace("\"", "\"\"") + "\"\n" +
                "      AND area3 = \"" + user.getArea3().replace("\"", "\"\"") + "\"\n" +
                "      ORDER BY minValue ASC\nLIMIT 1";
            
            DBResult result = DatabaseManager.SELECTSQLiteQuery( query );
            
            if( result.getCount() != 0 )
                minValue = result.getResultDouble(0, 0);
        }
        
        return minValue;
    }
    
    private boolean _hasDeliveryMinValueTurkey()
    {
        return _getDeliveryMinValueTurkey() >= 0;
    }
    
    /**
     * Delivery price for the current order. Take-away, a failed query or no matching row give 0.
     * delivers = 0 gives minus minOrderPrice, so callers read a negative value as "minimum not
     * reached" and its absolute value as that minimum. Otherwise the value is deliveryCost.
     */
    private double _getDeliveryPrice()
    {
        double price = 0;
        
        if( !_deliveryMethodIsTakeAway )
        {
            double value = _cart.getAllItemsPriceCalculatedForDelivery() -
                    Math.round( _discounts.getTotalDiscountValue() * 100 ) / 100.0;
            
            if( ObjectExceptionCustomers.is_Turkey() )
            {
                price = _getDeliveryPriceTurkey(value);
            }
            else
            {
                DBResult dbResultDeliveryPrice = DatabaseManager.getDeliveryPrice( value );
                
                if( !dbResultDeliveryPrice.getExecuteResult() || dbResultDeliveryPrice.getCount() == 0 )
                {
                    price = 0;
                }
                else if( dbResultDeliveryPrice.getResultInt(0, "delivers") == 0 )
                {
                    price = -dbResultDeliveryPrice.getResultDouble(0, "minOrderPrice");
                }
                else if( dbResultDeliveryPrice.getResultDouble(0, "deliveryCost") != 0 )
                {
                    price = dbResultDeliveryPrice.getResultDouble(0, "deliveryCost");
                }
            }
        }
        
        return price;
    }
    
    private double _getPaymentPrice()
    {
        return _getPaymentPrice(_paymentMethod);
    }
    
    /**
     * Doubles single quotes so a value can sit inside a single-quoted SQL literal; "O'Brien"
     * becomes "O''Brien".
     */
    private static String _escapeSqlString( String value )
    {
        return value == null ? null : value.replace("'", "''");
    }
    
    private double _get2DecimalValue( double value )
    {
        // Rounds to cents: 12.345 gives round(1234.5) = 1235, so 12.35.
        return Math.round( value*100 ) / 100.0;
    }
    
    /**
     * Fixed fee plus a percentage surcharge for a payment code. Both values come from the first
     * row for the selected location. The percentage is grossed up so that, after it is taken from
     * the final total, the order amount plus the fixed fee remain.
     */
    private double _getPaymentPrice( String paymentMethodCode )
    {
        double fixedPrice, variablePrice;
        
        String query = "";
        query += "SELECT costFixed,\n";
        query += "       costPercentage\n";
        query += "FROM paymentMethods\n";
        query += "WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n";
        
        DBResult result = DatabaseManager.SELECTSQLiteQuery(
                query +
                "      AND code = '" + _escapeSqlString(paymentMethodCode) + "'"
            );
        
        fixedPrice    = result.getResultDouble(0, 0);
        variablePrice = result.getResultDouble(0, 1);
        
        if( variablePrice > 0 )
        {
            double price = _get2DecimalValue(
                    _cart.getAllItemsPrice() + _getDeliveryPrice() - _discounts.getTotalDiscountValue()
                );
            
            // With fixed 0.50, percentage 2 and order 20.00, 100 * 20.50 / 98 = 20.918, minus
            // 20.00 and 0.50 gives 0.418. The returned cost is 0.918, and 2% of 20.918 leaves
            // 20.50.
            variablePrice = ( ( ( 100 * ( fixedPrice + price ) ) / ( 100 - variablePrice ) ) - price - fixedPrice );
        }
        
        return fixedPrice + variablePrice;
    }
    
    /**
     * With rawData true, "&" becomes "en", a double quote becomes two single quotes and "<"
     * becomes "{", so user text cannot break the markup. A null value is written as an empty
     * element.
     */
    private String createXMLTag( String tag, String value, boolean rawData )
    {
        if( value == null )
            value = "";
        
        return "<" + tag + ">" +
            ( rawData ? value.replace("&", "en").replace("\"", "''").replace("<", "{") : value ) +
            "</" + tag + ">";
    }
    
    /**
     * Escapes by default; only the cart lines pass false, because their content is already built
     * of tags.
     */
    private String createXMLTag( String tag, String value )
    {
        return createXMLTag( tag, value, true );
    }
    
    
    /**
     * Builds the order as a flat sequence of tags without a root element, in a fixed order: app
     * version, email, push token, date, time, chosen day, payment, amount, method, user fields,
     * cart lines, comment, checkboxes and discount codes. User data is read from the first
     * gebruikergegevens row.
     */
    public String createXML()
    {
        final DBResult userDBResult = DatabaseManager.getEntryGebruikerGegevens();
        final String email          = createXMLTag( "email", userDBResult.getResult( 0, "email" ) );
        
        String orderPrepareTime     = _orderTime;
        
        // The ASAP label is sent as an empty time.
        if( _orderTime.compareToIgnoreCase(TextSummary.deliveryTimeAsSoonAsPossible()) == 0 )
            orderPrepareTime        = "";
        
        orderPrepareTime            = createXMLTag( "bezorgtijd", orderPrepareTime );
        final String orderPrepareDate = createXMLTag("bezorgdatum",orderDate);
        
        String orderPrepareDayNumber = "";
        // The chosen day is sent only when it is not today, matching the rule in
        // getPossibleOrderTimes.
        if( orderDayNumber > 0 && orderDayNumber != orderDayTodayNumber )
            orderPrepareDayNumber   = createXMLTag( "dagKeuze", String.valueOf(orderDayNumber) );
        
        final String payingMethod;
        
        // Both cash codes are sent as "contant" and "iDEAL" as "iDeal"; any other code is sent
        // unchanged.
        if( _paymentMethod.compareToIgnoreCase("cash_exact") == 0 ||
            _paymentMethod.compareToIgnoreCase("cash_more") == 0
        ){
            payingMethod = createXMLTag( "betaalwijze", "contant" );
        }
        else if( _paymentMethod.compareToIgnoreCase("iDEAL") == 0 )
        {
            payingMethod = createXMLTag( "betaalwijze", "iDeal" );
        }
        else
        {
            payingMethod = createXMLTag( "betaalwijze", _paymentMethod );
        }
        
        final String payingAmount   = createXMLTag( "betaalbedrag", _paymentAmount );
        final String deliveryMethod = createXMLTag( "bezorgwijze", _deliveryMethodIsTakeAway ? "afhalen" : "bezorgen" );
        
        String user =
            createXMLTag("naam",        userDBResult.getResult(0, "naam")) +
            createXMLTag("bedrijfsnaam",userDBResult.getResult(0, "bedrijfsnaam")) +
            createXMLTag("straat",      userDBResult.getResult(0, "straat")) +
            createXMLTag("nummer",      userDBResult.getResult(0, "nummer")) +
            createXMLTag("toevoeging",  userDBResult.getResult(0, "toevoeging")) +
            createXMLTag("postcode",    userDBResult.getResult(0, "postcode")) +
            createXMLTag("plaats",      userDBResult.getResult(0, "plaats")) +
            createXMLTag("telefoon",    userDBResult.getResult(0, "telefoon")) +
            createXMLTag("uid", MD5Hashing.deviceId());
        
        final String comment = createXMLTag( "opmerking", _comment );
        
        String shoppingCart = "";
        DBResult shoppingCartDBResult = DatabaseManager.getWinkelwagenContent();
        
        for( int i = 0; i < shoppingCartDBResult.getCount(); i++ )
        {
            String productAmount = createXMLTag( "aantal", shoppingCartDBResult.getResult(i, "aantal") );
            String productCode   = createXMLTag( "artikelcode", shoppingCartDBResult.getResult(i, "code") );
            
            // Each cart row becomes a "regel" element holding the amount and the product code.
            shoppingCart += createXMLTag( "regel", productAmount + productCode, false );
        }
        
        String pushToken = createXMLTag("pushToken", ObjectPushSettings.getToken());
        
        String checkboxes   = "";
        String key, value;
        
        for (Map.Entry<String, Boolean> entry : checkboxesValues.entrySet())
        {
            key = entry.getKey();
            value = entry.getValue() ? "1" : "0";

            checkboxes += createXMLTag(key, value);
        }
        
        // Codes are joined with "||||", for example "AB12||||ZZ9", inside one tag. The tag is left
        // out entirely when there are no codes.
        String discountCodes = "";
        if( hasDiscountCodes() )
        {
            discountCodes = _discountCodes.get(0);
            for( int i = 1; i < _discountCodes.size(); i++ )
                discountCodes += "||||" + _discountCodes.get(i);
            discountCodes = createXMLTag("discountcodes", discountCodes);
        }

        String appVersion = createXMLTag("app", "" + Helper.APP_VERSION);
        
        return  appVersion +
                email +
                pushToken +
                orderPrepareDate +
                orderPrepareTime +
                orderPrepareDayNumber +
                payingMethod +
                payingAmount +
                deliveryMethod +
                user +
                shoppingCart +
                comment +
                checkboxes +
                discountCodes;
    }
    
    /**
     * Builds the order as a JSON object with request type 3. The cart is read from a newly created
     * ObjectShoppingCart, including supplement codes, and user details from the stored settings.
     * The key names are sent exactly as written, including the spellings "userAddresArea3" and
     * "useraddressZipCode".
     */
    public String createJSON()
    {
        JSONObject order = new JSONObject();
        
        try
        {
            JSONArray shoppingCart;
            JSONObject product;
            ObjectUserSettings user = new ObjectUserSettings();
            ObjectShoppingCart cart = new ObjectShoppingCart();
            ObjectProductShoppingCart cartProduct;
            
            order.put("typeRequest", 3);
            
            //Store details
            order.put("bID", ObjectLocation.getSelectedLocationId());
            
            //shopping cart
            shoppingCart = new JSONArray();
            for( int i=0; i < cart.getNumberOfProducts(); i++ )
            {
                cartProduct = cart.getProductAtPosition(i);
                
                product = new JSONObject();
                product.put("cartProduct", cartProduct.getCode());
                product.put("cartProductAmount", cartProduct.getAmount());
                
                // The "cartGarnishes" array is added only for products that have supplements.
                if( cartProduct.getSupplementsSize() > 0 )
                {
                    JSONArray garnishes = new JSONArray();
                    for( int j=0; j < cartProduct.getSupplementsSize(); j++ )
                        garnishes.put( cartProduct.getSupplementObject(j).getCode() );
                    product.put("cartGarnishes", garnishes);
                }
                
                shoppingCart.put(product);
            }
            order.put("cartContent", shoppingCart);
            
            //Order details
            order.put("deliveryMethod", _deliveryMethodIsTakeAway ? 2 : 1 );
            
            String orderPrepareTime = _orderTime;
            if( _orderTime.compareToIgnoreCase(TextSummary.deliveryTimeAsSoonAsPossible()) == 0 )
                orderPrepareTime = "";
                
            order.put("timeChosen", orderPrepareTime);
            order.put("paymentMethodMain", _paymentMethod);
            order.put("paymentMethodSub", "");
            
            //User details
            order.put("userInfoName", user.getFirstName());
            order.put("userInfoFamilyName", user.getLastName());
            order.put("userInfoCompanyName", user.getCompanyName());
                
            order.put("userAddressAddress", user.getStreetName()+" "+user.getStreetNumber());
            order.put("userAddressStreet", user.getStreetName());
            order.put("userInfoHouseNumber", user.getStreetNumber());
            
            order.put("userAddresAddressType", user.getAddressType());
            order.put("userAddresAddressDescription", user.getAddressDescription());
            
            order.put("userAddressArea1", user.getArea1());
            order.put("userAddressArea2", user.getArea2());
            order.put("userAddresArea3", user.getArea3());
                
            order.put("useraddressZipCode", user.getZipCode());
            order.put("userAddressCity", user.getPlace());
            order.put("userInfoEmail", user.getEmail());
            order.put("userInfoTelephone", user.getTelephone());
            order.put("optInSMS", user.getSMS());
            order.put("optInNewsLetter", user.getNewsletter());
            
            order.put("pushToken", ObjectPushSettings.getToken());
            order.put("comment", _comment);
            
            // The discount codes are sent as a plain array of the cleaned codes, not their hashes.
            if( hasDiscountCodes() )
            {
                JSONArray discountCodes = new JSONArray();
                for( int i = 0; i < _discountCodes.size(); i++ ) {
                    discountCodes.put(_discountCodes.get(i));
                }
                order.put("discountCodes", discountCodes);
            }
        }
        catch( Throwable t ) { }
        
        return order.toString();
    }
}
