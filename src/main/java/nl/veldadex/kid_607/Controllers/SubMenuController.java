/*
 * Loads the products of one category once, in the constructor, and answers SubMenu's questions by
 * list position, so positions must come from that same loaded list. The empty category code stands
 * for the favourites, both for the products and for the name shown.
 */
package nl.veldadex.kid_607.Controllers;

import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.VeldaDex;
import nl.veldadex.kid_607.Objects.ObjectAllProductsInCategory;
import nl.veldadex.kid_607.Objects.ObjectProduct;
import nl.veldadex.kid_607.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextUnsorted;

/**
 * The products of one category ("" = favourites), in the order SubMenu shows them.
 */
public class SubMenuController {

	private final String _categoryCode;
	private final ObjectAllProductsInCategory _products = new ObjectAllProductsInCategory();

	public SubMenuController(String categoryCode){
		_categoryCode = categoryCode;
		_products.loadFromCategoryCode(categoryCode);
	}

	public boolean hasProducts(){
		return _products.getProductCount() > 0;
	}

	/**
	 * Puts one of the product, without supplements, in the cart.
	 */
	public void addToShoppingCardProductAtPosition(int position){
		ObjectProduct product = _products.getProductAtPosition(position);
		// Adds an amount of 1 at the product's single price, then has VeldaDex reload the cart
		// tab's name.
		new ObjectShoppingCart().addProduct(new ObjectProductShoppingCart(product.getCode(), product.getName(), product.getSinglePrice(), 1));
		VeldaDex.reloadShoppingCartTabName();
	}

	public String getProductNameAtPosition(int position){
		return _products.getProductAtPosition(position).getName();
	}

	public String getProductCodeAtPosition(int position){
		return _products.getProductAtPosition(position).getCode();
	}

	public String getCategoryName(){
		if (_categoryCode.length() == 0){
			return TextUnsorted.MenuBottomBarFavoritesName();
		}
		// An unknown code has no row and reads as "".
		return DatabaseManager.selectSQLiteQuery("SELECT omschrijving FROM artikelgroepen WHERE code = ?", _categoryCode).getResult(0, 0);
	}
}
