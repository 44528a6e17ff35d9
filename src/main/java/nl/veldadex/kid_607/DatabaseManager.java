package nl.veldadex.kid_607;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import cz.msebera.android.httpclient.HttpEntity;

import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;

/**
 * The app's SQLite database: the CMS tables that updateDatabase() fetches, and the app's own
 * tables (update timestamps, app settings, cart, user details, order history).
 */
public class DatabaseManager {

	private static final String _DATABASE_NAME = "veldadex.db";

	/**
	 * Opened by init(); the query helpers rely on it having been called.
	 */
	private static SQLiteDatabase _database = null;
	/**
	 * Caches SELECTSQLiteQuery only, keyed by the query text. Every write and every CMS update
	 * empties it.
	 */
	private static HashMap<String, DBResult> _hashSelectQueryResults = new HashMap<String, DBResult>();
	/**
	 * Lets only one update run at a time. It changes only while the class lock is held.
	 */
	private static boolean _updating = false;

	/**
	 * Opens the database and creates the app's own tables when they are missing.
	 */
	public static synchronized void init(){
		// A second call while the database is open does nothing.
		if (_database != null && _database.isOpen()){
			return;
		}
		_database = Helper.getContext().openOrCreateDatabase(_DATABASE_NAME, Context.MODE_PRIVATE, null);
		// IF NOT EXISTS keeps the data of earlier runs. The CMS tables are built by
		// _replaceCmsTables instead.
		_database.execSQL("CREATE TABLE IF NOT EXISTS Timestamps (tijdstip TEXT)");
		// The key lets the INSERT OR REPLACE in setSettingsAppValue1 overwrite the row of a
		// (type_1, type_2) pair.
		_database.execSQL("CREATE TABLE IF NOT EXISTS SettingsApp (type_1 TEXT, type_2 TEXT, value_1 TEXT, PRIMARY KEY (type_1, type_2))");
		_database.execSQL("CREATE TABLE IF NOT EXISTS winkelwagen (id INTEGER PRIMARY KEY AUTOINCREMENT, regel INTEGER, code TEXT, omschrijving TEXT, prijs REAL, aantal INTEGER, isGarnish INTEGER)");
		_database.execSQL("CREATE TABLE IF NOT EXISTS gebruikergegevens (naam TEXT, achternaam TEXT, bedrijfsnaam TEXT, straat TEXT, nummer TEXT, toevoeging TEXT, postcode TEXT, plaats TEXT, telefoon TEXT, email TEXT, adresType TEXT, adresOmschrijving TEXT, area1 TEXT, area2 TEXT, area3 TEXT, sms TEXT, nieuwsbrief TEXT)");
		_database.execSQL("CREATE TABLE IF NOT EXISTS bestelhistorie (ID TEXT, code TEXT, omschrijving TEXT, prijs REAL, aantal INTEGER, isGarnish INTEGER, tijdstip TEXT)");
	}

	/**
	 * Results are kept per query until a write or clearHashSelectQueryResults(). A failing query
	 * (a table that doesn't exist yet, say) gives an empty result whose getExecuteResult() is false.
	 */
	public static synchronized DBResult SELECTSQLiteQuery(String query){
		// The same query text returns the same DBResult object until the cache is cleared.
		DBResult result = _hashSelectQueryResults.get(query);
		if (result == null){
			try {
				result = new DBResult(_database.rawQuery(query, null));
				// A failed query is not stored, so it runs again on the next call, for instance
				// once its table exists.
				_hashSelectQueryResults.put(query, result);
			} catch (RuntimeException e){
				result = new DBResult(false);
			}
		}
		return result;
	}

	/**
	 * Runs a select with its values as parameters; not cached.
	 */
	public static synchronized DBResult selectSQLiteQuery(String query, String... values){
		try {
			return new DBResult(_database.rawQuery(query, values));
		} catch (RuntimeException e){
			return new DBResult(false);
		}
	}

	/**
	 * Writes take their values as parameters ("?" in the query).
	 */
	public static DBResult INSERTSQLiteQuery(String query, Object... values){
		return _execute(query, values);
	}

