package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;

/**
 * One line of the cart: a product, its amount and its supplements. A supplement is a line of its
 * own kind, without supplements, with the amount of its product.
 */
public class ObjectProductShoppingCart {

    private int     _line ;
    private String  _code ;
    private String  _name ;
    private double  _singlePrice ;
    private int     _amount ;

    private ArrayList<ObjectProductShoppingCart> _supplements = new ArrayList<>() ;

    public ObjectProductShoppingCart(String code, String name, double singlePrice, int amount) {

        this(0, code, name, singlePrice, amount) ;

    }

    ObjectProductShoppingCart(int line, String code, String name, double singlePrice, int amount) {

        _line        = line ;
        _code        = code ;
        _name        = name ;
        _singlePrice = singlePrice ;
        _amount      = amount ;

    }

    public void addSupplement(String code, String name, double price) {

        // The supplement copies this line's number and amount when added, so later changes to the
        // product don't reach it.
        _supplements.add( new ObjectProductShoppingCart(_line, code, name, price, _amount) ) ;

    }

    /**
     * Package-private: only the cart works with the regel.
     */
    int     getLine()                          { return _line ;        }
    public String  getCode()                   { return _code ;        }
    public String  getName()                   { return _name ;        }
    public double  getSinglePrice()            { return _singlePrice ; }
    public int     getAmount()                 { return _amount ;      }

    public int     getSupplementsSize()        { return _supplements.size() ; }
    public ObjectProductShoppingCart getSupplementObject(int pos) { return _supplements.get(pos) ; }

    /**
     * The price of one product with its supplements, times the amount.
     */
    public double  getCompletePriceWithExtras() {

        double price = _singlePrice ;
        for( ObjectProductShoppingCart supplement : _supplements )
            price += supplement.getSinglePrice() ;

        // Rounded to cents: a 4.50 product with supplements 0.75 and 0.25, amount 3, gives 5.50 ×
        // 3 = 16.50.
        return Math.round( price * _amount * 100 ) / 100.0 ;

    }

}
