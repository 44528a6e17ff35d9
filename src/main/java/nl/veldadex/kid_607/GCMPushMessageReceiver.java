package nl.veldadex.kid_607;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives a push message and hands it to GCMIntentService, keeping the device awake until the
 * service calls completeWakefulIntent. support-v4 r7 has no WakefulBroadcastReceiver, so the
 * receiver holds a wake lock of its own, found again by an id in the service intent.
 */
public class GCMPushMessageReceiver extends BroadcastReceiver {

	private static final String _WAKE_LOCK_ID = "nl.veldadex.kid_607.wakeLockId";
	/**
	 * The lock is released after this time even if the service never completes.
	 */
	private static final long _WAKE_LOCK_TIMEOUT = 60 * 1000;

	private static final SparseArray<PowerManager.WakeLock> _wakeLocks = new SparseArray<PowerManager.WakeLock>();
	private static int _nextId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, GCMIntentService.class);
		service.putExtras(intent);
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "kid_607:push");
		// Not counted, so a release after the timeout has already let go does no harm.
		wakeLock.setReferenceCounted(false);
		synchronized (_wakeLocks) {
			// Ids start at 1, so the 0 that getIntExtra returns for an intent without an id never
			// matches a lock.
			int id = _nextId++;
			service.putExtra(_WAKE_LOCK_ID, id);
			// Acquired before startService, so the device stays awake between the hand-over and
			// the service starting.
			wakeLock.acquire(_WAKE_LOCK_TIMEOUT);
			_wakeLocks.put(id, wakeLock);
		}
		// startService returns null when the service cannot be found; the lock is then released at
		// once rather than at the timeout.
		if (context.startService(service) == null) {
			completeWakefulIntent(service);
		}
	}

	/**
	 * Releases the wake lock taken for this service intent; an intent without one is ignored.
	 */
	public static void completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(_WAKE_LOCK_ID, 0);
		synchronized (_wakeLocks) {
			PowerManager.WakeLock wakeLock = _wakeLocks.get(id);
			if (wakeLock != null) {
				wakeLock.release();
				_wakeLocks.remove(id);
			}
		}
	}
}
