package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * The codes of the payment methods the selected location offers (table paymentMethods), per
 * delivery method: a method is offered when its name for that delivery method is filled in.
 */
public class ObjectPaymentMethodsPerLocation {

	private ArrayList<String> _codesForDelivery;
	private ArrayList<String> _codesForTakeAway;

	public ObjectPaymentMethodsPerLocation(){
		// Both lists are read once, for the location selected at construction.
		_codesForDelivery = _loadCodes("nameDelivery");
		_codesForTakeAway = _loadCodes("nameTakeAway");
	}

	private static ArrayList<String> _loadCodes(String nameColumn){
		// nameColumn is joined into the SQL text, so it must be one of the column names passed
		// above. rowid keeps the order of insertion.
		DBResult result = DatabaseManager.selectSQLiteQuery("SELECT code FROM paymentMethods WHERE locationId = ? AND "
				+ nameColumn + " != '' ORDER BY rowid ASC", "" + ObjectLocation.getSelectedLocationId());
		ArrayList<String> codes = new ArrayList<String>();
		for (int i = 0; i < result.getCount(); i++){
			codes.add(result.getResult(i, 0));
		}
		return codes;
	}

	public ArrayList<String> getAllCodesForDelivery(){
		// The list itself is returned, so changes to it show in this object.
		return _codesForDelivery;
	}

	public ArrayList<String> getAllCodesForTakeAway(){
		return _codesForTakeAway;
	}

	/**
	 * "" when the location offers none.
	 */
	public String getFirstCodeForDelivery(){
		return _codesForDelivery.isEmpty() ? "" : _codesForDelivery.get(0);
	}

	public String getFirstCodeForTakeAway(){
		return _codesForTakeAway.isEmpty() ? "" : _codesForTakeAway.get(0);
	}
}