	public static DBResult UPDATESQLiteQuery(String query, Object... values){
		return _execute(query, values);
	}

	public static DBResult DELETESQLiteQuery(String query, Object... values){
		return _execute(query, values);
	}

	private static synchronized DBResult _execute(String query, Object... values){
		// Cleared before the write, so also when the write fails.
		clearHashSelectQueryResults();
		try {
			_database.execSQL(query, values);
			return new DBResult(true);
		} catch (RuntimeException e){
			Helper.logError(e.toString());
			return new DBResult(false);
		}
	}

	public static synchronized void clearHashSelectQueryResults(){
		_hashSelectQueryResults = new HashMap<String, DBResult>();
	}

	public static boolean existsSQLiteTable(String tableName){
		// NOCASE, since SQLite table names ignore case: "settings_cms" finds "Settings_CMS".
		return selectSQLiteQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE", tableName).getCount() > 0;
	}

	//region Settings

	public static boolean hasSettingsCMSValue(String type1, String type2){
		return ObjectSettingsCms.existRecord(type1, type2);
	}

	public static String getSettingsCMSValue(String type1, String type2){
		return ObjectSettingsCms.getValue1(type1, type2);
	}

	public static String getSettingsCMSValue1(String type1, String type2){
		return ObjectSettingsCms.getValue1(type1, type2);
	}

	public static String getSettingsCMSValue2(String type1, String type2){
		// Gives "" when the pair has no row or the table doesn't exist yet.
		return selectSQLiteQuery("SELECT value_2 FROM Settings_CMS WHERE type_1 = ? AND type_2 = ?", type1, type2).getResult(0, 0);
	}

	public static DBResult getSettingsAppValue1(String type1, String type2){
		return selectSQLiteQuery("SELECT value_1 FROM SettingsApp WHERE type_1 = ? AND type_2 = ?", type1, type2);
	}

	public static DBResult setSettingsAppValue1(String value, String type1, String type2){
		// One row per pair; writing again replaces the value.
		return _execute("INSERT OR REPLACE INTO SettingsApp (type_1, type_2, value_1) VALUES (?, ?, ?)", type1, type2, value);
	}

	//endregion

	//region Menu and cart

	/**
	 * The products of a category in menu order, with id, code, omschrijving, langOmschrijving,
	 * prijs and afbeelding. The category "" gives the favourites: the products of the selected
	 * location ordered before (bestelhistorie).
	 */
	public static DBResult getArtikelen(String categoryCode){
		String columns = "SELECT id, code, omschrijving, langOmschrijving, prijs, afbeelding FROM artikelen ";
		if (categoryCode.length() > 0){
			return selectSQLiteQuery(columns + "WHERE artikelgroep = ? ORDER BY volgorde ASC", categoryCode);
		}
		// Favourites: codes ordered before, supplements left out, in categories of the selected
		// location or of all locations (vID 0), sorted by name.
		return selectSQLiteQuery(columns + "WHERE code IN (SELECT code FROM bestelhistorie WHERE isGarnish = 0) "
				+ "AND artikelgroep IN (SELECT code FROM artikelgroepen WHERE vID = ? OR vID = 0) "
				+ "ORDER BY omschrijving ASC", "" + ObjectLocation.getSelectedLocationId());
	}

	/**
	 * The categories of the selected location, as ObjectAllCategories loads them.
	 */
	public static DBResult getArtikelGroepen(){
		// Categories with vID 0 belong to every location.
		return selectSQLiteQuery("SELECT * FROM artikelgroepen WHERE vID = ? OR vID = 0 ORDER BY volgorde ASC", "" + ObjectLocation.getSelectedLocationId());
	}

	/**
	 * The cart's rows: each product line (regel) with its supplements (isGarnish 1) after it.
	 */
	public static DBResult getWinkelwagenContent(){
		// Within a line, isGarnish 0 puts the product before its supplements, and id keeps them in
		// insertion order.
		return SELECTSQLiteQuery("SELECT regel, code, omschrijving, prijs, aantal, isGarnish FROM winkelwagen ORDER BY regel ASC, isGarnish ASC, id ASC");
	}

