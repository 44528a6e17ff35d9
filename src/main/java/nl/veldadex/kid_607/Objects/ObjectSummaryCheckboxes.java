package nl.veldadex.kid_607.Objects;

import nl.veldadex.kid_607.DatabaseManager;

/**
 * The remembered choices of the summary's CMS checkboxes (those with choice_saved), kept in the
 * app settings per checkbox key.
 */
public class ObjectSummaryCheckboxes {

	private static final String _TYPE_1 = "SummaryCheckboxes";

	public static boolean hasChecked(String key){
		// True once any choice, checked or not, is stored for the key.
		return ObjectSettingsApp._existRecord(_TYPE_1, key);
	}

	/**
	 * The remembered choice; false when none is remembered.
	 */
	public static boolean isChecked(String key){
		// Only "1" is checked; a stored "0" and no record both read false.
		return ObjectSettingsApp._getValue(_TYPE_1, key).get(0).equals("1");
	}

	public static void setChecked(String key, boolean checked){
		ObjectSettingsApp._save1ValueToDb(_TYPE_1, key, checked ? "1" : "0");
	}

	public static void delChecked(String key){
		// Removing the record makes hasChecked and isChecked false again.
		DatabaseManager.DELETESQLiteQuery("DELETE FROM SettingsApp WHERE type_1 = ? AND type_2 = ?", _TYPE_1, key);
	}
}
