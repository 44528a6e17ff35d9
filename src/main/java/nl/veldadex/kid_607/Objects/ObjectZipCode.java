package nl.veldadex.kid_607.Objects;

import java.util.Locale;

import nl.veldadex.kid_607.DatabaseManager;

/**
 * Checks of a Dutch zip code (1234AB) against the format and the delivery areas, the zip code
 * ranges of table vestigingPostcodes. Spaces in the code are ignored, letters may be either case.
 */
public class ObjectZipCode {

	/**
	 * The code without spaces, in capitals: "1011 ab" gives "1011AB".
	 */
	public static String normalize(String zipCode){
		// Drops all whitespace, tabs and line breaks too. Locale.ROOT keeps the capitals the same
		// under any device locale. A null code throws here.
		return zipCode.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
	}

	/**
	 * Four digits, the first not 0, and two letters.
	 */
	public static boolean isZipCodeCorrect(String zipCode){
		return zipCode != null && normalize(zipCode).matches("[1-9][0-9]{3}[A-Z]{2}");
	}

	/**
	 * True when a range of any location holds the code.
	 */
	public static boolean isZipCodeInDeliveryArea(String zipCode){
		String zip = normalize(zipCode);
		// Ranges compare as text, so "1011AB" falls between "1011AA" and "1011ZZ". No matching row
		// means false.
		return DatabaseManager.selectSQLiteQuery("SELECT vID FROM vestigingPostcodes WHERE postcodeBegin <= ? COLLATE NOCASE AND postcodeEind >= ? COLLATE NOCASE",
				zip, zip).getCount() > 0;
	}

	/**
	 * True when a range of the selected location holds the code.
	 */
	public static boolean isZipCodeForSelectedBranch(String zipCode){
		String zip = normalize(zipCode);
		// Same test, but only on the rows of the selected location id.
		return DatabaseManager.selectSQLiteQuery("SELECT vID FROM vestigingPostcodes WHERE vID = ? AND postcodeBegin <= ? COLLATE NOCASE AND postcodeEind >= ? COLLATE NOCASE",
				"" + ObjectLocation.getSelectedLocationId(), zip, zip).getCount() > 0;
	}
}
