/*
 * Posts XML order data to the CMS in a WebView fragment, with the selected location and a bank ID
 * in the url. After each page loads, the html element's content goes through the HTMLOUT bridge to
 * processHTML. For CMS-host pages, <!-- iDeal1 --> empties the cart and opens the order-placed
 * view, and <!-- iDeal0 --> shows an error dialog. Both the header back button and that dialog's
 * neutral button go back through VeldaDex with argument 0.
 */
package nl.veldadex.kid_607;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

import cz.msebera.android.httpclient.util.EncodingUtils;

import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.UIInterface.CustomAlertDialog;

public class IdealWebView_NL149 extends SherlockFragment {
	
	/**
	 * The given data is sent as the xml form field by _showIdeal.
	 */
	public IdealWebView_NL149(String xmlData) {
		_xmlData = xmlData;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
		_fragmentView = inflater.inflate(R.layout.ideal_nl149, container, false);
		
		_initBackButton(_fragmentView);
		_showIdeal();
		
		return _fragmentView;
	}
	
	private void _initBackButton(View fragment) {
		Button backButton = (Button) fragment.findViewById(R.id.HeaderBar_Back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void _showIdeal() {
		// bankId stays "0" when no sub payment choice code is stored; otherwise that code is sent.
		String bankId = "0";
		if (SummaryView2_NL149._subPaymentChoiceCode.length() > 0)
			bankId = SummaryView2_NL149._subPaymentChoiceCode;
		
		String url = Helper.getCmsUrl() + "&actie=appBestelling&os=Android&vID=" + ObjectLocation.getSelectedLocationId() + "&bankId=" + bankId;
		
		WebView webView = (WebView) _fragmentView.findViewById(R.id.WebViewIdeal);
		
		WebSettings webViewSetings = webView.getSettings();
		webViewSetings.setBuiltInZoomControls(true);
		webViewSetings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		webView.setWebViewClient(new WebViewClient() {
			@Override 
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				_pageHost = Uri.parse(url).getHost();
			}
			@Override 
			public void onPageFinished(WebView view, String url) {
				// Sends the whole html element's content, head included, wrapped in head tags,
				// rather than only the body as IdealWebView does.
				view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}
		});
		webView.postUrl(url, EncodingUtils.getBytes("xml=" + Uri.encode(_xmlData), "BASE64"));
	}
	
	 class MyJavaScriptInterface {
	    	@SuppressWarnings("unused")
			public void processHTML(String html) {
	    		// Ignores null html and pages not on the CMS host. A page with neither marker
	    		// changes nothing.
	    		if (html == null || !_isCmsHost(_pageHost))
	    			return;
	    		if (html.contains("<!-- iDeal1 -->"))
	    			showSuccess();
	    		else if (html.contains("<!-- iDeal0 -->"))
	    			showWarning(TextUnsorted.OrderCouldntBePlaced());
	    	}
	    }

    /**
     * The error dialog keeps this view open. Only a click reported as BUTTON_NEUTRAL goes back.
     */
    private  void showWarning(String errorReport) {
    	final String title = TextUnsorted.AlertTitleError();
    	final String message = errorReport;
    	final String button = TextUnsorted.ButtonNameAccept();
    	DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
    			if (which == DialogInterface.BUTTON_NEUTRAL) 
    				VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    		}
    	};
		new CustomAlertDialog(getActivity(), title, message, button, click);
    }
      
    /**
     * The cart is emptied before the order-placed view opens, so that view starts with no cart
     * rows.
     */
    private void showSuccess() {
		DatabaseManager.deleteWinkelwagenContent();
    	
		VeldaDex.tranistionToNewView(new OrderPlaced_NL149(true), 0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    
	/**
	 * Same host check as in IdealWebView: a case-insensitive match against the CMS base URL's
	 * host, false on null.
	 */
	private static boolean _isCmsHost(String host) {
		String cmsHost = Uri.parse(Helper.getCmsUrlBase()).getHost();
		return host != null && cmsHost != null && host.equalsIgnoreCase(cmsHost);
	}
    
	private volatile String _pageHost;
	
	private View _fragmentView;
	
	private String _xmlData;
}
