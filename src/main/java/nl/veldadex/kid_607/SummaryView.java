/*
 * Shows the order summary screen and lets the user adjust and place the order held by a
 * SummaryController. Each setting button opens a picker or input dialog; its OK handler writes the
 * choice into the controller and then re-reads captions and price rows, with _initTextTitlesAll
 * also switching the place-order button on or off. Placing an order first checks the
 * CMS-configured checkboxes and the controller's own checks. It then opens a payment screen, posts
 * XML through a WebView, or posts JSON whose reply a JavaScript bridge reads back. Success writes
 * the cart into local history, clears cart, comment and discount codes and goes one screen back; a
 * failure shows a dialog that can make the place-order button clickable again.
 */
package nl.veldadex.kid_607;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.veldadex.kid_607.Controllers.SummaryController;
import nl.veldadex.kid_607.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectSummaryCheckboxes;
import nl.veldadex.kid_607.Text.TextGeneral;
import nl.veldadex.kid_607.Text.TextIDEAL;
import nl.veldadex.kid_607.Text.TextSummary;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;
import nl.veldadex.kid_607.UIInterface.CustomAlertDialog;
import nl.veldadex.kid_607.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_607.UIInterface.ListAdapterPickerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the summary screen; styling is chosen by ObjectExceptionCustomers checks
 * throughout, and the same picker pattern (title, list, cancel, OK) is repeated for each setting.
 */
public class SummaryView extends SherlockFragment {
	private Button _buttonPlaceOrder;
	private Button _buttonAddress;
	private Button _buttonDeliveryMethod;
	private Button _buttonOrderDayNumber;
	private Button _buttonOrderTime;
	private Button _buttonPaymentMethod;
	private Button _buttonComment;
	private Button _buttonDiscountCodes;
	/**
	 * Not a button but a text line listing the applied discount codes; tapping it offers to remove
	 * every code at once, and it is visible only while SummaryController reports codes.
	 */
	private TextView _buttonDiscountCodesList;

	/**
	 * Root of the inflated layout; every findViewById here goes through it, so it must be set
	 * before any _init method runs.
	 */
	private View _fragmentView;
	/**
	 * Per-view controller that holds the user's choices and produces every caption and price text;
	 * a new one is created on each onCreateView.
	 */
	private SummaryController _controller;
	/**
	 * Kept so _initCheckboxes can inflate one row per configured checkbox.
	 */
	private LayoutInflater _inflater;
	/**
	 * WebView used to send the latest order; each placement replaces it with a new one.
	 */
	private WebView _webView;
	/**
	 * Static copy of _controller taken in _plaatsBestellingJSON; _jsonResponse and
	 * AsyncTaskPlaceOrderV3 read the order data from it, so it must be assigned before either
	 * builds a request.
	 */
	private static SummaryController _summaryController;

	// Initialize views and set values. Called when view is created.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_inflater = inflater;
		_controller = new SummaryController();
		
