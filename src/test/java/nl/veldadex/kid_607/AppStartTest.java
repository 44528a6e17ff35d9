package nl.veldadex.kid_607;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import standin.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends CmsTestBase {

	@Test
	public void startShowsTheUpdateScreenUntilTheDatabaseIsFilledThenTheTabs() throws Exception {
		cms.stop();
		ActivityController<VeldaDex> controller = Robolectric.buildActivity(VeldaDex.class).setup();
		app = controller.get();
		assertEquals("START FINISH_-1", awaitUpdateFinish());
		assertEquals("Aanbod wordt gecontroleerd en zonodig ververst.\nEven geduld a.u.b.",
				((TextView) app.findViewById(R.id.DatabaseUpdate_Text)).getText().toString());
		assertEquals(0, app.getSupportActionBar().getTabCount());

		cms = CmsServer.start(0);
		Helper.CMS_URL_BASE = cms.getBaseUrl();
		controller.pause().resume();
		assertEquals("START FINISH_0", awaitUpdateFinish());
		assertNull(app.findViewById(R.id.DatabaseUpdate_Text));

		AlertDialog startupMessage = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Welkom", shadowOf(startupMessage).getTitle().toString());
		startupMessage.dismiss();
		idle();

		ActionBar actionBar = app.getSupportActionBar();
		assertEquals(3, actionBar.getTabCount());
		assertEquals("Start", actionBar.getTabAt(0).getText());
		assertEquals("Menu", actionBar.getTabAt(1).getText());
		assertEquals("Winkelwagen", actionBar.getTabAt(2).getText());
		assertTrue(shown() instanceof HomeTab);
	}
}
