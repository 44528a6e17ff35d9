/*
 * Holds one category's id, code, name, description and image address, all set once in the
 * constructor, with read-only getters and an indented one-line text form for printing.
 */
package nl.veldadex.kid_607.Objects;

/**
 * One menu category (table artikelgroepen).
 */
public class ObjectCategory {



    //region: Fields
    //----------------------------------------------------------------------------------------------



    private int     _id ;
    private String  _code ;
    private String  _name ;
    private String  _description ;
    /**
     * Used only by existImageUrl; no getter returns it.
     */
    private String  _imageUrl ;



    //----------------------------------------------------------------------------------------------
    //endregion: Fields






    //region: Constructor & Initialization
    //----------------------------------------------------------------------------------------------



    public ObjectCategory(int id, String code, String name, String description, String imageUrl) {

        _id          = id ;
        _code        = code ;
        _name        = name ;
        _description = description ;
        _imageUrl    = imageUrl ;

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Constructor & Initialization






    //region: Getters & Setters
    //----------------------------------------------------------------------------------------------



    public int     getId()                     { return _id ;          }
    public String  getCode()                   { return _code ;        }
    public String  getName()                   { return _name ;        }
    public String  getDescription()            { return _description ; }

    /**
     * An empty image address counts as no image; imageUrl must be non-null, since length() is
     * called on it.
     */
    public boolean existImageUrl()             { return _imageUrl.length() > 0 ; }



    //----------------------------------------------------------------------------------------------
    //endregion: Getters & Setters






    //region: Methods
    //----------------------------------------------------------------------------------------------



    public String toString(String indent, int countIndentFirst) {

        // This overload takes arguments, so it does not replace Object.toString(); plain string
        // concatenation of the object still gives the default form.
        String _indent = "" ;

        // Repeats indent countIndentFirst times; a zero or negative count gives no prefix, and
        // indent "  " with count 2 gives four spaces.
        for( int i=0; i<countIndentFirst; i++ )
            _indent += indent ;

        // For id 3, code "PIZ" and name "Pizza" this gives "Category 3: PIZ, Pizza" and a newline;
        // description and image are left out.
        return _indent + "Category " + _id + ": " + _code + ", " + _name + "\n" ;

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Methods


}
