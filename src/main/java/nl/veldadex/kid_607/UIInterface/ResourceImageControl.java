package nl.veldadex.kid_607.UIInterface;

import nl.veldadex.kid_607.Helper;

/**
 * Drawables named by the CMS.
 */
public class ResourceImageControl {

	public static boolean hasResource(String name){
		// getIdentifier gives 0 when no drawable has this name.
		return getResourceID(name) != 0;
	}

	/**
	 * The id of the drawable with this name, 0 when there is none.
	 */
	public static int getResourceID(String name){
		return Helper.getContext().getResources().getIdentifier(name, "drawable", Helper.getContext().getPackageName());
	}
}
