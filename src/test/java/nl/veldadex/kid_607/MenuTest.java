/*
 * Checks the menu tab through the UI: choosing a location on home, browsing categories and
 * products, adding to the cart with and without supplements, favourites from order history, and
 * the guard when no location is chosen. Assertions first read the list views as laid out, then the
 * cart through a new ObjectShoppingCart, which holds what the screens added.
 */
package nl.veldadex.kid_607;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import nl.veldadex.kid_607.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextSubMenu;
import nl.veldadex.kid_607.Text.TextUnsorted;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends CmsTestBase {

	/** The rows of the list on the shown screen, as the user sees them. */
	private ViewGroup _list(int id) {
		// The list's children are its laid-out rows, in display order.
		return (ViewGroup) shown().getView().findViewById(id);
	}

	private static String _text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private void _openMenuOfLocation(int locationId) {
		// Taps the home screen view found by the given id, then opens the menu tab at index 1.
		click(shown().getView().findViewById(locationId));
		selectTab(1);
	}

	@Test
	public void productsGoIntoTheCartWithAndWithoutSupplements() throws Exception {
		startApp();
		_openMenuOfLocation(1);
		ViewGroup categories = _list(R.id.Menu_CategoriesList);
		assertEquals(2, categories.getChildCount());
		assertEquals("Pizza's", _text(categories.getChildAt(0), R.id.menu_categoryName));
		assertEquals("Dranken", _text(categories.getChildAt(1), R.id.menu_categoryName));
		ImageView image = (ImageView) categories.getChildAt(0).findViewById(R.id.menu_categoryImage);
		// Category images load in the background; this polls up to 10 s until the drawable is set,
		// then checks that its bitmap is 64 px wide.
		for (long end = System.currentTimeMillis() + 10000; image.getDrawable() == null && System.currentTimeMillis() < end; )
			awaitBackground(50);
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		click(categories.getChildAt(0));
		assertTrue(shown() instanceof SubMenu);
		ViewGroup products = _list(R.id.SubMenu_AllProductsList);
		assertEquals(2, products.getChildCount());
		assertEquals("Margherita", _text(products.getChildAt(0), R.id.productsView_productName));
		assertEquals("€ 8.50", _text(products.getChildAt(0), R.id.productsView_productPrice));
		assertEquals("€ 9.00", _text(products.getChildAt(1), R.id.productsView_productPrice));

		// A product without supplements goes straight into the cart, with a toast.
		click(products.getChildAt(0));
		assertEquals(TextSubMenu.messageProductAdded("Margherita"), ShadowToast.getTextOfLatestToast());

		// The second product opens the supplements screen instead.
		click(products.getChildAt(1));
		assertTrue(shown() instanceof SupplementsChoiceView);
		View choice = shown().getView();
		// Content children 1 and 3 are a spinner and a radio group; RadioGroup.check takes a view
		// id, not a position, and amount spinner position 1 gives the amount of 2 asserted below.
		ViewGroup groups = (ViewGroup) choice.findViewById(R.id.SupplementsChoice_Content);
		((Spinner) groups.getChildAt(1)).setSelection(2);
		((RadioGroup) groups.getChildAt(3)).check(2);
		((Spinner) choice.findViewById(R.id.SupplementsChoice_Amount)).setSelection(1);
		click(choice.findViewById(R.id.SupplementsChoice_Confirm));
		assertTrue(shown() instanceof SubMenu);

		// Worked total: the supplemented pizza costs € 22.00 for two, plus the single € 8.50
		// Margherita gives € 30.50, and the cart tab counts 1 + 2 = 3 items.
		ObjectShoppingCart cart = new ObjectShoppingCart();
		assertEquals(2, cart.getNumberOfProducts());
		assertEquals("Margherita", cart.getProductAtPosition(0).getName());
		assertEquals(1, cart.getProductAtPosition(0).getAmount());
		ObjectProductShoppingCart pizza = cart.getProductAtPosition(1);
		assertEquals(2, pizza.getAmount());
		assertEquals(2, pizza.getSupplementsSize());
		assertEquals("Extra kaas", pizza.getSupplementObject(0).getName());
		assertEquals("Sambal", pizza.getSupplementObject(1).getName());
		assertEquals(22.00, pizza.getCompletePriceWithExtras(), 0.001);
		assertEquals(30.50, cart.getAllItemsPrice(), 0.001);
		assertEquals("Winkelwagen (3)", app.getSupportActionBar().getTabAt(2).getText());
	}

	@Test
	public void theSameProductTwiceIsOneLineAndAChoiceLeftOpenIsDroppedWithTheTab() throws Exception {
		startApp();
		_openMenuOfLocation(1);
		// Category 1 is Dranken; tapping its first product twice merges into one line of amount 2.
		click(_list(R.id.Menu_CategoriesList).getChildAt(1));
		View cola = _list(R.id.SubMenu_AllProductsList).getChildAt(0);
		click(cola);
		click(cola);
		ObjectShoppingCart cart = new ObjectShoppingCart();
		assertEquals(1, cart.getNumberOfProducts());
		assertEquals(2, cart.getProductAtPosition(0).getAmount());

		click(_list(R.id.SubMenu_AllProductsList).getChildAt(1));
		assertTrue(shown() instanceof SupplementsChoiceView);
		// Switching to home and back drops the open supplements choice and shows the product list
		// again.
		selectTab(0);
		selectTab(1);
		assertTrue(shown() instanceof SubMenu);
	}

	@Test
	public void withoutALocationTheMenuSendsTheUserHome() throws Exception {
		startApp();
		// Opening the menu tab without a location gives a toast and selects tab 0 again.
		selectTab(1);
		assertEquals(TextUnsorted.MenuNoLocationsChosen(), ShadowToast.getTextOfLatestToast());
		assertEquals(0, app.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void favouritesAreTheProductsOrderedBefore() throws Exception {
		startApp();
		_openMenuOfLocation(2);
		View favourites = shown().getView().findViewById(R.id.buttonMenuFavorites);
		assertEquals(View.GONE, favourites.getVisibility());

		// Adds one order history row for Lasagne; the tab is left and reopened so the menu is
		// built again and now shows the favourites button.
		DatabaseManager.insertOrderIntoHistory("20240101_120000", "11.00", "A01", "1", "Lasagne", "0");
		selectTab(0);
		selectTab(1);
		favourites = shown().getView().findViewById(R.id.buttonMenuFavorites);
		assertEquals(View.VISIBLE, favourites.getVisibility());
		click(favourites);
		ViewGroup products = _list(R.id.SubMenu_AllProductsList);
		// Favourites list only the product in the history.
		assertEquals(1, products.getChildCount());
		assertEquals("Lasagne", _text(products.getChildAt(0), R.id.productsView_productName));
	}
}
