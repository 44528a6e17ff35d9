/*
 * Supplies the default title and close button text of a push message, each from _getText with this
 * view name, its key and a Dutch and English map.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextPushMessage extends TextGeneral {
	private static final String _VIEW_NAME = "PushMessageText";

	private static final String _title = "Title";
	private static final String _buttonClose = "ButtonClose";

	public static String title(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Bericht");
		allText.put(_LANGUAGE_ENGLISH, "Message");
		return _getText(_VIEW_NAME, _title, allText);
	}

	/**
	 * Text for the button that closes the message.
	 */
	public static String buttonClose(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "Sluiten");
		allText.put(_LANGUAGE_ENGLISH, "Close");
		return _getText(_VIEW_NAME, _buttonClose, allText);
	}
}
