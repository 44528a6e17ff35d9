package nl.veldadex.kid_607;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLanguagesText;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import standin.CmsServer;

/**
 * Starts the CMS stand-in on a free port, points the app at it and gives each test a fresh
 * database and fresh caches (Robolectric keeps static fields between tests).
 */
public abstract class CmsTestBase {

	protected CmsServer cms;
	protected final List<String> updates = new ArrayList<String>();

	@Before
	public void startCms() throws Exception {
		cms = CmsServer.start(0);
		Helper.CMS_URL_BASE = cms.getBaseUrl();
		Helper.CUSTOMER_ID = 607;
		Helper.LANGUAGE = Helper.LANGUAGE_DUTCH;
		Field database = DatabaseManager.class.getDeclaredField("_database");
		database.setAccessible(true);
		database.set(null, null);
		resetCaches();
		ObjectLanguagesText.clearLanguage();
		Helper.setContext(RuntimeEnvironment.getApplication());
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				updates.add(intent.getStringExtra("update"));
			}
		}, new IntentFilter("LocalBroadcastManager"));
	}

	@After
	public void stopCms() {
		cms.stop();
	}

	/** What VeldaDex clears when an update finishes. */
	protected static void resetCaches() {
		ObjectExceptionCustomers.clear();
		ObjectSettingsCms.clear();
		ObjectLanguagesText.clearCustomTextHash();
		DatabaseManager.clearHashSelectQueryResults();
	}

	/**
	 * Runs the main looper until a FINISH_* of the database update arrives, and returns what the
	 * update reported, "START FINISH_0" say.
	 */
	protected String awaitUpdateFinish() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!updates.isEmpty() && updates.get(updates.size() - 1).startsWith("FINISH")) {
				String reported = String.join(" ", updates);
				updates.clear();
				return reported;
			}
			Thread.sleep(10);
		}
		fail("the database update did not finish; seen: " + updates);
		return null;
	}

	/** Initializes the database and fills it from the stand-in. */
	protected void fillDatabase() throws InterruptedException {
		DatabaseManager.init();
		DatabaseManager.updateDatabase();
		awaitUpdateFinish();
		resetCaches();
	}
}
