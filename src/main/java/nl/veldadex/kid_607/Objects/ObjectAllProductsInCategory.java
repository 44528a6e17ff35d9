/*
 * Fills a list of products for one category code from the database and serves them by position;
 * loadFromCategoryCode must run first, since until then the list is empty and the count is zero.
 */
package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * The products of one category in menu order; the category "" holds the favourites.
 */
public class ObjectAllProductsInCategory {

    private ArrayList<ObjectProduct> _allProducts = new ArrayList<>() ;

    public void loadFromCategoryCode(String categoryCode) {

        DBResult tmpResult = DatabaseManager.getArtikelen(categoryCode) ;

        // A fresh list replaces the old one, so loading a second category drops the first instead
        // of appending to it.
        _allProducts = new ArrayList<>() ;
        for( int i=0; i<tmpResult.getCount(); i++ ) {

            // The column omschrijving becomes the name and langOmschrijving the description.
            _allProducts.add( new ObjectProduct(
                    tmpResult.getResultInt(i, "id"),
                    tmpResult.getResult(i, "code"),
                    tmpResult.getResult(i, "omschrijving"),
                    tmpResult.getResult(i, "langOmschrijving"),
                    tmpResult.getResultDouble(i, "prijs"),
                    tmpResult.getResult(i, "afbeelding")
            ) ) ;

        }

    }

    public int getProductCount()                         { return _allProducts.size() ;  }
    public ObjectProduct getProductAtPosition(int pos)   { return _allProducts.get(pos) ; }

}
