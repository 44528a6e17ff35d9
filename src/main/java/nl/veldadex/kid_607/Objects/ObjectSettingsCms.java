/*
 * Reads value_1 of CMS settings by type pair and caches each lookup, misses included, in a static
 * map so that repeats skip the database. clear() empties the cache so that later reads see new
 * data. The typed readers build on getValue1, which turns a missing record into "", and they turn
 * text that does not parse into a default.
 */
package nl.veldadex.kid_607.Objects;

import java.util.HashMap;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * The CMS settings (table Settings_CMS: type_1, type_2, value_1, value_2), cached per key until
 * clear().
 */
public class ObjectSettingsCms {

	private static HashMap<String, String> _values = new HashMap<String, String>();

	public static void clear(){
		_values = new HashMap<String, String>();
	}

	/**
	 * value_1 of the record, or null when there is none.
	 */
	private static String _getValue(String type1, String type2){
		String key = type1 + "|" + type2;
		if (!_values.containsKey(key)){
			DBResult result = DatabaseManager.selectSQLiteQuery("SELECT value_1 FROM Settings_CMS WHERE type_1 = ? AND type_2 = ?", type1, type2);
			// A missing record is cached as null, so containsKey above still counts it as looked
			// up, and existRecord keeps returning false until clear().
			_values.put(key, result.getCount() > 0 ? result.getResult(0, 0) : null);
		}
		return _values.get(key);
	}

	public static boolean existRecord(String type1, String type2){
		return _getValue(type1, type2) != null;
	}

	/**
	 * "" when there is no record.
	 */
	public static String getValue1(String type1, String type2){
		String value = _getValue(type1, type2);
		return value == null ? "" : value;
	}

	/**
	 * "1" and "true" are true.
	 */
	public static boolean getValue1Booelan(String type1, String type2){
		String value = getValue1(type1, type2).trim();
		return value.equals("1") || value.equalsIgnoreCase("true");
	}

	public static int getValue1Int(String type1, String type2){
		return getValue1Int(type1, type2, 0);
	}

	public static int getValue1Int(String type1, String type2, int defaultValue){
		// Casting the parsed double truncates toward zero: "7.9" gives 7 and "-2.5" gives -2.
		return (int) getValue1Double(type1, type2, defaultValue);
	}

	public static double getValue1Double(String type1, String type2){
		return getValue1Double(type1, type2, 0);
	}

	private static double getValue1Double(String type1, String type2, double defaultValue){
		try {
			return Double.parseDouble(getValue1(type1, type2).trim());
		} catch (NumberFormatException e){
			return defaultValue;
		}
	}
}
