/*
 * Builds and at once shows an AlertDialog with a title, a message and one or two buttons. The
 * button clicks go to the listener the caller passes in.
 */
package nl.veldadex.kid_607.UIInterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog; the constructor shows it. A single button reports BUTTON_NEUTRAL, a "no" and
 * "yes" pair BUTTON_NEGATIVE and BUTTON_POSITIVE.
 */
public class CustomAlertDialog {

	private final AlertDialog _dialog;

	public CustomAlertDialog(Context context, String title, String message, String button){
		// With no listener, tapping the button only closes the dialog.
		this(context, title, message, button, null);
	}

	public CustomAlertDialog(Context context, String title, String message, String button, DialogInterface.OnClickListener click){
		_dialog = new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setNeutralButton(button, click)
			.create();
		_dialog.show();
	}

	/**
	 * Both buttons share one listener. It tells them apart by the which argument, BUTTON_NEGATIVE
	 * or BUTTON_POSITIVE.
	 */
	public CustomAlertDialog(Context context, String title, String message, String buttonNo, String buttonYes, DialogInterface.OnClickListener click){
		_dialog = new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setNegativeButton(buttonNo, click)
			.setPositiveButton(buttonYes, click)
			.create();
		_dialog.show();
	}
}
