/*
 * Lists one row per language from LanguagesChoiceController, using each row's position as its view
 * ID. Tapping a row shows it in pressed colours, sets that language in the controller, reloads the
 * tab names, goes back and shows a toast. Pressed and normal colours are applied only under one
 * customer check; otherwise rows keep the layout's own look.
 */
package nl.veldadex.kid_607;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Controllers.LanguagesChoiceController;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Text.TextLanguagesChoice;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;

public class LanguagesChoiceView extends SherlockFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// Created before the rows are built, because every row reads its name and flag from it.
		_controller = new LanguagesChoiceController();
		
		_fragmentView = inflater.inflate(R.layout.languages_choice_view, container, false);
		
		_showAllLanguagesChoices(inflater);
		BottomBarControl.setName(_fragmentView, R.id.LanguagesChoice_BottomBarText, TextLanguagesChoice.bottomBarText());
		_initBottomBarBackButton();
		_initBottomBar();
		
		return _fragmentView;
	}

	private void _showAllLanguagesChoices(LayoutInflater inflater) {
		LinearLayout content = (LinearLayout) _fragmentView.findViewById(R.id.LanguagesChoice_Content);
		
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
			content.setBackgroundColor(Color.WHITE);
		
		for (int i = 0; i < _controller.getLanguagesCount(); i++) {
			View languageChoice = inflater.inflate(R.layout.languages_choce_single_option, null);
			// The position becomes the view ID so the click listener can read the language index
			// back with v.getId().
			languageChoice.setId(i);
			_initCell(languageChoice, false);
			_initName(languageChoice, i, false);
			_initFlag(languageChoice, i, false);
			
			languageChoice.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	// The constructor paints the pressed colours at once on the UI thread. start()
			    	// then runs the delay on a new thread.
			    	ClickChangeColor clickChangeColor = new ClickChangeColor(v, v.getId());
			    	clickChangeColor.start();
			    	_controller.setLanguageAtPosition(v.getId());
			    	VeldaDex.reloadTabNames();
			    	// The fragment leaves before the delayed colour reset runs, which then skips it.
			    	getActivity().onBackPressed(); 
			    	Helper.toastMessageLong(TextLanguagesChoice.messageLanguageChosen());
			    }
			});
			
			content.addView(languageChoice);
		}
	}

	/**
	 * Thread that keeps a tapped row in pressed colours for CLICK_DURATION_MS and then restores
	 * the normal colours on the UI thread. It must be constructed on the UI thread, because the
	 * constructor changes the view.
	 */
	public class ClickChangeColor extends Thread {
		public ClickChangeColor(View view, int position) {
			_view = view;
			_position = position;
			_changeColor(true);
		}
		
		@Override
		public void run() {
	        try {
	            Thread.sleep(CLICK_DURATION_MS);
	        }  catch (Exception e) {};
	        
	        // getActivity() returns null once the fragment is detached; in that case no reset is
	        // posted.
	        Activity activity = getActivity();
	        if (activity != null)
	        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// The reset uses the same customer check as _initCell and _initName, so other
                	// customers never change colour here.
                	if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
    	            	_changeColor(false);
                }
            });
		}
		
		private void _changeColor(boolean pressed) {
			_initCell(_view, pressed);
			_initName(_view, _position, pressed);
		}
		
		private View _view;
		private int _position;
		final static int CLICK_DURATION_MS = 100;       
	}
	
	/**
	 * Under the customer check, a pressed cell gets the main colour as background and an unpressed
	 * cell gets white.
	 */
	private void _initCell(View view, boolean pressed) {
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			if (pressed)
				view.setBackgroundColor(ObjectExceptionCustomers.mainColor());
			else
				view.setBackgroundColor(Color.WHITE);
		}
	}
	
	private void _initFlag(View view, int position, boolean pressed) {
		ImageView flag = (ImageView)view.findViewById(R.id.LanguagesChoice_SingleOption_Flag);
		flag.setImageResource(_controller.getLanguageFlagResource(position));
	}
	
	/**
	 * Always resets the name from the controller, then colours it opposite to the cell: white text
	 * on the main colour when pressed, main-colour text on white when not.
	 */
	private void _initName(View view, int position, boolean pressed) {
		TextView name = (TextView)view.findViewById(R.id.LanguagesChoice_SingleOption_Name);
		name.setText(_controller.getLanguageName(position));
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			if (pressed)
				name.setTextColor(Color.WHITE);
			else
				name.setTextColor(ObjectExceptionCustomers.mainColor());
		}
	}

	private void _initBottomBarBackButton() {
		BottomBarControl.activateBackButton(R.id.LanguagesChoice_BottomBarClose, _fragmentView, getActivity());
	}
	
	/**
	 * Under the customer check, the bottom bar gets a white background and a logo; for other
	 * customers it keeps only the name set in onCreateView.
	 */
	private void _initBottomBar() {
		if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
			RelativeLayout bottomBar = (RelativeLayout)_fragmentView.findViewById(R.id.BottomBar);
			bottomBar.setBackgroundColor(Color.WHITE);
			BottomBarControl.setLogo((RelativeLayout)_fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
		}
	}
	
	private View _fragmentView;
	
	private LanguagesChoiceController _controller;
}
