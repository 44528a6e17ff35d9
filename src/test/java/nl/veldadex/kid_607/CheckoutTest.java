/*
 * Robolectric end-to-end tests of checkout. They cover filling the cart through the menu, checking
 * and saving user details, totals with discount codes, cash and iDEAL orders, the JSON order sent
 * when Helper.LANGUAGE is Spanish, the Turkish area fields, and taking up an unfinished payment on
 * resume. PostingWebView replaces the WebView shadow so that postUrl only records the view, URL
 * and body in static fields. load then replays that request against the CmsServer with
 * HttpURLConnection, follows redirects and refreshes, and hands each page to the app's
 * WebViewClient and HTMLOUT JavaScript interface. Assertions read the server's received orders,
 * the bestelhistorie table, the cart, dialogs and toasts.
 */
package nl.veldadex.kid_607;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import nl.veldadex.kid_607.Controllers.SummaryController;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextSummary;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.Text.TextUserDetails;
import nl.veldadex.kid_607.Text.Text_Franchise_3_ShoppingCart;
import standin.CmsServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckoutTest.PostingWebView.class)
public class CheckoutTest extends CmsTestBase {

	/** Robolectric's WebView loads nothing and doesn't shadow postUrl: this one records the post. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * These are static so a test can read the last post without holding the shadow. Only
		 * posted is cleared before each test, so url and body may still hold an earlier post's
		 * values until the next postUrl.
		 */
		static WebView posted;
		static String url;
		static byte[] body;

		/**
		 * The WebView this shadow belongs to, kept so a test can tell which view posted.
		 */
		@RealObject
		WebView real;

