package nl.veldadex.kid_607;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veldadex.kid_607.Objects.ObjectAllActionsMessages;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLanguagesText;
import nl.veldadex.kid_607.Objects.ObjectSettingsApp;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Text.TextDatabaseUpdate;
import nl.veldadex.kid_607.Text.TextNewsAndActions;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpdateTest extends CmsTestBase {

	@Test
	public void updateFillsTheDatabaseFromTheCms() throws Exception {
		DatabaseManager.init();
		// After init and before any update, the database counts as empty.
		assertTrue(ObjectSettingsApp.isDatabaseEmpty());
		DatabaseManager.updateDatabase();
		// START, then FINISH_0 for an update that got its data.
		assertEquals("START FINISH_0", awaitUpdateFinish());
		resetCaches();
		assertFalse(ObjectSettingsApp.isDatabaseEmpty());

		assertEquals("Welkom", ObjectSettingsCms.getValue1("Startup", "CustomMessagePopupTitle"));
		assertTrue(ObjectSettingsCms.getValue1Booelan("VeldaDex", "ShowCartCountInTabName"));
		assertFalse(ObjectSettingsCms.existRecord("Interface", "AnotherCustomerInterfaceTemplate"));
	}

	@Test
	public void languagesTextRowReplacesTheBuiltInText() throws Exception {
		fillDatabase();
		assertEquals("Het menu van Pizzeria Veldadex wordt bijgewerkt.\nEen moment geduld a.u.b.", new TextDatabaseUpdate().updateIsExecuted());
		// No row for this text: the built-in one stays.
		assertEquals("De afbeeldingen zijn gedownload.", TextDatabaseUpdate.imagesAreDownloaded());

		assertEquals(2, ObjectLanguagesText.getAvailableLanguages().size());
		ObjectLanguagesText.writeSelectedLanguageToDb("en");
		assertEquals("The Pizzeria Veldadex menu is being updated.\nPlease wait.", new TextDatabaseUpdate().updateIsExecuted());
		// Clearing the cached language still returns en, so the choice is read back from the
		// database.
		ObjectLanguagesText.clearLanguage();
		assertEquals("en", ObjectLanguagesText.getSelectedLanguage());
	}

	@Test
	public void customerInterfaceTemplateFollowsTheCms() throws Exception {
		fillDatabase();
		assertFalse(ObjectExceptionCustomers.is_Nl220_Chicken_Spot());
		assertFalse(ObjectExceptionCustomers.is_Franchise());

		cms.setSetting("Interface", "AnotherCustomerInterfaceTemplate", "220");
		DatabaseManager.updateDatabase();
		assertEquals("START FINISH_0", awaitUpdateFinish());
		resetCaches();
		assertEquals(220, ObjectExceptionCustomers.anotherCustomerInterfaceTemplate());
		assertTrue(ObjectExceptionCustomers.is_Nl220_Chicken_Spot());
		assertTrue(ObjectExceptionCustomers.is_Franchise());
	}

	@Test
	public void actionsOfALocationAreItsCurrentDiscountsWithoutCode() throws Exception {
		fillDatabase();
		// Location 1 counts one action, with an empty active time.
		ObjectAllActionsMessages actions = new ObjectAllActionsMessages(1);
		// The coded welcome discount is no public action.
		assertEquals(1, actions.getCount());
		assertEquals("10% korting bij afhalen", actions.getAtPosition(0).getName());
		assertEquals(TextNewsAndActions.availableOnTakeAwayOnly(), actions.getAtPosition(0).getDeliveryMethods());
		assertEquals("", actions.getAtPosition(0).getActiveTime());

		actions = new ObjectAllActionsMessages(2);
		// Location 2 lists only Pastadeal.
		assertEquals(1, actions.getCount());
		assertEquals("Pastadeal", actions.getAtPosition(0).getName());
	}

	@Test
	public void unreachableCmsKeepsTheDataThatIsThere() throws Exception {
		DatabaseManager.init();
		cms.stop();
		DatabaseManager.updateDatabase();
		assertEquals("START FINISH_-1", awaitUpdateFinish());
		assertTrue(ObjectSettingsApp.isDatabaseEmpty());

		cms = standin.CmsServer.start(0);
		Helper.CMS_URL_BASE = cms.getBaseUrl();
		fillDatabase();
		cms.stop();
		DatabaseManager.updateDatabase();
		// Unreachable with data already stored reports FINISH_1, and the stored settings stay
		// readable.
		assertEquals("START FINISH_1", awaitUpdateFinish());
		resetCaches();
		assertEquals("Welkom", ObjectSettingsCms.getValue1("Startup", "CustomMessagePopupTitle"));
	}
}
