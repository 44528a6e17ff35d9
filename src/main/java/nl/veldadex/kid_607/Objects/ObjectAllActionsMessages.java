/*
 * Loads, for one location, the discounts that are active today and have no code, and wraps each
 * result row in an ObjectActionMessage. The whole query runs once from the constructor, so the
 * list reflects the database at construction time and is not refreshed. Callers then walk the list
 * by index with getCount and getAtPosition. The list order is the discount priority, lowest first.
 */
package nl.veldadex.kid_607.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

public class ObjectAllActionsMessages {



    //region: Fields
    //----------------------------------------------------------------------------------------------



    private int _locationId ;

    /**
     * Filled only in the constructor and never changed afterwards.
     */
    private ArrayList<ObjectActionMessage> _allActionsMessages ;



    //----------------------------------------------------------------------------------------------
    //endregion: Fields






    //region: Constructor & Initialization
    //----------------------------------------------------------------------------------------------



    public ObjectAllActionsMessages(int locationId) {

        _locationId = locationId ;

        _allActionsMessages = new ArrayList<>() ;

        // Runs the query immediately, so constructing the object does a database read.
        _loadFromDb() ;

    }

    private void _loadFromDb() {

        String  tmpQuery  = "" ;

        {

            tmpQuery += "SELECT DiscountPriceReduction.name AS name,\n" ;
            tmpQuery += "       DiscountPriceReduction.description AS description,\n" ;
            tmpQuery += "       DiscountPriceReduction.isActiveOnDeliveryMethodDelivery AS isActiveOnDeliveryMethodDelivery,\n" ;
            tmpQuery += "       DiscountPriceReduction.isActiveOnDeliveryMethodTakeAway AS isActiveOnDeliveryMethodTakeAway,\n" ;
            tmpQuery += "       DiscountPriceReduction_ActiveOnDays.timeStart AS timeStart,\n" ;
            tmpQuery += "       DiscountPriceReduction_ActiveOnDays.timeEnd AS timeEnd\n" ;
            tmpQuery += "FROM DiscountPriceReduction\n" ;
            tmpQuery += "     JOIN DiscountPriceReduction_ActiveOnDays\n" ;
            tmpQuery += "          ON DiscountPriceReduction.id = DiscountPriceReduction_ActiveOnDays.discountId\n" ;
            // locationId is an int, so the concatenation can only insert digits into the SQL.
            tmpQuery += "WHERE DiscountPriceReduction.locationId = " + _locationId + "\n" ;
            // date('now') is SQLite's current date, in UTC. Both bounds are inclusive, so a
            // discount whose active period ends today is still included.
            tmpQuery += "      AND date('now') >= DiscountPriceReduction.activeFrom\n" ;
            tmpQuery += "      AND date('now') <= DiscountPriceReduction.activeTill\n" ;
            // Only discounts whose code column is empty are selected.
            tmpQuery += "      AND code = ''\n" ;
            // The join yields one row per active-day entry, and grouping collapses them to one row
            // per discount. timeStart and timeEnd are then taken from one of the grouped rows, and
            // SQLite does not define which one.
            tmpQuery += "GROUP BY DiscountPriceReduction.id\n" ;
            tmpQuery += "ORDER BY DiscountPriceReduction.priority ASC" ;

        }

        DBResult tmpResult = DatabaseManager.SELECTSQLiteQuery(tmpQuery) ;
        // The loop is bounded by getCount, so a query that returns nothing leaves the list empty.
        for( int i=0; i<tmpResult.getCount(); i++ ) {

            ObjectActionMessage tmpNewsMessage = new ObjectActionMessage(
                                tmpResult.getResult(i, "name").replace("[EURO]", "\u20ac"),
                                tmpResult.getResult(i, "description").replace("[EURO]", "\u20ac"),

                                tmpResult.getResultBool(i, "isActiveOnDeliveryMethodDelivery"),
                                tmpResult.getResultBool(i, "isActiveOnDeliveryMethodTakeAway"),

                                tmpResult.getResult(i, "timeStart"),
                                tmpResult.getResult(i, "timeEnd")
            );

            _allActionsMessages.add( tmpNewsMessage ) ;

        }

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Constructor & Initialization






    //region: Getters & Setters
    //----------------------------------------------------------------------------------------------



    public int getCount()                               { return _allActionsMessages.size() ; }
    /**
     * pos is not range-checked here, so an index outside 0..getCount()-1 throws from
     * ArrayList.get.
     */
    public ObjectActionMessage getAtPosition(int pos)   { return _allActionsMessages.get( pos ); }



    //----------------------------------------------------------------------------------------------
    //endregion: Getters & Setters






    //region: Methods
    //----------------------------------------------------------------------------------------------



    public String toString(String indent, int countIndentFirst) {

        String _indent = "" ;
        for( int i=0; i<countIndentFirst; i++ )
            _indent += indent ;

        String _outputText = "" ;

        // An empty list prints a single line instead of a header.
        if ( getCount() == 0 ) {

            _outputText += _indent + "No actions messages!\n" ;

        } else {

            {

                _outputText += _indent + "All actions messages:\n";
                _outputText += _indent + "---------------------\n";

                for( int i=0; i<getCount(); i++ ) {

                    ObjectActionMessage tmpNewsMessage = _allActionsMessages.get( i ) ;
                    // Each message is indented one level deeper than this header.
                    _outputText += tmpNewsMessage.toString( indent , countIndentFirst+1 ) ;

                }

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
