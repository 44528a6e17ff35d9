/*
 * Builds the home screen from local data: a radio choice of locations when there are at least two,
 * the selected location's actions, and buttons for menu, contact and language, each shown only
 * when it applies. Choosing a location stores it through ObjectLocation, then redraws the action
 * list from that stored id. The static initLocationChoice is shared with the franchise branch
 * screen. As a tab listener it registers under the first tab name in FragmentStack and detaches
 * that stack's top when another tab is chosen.
 */
package nl.veldadex.kid_607;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Objects.ObjectAllActionsMessages;
import nl.veldadex.kid_607.Objects.ObjectActionMessage;
import nl.veldadex.kid_607.Objects.ObjectAllLocations;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_607.Objects.ObjectLanguagesText;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Text.TextHome;
import nl.veldadex.kid_607.Text.TextNavigationTabs;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;

/**
 * The home tab: the choice of the location (when there are several), the location's current
 * actions, and the way to the contact information and the language choice. Where the action bar
 * is hidden (Shabu 2go) it also opens the menu.
 */
public class HomeTab extends SherlockFragment implements ActionBar.TabListener {

  /**
   * Key into FragmentStack.customBackStack, the same first tab name the franchise home uses.
   */
  private static String _tabName = VeldaDex.TAB_NAMES[0];

  private View _fragmentView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Set here as well as in onTabSelected, so a view created by any path marks this tab current.
    VeldaDex.setCurrentTabName(_tabName);
    VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
    _fragmentView = inflater.inflate(R.layout.home_tab, container, false);

    _initLocations();
    // Runs after _initLocations so it reads any selection restored there; with no location
    // selected it hides the actions title.
    _initActions();
    // The menu button shows only for Shabu 2go, contact always, and language only when
    // ObjectLanguagesText offers a choice.
    _initButton(R.id.Home_ButtonMenu, TextNavigationTabs.tabNameMenu(), ObjectExceptionCustomers.is_Nl149_Shabu_2go());
    _initButton(R.id.Home_ButtonContact, TextHome.buttonContact(), true);
    _initButton(R.id.Home_ButtonLanguage, TextHome.buttonLanguage(), ObjectLanguagesText.isLanguageChoiceAvailable());

    BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.Home_BottomBarText);
    BottomBarControl.setName(_fragmentView, R.id.Home_BottomBarText, TextNavigationTabs.tabNameHome());
    BottomBarControl.setLogo((android.widget.RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
    return _fragmentView;
  }

  /**
   * One choice per location; choosing one selects it and shows its actions.
   */
  private void _initLocations() {
    RadioGroup group = (RadioGroup) _fragmentView.findViewById(R.id.Home_Locations);
    TextView title = (TextView) _fragmentView.findViewById(R.id.Home_LocationsTitle);
    // With one location or none there is nothing to choose, so group and title are hidden and no
    // listener is set; the actions then depend on a location already stored.
    if (new ObjectAllLocations().getCount() < 2) {
      group.setVisibility(View.GONE);
      title.setVisibility(View.GONE);
      return;
    }
    title.setText(TextHome.titleChooseLocation());
    initLocationChoice(group, new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        _initActions();
      }
    });
  }

  /**
   * Fills the group with a choice per location (its id the location's), the selected one
   * checked; a choice selects its location, then tells the listener.
   */
  static void initLocationChoice(RadioGroup group, final RadioGroup.OnCheckedChangeListener listener) {
    ObjectAllLocations locations = new ObjectAllLocations();
    for (int i = 0; i < locations.getCount(); i++) {
      ObjectLocation location = locations.getAtPosition(i);
      RadioButton choice = new RadioButton(group.getContext());
      // The button id is the location id, so checkedId in the listener below is the location to
      // store.
      choice.setId(location.getLocationId());
      choice.setText(location.getName() + ", " + location.getAddress());
      group.addView(choice);
    }
    // Checked before the listener is attached, so restoring the stored choice writes nothing and
    // does not call the listener.
    if (ObjectLocation.isSelectedLocationId())
      group.check(ObjectLocation.getSelectedLocationId());
    group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stored first so the caller's listener, which reads ObjectLocation, sees the new
        // location.
        ObjectLocation.writeSelectedLocationIdToDb(checkedId);
        listener.onCheckedChanged(group, checkedId);
      }
    });
  }

  private void _initActions() {
    TextView title = (TextView) _fragmentView.findViewById(R.id.Home_ActionsTitle);
    LinearLayout list = (LinearLayout) _fragmentView.findViewById(R.id.Home_Actions);
    // Cleared on every call, since each new location choice redraws the list.
    list.removeAllViews();
    title.setText(TextHome.titleActions());
    if (!ObjectLocation.isSelectedLocationId()) {
      title.setVisibility(View.GONE);
      return;
    }
    title.setVisibility(View.VISIBLE);
    ObjectAllActionsMessages actions = new ObjectAllActionsMessages(ObjectLocation.getSelectedLocationId());
    // With no actions a single notice is added under the still visible title.
    if (actions.getCount() == 0) {
      TextView none = new TextView(getActivity());
      none.setText(TextHome.textNoActions());
      list.addView(none);
    }
    for (int i = 0; i < actions.getCount(); i++) {
      ObjectActionMessage action = actions.getAtPosition(i);
      TextView name = new TextView(getActivity());
      name.setTypeface(Typeface.DEFAULT_BOLD);
      name.setText(action.getName());
      list.addView(name);
      TextView details = new TextView(getActivity());
      // For example, description "Two for one", methods "Delivery" and an empty active time give
      // two lines; a non-empty time adds a third.
      String text = action.getDescription() + "\n" + action.getDeliveryMethods();
      if (action.getActiveTime().length() > 0)
        text += "\n" + action.getActiveTime();
      details.setText(text);
      details.setPadding(0, 0, 0, 16);
      list.addView(details);
    }
  }

  private void _initButton(int id, String text, boolean visible) {
    Button button = (Button) _fragmentView.findViewById(id);
    button.setVisibility(visible ? View.VISIBLE : View.GONE);
    button.setText(text);
    BackgroundDrawable.assign(button);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The id picks the screen: menu opens MenuTab, contact opens ContactInfo, and any other id
        // opens the language choice.
        Fragment next = v.getId() == R.id.Home_ButtonMenu ? new MenuTab() : v.getId() == R.id.Home_ButtonContact ? new ContactInfo() : new LanguagesChoiceView();
        VeldaDex.tranistionToNewView(next, 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
      }
    });
  }

  @Override
  public void onTabSelected(Tab tab, FragmentTransaction fragmentTransaction) {
    VeldaDex.setCurrentTabName(_tabName);
    VeldaDex.putOnStack(new HomeTab(), 0, fragmentTransaction);
  }

  @Override
  public void onTabReselected(Tab tab, FragmentTransaction ft) {
  }

  @Override
  public void onTabUnselected(Tab tab, FragmentTransaction ft) {
    // Detaches the top of this tab's stack, which may be a screen opened from home rather than
    // this fragment.
    ft.detach(FragmentStack.customBackStack.get(_tabName).peek());
  }
}
