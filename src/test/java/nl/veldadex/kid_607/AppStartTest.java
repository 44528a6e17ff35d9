/*
 * Robolectric tests of how the VeldaDex activity starts and moves between screens, run against the
 * cms server inherited from CmsTestBase. They cover the database update screen, the welcome dialog
 * and the three tabs, the home screen's actions, contact links and language switch, the separate
 * back stack of each tab with the close prompt, and a failed update on resume. Each test drives
 * the activity through inherited helpers (startApp, click, selectTab, shown, idle,
 * awaitUpdateFinish). It reads the outcome from views, Robolectric shadows and the static
 * FragmentStack.
 */
package nl.veldadex.kid_607;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import nl.veldadex.kid_607.Text.TextNewsAndActions;
import nl.veldadex.kid_607.Text.TextUnsorted;

import com.actionbarsherlock.app.ActionBar;

import standin.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends CmsTestBase {

	@Test
	public void startShowsTheUpdateScreenUntilTheDatabaseIsFilledThenTheTabs() throws Exception {
		// The CMS is stopped before the activity is built, so the first update fails: the update
		// text stays on screen and the action bar gets no tabs.
		cms.stop();
		ActivityController<VeldaDex> controller = Robolectric.buildActivity(VeldaDex.class).setup();
		app = controller.get();
		assertEquals("START FINISH_-1", awaitUpdateFinish());
		assertEquals("Aanbod wordt gecontroleerd en zonodig ververst.\nEven geduld a.u.b.",
				((TextView) app.findViewById(R.id.DatabaseUpdate_Text)).getText().toString());
		assertEquals(0, app.getSupportActionBar().getTabCount());

		// A new CmsServer is started and its URL written into Helper.CMS_URL_BASE before the pause
		// and resume, because the resume runs the update again against that address and this time
		// it fills the database.
		cms = CmsServer.start(0);
		Helper.CMS_URL_BASE = cms.getBaseUrl();
		controller.pause().resume();
		assertEquals("START FINISH_0", awaitUpdateFinish());
		assertNull(app.findViewById(R.id.DatabaseUpdate_Text));

		// The welcome dialog is dismissed and the app idled before the tabs are read; the first
		// tab then shows HomeTab.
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

	@Test
	public void homeListsTheActionsAndOpensContactInfoAndTheLanguageChoice() throws Exception {
		startApp();
		// The view with id 1 on the start screen is clicked first. The home screen then lists the
		// actions, and the second one ends with the take-away-only text.
		click(shown().getView().findViewById(1));
		ViewGroup actions = (ViewGroup) shown().getView().findViewById(R.id.Home_Actions);
		assertEquals("10% korting bij afhalen", ((TextView) actions.getChildAt(0)).getText().toString());
		assertTrue(((TextView) actions.getChildAt(1)).getText().toString().endsWith(TextNewsAndActions.availableOnTakeAwayOnly()));

		click(shown().getView().findViewById(R.id.Home_ButtonContact));
		View contact = shown().getView();
		assertEquals("Centrum", ((TextView) contact.findViewById(R.id.ContactInfo_LocationName)).getText().toString());
		assertTrue(((TextView) contact.findViewById(R.id.ContactInfo_LocationContactInfo)).getText().toString().startsWith("Markt 1\n1011AB Amsterdam"));
		// Each row holds a view id as a string, the expected intent action and the expected data
		// URI. The loop clicks each view and checks the next activity Robolectric recorded as
		// started.
		String[][] links = {
				{ "" + R.id.ContactInfo_CallButton, Intent.ACTION_DIAL, "tel:020-1234567" },
				{ "" + R.id.ContactInfo_Website, Intent.ACTION_VIEW, "http://www.pizzeria.example/centrum" },
				{ "" + R.id.ContactInfo_TermsOfUse, Intent.ACTION_VIEW, "https://www.orderapp.example/algemene_voorwaarden.php?id=607" },
				{ "" + R.id.ContactInfo_PrivacyPolicy, Intent.ACTION_VIEW, "https://www.orderapp.example/privacybeleid.php?id=607" } };
		for (String[] link : links) {
			click(contact.findViewById(Integer.parseInt(link[0])));
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(link[1], intent.getAction());
			assertEquals(link[2], intent.getData().toString());
		}
		// Back from the contact screen returns to the home tab's first screen.
		app.onBackPressed();
		idle();
		assertTrue(shown() instanceof HomeTab);

		click(shown().getView().findViewById(R.id.Home_ButtonLanguage));
		ViewGroup languages = (ViewGroup) shown().getView().findViewById(R.id.LanguagesChoice_Content);
		assertEquals(2, languages.getChildCount());
		// Choosing the second language switches the app to English: a toast confirms it, home is
		// shown again and the tab titles are read again in English.
		click(languages.getChildAt(1));
		assertEquals("The app is now in English.", ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof HomeTab);
		assertEquals("Home", app.getSupportActionBar().getTabAt(0).getText());
		assertEquals("Cart", app.getSupportActionBar().getTabAt(2).getText());
	}

	@Test
	public void backGoesBackInTheTabsOwnStackAndOnItsFirstScreenAsksToCloseTheApp() throws Exception {
		startApp();
		// A SubMenu is opened on the menu tab and stays on that tab's own stack while the user
		// switches tabs.
		click(shown().getView().findViewById(1));
		selectTab(1);
		click(((ViewGroup) shown().getView().findViewById(R.id.Menu_CategoriesList)).getChildAt(0));
		assertTrue(shown() instanceof SubMenu);

		// On the start tab's first screen, back opens the close-app dialog; its negative button
		// keeps the app on HomeTab.
		selectTab(0);
		app.onBackPressed();
		idle();
		AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(TextUnsorted.CloseAppTitle(), shadowOf(close).getTitle().toString());
		close.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(shown() instanceof HomeTab);

		// The menu tab returns to the SubMenu it left. One back pops it, leaving a single fragment
		// in that tab's entry of FragmentStack.customBackStack.
		selectTab(1);
		assertTrue(shown() instanceof SubMenu);
		app.onBackPressed();
		idle();
		assertTrue(shown() instanceof MenuTab);
		assertEquals(1, FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[1]).size());
	}

	@Test
	public void aResumeWithTheCmsStoppedSaysTheDatabaseDidNotUpdate() throws Exception {
		// After a good start, stopping the CMS makes the resume's update fail. The app toasts
		// DatabaseDidntUpdate and keeps its three tabs.
		startApp();
		cms.stop();
		appController.pause().resume();
		assertEquals("START FINISH_1", awaitUpdateFinish());
		assertEquals(TextUnsorted.DatabaseDidntUpdate(), ShadowToast.getTextOfLatestToast());
		assertEquals(3, app.getSupportActionBar().getTabCount());
	}

	@Test
	public void contactInfoShowsTheLocationsInfoPageWhenTheCmsAsksForIt() throws Exception {
		// The setting is put on the server before start so the downloaded settings turn on
		// external contact info. Location 2 is then chosen, and the contact screen shows a visible
		// WebView.
		cms.setSetting("ContactView", "UseExternalInfo", "1");
		startApp();
		click(shown().getView().findViewById(2));
		click(shown().getView().findViewById(R.id.Home_ButtonContact));
		WebView extraInfo = (WebView) shown().getView().findViewById(R.id.ExtraInfo);
		assertEquals(View.VISIBLE, extraInfo.getVisibility());
		// The page is fetched again from the URL the WebView last loaded, to check that it holds
		// location 2's HTML.
		String page = DatabaseManager._getResponseBody(new URL(shadowOf(extraInfo).getLastLoadedUrl()));
		assertTrue(page.contains("<h1>Noord</h1><p>Aan het water, met terras.</p>"));
	}
}
