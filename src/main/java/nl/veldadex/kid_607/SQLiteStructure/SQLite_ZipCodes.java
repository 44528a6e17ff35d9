/*
 * Names one SQLite table and its columns as public string constants, so each identifier is written
 * in one place; the class holds no state and has no methods.
 */
package nl.veldadex.kid_607.SQLiteStructure;

public class SQLite_ZipCodes {
	public static final String SQLITE_TABLE_NAME = "vestigingPostcodes";
	
	public static final String SQLITE_COL_LOCATION_ID = "vID";	
	public static final String SQLITE_COL_START = "postcodeBegin";
	public static final String SQLITE_COL_END = "postcodeEind";
	public static final String SQLITE_COL_MIN_VALUE_1 = "bezorgMinBedrag1";
	public static final String SQLITE_COL_DELIVERY_COST_1 = "bezorgPrijs1";
	public static final String SQLITE_COL_MIN_VALUE_2 = "bezorgMinBedrag2";
	public static final String SQLITE_COL_DELIVERY_COST_2 = "bezorgPrijs2";
	public static final String SQLITE_COL_AVERAGE_DELIVERY_TIME = "averageDeliveryTime";
	public static final String SQLITE_COL_TIMESTAMP = "tijdstip";
}
