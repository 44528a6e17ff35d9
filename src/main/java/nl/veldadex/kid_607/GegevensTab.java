/*
 * Shows the customer's contact and address form in a fragment and saves what is entered.
 * onCreateView inflates the layout, runs the field set-up methods in a fixed order, and then
 * loadPrefs fills the fields from the stored ObjectUserSettings. The is_Turkey flag chooses the
 * form's shape: either zip code and place fields, or a last name, an address type picker, three
 * linked delivery-area pickers and two opt-in boxes. Checks on ObjectExceptionCustomers recolour,
 * hide or prefill views for particular customers. The save button runs the pincode,
 * mandatory-field, email and zip-code checks in turn, stops at the first failure, and otherwise
 * writes an ObjectUserSettings record and navigates back.
 */
package nl.veldadex.kid_607;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import nl.veldadex.kid_607.Controllers.SummaryController;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Objects.ObjectUserSettings;
import nl.veldadex.kid_607.Objects.ObjectZipCode;
import nl.veldadex.kid_607.Text.TextGeneral;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.Text.TextUserDetails;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;
import nl.veldadex.kid_607.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_607.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_607.UIInterface.ListAdapterPickerView;
import nl.veldadex.kid_607.UIInterface.ResourceImageControl;
import nl.veldadex.kid_607.UIInterface.VirtualKeyboardControl;

/**
 * Field references are filled by the _init methods during onCreateView. Fields for the layout the
 * is_Turkey flag does not select are never looked up and stay null, so later code must branch on
 * the same flag before it touches them.
 */
public class GegevensTab extends SherlockFragment {
    /**
     * When the company-name trigger in ifAppsmenTest fires, an extra-info value typed as one of
     * the _INPUT constants is replaced by the matching _VERIFY constant. For example, "TEST"
     * becomes "TEST_ONLY".
     */
    public static final String HISTORY_INPUT = "HISTORY";
    public static final String HISTORY_VERIFY = "HISTORY_ONLY";
    public static final String TEST_INPUT = "TEST";
    public static final String TEST_VERIFY = "TEST_ONLY";

    // Control objects:
    private static InputMethodManager _imm;
    /**
     * The root view inflated in onCreateView. Every findViewById in this fragment, including those
     * in click handlers and in ClickChangeColor, searches under it.
     */
    private View _fragmentView;

    private EditText _editTextPincode;
    private EditText _editTextName;
    private EditText _editTextLastName;
    private EditText _editTextCompanyName;
    private EditText _editTextStreetName;
    private EditText _editTextStreetNumber;
    private EditText _editTextStreetExtraInfo;
    private EditText _editTextZipCode;
    private EditText _editTextPlace;
    private EditText _editTextAddressDescrition;

    private EditText _editTextTelephone;
    private EditText _editTextEmail;


    public GegevensTab() {
    }

    /**
     * Runs the set-up methods in an order that matters. _initOnlyTakeAwayFields and loadPrefs
     * write into fields that the earlier _init calls look up, so they must come after them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records this fragment as the current tab, using the third entry of VeldaDex.TAB_NAMES,
        // and sets the slide animation for the transition.
        VeldaDex.setCurrentTabName( VeldaDex.TAB_NAMES[2] );
        VeldaDex.setAnimation( android.R.anim.slide_in_left, android.R.anim.slide_out_right );

        _fragmentView = inflater.inflate( R.layout.gegevens_tab, container, false );

        _initMain();
        _initHeaderTitle();
        _initInputPincode();
        _initInputName();
        _initInputCompanyName();
        _initInputStreetName();
        _initInputStreetNumber();
        _initInputStreetExtraInfo();

        // The zip code and place fields are only looked up outside the is_Turkey case. In that
        // case _show3Areas hides their container and the area pickers take their place.
        if ( !ObjectExceptionCustomers.is_Turkey() ) {
            _initInputZipCode();
            _initInputPlace();
        }

        // Turkey-specific set-up. _show3Areas runs before the pickers are configured, and the two
        // opt-in rows only become visible here.
        if ( ObjectExceptionCustomers.is_Turkey() ) {
            _initInputLastName();

            _show3Areas();

            _initInputAddressType();
            _initInputAddressDescription();
            _initInputArea1();
            _initInputArea2();
            _initInputArea3();

            _initInputOptInSMS();
            _initInputOptInNewsletter();
        }

        _initInputTelephone();
        _initInputEmail();
        // Must run after the street, zip and place fields are looked up, because it writes
        // placeholder text into them for one customer.
        _initOnlyTakeAwayFields();

        _initButtonSave();
        _initFooterText();
        _initBottomBar();

        // Runs last so that every field it writes to exists. Stored values therefore overwrite any
        // placeholders set by _initOnlyTakeAwayFields.
        loadPrefs();

        _imm = ( InputMethodManager ) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );

        return _fragmentView;
    }

    /**
     * Picks an optional background for the scrolling content. A colour value set by any customer
     * check wins over a colour resource. If neither is set, the layout's own background stays.
     */
    private void _initMain() {
        Integer colorValue = null;
        Integer colorResource = null;

        if ( ObjectExceptionCustomers.is_Nl69_SushiKings() ) {
            colorResource = R.color.Nl69_SushiKingsBlue;
        } else if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
                ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
                ObjectExceptionCustomers.is_Nl183_Jolide() ) {
            colorValue = Color.BLACK;
        }

