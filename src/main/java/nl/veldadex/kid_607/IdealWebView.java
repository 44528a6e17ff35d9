/*
 * Runs an online payment inside a WebView fragment. showIdeal posts the order to the CMS: normally
 * as an encoded request string, but for the Spain and Turkey checks as JSON built by the
 * SummaryController, together with a version, device info and an MD5 of that JSON. After each page
 * loads, its body goes through a JavaScript bridge named HTMLOUT to processHTML. On the UI thread,
 * processHTML looks for result markers and calls showSuccess or showWarning. The static
 * _firstParsing flag is set before loading, so only the first result found acts. Links are checked
 * against whitelist and redirect lists from the payment settings, and redirect links open in
 * another app.
 */
package nl.veldadex.kid_607;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import nl.veldadex.kid_607.Controllers.SummaryController;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextIDEAL;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;
import nl.veldadex.kid_607.UIInterface.CustomAlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdealWebView extends SherlockFragment {
	/**
	 * Static, so every instance of this fragment shares it. Each onCreateView replaces it with the
	 * view from the newly inflated layout.
	 */
	static WebView webView;
	SummaryController _summaryController;

	/**
	 * Use this constructor only where showIdeal takes the request-string branch, because the Spain
	 * and Turkey branch calls createJSON on _summaryController.
	 */
	public IdealWebView(String requestString, String paymentMethodName) {
		request = requestString;
		_paymentMethodName = paymentMethodName;
	}
	
	public IdealWebView(String requestString, String paymentMethodName, SummaryController summaryController) {
		request = requestString;
		_paymentMethodName = paymentMethodName;
		this._summaryController = summaryController;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		VeldaDex.setCurrentTabName(_tabName);
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
		_fragmentView = inflater.inflate(R.layout.ideal, container, false);
		
		webView = (WebView) _fragmentView.findViewById(R.id.webview);
		// Must follow the assignment of webView, because showIdeal configures and loads that view.
		showIdeal();
		
		// Under two customer checks the bottom bar shows a logo, one of them also on the main
		// colour. Otherwise it shows the payment method name.
		if (ObjectExceptionCustomers.is_Nl148_SushiPoint())
			BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
		else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			RelativeLayout bottomBar = (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar);
			bottomBar.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
			BottomBarControl.setLogo(bottomBar, getSherlockActivity());
		}
		else
			BottomBarControl.setName(_fragmentView, R.id.IDEALBottomBarText, _paymentMethodName);
		BottomBarControl.activateBackButton(R.id.IDEALBottomBarClose, _fragmentView, getActivity());
		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.IDEALBottomBarText);
		
		FragmentStack.inMemory();
		
		return _fragmentView;
	}
	
	/**
	 * Sent as the v field of the JSON post in showIdeal.
	 */
	private String _createVersion() {
		return "1";
	}
	
	/**
	 * Builds the INFO field of the JSON post: fixed lID and country numbers, customer ID, app
	 * version, OS release, screen size and density of the default display, manufacturer and model.
	 * If any put throws JSONException, it returns the empty string rather than partial JSON.
	 */
	private String _createInfo() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) Helper.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		JSONObject values = new JSONObject();
		String info = "";
		try {
			values.put("lID", 6);
			values.put("country", 2);
			values.put("customerID", Helper.CUSTOMER_ID);
			values.put("version",Helper.APP_VERSION);
			values.put("os", "Android");
			values.put("sdk", Build.VERSION.RELEASE);
			values.put("width", displaymetrics.widthPixels);
			values.put("height", displaymetrics.heightPixels);
			values.put("density", displaymetrics.density);
			values.put("manufacturer", Build.MANUFACTURER);
			values.put("model", Build.MODEL);
			// The uID is the MD5 of manufacturer, model and serial joined by "|", so the same
			// device gives the same value on every call.
			String uID = MD5Hashing.create(Build.MANUFACTURER+"|"+Build.MODEL+"|"+Build.SERIAL);
			values.put("uID", uID);
		} catch (JSONException e) {
			return info;
		}
		info = values.toString();
		return info;
	}
	
	/**
	 * Sets _firstParsing to true so the coming result page can act once. It then sets up the
	 * WebView, bridge and client before posting, so the first page load is already watched.
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void showIdeal() {
		_firstParsing = true;
		// Default target with the selected location as vID. The Spain and Turkey branch below
		// replaces it.
		String url = Helper.getCmsUrl(true) + "&actie=appBestelling&os=Android&vID=" + ObjectLocation.getSelectedLocationId();

		WebSettings webViewSetings = webView.getSettings();
		webViewSetings.setUseWideViewPort(true);
		// Built-in zoom controls are turned off for the Turkey and Spain checks and on for every
		// other customer.
		if(ObjectExceptionCustomers.is_Turkey() || ObjectExceptionCustomers.is_Spain())
			webViewSetings.setBuiltInZoomControls(false);
		else
			webViewSetings.setBuiltInZoomControls(true);
		webViewSetings.setJavaScriptEnabled(true);
		// Exposes the bridge as window.HTMLOUT, which the script injected in onPageFinished calls.
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		webView.setWebViewClient(new WebViewClient() {
			@Override 
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Records the host of the page being loaded. processHTML ignores any result unless
				// this host equals the CMS host, so a marker in a bank page's HTML does nothing.
				_pageHost = Uri.parse(url).getHost();
			}
			@Override 
			public void onPageFinished(WebView view, String url) {
				// Runs on every finished page, including intermediate bank pages, and hands the
				// body's innerHTML back to Java through the bridge.
				view.loadUrl("javascript:window.HTMLOUT.processHTML(document.body.innerHTML);");
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				boolean result = false;
				if (DatabaseManager.hasSettingsCMSValue("PAYMENT", "SETTINGS")) {
					// Value1 of PAYMENT/SETTINGS is Base64 of a JSON array of substrings. A url
					// containing any of them is stored in mspUrl with start=1 changed to start=0.
					// A JSON parse error is swallowed and the check is skipped.
					String whitelistJson = new String(Base64.decode(DatabaseManager.getSettingsCMSValue1("PAYMENT", "SETTINGS"), Base64.DEFAULT));
					try {
						JSONArray json = new JSONArray(whitelistJson);
						for (int i=0; i<json.length(); i++) {
							String content = json.getString(i);
							if (url.contains(content))
								mspUrl = url.replace("start=1","start=0");
						}
					} catch (Throwable t) {
					}
					
					// Value2 is the same kind of array. The first entry the url contains hands it
					// to _launchIntent, and that result is returned at once.
					String redirectJson = new String(Base64.decode(DatabaseManager.getSettingsCMSValue2("PAYMENT", "SETTINGS"), Base64.DEFAULT));
					try {
						JSONArray json = new JSONArray(redirectJson);
						for (int i=0; i<json.length(); i++) {
							String content = json.getString(i);
							if (url.contains(content))
								return _launchIntent(url, Intent.ACTION_VIEW);
						}
					} catch (Throwable t) {
					}
				}
				
				return result;
			}
			// Returns true when it handled the url, whether an app was started or only the no-app
			// toast was shown, so the WebView does not load it. It returns false only if building
			// or starting the intent threw, and the WebView then loads the url itself.
			private boolean _launchIntent(String url, String intentType) {
				boolean shouldOverrideUrl = true;
				try {						
					Intent intent = new Intent(intentType, Uri.parse(url));
					PackageManager packageManager = getSherlockActivity().getPackageManager();
					// MATCH_DEFAULT_ONLY limits the query to activities that accept this implicit
					// VIEW intent. An empty list means startActivity would find no handler.
					List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					boolean isIntentSafe = list.size() > 0;
					if (!isIntentSafe)
						Helper.toastMessageLong(TextIDEAL.messageNoAppFound());
					else  {					
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						getSherlockActivity().startActivity(intent);
					}
				}
				catch(Exception ex){
					shouldOverrideUrl = false;
				}
				return shouldOverrideUrl;
			}
		});
		// For Spain or Turkey the body is v=1&INFO=<encoded device JSON>&DATA=<encoded order
		// JSON>&md5=<hash>. The hash is taken from the raw order JSON before Uri.encode.
		if(ObjectExceptionCustomers.is_Spain() || ObjectExceptionCustomers.is_Turkey()) {
			url = Helper.getCmsUrlBase() + "appV3.php?followRedirect=1";
			String data = _summaryController.createJSON();
			webView.postUrl(url, EncodingUtils.getBytes("v="+_createVersion()+"&INFO="+Uri.encode(_createInfo())+"&DATA="+Uri.encode(data)+"&md5="+MD5Hashing.create(data), "BASE64"));
		} else
			webView.postUrl(url, EncodingUtils.getBytes("xml=" + Uri.encode(request), "BASE64"));
	}

    /**
     * Acts only for the first result after showIdeal. It clears _firstParsing and mspUrl, goes
     * back through VeldaDex with argument 2, then shows the message in an error dialog whose
     * button does nothing further.
     */
    private  void showWarning(final String errorReport) {
    	if (_firstParsing) {
        	_firstParsing = false;
	    	final String title = TextUnsorted.AlertTitleError();
	    	final String message = errorReport;
	    	final String button = TextUnsorted.ButtonNameAccept();
	    	mspUrl = null;
	    	DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    		}
	    	};
	    	VeldaDex.tranistionToPreviousView(2, getSherlockActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			new CustomAlertDialog(getActivity(), title, message, button, click);
    	}
    }
    
    /**
     * Also acts only for the first result. The order matters: cart rows are copied to history
     * before the cart table is emptied. The comment and discount codes are then cleared, the view
     * moves back, and the success dialog is shown.
     */
    private void showSuccess(String message) {
    	if (_firstParsing) {
        	_firstParsing = false;
    		final String title = TextUnsorted.AlertTitleSuccess();
    		final String buttonOK = TextUnsorted.ButtonNameAccept();
    		mspUrl = null;

			insertOrderIntoHistory();

				DatabaseManager.deleteWinkelwagenContent();
				SummaryController._comment = ""; // Om te zorgen dat ze leeg zijn.
				SummaryController.delDiscountCodes();

				moveTwoScreenBack();
				
				new CustomAlertDialog(getActivity(), title, message, buttonOK);
    	}
    }
    
    /**
     * For one customer check, with exactly one user record whose bedrijfsnaam equals the selected
     * location's name, it starts a background request and returns without writing history.
     * Otherwise it copies each cart row into history under one shared timestamp.
     */
    private void insertOrderIntoHistory() {
		if (ObjectExceptionCustomers.is_Nl257_MannaDeli()) {
			DBResult userData = DatabaseManager.getEntryGebruikerGegevens();
			if (userData.getExecuteResult() && (userData.getCount() == 1)) {
				ObjectLocation location = new ObjectLocation();
				if ((userData.getResult(0, "bedrijfsnaam").compareTo(location.getName()) == 0)) {
					// The task takes a try count and sets _triesRemaining to count minus one. With
					// execute(3) this is 2, so exactly one request is made. A count of 1 would
					// return true without any request.
					AsyncTask<Integer, Boolean, Boolean> mTask = new AsyncTask<Integer, Boolean, Boolean>() {

				        private int _triesRemaining;

						@Override
				        protected Boolean doInBackground(Integer... integers) {
				        	_triesRemaining = integers[0] - 1;
				        	
				            if (_triesRemaining == 0)
					            return true;
					        else {
				            	try {
					        		Boolean result;
					            	URL url = new URL("http://bonprinter/bonprinter.php");
					                URLConnection dc = url.openConnection();
					                dc.setConnectTimeout(5000);
					                dc.setReadTimeout(5000);
					                BufferedReader inputStream = new BufferedReader(new InputStreamReader(dc.getInputStream()));
					        		try {
					        			// True when the first line read is longer than 10
					        			// characters. A null line throws, and the catch below
					        			// turns that into false.
					        			result = inputStream.readLine().length() > 10 ? true : false;
					        		} finally {
					        			inputStream.close();
					        		}
					                return result;
					        	}
					        	catch(Throwable t) {
					        		return false;
					        	}
				            }
				        }

				        @Override
				        protected void onPostExecute(Boolean result) {
				        	super.onPostExecute(result);
				            // On false this only shows a toast; the task is not run again here.
				            if (!result)
				        	   Helper.toastMessageLong("Niet afgedrukt!!! Even wachten...");
				        }
				    };
					mTask.execute(3);
					return;
				}
			}
		}
		
		// One yyyyMMdd_HHmmss stamp, for example 20240131_184502, is taken before the loop, so all
		// rows of this order share it and can be found together.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateandTime = sdf.format(new Date());
        DBResult winkelwagen = DatabaseManager.getWinkelwagenContent();
        for(int i=0;i<winkelwagen.getCount();i++) {
        	DatabaseManager.insertOrderIntoHistory(currentDateandTime, 
        			winkelwagen.getResult(i, "prijs"), 
        			winkelwagen.getResult(i, "code"), 
        			winkelwagen.getResult(i, "aantal"), 
        			winkelwagen.getResult(i, "omschrijving"), 
        			winkelwagen.getResult(i, "isGarnish")).getExecuteResult();
        }
        ObjectShoppingCart cart = new ObjectShoppingCart();

        // Stores the cart's branch ID under the key HistoryOrderBranchID with the same timestamp,
        // linking the history rows to their branch.
        DatabaseManager.setSettingsAppValue1("" + cart.getBranchID(), "HistoryOrderBranchID", currentDateandTime);
	}
    
    private void moveTwoScreenBack() {
	    // Called from showSuccess after the cart and discounts are cleared.
	    VeldaDex.tranistionToPreviousView(2, 2, getSherlockActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

    
	/**
	 * Object exposed to page script as HTMLOUT. It reads the outer fragment's _pageHost and calls
	 * its result handlers.
	 */
	class MyJavaScriptInterface {
		/**
		 * The bridge calls in on a thread of its own, so the result is handled on the UI thread.
		 */
		@JavascriptInterface
		@SuppressWarnings("unused")
		public void processHTML(final String html) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Skips null html and any page whose last started host is not the CMS host.
					if (html == null || !_isCmsHost(_pageHost))
						return;
					// JSON markers are checked before the HTML comments. Result 1 or <!-- iDeal1
					// --> means success; result 0 or -1, or <!-- iDeal0 -->, means failure. A page
					// with none of these is ignored.
					if (html.contains("\"result\":1")) {				
						showSuccess(_getMessage(html, "message", TextUnsorted.SummaryOrderPlaced()));
					} else if (html.contains("<!-- iDeal1 -->")) {
						showSuccess(_getMessage(html, "message", TextUnsorted.SummaryOrderPlaced()));
					}
					else if (html.contains("\"result\":0") || html.contains("\"result\":-1"))
						showWarning(_getMessage(html, "message",  TextUnsorted.OrderCouldntBePlaced()));
					else if (html.contains("<!-- iDeal0 -->")) 
						showWarning(_getMessage(html, "message",  TextUnsorted.OrderCouldntBePlaced()));
				}
			});
		}
		
		/**
		 * Parses the whole text as JSON and returns payload.message. HTML input, a missing payload
		 * or field, or an empty message all fall back to replacementMessage. For example,
		 * {"result":1,"payload":{"message":"OK"}} gives OK.
		 */
		private String _getMessage(String jsonOrHtmlString, String tagName, String replacementMessage) {
			String message = "";
			try {
				JSONObject payload = new JSONObject(jsonOrHtmlString).getJSONObject("payload");
				message = payload.getString(tagName);
			} catch (Exception e) {}
			return message.length() != 0 ? message : replacementMessage;
		}
	}
	
	/**
	 * Compares the host case-insensitively with the host of the CMS base URL, and returns false if
	 * either host is null.
	 */
	private static boolean _isCmsHost(String host) {
		String cmsHost = Uri.parse(Helper.getCmsUrlBase()).getHost();
		return host != null && cmsHost != null && host.equalsIgnoreCase(cmsHost);
	}
	
	/**
	 * Static, so shared by all instances. showIdeal sets it; whichever of showSuccess or
	 * showWarning runs first clears it.
	 */
	private static boolean _firstParsing;
	
	/**
	 * Written by the WebViewClient and read in the runnable that processHTML posts. Volatile makes
	 * each write visible to whichever thread reads it.
	 */
	private volatile String _pageHost;
	
	private View _fragmentView;
	
	/**
	 * Set by shouldOverrideUrlLoading for whitelisted urls and reset to null once a result is
	 * handled.
	 */
	public static String mspUrl = null; // De redirect URL van de betaalpagina komt hier.
	private static String _tabName = VeldaDex.TAB_NAMES[2];
	String request;
	private String _paymentMethodName;
}
