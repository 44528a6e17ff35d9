/*
 * Loads the IDs of every location, sorted by name, once when built; each position then becomes a
 * new location object that runs its own row query.
 */
package nl.veldadex.kid_607.Objects;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * All locations, ordered by name.
 */
public class ObjectAllLocations {

	private DBResult _locations;

	public ObjectAllLocations(){
		_locations = DatabaseManager.SELECTSQLiteQuery("SELECT vID FROM vestigingen ORDER BY naam ASC");
	}

	public int getCount(){
		return _locations.getCount();
	}

	public ObjectLocation getAtPosition(int position){
		return new ObjectLocation(_locations.getResultInt(position, 0));
	}
}
