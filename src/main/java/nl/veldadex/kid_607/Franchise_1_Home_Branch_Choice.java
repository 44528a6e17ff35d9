/*
 * Lets the user pick a branch before ordering. The branch list comes from
 * HomeTab.initLocationChoice, which stores each choice as the selected location. The menu and cart
 * buttons stay disabled until ObjectLocation reports a selection. A click opens MenuTab or
 * Franchise_3_ShoppingCart through VeldaDex.tranistionToNewView. As a tab listener it keys its
 * back stack in FragmentStack by the first tab name, the same key HomeTab uses.
 */
package nl.veldadex.kid_607;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Text.TextHome;
import nl.veldadex.kid_607.Text.TextNavigationTabs;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_607.UIInterface.FranchiseHeaderAndFooter;

/**
 * The franchise home tab, the only tab there: the user chooses a branch, then goes on to its menu
 * or to the cart.
 */
public class Franchise_1_Home_Branch_Choice extends SherlockFragment implements ActionBar.TabListener
{
	/**
	 * Key into FragmentStack.customBackStack. In franchise mode FragmentStack.init gives every tab
	 * name one shared stack, so the top of this stack may be a menu or cart opened from here.
	 */
	private static String _tabName = VeldaDex.TAB_NAMES[0];

	private View _fragmentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		VeldaDex.setCurrentTabName(_tabName);
		VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
		_fragmentView = inflater.inflate(R.layout.franchise_1_home_branch_choice, container, false);
		FranchiseHeaderAndFooter.initHeader(getActivity(), _fragmentView);
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 1);

		((TextView) _fragmentView.findViewById(R.id.Franchise_BranchesTitle)).setText(TextHome.titleChooseLocation());
		_initButton(R.id.Franchise_ButtonMenu, TextNavigationTabs.tabNameMenu());
		_initButton(R.id.Franchise_ButtonCart, TextNavigationTabs.tabNameShoppingCart());
		// The wrapper in initLocationChoice writes the chosen id before calling this listener, so
		// _enableButtons reads the new choice.
		HomeTab.initLocationChoice((RadioGroup) _fragmentView.findViewById(R.id.Franchise_Branches), new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				_enableButtons();
			}
		});
		// Also run once here, because a branch chosen earlier is checked without firing the
		// listener and the buttons must reflect it.
		_enableButtons();
		return _fragmentView;
	}

	private void _initButton(int id, String text)
	{
		Button button = (Button) _fragmentView.findViewById(id);
		button.setText(text);
		BackgroundDrawable.assign(button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// One listener serves both buttons; any id but the menu button's opens the cart.
				Fragment next = v.getId() == R.id.Franchise_ButtonMenu ? new MenuTab() : new Franchise_3_ShoppingCart();
				VeldaDex.tranistionToNewView(next, 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}

	/**
	 * Menu and cart wait for the choice of a branch.
	 */
	private void _enableButtons()
	{
		_fragmentView.findViewById(R.id.Franchise_ButtonMenu).setEnabled(ObjectLocation.isSelectedLocationId());
		_fragmentView.findViewById(R.id.Franchise_ButtonCart).setEnabled(ObjectLocation.isSelectedLocationId());
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction fragmentTransaction)
	{
		VeldaDex.setCurrentTabName(_tabName);
		VeldaDex.putOnStack(new Franchise_1_Home_Branch_Choice(), 0, fragmentTransaction);
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft)
	{
		// Detaches whatever is on top of this tab's stack, which may be a later screen rather than
		// this fragment.
		ft.detach(FragmentStack.customBackStack.get(_tabName).peek());
	}
}
