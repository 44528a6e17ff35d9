package Testing;

import android.util.Log;

import nl.veldadex.kid_607.Helper;

/**
 * Checks at the app's start that this build is set up for its customer: the customer id is the
 * one in the package name, the CMS address ends in "/" and the language is a known one. Every
 * failing check is logged.
 */
public class Testing_2 {

	public static boolean checkAll() {
		// The package must end in "_" plus the customer id: for id 607, a package ending "_607"
		// passes, one ending "_1607" does not.
		boolean ok = _check(Helper.getContext().getPackageName().endsWith("_" + Helper.CUSTOMER_ID),
				"customer id " + Helper.CUSTOMER_ID + " is not the one of package " + Helper.getContext().getPackageName());
		// "&=" rather than "&&", so every check runs and logs its failure, not only the first one.
		ok &= _check(Helper.getCmsUrlBase().endsWith("/"), "CMS address " + Helper.getCmsUrlBase() + " does not end in /");
		ok &= _check(Helper.LANGUAGE >= Helper.LANGUAGE_DUTCH && Helper.LANGUAGE <= Helper.LANGUAGE_SPANISH, "unknown language " + Helper.LANGUAGE);
		return ok;
	}

	private static boolean _check(boolean condition, String failure) {
		if (!condition)
			Log.e("Testing_2", failure);
		return condition;
	}
}
