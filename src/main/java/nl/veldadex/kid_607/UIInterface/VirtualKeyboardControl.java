package nl.veldadex.kid_607.UIInterface;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The on-screen keyboard.
 */
public class VirtualKeyboardControl {

	private final Activity _activity;

	public VirtualKeyboardControl(Activity activity){
		_activity = activity;
	}

	/**
	 * Closes the keyboard of the window that holds the field.
	 */
	public void close(EditText field){
		InputMethodManager manager = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is found through the field's window token, so the field must be attached to
		// a window. Flag 0 hides it however it was opened.
		manager.hideSoftInputFromWindow(field.getWindowToken(), 0);
	}
}
