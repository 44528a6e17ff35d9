/*
 * Keeps the public integer constants of each subclass as a lookup table of constant name to value,
 * built once by reflection and shared through static caches keyed by the runtime class name. Every
 * public accessor first calls the loader, which fills the caches for that subclass on first use;
 * after that, reads come from the caches. Public fields with negative values are left out, so the
 * inherited ERROR constant never appears as an allowed value. If loading fails, nothing is cached,
 * and the accessors return ERROR, empty collections or empty strings instead.
 */
package nl.veldadex.kid_607.Managers._Base.Enum;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

abstract public class _BaseEnum_ContentTypeStructure {



    static public final int                     ERROR                   = -1;


    /**
     * Maps are keyed by the canonical class name, so each subclass gets its own entry. The inner
     * map is a TreeMap, so iteration follows constant names alphabetically, not numeric order.
     */
    static private      Map<String, Map<String, Integer>> _allEnumsCache    = new TreeMap<String, Map<String, Integer>>();
    static private      Map<String, Integer>              _allEnumsMinCache = new TreeMap<String, Integer>();
    static private      Map<String, Integer>              _allEnumsMaxCache = new TreeMap<String, Integer>();






    //region: Getters & Setters specific
    //----------------------------------------------------------------------------------------------



    private String _getClassName() {
        // Uses the runtime class, not this base class, so each subclass resolves to its own cache
        // key.
        return this.getClass().getCanonicalName();
    }



    //----------------------------------------------------------------------------------------------
    //endregion: Getters & Setters specific






    //region: Getters & Setters common
    //----------------------------------------------------------------------------------------------



    public int getMaxValue() {

        // The cached Integer is unboxed here. A subclass with no non-negative constants reports
        // -1, the same value as ERROR.
        return _loadAllEnumsDictionary() ? _allEnumsMaxCache.get( _getClassName() ) : ERROR ;

    }

    public int getMinValue() {

        return _loadAllEnumsDictionary() ? _allEnumsMinCache.get( _getClassName() ) : ERROR ;

    }

    public Map<String,Integer> getDictionary() {

        // On success this returns the shared cached map itself, so changes made by the caller are
        // seen by every instance of the same subclass.
        return _loadAllEnumsDictionary() ? _allEnumsCache.get(_getClassName()) : new TreeMap<String,Integer>() ;

    }

    public Map<Integer,String> getReverseDictionary() {

        if ( _loadAllEnumsDictionary() ) {

            Map<Integer,String> tmpDict = new TreeMap<Integer, String>() ;
            // If two names share a value, the name later in alphabetical order overwrites the
            // earlier one. For example, A=1 and B=1 give {1:"B"}.
            for( Map.Entry<String,Integer> entry : _allEnumsCache.get( _getClassName() ).entrySet() )
                tmpDict.put( entry.getValue(),entry.getKey() ) ;

            return tmpDict ;

        } else {
            return new TreeMap<Integer, String>() ;
        }

    }

    public boolean isAllowedValue(int value) {
        return _loadAllEnumsDictionary() ? _allEnumsCache.get( _getClassName() ).containsValue( value ) : false ;
    }

    public List<Integer> getValues() {

        if ( _loadAllEnumsDictionary() ) {

            List<Integer> tmpArray = new ArrayList<Integer>() ;
            // Values come out in key-name order, not sorted by value, and duplicates are kept.
            for( Map.Entry<String,Integer> entry : _allEnumsCache.get( _getClassName() ).entrySet() )
                tmpArray.add( entry.getValue() ) ;

            return tmpArray ;

        } else {
            return new ArrayList<Integer>();
        }

    }

    public List<String> getKeys() {

        if ( _loadAllEnumsDictionary() ) {

            List<String> tmpArray = new ArrayList<String>() ;
            for( Map.Entry<String,Integer> entry : _allEnumsCache.get( _getClassName() ).entrySet() )
                tmpArray.add( entry.getKey() ) ;

            return tmpArray ;

        } else {
            return new ArrayList<String>();
        }

    }

    public String getKeyForValue(int value) {

        if ( _loadAllEnumsDictionary() ) {

            // Scans in alphabetical key order and returns the first matching name. A value that is
            // not defined yields an empty string, the same as a load failure.
            for( Map.Entry<String,Integer> entry : _allEnumsCache.get( _getClassName() ).entrySet() ) {

                if ( value == entry.getValue() )
                    return entry.getKey();

            }

            return "";

        } else {
            return "";
        }

    }

    private boolean _loadAllEnumsDictionary() {

        // The caches are filled only once per class name. A failed load caches nothing, so the
        // next call tries reflection again.
        if ( ! _allEnumsCache.containsKey( _getClassName() ) ) {

            try {

                Map<String,Integer> tmpAllEnums = new TreeMap<String, Integer>() ;

                // -1 marks "not set yet", which works because only values of 0 or more reach the
                // comparisons below.
                int tmpMinValue = -1 ;
                int tmpMaxValue = -1 ;

                Class<?> tmpClass = Class.forName( _getClassName() ) ;

                // getFields returns only public fields, including inherited ones such as ERROR.
                // The get(null) call below reads each one as a static field.
                for( Field tmpField : tmpClass.getFields() ) {


                    tmpField.setAccessible( true );

                    // Negative values (such as ERROR) are not part of the enum
                    int tmpValue = (Integer) tmpField.get( null );
                    if (tmpValue >= 0) {

                        String tmpKey = tmpField.getName() ;
                        tmpAllEnums.put( tmpKey , tmpValue );

                        if (tmpMinValue == -1 || tmpMinValue > tmpValue) tmpMinValue = tmpValue;
                        if (tmpMaxValue == -1 || tmpMaxValue < tmpValue) tmpMaxValue = tmpValue;

                    }

                }

                // All three caches are written only after every field has been read. An exception
                // partway through therefore leaves no partial entry for this class.
                _allEnumsCache.put( _getClassName() , tmpAllEnums ) ;
                _allEnumsMinCache.put( _getClassName() , tmpMinValue ) ;
                _allEnumsMaxCache.put( _getClassName() , tmpMaxValue ) ;

            } catch (Throwable exc) {
            }

        }

        return _allEnumsCache.containsKey( _getClassName() ) ;

    }


    //----------------------------------------------------------------------------------------------
    //endregion: Getters & Setters common


}
