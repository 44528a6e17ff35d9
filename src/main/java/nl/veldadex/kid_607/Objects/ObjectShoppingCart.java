package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * The cart, kept in the table winkelwagen: one row per product line (regel) and one per
 * supplement of that line.
 */
public class ObjectShoppingCart {

    private ArrayList<ObjectProductShoppingCart> _products ;

    public ObjectShoppingCart() {

        reload() ;

    }

    public void reload() {

        // Rebuilt from the table each time, so the list follows the stored rows.
        _products = new ArrayList<>() ;

        DBResult rows = DatabaseManager.getWinkelwagenContent() ;
        ObjectProductShoppingCart product = null ;
        for( int i=0; i<rows.getCount(); i++ ) {

            // A supplement row joins the last product row before it, so each product's supplement
            // rows must come right after it. A supplement row with no product before it becomes a
            // line of its own.
            if ( rows.getResultInt(i, "isGarnish") == 1 && product != null ) {
                product.addSupplement( rows.getResult(i, "code"), rows.getResult(i, "omschrijving"), rows.getResultDouble(i, "prijs") ) ;
            } else {
                product = new ObjectProductShoppingCart( rows.getResultInt(i, "regel"), rows.getResult(i, "code"),
                        rows.getResult(i, "omschrijving"), rows.getResultDouble(i, "prijs"), rows.getResultInt(i, "aantal") ) ;
                _products.add( product ) ;
            }

        }

    }

    /**
     * A product without supplements that is in the cart already gets the amount added to its line;
     * anything else becomes a new line.
     */
    public void addProduct(ObjectProductShoppingCart product) {

        // Only plain products merge; a product with supplements always gets a new line, even when
        // an identical line exists.
        if ( product.getSupplementsSize() == 0 )
            for( ObjectProductShoppingCart line : _products )
                if ( line.getSupplementsSize() == 0 && line.getCode().equals( product.getCode() ) ) {
                    // The amount is added: 2 more of a product held 3 times gives 5.
                    changeProductAmount( line, product.getAmount() ) ;
                    return ;
                }

        int line = _products.isEmpty() ? 1 : _products.get( _products.size() - 1 ).getLine() + 1 ;
        _insertRow( line, product, 0 ) ;
        // Supplement rows share the product's regel and follow its row, which reload() needs to
        // attach them.
        for( int i=0; i<product.getSupplementsSize(); i++ )
            _insertRow( line, product.getSupplementObject(i), 1 ) ;

        reload() ;

    }

    private void _insertRow(int line, ObjectProductShoppingCart product, int isGarnish) {

        DatabaseManager.INSERTSQLiteQuery(
                "INSERT INTO winkelwagen (regel, code, omschrijving, prijs, aantal, isGarnish) VALUES (?, ?, ?, ?, ?, ?)",
                line, product.getCode(), product.getName(), product.getSinglePrice(), product.getAmount(), isGarnish ) ;

    }

    /**
     * Changes the amount of the line, its supplements with it.
     */
    public void changeProductAmount(ObjectProductShoppingCart product, int change) {

        // Matching on regel changes the product row and all its supplement rows together; change
        // may be negative.
        DatabaseManager.UPDATESQLiteQuery( "UPDATE winkelwagen SET aantal = aantal + ? WHERE regel = ?", change, product.getLine() ) ;
        reload() ;

    }

    public void deleteProductOnPosition(int pos) {

        // Deleting by regel also removes the line's supplement rows.
        DatabaseManager.DELETESQLiteQuery( "DELETE FROM winkelwagen WHERE regel = ?", _products.get(pos).getLine() ) ;
        reload() ;

    }

    public int getNumberOfProducts()                                { return _products.size() ;  }
    public ObjectProductShoppingCart getProductAtPosition(int pos)  { return _products.get(pos) ; }

    /**
     * The number of products, amounts counted.
     */
    public int getNumberOfAllProducts() {

        int count = 0 ;
        for( ObjectProductShoppingCart product : _products )
            count += product.getAmount() ;

        return count ;

    }

    public double getAllItemsPrice() {

        double price = 0 ;
        for( ObjectProductShoppingCart product : _products )
            price += product.getCompletePriceWithExtras() ;

        // Each line is already rounded to cents; the sum is rounded again.
        return Math.round( price * 100 ) / 100.0 ;

    }

    /**
     * The amount the delivery minimum and delivery price go by: the whole cart.
     */
    public double getAllItemsPriceCalculatedForDelivery() {

        return getAllItemsPrice() ;

    }

    /**
     * The location the cart is ordered from.
     */
    public int getBranchID() {

        return ObjectLocation.getSelectedLocationId() ;

    }

}
