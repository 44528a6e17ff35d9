/*
 * Holds one discount message and formats it for display: which delivery methods it applies to and
 * during which hours. An empty start or end time stands for opening or closing time respectively.
 * When a time is given, only its first five characters are shown. The display text comes from
 * TextNewsAndActions, and toString produces an indented plain-text dump for debugging.
 */
package nl.veldadex.kid_607.Objects;

import nl.veldadex.kid_607.Text.TextNewsAndActions;

public class ObjectActionMessage {



    //region: Fields
    //----------------------------------------------------------------------------------------------



    private String  _name ;
    private String  _description ;

    private boolean _forDelivery ;
    private boolean _forTakeAway ;

    /**
     * Must not be null: the time getters call length() on it, and substring when it is non-empty.
     */
    private String  _startTime ;
    private String  _endTime   ;



    //----------------------------------------------------------------------------------------------
    //endregion: Fields






    //region: Constructor & Initialization
    //----------------------------------------------------------------------------------------------



    public ObjectActionMessage(String name, String desc, boolean forDelivery, boolean forTakeAway, String startTime, String endTime) {

        _name        = name ;
        _description = desc ;

        _forDelivery = forDelivery ;
        _forTakeAway = forTakeAway ;

        _startTime   = startTime ;
        _endTime     = endTime ;

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Constructor & Initialization






    //region: Getters & Setters
    //----------------------------------------------------------------------------------------------




    public String  getName()                   { return _name ;        }

    public String  getDescription()            { return _description ; }

    public boolean isForDelivery()             { return _forDelivery ; }
    public boolean isForTakeAway()             { return _forTakeAway ; }

    /**
     * When neither flag is set, this falls through to the take-away-only text.
     */
    public String  getDeliveryMethods()        {

        return isForDelivery() && isForTakeAway() ? TextNewsAndActions.availableOnTakeAwayAndDelivery() :
               isForDelivery()                    ? TextNewsAndActions.availableOnDeliveryOnly()        :
                                                    TextNewsAndActions.availableOnTakeAwayOnly()     ;

    }

    /**
     * A non-empty time must have at least five characters, because it is cut to its first five.
     * For example, "17:30:00" becomes "17:30".
     */
    public String  getStartTime()              { return isOpeningTime() ? "" : _startTime.substring(0,5) ; }
    public String  getEndTime()                { return isClosingTime() ? "" : _endTime.substring(0,5)   ; }

    /**
     * An empty start string means the message applies from opening time. toString prints "OPENING
     * TIME" in that case.
     */
    public boolean isOpeningTime()             { return _startTime.length() == 0 ; }
    public boolean isClosingTime()             { return _endTime.length()   == 0 ; }

    public String  getActiveTime()             {

        // There are four cases. Both times empty gives an empty string. Only the end is set gives
        // "till" text. Only the start is set gives "from" text. Both set gives "from and till",
        // using the shortened five-character times.
        return isOpeningTime() && isClosingTime() ? ""                                             :
               isOpeningTime()                    ? TextNewsAndActions.availableTimeTillOnly(getEndTime())     :
               isClosingTime()                    ? TextNewsAndActions.availableTimeFromOnly(getStartTime())   :
                                                    TextNewsAndActions.availableTimeFromAndTill(getStartTime(), getEndTime()) ;

    }



    //----------------------------------------------------------------------------------------------
    //endregion: Getters & Setters






    //region: Methods
    //----------------------------------------------------------------------------------------------



    public String toString(String indent, int countIndentFirst) {

        // The prefix is indent repeated countIndentFirst times. For example, ("  ", 2) gives four
        // spaces, and 0 gives none.
        String _indent = "" ;

        for( int i=0; i<countIndentFirst; i++ )
            _indent += indent ;

        String _outputText = "" ;

        {

            _outputText += _indent + "News message:\n" ;
            _outputText += _indent + "-------------\n" ;

            _outputText += _indent + " * name: " + _name + "\n" ;
            _outputText += _indent + " * description: " + _description + "\n" ;

            _outputText += _indent + " * for delivery: " + (_forDelivery ? "YES" : "NO") + "\n" ;
            _outputText += _indent + " * for take away: " + (_forTakeAway ? "YES" : "NO") + "\n" ;

            _outputText += _indent + " * start time: " + (isOpeningTime() ? "OPENING TIME" : getStartTime()) + "\n" ;
            _outputText += _indent + " * end time: " + (isClosingTime() ? "CLOSING TIME" : getEndTime()) + "\n" ;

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