        // This check is a separate if, not part of the chain above, so it can replace a colorValue
        // set there.
        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            colorValue = ObjectExceptionCustomers.mainColor( 0 );
        }

        if ( colorValue != null || colorResource != null ) {
            ScrollView sv = ( ScrollView ) _fragmentView.findViewById( R.id.UserDetails_Content );

            if ( colorValue != null ) {
                sv.setBackgroundColor( colorValue );
            } else if ( colorResource != null ) {
                sv.setBackgroundResource( colorResource );
            }
        }
    }

    /**
     * Sets the localised header title. A few customer checks then override its text colour, and
     * some its background, in a first-match-wins chain.
     */
    private void _initHeaderTitle() {
        TextView tv = ( TextView ) _fragmentView.findViewById( R.id.UserDetails_HeaderTitle );
        tv.setText( TextUserDetails.headerTitle() );

        if ( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) {
            tv.setTextColor( ObjectExceptionCustomers.mainColor() );
            tv.setBackgroundColor( Color.WHITE );
        } else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) {
            tv.setTextColor( Color.parseColor( "#ffcc33" ) );
        } else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            tv.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
            tv.setBackgroundColor( ObjectExceptionCustomers.mainColor( 1 ) );
        }
    }

    /**
     * The pincode field starts empty on each view creation. It becomes visible only when the CMS
     * settings hold a "PinUsed" record for this class name and that record's boolean is true;
     * otherwise it keeps the visibility the layout gives it. The save handler uses this visibility
     * to decide whether to run the pincode check.
     */
    private void _initInputPincode() {
        _editTextPincode = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_Pincode );
        _editTextPincode.setHint( TextUserDetails.inputHintPincode() );
        _editTextPincode.setText( "" );

        // existRecord is checked first so that getValue1Booelan is only read for a record that
        // exists. The key is this class's simple name, "GegevensTab".
        if ( ObjectSettingsCms.existRecord( getClass().getSimpleName(), "PinUsed" ) ) {
            if ( ObjectSettingsCms.getValue1Booelan( getClass().getSimpleName(), "PinUsed" ) ) {
                _editTextPincode.setVisibility( View.VISIBLE );
            }
        }

    }

    /**
     * The name field is mandatory on save; one customer check recolours its text.
     */
    private void _initInputName() {
        _editTextName = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputName );
        _editTextName.setHint( TextUserDetails.inputHintName() );

        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            _editTextName.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
        }
    }

    /**
     * Called only in the is_Turkey case. The view is made visible here, which suggests the layout
     * hides it by default.
     */
    private void _initInputLastName() {
        _editTextLastName = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputLastName );
        _editTextLastName.setHint( TextUserDetails.inputHintLastName() );
        _editTextLastName.setVisibility( View.VISIBLE );
    }

    private void _initInputCompanyName() {
        _editTextCompanyName = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputCompanyName );
        _editTextCompanyName.setHint( TextUserDetails.inputHintCompanyName() );

        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            _editTextCompanyName.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
        }
    }

    /**
     * The hint starts as the mandatory variant and is swapped for the plain one when the order is
     * take-away, because address fields are only required for delivery. For one customer the field
     * is hidden instead, and loadPrefs later fills it with a fixed value so the mandatory check
     * still passes.
     */
    private void _initInputStreetName() {
        _editTextStreetName = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputStreetName );
        _editTextStreetName.setHint( TextUserDetails.inputHintMandatoryStreetName() );

        if ( ObjectExceptionCustomers.is_Nl896_BrasserieDePekelinge() ) {
            _editTextStreetName.setVisibility( View.GONE );
        } else {
            if ( SummaryController._deliveryMethodIsTakeAway ) {
                _editTextStreetName.setHint( TextUserDetails.inputHintStreetName() );
            }

            if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
                _editTextStreetName.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
            }
        }
    }

    /**
     * Same hint rule as the street name. For the customer whose street field is hidden, this field
     * stays visible but accepts plain text instead of the layout's input type.
     */
    private void _initInputStreetNumber() {
        _editTextStreetNumber = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputStreetNumber );
        _editTextStreetNumber.setHint( TextUserDetails.inputHintMandatoryStreetNumber() );

        if ( ObjectExceptionCustomers.is_Nl896_BrasserieDePekelinge() ) {
            _editTextStreetNumber.setInputType( InputType.TYPE_CLASS_TEXT );
        } else {
            if ( SummaryController._deliveryMethodIsTakeAway ) {
                _editTextStreetNumber.setHint( TextUserDetails.inputHintStreetNumber() );
            }

            if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
                _editTextStreetNumber.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
            }
        }
    }

    /**
     * The extra-info field is hidden for Spain. ifAppsmenTest also reads its text as a trigger,
     * even while it is hidden.
     */
    private void _initInputStreetExtraInfo() {
        _editTextStreetExtraInfo = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputStreetExtraInfo );
        _editTextStreetExtraInfo.setHint( TextUserDetails.inputHintStreetExtraInfo() );

        if ( ObjectExceptionCustomers.is_Spain() ) {
            _editTextStreetExtraInfo.setVisibility( View.GONE );
        } else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            _editTextStreetExtraInfo.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
        }
    }

    /**
     * Only called outside the is_Turkey case. It follows the same hide-or-rehint pattern as the
     * street name.
     */
    private void _initInputZipCode() {
        _editTextZipCode = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputZipCode );
        _editTextZipCode.setHint( TextUserDetails.inputHintMandatoryZipCode() );

        if ( ObjectExceptionCustomers.is_Nl896_BrasserieDePekelinge() ) {
            _editTextZipCode.setVisibility( View.GONE );
        } else {
            if ( SummaryController._deliveryMethodIsTakeAway ) {
                _editTextZipCode.setHint( TextUserDetails.inputHintZipCode() );
            }

            if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
                _editTextZipCode.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
            }
        }
    }

    /**
     * Only called outside the is_Turkey case. It mirrors _initInputZipCode.
     */
    private void _initInputPlace() {
        _editTextPlace = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputPlace );
        _editTextPlace.setHint( TextUserDetails.inputHintMandatoryPlace() );

        if ( ObjectExceptionCustomers.is_Nl896_BrasserieDePekelinge() ) {
            _editTextPlace.setVisibility( View.GONE );
        } else {
            if ( SummaryController._deliveryMethodIsTakeAway ) {
                _editTextPlace.setHint( TextUserDetails.inputHintPlace() );
            }

            if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
                _editTextPlace.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
            }
        }
    }

    /**
     * Swaps the zip code and place block for the block holding the three area pickers.
     */
    private void _show3Areas() {
        LinearLayout layoutZipCodeArea = ( LinearLayout ) _fragmentView.findViewById( R.id.UserDetail_ZipCodeArea );
        layoutZipCodeArea.setVisibility( View.GONE );

        LinearLayout layout3Areas = ( LinearLayout ) _fragmentView.findViewById( R.id.UserDetail_3SelectAreas );
        layout3Areas.setVisibility( View.VISIBLE );
    }

    public static boolean refreshHomeTabAddress = false;
    /**
     * Holds the stored key of the chosen address type, not its display name. It is static, so
     * every instance of this fragment shares it and it survives recreation of the view. The OK
     * button of the address-type dialog sets it, an empty type list resets it to "", and loadPrefs
     * sets it from the stored settings.
     */
    private static String _addressTypeValue = "";

    /**
     * Turns _addressTypeValue back into its display name by matching value_2 in the Settings_CMS
     * rows of type 'addressType'.
     */
    public String getAddressTypeName() {
        final String emptyNameResult = "";

        String query = "SELECT value_1\n" +
                "FROM Settings_CMS\n" +
                "WHERE type_1 = 'addressType'\n" +
                "      AND value_2 = '" + _addressTypeValue + "'";
        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery( query );
        // A name is returned only when exactly one row matches. Zero matches, or more than one,
        // give the empty string.
        if ( dbResult.getCount() == 1 ) {
            return dbResult.getResult( 0, 0 );
        }

        return emptyNameResult;
    }

    /**
     * These two lists run in parallel: the name at index i belongs to the value at index i.
     * _getAddressTypes rebuilds both lists on each call.
     */
    private ArrayList< String > _addressTypeNames;
    private ArrayList< String > _addressTypeValues;
    private TextView _editTextAddressType;


    /**
     * A TextView that opens a picker dialog instead of taking typed input. The hint is the
     * mandatory variant unless the order is take-away.
     */
    private void _initInputAddressType() {
        _editTextAddressType = ( TextView ) _fragmentView.findViewById( R.id.UserDetails_InputAddressType );
        _editTextAddressType.setHint( SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintAddressType() : TextUserDetails.inputHintMandatoryAddressType() );

        _editTextAddressType.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // custom dialog
                final Dialog dialog = new Dialog( getActivity() );
                dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                dialog.setContentView( R.layout.custom_alert_dialog_listview );

                TextView title = ( TextView ) dialog.findViewById( R.id.custom_alert_dialog_title );
                title.setText( TextUserDetails.dialogTitle_AddressType() );

                ListView listView = ( ListView ) dialog.findViewById( R.id.custom_alert_dialog_content );
                // The list shown in the dialog is the same object as _addressTypeNames. The OK
                // handler then maps the chosen position into _addressTypeValues.
                final ArrayList< String > contentList = _getAddressTypes();

                // With no address types configured, no dialog is shown and the stored key is
                // cleared, while the text on display stays as it was.
                if ( contentList.size() > 0 ) {
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView( getActivity(), contentList, 1, 1 );
                    listView.setAdapter( arrayAdapter );

                    Button dialogButtonCancel = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_left );
                    dialogButtonCancel.setText( TextGeneral.buttonNameCancel() );
                    dialogButtonCancel.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            dialog.dismiss();
                        }
                    } );

                    Button dialogButtonYes = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_right );
                    dialogButtonYes.setText( TextGeneral.buttonNameOk() );
                    dialogButtonYes.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view ) {
                            // Only the first selected position is used. Tapping OK with nothing
                            // selected simply closes the dialog.
                            if ( arrayAdapter.getSelectedPositions().size() > 0 ) {
                                int selectedPosition = arrayAdapter.getSelectedPositions().get( 0 );
                                // The bounds check guards against a position outside the parallel
                                // lists. Both lists are filled from the same rows, so a valid
                                // index is valid in both.
                                if ( selectedPosition >= 0 && selectedPosition < _addressTypeValues.size() ) {
                                    _addressTypeValue = _addressTypeValues.get( selectedPosition );
                                    _editTextAddressType.setText( _addressTypeNames.get( selectedPosition ) );
                                }
                            }

                            dialog.dismiss();
                        }
                    } );

                    dialog.show();
                }
                else
                {
                    _addressTypeValue = "";
                }
            }
        } );
    }

    /**
     * Reads every address type as a (value_1, value_2) pair, ordered by type_2. value_1 is the
     * display name and value_2 is the key that is saved.
     */
    private ArrayList< String > _getAddressTypes() {
        String query = "SELECT value_1,\n" +
                "       value_2\n" +
                "FROM Settings_CMS\n" +
                "WHERE type_1 = 'addressType'\n" +
                "ORDER BY type_2 ASC";

        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery( query );
        _addressTypeNames = new ArrayList<>();
        _addressTypeValues = new ArrayList<>();

        for ( int i = 0; i < dbResult.getCount(); i++ ) {
            _addressTypeNames.add( dbResult.getResult( i, "value_1" ) );
            _addressTypeValues.add( dbResult.getResult( i, "value_2" ) );
        }

        return _addressTypeNames;
    }


    private void _initInputAddressDescription() {
        _editTextAddressDescrition = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputAddressDescription );
        _editTextAddressDescrition.setHint( TextUserDetails.inputHintAddressDescription() );
    }


    /**
     * Reads the current text of an area picker. Both the "selection changed" tests and the filters
     * for the next area level use it.
     */
    private String _getAreaName( TextView textView ) {
        return textView.getText().toString();
    }


    private ArrayList< String > _area1Names;
    private TextView _editTextArea1;

    /**
     * Returns the distinct top-level area names; GROUP BY collapses repeated area1 rows into one.
     * The result also replaces _area1Names, which the OK handler indexes into.
     */
    private ArrayList< String > _getArea1Names() {
        String query = "SELECT area1\n" +
                "FROM DeliveryAreas\n" +
                "GROUP BY area1\n" +
                "ORDER BY position ASC";
        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery( query );
        _area1Names = new ArrayList<>();
        for ( int i = 0; i < dbResult.getCount(); i++ ) {
            _area1Names.add( dbResult.getResult( i, 0 ) );
        }
        return _area1Names;
    }


    /**
     * After area1 changes, this refreshes the lower levels. If exactly one area2 exists for the
     * new area1, it is filled in automatically; otherwise area2 is cleared. For example, an area1
     * with just one area2 "Y" fills in "Y". area3 is then handled the same way, using the new
     * area2 text as its filter.
     */
    private void _preselectArea2() {
        ArrayList< String > area2Names = _getArea2Names();

        if ( area2Names.size() == 1 ) {
            _editTextArea2.setText( area2Names.get( 0 ) );
        } else {
            _editTextArea2.setText( "" );
        }

        // Must run after area2 is set, because _getArea3Names filters on the area2 text shown at
        // that moment.
        _preselectArea3();
    }

    /**
     * Fills area3 when the current area1 and area2 text allows only one area3, and clears it
     * otherwise.
     */
    private void _preselectArea3() {
        ArrayList< String > area3Names = _getArea3Names();

        if ( area3Names.size() == 1 ) {
            _editTextArea3.setText( area3Names.get( 0 ) );
        } else {
            _editTextArea3.setText( "" );
        }
    }

    /**
     * The first picker in the cascade. Choosing a different area1 resets area2 and area3 through
     * _preselectArea2.
     */
    private void _initInputArea1() {
        _editTextArea1 = ( TextView ) _fragmentView.findViewById( R.id.UserDetails_InputArea1 );
        _editTextArea1.setHint( SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintArea1() : TextUserDetails.inputHintArea1Mandatory() );
        _editTextArea1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // custom dialog
                final Dialog dialog = new Dialog( getActivity() );
                dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                dialog.setContentView( R.layout.custom_alert_dialog_listview );

                TextView title = ( TextView ) dialog.findViewById( R.id.custom_alert_dialog_title );
                title.setText( TextUserDetails.dialogTitle_Area1() );

                ListView listView = ( ListView ) dialog.findViewById( R.id.custom_alert_dialog_content );
                final ArrayList< String > contentList = _getArea1Names();

                if ( contentList.size() > 0 ) {
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView( getActivity(), contentList, 1, 1 );
                    listView.setAdapter( arrayAdapter );

                    Button dialogButtonCancel = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_left );
                    dialogButtonCancel.setText( TextGeneral.buttonNameCancel() );
                    dialogButtonCancel.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            dialog.dismiss();
                        }
                    } );

                    Button dialogButtonYes = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_right );
                    dialogButtonYes.setText( TextGeneral.buttonNameOk() );
                    dialogButtonYes.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view ) {
                            if ( arrayAdapter.getSelectedPositions().size() > 0 ) {
                                int selectedPosition = arrayAdapter.getSelectedPositions().get( 0 );

                                if ( selectedPosition >= 0 && selectedPosition < _area1Names.size() ) {
                                    String area1Name = _area1Names.get( selectedPosition );
                                    // Choosing the value already shown does nothing, so a valid
                                    // area2 and area3 are not cleared by re-picking the same
                                    // area1.
                                    if ( area1Name.compareTo( _getAreaName( _editTextArea1 ) ) != 0 ) {
                                        _editTextArea1.setText( area1Name );

                                        _preselectArea2();
                                    }
                                }
                            }

                            dialog.dismiss();
                        }
                    } );

                    dialog.show();
                } else {
                    // An empty area1 list clears all three pickers, so that no leftover
                    // lower-level choice stays without a parent.
                    _editTextArea1.setText( "" );
                    _editTextArea2.setText( "" );
                    _editTextArea3.setText( "" );
                }
            }
        } );
    }


    private ArrayList< String > _area2Names;
    private TextView _editTextArea2;

    /**
     * Returns the distinct area2 names under the area1 text currently shown, in position order. If
     * area1 is empty, the filter compares against "", which typically matches no rows.
     */
    private ArrayList< String > _getArea2Names() {
        // SQLite escapes a double quote inside a quoted value by doubling it
        String area1Name = _getAreaName( _editTextArea1 ).replace( "\"", "\"\"" );
        String query = "SELECT area2\n" +
                "FROM DeliveryAreas\n" +
                "WHERE area1 = \"" + area1Name + "\"\n" +
                "GROUP BY area2\n" +
                "ORDER BY position ASC";

        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery( query );
        _area2Names = new ArrayList<>();

        for ( int i = 0; i < dbResult.getCount(); i++ ) {
            _area2Names.add( dbResult.getResult( i, 0 ) );
        }

        return _area2Names;
    }


    /**
     * The second picker. Its list depends on the current area1 text, and a changed choice re-runs
     * _preselectArea3.
     */
    private void _initInputArea2() {
        _editTextArea2 = ( TextView ) _fragmentView.findViewById( R.id.UserDetails_InputArea2 );
        _editTextArea2.setHint( SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintArea2() : TextUserDetails.inputHintArea2Mandatory() );
        _editTextArea2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // custom dialog
                final Dialog dialog = new Dialog( getActivity() );
                dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                dialog.setContentView( R.layout.custom_alert_dialog_listview );

                TextView title = ( TextView ) dialog.findViewById( R.id.custom_alert_dialog_title );
                title.setText( TextUserDetails.dialogTitle_Area2() );

                ListView listView = ( ListView ) dialog.findViewById( R.id.custom_alert_dialog_content );
                final ArrayList< String > contentList = _getArea2Names();

                if ( contentList.size() > 0 ) {
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView( getActivity(), contentList, 1, 1 );
                    listView.setAdapter( arrayAdapter );

                    Button dialogButtonCancel = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_left );
                    dialogButtonCancel.setText( TextGeneral.buttonNameCancel() );
                    dialogButtonCancel.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            dialog.dismiss();
                        }
                    } );

                    Button dialogButtonYes = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_right );
                    dialogButtonYes.setText( TextGeneral.buttonNameOk() );
                    dialogButtonYes.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view ) {
                            if ( arrayAdapter.getSelectedPositions().size() > 0 ) {
                                int selectedPosition = arrayAdapter.getSelectedPositions().get( 0 );

                                if ( selectedPosition >= 0 && selectedPosition < _area2Names.size() ) {
                                    String area2Name = _area2Names.get( selectedPosition );
                                    // As with area1, re-picking the current value leaves area3
                                    // untouched.
                                    if ( area2Name.compareTo( _getAreaName( _editTextArea2 ) ) != 0 ) {
                                        _editTextArea2.setText( area2Name );

                                        _preselectArea3();
                                    }
                                }
                            }

                            dialog.dismiss();
                        }
                    } );

                    dialog.show();
                } else {
                    // An empty area2 list clears all three levels, including area1.
                    _editTextArea1.setText( "" );
                    _editTextArea2.setText( "" );
                    _editTextArea3.setText( "" );
                }
            }
        } );
    }


    private ArrayList< String > _area3Names;
    private TextView _editTextArea3;

    /**
     * Returns the area3 names that match both the area1 and area2 text shown. Unlike the upper
     * levels, there is no GROUP BY here, so duplicate area3 rows are all listed.
     */
    private ArrayList< String > _getArea3Names() {
        String area1Name = _getAreaName( _editTextArea1 ).replace( "\"", "\"\"" );
        String area2Name = _getAreaName( _editTextArea2 ).replace( "\"", "\"\"" );
        String query = "SELECT area3\n" +
                "FROM DeliveryAreas\n" +
                "WHERE area1 = \"" + area1Name + "\"\n" +
                "      AND area2 = \"" + area2Name + "\"\n" +
                "ORDER BY position ASC";

        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery( query );
        _area3Names = new ArrayList<>();
        for ( int i = 0; i < dbResult.getCount(); i++ ) {
            _area3Names.add( dbResult.getResult( i, 0 ) );
        }
        return _area3Names;
    }


    /**
     * The last picker level. A choice here changes nothing else, but an empty list still clears
     * all three levels.
     */
    private void _initInputArea3() {
        _editTextArea3 = ( TextView ) _fragmentView.findViewById( R.id.UserDetails_InputArea3 );
        _editTextArea3.setHint( SummaryController._deliveryMethodIsTakeAway ? TextUserDetails.inputHintArea3() : TextUserDetails.inputHintArea3Mandatory() );
        _editTextArea3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // custom dialog
                final Dialog dialog = new Dialog( getActivity() );
                dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                dialog.setContentView( R.layout.custom_alert_dialog_listview );

                TextView title = ( TextView ) dialog.findViewById( R.id.custom_alert_dialog_title );
                title.setText( TextUserDetails.dialogTitle_Area3() );

                ListView listView = ( ListView ) dialog.findViewById( R.id.custom_alert_dialog_content );
                final ArrayList< String > contentList = _getArea3Names();

                if ( contentList.size() > 0 ) {
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView( getActivity(), contentList, 1, 1 );
                    listView.setAdapter( arrayAdapter );

                    Button dialogButtonCancel = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_left );
                    dialogButtonCancel.setText( TextGeneral.buttonNameCancel() );
                    dialogButtonCancel.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            dialog.dismiss();
                        }
                    } );

                    Button dialogButtonYes = ( Button ) dialog.findViewById( R.id.custom_alert_dialog_button_right );
                    dialogButtonYes.setText( TextGeneral.buttonNameOk() );
                    dialogButtonYes.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view ) {
                            if ( arrayAdapter.getSelectedPositions().size() > 0 ) {
                                int selectedPosition = arrayAdapter.getSelectedPositions().get( 0 );

                                if ( selectedPosition >= 0 && selectedPosition < _area3Names.size() ) {
                                    String area3Name = _area3Names.get( selectedPosition );
                                    _editTextArea3.setText( area3Name );
                                }
                            }

                            dialog.dismiss();
                        }
                    } );

                    dialog.show();
                } else {
                    _editTextArea1.setText( "" );
                    _editTextArea2.setText( "" );
                    _editTextArea3.setText( "" );
                }
            }
        } );
    }


    /**
     * Telephone is mandatory on save. loadPrefs may hide it and fill it with "0".
     */
    private void _initInputTelephone() {
        _editTextTelephone = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputTelephone );
        _editTextTelephone.setHint( TextUserDetails.inputHintTelephone() );

        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            _editTextTelephone.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
        }
    }

    private void _initInputEmail() {
        _editTextEmail = ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputEmail );
        _editTextEmail.setHint( TextUserDetails.inputHintEmail() );

        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            _editTextEmail.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
        }
    }

    /**
     * Starts as true, but loadPrefs overwrites it on every view creation, either from the stored
     * settings or with false. It is only written to the database when the form is saved.
     */
    private boolean _optInSMS = true;

    /**
     * Shows the SMS opt-in row, which only appears in the Turkey layout. Each tap flips the flag
     * and redraws the checkbox image to match.
     */
    private void _initInputOptInSMS() {
        LinearLayout optInSMSlayout = ( LinearLayout ) _fragmentView.findViewById( R.id.UserDetails_OptInSMS );
        optInSMSlayout.setVisibility( View.VISIBLE );

        TextView textView = ( TextView ) _fragmentView.findViewById( R.id.OptInSMS_Title );
        textView.setText( TextUserDetails.inputTitleOptInSMS() );

        ImageView checkbox = ( ImageView ) _fragmentView.findViewById( R.id.OptInSMS );
        checkbox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                _optInSMS = !_optInSMS;
                _showCheckboxOptIn( R.id.OptInSMS, _optInSMS );
            }
        } );
    }

    /**
     * Package-private, unlike the SMS flag. It follows the same load rules as _optInSMS.
     */
    boolean _optInNewsletter = true;

    private void _initInputOptInNewsletter() {
        LinearLayout optInNewsletterlayout = ( LinearLayout ) _fragmentView.findViewById( R.id.UserDetails_OptInNewsletter );
        optInNewsletterlayout.setVisibility( View.VISIBLE );

        TextView textView = ( TextView ) _fragmentView.findViewById( R.id.OptInNewsletter_Title );
        textView.setText( TextUserDetails.inputTitleOptInNewsletter() );

        ImageView checkbox = ( ImageView ) _fragmentView.findViewById( R.id.OptInNewsletter );
        checkbox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                _optInNewsletter = !_optInNewsletter;

                // Unlike the SMS flag, each newsletter toggle is stored at once through
                // DatabaseManager, before any save.
                DatabaseManager.setSummaryViewNewsletter( _optInNewsletter ) ;

                _showCheckboxOptIn( R.id.OptInNewsletter, _optInNewsletter );
            }
        } );
    }

    /**
     * Draws an opt-in ImageView as checked or unchecked. The flag fields are the source of truth,
     * and this only keeps the image in step with them.
     */
    private void _showCheckboxOptIn( int id, boolean optIn ) {
        ImageView checkbox = ( ImageView ) _fragmentView.findViewById( id );
        if ( optIn == true ) {
            checkbox.setImageResource( R.drawable.opt_in_checkbox_checked );
        } else {
            checkbox.setImageResource( R.drawable.opt_in_checkbox_unchecked );
        }
    }

    /**
     * For one customer, the address fields are hidden and filled with placeholders: a single
     * space, which is one character long and so not empty, and a fixed zip code. This lets the
     * mandatory checks in the save handler pass. It relies on the zip and place fields having been
     * looked up, which happens only outside the is_Turkey branch.
     */
    private void _initOnlyTakeAwayFields() {
        if ( ObjectExceptionCustomers.is_Nl212_VIP_Carwash() ) {
            final String space = " ";
            final String fakeZipCode = "9999ZZ";


            _editTextStreetName.setText( space );
            _editTextStreetName.setVisibility( View.GONE );

            _editTextStreetNumber.setText( space );
            _editTextStreetNumber.setVisibility( View.GONE );

            _editTextStreetExtraInfo.setVisibility( View.GONE );

            _editTextZipCode.setText( fakeZipCode );
            _editTextZipCode.setVisibility( View.GONE );
            _editTextPlace.setText( space );
            _editTextPlace.setVisibility( View.GONE );
        }
    }

    /**
     * Wires the save button. Its click handler validates the form step by step and returns early
     * at the first failure, so only one problem is reported per tap.
     */
    private void _initButtonSave() {
        Button bSave = ( Button ) _fragmentView.findViewById( R.id.UserDetails_SaveButton );
        bSave.setText( TextUserDetails.buttonSaveDetails() );
        bSave.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v ) {
                // The pressed look is applied at once in the constructor, and the thread restores
                // the normal look 100 ms later.
                new ClickChangeColor( ( Button ) v ).start();

                // Runs before any validation, so the test trigger can fill the fields with values
                // that then pass the checks below.
                ifAppsmenTest();

                // The pincode check applies only when the field was made visible in
                // _initInputPincode.
                if(_editTextPincode.getVisibility() == View.VISIBLE)
                {
                    String pincode = _editTextPincode.getText().toString();

                    // The expected pin comes from the latitude of the selected location: the
                    // digits after the decimal point, padded with five zeros and cut to five
                    // characters. For example, a latitude of 52.37 gives "37" + "00000" =
                    // "3700000", and so the pin "37000".
                    String query = "SELECT SUBSTR( ( SUBSTR( latitude, INSTR( latitude, '.' ) + 1 ) || '00000' ), 1, 5 ) FROM `vestigingen` WHERE vid = " + ObjectLocation.getSelectedLocationId();
                    DBResult dbResult = DatabaseManager.SELECTSQLiteQuery( query );

                    if( dbResult.getCount() > 0 )
                    {
                        // The comparison ignores case. If no row exists for the selected location,
                        // the pin is not checked at all.
                        if( !pincode.equalsIgnoreCase( dbResult.getResult( 0, 0 ) ) )
                        {
                            String title = TextUserDetails.headerPincodeCheckFail();
                            String message = TextUserDetails.messagePincodeCheckFail();
                            String button = TextUnsorted.ButtonNameAccept();

                            new CustomAlertDialog( getActivity(), title, message, button );

                            return;
                        }
                    }
                }

                // The && chain stops at the first empty field, so only that field gets an error
                // marker. When any of these three is empty, the handler does nothing else.
                if ( !isEmptyField( _editTextName ) &&
                        !isEmptyField( _editTextTelephone ) &&
                        !isEmptyField( _editTextEmail ) ) {
                    if ( _editTextEmail.getText().toString().contains( "@" )
                            && _editTextEmail.getText().toString().contains( "." ) ) {
                        // Address fields are required only for delivery; a take-away order skips
                        // every check in this block.
                        if ( !SummaryController._deliveryMethodIsTakeAway ) {
                            if ( isEmptyField( _editTextStreetName ) ||
                                    isEmptyField( _editTextStreetNumber ) ) {
                                return;
                            }

                            if ( !ObjectExceptionCustomers.is_Turkey() ) {
                                if ( isEmptyField( _editTextZipCode ) ) {
                                    return;
                                }

                                // The zip checks run in a set order: format first, then whether
                                // the code is in any delivery area, then whether it belongs to the
                                // selected branch. Each failure shows a toast and marks the field
                                // with the same message.
                                if ( !isZipValid( _editTextZipCode.getText().toString() ) ) {
                                    Helper.toastMessageLong( TextUserDetails.messageTextZipCodeFormatWrong() );
                                    _editTextZipCode.setError( TextUserDetails.messageTextZipCodeFormatWrong() );

                                    return;
                                }

                                if ( !isZipInDeliveryArea( _editTextZipCode.getText().toString() ) ) {
                                    Helper.toastMessageLong( TextUserDetails.messageTextZipCodeNoDeliveryArea() );
                                    _editTextZipCode.setError( TextUserDetails.messageTextZipCodeNoDeliveryArea() );

                                    return;
                                }

                                if ( !isZipInCurrentBranch( _editTextZipCode.getText().toString() ) ) {
                                    Helper.toastMessageLong( TextUserDetails.messageTextZipCodeForAnotherBranch() );
                                    _editTextZipCode.setError( TextUserDetails.messageTextZipCodeForAnotherBranch() );

                                    return;
                                }

                                // The place field is checked last, after all three zip checks.
                                if ( isEmptyField( _editTextPlace ) ) {
                                    return;
                                }
                            }

                            // In the Turkey layout, the three area pickers and the address type
                            // are required instead of the zip code and place. The TextView
                            // overload of isEmptyField marks them.
                            if ( ObjectExceptionCustomers.is_Turkey() ) {
                                if ( isEmptyField( _editTextArea1 ) ||
                                        isEmptyField( _editTextArea2 ) ||
                                        isEmptyField( _editTextArea3 ) ||
                                        isEmptyField( _editTextAddressType ) ) {
                                    return;
                                }
                            }
                        }

                        // Hides the soft keyboard before saving.
                        InputMethodManager imm = ( InputMethodManager ) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
                        imm.hideSoftInputFromWindow( _editTextName.getWindowToken(), 0 );

                        ObjectUserSettings user = null;

                        // The two constructors take different field sets. The Turkey form sends
                        // the address type key, the description, "1" or "0" for each opt-in flag,
                        // and the three area names. The other form sends the street number, extra
                        // info, zip code and place.
                        if ( ObjectExceptionCustomers.is_Turkey() ) {
                            user = new ObjectUserSettings(
                                    _editTextName.getText().toString(),
                                    _editTextLastName.getText().toString(),
                                    _editTextCompanyName.getText().toString(),
                                    _editTextStreetName.getText().toString(),
                                    _addressTypeValue,
                                    _editTextAddressDescrition.getText().toString(),
                                    ( _optInSMS ? "1" : "0" ),
                                    ( _optInNewsletter ? "1" : "0" ),
                                    _editTextArea1.getText().toString(),
                                    _editTextArea2.getText().toString(),
                                    _editTextArea3.getText().toString(),
                                    _editTextTelephone.getText().toString(),
                                    _editTextEmail.getText().toString() );
                        } else {
                            user = new ObjectUserSettings(
                                    _editTextName.getText().toString(),
                                    "", //last name is empty
                                    _editTextCompanyName.getText().toString(),
                                    _editTextStreetName.getText().toString(),
                                    _editTextStreetNumber.getText().toString(),
                                    _editTextStreetExtraInfo.getText().toString(),
                                    _editTextZipCode.getText().toString().replaceAll( "\\s+", "" ),
                                    _editTextPlace.getText().toString(),
                                    _editTextTelephone.getText().toString(),
                                    _editTextEmail.getText().toString() );
                        }

                        // On success, a toast is shown and the fragment leaves through the
                        // activity's back handling. On failure, an error dialog is shown and the
                        // form stays filled.
                        if ( user.writeToDB() ) {
                            Helper.toastMessageLong( TextUnsorted.GegevensTextViewInformationSaveSuccess() );
                            getActivity().onBackPressed();
                        } else {
                            String title = TextUnsorted.AlertTitleError();
                            String message = TextUnsorted.GegevensTextViewInformationSaveFailure();
                            String button = TextUnsorted.ButtonNameAccept();

                            new CustomAlertDialog( getActivity(), title, message, button );
                        }
                    } else {
                        // Reached when the email has no "@" or no "."; the error marker goes on
                        // the email field.
                        _editTextEmail.setError( TextUnsorted.GegevensTextViewErrorIncorrectField() );
                    }
                }
            }
        } );

        // Applies the normal, not pressed, button style once at set-up.
        _initButtonColor( bSave, false );
    }

    /**
     * The footer note is shown only when the localised footer text is neither null nor empty;
     * otherwise it is removed from the layout. Colour overrides follow the same customer chain as
     * the header title.
     */
    private void _initFooterText() {
        TextView tv = ( TextView ) _fragmentView.findViewById( R.id.UserDetails_FooterNote );
        String footerText = TextUserDetails.footerText();

        if ( footerText != null && footerText.length() != 0 ) {
            tv.setVisibility( View.VISIBLE );
            tv.setText( TextUserDetails.footerText() );
        } else {
            tv.setVisibility( View.GONE );
        }

        if ( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) {
            tv.setTextColor( ObjectExceptionCustomers.mainColor() );
            tv.setBackgroundColor( Color.WHITE );
        } else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) {
            tv.setTextColor( Color.parseColor( "#ffcc33" ) );
        } else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            tv.setTextColor( ObjectExceptionCustomers.mainColor( 0 ) );
            tv.setBackgroundColor( ObjectExceptionCustomers.mainColor( 1 ) );
        }
    }

    /**
     * Sets up the bottom bar's name, logo, back button image and background, and finally lets
     * BottomBarControl lay it out.
     */
    private void _initBottomBar() {
        BottomBarControl.setName( _fragmentView, R.id.UserDetails_BottomBar_Name, TextUserDetails.bottomBarName() );
        BottomBarControl.setLogo( ( RelativeLayout ) _fragmentView.findViewById( R.id.BottomBar ), getSherlockActivity() );

        final ImageView goBackButton = ( ImageView ) _fragmentView.findViewById( R.id.UserDetails_BottomBar_Back );
        goBackButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Starts the back button's rotate animation, closes the keyboard using the name
                // field, and then triggers the activity's back navigation.
                new BottomBarControl.ClickRotate( getActivity(), ( ImageView ) v ).start();

                // Hide keyboard:
                VirtualKeyboardControl keyboard = new VirtualKeyboardControl( getActivity() );
                keyboard.close( ( EditText ) _fragmentView.findViewById( R.id.UserDetails_InputName ) );

                getActivity().onBackPressed();
            }
        } );

        // An image name from the CMS takes precedence over the customer-specific arrows. If that
        // name has no matching resource, the default image stays and the customer branches are not
        // tried.
        if ( DatabaseManager.hasSettingsCMSValue( "BottomBar", "BackButton_ResourceImage" ) ) {
            String imageName = DatabaseManager.getSettingsCMSValue( "BottomBar", "BackButton_ResourceImage" );
            if ( ResourceImageControl.hasResource( imageName ) ) {
                int imageId = ResourceImageControl.getResourceID( imageName );

                goBackButton.setImageResource( imageId );
            }
        } else if ( ObjectExceptionCustomers.is_Nl69_SushiKings() ) {
            goBackButton.setImageResource( R.drawable.bottom_bar_arrow_back_nl69 );
        } else if ( ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious() ) {
            goBackButton.setImageResource( R.drawable.bottom_bar_arrow_back_nl74 );
        } else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            goBackButton.setImageResource( R.drawable.bottom_bar_arrow_back_nl188 );
        } else if ( ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ) {
            goBackButton.setImageResource( R.drawable.bottom_bar_arrow_back_nl195 );
        } else if ( ObjectExceptionCustomers.is_Nl274_CentralKitchen() ) {
            goBackButton.setImageResource( R.drawable.bottom_bar_arrow_back_nl274 );
        }

        // The bottom bar background is overridden for some customers. The other customers keep the
        // layout's colour.
        if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() ) {
            RelativeLayout rl = ( RelativeLayout ) _fragmentView.findViewById( R.id.BottomBar );
            rl.setBackgroundColor( ObjectExceptionCustomers.mainColor( 1 ) );
        } else if ( ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ) {
            RelativeLayout rl = ( RelativeLayout ) _fragmentView.findViewById( R.id.BottomBar );
            rl.setBackgroundColor( Color.BLACK );
        } else if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            RelativeLayout rl = ( RelativeLayout ) _fragmentView.findViewById( R.id.BottomBar );
            rl.setBackgroundColor( ObjectExceptionCustomers.mainColor( 1 ) );
        }

        // Called after the name, logo and colours are set.
        BottomBarControl.initLayout( _fragmentView, R.id.BottomBar, R.id.UserDetails_BottomBar_Name );
    }

    /**
     * Fills the form from the stored user settings. It also applies mode and customer overrides,
     * which run even when nothing is stored.
     */
    private void loadPrefs() {
        ObjectUserSettings userData = new ObjectUserSettings();

        if ( userData.hasValue() ) {
            _editTextName.setText( userData.getName() );
            _editTextCompanyName.setText( userData.getCompanyName() );
            _editTextStreetName.setText( userData.getStreetName() );
            _editTextStreetNumber.setText( userData.getStreetNumber() );

            _editTextTelephone.setText( userData.getTelephone() );
            _editTextEmail.setText( userData.getEmail() );

            // Extra info, zip code and place exist only outside the Turkey layout, and the
            // Turkey-only fields exist only inside it. The two blocks match the branches in
            // onCreateView.
            if ( !ObjectExceptionCustomers.is_Turkey() ) {
                _editTextStreetExtraInfo.setText( userData.getStreetInfo() );
                _editTextZipCode.setText( userData.getZipCode() );
                _editTextPlace.setText( userData.getPlace() );
            }

            if ( ObjectExceptionCustomers.is_Turkey() ) {
                _editTextLastName.setText( userData.getLastName() );

                // The stored key is restored first, so that getAddressTypeName can look up its
                // display name for the picker text.
                _addressTypeValue = userData.getAddressType();
                _editTextAddressType.setText( getAddressTypeName() );
                _editTextAddressDescrition.setText( userData.getAddressDescription() );
                _editTextArea1.setText( userData.getArea1() );
                _editTextArea2.setText( userData.getArea2() );
                _editTextArea3.setText( userData.getArea3() );

                // A stored "1" means opted in. Any other value, such as "0", leaves the box
                // unchecked.
                _optInSMS = userData.getSMS().compareTo( "1" ) == 0;
                _showCheckboxOptIn( R.id.OptInSMS, _optInSMS );

                _optInNewsletter = userData.getNewsletter().compareTo( "1" ) == 0;
                _showCheckboxOptIn( R.id.OptInNewsletter, _optInNewsletter );
            }
        } else {
            // Keep the opt-in values in line with the unchecked boxes shown
            _optInSMS = false;
            _optInNewsletter = false;
            _showCheckboxOptIn( R.id.OptInSMS, false );
            _showCheckboxOptIn( R.id.OptInNewsletter, false );
        }

        // Inside the order app most fields are hidden. An empty telephone or email is filled with
        // a placeholder, "0" or an address containing both "@" and ".", so the mandatory and
        // email-format checks on save still pass.
        if ( ObjectExceptionCustomers.isInsideOrderApp() ) {
            _editTextCompanyName.setVisibility( View.GONE );
            _editTextStreetName.setVisibility( View.GONE );
            _editTextStreetExtraInfo.setVisibility( View.GONE );
            _editTextZipCode.setVisibility( View.GONE );
            _editTextPlace.setVisibility( View.GONE );
            _editTextTelephone.setVisibility( View.GONE );

            if ( _editTextTelephone.getText().toString().length() == 0 ) {
                _editTextTelephone.setText( "0" );
            }

            _editTextEmail.setVisibility( View.GONE );

            if ( _editTextEmail.getText().toString().length() == 0 ) {
                _editTextEmail.setText( "noreply@orderapp.example" );
            }
        }

        // For one customer, the hidden street, zip and place fields get fixed values, which also
        // overwrite any stored ones.
        if ( ObjectExceptionCustomers.is_Nl896_BrasserieDePekelinge() ) {
            _editTextStreetName.setText( "Voorbeeldstraat" );
            _editTextZipCode.setText( "1234AB" );
            _editTextPlace.setText( "Voorbeeldstad" );
        }
    }

    /**
     * Returns true for a null or empty field and sets the mandatory-field error on an empty one.
     * Calls with an EditText resolve to this overload.
     */
    private boolean isEmptyField( EditText editText ) {
        boolean result = ( editText == null || editText.getText().toString().length() <= 0 );

        if ( result ) {
            editText.setError( TextUnsorted.GegevensTextViewErrorEmptyMandatoryField() );
        }

        return result;
    }

    /**
     * The TextView overload, used for the area pickers and the address type, which are plain
     * TextViews. It applies the same rule and error message.
     */
    private boolean isEmptyField( TextView editText ) {
        boolean result = ( editText == null || editText.getText().toString().length() <= 0 );

        if ( result ) {
            editText.setError( TextUnsorted.GegevensTextViewErrorEmptyMandatoryField() );
        }

        return result;
    }

    /**
     * These three helpers pass the raw zip text to ObjectZipCode, with whitespace still in it;
     * whitespace is only stripped when the record is built.
     */
    private boolean isZipValid( String zip ) {
        return ObjectZipCode.isZipCodeCorrect( zip );
    }

    private boolean isZipInDeliveryArea( String zip ) {
        return ObjectZipCode.isZipCodeInDeliveryArea( zip );
    }

    private boolean isZipInCurrentBranch( String zip ) {
        return ObjectZipCode.isZipCodeForSelectedBranch( zip );
    }

    /**
     * A test trigger. When the company name equals a fixed value and the extra info is "HISTORY",
     * "TEST" or, outside production mode, "kID=<n>" with n > 0, the form is filled with fixed
     * contact data and the first location's address. Returns whether it fired.
     */
    private boolean ifAppsmenTest() {
        boolean result = false;

        String companyname = _editTextCompanyName.getText().toString();
        String extrainfo = _editTextStreetExtraInfo.getText().toString();

        int customerId = 0;

        // Outside production mode, kID=<customerId> in the extra info field changes the customer id:
        if ( !Helper.PRODUCTION_MODE ) {
            // The text is split on "=", and exactly two parts with "kID" first are required. For
            // example, "kID=42" gives the customer id 42. "kID=abc" fails to parse and is ignored,
            // leaving 0, and "kID=0" does not trigger.
            String[] extraInfoParts = extrainfo.split( "=" );
            if ( extraInfoParts.length == 2 ) {
                if ( extraInfoParts[ 0 ].compareTo( "kID" ) == 0 ) {
                    try {
                        customerId = Integer.valueOf( extraInfoParts[ 1 ] );
                    } catch ( Throwable e ) {
                    }
                }
            }
        }

        if ( companyname.compareTo( "Appsmen" ) == 0 && ( extrainfo.compareTo( HISTORY_INPUT ) == 0 || extrainfo.compareTo( TEST_INPUT ) == 0 || customerId > 0 ) ) {
            if ( extrainfo.compareTo( TEST_INPUT ) == 0 ) {
                extrainfo = TEST_VERIFY;
            } else if ( extrainfo.compareTo( HISTORY_INPUT ) == 0 ) {
                extrainfo = HISTORY_VERIFY;
            } else if ( customerId > 0 ) {
                // For the kID trigger, the extra info becomes a single space, the global customer
                // id is switched, and every row of the Timestamps table is deleted.
                extrainfo = " ";

                Helper.CUSTOMER_ID = customerId;
                DatabaseManager.DELETESQLiteQuery( "DELETE FROM Timestamps" );
            }

            // Reads the first location's address, zip code, place and telephone to fill the form
            // with.
            DBResult locationAddress = DatabaseManager.getFirstLocationAddress();

            _editTextName.setText( "Devteam" );
            _editTextStreetName.setText( locationAddress.getResult( 0, "address" ) );
            _editTextStreetNumber.setText( " " );
            _editTextStreetExtraInfo.setText( extrainfo );
            _editTextZipCode.setText( locationAddress.getResult( 0, "zipCode" ) );
            _editTextPlace.setText( locationAddress.getResult( 0, "place" ) );
            _editTextTelephone.setText( locationAddress.getResult( 0, "telephone" ) );
            _editTextEmail.setText( "contact@devteam.example" );

            result = true;
        }

        return result;
    }

    /**
     * Applies the button style for the current customer. Only the first branch uses the pressed
     * flag: it switches to the second main colour and the pressed gradient. The other branches
     * look the same whether pressed or not.
     */
    private void _initButtonColor( Button button, boolean pressed ) {
        if ( ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte() ) {
            button.setTextColor( ObjectExceptionCustomers.mainColor( ( pressed ? 1 : 0 ) ) );

            CustomGradientDrawable gd = new CustomGradientDrawable( pressed );
            BackgroundDrawable.assign( button, gd.getShape() );
        } else if ( ObjectExceptionCustomers.is_Nl69_SushiKings() ) {
            button.setBackgroundResource( R.drawable.round_button_nl69 );
        } else if ( ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint() ) {
            // Nothing changed.
        } else if ( ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious() ) {
            CustomGradientDrawable gd = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );

            button.setTextColor( ObjectExceptionCustomers.mainColor() );
        } else if ( ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl274_CentralKitchen() ) {
            CustomGradientDrawable gd = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
            button.setTextColor( Color.WHITE );
        } else if ( ObjectExceptionCustomers.is_Nl175_SushiWestland() ) {
            button.setTextColor( Color.WHITE );

            CustomGradientDrawable gd = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
        } else if ( ObjectExceptionCustomers.is_Nl183_Jolide() ) {
            CustomGradientDrawable gd = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
        } else if ( ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland() ) {
            button.setTextColor( ObjectExceptionCustomers.mainColor( 1 ) );

            CustomGradientDrawable gd = new CustomGradientDrawable();
            BackgroundDrawable.assign( button, gd.getShape() );
        } else {
            // Standard:
            BackgroundDrawable.assign( button );
        }
    }

    /**
     * A short click effect: the constructor applies the pressed style on the calling thread, and
     * run waits CLICK_DURATION_MS before the normal style is restored.
     */
    public class ClickChangeColor extends Thread {
        private Button _button;
        static final int CLICK_DURATION_MS = 100;

        public ClickChangeColor( Button button ) {
            _button = button;
            _initButtonColor( _button, true );
        }

        public void run() {
            try {
                // If the sleep is interrupted, the exception is swallowed and the style is
                // restored early.
                sleep( CLICK_DURATION_MS );
            } catch ( Exception e ) {
            }

            // View changes must happen on the UI thread, so the restore is posted there. A
            // fragment detached by then has no view to restore.
            Activity activity = getActivity();
            if ( activity != null )
            activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    _initButtonColor( _button, false );
                }
            } );
        }
    }

}
