package nl.veldadex.kid_607;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLanguagesText;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import standin.CmsServer;

/**
 * Starts the CMS stand-in on a free port and points the app at it. Robolectric keeps static fields
 * between tests, so each test starts from the app's statics as they were before the first test.
 */
public abstract class CmsTestBase {

	/**
	 * Filled on the first reset only, so it holds each mutable static of the app as it was before
	 * any test changed it. Robolectric keeps these values for the whole run.
	 */
	private static Map<Field, Object> _initialStatics = null;

	protected CmsServer cms;
	protected ActivityController<VeldaDex> appController;
	protected VeldaDex app;
	protected final List<String> updates = new ArrayList<String>();

	@Before
	public void startCms() throws Exception {
		// Must come before the URL and the context are set below, because the reset puts Helper's
		// statics back to their first values.
		_resetStatics();
		cms = CmsServer.start(0);
		Helper.CMS_URL_BASE = cms.getBaseUrl();
		Helper.setContext(RuntimeEnvironment.getApplication());
		// Registered after the reset has dropped the old manager, so the receiver lands on the
		// instance the app gets from now on.
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The extras are kept in the order they arrive. awaitUpdateFinish reads and clears
				// them.
				updates.add(intent.getStringExtra("update"));
			}
		}, new IntentFilter("LocalBroadcastManager"));
	}

	@After
	public void stopCms() {
		cms.stop();
	}

	private static void _resetStatics() throws Exception {
		Field database = DatabaseManager.class.getDeclaredField("_database");
		database.setAccessible(true);
		// Closed before deleting, so the file the app holds open goes too and every test starts
		// without a database.
		if (database.get(null) != null)
			((SQLiteDatabase) database.get(null)).close();
		RuntimeEnvironment.getApplication().deleteDatabase("veldadex.db");
		if (_initialStatics == null) {
			_initialStatics = new HashMap<Field, Object>();
			// A relative path, so tests must run from the module folder where the compiled classes
			// are.
			for (Class<?> type : _appClasses(new File("target/classes/nl/veldadex/kid_607"), "nl.veldadex.kid_607"))
				for (Field field : type.getDeclaredFields())
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && !field.isSynthetic()) {
						field.setAccessible(true);
						// Reading the field runs the class's static initializer. Stored as a copy
						// so later changes by the app don't reach the snapshot.
						_initialStatics.put(field, _copy(field.get(null)));
					}
		}
		// Copied again on every restore, so what this test adds to a restored collection can't
		// change what the next test gets.
		for (Map.Entry<Field, Object> initial : _initialStatics.entrySet())
			initial.getKey().set(null, _copy(initial.getValue()));
		// The activities of earlier tests are still registered with the broadcast manager.
		Field broadcastManager = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcastManager.setAccessible(true);
		broadcastManager.set(null, null);
	}

	/**
	 * Recurses into subfolders, adding each folder name to the package name. The folder must
	 * exist, or listFiles gives null.
	 */
	private static List<Class<?>> _appClasses(File folder, String packageName) throws ClassNotFoundException {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (File file : folder.listFiles()) {
			String name = file.getName();
			if (file.isDirectory())
				classes.addAll(_appClasses(file, packageName + "." + name));
			else if (name.endsWith(".class") && !name.startsWith("R.") && !name.startsWith("R$"))
				classes.add(Class.forName(packageName + "." + name.replace(".class", ""), false, CmsTestBase.class.getClassLoader()));
		}
		return classes;
	}

	/** A collection or map is copied, so what a test puts in it doesn't stay. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object _copy(Object value) throws Exception {
		// The copy is shallow and uses the value's own class. Any map or collection held in a
		// static needs a public copy constructor, as HashMap and ArrayList have. A null value is
		// returned as it is.
		if (value instanceof Map)
			return value.getClass().getConstructor(Map.class).newInstance((Map) value);
		if (value instanceof Collection)
			return value.getClass().getConstructor(Collection.class).newInstance((Collection) value);
		return value;
	}

	/** What VeldaDex clears when an update finishes. */
	protected static void resetCaches() {
		ObjectExceptionCustomers.clear();
		ObjectSettingsCms.clear();
		ObjectLanguagesText.clearCustomTextHash();
		DatabaseManager.clearHashSelectQueryResults();
	}

	protected static void idle() {
		// Runs whatever is queued on the main looper now. Background threads are not waited for.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until a FINISH_* of the database update arrives, and returns what the
	 * update reported, "START FINISH_0" say.
	 */
	protected String awaitUpdateFinish() throws InterruptedException {
		// Polls every 10 ms for up to 20 s. It returns only when the latest broadcast is a FINISH,
		// so a START on its own keeps it waiting.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (!updates.isEmpty() && updates.get(updates.size() - 1).startsWith("FINISH")) {
				String reported = String.join(" ", updates);
				// Cleared so the next wait sees only the broadcasts of the next update.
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
		// init comes first so the update has a database to write into. The caches are reset
		// afterwards so reads come from the new rows.
		DatabaseManager.updateDatabase();
		awaitUpdateFinish();
		resetCaches();
	}

	/**
	 * Starts the app as its launcher does and lets the first database update finish; the startup
	 * message of the CMS is closed.
	 */
	protected VeldaDex startApp() throws InterruptedException {
		// setup() runs the activity up to visible, which starts its own database update; hence the
		// wait.
		appController = Robolectric.buildActivity(VeldaDex.class).setup();
		app = appController.get();
		awaitUpdateFinish();
		// Null when the update brought no startup message.
		AlertDialog startupMessage = ShadowAlertDialog.getLatestAlertDialog();
		if (startupMessage != null)
			startupMessage.dismiss();
		idle();
		return app;
	}

	/** The screen on top of the selected tab. */
	protected Fragment shown() {
		// Each tab name keys its own back stack. The screen shown is the top of the stack of the
		// selected tab.
		return FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[app.getSupportActionBar().getSelectedNavigationIndex()]).peek();
	}

	protected void selectTab(int position) {
		app.getSupportActionBar().setSelectedNavigationItem(position);
		idle();
	}

	protected void click(View view) {
		view.performClick();
		idle();
	}

	/** Waits for work the app does in the background (images, orders) and what it posts back. */
	protected void awaitBackground(int milliseconds) throws InterruptedException {
		// Always runs the full time, without stopping early. The sleeps let background threads
		// work, and idle delivers what they post.
		long end = System.currentTimeMillis() + milliseconds;
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(10);
		}
	}
}
