/*
 * Loads a list of category rows from the artikelgroepen table and exposes them by position, as
 * arrays of names and codes, and as an indented text dump. The constructor loads nothing. One of
 * the two load methods must run first, because before that the list is null and the getters would
 * fail. Both load methods build a query and hand it to _loadFromDb, which replaces the whole list
 * with the rows, sorted by the volgorde column.
 */
package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

public class ObjectAllCategories {



    //region: Fields
    //----------------------------------------------------------------------------------------------



    protected List<ObjectCategory> _allCategories       ;



    //----------------------------------------------------------------------------------------------
    //endregion: Fields






    //region: Constructor & Initialization
    //----------------------------------------------------------------------------------------------



    public ObjectAllCategories() {

        // NO ACTION!

    }

    /**
     * Builds a comma-separated SQL list of quoted codes. For example, {"A","O'B"} gives 'A',
     * 'O''B'. A null element becomes the text 'null' through String.valueOf.
     */
    public void loadFromCodes(String[] allCodes) {

        String tmpCodesStr  = "" ;
        for( int i=0; i< allCodes.length; i++ ) {

            if (i > 0)
                tmpCodesStr += ", " ;

            // Escape quotes so a code cannot break out of the SQL literal
            tmpCodesStr += "'" + String.valueOf(allCodes[i]).replace("'", "''") + "'" ;

        }

        String  tmpQuery    = "" ;

        {

            tmpQuery += "SELECT *\n";
            tmpQuery += "FROM artikelgroepen\n";
            tmpQuery += "WHERE code IN ( " + tmpCodesStr + " )\n";
            tmpQuery += "ORDER BY volgorde ASC";

        }

        _loadFromDb(tmpQuery);

    }

    /**
     * Selects categories for the selected location together with those stored under vID 0, which
     * are shared by every location.
     */
    public void loadFromCurrentLocation() {

        // Load the current location:
        int tmpSelectedLocation = ObjectLocation.getSelectedLocationId();


        String  tmpQuery    = "" ;

        {

            tmpQuery += "SELECT *\n";
            tmpQuery += "FROM artikelgroepen\n";
            // The location id is an int, so only digits are concatenated into the query.
            tmpQuery += "WHERE vID = " + tmpSelectedLocation + "\n";
            tmpQuery += "      OR vID = 0\n";
            tmpQuery += "ORDER BY volgorde ASC";

        }

        _loadFromDb(tmpQuery);

    }

    private void _loadFromDb(String query) {

        // Load the categories from the database:
        DBResult tmpResult = DatabaseManager.SELECTSQLiteQuery( query );

        // The old list is replaced before the query result is checked, so a failed query leaves an
        // empty list rather than the previous contents.
        _allCategories = new ArrayList<>() ;

        if ( tmpResult.getExecuteResult() ) {

            for( int i=0; i<tmpResult.getCount(); i++ ) {

                ObjectCategory tmpItem = new ObjectCategory(
                    tmpResult.getResultInt(i,"id"),
                    tmpResult.getResult(i,"code"),
                    tmpResult.getResult(i,"omschrijving"),
                    tmpResult.getResult(i,"langOmschrijving"),
                    tmpResult.getResult(i,"afbeelding")
                );

                _allCategories.add( tmpItem ) ;

            }

        }

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Constructor & Initialization






    //region: Getters & Setters
    //----------------------------------------------------------------------------------------------



    public ObjectCategory getCategoryAtPosition(int pos) {

        // Never returns null. An out-of-range position gets a placeholder category with id 0 and
        // empty strings.
        ObjectCategory tmpResult ;

        if ( pos >= 0 && pos < _allCategories.size() ) {
            tmpResult = _allCategories.get(pos) ;
        } else {
            tmpResult = new ObjectCategory(0,"","","","");
        }

        return tmpResult ;

    }

    public int getCategoryCount() {

        return _allCategories.size() ;

    }

    public String[] getAllNames() {

        // Positions match the list order, so index i in this array and in getAllCodes refers to
        // the same category.
        String[] tmpResult = new String[ _allCategories.size() ] ;
        for( int i=0; i<getCategoryCount(); i++ ) {

            ObjectCategory tmpCategory = getCategoryAtPosition( i ) ;
            tmpResult[ i ] = tmpCategory.getName() ;

        }

        return tmpResult ;

    }

    public String[] getAllCodes() {

        String[] tmpResult = new String[ _allCategories.size() ] ;
        for( int i=0; i<getCategoryCount(); i++ ) {

            ObjectCategory tmpCategory = getCategoryAtPosition( i ) ;
            tmpResult[ i ] = tmpCategory.getCode() ;

        }

        return tmpResult ;

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Getters & Setters






    //region: Methods
    //----------------------------------------------------------------------------------------------



    public String toString(String indent, int countIndentFirst) {

        String _indent = "" ;
        for( int i=0; i<countIndentFirst; i++ )
            _indent += indent ;

        String _outputText = "" ;


        {

            _outputText += _indent + "All categories :\n" ;
            _outputText += _indent + "----------------\n" ;


            // The header is printed even when the list is empty, and each category is indented one
            // level deeper.
            for( int i=0; i < _allCategories.size(); i++ ) {

                ObjectCategory tmpObject = getCategoryAtPosition( i ) ;
                _outputText += tmpObject.toString( indent , countIndentFirst+1 ) ;

            }

        }


        return _outputText ;

    }

    @Override
    public String toString() {

        return toString("", 0);

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Methods


}
