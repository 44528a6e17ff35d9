package nl.veldadex.kid_607.Objects;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * A location (branch) of the restaurant, table vestigingen. The selected location is kept in the
 * app settings; with a single location that one counts as selected.
 */
public class ObjectLocation {

	/**
	 * The settings record holding the selected vID: type_1 Location, type_2 selectedID.
	 */
	private static final String _TYPE_1 = "Location", _TYPE_2 = "selectedID";

	private int _locationId;
	private DBResult _row;

	/**
	 * The selected location.
	 */
	public ObjectLocation(){
		this(getSelectedLocationId());
	}

	public ObjectLocation(int locationId){
		_locationId = locationId;
		// The row is read once here; later changes to the location aren't seen by this object.
		_row = DatabaseManager.selectSQLiteQuery("SELECT * FROM vestigingen WHERE vID = ?", "" + locationId);
	}

	public static int getSelectedLocationId(){
		String stored = ObjectSettingsApp._getValue(_TYPE_1, _TYPE_2).get(0);
		// A stored id wins over the single-location rule; a non-numeric stored value throws
		// NumberFormatException.
		if (stored.length() > 0){
			return Integer.parseInt(stored);
		}
		DBResult all = DatabaseManager.SELECTSQLiteQuery("SELECT vID FROM vestigingen");
		// Nothing stored: the only location when there is exactly one, otherwise 0.
		return all.getCount() == 1 ? all.getResultInt(0, 0) : 0;
	}

	public static boolean isSelectedLocationId(){
		// Only an id above 0 counts as selected.
		return getSelectedLocationId() > 0;
	}

	public static void writeSelectedLocationIdToDb(int locationId){
		ObjectSettingsApp._save1ValueToDb(_TYPE_1, _TYPE_2, "" + locationId);
	}

	public int getLocationId(){
		return _locationId;
	}

	public String getName(){
		return _row.getResult(0, "naam");
	}

	public String getAddress(){
		return _row.getResult(0, "adres");
	}

	/**
	 * Minutes a take-away order takes to prepare (afhaalTijd).
	 */
	public int getAverageTakeAwayTimeInMinutes(){
		return _row.getResultInt(0, "afhaalTijd");
	}

	/**
	 * Minutes a delivery takes when the zip code's range doesn't say (bezorgTijd).
	 */
	public int getAverageDeliveryTimeInMinutes(){
		return _row.getResultInt(0, "bezorgTijd");
	}
}
