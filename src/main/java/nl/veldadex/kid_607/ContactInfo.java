/*
 * Builds the contact-information screen as an ActionBarSherlock fragment. onCreateView reads two
 * CMS flags, then picks one of several layouts by per-customer checks. One branch-list layout
 * fills a list of branches from the local database and returns at once. Every other layout gets a
 * ContactInfoController, and a fixed sequence of init methods reads text and intents from it, then
 * applies per-customer colours and CMS overrides. The opening-times methods must run in their set
 * order, because the title step decides which opening-times block is visible before the later
 * steps write into it.
 */
package nl.veldadex.kid_607;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Controllers.ContactInfoController;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectSettingsCms;
import nl.veldadex.kid_607.Text.TextContactInfo;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;
import nl.veldadex.kid_607.UIInterface.ColorControl;
import nl.veldadex.kid_607.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_607.UIInterface.ResourceImageControl;

/**
 * Class: ContactInfo Description: This class takes care of the ContactInfo View
 */
public class ContactInfo extends SherlockFragment
{

	public static boolean subSection = false;

	/**
	 * Set only in onCreateView from a CMS setting. While true, both opening-times blocks stay
	 * hidden and the day and time methods write nothing.
	 */
	private boolean _hiddenOpeningtimes = false;
	/**
	 * Set only in onCreateView from a CMS setting. While true, _initExtraInfo shows the extra
	 * WebView for every customer, not just for its one customer check.
	 */
	private boolean _useExternalInfo = false;
	/**
	 * Root view inflated in onCreateView. Every init method finds its child views through it, so
	 * it must be assigned before any of them runs.
	 */
	private View							_fragmentView;
	/**
	 * Created only on the non-branch-list path. The branch-list path returns before this is
	 * assigned, so nothing on that path may use it.
	 */
	private ContactInfoController			_controller;
	/**
	 * Kept so _initShabu2go can inflate one row per branch after onCreateView's parameter is out
	 * of scope.
	 */
	private LayoutInflater _inflater;