	public static DBResult deleteWinkelwagenContent(){
		return DELETESQLiteQuery("DELETE FROM winkelwagen");
	}

	//endregion

	//region Checkout

	/**
	 * The user's details: the one row of gebruikergegevens, or none before they are saved.
	 */
	public static DBResult getEntryGebruikerGegevens(){
		return SELECTSQLiteQuery("SELECT * FROM gebruikergegevens");
	}

	/**
	 * Whether the selected location delivers to the user's zip code for this order value, as one
	 * row with delivers (1, or 0 below the minimum), minOrderPrice (bezorgMinBedrag1) and
	 * deliveryCost: bezorgPrijs2 from bezorgMinBedrag2 on (a second tier when that is above 0),
	 * bezorgPrijs1 otherwise. No row when the zip code is in none of its ranges; before the user
	 * has given a zip code, the range with the lowest minimum.
	 */
	public static DBResult getDeliveryPrice(double orderValue){
		// Rounded to cents: 19.999 gives "20.0".
		String value = "" + Math.round(orderValue * 100) / 100.0;
		// Whitespace is removed, so "1234 AB" is compared as "1234AB".
		String zipCode = _getUserZipCode();
		// The CASTs make the comparisons numeric even where a CMS column is declared text. Example
		// with minimum 15 and a second tier from 40: 10 gives delivers 0; 20 gives bezorgPrijs1;
		// 45 gives bezorgPrijs2.
		return selectSQLiteQuery("SELECT CASE WHEN CAST(? AS REAL) >= bezorgMinBedrag1 THEN 1 ELSE 0 END AS delivers, "
				+ "bezorgMinBedrag1 AS minOrderPrice, "
				+ "CASE WHEN bezorgMinBedrag2 > 0 AND CAST(? AS REAL) >= bezorgMinBedrag2 THEN bezorgPrijs2 ELSE bezorgPrijs1 END AS deliveryCost "
				+ "FROM vestigingPostcodes WHERE vID = ? AND (? = '' OR (postcodeBegin <= ? COLLATE NOCASE AND postcodeEind >= ? COLLATE NOCASE)) "
				+ "ORDER BY bezorgMinBedrag1 ASC LIMIT 1",
				value, value, "" + ObjectLocation.getSelectedLocationId(), zipCode, zipCode, zipCode);
	}

	/**
	 * Minutes from ordering until the order is ready: the location's take-away time, or for
	 * delivery the average delivery time of the user's zip code range, the location's delivery
	 * time when no range holds it.
	 */
	public static int getOrderPrepareTime(boolean takeAway){
		ObjectLocation location = new ObjectLocation(ObjectLocation.getSelectedLocationId());
		if (takeAway){
			return location.getAverageTakeAwayTimeInMinutes();
		}
		DBResult range = selectSQLiteQuery("SELECT averageDeliveryTime FROM vestigingPostcodes "
				+ "WHERE vID = ? AND postcodeBegin <= ? COLLATE NOCASE AND postcodeEind >= ? COLLATE NOCASE",
				"" + location.getLocationId(), _getUserZipCode(), _getUserZipCode());
		// When no range holds the zip code, the location's own delivery time is used.
		return range.getCount() > 0 ? range.getResultInt(0, 0) : location.getAverageDeliveryTimeInMinutes();
	}

	private static String _getUserZipCode(){
		return getEntryGebruikerGegevens().getResult(0, "postcode").replaceAll("\\s+", "");
	}

	/**
	 * The names of the selected location's payment methods for delivery, in the CMS's order.
	 */
	public static ArrayList<String> getPaymentMethodNamesForDelivery(){
		return _getPaymentMethodNames("nameDelivery");
	}

	public static ArrayList<String> getPaymentMethodNamesForTakeAway(){
		return _getPaymentMethodNames("nameTakeAway");
	}