		/**
		 * Nothing is sent here; the request happens only when a test passes these values to load.
		 */
		@Implementation
		protected void postUrl(String url, byte[] body) {
			posted = real;
			PostingWebView.url = url;
			PostingWebView.body = body;
		}
	}

	@Before
	public void forgetThePost() {
		PostingWebView.posted = null;
	}

	@Test
	public void cashOrderReachesTheCmsAndGoesIntoTheHistory() throws Exception {
		startApp();
		fillCart();
		click(find(R.id.SummaryButtonAddress));
		saveDetails("Jan", "1011AB");
		// In the form-posted order the server sees & as "en" and < as {, while % and + arrive as
		// typed. The Spanish JSON order keeps & as typed.
		enter(R.id.SummaryButtonComment, "Bel twee keer & <aan>, 10% + fooi");
		enter(R.id.SummaryButtonDiscountCodes, "WELKOM");
		// The larger-amount cash choice opens a second list; pick takes 20.00 from it, and that
		// value is sent as betaalbedrag.
		choose(R.id.SummaryButtonPaymentMethod, "Contant, groter bedrag");
		pick("20.00");
		click(find(R.id.SummaryButtonPlaceOrder));
		// The click only records the post. load performs it and follows the answer pages, and
		// after that the order exists on the server.
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);

		assertEquals(1, cms.getOrders().size());
		CmsServer.Order order = cms.getOrders().get(0);
		assertEquals(order.message, CmsServer.Order.PLACED, order.status);
		assertEquals(1, order.locationId);
		assertEquals("Jan", order.fields.get("naam"));
		assertEquals("bezorgen", order.fields.get("bezorgwijze"));
		assertEquals("contant", order.fields.get("betaalwijze"));
		assertEquals("20.00", order.fields.get("betaalbedrag"));
		assertEquals("Bel twee keer en {aan>, 10% + fooi", order.fields.get("opmerking"));
		assertEquals("WELKOM", order.fields.get("discountcodes"));
		// Lines reach the server in cart order (P01 before D01), while history() sorts by code, so
		// the two strings differ in order.
		assertEquals("P01 2, D01 2", lines(order.lines));

		assertEquals(TextUnsorted.SummaryOrderPlaced(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("D01 2, P01 2", history());
		// A placed order empties the cart, clears the stored comment and discount codes, and
		// returns to the cart tab with its plain name.
		assertEquals(0, new ObjectShoppingCart().getNumberOfProducts());
		assertEquals("", SummaryController._comment);
		assertFalse(SummaryController.hasDiscountCodes());
		assertTrue(shown() instanceof WinkelwagenTab);
		assertEquals("Winkelwagen", app.getSupportActionBar().getTabAt(2).getText());
	}

	@Test
	public void userDetailsAreCheckedBeforeTheyAreSaved() throws Exception {
		startApp();
		fillCart();
		click(find(R.id.SummaryButtonAddress));
		// Each bad save puts the error on the field that failed: an empty name, a malformed email,
		// a zip one digit short, a zip outside every delivery area, and a zip of another branch
		// (which also toasts). Nothing is written to the user details table until a save is valid.
		saveDetails("", "1011AB");
		assertEquals(TextUnsorted.GegevensTextViewErrorEmptyMandatoryField(), error(R.id.UserDetails_InputName));
		saveDetails("Jan", "1011AB", "jan.example.nl");
		assertEquals(TextUnsorted.GegevensTextViewErrorIncorrectField(), error(R.id.UserDetails_InputEmail));
		saveDetails("Jan", "011AB");
		assertEquals(TextUserDetails.messageTextZipCodeFormatWrong(), error(R.id.UserDetails_InputZipCode));
		saveDetails("Jan", "9999ZZ");
		assertEquals(TextUserDetails.messageTextZipCodeNoDeliveryArea(), error(R.id.UserDetails_InputZipCode));
		saveDetails("Jan", "1031CD");
		assertEquals(TextUserDetails.messageTextZipCodeForAnotherBranch(), error(R.id.UserDetails_InputZipCode));
		assertEquals(TextUserDetails.messageTextZipCodeForAnotherBranch(), ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof GegevensTab);
		assertEquals(0, DatabaseManager.getEntryGebruikerGegevens().getCount());

		// "1011 ab" is accepted and stored as 1011AB, and the summary's address button then shows
		// street, number, zip and place.
		saveDetails("Jan", "1011 ab");
		assertEquals(TextUnsorted.GegevensTextViewInformationSaveSuccess(), ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof SummaryView);
		assertEquals("1011AB", DatabaseManager.getEntryGebruikerGegevens().getResult(0, "postcode"));
		assertEquals(TextSummary.addressEntered("Markt 2\n1011AB Amsterdam"), text(R.id.SummaryButtonAddress));
		click(find(R.id.SummaryButtonAddress));
		assertEquals("Jan", text(R.id.UserDetails_InputName));
	}

	@Test
	public void summaryShowsTheTotalsForDeliveryAndTakeAwayWithTheCodedDiscounts() throws Exception {
		startApp();
		fillCart();
		click(find(R.id.SummaryButtonAddress));
		saveDetails("Jan", "1011AB");
		// Two Margherita and two Cola give a subtotal of 21.40, and delivery adds 2.50: 21.40 +
		// 2.50 = 23.90.
		assertTotals("Subtotaal: € 21.40", "", "", "Bezorgkosten: € 2.50", "", "TOTAAL: € 23.90");

		enter(R.id.SummaryButtonDiscountCodes, "FOUT");
		assertEquals(TextSummary.messageDiscountCodeNotAdded("FOUT"), ShadowToast.getTextOfLatestToast());
		// FOUT is refused. welkom is accepted and reported upper-cased as WELKOM.
		enter(R.id.SummaryButtonDiscountCodes, "welkom");
		assertEquals(TextSummary.messageDiscountCodeAdded("WELKOM", "Welkomstkorting"), ShadowToast.getTextOfLatestToast());
		enter(R.id.SummaryButtonDiscountCodes, "Gratis-Cola");
		// With both codes the discount is 5.00 and one Cola is listed free; the free Cola changes
		// no amount: 21.40 − 5.00 + 2.50 = 18.90.
		assertTotals("Subtotaal: € 21.40", "Korting: € 5.00", "Gratis producten: 1x Cola", "Bezorgkosten: € 2.50", "", "TOTAAL: € 18.90");

		choose(R.id.SummaryButtonDeliveryMethod, TextSummary.deliveryMethodTakeAway());
		choose(R.id.SummaryButtonPaymentMethod, "iDEAL");
		// Take-away drops the delivery cost and adds the 2.14 take-away discount (10% of 21.40) to
		// the 5.00. iDEAL adds 0.30: 21.40 − 7.14 + 0.30 = 14.56.
		assertTotals("Subtotaal: € 21.40", "Korting: € 7.14", "Gratis producten: 1x Cola", "", "iDEAL prijs: € 0.30", "TOTAAL: € 14.56");

		// Accepting the dialog opened from the codes' description removes both codes, leaving only
		// 2.14 off: 21.40 − 2.14 + 0.30 = 19.56.
		click(find(R.id.SummaryTitleDiscountCodesDescription));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTotals("Subtotaal: € 21.40", "Korting: € 2.14", "", "", "iDEAL prijs: € 0.30", "TOTAAL: € 19.56");
	}

	@Test
	public void anOrderThatIsRefusedLeavesTheCartAndTellsTheUserWhy() throws Exception {
		startApp();
		click(find(2));
		selectTab(1);
		// A cart with only the Lasagne can't go on: Submit keeps the cart tab and toasts the
		// minimum-not-reached text for 20.
		tap("Pasta");
		tap("Lasagne");
		selectTab(2);
		click(find(R.id.Submit));
		assertEquals(Text_Franchise_3_ShoppingCart.titleDeliveryCostMinimumNotReached(20), ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof WinkelwagenTab);
		// fillCart then adds Margherita and Cola to the cart that already holds the Lasagne, for
		// three products counted by line.
		selectTab(0);
		fillCart();
		// Placing the order before an address is saved opens the not-possible dialog, and the
		// server receives no order.
		click(find(R.id.SummaryButtonPlaceOrder));
		assertEquals(TextSummary.orderIsNotPossible(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(TextSummary.checkAddressNotFilledIn(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(cms.getOrders().isEmpty());

		click(find(R.id.SummaryButtonAddress));
		saveDetails("Jan", "1011AB");
		click(find(R.id.SummaryButtonPlaceOrder));
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);
		// The server refuses the order with a message naming A01. The app then keeps the cart and
		// leaves the history empty.
		assertEquals("A01 is not on the menu of location 1", cms.getOrders().get(0).message);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(TextUnsorted.OrderCouldntBePlaced(), shadowOf(warning).getMessage());
		assertTrue(shown() instanceof SummaryView);
		assertEquals(3, new ObjectShoppingCart().getNumberOfProducts());
		assertEquals("", history());
		// Place-order stays unclickable until the warning's neutral button is pressed.
		assertFalse(find(R.id.SummaryButtonPlaceOrder).isClickable());
		click(warning.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertTrue(find(R.id.SummaryButtonPlaceOrder).isClickable());
	}

	@Test
	public void anIdealPaymentIsRecordedOnlyWhenPaid() throws Exception {
		startApp();
		fillCart();
		click(find(R.id.SummaryButtonAddress));
		saveDetails("Jan", "1011AB");
		choose(R.id.SummaryButtonPaymentMethod, "iDEAL");
		click(find(R.id.SummaryButtonPlaceOrder));
		// iDEAL opens IdealWebView. While the server's payments are unpaid, the order ends
		// NOT_PAID, the app returns to the summary and the cart keeps its two products.
		assertTrue(shown() instanceof IdealWebView);
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);
		assertEquals(CmsServer.Order.NOT_PAID, cms.getOrders().get(0).status);
		assertEquals(TextUnsorted.OrderCouldntBePlaced(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(shown() instanceof SummaryView);
		assertEquals("", history());
		assertEquals(2, new ObjectShoppingCart().getNumberOfProducts());

		// Once payments count as paid, the second attempt becomes the server's second order and
		// ends PAID.
		cms.setPaymentsPaid(true);
		click(find(R.id.SummaryButtonPlaceOrder));
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);
		assertEquals(CmsServer.Order.PAID, cms.getOrders().get(1).status);
		assertEquals(TextUnsorted.SummaryOrderPlaced(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("D01 2, P01 2", history());
		assertEquals(0, new ObjectShoppingCart().getNumberOfProducts());
		assertTrue(shown() instanceof WinkelwagenTab);
	}

	@Test
	public void spainSendsTheOrderAsJsonAndTakesTheJsonAnswer() throws Exception {
		Helper.LANGUAGE = Helper.LANGUAGE_SPANISH;
		startApp();
		fillCart();
		click(find(R.id.SummaryButtonAddress));
		saveDetails("Jan", "1011AB");
		enter(R.id.SummaryButtonComment, "Bel & 10% + fooi");
		choose(R.id.SummaryButtonPaymentMethod, "Contant (gepast)");
		click(find(R.id.SummaryButtonPlaceOrder));
		// For Spanish the post goes to appV3.php. The form fields v, INFO and DATA hold
		// URL-encoded JSON objects (%7B and %7D being { and }), and md5 holds 32 lowercase hex
		// digits.
		assertEquals(cms.getBaseUrl() + "appV3.php", PostingWebView.url);
		assertTrue(new String(PostingWebView.body, StandardCharsets.UTF_8).matches("v=1&INFO=%7B[^&]*%7D&DATA=%7B[^&]*%7D&md5=[0-9a-f]{32}"));
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);

		CmsServer.Order order = cms.getOrders().get(0);
		assertEquals("json", order.source);
		assertEquals(order.message, CmsServer.Order.PLACED, order.status);
		assertEquals(1, order.locationId);
		assertEquals("Jan", order.fields.get("userInfoName"));
		assertEquals("1", order.fields.get("deliveryMethod"));
		assertEquals("cash_exact", order.fields.get("paymentMethodMain"));
		assertEquals("1011AB", order.fields.get("useraddressZipCode"));
		assertEquals("Amsterdam", order.fields.get("userAddressCity"));
		// No area was chosen here, so userAddressArea1 arrives empty; the Turkish test fills it.
		assertEquals("", order.fields.get("userAddressArea1"));
		assertEquals("Bel & 10% + fooi", order.fields.get("comment"));
		assertEquals("P01 2, D01 2", lines(order.lines));

		// The success dialog shows the message the server returned.
		assertEquals(TextUnsorted.AlertTitleSuccess(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(order.message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("D01 2, P01 2", history());
		assertEquals(0, new ObjectShoppingCart().getNumberOfProducts());
		assertTrue(shown() instanceof WinkelwagenTab);
	}

	@Test
	public void spainPaysOnlineWithTheJsonOrder() throws Exception {
		Helper.LANGUAGE = Helper.LANGUAGE_SPANISH;
		// Payments are set paid before start, so a single iDEAL round ends PAID, and the comment
		// arrives with & intact.
		cms.setPaymentsPaid(true);
		startApp();
		fillCart();
		click(find(R.id.SummaryButtonAddress));
		saveDetails("Jan", "1011AB");
		enter(R.id.SummaryButtonComment, "Bel & 10% + fooi");
		choose(R.id.SummaryButtonPaymentMethod, "iDEAL");
		click(find(R.id.SummaryButtonPlaceOrder));
		assertTrue(shown() instanceof IdealWebView);
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);

		CmsServer.Order order = cms.getOrders().get(0);
		assertEquals(order.message, CmsServer.Order.PAID, order.status);
		assertEquals("Bel & 10% + fooi", order.fields.get("comment"));
		assertEquals("D01 2, P01 2", history());
	}

	@Test
	public void turkeySendsTheCityChosenInTheUserDetails() throws Exception {
		Helper.LANGUAGE = Helper.LANGUAGE_TURKISH;
		// Removing the second row of vestigingen leaves one location, and the cart is filled
		// without clicking a location.
		cms.table("vestigingen").rows.remove(1);
		startApp();
		fillCartAtTheOnlyLocation();
		click(find(R.id.SummaryButtonAddress));
		((EditText) find(R.id.UserDetails_InputLastName)).setText("Yilmaz");
		choose(R.id.UserDetails_InputAddressType, "Woning");
		((EditText) find(R.id.UserDetails_InputAddressDescription)).setText("Blauwe deur");
		choose(R.id.UserDetails_InputArea1, "Amsterdam");
		choose(R.id.UserDetails_InputArea2, "Centrum");
		choose(R.id.UserDetails_InputArea3, "Burgwallen");
		// The zip is left empty and the save is accepted; the address comes from the three area
		// lists instead.
		saveDetails("Jan", "");
		choose(R.id.SummaryButtonDeliveryMethod, TextSummary.deliveryMethodTakeAway());
		// Take-away with no payment cost chosen: 21.40 − 2.14 (10%) = 19.26, with no delivery
		// cost.
		assertEquals(TextSummary.titleFinalCost(21.40 - 2.14), text(R.id.SummaryOrderFinalPrice));
		choose(R.id.SummaryButtonDeliveryMethod, TextSummary.deliveryMethodDelivered());
		choose(R.id.SummaryButtonPaymentMethod, "Contant (gepast)");
		click(find(R.id.SummaryButtonPlaceOrder));
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);

		CmsServer.Order order = cms.getOrders().get(0);
		assertEquals(order.message, CmsServer.Order.PLACED, order.status);
		// The first area is sent both as userAddressArea1 and as the city.
		assertEquals("Amsterdam", order.fields.get("userAddressArea1"));
		assertEquals("Amsterdam", order.fields.get("userAddressCity"));
		assertEquals("Centrum", order.fields.get("userAddressArea2"));
	}

	@Test
	public void aPaymentLeftForAnotherAppIsTakenUpWhenTheUserComesBack() throws Exception {
		startApp();
		fillCart();
		click(find(R.id.SummaryButtonAddress));
		saveDetails("Jan", "1011AB");
		choose(R.id.SummaryButtonPaymentMethod, "iDEAL");
		click(find(R.id.SummaryButtonPlaceOrder));
		// Without following the refresh, the load stops at the first page, so the order stays
		// AWAITING_PAYMENT.
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body, false);
		assertEquals(CmsServer.Order.AWAITING_PAYMENT, cms.getOrders().get(0).status);

		// The user leaves the app, pays in another one and comes back; the resume also updates the database.
		appController.pause().stop();
		cms.setPaymentsPaid(true);
		PostingWebView.posted = null;
		appController.restart().resume();
		awaitUpdateFinish();
		// On return the app posts again from IdealWebView.webView to the payment URL for order 1,
		// with body xml=0.
		assertEquals(IdealWebView.webView, PostingWebView.posted);
		assertEquals(cms.getPaymentBaseUrl() + "psp/pay?order=1&start=0", PostingWebView.url);
		assertEquals("xml=0", new String(PostingWebView.body, StandardCharsets.UTF_8));
		load(PostingWebView.posted, PostingWebView.url, PostingWebView.body);

		assertEquals(CmsServer.Order.PAID, cms.getOrders().get(0).status);
		assertEquals(TextUnsorted.SummaryOrderPlaced(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("D01 2, P01 2", history());
		assertEquals(0, new ObjectShoppingCart().getNumberOfProducts());
		assertTrue(shown() instanceof WinkelwagenTab);
		// A later resume must not post again, so posted is cleared and checked to stay null.
		PostingWebView.posted = null;
		appController.pause().resume();
		awaitUpdateFinish();
		assertNull("the payment is taken up once", PostingWebView.posted);
	}

	/**
	 * Looks the id up in the fragment shown now, so a result holds only until the next screen
	 * change.
	 */
	private View find(int id) {
		return shown().getView().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	/**
	 * The field's error text, or null when none is set.
	 */
	private String error(int id) {
		CharSequence error = ((TextView) find(id)).getError();
		return error == null ? null : error.toString();
	}

	/** Subtotal, discount, free items, delivery cost, payment cost and total as shown; "" where hidden. */
	private void assertTotals(String... expected) {
		// The six ids pair with the six expected strings in order. A view that isn't VISIBLE
		// counts as "".
		int[] ids = { R.id.SummaryOrderSubtotal, R.id.SummaryOrderTotalDiscountPrice, R.id.SummaryOrderFreeItems,
				R.id.SummaryOrderDeliveryCost, R.id.SummaryOrderPaymentCost, R.id.SummaryOrderFinalPrice };
		for (int i = 0; i < ids.length; i++)
			assertEquals(expected[i], find(ids[i]).getVisibility() == View.VISIBLE ? text(ids[i]) : "");
	}

	/** The placed order lines in bestelhistorie: "code amount", by code. */
	private static String history() {
		// Sorting by code makes the string independent of insert order.
		DBResult rows = DatabaseManager.SELECTSQLiteQuery("SELECT code, aantal FROM bestelhistorie ORDER BY code");
		String history = "";
		for (int i = 0; i < rows.getCount(); i++)
			history += (i > 0 ? ", " : "") + rows.getResult(i, "code") + " " + rows.getResult(i, "aantal");
		return history;
	}

	/**
	 * Keeps the server's line order.
	 */
	private static String lines(List<CmsServer.Line> lines) {
		String text = "";
		for (CmsServer.Line line : lines)
			text += (text.isEmpty() ? "" : ", ") + line.code + " " + line.amount;
		return text;
	}

	/** Taps the view showing this text, or the row it is in. */
	private void tap(String text) {
		tap(shown().getView(), text);
	}

	/**
	 * Climbs from the view with the text to the nearest parent with a click listener, since a row
	 * can carry the listener rather than its text.
	 */
	private void tap(View root, String text) {
		View view = _withText(root, text);
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		click(view);
	}

	/**
	 * Depth first, children in index order. Returns the first TextView whose whole text equals the
	 * given text, or null.
	 */
	private static View _withText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = _withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the button, then the choice in the list it opens, then the dialog's right button. */
	private void choose(int button, String choice) {
		click(find(button));
		pick(choice);
	}

	private void pick(String choice) {
		// Works on the latest dialog, so it must follow the click that opened the list.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
		// populateItems makes the ListView create its rows from the adapter, so that tap can find
		// them among its children.
		shadowOf(list).populateItems();
		tap(list, choice);
		// The right-hand button accepts the choice.
		click(dialog.findViewById(R.id.custom_alert_dialog_button_right));
	}

	/** Taps the button, types in the dialog it opens and accepts. */
	private void enter(int button, String text) {
		click(find(button));
		// The dialog's custom view is the EditText itself.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/** At location 1: two Margherita and two Cola through the menu; the cart's button to the summary. */
	private void fillCart() {
		click(find(1));
		fillCartAtTheOnlyLocation();
	}

	private void fillCartAtTheOnlyLocation() {
		selectTab(1);
		// Backs out of any sub-menu left on the menu tab's stack so the category names are on
		// screen.
		while (!(shown() instanceof MenuTab)) {
			app.onBackPressed();
			idle();
		}
		tap("Pizza's");
		tap("Margherita");
		tap("Margherita");
		// Back from the pizza list to the categories.
		app.onBackPressed();
		idle();
		tap("Dranken");
		tap("Cola");
		tap("Cola");
		// Submit on the cart tab leads to the summary, where the callers go on.
		selectTab(2);
		click(find(R.id.Submit));
	}

	private void saveDetails(String name, String zipCode) {
		saveDetails(name, zipCode, "jan@example.nl");
	}

	/**
	 * Street, number, place and phone are fixed; only name, zip and email vary.
	 */
	private void saveDetails(String name, String zipCode, String email) {
		((EditText) find(R.id.UserDetails_InputName)).setText(name);
		((EditText) find(R.id.UserDetails_InputStreetName)).setText("Markt");
		((EditText) find(R.id.UserDetails_InputStreetNumber)).setText("2");
		((EditText) find(R.id.UserDetails_InputZipCode)).setText(zipCode);
		((EditText) find(R.id.UserDetails_InputPlace)).setText("Amsterdam");
		((EditText) find(R.id.UserDetails_InputTelephone)).setText("0201111111");
		((EditText) find(R.id.UserDetails_InputEmail)).setText(email);
		click(find(R.id.UserDetails_SaveButton));
	}

	/**
	 * Does the WebView's part: sends the request to the stand-in, follows its redirects and the
	 * page's refresh, and hands each page to the client and the JavaScript interface the code set.
	 */
	private void load(WebView view, String url, byte[] post) throws Exception {
		load(view, url, post, true);
	}

	/** Without followRefresh it stops at the first page, as when the user leaves the app there. */
	private void load(WebView view, String url, byte[] post, boolean followRefresh) throws Exception {
		// Redirects are handled here rather than by HttpURLConnection, so that each Location is
		// first offered to the app's shouldOverrideUrlLoading.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(false);
		// A body makes the request a POST; follow-up requests pass null and are plain GETs.
		if (post != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(post);
		}
		WebViewClient client = shadowOf(view).getWebViewClient();
		// Any 3xx answer counts as a redirect.
		if (connection.getResponseCode() / 100 == 3) {
			String location = connection.getHeaderField("Location");
			// When the app's client takes the URL itself, loading stops there.
			if (!client.shouldOverrideUrlLoading(view, location))
				load(view, location, null, followRefresh);
			return;
		}
		String html;
		try (InputStream in = connection.getInputStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// The page is bracketed by onPageStarted and onPageFinished, as in a real load.
		client.onPageStarted(view, url, null);
		// Sets the shadow's originalUrl to the page's title text by reflection, or to null when
		// there is no title, so the view reports that value during onPageFinished.
		ReflectionHelpers.setField(shadowOf(view), "originalUrl", _part(html, "<title>(.*?)</title>"));
		client.onPageFinished(view, url);
		// The body is handed over only when the app both added an HTMLOUT interface and loaded a
		// URL that calls HTMLOUT.processHTML(document.body.innerHTML).
		Object javascript = shadowOf(view).getJavascriptInterface("HTMLOUT");
		if (javascript != null && String.valueOf(shadowOf(view).getLastLoadedUrl()).contains("HTMLOUT.processHTML(document.body.innerHTML)")) {
			// setAccessible lets the call work when the interface's class isn't public.
			Method processHtml = javascript.getClass().getMethod("processHTML", String.class);
			processHtml.setAccessible(true);
			// Text without a body, the JSON answer say, is the page's body. The bridge calls in on
			// a thread of its own.
			String body = html.contains("<body>") ? _part(html, "<body>(.*)</body>") : html;
			// An exception on the bridge thread is carried back in this array and rethrown, so it
			// fails the test instead of being lost.
			Throwable[] failure = new Throwable[1];
			Thread bridge = new Thread(() -> {
				try {
					processHtml.invoke(javascript, body);
				} catch (Throwable e) {
					failure[0] = e;
				}
			});
			bridge.start();
			// join makes the test wait until processHTML returns.
			bridge.join();
			if (failure[0] != null)
				throw new AssertionError("processHTML failed on the bridge's thread", failure[0]);
		}
		// Runs the UI work the page's callbacks posted before the refresh is followed.
		idle();
		// A meta refresh with a delay and url is followed as a GET with refreshes on; with
		// followRefresh false the load stops here.
		String refresh = _part(html, "http-equiv=\"refresh\" content=\"\\d+; url=(.*?)\"");
		if (refresh != null && followRefresh)
			load(view, refresh, null);
	}

	/**
	 * DOTALL lets the pattern span line breaks. Returns the first group of the first match, or
	 * null.
	 */
	private static String _part(String html, String regex) {
		Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(html);
		return matcher.find() ? matcher.group(1) : null;
	}
}
