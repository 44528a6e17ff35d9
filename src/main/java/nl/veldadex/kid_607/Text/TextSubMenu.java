/*
 * Supplies the toast text shown once a product is added to the cart, from _getText with this view
 * name, its key and a Dutch and English map.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextSubMenu extends TextGeneral {
	private static final String _VIEW_NAME = "SubMenuText";

	private static final String _messageProductAdded = "MessageProductAdded";

	public static String messageProductAdded(String productName){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_DUTCH, "@s@ is toegevoegd aan uw winkelwagen.");
		allText.put(_LANGUAGE_ENGLISH, "@s@ has been added to your cart.");
		return _getText(_VIEW_NAME, _messageProductAdded, allText, productName);
	}
}
