package nl.veldadex.kid_607;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import nl.veldadex.kid_607.Objects.ObjectLanguagesText;
import nl.veldadex.kid_607.Objects.ObjectLocation;

/**
 * App wide settings and small helpers: context, screen density, toasts and the CMS addresses.
 */
public class Helper {

	public static final int LANGUAGE_DUTCH = 1, LANGUAGE_GERMAN = 2, LANGUAGE_ENGLISH = 3, LANGUAGE_TURKISH = 4, LANGUAGE_SPANISH = 5;

	/**
	 * The customer of this app (the id in the package name) and its language. Not final: the
	 * developer test in GegevensTab switches the customer.
	 */
	public static int CUSTOMER_ID = 607;
	public static int LANGUAGE = LANGUAGE_DUTCH;

	public static boolean PRODUCTION_MODE = true;
	public static final String APP_VERSION = "1.0";

	/**
	 * Address of the CMS, ending in "/". The system property veldadex.cms points it at another
	 * server; the default is the CMS on this machine.
	 */
	public static String CMS_URL_BASE = System.getProperty("veldadex.cms", "http://localhost:8080/");

	private static Context _context = null;
	private static float _dip = 1;

	/**
	 * Must be called before toastMessageLong or NetworkConnection are used, as both read this
	 * context.
	 */
	public static void setContext(Context context){
		_context = context;
	}

	public static Context getContext(){
		return _context;
	}

	public static void setDip(float dip){
		_dip = dip;
	}

	public static float getDip(){
		return _dip;
	}

	public static String getCmsUrlBase(){
		return CMS_URL_BASE;
	}

	/**
	 * The app's CMS page with customer and location; callers append "&actie=...".
	 */
	public static String getCmsUrl(){
		return getCmsUrl(false);
	}

	/**
	 * @param withLanguage adds the selected text language to the query
	 */
	public static String getCmsUrl(boolean withLanguage){
		// Example: customer 607 without language gives the base followed by "app.php?kID=607".
		String url = getCmsUrlBase() + "app.php?kID=" + CUSTOMER_ID;
		if (withLanguage){
			url += "&lang=" + ObjectLanguagesText.getSelectedLanguage();
		}
		return url;
	}

	/**
	 * The CMS page with extra information about the selected location.
	 */
	public static String getCmsExternalInfoWebView(int page){
		// vID is taken from getSelectedLocationId as it stands; page is passed through unchanged.
		return getCmsUrlBase() + "info.php?kID=" + CUSTOMER_ID + "&vID=" + ObjectLocation.getSelectedLocationId() + "&page=" + page;
	}

	public static Toast toastMessageLong(String message){
		// The toast is shown at once and returned, so the caller can cancel it early with
		// toastHide.
		Toast toast = Toast.makeText(_context, message, Toast.LENGTH_LONG);
		toast.show();
		return toast;
	}

	public static void toastHide(Toast toast){
		// Null is accepted, so a caller may pass a toast field that was never set.
		if (toast != null){
			toast.cancel();
		}
	}

	public static void logError(String message){
		Log.e("VeldaDex", message);
	}

	public static void assignTextToTextView(View view, int id, String text){
		((TextView) view.findViewById(id)).setText(text);
	}

	public static void assignTextToButtonView(View view, int id, String text){
		((Button) view.findViewById(id)).setText(text);
	}
}
