package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * The app's own settings (table SettingsApp: type_1, type_2, value_1).
 */
public class ObjectSettingsApp {

	/**
	 * The stored value as the first element; "" when nothing is stored.
	 */
	protected static ArrayList<String> _getValue(String type1, String type2){
		ArrayList<String> result = new ArrayList<String>();
		DBResult dbResult = DatabaseManager.getSettingsAppValue1(type1, type2);
		// Always exactly one element: the first row's first column, or "" when there is no row.
		result.add(dbResult.getCount() > 0 ? dbResult.getResult(0, 0) : "");
		return result;
	}

	protected static void _save1ValueToDb(String type1, String type2, String value){
		DatabaseManager.setSettingsAppValue1(value, type1, type2);
	}

	protected static boolean _existRecord(String type1, String type2){
		// Unlike _getValue, this tells an empty stored value apart from no record.
		return DatabaseManager.getSettingsAppValue1(type1, type2).getCount() > 0;
	}

	/**
	 * True until the CMS data has been fetched once.
	 */
	public static boolean isDatabaseEmpty(){
		// Any row in Timestamps counts as fetched data.
		return DatabaseManager.selectSQLiteQuery("SELECT * FROM Timestamps").getCount() == 0;
	}
}
