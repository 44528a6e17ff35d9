package nl.veldadex.kid_607.Objects;

/**
 * The device's push token, kept in the app settings, which orders send along.
 */
public class ObjectPushSettings {

	/**
	 * "" when the device has no token.
	 */
	public static String getToken(){
		// The list holds exactly one element, so get(0) can't fail.
		return ObjectSettingsApp._getValue("PushSettings", "token").get(0);
	}
}