	/**
	 * Method: onCreateView 
	 * Description: This method will be executed
	 * when the ContactInfo View will be loaded
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// The two flags below are read under this screen key. The call-button and link-colour
		// settings further down use getClass().getSimpleName() instead, so those settings live
		// under a different key.
		String className = "ContactView";
		
		// A flag becomes true only when the record exists and its value is true. A missing record
		// leaves it false, and nothing here sets it back to false.
		if (ObjectSettingsCms.existRecord(className, "HiddenOpeningTimesText") && ObjectSettingsCms.getValue1Booelan(className, "HiddenOpeningTimesText")) {
			_hiddenOpeningtimes = true;
		}
		if (ObjectSettingsCms.existRecord(className, "UseExternalInfo") && ObjectSettingsCms.getValue1Booelan(className, "UseExternalInfo")) {
			_useExternalInfo = true;
		}
		
		_inflater = inflater;

		// Tab position 0 is marked current each time this view is built.
		VeldaDex.setCurrentTabPosition( 0 );

		//Set animation when transition
		VeldaDex.setAnimation( android.R.anim.fade_in, android.R.anim.fade_out );

		// The first customer check that matches picks the layout, and the default contact_info
		// layout is the fallback. Of all the paths, only the branch-list one returns early.
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			_fragmentView = inflater.inflate( R.layout.contact_info_nl69, container, false );
		}
		else if(ObjectExceptionCustomers.is_Nl149_Shabu_2go())
		{
			_fragmentView = inflater.inflate( R.layout.nl149_1_info_branches_list, container, false );
			// This path skips the controller, the contact init steps and the bottom bar. The list
			// and the header back button are the only things wired up.
			_initShabu2go();
			return _fragmentView;
		}
		else
		{
			if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			{
				_fragmentView = inflater.inflate( R.layout.contact_info_nl188, container, false );
			}
			else
			{
				_fragmentView = inflater.inflate( R.layout.contact_info, container, false );
			}
		}

		
		
		// Must exist before the init calls below, because each of them takes its texts, flags or
		// intents from it.
		_controller = new ContactInfoController();
		
		_initMain();
		_initTitleLocationName();
		_initTextLocationContactInfo();
		_initButtonLocationCall();
		_initButtonWebsiteVisit();
		// Must run before the two opening-times text steps. It hides or swaps the shared and the
		// "different" blocks, and those steps then choose their target views by the same
		// isDifferentDeliveryAndTakeaway test.
		_initTitleOpeningTimes();
		_initTextOpeningTimeDaysName();
		_initTextOpeningTimeTimes();
		_initTextAveragePrepareTime();
		_initLinkTermsOfUse();
		_initLinkPrivacyPolicy();
		
		// WebView for some extra content
		_initExtraInfo();

		// Runs last and also needs the controller, for the bottom-bar text.
		_initBottomBar();

		//Try to clean the memory
		FragmentStack.inMemory();

		return _fragmentView;
	}
	
	/**
	 * Adds one row per branch, sorted by name, to the list container. Each row's view id is the
	 * branch's vID, so the click listener can read the tapped branch back through v.getId()
	 * without any other lookup.
	 */
	private void _initShabu2go() {
		if(ObjectExceptionCustomers.is_Nl149_Shabu_2go()) {
			
			
			LinearLayout branchList = (LinearLayout)_fragmentView.findViewById( R.id.nl149_1_InfoBranchesList );
			
			String query = "SELECT vID, naam FROM vestigingen ORDER BY naam ASC";
			DBResult result = DatabaseManager.SELECTSQLiteQuery( query );
			for (int i = 0; i < result.getCount(); i++) {
				
				// A separator goes before every row except the first. For example, three branches
				// give three rows and two 1-pixel grey separators.
				if(i > 0) {
					View separator = new View(Helper.getContext());
					separator.setBackgroundResource( R.color.NL149_GREY );
					separator.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
					
					branchList.addView(separator);
				}
				
				int vID = result.getResultInt( i, "vID" );
				// The shown name wraps the database name in a fixed prefix and suffix.
				String name = "Sample Kitchen " + result.getResult( i, "naam" ) + " b.v.";
				
				// No parent is passed, so the row root's layout attributes are not applied.
				// addView then gives the row default parameters for the list.
				View branchView = _inflater.inflate(R.layout.nl149_1_info_branches_list_single, null);
				branchView.setId( vID );
				
				if(i >= 0) {
					// Each row's own built-in separator is hidden, so the standalone separator
					// views added between rows are the only dividers.
					branchView.findViewById( R.id.menu_separator ).setVisibility( View.INVISIBLE );
				}
				
				TextView tv = (TextView)branchView.findViewById(  R.id.NL149_1_Info_SingleBranchName ); 
				tv.setText( name );
				
				branchView.setOnClickListener( new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens the single-branch screen for the branch id stored on the tapped
						// row, with slide-in and slide-out animations.
						VeldaDex.tranistionToNewView(new ContactInfoNL149Single( v.getId() ),
								1,getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					}
				});
				
				branchList.addView(branchView);
			}
			
			Button backButton = (Button)_fragmentView.findViewById( R.id.HeaderBar_Back );
			backButton.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The header back button returns to the previous view with the same pair of
					// slide animations.
					VeldaDex.tranistionToPreviousView( 1, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right );
					
				}
			});
			
		}
	}

	/**
	 * Method: _initMain 
	 * Description: This method will create the
	 * main layout design if an exception is available
	 */
	private void _initMain()
	{
		LinearLayout ll = (LinearLayout)_fragmentView.findViewById( R.id.ContactInfo_Content );
		// Only the listed customer checks change the content background. Every other layout keeps
		// the background set in its XML.
		if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza() || ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			ll.setBackgroundColor(Color.BLACK);
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			ll.setBackgroundColor(ObjectExceptionCustomers.mainColor());
		}
		else if (ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek()) {
			ll.setBackgroundColor(Color.WHITE);
		}
		
	}

	/**
	 * Method: _initTitleLocationName 
	 * Description: This method will show
	 * the title location name to the user.
	 */
	private void _initTitleLocationName()
	{
		TextView tv = (TextView)_fragmentView.findViewById( R.id.ContactInfo_LocationName );

		String name = _controller.getTitleLocationName();
		// A null name hides the view. The colour rules below still run on the hidden view, which
		// has no visible effect.
		if(name == null)
		{
			tv.setVisibility( View.GONE );
		}
		else
		{
			tv.setText( name );
		}

		if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor( "#ffcc33" ));
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}

	/**
	 * Method: _initTextLocationContactInfo 
	 * Description: This method will show
	 * the contact information to the user.
	 */
	private void _initTextLocationContactInfo()
	{
		TextView tv = (TextView)_fragmentView.findViewById( R.id.ContactInfo_LocationContactInfo );

		String name = _controller.getTextLocationContactInfo();
		// Same rule as the location name: null hides the view, and the text colour follows the
		// same customer groups.
		if(name == null)
		{
			tv.setVisibility( View.GONE );
		}
		else
		{
			tv.setText( name );
		}

		if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor( "#ffcc33" ));
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
	}

	/**
	 * Method: _initButtonLocationCall 
	 * Description: Show button to call the location
	 * per phone to the user.
	 */
	private void _initButtonLocationCall()
	{
		// One listener is shared by both call-control variants. Any exception thrown while
		// starting the call intent becomes a long toast with the controller's failure text, so the
		// screen keeps running.
		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				try
				{
					startActivity(_controller.getIntentMakeCall());


				}
				catch(Exception ex)
				{
					Helper.toastMessageLong(_controller.getTextMessageCallFailed());
				}
			}

		};

		// In this layout the call control is an ImageView and the number sits in a separate
		// TextView, so neither hiding on empty text nor button styling applies.
		if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			ImageView iv = (ImageView)_fragmentView.findViewById( R.id.ContactInfo_CallButton );
			iv.setOnClickListener(ocl);

			TextView tv = (TextView)_fragmentView.findViewById( R.id.ContactInfo_TelephoneNumber );
			tv.setText( _controller.getButtonTextLocationCall() );
		}
		else
		{
			Button b = (Button)_fragmentView.findViewById( R.id.ContactInfo_CallButton );

			String title = _controller.getButtonTextLocationCall();
			// An empty title hides the button, and it then gets no styling and no click listener.
			if(title == "")
			{
				b.setVisibility( View.GONE );
			}
			else
			{
				b.setText(title );
				
				// The first matching customer check wins, and at most one styling branch runs.
				if(ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
				{
					b.setBackgroundColor(Color.TRANSPARENT);
				}
				else if(ObjectExceptionCustomers.is_Nl138_Chef_India())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_black, 0, 0);
					b.setBackgroundColor(ObjectExceptionCustomers.mainColor());
				}
				else if(ObjectExceptionCustomers.is_Nl183_Jolide())
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_black, 0, 0);
					b.setBackgroundColor(Color.parseColor( "#ffcc33" ));
					b.setTextColor(Color.BLACK);
				}
				else if(ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_black, 0, 0);
					b.setBackgroundColor(ObjectExceptionCustomers.mainColor(1));
					b.setTextColor(Color.BLACK);
				}
				else if(ObjectExceptionCustomers.is_Nl198_24uur_service()) {
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button, 0, 0);
					b.setBackgroundColor(ObjectExceptionCustomers.mainColor());
					b.setTextColor(Color.WHITE);
				}
				else if(ObjectExceptionCustomers.is_Nl274_CentralKitchen()) 
				{
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_nl274, 0, 0);
					b.setBackgroundColor( Color.TRANSPARENT);
					// The text is made transparent too, so only the custom icon shows.
					b.setTextColor(Color.TRANSPARENT);
				}
				else if (ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano()) {
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button, 0, 0);
					BackgroundDrawable.assign(b);
				}
				// Custom call icon with custom background
				else if (ObjectExceptionCustomers.is_Nl492_AlanEnPims()) {
					b.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_button_nl492, 0, 0);
					BackgroundDrawable.assign(b);
				}
				else if (ObjectExceptionCustomers
						.is_Nl578_RitzyBurgersAndMoreOudBeijerland()) {
					b.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.call_button_nl492, 0, 0);
					b.setBackgroundColor(Color.TRANSPARENT); //Transparent
					b.setTextColor(Color.BLACK);
				}

				
				// CMS overrides run after the customer styling, so they take precedence over it.
				// Both are keyed by the simple class name.
				String className = getClass().getSimpleName();
				if(DatabaseManager.hasSettingsCMSValue(className, "Button_Call_ImageResource")) {
					String name = DatabaseManager.getSettingsCMSValue(className, "Button_Call_ImageResource");
					// The icon is replaced only when the named drawable resolves. Otherwise the
					// icon chosen above, if any, stays.
					if(ResourceImageControl.hasResource(name)) {
						b.setCompoundDrawablesWithIntrinsicBounds(0,ResourceImageControl.getResourceID( name ), 0, 0);
					}
				}
				
				
				// Any one of the five keys is enough to build a gradient drawable. It is given all
				// five key names, and the CMS setting for each is read inside it.
				if(DatabaseManager.hasSettingsCMSValue(className, "Button_Call_StrokeWidth")
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_StrokeColor") 
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_BackgroundColor")
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_CornerRadius")
					|| DatabaseManager.hasSettingsCMSValue(className, "Button_Call_TextColor")) {
					
					CustomGradientDrawable cgd = new CustomGradientDrawable();
					cgd.setFromCMSSetting( className, "Button_Call_StrokeWidth", "Button_Call_StrokeColor", "Button_Call_CornerRadius", "Button_Call_BackgroundColor", "Button_Call_TextColor" );
					BackgroundDrawable.assign( b, cgd.getShape() );
				}
				
				// The listener is attached only on this visible-button path.
				b.setOnClickListener(ocl);
			}
		}
	}

	/**
	 * Method: _initLinkTermsOfUse 
	 * Description: Show the link to the terms of
	 * use to the user.
	 */
	private void _initLinkTermsOfUse()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.ContactInfo_TermsOfUse);

		String title = TextContactInfo.textTermsOfUse();
		// The length is taken after trim, so whitespace-only text counts as empty and hides the
		// link.
		if(title.trim().length() == 0)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			// Set visible explicitly, so the result does not depend on the layout's starting
			// visibility.
			tv.setVisibility(View.VISIBLE);
			tv.setText(title);

			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					try
					{
						startActivity(_controller.getIntentTermsOfUse());


					}
					catch(Exception ex)
					{
						Helper.toastMessageLong(_controller.getTextMessageWebsiteOpenFailed());
					}
				}

			});

			// Takes the colour from the CMS key "TermsOfUse" under the class name, falling back to
			// a fixed hex colour when none is set.
			tv.setTextColor(ColorControl.getColor( getClass().getSimpleName(), "TermsOfUse", Color.parseColor( "#3f3fff" ) ));
		}
	}

	/**
	 * Method: _initLinkPrivacyPolicy 
	 * Description: Show the link to the privacy policy
	 * to the user.
	 */
	private void _initLinkPrivacyPolicy()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.ContactInfo_PrivacyPolicy);

		String title = TextContactInfo.textPrivacyPolicy();
		if(title.trim().length() == 0)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setVisibility(View.VISIBLE);
			tv.setText(title);

			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					try
					{

						startActivity(_controller.getIntentPrivacyPolicy());
					}
					catch(Exception ex)
					{
						Helper.toastMessageLong(_controller.getTextMessageWebsiteOpenFailed());
					}
				}

			});

			// Reads the same "TermsOfUse" colour key as the terms link, so both links share one
			// colour setting.
			tv.setTextColor(ColorControl.getColor( getClass().getSimpleName(), "TermsOfUse", Color.parseColor( "#3f3fff" ) ));
		}
	}
	
	
	/**
	 * @method: _initExtraInfo
	 * @description: Init extra info view
	 */
	private void _initExtraInfo() {
		// Extra content is shown in a WebView; on a load error the view is hidden
		if (ObjectExceptionCustomers.is_Nl560_BonChefBergschenhoek()	|| _useExternalInfo) {
			// The WebView is made visible only on this path, so other layouts keep whatever
			// visibility their XML sets for it.
			WebView wv = (WebView) _fragmentView.findViewById(R.id.ExtraInfo);
			wv.setVisibility(View.VISIBLE);

			wv.setWebViewClient(new WebViewClient() {
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// On a load error, a blank page replaces the error content before the view is
					// hidden.
					view.loadUrl("about:blank");
					view.setVisibility(View.GONE);
					super.onReceivedError(view, errorCode, description,
							failingUrl);
				}
			});
			
			// The URL comes from Helper with argument 2, and loading starts as soon as the view is
			// built.
			wv.loadUrl(Helper.getCmsExternalInfoWebView(2));
		}
	}
	
	/**
	 * Method: _initButtonWebsiteVisit 
	 * Description: Show the button to the user to open
	 * the website. It should open the exact url from the database.
	 */
	private void _initButtonWebsiteVisit()
	{
		// For this one customer check the whole website-button step is skipped.
		if(!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			Button b = (Button)_fragmentView.findViewById( R.id.ContactInfo_Website );

			String title = _controller.getButtonWebsiteName();
			// An empty name hides the button, and it then gets no listener and no styling.
			if(title == "")
			{
				b.setVisibility(View.GONE);
			}
			else
			{
				b.setText(title);

				View.OnClickListener ocl = new View.OnClickListener() {

					@Override
					public void onClick(View v) 
					{
						try
						{
							startActivity(_controller.getIntentWebsiteOpen());
						}
						catch(Exception ex)
						{
							Helper.toastMessageLong(_controller.getTextMessageWebsiteOpenFailed());
						}
					}

				};
				b.setOnClickListener(ocl);

				if(ObjectExceptionCustomers.is_Nl183_Jolide()) {
					// The gradient drawable is built without any CMS keys, so it uses its own
					// defaults.
					CustomGradientDrawable cgd = new CustomGradientDrawable();
					BackgroundDrawable.assign( b, cgd.getShape() );
				}
				else if(ObjectExceptionCustomers.is_Nl417_Ichi()) {
					BackgroundDrawable.assign(b);
					b.setTextColor(Color.WHITE);
				}
			}
		}
	}

	/**
	 * Method: _initTitleOpeningTimes 
	 * Description: Show the title opening times
	 * to the user.
	 */
	private void _initTitleOpeningTimes()
	{
		// Both opening-times blocks are hidden up front. The swap below also checks this flag, so
		// neither block is shown again while it is set.
		if (_hiddenOpeningtimes) {
			LinearLayout ll = (LinearLayout) _fragmentView
					.findViewById(R.id.ContactInfo_OpeningTimes_Same);
			ll.setVisibility(View.GONE);
			LinearLayout ll1 = (LinearLayout) _fragmentView
					.findViewById(R.id.ContactInfo_OpeningTimes_Different);
			ll1.setVisibility(View.GONE);
		}
		// The title text is still filled in even when the opening times are hidden.
		TextView tv = (TextView)_fragmentView.findViewById( R.id.ContactInfo_OpeningTimes );
		tv.setText( _controller.getTextTitleOpeningTimes() );

		if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
		{
			tv.setTextColor(Color.WHITE);
		}
		else if(ObjectExceptionCustomers.is_Nl183_Jolide())
		{
			tv.setTextColor(Color.parseColor( "#ffcc33" ));
		}
		else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
		{
			tv.setTextColor(ObjectExceptionCustomers.mainColor2());
		}
		else if(ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			// For this customer the block swap below is skipped. The return is reached only when
			// none of the colour checks before it matched.
			return;
		}

		// When delivery and takeaway times differ, the shared block is swapped for the one that
		// shows the two separately, unless the opening times are hidden.
		if(_controller.isDifferentDeliveryAndTakeaway() && !_hiddenOpeningtimes)
		{
			LinearLayout ll = (LinearLayout)_fragmentView.findViewById( R.id.ContactInfo_OpeningTimes_Same );
			ll.setVisibility(View.GONE);

			LinearLayout ll2 = (LinearLayout)_fragmentView.findViewById( R.id.ContactInfo_OpeningTimes_Different );
			ll2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Method: _initTextOpeningTimeDaysName 
	 * Description: Show the days for the open days
	 * to the user.  
	 */
	private void _initTextOpeningTimeDaysName()
	{
		// Writes into the shared block's days view by default, or into the "different" block's
		// days view when delivery and takeaway times differ. This mirrors the block made visible
		// in _initTitleOpeningTimes.
		if (!_hiddenOpeningtimes) {
			TextView tv = (TextView) _fragmentView
					.findViewById(R.id.ContactInfo_OpeningTimes_Days);

			if (_controller.isDifferentDeliveryAndTakeaway()) {
				tv = (TextView) _fragmentView
						.findViewById(R.id.ContactInfo_OpeningTimesDifferent_Days);
				tv.setVisibility(View.VISIBLE);
			}

			String text = _controller.getTextOpeningTimesDays();
			// A null days text hides whichever view was chosen.
			if (text == null) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setText(text);
			}
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
					|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
					|| ObjectExceptionCustomers
							.is_Nl143_Apolonia_Food_Plaza()){
				tv.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
				tv.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe()) {
				tv.setTextColor(ObjectExceptionCustomers.mainColor2());
			}
		}
	}

	/**
	 * Method: _initTextOpeningTimeTimes 
	 * Description: Show the open times for each day
	 * to the user.
	 */
	private void _initTextOpeningTimeTimes()
	{
		// Delivery times go to the shared times view, or to the delivery view of the "different"
		// block. Takeaway times are written below only when the two differ.
		if (!_hiddenOpeningtimes) {
			TextView tv = (TextView) _fragmentView
					.findViewById(R.id.ContactInfo_OpeningTimes_Times);
			if (_controller.isDifferentDeliveryAndTakeaway()) {
				tv = (TextView) _fragmentView
						.findViewById(R.id.ContactInfo_OpeningTimesDifferent_TimesDelivery);
			}

			String text = _controller.getTextOpeningTimesTimes();
			if (text == null) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setText(text);
			}
			if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
					|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
					|| ObjectExceptionCustomers
							.is_Nl143_Apolonia_Food_Plaza()){
				tv.setTextColor(Color.WHITE);
			} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
				tv.setTextColor(Color.parseColor("#ffcc33"));
			} else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe()) {
				tv.setTextColor(ObjectExceptionCustomers.mainColor2());
			}

			if (_controller.isDifferentDeliveryAndTakeaway()) {
				tv = (TextView) _fragmentView
						.findViewById(R.id.ContactInfo_OpeningTimesDifferent_TimesTakeaway);

				// Takeaway text comes from the second times getter. A null value hides its view,
				// and no colour is set in that case.
				text = _controller.getTextOpeningTimesTimes2();
				if (text == null) {
					tv.setVisibility(View.GONE);
				} else {
					if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()
							|| ObjectExceptionCustomers.is_Nl130_Ciro_1939()
							|| ObjectExceptionCustomers
									.is_Nl143_Apolonia_Food_Plaza()){
						tv.setTextColor(Color.WHITE);
					} else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
						tv.setTextColor(Color.parseColor("#ffcc33"));
					}

					tv.setText(text);
				}
			}
		}
	}

	/**
	 * Method: _initTextAveragePrepareTime 
	 * Description: Show the average prepare time for the
	 * open times to the user.
	 */
	private void _initTextAveragePrepareTime()
	{
		// For this customer check the whole prepare-time step is skipped.
		if(!ObjectExceptionCustomers.is_Nl69_SushiKings())
		{
			TextView tv = (TextView)_fragmentView.findViewById( R.id.ContactInfo_AveragePrepareTime );

			String averagePrepareTime = _controller.getTextAveragePrepareTime();
			// A whitespace-only prepare time counts as empty and hides the view. Otherwise the
			// view is made visible explicitly.
			if(averagePrepareTime.trim().length() == 0)
			{
				tv.setVisibility(View.GONE);
			}
			else
			{
				tv.setVisibility(View.VISIBLE);
				tv.setText(averagePrepareTime);
			}

			if(ObjectExceptionCustomers.is_Nl69_SushiKings())
			{
				tv.setGravity(Gravity.LEFT);
			}

			if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl130_Ciro_1939() || ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza())
			{
				tv.setTextColor(Color.WHITE);
			}
			else if(ObjectExceptionCustomers.is_Nl183_Jolide())
			{
				tv.setTextColor(Color.parseColor( "#ffcc33" ));
			}
			else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
			{
				tv.setTextColor(ObjectExceptionCustomers.mainColor2());
			}
		}
	}

	/**
	 * Method: _initBottomBar 
	 * Description: Show the bottom bar to the customer
	 * as well as a name for the selected location the user got.
	 * The back button is at the same position.
	 */
	private void _initBottomBar() {

		RelativeLayout rl = (RelativeLayout) _fragmentView
				.findViewById(R.id.BottomBar);

		// White bottom bar for this customer
		if (ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
			// This customer's background colour is set before BottomBarControl works on the same
			// bar.
			rl.setBackgroundColor(Color.WHITE);
		}

		
		// The bar layout is set up first, and the name, logo and back button are then applied to
		// it in turn.
		BottomBarControl.initLayout( _fragmentView, R.id.BottomBar, R.id.ContactInfo_BottomBarText );

		BottomBarControl.setName( _fragmentView, R.id.ContactInfo_BottomBarText, _controller.GetTextBottomBar() );

		BottomBarControl.setLogo( (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity()  );

		// Wires the bar's close control to go back from this screen, using the hosting activity.
		BottomBarControl.activateBackButton( R.id.ContactInfo_BottomBarClose, _fragmentView, getActivity() );

	}
}