	/**
	 * A method is offered when its name for the delivery method is filled in. Turkey and Spain
	 * show nameDelivery for both, as SummaryController looks the chosen name up there.
	 */
	private static ArrayList<String> _getPaymentMethodNames(String offeredColumn){
		String shownColumn = ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain() ? "nameDelivery" : offeredColumn;
		// Column names can't be parameters, so they are joined into the query. Only the fixed
		// names above reach here. rowid keeps the order in which the CMS rows were inserted.
		DBResult result = selectSQLiteQuery("SELECT " + shownColumn + " FROM paymentMethods WHERE locationId = ? AND "
				+ offeredColumn + " != '' ORDER BY rowid ASC", "" + ObjectLocation.getSelectedLocationId());
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < result.getCount(); i++){
			names.add(result.getResult(i, 0));
		}
		return names;
	}

	/**
	 * Delivery needs a payment method for it and an area: zip code ranges of the selected
	 * location (in Turkey its DeliveryAreas).
	 */
	public static boolean isDeliveryMethodDeliveryAllowed(){
		if (getPaymentMethodNamesForDelivery().isEmpty()){
			return false;
		}
		String query = ObjectExceptionCustomers.is_Turkey()
				? "SELECT branchID FROM DeliveryAreas WHERE branchID = ?"
				: "SELECT vID FROM vestigingPostcodes WHERE vID = ?";
		return selectSQLiteQuery(query, "" + ObjectLocation.getSelectedLocationId()).getCount() > 0;
	}

	public static boolean isDeliveryMethodTakeAwayAllowed(){
		return !getPaymentMethodNamesForTakeAway().isEmpty();
	}

	/**
	 * One line of a placed order; id is the order's "yyyyMMdd_HHmmss", shared by its lines.
	 */
	public static DBResult insertOrderIntoHistory(String id, String price, String code, String amount, String name, String isGarnish){
		// tijdstip is the time of writing, to the second.
		return INSERTSQLiteQuery("INSERT INTO bestelhistorie (ID, code, omschrijving, prijs, aantal, isGarnish, tijdstip) VALUES (?, ?, ?, ?, ?, ?, ?)",
				id, code, name, price, amount, isGarnish, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	/**
	 * The newsletter opt-in of the user details, kept in the app settings; off until set.
	 */
	public static boolean isSummaryViewNewsletter(){
		// Only "1" is on; an unset value reads "".
		return getSettingsAppValue1("SummaryView", "Newsletter").getResult(0, 0).equals("1");
	}

	public static void setSummaryViewNewsletter(boolean newsletter){
		setSettingsAppValue1(newsletter ? "1" : "0", "SummaryView", "Newsletter");
	}

	/**
	 * The address of the location with the lowest id: address, zipCode, place, telephone.
	 */
	public static DBResult getFirstLocationAddress(){
		return SELECTSQLiteQuery("SELECT adres AS address, postcode AS zipCode, plaats AS place, telefoon AS telephone FROM vestigingen ORDER BY vID ASC LIMIT 1");
	}

	//endregion

	//region Update from the CMS

	/**
	 * Fetches the CMS data in the background and replaces the CMS tables. Reports through a local
	 * broadcast (action "LocalBroadcastManager", extra "update"): START, then FINISH_0 when
	 * updated, FINISH_1 when the CMS can't be reached but data is already there, FINISH_-1 on an
	 * error.
	 */
	public static synchronized void updateDatabase(){
		// A call during an update does nothing; its caller gets that update's finish broadcast.
		if (_updating){
			return;
		}
		_updating = true;
		// START goes out on the caller's thread, before any background work.
		_broadcastUpdate("START");
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				String data = null;
				try {
					// _getResponseBody turns HTTP errors into IOException too, so any failure
					// leaves data null.
					data = _getResponseBody(new URL(Helper.getCmsUrl() + "&actie=appData"));
				} catch (IOException e){
					Helper.logError(e.toString());
				}
				if (data == null){
					// Settings_CMS shows that an earlier update succeeded. FINISH_1 lets the app
					// go on with that data.
					result = existsSQLiteTable("Settings_CMS") ? "FINISH_1" : "FINISH_-1";
				} else {
					result = _replaceCmsTables(data) ? "FINISH_0" : "FINISH_-1";
				}
				// Cleared before the broadcast, so a receiver can start a new update at once.
				synchronized (DatabaseManager.class){
					_updating = false;
				}
				_broadcastUpdate(result);
			}
		}).start();
	}

	private static void _broadcastUpdate(String update){
		Intent intent = new Intent("LocalBroadcastManager");
		intent.putExtra("update", update);
		LocalBroadcastManager.getInstance(Helper.getContext()).sendBroadcast(intent);
	}

	/**
	 * The CMS sends {"tables":[{"name":..., "columns":["name TYPE",...], "rows":[[...],...]}]}.
	 */
	private static synchronized boolean _replaceCmsTables(String data){
		// One transaction: a failure in any table rolls back all of them, keeping the old tables
		// and the old timestamp.
		_database.beginTransaction();
		try {
			JSONArray tables = new JSONObject(data).getJSONArray("tables");
			for (int t = 0; t < tables.length(); t++){
				JSONObject table = tables.getJSONObject(t);
				String name = table.getString("name");
				JSONArray columns = table.getJSONArray("columns");
				String columnList = "";
				String parameters = "";
				for (int c = 0; c < columns.length(); c++){
					// Each entry is a full definition such as "name TYPE", used in CREATE TABLE as
					// it comes.
					columnList += (c > 0 ? ", " : "") + columns.getString(c);
					parameters += (c > 0 ? ", " : "") + "?";
				}
				// The CMS decides the tables and their columns; each table is dropped and rebuilt.
				_database.execSQL("DROP TABLE IF EXISTS " + name);
				_database.execSQL("CREATE TABLE " + name + " (" + columnList + ")");
				JSONArray rows = table.getJSONArray("rows");
				for (int r = 0; r < rows.length(); r++){
					JSONArray row = rows.getJSONArray(r);
					Object[] values = new Object[columns.length()];
					for (int c = 0; c < values.length; c++){
						// A short row fills its missing values with NULL, since isNull is true
						// past the end; extra values are ignored. Values go in as strings, and
						// column affinity converts them.
						values[c] = row.isNull(c) ? null : row.getString(c);
					}
					_database.execSQL("INSERT INTO " + name + " VALUES (" + parameters + ")", values);
				}
			}
			// Timestamps keeps one row: the time of the last successful update.
			_database.execSQL("DELETE FROM Timestamps");
			_database.execSQL("INSERT INTO Timestamps (tijdstip) VALUES (?)", new Object[] { new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) });
			_database.setTransactionSuccessful();
			return true;
		} catch (Exception e){
			Helper.logError(e.toString());
			return false;
		} finally {
			// endTransaction commits only when setTransactionSuccessful was reached. The cache is
			// cleared either way.
			_database.endTransaction();
			clearHashSelectQueryResults();
		}
	}

	/**
	 * The body of a GET request, or IOException when the server can't be reached or answers an
	 * error.
	 */
	public static String _getResponseBody(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Waits 10 s to connect and 30 s for data.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		return _getResponseBody(connection);
	}

	/**
	 * The body of the answer to a request made on the connection.
	 */
	public static String _getResponseBody(HttpURLConnection connection) throws IOException {
		try {
			// Any code other than 200 is an error.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK){
				throw new IOException("HTTP " + connection.getResponseCode() + " " + connection.getURL());
			}
			return _readAll(connection.getInputStream());
		} finally {
			// Disconnects also when the request fails.
			connection.disconnect();
		}
	}

	/**
	 * The body of an httpclient response, or IOException when there is none or it can't be read.
	 */
	public static String _getResponseBody(HttpEntity entity) throws IOException {
		if (entity == null){
			throw new IOException("no response body");
		}
		return _readAll(entity.getContent());
	}

	private static String _readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ){
			out.write(buffer, 0, n);
		}
		in.close();
		// The body is decoded as UTF-8, whatever charset the server gives.
		return out.toString("UTF-8");
	}

	//endregion
}
