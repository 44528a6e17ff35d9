package nl.veldadex.kid_607;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is connected to a network.
 */
public class NetworkConnection {

	/**
	 * True when there is an active network that is connected.
	 */
	@SuppressWarnings("deprecation")
	public static boolean networkIsReachable(){
		// Helper.setContext must have been called first; with a null context this line throws.
		ConnectivityManager manager = (ConnectivityManager) Helper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null){
			return false;
		}
		NetworkInfo network = manager.getActiveNetworkInfo();
		// A network that is still connecting counts as not reachable.
		return network != null && network.isConnected();
	}
}
