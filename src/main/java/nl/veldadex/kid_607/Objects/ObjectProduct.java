/*
 * Holds one menu product's id, code, name, description, unit price and image address, set once in
 * the constructor and exposed read-only; ObjectAllProductsInCategory builds these from database
 * rows.
 */
package nl.veldadex.kid_607.Objects;

/**
 * One product of the menu (table artikelen).
 */
public class ObjectProduct {

    private int     _id ;
    private String  _code ;
    private String  _name ;
    private String  _description ;
    private double  _singlePrice ;
    private String  _imageUrl ;

    public ObjectProduct(int id, String code, String name, String description, double singlePrice, String imageUrl) {

        _id          = id ;
        _code        = code ;
        _name        = name ;
        _description = description ;
        _singlePrice = singlePrice ;
        _imageUrl    = imageUrl ;

    }

    public int     getId()                     { return _id ;          }
    public String  getCode()                   { return _code ;        }
    public String  getName()                   { return _name ;        }
    public String  getDescription()            { return _description ; }
    public double  getSinglePrice()            { return _singlePrice ; }

    /**
     * An empty image address counts as no image; imageUrl must be non-null, since length() is
     * called on it.
     */
    public boolean existImageUrl()             { return _imageUrl.length() > 0 ; }

}