		// One customer check selects a separate layout; several init methods below branch on the
		// same check and touch different views in that case.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			_fragmentView = inflater.inflate(R.layout.summary_view_nl69, container, false);
		} else {
			_fragmentView = inflater.inflate(R.layout.summary_view, container, false);
		}

		// Init order matters: the button fields must exist before any handler refreshes them, and
		// _initButtonPlaceOrder must run before the time check below, which enables or disables
		// _buttonPlaceOrder.
		_initMain();
		_initButtonAddress();
		_initButtonDeliveryMethod();
		_initButtonTakeAwayLocation();
		_initButtonOrderDayNumber();
		_initButtonOrderTime();
		_initButtonPaymentMethod();
		_initButtonComment();
		_initButtonDiscountCodes();
		_initButtonDiscountCodesRemove();
		_initTextTitleSummary();
		_initTextSubTotalPrice();
		_initTextTotalDiscountValue();
		_initTextFreeItems();
		_initTextDeliveryCost();
		_initTextPaymentCost();
		_initTextTotalPrice();
		_initCheckboxes();
		_initButtonPlaceOrder();

		// Starts enabled; it is disabled only when the controller reports that no order time is
		// possible, in which case the alert below tells the user the location is closed.
		_buttonPlaceOrder.setEnabled(true);
		if (_controller.isOrderTimeImpossible()) {
			// The alert needs a listener but has nothing to do on OK; the button is enabled again
			// only by _initTextTitlesAll after a later change makes a time possible.
			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			};
			
			String title = "";
			String message = TextSummary.alertTextLocationIsClosed();
			String button = TextGeneral.buttonNameOk();
			
			new CustomAlertDialog(getActivity(), title, message, button, click);
			_buttonPlaceOrder.setEnabled(false);
		} else if (_controller.isOrderTimeInAdvance()) {
			if (!ObjectExceptionCustomers.is_Nl259_SmulFood()) {
				Helper.toastMessageLong(TextSummary.alertTextOnlyOrderInAdvance());
			}
		}

		_initBottomBar();

		FragmentStack.inMemory();
		return _fragmentView;
	}

	// Initialize the bottom bar.
	private void _initBottomBar() {
		RelativeLayout rl = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
		// setLogo reports whether a logo was placed; the text name is set only as a fallback, so
		// the bar shows a logo or a name.
		boolean hasBottomBarLogo = BottomBarControl.setLogo(rl, getSherlockActivity());

		if (!hasBottomBarLogo) {
			BottomBarControl.setName(_fragmentView, R.id.SummaryBottomBarText, TextSummary.bottomBarName());
		}

		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.SummaryBottomBarText);
		
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			rl.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
		}
		
		// Wires the close control of the bottom bar to go back through BottomBarControl.
		BottomBarControl.activateBackButton(R.id.SummaryBottomBarClose, _fragmentView, getActivity());
	}

	// Initialize the background.
	private void _initMain() {
		// Only the background colour changes; the dark-UI check wins over the other customer check
		// because of the else-if.
		if (ObjectExceptionCustomers.is_Nl_blackUI()) {
			((RelativeLayout) _fragmentView.findViewById(R.id.Summary_View)).setBackgroundColor(Color.parseColor("#000000"));
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.SummaryScrollView);
			sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
		}
	}

	// Initialize the button for address.
	private void _initButtonAddress() {
		_buttonAddress = (Button) _fragmentView.findViewById(R.id.SummaryButtonAddress);
		_buttonAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the pressed colour at once and restores it about 100 ms later from a
				// background thread; see ClickChangeColor.
				new ClickChangeColor((Button) v).start();
				
				// Replaces this view with GegevensTab through VeldaDex.tranistionToNewView,
				// passing 2 and the slide animations.
				VeldaDex.tranistionToNewView(
						new GegevensTab(), 
						2, 
						getActivity(),
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
		// Caption comes from the controller; colour follows the customer style in _initButtonColor
		// with pressed false.
		_adjustButtonTextAddress();
		_initButtonColor(_buttonAddress, false);
	}

	// Initialize the button for delivery method.
	private void _initButtonDeliveryMethod() {
		_buttonDeliveryMethod = (Button) _fragmentView.findViewById(R.id.SummaryButtonDeliveryMethod);
		// For these customer checks and inside the order app the delivery-method button is hidden
		// and gets no listener, so the controller keeps its current method.
		if (ObjectExceptionCustomers.is_Nl198_24uur_service() ||
				ObjectExceptionCustomers.is_Nl212_VIP_Carwash() ||
				ObjectExceptionCustomers.isInsideOrderApp()) {
			_buttonDeliveryMethod.setVisibility(View.GONE);
		} else {
			_buttonDeliveryMethod.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ClickChangeColor((Button) v).start();
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_alert_dialog_listview);

					TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
					title.setText(TextSummary.dialogTitleDeliveryMethod());

					ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
					// The picker is shown only when exactly two delivery methods exist; any other
					// count sets the method to -1 and shows no dialog.
					final ArrayList<String> contentList = _controller.getAllDeliveryMethods();
					if (contentList.size() == 2) {
						final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
						listView.setAdapter(arrayAdapter);
						
						Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
						dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
						dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
						dialogButtonYes.setText(TextGeneral.buttonNameOk());
						dialogButtonYes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// getSelectedPositions returns a list and only its first entry
								// counts; with nothing selected the method is set to -1 rather
								// than left unchanged.
								if (arrayAdapter.getSelectedPositions().size() > 0) {
									int selected = arrayAdapter.getSelectedPositions().get(0);
									_controller.setDeliveryMethod(selected);
								} else {
									_controller.setDeliveryMethod(-1);
								}
								
								// Day, time, payment and prices depend on the delivery method, so
								// each caption and the totals are refreshed after the change, and
								// _initButtonTakeAwayLocation shows or hides the pickup-location
								// button for the new method.
								_adjustButtonTextDeliveryMethod();
								_adjustButtonTextOrderDayNumber();
								_adjustButtonTextOrderTime();
								_adjustButtonTextPaymentMethod();
								_initTextTitlesAll();
								_initButtonTakeAwayLocation();

								dialog.dismiss();
							}
						});
						
						// Customer-specific dialog styling: the branches differ only in background
						// and text colours, the buttons behave the same, and the final else
						// applies the default drawables.
						if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
								ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
								ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
								ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
							LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
							rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
							title.setTextColor(Color.WHITE);

							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						} else if (ObjectExceptionCustomers.is_Nl74_Piramide() || 
								ObjectExceptionCustomers.is_Nl230_Chocolicious()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						} else if (ObjectExceptionCustomers.is_Nl138_Chef_India() || 
								ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
							LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
							rl.setBackgroundColor(Color.rgb(0,0,0));
							title.setTextColor(Color.parseColor("#ffcc33"));
							
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.rgb(0, 0, 0));
							
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.rgb(0, 0, 0));
						} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
							title.setTextColor(ObjectExceptionCustomers.mainColor(0));
							
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
						} else {
							BackgroundDrawable.assign(dialogButtonCancel);
							BackgroundDrawable.assign(dialogButtonYes);
						}

						dialog.show();
					} else {
						_controller.setDeliveryMethod(-1);
					}
				}
			});

			_adjustButtonTextDeliveryMethod();
			_initButtonColor(_buttonDeliveryMethod, false);
			// An empty caption from the controller hides the whole button.
			if (_buttonDeliveryMethod.getText().toString().length() == 0)
				_buttonDeliveryMethod.setVisibility(View.GONE);
		}
	}

	// Initialize the button for take away location.
	private void _initButtonTakeAwayLocation() {
		// Only for one customer check; it is called again after each delivery-method change so
		// that the button is visible only while the method is take-away.
		if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			final Button b = (Button) _fragmentView.findViewById(R.id.SummaryView_ButtonTakeAwayLocation);
			if (!_controller.isDeliveryMethodTakeAway()) {
				b.setVisibility(View.GONE);
			} else {
				b.setVisibility(View.VISIBLE);
				b.setText(_controller.getButtonTextTakeAwayLocation());
				// Each call attaches a fresh listener, replacing the one set on an earlier call.
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom_alert_dialog_listview);

						TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
						title.setText("Afhalen bij vestiging:");

						ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
						// Names and ids are parallel lists: the picked position indexes both, so
						// they must have the same length and order. Example: position 1 picked
						// writes valueList.get(1) as the selected location.
						final ArrayList<String> contentList = _controller.getSushiKingsTakeAwayLocationNames();
						final ArrayList<Integer> valueList = _controller.getSushiKingsTakeAwayLocationIds();
						final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
						listView.setAdapter(arrayAdapter);
						
						Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
						dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
						dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
						dialogButtonYes.setText(TextGeneral.buttonNameOk());
						dialogButtonYes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (arrayAdapter.getSelectedPositions().size() > 0) {
									int selected = arrayAdapter.getSelectedPositions().get(0);
									// The location goes to the database, not the controller; the
									// caption is re-read and time, payment and totals refreshed
									// because they depend on the location. With nothing selected
									// the dialog just closes.
									ObjectLocation.writeSelectedLocationIdToDb(valueList.get(selected));
									b.setText(_controller.getButtonTextTakeAwayLocation());
									_adjustButtonTextOrderTime();
									_adjustButtonTextPaymentMethod();
									_initTextTitlesAll();
								}
								dialog.dismiss();
							}

						});
						
						dialog.show();
					}
				});
			}
		}
	}

	// Initialize the button for day.
	private void _initButtonOrderDayNumber() {
		// Skipped for one customer check; _buttonOrderDayNumber then stays null, which is why
		// _adjustButtonTextOrderDayNumber repeats the same check.
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			_buttonOrderDayNumber = (Button) _fragmentView.findViewById(R.id.SummaryButtonOrderDay);
			// Hidden unless SummaryController allows choosing a weekday; the listener and caption
			// are set only when visible.
			if (!SummaryController.isDayInWeekChoiceVisible()) {
				_buttonOrderDayNumber.setVisibility(View.GONE);
			} else {
				_buttonOrderDayNumber.setVisibility(View.VISIBLE);
				_buttonOrderDayNumber.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new ClickChangeColor((Button) v).start();
						
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom_alert_dialog_listview);

						TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
						title.setText(TextSummary.dialogTitleDayChoice());

						ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
						final ArrayList<String> contentList = _controller.getPossibleOrderDayNames();
						// With no possible days no dialog appears and the day is reset to "" and
						// -1.
						if (contentList.size() > 0) {
							final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
							listView.setAdapter(arrayAdapter);
							
							Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
							dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
							dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
							dialogButtonYes.setText(TextGeneral.buttonNameOk());
							dialogButtonYes.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (arrayAdapter.getSelectedPositions().size() > 0) {
										int selected = arrayAdapter.getSelectedPositions().get(0);
										// Name and number are read at the same index from two
										// controller lists, so selected 0 takes both from the
										// first possible day.
										_controller.orderDayName = _controller.getPossibleOrderDayNames().get(selected);
										_controller.orderDayNumber = _controller.getPossibleOrderDayNumbers().get(selected);
									}
									
									_adjustButtonTextOrderDayNumber();
									// The possible times depend on the day, so the time caption
									// and the totals are refreshed too.
									_adjustButtonTextOrderTime();
									_initTextTitlesAll();

									dialog.dismiss();
								}
							});
							
							if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
									ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
									ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
									ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
								LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
								rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
								title.setTextColor(Color.WHITE);
	
								CustomGradientDrawable gd = new CustomGradientDrawable();
								BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
								dialogButtonCancel.setTextColor(Color.WHITE);
								BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
								dialogButtonYes.setTextColor(Color.WHITE);
							} else {
								BackgroundDrawable.assign(dialogButtonCancel);
								BackgroundDrawable.assign(dialogButtonYes);
							}
							
							dialog.show();
						} else {
							_controller.orderDayName = "";
							_controller.orderDayNumber = -1;
						}
					}
				});

				_adjustButtonTextOrderDayNumber();
				_initButtonColor(_buttonOrderDayNumber, false);
			}
		}
	}

	// Initialize the button for order time.
	private void _initButtonOrderTime() {
		_buttonOrderTime = (Button) _fragmentView.findViewById(R.id.SummaryButtonOrderTime);
		// Hidden for one customer check and inside the order app; no listener is attached then.
		if (ObjectExceptionCustomers.is_Nl198_24uur_service() ||
				ObjectExceptionCustomers.isInsideOrderApp()) {
			_buttonOrderTime.setVisibility(View.GONE);
		} else {
			_buttonOrderTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ClickChangeColor((Button) v).start();
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_alert_dialog_listview);

					TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
					// The dialog title also comes from the controller, unlike the fixed titles of
					// the other pickers.
					title.setText(_controller.getDialogTitlePrepareTime());

					ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
					final ArrayList<String> contentList = _controller.getPossibleOrderTimes();
					if (contentList.size() > 0) {
						final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1);
						listView.setAdapter(arrayAdapter);
						
						Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
						dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
						dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
						dialogButtonYes.setText(TextGeneral.buttonNameOk());
						dialogButtonYes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (arrayAdapter.getSelectedPositions().size() > 0) {
									int selected = arrayAdapter.getSelectedPositions().get(0);
									// contentList holds display strings; the chosen string itself
									// is handed to setOrderTime.
									_controller.setOrderTime(contentList.get(selected));
								}
								_adjustButtonTextOrderTime();
								_initTextTitlesAll();
								dialog.dismiss();
							}
						});
						
						if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
								ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
								ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
								ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
							LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
							rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
							title.setTextColor(Color.WHITE);

							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						} else if (ObjectExceptionCustomers.is_Nl74_Piramide() || 
								ObjectExceptionCustomers.is_Nl230_Chocolicious()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						} else if (ObjectExceptionCustomers.is_Nl138_Chef_India() || 
								ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
							LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
							rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
							title.setTextColor(Color.parseColor("#ffcc33"));

							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.rgb(0, 0, 0));

							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.rgb(0, 0, 0));
						} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
							title.setTextColor(ObjectExceptionCustomers.mainColor(0));
							
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
						} else {
							BackgroundDrawable.assign(dialogButtonCancel);
							BackgroundDrawable.assign(dialogButtonYes);
						}

						dialog.show();
					} else {
						_controller.setDeliveryMethod(-1);
					}
				}
			});

			// An empty caption hides the time button, as with the delivery method.
			_adjustButtonTextOrderTime();
			_initButtonColor(_buttonOrderTime, false);
			if (_buttonOrderTime.getText().toString().length() == 0) {
				_buttonOrderTime.setVisibility(View.GONE);
			}
		}
	}

	// Initialize the button for payment type.
	private void _initButtonPaymentMethod() {
		_buttonPaymentMethod = (Button) _fragmentView.findViewById(R.id.SummaryButtonPaymentMethod);
		// Hidden in the same cases as the order-time button.
		if (ObjectExceptionCustomers.is_Nl198_24uur_service() ||
				ObjectExceptionCustomers.isInsideOrderApp()) {
			_buttonPaymentMethod.setVisibility(View.GONE);
		} else if (ObjectExceptionCustomers.is_Nl198_24uur_service()) {
			_buttonDeliveryMethod.setVisibility(View.GONE);
		} else {
			_buttonPaymentMethod.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ClickChangeColor((Button) v).start();
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_alert_dialog_listview);

					TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
					title.setText(TextSummary.dialogTitlePaymentMethod());

					ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
					final ArrayList<String> contentListNames = _controller.getAllPaymentMethods();
					if (contentListNames.size() > 0) {
						final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentListNames, 1, 1);
						listView.setAdapter(arrayAdapter);
						
						Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
						dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
						dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
						dialogButtonYes.setText(TextGeneral.buttonNameOk());
						dialogButtonYes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (arrayAdapter.getSelectedPositions().size() > 0) {
									int selectedPos = arrayAdapter.getSelectedPositions().get(0);
									String selectedName = contentListNames.get(selectedPos);

									// The two larger-cash entries are recognised by their display
									// text; choosing one opens _selectCashAmount, which stores
									// method and amount itself on accept. Any other entry stores
									// the method by name and clears the extra amount with "".
									if ((selectedName.compareTo(
											TextSummary.paymentMethodDeliveryCashMore()) != 0) && 
											(selectedName.compareTo(
													TextSummary.paymentMethodTakeAwayCashMore()) != 0)) {
										_controller.setPaymentMethod(selectedName);
										_controller.setPaymentAmountMore("");
									} else {
										_selectCashAmount();
									}

									// This refresh runs right after the cash dialog opens, before
									// its choice; the cash dialog refreshes again when accepted,
									// and cancelling it leaves the previous payment method in
									// place.
									_adjustButtonTextPaymentMethod();
									_initTextTitlesAll();
								}

								dialog.dismiss();
							}
						});
						
						if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
								ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
								ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
								ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
							LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
							rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
							title.setTextColor(Color.WHITE);

							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						} else if (ObjectExceptionCustomers.is_Nl74_Piramide() || 
								ObjectExceptionCustomers.is_Nl230_Chocolicious()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						} else if (ObjectExceptionCustomers.is_Nl138_Chef_India() || 
								ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.WHITE);
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.WHITE);
						} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
						} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
							LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
							rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
							title.setTextColor(Color.parseColor("#ffcc33"));

							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(Color.rgb(0, 0, 0));

							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(Color.rgb(0, 0, 0));
						} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
							title.setTextColor(ObjectExceptionCustomers.mainColor(0));
							
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
							
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
						} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
							CustomGradientDrawable gd = new CustomGradientDrawable();
							BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
							dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
							BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
							dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
						} else {
							BackgroundDrawable.assign(dialogButtonCancel);
							BackgroundDrawable.assign(dialogButtonYes);
						}

						dialog.show();
					}
				}
			});

			_adjustButtonTextPaymentMethod();
			_initButtonColor(_buttonPaymentMethod, false);
		}
	}

	// Select the amount of cash to pay.
	private void _selectCashAmount() {
		// Second-level picker opened from the payment dialog's OK handler when a larger cash
		// amount was chosen.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert_dialog_listview);

		TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
		title.setText(TextUnsorted.ShoppingCartButtonPaymentMethodCashAmountDifferentTitleSelect());

		ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
		// Larger amounts the customer may pay in cash, as strings stored unchanged through
		// setPaymentAmountMore.
		final ArrayList<String> contentList = _controller.getPossibleLargerCashPayments();
		final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), contentList, 1, 1, 0);
		listView.setAdapter(arrayAdapter);
		
		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
		dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
		dialogButtonYes.setText(TextUnsorted.ButtonNameAccept());
		dialogButtonYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (arrayAdapter.getSelectedPositions().size() > 0) {
					int selected = arrayAdapter.getSelectedPositions().get(0);
					// The stored method is the take-away or delivery variant chosen by the current
					// delivery method, not the entry tapped earlier, so method and delivery always
					// match.
					_controller.setPaymentMethod(_controller.isDeliveryMethodTakeAway() ? TextSummary.paymentMethodTakeAwayCashMore() : TextSummary.paymentMethodDeliveryCashMore());
					_controller.setPaymentAmountMore(contentList.get(selected));
					_adjustButtonTextPaymentMethod();
					_initTextTitlesAll();
				}

				dialog.dismiss();
			}

		});
		
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
				ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
				ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
				ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
			LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
			rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
			title.setTextColor(Color.WHITE);

			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(Color.WHITE);
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(Color.WHITE);
		} else if (ObjectExceptionCustomers.is_Nl74_Piramide() || 
				ObjectExceptionCustomers.is_Nl230_Chocolicious()) {
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
		} else if (ObjectExceptionCustomers.is_Nl138_Chef_India()) {
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(Color.WHITE);
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(Color.WHITE);
		} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
		} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
			LinearLayout rl = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
			rl.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);
			title.setTextColor(Color.parseColor("#ffcc33"));

			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(Color.rgb(0, 0, 0));

			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(Color.rgb(0, 0, 0));
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			title.setTextColor(ObjectExceptionCustomers.mainColor(0));
			
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(0));
			
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(0));
		} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
			CustomGradientDrawable gd = new CustomGradientDrawable();
			BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
			dialogButtonCancel.setTextColor(ObjectExceptionCustomers.mainColor(1));
			BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
			dialogButtonYes.setTextColor(ObjectExceptionCustomers.mainColor(1));
		} else {
			BackgroundDrawable.assign(dialogButtonCancel);
			BackgroundDrawable.assign(dialogButtonYes);
		}

		dialog.show();
	}

	// Initialize the button for comments.
	private void _initButtonComment() {
		_buttonComment = (Button) _fragmentView.findViewById(R.id.SummaryButtonComment);
		_buttonComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ClickChangeColor((Button) v).start();
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle(TextSummary.commentAlertDialogTitle());

				// Built on the application context and prefilled with the saved comment, so
				// editing keeps the earlier text.
				final EditText input = new EditText(getActivity().getApplicationContext());
				input.setTextColor(Color.BLACK);
				input.setBackgroundColor(Color.WHITE);
				input.setText(_controller.getComment());
				alert.setView(input);
				
				DialogInterface.OnClickListener commentDialog = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// One listener serves both buttons and tells them apart by whichButton;
						// only the positive button stores the text and refreshes the caption.
						if (whichButton == DialogInterface.BUTTON_POSITIVE) {
							_controller.setComment(input.getEditableText().toString());
							_adjustButtonTextComment();
						} else {
							dialog.cancel();
						}
					}
				};

				alert.setPositiveButton(TextSummary.commentAlertDialogButtonAccept(), commentDialog);
				alert.setNegativeButton(TextSummary.commentAlertDialogButtonCancel(), commentDialog);
				AlertDialog alertDialog = alert.create();
				alertDialog.show();
			}
		});

		_adjustButtonTextComment();
		_initButtonColor(_buttonComment, false);
	}

	// Initialize the button for discount codes.
	private void _initButtonDiscountCodes() {
		_buttonDiscountCodes = (Button) _fragmentView.findViewById(R.id.SummaryButtonDiscountCodes);

		// The button shows when at least one DiscountPriceReduction row has a non-empty code or
		// when the CMS setting Discounts/InputAlwaysVisible is true; existRecord guards the read,
		// so a missing setting counts as false.
		String query = "SELECT id FROM DiscountPriceReduction WHERE code != ''";
		DBResult queryResult = DatabaseManager.SELECTSQLiteQuery(query);
		boolean inputAlwaysVisible = false;
		if (ObjectSettingsCms.existRecord("Discounts", "InputAlwaysVisible")) {
			inputAlwaysVisible = ObjectSettingsCms.getValue1Booelan("Discounts", "InputAlwaysVisible");
		}
		if (queryResult.getCount() == 0 && !inputAlwaysVisible) {
			_buttonDiscountCodes.setVisibility(View.GONE);
		} else {
			_buttonDiscountCodes.setVisibility(View.VISIBLE);

			_buttonDiscountCodes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ClickChangeColor((Button) v).start();
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle(TextSummary.discountCodesAlertDialogTitle());

					final EditText input = new EditText(getActivity().getApplicationContext());
					input.setTextColor(Color.BLACK);
					input.setBackgroundColor(Color.WHITE);
					input.setText("");
					alert.setView(input);

					DialogInterface.OnClickListener discountCodeDialog = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							if (whichButton == DialogInterface.BUTTON_POSITIVE) {
								final String code = input.getEditableText().toString();
								String message = "";

								// addDiscountCode works on static controller state; on success the
								// discount set is rebuilt from the static order time and take-away
								// flag so the totals include the new code. A rejected code only
								// triggers the not-added toast.
								boolean codeAccepted = SummaryController.addDiscountCode(code);
								if (codeAccepted) {
									_controller._discounts = new ObjectAllDiscounts(SummaryController._orderTime, SummaryController._deliveryMethodIsTakeAway);
									_initTextTitlesAll();
									
									_adjustButtonTextDiscountCodesList();
									message = TextSummary.messageDiscountCodeAdded(code, SummaryController.getDiscountCodesNameLast());
								} else {
									message = TextSummary.messageDiscountCodeNotAdded(code);
								}

								// Both branches set a message, so the toast is skipped only if a
								// text method returns "".
								if (message.length() > 0) {
									Helper.toastMessageLong(message);
								}
							} else {
								dialog.cancel();
							}
						}
					};

					alert.setPositiveButton(TextSummary.discountCodeAlertDialogButtonAccept(), discountCodeDialog);
					alert.setNegativeButton(TextSummary.discountCodeAlertDialogButtonCancel(), discountCodeDialog);
					AlertDialog alertDialog = alert.create();
					alertDialog.show();
				}
			});

			_adjustButtonTextDiscountCodes();
			_initButtonColor(_buttonDiscountCodes, false);
		}
	}

	// Initialize the text view to remove discount codes.
	private void _initButtonDiscountCodesRemove() {
		_buttonDiscountCodesList = (TextView) _fragmentView.findViewById(R.id.SummaryTitleDiscountCodesDescription);
		// Visibility is set here from the controller and set again from the same check in
		// _adjustButtonTextDiscountCodesList at the end of this method.
		_buttonDiscountCodesList.setVisibility(SummaryController.hasDiscountCodes() ? View.VISIBLE : View.GONE);
		_buttonDiscountCodesList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle(TextSummary.discountCodesRemoveAlertDialogTitle());
				
				DialogInterface.OnClickListener discountCodesRemoveDialog = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (whichButton == DialogInterface.BUTTON_POSITIVE) {
							// Removes every code, clears and hides the list, rebuilds the discount
							// set as when adding one, and recomputes the totals.
							SummaryController.delDiscountCodes();
							_buttonDiscountCodesList.setText("");
							_buttonDiscountCodesList.setVisibility(View.GONE);
							_controller._discounts = new ObjectAllDiscounts(SummaryController._orderTime, SummaryController._deliveryMethodIsTakeAway);
							_initTextTitlesAll();
						} else {
							dialog.cancel();
						}
					}
				};
				
				alert.setPositiveButton(TextSummary.discountCodeAlertDialogButtonAccept(), discountCodesRemoveDialog);
				alert.setNegativeButton(TextSummary.discountCodeAlertDialogButtonCancel(), discountCodesRemoveDialog);
				AlertDialog alertDialog = alert.create();
				alertDialog.show();
			}
		});

		_adjustButtonTextDiscountCodesList();
	}

	// Initialize all the texts.
	private void _initTextTitlesAll() {
		// Refreshes all price rows in display order, then re-evaluates the order time, so a change
		// that makes the time impossible disables placing and a later valid change enables it
		// again.
		_initTextSubTotalPrice();
		_initTextTotalDiscountValue();
		_initTextFreeItems();
		_initTextDeliveryCost();
		_initTextPaymentCost();
		_initTextTotalPrice();

		if (_controller.isOrderTimeImpossible()) {
			_buttonPlaceOrder.setEnabled(false);
		} else {
			_buttonPlaceOrder.setEnabled(true);
		}
	}

	// Initialize the title.
	private void _initTextTitleSummary() {
		// Title and price rows are skipped entirely for one customer check.
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryTitleOrderDescription);
			textView.setText(_controller.getTextTitleSummary());
	
			// For two customer checks the title row is hidden; for the others it only gets
			// customer colours.
			if (ObjectExceptionCustomers.is_Nl198_24uur_service() ||
					ObjectExceptionCustomers.is_Nl858_ImrozTablet()) {
				textView.setVisibility(View.GONE);
			} else {
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
						ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) {
					textView.setTextColor(Color.WHITE);
					textView.setBackgroundColor(Color.parseColor("#777777"));
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
					textView.setVisibility(View.GONE);
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					textView.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
					textView.setTextColor(ObjectExceptionCustomers.mainColor(0));
				}
			}
		}
	}

	// Initialize the subtotal price.
	private void _initTextSubTotalPrice() {
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderSubtotal);
			// Text is set before visibility, so a hidden row still holds current content.
			textView.setText(_controller.getTextSubTotalPrice());
	
			if (ObjectExceptionCustomers.is_Nl198_24uur_service() ||
					ObjectExceptionCustomers.is_Nl858_ImrozTablet()) {
				textView.setVisibility(View.GONE);
			} else {
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
						ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
					textView.setVisibility(View.GONE);
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					textView.setBackgroundColor(Color.TRANSPARENT);
					textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
				}
			}
		}
	}

	// Initialize the total discount price.
	private void _initTextTotalDiscountValue() {
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			String totalDiscountValue = _controller.getTextTotalDiscountValue();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderTotalDiscountPrice);
			textView.setText(totalDiscountValue);
	
			if (ObjectExceptionCustomers.is_Nl198_24uur_service()) {
				textView.setVisibility(View.GONE);
			} else {
				// Discount, free-item, delivery and payment rows hide themselves when the
				// controller returns an empty string, e.g. "" when no discount applies, and show
				// again once a value exists.
				if (totalDiscountValue.length() > 0) {
					textView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.GONE);
				}
	
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
					textView.setVisibility(View.GONE);
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					textView.setBackgroundColor(Color.TRANSPARENT);
					textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
				}
			}
		}
	}

	// Initialize the total free item price.
	private void _initTextFreeItems() {
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			String freeItems = _controller.getTextFreeItems();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderFreeItems);
			textView.setText(freeItems);
	
			if (ObjectExceptionCustomers.is_Nl198_24uur_service()) {
				textView.setVisibility(View.GONE);
			} else {
				// Hidden when the controller reports no free items, as with the discount row.
				if (freeItems.length() > 0) {
					textView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.GONE);
				}
	
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
					textView.setVisibility(View.GONE);
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					textView.setBackgroundColor(Color.TRANSPARENT);
					textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
				}
			}
		}
	}

	// Initialize the delivery cost price.
	private void _initTextDeliveryCost() {
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			String deliveryCost = _controller.getTextDeliveryCost();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderDeliveryCost);
			textView.setText(deliveryCost);
	
			if (ObjectExceptionCustomers.is_Nl198_24uur_service()) {
				textView.setVisibility(View.GONE);
			} else {
				// An empty delivery-cost text hides the row, e.g. when the controller gives no
				// delivery cost.
				if (deliveryCost.length() > 0) {
					textView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.GONE);
				}
	
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
					textView.setVisibility(View.GONE);
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					textView.setBackgroundColor(Color.TRANSPARENT);
					textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
				}
			}
		}
	}

	// Initialize the payment cost price.
	private void _initTextPaymentCost() {
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			String paymentCost = _controller.getTextPaymentCost();
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderPaymentCost);
			textView.setText(paymentCost);
	
			if (ObjectExceptionCustomers.is_Nl198_24uur_service()) {
				textView.setVisibility(View.GONE);
			} else {
				// An empty payment-cost text hides the row.
				if (paymentCost.length() > 0) {
					textView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.GONE);
				}
	
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
						ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() ||
						ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl69_SushiKings()) {
					textView.setVisibility(View.GONE);
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					textView.setBackgroundColor(Color.TRANSPARENT);
					textView.setTextColor(ObjectExceptionCustomers.mainColor(1));
				}
			}
		}
	}

	// Initialize the final total price.
	private void _initTextTotalPrice() {
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			TextView textView = (TextView) _fragmentView.findViewById(R.id.SummaryOrderFinalPrice);
			textView.setText(_controller.getTextTotalPrice());
	
			if (ObjectExceptionCustomers.is_Nl198_24uur_service() ||
					ObjectExceptionCustomers.is_Nl858_ImrozTablet()) {
				// INVISIBLE rather than GONE, so the total keeps its space in the layout while
				// hidden.
				textView.setVisibility(View.INVISIBLE);
			} else {
				if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || 
						ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
						ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) {
					textView.setBackgroundColor(Color.parseColor("#777777"));
					textView.setTextColor(Color.WHITE);
				} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
					textView.setBackgroundColor(Color.BLACK);
					textView.setTextColor(Color.parseColor("#ffcc33"));
				} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
					textView.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
					textView.setTextColor(ObjectExceptionCustomers.mainColor(0));
				}
			}
		}
	}
	
	// Initialize the checkboxes.
	private void _initCheckboxes() {
		// Reset checkbox list.
		LinearLayout ll = (LinearLayout)_fragmentView.findViewById(R.id.SummaryViewCheckboxes);
		// Rows are rebuilt from scratch on each call; removing old views first keeps them from
		// piling up.
		ll.removeAllViews();

		// Settings are keyed by this class's simple name, so renaming the class changes which CMS
		// record is read.
		if (!ObjectSettingsCms.existRecord(getClass().getSimpleName(), "Checkboxes")) {
			ll.setVisibility(View.GONE);
		} else {
			ll.setVisibility(View.VISIBLE);
			
			// Get the list of checkboxes from the database.
			JSONArray checkboxes;
			JSONObject checkboxesValues;
			// Both values are parsed in one try; if either fails both become empty, so no rows are
			// added but the layout stays visible.
			try {
				checkboxes = new JSONArray(ObjectSettingsCms.getValue1(getClass().getSimpleName(), "Checkboxes"));
				checkboxesValues = new JSONObject(ObjectSettingsCms.getValue1(getClass().getSimpleName(), "CheckboxesValues"));
			} catch (JSONException e1) {
				checkboxes = new JSONArray();
				checkboxesValues = new JSONObject();
			}
			
			// Create checkbox views.
			for (int i=0; i<checkboxes.length(); ++i) {
				String key = checkboxes.optString(i, "");
				
				// A key with no entry in CheckboxesValues gets an empty object: unchecked, no text
				// and, lacking default and not_allowed_value, a hidden box.
				JSONObject values = checkboxesValues.optJSONObject(key);
				if (values == null) {
					values = new JSONObject();
				}

				// checkboxesValues is static and filled only when the key is absent, so a value
				// the user set survives the view being rebuilt within the same process.
				if (!SummaryController.checkboxesValues.containsKey(key)) {
					// Checkbox is checked/unchecked based on database values.
					boolean checked = values.optBoolean("default", false);
					
					// With choice_saved, a value stored through ObjectSummaryCheckboxes overrides
					// the default; without it any stored value is deleted, so the default applies.
					if (values.optBoolean("choice_saved", false)) {
						// Checkbox is checked/unchecked based on saved value.
						if (ObjectSummaryCheckboxes.hasChecked(key)) {
							checked = ObjectSummaryCheckboxes.isChecked(key);
						}
						
					} else {
						// Delete saved value.
						ObjectSummaryCheckboxes.delChecked(key);
					}
					
					// Save checkbox value so it can be read later to check if order can be placed.
					SummaryController.checkboxesValues.put(key, checked);
				}
				
				// Only keys with not_allowed_value get entries in the two unallowed maps, which
				// the place-order handler compares with the current values.
				if (values.has("not_allowed_value")) {
					// Remember the checkbox value that does not allow the order being placed.
					SummaryController.checkboxesValuesUnallowed.put(key, values.optBoolean("not_allowed_value", false));
					SummaryController.checkboxesTextUnallowed.put(key, values.optString("not_allowed_text", ""));
				}
				
				// Add checkbox view to layout.
				View row = _inflater.inflate(R.layout.summary_view_checkboxes, null);

				String bgColor = values.optString("bg_color", "");
				if (bgColor.length() > 0) {
					// Colours are stored without "#"; Color.parseColor then needs hex digits such
					// as "ff0000" or "80ff0000" and throws IllegalArgumentException on anything
					// else.
					row.setBackgroundColor(Color.parseColor("#" + bgColor));
				}

				CheckBox checkBox = (CheckBox)row.findViewById(R.id.SummaryCheckbox);
				// Ids are the loop index, 0 for the first configured key, 1 for the next and so
				// on.
				checkBox.setId(i);
				checkBox.setChecked(SummaryController.checkboxesValues.get(key));
				
				// The tag carries the key at index 0 and "1" or "0" for choice_saved at index 1,
				// so the listener reads both from the clicked view.
				ArrayList<String> checkboxValues = new ArrayList<String>();
				checkboxValues.add(0, key);
				checkboxValues.add(1, values.optBoolean("choice_saved", false) ? "1" : "0");
				checkBox.setTag(checkboxValues);
				checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						@SuppressWarnings("unchecked")
						ArrayList<String> checkboxValues = (ArrayList<String>)((CheckBox)v).getTag();
						String key = checkboxValues.get(0);
						boolean isChecked = ((CheckBox)v).isChecked();
						// Each click updates the static map read by the order check; the value is
						// persisted only when the tag's second entry is "1".
						SummaryController.checkboxesValues.put(key, isChecked);
						if (checkboxValues.get(1).equals("1")) {
							ObjectSummaryCheckboxes.setChecked(key, isChecked);
						}
					}
				});
				
				// A hidden box still has a value in checkboxesValues and still takes part in the
				// order check.
				if (values.has("default") || values.has("not_allowed_value")) {
					// Checkbox is visible when "default" or "not_allowed_value" is set.
					checkBox.setVisibility(View.VISIBLE);
				} else {
					// Otherwise it is hidden.
					checkBox.setVisibility(View.GONE);
				}

				TextView tv = (TextView)row.findViewById(R.id.SummaryCheckboxText);
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				// The text is HTML; LinkMovementMethod makes the links in it tappable.
				tv.setText(Html.fromHtml(values.optString("text", "")));
				
				String textColor = values.optString("text_color", "");
				if (textColor.length() > 0) {
					tv.setTextColor(Color.parseColor("#" + textColor));
				}
				
				String linkColor = values.optString("link_color", "");
				if (linkColor.length() > 0) {
					tv.setLinkTextColor(Color.parseColor("#" + linkColor));
				}
				
				ll.addView(row);
			}
		}
	}

	// Initialize the button to place an order.
	private void _initButtonPlaceOrder() {
		_buttonPlaceOrder = (Button) _fragmentView.findViewById(R.id.SummaryButtonPlaceOrder);
		_buttonPlaceOrder.setText(TextSummary.buttonPlaceOrder());
		_buttonPlaceOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ClickChangeColor((Button)v).start();
				// Further taps are ignored from here until a warning dialog's neutral button
				// restores clickability; on success the view closes instead.
				_buttonPlaceOrder.setClickable(false);
				Helper.toastMessageLong(TextSummary.titleMomentPlease());
				
				boolean notAllowedCheckboxValue = false;
				// Every entry is checked, so two blocking boxes show two dialogs. Example: k1
				// currently false with not-allowed value false shows k1's not_allowed_text and
				// stops placing.
				for (Map.Entry<String, Boolean> entry : SummaryController.checkboxesValues.entrySet()) {
					String key = entry.getKey();
					Boolean value = entry.getValue();
					
					if (SummaryController.checkboxesValuesUnallowed.containsKey(key) && SummaryController.checkboxesValuesUnallowed.get(key) == value) {
						// If the checkbox is not set correctly to allow ordering, do not allow it.
						_showOrderNotPossible(SummaryController.checkboxesTextUnallowed.get(key));
						notAllowedCheckboxValue = true;
					}
				}

				// Controller checks run only when no checkbox blocked; online payment kinds go to
				// the payment screen, two country checks send JSON and all other cases send XML.
				if (!notAllowedCheckboxValue) {
					if (!_controller.isPlacingOrderPossible()) {
						_showOrderNotPossible(_controller.errorsPlacingOrder());
					} else if (_controller.isPaidWithIDEAL() || _controller.isPaidWithMisterCash() || _controller.isPaidOnline() || _controller.isPaidWithMangoPay()) {
						moveToIDEAL();
					} else {
						if (ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain()) {
							_plaatsBestellingJSON(_controller.createJSON());
						} else {
							plaatsBestelling(_controller.createXML());
						}
					}
				}
			}
		});
		
		_initButtonColor(_buttonPlaceOrder, false);
	}

	// Initialize the button color.
	private void _initButtonColor(Button button, boolean pressed) {
		// Only the branch for one customer check reads pressed, swapping main colours 0 and 1 and
		// passing it to the gradient; in every other branch the pressed call from ClickChangeColor
		// gives the same look as the normal one.
		if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() ||
				ObjectExceptionCustomers.is_Nl130_Ciro_1939() || 
				ObjectExceptionCustomers.is_Nl138_Chef_India() || 
				ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || 
				ObjectExceptionCustomers.is_Nl148_SushiPoint() || 
				ObjectExceptionCustomers.is_Nl274_CentralKitchen()) {
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
			button.setTextColor(Color.WHITE);
		} else if (ObjectExceptionCustomers.is_Nl74_Piramide() || 
				ObjectExceptionCustomers.is_Nl230_Chocolicious()) {
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
			// Uses mainColor() without an index, unlike the other branches.
			button.setTextColor(ObjectExceptionCustomers.mainColor());
		} else if (ObjectExceptionCustomers.is_Nl175_SushiWestland() || 
				ObjectExceptionCustomers.is_Nl183_Jolide()) {
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
		} else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			button.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
			CustomGradientDrawable cgd = new CustomGradientDrawable(pressed);
			BackgroundDrawable.assign(button, cgd.getShape());
		} else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
			button.setTextColor(ObjectExceptionCustomers.mainColor(1));
			CustomGradientDrawable cgd = new CustomGradientDrawable();
			BackgroundDrawable.assign(button, cgd.getShape());
		} else {
			BackgroundDrawable.assign(button);
		}
	}

	// Initialize the text view for address.
	private void _adjustButtonTextAddress() {
		// Re-reads the caption from the controller; called at init only.
		_buttonAddress.setText(_controller.getButtonTextAddress());
	}

	// Initialize the text view for order method.
	private void _adjustButtonTextDeliveryMethod() {
		// Called at init and after each delivery-method change.
		_buttonDeliveryMethod.setText(_controller.getButtonTextDeliveryMethod());
	}

	// Initialize the text view for order time.
	private void _adjustButtonTextOrderTime() {
		// Called after changes to delivery method, day, time and pickup location, because each can
		// change the chosen time.
		_buttonOrderTime.setText(_controller.getButtonTextOrderTime());
	}

	// Initialize the text view for the day.
	private void _adjustButtonTextOrderDayNumber() {
		// Guarded by the same check as _initButtonOrderDayNumber, because the field is null in
		// that case.
		if (!ObjectExceptionCustomers.is_Nl69_SushiKings()) {
			_buttonOrderDayNumber.setText(_controller.getButtonTextOrderDayNumber());
		}
	}

	// Initialize the text view for the payment type.
	private void _adjustButtonTextPaymentMethod() {
		// Called after payment, delivery-method and pickup-location changes, and after a cash
		// amount is accepted.
		_buttonPaymentMethod.setText(_controller.getButtonTextPaymentMethod());
	}

	// Initialize the text view for the comment.
	private void _adjustButtonTextComment() {
		_buttonComment.setText(_controller.getButtonTextComment());
	}

	// Initialize the text view for the discount codes.
	private void _adjustButtonTextDiscountCodes() {
		// The caption is a fixed title and does not depend on the controller.
		_buttonDiscountCodes.setText(TextSummary.titleDiscountCodes());
	}

	// Initialize the text view for the listed discount codes.
	private void _adjustButtonTextDiscountCodesList() {
		// Visibility and text come from the same check, so the list is hidden with empty text once
		// no codes remain.
		_buttonDiscountCodesList.setVisibility(SummaryController.hasDiscountCodes() ? View.VISIBLE : View.GONE);
		_buttonDiscountCodesList.setText(
				SummaryController.hasDiscountCodes() ? 
						TextSummary.discountCodesList(SummaryController.getDiscountCodesAsString()) : 
							"");
	}

	/*
	 * Place the order if all is fine.
	 * This function will send an XML request string.
	 */
	private void plaatsBestelling(String xmlRequestString) {
		// The history-only test comes first, so such a request shows success and is written to
		// history without being sent; an empty request string sends nothing.
		if (_isForHistoryOnly(xmlRequestString)) {
			// Show success without contacting the server.
			this.showSuccess();
		} else if (xmlRequestString.compareTo("") != 0) {
			_webView = new WebView(Helper.getContext());
			// The CMS URL gets the action, the OS and the selected location id as extra query
			// parameters.
			String url = Helper.getCmsUrl(true);
			url += "&actie=appBestelling";
			url += "&os=Android";
			url += "&vID=" + ObjectLocation.getSelectedLocationId();
			
			_webView.setWebViewClient(new WebViewClient() {
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// The server reports through the page title: one fixed title means success,
					// another means the order was refused, any other title is an unknown error,
					// and no title means no answer.
					if (view != null && view.getTitle() != null) { 
						// The page title holds the result of the order.
						if (view.getTitle().compareTo("contant0") == 0) {
							showWarning(TextUnsorted.OrderCouldntBePlaced());
						} else if (view.getTitle().compareTo("contant1") == 0) {
							showSuccess();
						} else {
							showWarning(TextUnsorted.UnknownErrorTryAgain());
						}
					} else {
						showWarning(TextUnsorted.NoResponseFromCMS());
					}
				}
			});
			
			// The XML is URI-encoded into a single form field named xml and sent as the POST body.
			_webView.postUrl(url, EncodingUtils.getBytes("xml=" + Uri.encode(xmlRequestString), "BASE64"));
		}
	}

	/*
	 * Place the order if all is fine.
	 * This function will send an JSON request string, which will return an JSON response.
	 */
	private void _plaatsBestellingJSON(String jsonRequestString) {
		// The WebView and _summaryController are set before the history check, so both are in
		// place when _jsonResponse posts.
		_webView = new WebView(Helper.getContext());
		_summaryController = _controller;
		
		if (_isForHistoryOnly(jsonRequestString)) {
			// Show success without contacting the server.
			this.showSuccess();
		} else if (jsonRequestString.compareTo("") != 0) {
			_jsonResponse();
		}
	}

	/*
	 * Create JSON INFO field
	 * 
	 * @return: JSON String containing device info.
	 */
	private String _createInfo() {
		// Describes the device for the INFO field; AsyncTaskPlaceOrderV3 has its own copy of the
		// same code.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)Helper.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		
		JSONObject values = new JSONObject();
		String s = "";
		try {
			// Build data array.
			values.put("lID", 6);
			// lID and country are fixed numbers; customerID and version come from Helper.
			values.put("country", 2);
			values.put("customerID", Helper.CUSTOMER_ID);
			values.put("version", Helper.APP_VERSION);
			
			values.put("os", "Android");
			values.put("sdk", android.os.Build.VERSION.RELEASE);
			values.put("width", displaymetrics.widthPixels);
			values.put("height", displaymetrics.heightPixels);
			values.put("density", displaymetrics.density);
			values.put("manufacturer", android.os.Build.MANUFACTURER);
			values.put("model", android.os.Build.MODEL);
	
			// Manufacturer, model and serial are joined with "|" and only their hash is sent as
			// uID.
			String uID = android.os.Build.MANUFACTURER + "|" + android.os.Build.MODEL + "|" + android.os.Build.SERIAL;
			uID = MD5Hashing.create(uID);
			values.put("uID", uID);
		} catch (JSONException e) {
			// On a JSON error an empty string is returned instead of partial data.
			return s;
		}
		
		s = values.toString();
		return s;
	}
	
	/*
	 * Create JSON version field
	 * 
	 * @return: version of the request format.
	 */
	private String _createVersion() {
		// Format version sent as the v field.
		return "1";
	}
	
	/*
	 * Background task to place the order.
	 */
	public class AsyncTaskPlaceOrderV3 extends AsyncTask<Void, Void, Integer> {
		/**
		 * Filled from the payload only when the result is 1; otherwise they stay null.
		 */
		String _orderID;
		String _orderKey;
		String _timestamp;
		/**
		 * Server message, or the no-response text when the POST throws; shown to the user in
		 * onPostExecute.
		 */
		String _message = "";
		/**
		 * Copy of the final result that onPostExecute reads instead of its own parameter.
		 */
		private int _result;
		
		/*
		 * Create JSON version field
		 * 
		 * @return: version of the request format.
		 */
		private String _createVersion() {
			return "1";
		}
		
		/*
		 * Create JSON INFO field
		 * 
		 * @return: JSON String containing device info.
		 */
		private String _createInfo() {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)Helper.getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displaymetrics);
			
			JSONObject values = new JSONObject();
			String s = "";
			try {
				// Build data array.
				values.put("lID", 6);
				values.put("country", 2);
				values.put("customerID", Helper.CUSTOMER_ID);
				values.put("version", Helper.APP_VERSION);
				
				values.put("os", "Android");
				values.put("sdk", android.os.Build.VERSION.RELEASE);
				values.put("width", displaymetrics.widthPixels);
				values.put("height", displaymetrics.heightPixels);
				values.put("density", displaymetrics.density);
				values.put("manufacturer", android.os.Build.MANUFACTURER);
				values.put("model", android.os.Build.MODEL);
		
				String uID = android.os.Build.MANUFACTURER + "|" + android.os.Build.MODEL + "|" + android.os.Build.SERIAL;
				uID = MD5Hashing.create(uID);
				values.put("uID", uID);
			} catch (JSONException e) {
				return s;
			}
			
			s = values.toString();
			return s;
		}
		
		/*
		 * Create JSON post request data
		 * 
		 * @return: JSON String containing post request data.
		 */
		private List<NameValuePair> CreatePostRequestData() {
			// Data with customer information and payment method.
			String data = _summaryController.createJSON();
			
			// Request data.
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			// Four form fields: format version, device info, the order JSON from the static
			// controller, and the hash of exactly that JSON string, which is built once so DATA
			// and md5 match.
			nameValuePairList.add(new BasicNameValuePair("v", _createVersion()));
			nameValuePairList.add(new BasicNameValuePair("INFO", _createInfo()));
			nameValuePairList.add(new BasicNameValuePair("DATA", data));
			nameValuePairList.add(new BasicNameValuePair("md5", MD5Hashing.create(data)));

			return nameValuePairList;
		}

		/*
		 * Get response body
		 */
		private String getResponseBody(HttpResponse response) {
			String s;
			// No response, because the POST threw, becomes a placeholder body with result "-1".
			if (response == null) {
				s = "{\"result\":\"-1\"}";
			} else {
				HttpEntity entity = null;
				s = null;
				try {
					entity = response.getEntity();
					// On IOException the entity is consumed and s stays null; on ParseException s
					// also stays null.
					s = DatabaseManager._getResponseBody(entity);
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					if (entity != null) {
						try {
							entity.consumeContent();
						} catch (IOException e1) {
						}
					}
				}
			}
			
			return s;
		}
		
		/*
		 * Read the result of the JSON response.
		 */
		private int readResponse(String response) {
			int result;
			try {
				// Expects result, md5 and payload; any missing field or a null or invalid body
				// lands in the catch and gives -2. Example: the placeholder body from
				// getResponseBody has result "-1" but no md5, so getString throws and -2 is
				// returned.
				JSONObject json = new JSONObject(response);
				result = json.getInt("result");
				
				String md5 = json.getString("md5");
				JSONObject payload = json.getJSONObject("payload");
				MD5Hashing.create(payload.toString()).compareToIgnoreCase(md5);

				if (result == 1) {
					_orderID = payload.has("orderID") ? payload.getString("orderID") : "";
					_orderKey = payload.has("orderKey") ? payload.getString("orderKey") : "";
					_timestamp = payload.has("orderTimestamp") ? payload.getString("orderTimestamp") : "";
				}
				
				// The message is read for every result, so failures can carry the server's
				// explanation too.
				_message = payload.has("message") ? payload.getString("message") : "";
			} catch (Throwable e) {
				result = -2;
			}
			
			return result;
		}
		
		/*
		 * Background task to place order
		 */
		@Override
		public Integer doInBackground(Void... data) {
			// The counter starts at 1 and drops on each check, so the POST is sent once; a
			// negative answer loops and the second check returns -2 without a broadcast. Example:
			// result -1, loop again, 0 <= 0, return -2.
			int updateTry = 1;
			int result;
			while (true) {
				// No tries left: give up without sending a broadcast.
				if (updateTry-- <= 0) {
					_result = -2;
					return -2;
				}

				String appUrlPlaceOrderV3 = Helper.getCmsUrlBase() + "appV3.php";
				HttpPost httpPost = new HttpPost(appUrlPlaceOrderV3);
				// Client and request are rebuilt on each loop pass; any exception while sending
				// leaves response null and stores the no-response message.
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = null;
				try {
					httpPost.setEntity(new UrlEncodedFormEntity(CreatePostRequestData(), "UTF-8"));
					response = httpclient.execute(httpPost);
				} catch (Throwable e) {
					_message = TextUnsorted.NoResponseFromCMS();
				}
					
				String responseString = getResponseBody(response);
				result = readResponse(responseString);
				// A non-negative result ends the loop and goes on to the broadcast.
				if (result >= 0) {
					break;
				}
			}

			// Local broadcast whose update extra names the result, e.g. result 1 gives
			// "ORDER_PLACED_1" with the server message.
			Intent intent = new Intent("LocalBroadcastManager");
			if (result == 0) {
				intent.putExtra("update", "ORDER_PLACED_0");
				intent.putExtra("message", _message);
			} else if (result == 1) {
				intent.putExtra("update", "ORDER_PLACED_1");
				intent.putExtra("message", _message);
			} else if (result == -1) {
				intent.putExtra("update", "ORDER_PLACED_-1");
				intent.putExtra("message", _message);
			} else if (result == -2) {
				intent.putExtra("update", "ORDER_PLACED_-2");
			}
			
            // LocalBroadcastManager delivers only to receivers inside this app.
            LocalBroadcastManager.getInstance(Helper.getContext()).sendBroadcast(intent);		    	

			_result = result;
			return result;
		}
		
		/*
		 * Take action after the task to place order has been completed
		 */
		protected void onPostExecute(Integer result) {
			// Result 1 shows success, which also writes history and closes the view; any other
			// result shows the stored message as a warning.
			getSherlockActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (_result == 1) {
						showSuccess(_message);
					} else {
						showWarning(_message);
					}
				}
			});
		}
	}

	/*
	 * JavaScript Interface for processing HTML result from request.
	 */
	private class _MyJavaScriptInterface {
		/*
		 * The bridge calls in on a thread of its own: the result is shown on the UI thread.
		 */
		@JavascriptInterface
		public void processHTML(final String jsonOrHtml) {
			// Posting to the main looper lets the dialogs and view transitions run on the UI
			// thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Outcomes are recognised by substring, so a JSON body with result 1 and an
					// HTML body with the success marker comment both count as success; anything
					// unrecognised is a failure with the default text.
					if (jsonOrHtml.contains("\"result\":1") || 
							jsonOrHtml.contains("<!-- contant1 -->")) {
						showSuccess(_getMessage(jsonOrHtml, "message", TextUnsorted.SummaryOrderPlaced()));
					} else if (jsonOrHtml.contains("\"result\":0") || 
							jsonOrHtml.contains("\"result\":-1") || 
							jsonOrHtml.contains("<!-- contant0 -->")) {
						showWarning(_getMessage(jsonOrHtml, "message", TextUnsorted.OrderCouldntBePlaced()));
					} else {
						// Passing "" makes _getMessage fall back to the default text.
						showWarning(_getMessage("", "message", TextUnsorted.OrderCouldntBePlaced()));
					}
				}
			});
		}

		/*
		 * Method to retrieve a value from the payload of a JSON string.
		 * 
		 * @param: jsonOrHtmlString = JSON string containing the values.
		 * @param: tagName = Tag to get the value from.
		 * @param: replacementMessage = Message to show if no value is found for this tag.
		 */
		private String _getMessage(String jsonOrHtmlString, String tagName, String replacementMessage) {
			// Example: {"result":1,"payload":{"message":"Thank you"}} with tagName message gives
			// "Thank you"; an HTML body, a missing payload or an empty message gives
			// replacementMessage.
			String message = "";
			
			try {
				JSONObject payload = new JSONObject(jsonOrHtmlString).getJSONObject("payload");
				message = payload.getString(tagName);
			} catch (Exception e) {
			}

			if (message.length() == 0) {
				message = replacementMessage;
			}
			
			return message;
		}
	}
	
	/*
	 * Get response of HTTP request in JSON.
	 */
	private void _jsonResponse() {
		// JavaScript and the HTMLOUT interface are set up before posting; after each page finish
		// the body's innerHTML is handed to processHTML, which decides the outcome.
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.addJavascriptInterface(new _MyJavaScriptInterface(), "HTMLOUT");
		_webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {}

			@Override
			public void onPageFinished(WebView view, String url) {
				view.loadUrl("javascript:window.HTMLOUT.processHTML(document.body.innerHTML);");
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps redirects inside this WebView, so the page read at the end
				// is the final one.
				return false;
			}
		});
		
		// URL to send data to.
		String url = Helper.getCmsUrlBase();
		url += "appV3.php";
		
		// Posts only for these two country checks, the same ones under which the place-order
		// handler calls _plaatsBestellingJSON.
		if (ObjectExceptionCustomers.is_Spain() || ObjectExceptionCustomers.is_Turkey()) {
			// Same fields as AsyncTaskPlaceOrderV3's form: v, INFO and DATA URI-encoded, md5
			// computed over the unencoded data.
			String data = _summaryController.createJSON();
	
			// Request data.
			_webView.postUrl(url, EncodingUtils.getBytes(
					"v=" + _createVersion() + "&" + 
					"INFO=" + Uri.encode(_createInfo()) + "&" + 
					"DATA=" + Uri.encode(data) + "&" +
					"md5=" + MD5Hashing.create(data), 
					"BASE64"));
		}
	}

	/*
	 * Check whether the order is only for local history
	 */
	private boolean _isForHistoryOnly(String xmlRequestString) {
		// Counts three exact matches, each taken from the first occurrence of its tag; only found
		// == 3 makes the order history-only. Example: name and company tags holding the fixed name
		// and the comment tag holding HISTORY_ONLY give 3 and true; any other comment gives 2 and
		// false.
		int found = 0;
		
		// The order is for history only when all the following values are set.
		
		// 1. Name
		Pattern patternName = Pattern.compile("<naam>(.*?)</naam>");
		Matcher matcher = patternName.matcher(xmlRequestString);
		if (matcher.find()) {
			if (matcher.group(1).compareTo("Appsmen") == 0)
				found++;
		}
		
		// 2. Name of company
		matcher = Pattern.compile("<bedrijfsnaam>(.*?)</bedrijfsnaam>").matcher(xmlRequestString);
		if (matcher.find()) {
			if (matcher.group(1).compareTo("Appsmen") == 0)
				found++;
		}

		// 3. Comment
		matcher = Pattern.compile("<toevoeging>(.*?)</toevoeging>").matcher(xmlRequestString);
		if (matcher.find()) {
			if (matcher.group(1).compareTo("HISTORY_ONLY") == 0)
				found++;
		}
	
		return (found == 3);
	}
	
	/*
	 * Insert order into the local history.
	 */
	private void insertOrderIntoHistory() {
		// For one customer check, when the single stored user's company name equals the location
		// name, no history is written; a background task requests a fixed local HTTP page instead
		// and the method returns.
		if (ObjectExceptionCustomers.is_Nl257_MannaDeli()) {
			DBResult userData = DatabaseManager.getEntryGebruikerGegevens();
			if (userData.getExecuteResult() && userData.getCount() == 1) {
				ObjectLocation location = new ObjectLocation();
				if (userData.getResult(0, "bedrijfsnaam").compareTo(location.getName()) == 0) {
					AsyncTask<Integer, Boolean, Boolean> mTask = new AsyncTask<Integer, Boolean, Boolean>() {
						private int _triesRemaining;
						
						@Override
						protected Boolean doInBackground(Integer... params) {
							// Called with 3, so _triesRemaining is 2 and the request is made; only
							// an argument of 1 would skip it and report success.
							_triesRemaining = params[0] - 1;
							
							Boolean success;
							if (_triesRemaining == 0) {
								success = true;
							} else {
								try {
									URL url = new URL("http://bonprinter/bonprinter.php");
									URLConnection connection = url.openConnection();
									connection.setConnectTimeout(5000);
									connection.setReadTimeout(5000);
									
									BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
									try {
										// Success needs a first line longer than 10 characters; a
										// null line throws and, like a 5000 ms timeout, counts as
										// failure.
										success = (reader.readLine().length() > 10);
									} finally {
										reader.close();
									}
								}
								catch (Throwable th) {
									success = false;
								}
							}
							
							return success;
						}

						@Override
						protected void onPostExecute(Boolean result) {
							super.onPostExecute(result);
							if (!result) {
								// A failed check only shows a toast; no retry is made.
								Helper.toastMessageLong("Niet afgedrukt!!! Even wachten...");
							}
						}
					};
					
					mTask.execute(3);
					return;
				}
			}
		}
		
    	// Insert order into history.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
    	// yyyyMMdd_HHmmss gives a 15-character key (8 digits, underscore, 6 digits) that groups
    	// every cart row of this order.
    	String currentDateandTime = sdf.format(new Date());
    	// Reads the cart, so this must run before showSuccess deletes it.
    	DBResult winkelwagen = DatabaseManager.getWinkelwagenContent();
		for (int i = 0; i < winkelwagen.getCount(); ++i) {
    		DBResult entry = DatabaseManager.insertOrderIntoHistory(
    				currentDateandTime, 
    				winkelwagen.getResult(i, "prijs"), 
    				winkelwagen.getResult(i, "code"), 
    				winkelwagen.getResult(i, "aantal"), 
    				winkelwagen.getResult(i, "omschrijving"), 
    				winkelwagen.getResult(i, "isGarnish"));
    		entry.getExecuteResult();
		}

		ObjectShoppingCart cart = new ObjectShoppingCart();
		// Stores the cart's branch id under the same timestamp key, so a history order can be
		// linked to its branch.
		DatabaseManager.setSettingsAppValue1("" + cart.getBranchID(), "HistoryOrderBranchID", currentDateandTime);
	}

	/*
	 * Show warning.
	 */
	private void showWarning(String errorMessage) {
		String title = TextUnsorted.AlertTitleError();
		String message = errorMessage;
		// A closed-location message is recognised by comparing with the template filled with empty
		// hours; it is blanked when the order time is impossible, otherwise rebuilt with empty
		// hours.
		if (errorMessage.compareToIgnoreCase(TextUnsorted.LocationCurrentlyClosed("", "")) == 0) {
			if (_controller.isOrderTimeImpossible()) {
				message = "";
			} else {
				String open = "";
				String close = "";
				message = TextUnsorted.LocationCurrentlyClosed(open, close);
			}
		}

		String button = TextUnsorted.ButtonNameAccept();
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only a neutral-button click makes the place-order button clickable again.
				if (which == DialogInterface.BUTTON_NEUTRAL) {
					_buttonPlaceOrder.setClickable(true);
				}
			}
		};
		
		new CustomAlertDialog(getActivity(), title, message, button, click);
	}

	/*
	 * Show warning.
	 */
	private void _showOrderNotPossible(String errorMessage) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Same rule as showWarning: only the neutral button restores the place-order
				// button.
				if (which == DialogInterface.BUTTON_NEUTRAL) {
					_buttonPlaceOrder.setClickable(true);
				}
			}
		};
		
		new CustomAlertDialog(getActivity(), TextSummary.orderIsNotPossible(), errorMessage, TextGeneral.buttonNameOk(), click);
	}

	/*
	 * Show success after placing order.
	 */
	private void showSuccess() {
		// Default text when the server gives no message.
		showSuccess(TextUnsorted.SummaryOrderPlaced());
	}

	/*
	 * Show success after placing order.
	 */
	private void showSuccess(String message) {
		String title = TextUnsorted.AlertTitleSuccess();
		String buttonOK = TextUnsorted.ButtonNameAccept();
		// Order matters: history is written from the cart before the cart is deleted, then comment
		// and discount codes are cleared and the view closes.
		new CustomAlertDialog(getActivity(), title, message, buttonOK);
		insertOrderIntoHistory();
		DatabaseManager.deleteWinkelwagenContent();
		_controller.delComment();
		SummaryController.delDiscountCodes();
		
		// Close the SummaryView.
		moveOneScreenBack();
	}
	
	/*
	 * Change the view to one animated screen back.
	 */
	private void moveOneScreenBack() {
		// Goes back with slide animations; inside the order app the CMS setting
		// orderPlaced/showTab, when present, gives the action-bar tab index to select, so a value
		// of 1 selects the second tab.
		VeldaDex.tranistionToPreviousView(
				2,
				getActivity(),
				android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		if (ObjectExceptionCustomers.isInsideOrderApp()) {
			String type1 = "orderPlaced";
			String type2 = "showTab";
			if (ObjectSettingsCms.existRecord(type1, type2)) {
				ActionBar actionBar = getSherlockActivity().getSupportActionBar();
				int tab = ObjectSettingsCms.getValue1Int(type1, type2);
				actionBar.setSelectedNavigationItem(tab);
			}
		}
	}

	private void moveToIDEAL() {
		// Default title, overridden for the card and online methods. For online methods the name
		// comes from paymentMethods for the selected location and stored code, using nameTakeAway
		// or nameDelivery by delivery method; no matching row gives "".
		String paymentMethodName = TextIDEAL.bottomBarName();
		if (_controller.isPaidWithMisterCash()) {
			paymentMethodName = TextIDEAL.bottomBarNameMisterCash();
		} else if (_controller.isPaidWithMangoPay()) {
			paymentMethodName = TextIDEAL.bottomBarNameMangoPayVisaMastercard();
		} else if (_controller.isPaidOnline()) {
			String query = 
					"SELECT " + (SummaryController._deliveryMethodIsTakeAway ? "nameTakeAway" : "nameDelivery") + "\n" + 
					"FROM paymentMethods\n" + 
					"WHERE locationId = " + ObjectLocation.getSelectedLocationId() + "\n" + 
					"      AND code = '" + SummaryController._paymentMethod + "'";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
			paymentMethodName = "";
			if (result.getCount() > 0) {
				paymentMethodName = result.getResult(0, 0);
			}
		}
		
		// The payment screen receives the XML order, the title and the controller itself.
		IdealWebView fragment = new IdealWebView(_controller.createXML(), paymentMethodName, _controller);
		VeldaDex.tranistionToNewView(fragment, 
				2, 
				getActivity(),
				android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	/*
	 * Briefly shows the pressed color on a clicked button.
	 */
	public class ClickChangeColor extends Thread {
		// Total duration of click animation.
		static final int CLICK_DURATION_MS = 100;

		/**
		 * The button whose colour is restored after the delay.
		 */
		private Button _button;

		/*
		 * Constructor
		 */
		public ClickChangeColor(Button button) {
			this._button = button;
			// The constructor runs on the UI thread inside the click handler, so the pressed
			// colour is applied at once; only run() executes on the new thread.
			_initButtonColor(_button, true);
		}

		/*
		 * Restores the normal button color after the click duration.
		 */
		@Override
		public void run() {
			try {
				// Sleeps 100 ms; an interrupt only shortens the wait.
				Thread.sleep(ClickChangeColor.CLICK_DURATION_MS);
			} catch (Exception e) {}

			// If the fragment was detached during the sleep, getActivity returns null and the
			// colour is not restored.
			Activity activity = getActivity();
			if (activity != null)
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SummaryView.this._initButtonColor(ClickChangeColor.this._button, false);
				};
			});
		}
	}
}
