package nl.veldadex.kid_607;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextAllYouCanEat;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.Text.Text_Franchise_3_ShoppingCart;
import standin.CmsServer;

/**
 * The modes of other customers: franchise, all you can eat and Shabu 2go. The all-you-can-eat
 * cover takes its taps in screen pixels of a 600 x 1024 tablet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1024dp-mdpi")
public class CustomerModesTest extends CmsTestBase {

	/**
	 * List positions, not view ids: the first branch radio button, the first category row and the
	 * first product row; MenuTest shows that product row is Margherita at € 8.50 under Pizza's.
	 */
	private static final int BRANCH_CENTRUM = 0, PIZZAS = 0, MARGHERITA = 0;

	/**
	 * findViewById returns the first match in the shown screen's view tree, so on the cart this
	 * reads the first product line.
	 */
	private String text(int id) {
		return ((TextView) shown().getView().findViewById(id)).getText().toString();
	}

	private void clickOn(int id) {
		click(shown().getView().findViewById(id));
	}

	/** Taps the row at the position in the list of the screen shown. */
	private void clickRow(int listId, int position) {
		// getChildAt counts the rows the list has laid out, so the position must be one already on
		// screen.
		click(((ViewGroup) shown().getView().findViewById(listId)).getChildAt(position));
	}

	/** From the home tab: the menu, Pizza's, Margherita the times given, and back home. */
	private void addMargheritas(int menuButtonId, int times) {
		// Starts from the home screen of the current mode; each product tap adds one Margherita,
		// so times 2 gives one cart line of quantity 2.
		clickOn(menuButtonId);
		clickRow(R.id.Menu_CategoriesList, PIZZAS);
		for (int i = 0; i < times; i++)
			clickRow(R.id.SubMenu_AllProductsList, MARGHERITA);
		// The first back press leaves the product list for the categories, the second leaves the
		// categories for the home screen, which the franchise test then checks.
		app.onBackPressed();
		idle();
		app.onBackPressed();
		idle();
	}

	//region Franchise

	private void startFranchise() throws InterruptedException {
		cms.setSetting("Interface", "AnotherCustomerInterfaceTemplate", "220");
		startApp();
	}

	private void chooseCentrum() {
		// Until a branch radio button is checked, the menu and cart buttons stay disabled.
		click(((RadioGroup) shown().getView().findViewById(R.id.Franchise_Branches)).getChildAt(BRANCH_CENTRUM));
	}

	@Test
	public void franchiseOrdersAtTheChosenBranchThroughCartAndCheckout() throws Exception {
		startFranchise();
		assertFalse(app.getSupportActionBar().isShowing());
		assertTrue(shown() instanceof Franchise_1_Home_Branch_Choice);
		chooseCentrum();

		addMargheritas(R.id.Franchise_ButtonMenu, 2);
		assertTrue(shown() instanceof Franchise_1_Home_Branch_Choice);
		clickOn(R.id.Franchise_ButtonCart);
		assertTrue(shown() instanceof Franchise_3_ShoppingCart);
		assertEquals("Margherita", text(R.id.Name));
		assertEquals("2", text(R.id.Quantity));
		// Worked total: 2 × € 8.50 = € 17.00 subtotal, plus € 2.50 delivery gives € 19.50, which
		// the checkout summary repeats.
		assertEquals("€ 17.00", text(R.id.SubtotalValue));
		assertEquals("€ 2.50", text(R.id.DeliveryValue));
		assertEquals("€ 19.50", text(R.id.TotalValue));

		clickOn(R.id.Submit);
		assertTrue(shown() instanceof Franchise_3_OrderParams);
		assertEquals("TOTAAL: € 19.50", text(R.id.SummaryOrderFinalPrice));
	}

	@Test
	public void franchiseWaitsForABranchAndTheDeliveryMinimum() throws Exception {
		startFranchise();
		// No branch is checked yet, so both buttons are disabled; the menu button's text colour is
		// saved to show that choosing a branch recolours it.
		assertFalse(shown().getView().findViewById(R.id.Franchise_ButtonMenu).isEnabled());
		assertFalse(shown().getView().findViewById(R.id.Franchise_ButtonCart).isEnabled());
		int waitingColor = ((TextView) shown().getView().findViewById(R.id.Franchise_ButtonMenu)).getCurrentTextColor();

		chooseCentrum();
		assertTrue(shown().getView().findViewById(R.id.Franchise_ButtonCart).isEnabled());
		assertNotEquals(waitingColor, ((TextView) shown().getView().findViewById(R.id.Franchise_ButtonMenu)).getCurrentTextColor());
		addMargheritas(R.id.Franchise_ButtonMenu, 1);
		clickOn(R.id.Franchise_ButtonCart);
		// One Margherita at € 8.50 stays under the minimum of 15 passed here, so delivery shows
		// the minimum text and the total is left to be calculated.
		String minimum = Text_Franchise_3_ShoppingCart.titleDeliveryCostMinimumNotReached(15);
		assertEquals(minimum, text(R.id.DeliveryValue));
		assertEquals(Text_Franchise_3_ShoppingCart.deliveryPriceToBeCalculated(), text(R.id.TotalValue));

		clickOn(R.id.Submit);
		// Submit refuses with a toast of the same minimum text, and the cart stays shown.
		assertEquals(minimum, ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof Franchise_3_ShoppingCart);
	}

	//endregion

	//region All you can eat

	/** VeldaDex's covers of the top and the bottom system bar, by their gravity. */
	private final Map<Integer, View> covers = new HashMap<Integer, View>();

	/** A table's tablet of a restaurant with one branch. */
	private void startAllYouCanEat() throws InterruptedException {
		// Set before startup so the first update runs as this customer; the base class restores
		// the static for the next test.
		Helper.CUSTOMER_ID = 151;
		cms.table("vestigingen").rows.remove(1);
		startApp();
		// The covers are windows added through the window manager, not views of the activity, so
		// they are found through Robolectric's shadow of that manager; their gravity, TOP or
		// BOTTOM, tells the two apart.
		WindowManager manager = (WindowManager) app.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews())
			if (window instanceof VeldaDex.CustomViewGroup)
				covers.put(((WindowManager.LayoutParams) window.getLayoutParams()).gravity, window);
	}

	/** A tap at the screen's pixel x, y on the cover of the top or the bottom system bar. */
	private void tapCover(int gravity, float x, float y) {
		// Only an ACTION_DOWN is sent, with down and event time both now; on the mdpi 600 x 1024
		// configuration a dp is one pixel, so the coordinates are screen pixels.
		long now = SystemClock.uptimeMillis();
		covers.get(gravity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		idle();
	}

	/** A tapped cover keeps the bars hidden a while on threads of its own, then goes. */
	@After
	public void awaitCoversGone() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (VeldaDex._topBar != null && System.currentTimeMillis() < end)
			awaitBackground(20);
		awaitBackground(100);
	}

	/** Three quick taps in the top left corner of the menu open the admin screen. */
	private void openAdmin() {
		// Each tap at (20, 20) is a separate ACTION_DOWN on the top cover, sent back to back.
		for (int i = 0; i < 3; i++)
			tapCover(Gravity.TOP, 20, 20);
		assertTrue(shown() instanceof AllYouCanEat_Admin);
	}

	private void setField(int id, String value) {
		((TextView) shown().getView().findViewById(id)).setText(value);
	}

	/** The text of the info screen, its only view. */
	private String infoText() {
		// Relies on the info screen's root being a ViewGroup whose first child is the TextView.
		return ((TextView) ((ViewGroup) shown().getView()).getChildAt(0)).getText().toString();
	}

	/** Runs the app until the toast that answers the round sent shows, and gives its text. */
	private String awaitOrderAnswer() throws InterruptedException {
		// Callers reset ShadowToast before sending, so a null toast means no answer yet; after 10
		// s this returns null and the caller's assertEquals fails.
		long end = System.currentTimeMillis() + 10000;
		while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end)
			awaitBackground(20);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void allYouCanEatOrdersARoundForTheTableSetInAdmin() throws Exception {
		startAllYouCanEat();
		assertFalse(app.getSupportActionBar().isShowing());
		// A later update, when the tablet comes back to the app, keeps the action bar hidden, also
		// when the system bars show again.
		appController.pause().resume();
		awaitUpdateFinish();
		// Visibility flags of 0 show the system bars again.
		app.getWindow().getDecorView().setSystemUiVisibility(0);
		idle();
		assertFalse(app.getSupportActionBar().isShowing());
		assertTrue(shown() instanceof AllYouCanEat_Menu);
		openAdmin();
		// The fields are written straight into the admin views; the info screen later shows they
		// were kept after leaving with back.
		setField(R.id.AllYouCanEat_TableNumber, "12");
		setField(R.id.AllYouCanEat_PersonCount, "4");
		app.onBackPressed();
		idle();

		addMargheritas(R.id.AllYouCanEat_ButtonMenu, 2);
		clickOn(R.id.AllYouCanEat_ButtonToOrder);
		assertTrue(shown() instanceof AllYouCanEat_Order);
		ShadowToast.reset();
		clickOn(R.id.AllYouCanEat_ButtonOrder);
		assertEquals(TextUnsorted.SummaryOrderPlaced(), awaitOrderAnswer());
		CmsServer.Order order = cms.getOrders().get(0);
		assertEquals("12", order.fields.get("tafel"));
		assertEquals("4", order.fields.get("personen"));
		assertEquals("1", order.fields.get("ronde"));
		assertEquals("P01", order.lines.get(0).code);
		assertEquals(2, order.lines.get(0).amount);

		assertTrue(shown() instanceof AllYouCanEat_Menu);
		// A tap at (500, 20) on the top cover, away from the admin corner, opens the info screen
		// from the menu.
		tapCover(Gravity.TOP, 500, 20);
		assertTrue(shown() instanceof AllYouCanEat_Info);
		assertEquals("Tafel 12\nPersonen: 4\nRondes besteld: 1", infoText());
	}

	@Test
	public void allYouCanEatCountsOnlyPlacedRoundsOrderedAsARound() throws Exception {
		startAllYouCanEat();
		openAdmin();
		setField(R.id.AllYouCanEat_TableNumber, "3");
		app.onBackPressed();
		idle();
		clickOn(R.id.AllYouCanEat_ButtonToOrder);
		clickOn(R.id.AllYouCanEat_ButtonOrder);
		// Ordering with an empty cart gives the empty-round toast; back then returns to the menu.
		assertEquals(TextAllYouCanEat.textRoundEmpty(), ShadowToast.getTextOfLatestToast());
		app.onBackPressed();
		idle();

		addMargheritas(R.id.AllYouCanEat_ButtonMenu, 1);
		clickOn(R.id.AllYouCanEat_ButtonToOrder);
		ShadowToast.reset();
		tapCover(Gravity.BOTTOM, 200, 1000);
		assertEquals(TextUnsorted.SummaryOrderPlaced(), awaitOrderAnswer());
		assertEquals(1, cms.getOrders().size());
		assertEquals("0", cms.getOrders().get(0).fields.get("ronde"));
		assertTrue(shown() instanceof AllYouCanEat_Menu);

		addMargheritas(R.id.AllYouCanEat_ButtonMenu, 1);
		clickOn(R.id.AllYouCanEat_ButtonToOrder);
		cms.stop();
		ShadowToast.reset();
		tapCover(Gravity.BOTTOM, 400, 1000);
		assertEquals(TextUnsorted.OrderCouldntBePlaced(), awaitOrderAnswer());
		assertTrue(shown() instanceof AllYouCanEat_Order);
		assertEquals(1, new ObjectShoppingCart().getNumberOfAllProducts());
		// From the order screen two taps at (500, 20) reach the info screen; the person count is
		// empty because admin never set it.
		tapCover(Gravity.TOP, 500, 20);
		tapCover(Gravity.TOP, 500, 20);
		assertEquals("Tafel 3\nPersonen: \nRondes besteld: 0", infoText());
	}

	@Test
	public void allYouCanEatCoverKeysTypeIntoTheFocusedAdminField() throws Exception {
		startAllYouCanEat();
		openAdmin();
		setField(R.id.AllYouCanEat_PersonCount, "1");
		setField(R.id.AllYouCanEat_Comment, "Graag");
		shown().getView().findViewById(R.id.AllYouCanEat_Comment).requestFocus();
		// Key taps on the bottom cover at y 955 type into the focused field: these three append ",
		// ." to "Graag", and the tap at x 350 then appends 0 to the person count 1, giving 10.
		tapCover(Gravity.BOTTOM, 80, 955);
		tapCover(Gravity.BOTTOM, 300, 955);
		tapCover(Gravity.BOTTOM, 520, 955);
		shown().getView().findViewById(R.id.AllYouCanEat_PersonCount).requestFocus();
		tapCover(Gravity.BOTTOM, 350, 955);
		app.onBackPressed();
		idle();

		openAdmin();
		// Reopening admin shows the typed text was kept after leaving the screen.
		assertEquals("Graag, .", text(R.id.AllYouCanEat_Comment));
		assertEquals("10", text(R.id.AllYouCanEat_PersonCount));
	}

	@Test
	public void allYouCanEatSendsARoundOnceAndCountsItWhenTheGuestLeftTheOrder() throws Exception {
		startAllYouCanEat();
		openAdmin();
		setField(R.id.AllYouCanEat_TableNumber, "7");
		app.onBackPressed();
		idle();
		addMargheritas(R.id.AllYouCanEat_ButtonMenu, 1);
		clickOn(R.id.AllYouCanEat_ButtonToOrder);
		ShadowToast.reset();
		// The stand-in takes an order holding its lock: held here, the round stays on its way.
		synchronized (cms) {
			// Two order taps and a tap towards the info screen go in while the first send is
			// blocked; the menu stays shown.
			clickOn(R.id.AllYouCanEat_ButtonOrder);
			clickOn(R.id.AllYouCanEat_ButtonOrder);
			tapCover(Gravity.TOP, 500, 20);
			assertTrue(shown() instanceof AllYouCanEat_Menu);
		}
		assertEquals(TextUnsorted.SummaryOrderPlaced(), awaitOrderAnswer());
		awaitBackground(300);
		assertEquals(1, cms.getOrders().size());
		assertTrue(shown() instanceof AllYouCanEat_Menu);
		tapCover(Gravity.TOP, 500, 20);
		assertEquals("Tafel 7\nPersonen: \nRondes besteld: 1", infoText());
	}

	//endregion

	@Test
	public void shabu2goBranchListOpensTheChosenBranch() throws Exception {
		// With template 149 set before startup, the action bar is hidden and the home tab shows
		// its menu button.
		cms.setSetting("Interface", "AnotherCustomerInterfaceTemplate", "149");
		startApp();
		assertFalse(app.getSupportActionBar().isShowing());
		assertTrue(shown() instanceof HomeTab);
		assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.Home_ButtonMenu).getVisibility());

		clickOn(R.id.Home_ButtonContact);
		// The row at position 2 of the branch list is checked by name before it is tapped.
		View noord = ((ViewGroup) shown().getView().findViewById(R.id.nl149_1_InfoBranchesList)).getChildAt(2);
		assertEquals("Sample Kitchen Noord b.v.", ((TextView) noord.findViewById(R.id.NL149_1_Info_SingleBranchName)).getText().toString());
		click(noord);
		assertTrue(shown() instanceof ContactInfoNL149Single);
		assertEquals("Noord", text(R.id.NL149_1_Info_Single_Name));
		assertEquals("Kade 5\n1031CD Amsterdam\n020-7654321\nnoord@pizzeria.example\n\nAan het water, met terras.", text(R.id.NL149_1_Info_Single_ContactInfo));

		// Each header back button pops one screen: first the single branch, then the branch list.
		clickOn(R.id.HeaderBar_Back);
		assertTrue(shown() instanceof ContactInfo);
		clickOn(R.id.HeaderBar_Back);
		assertTrue(shown() instanceof HomeTab);
		clickOn(R.id.Home_ButtonMenu);
		assertTrue(shown() instanceof MenuTab);
	}
}
