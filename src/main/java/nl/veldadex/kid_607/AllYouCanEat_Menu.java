/*
 * Acts both as the first tab's content and as its tab listener. Selecting the tab pushes a fresh
 * instance onto VeldaDex's stack for the tab, and leaving it detaches the fragment on top of that
 * tab's stack. The content shows the table summary and two buttons: one opens the menu, the other
 * the order screen, each with a fade.
 */
package nl.veldadex.kid_607;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Text.TextAllYouCanEat;
import nl.veldadex.kid_607.Text.TextNavigationTabs;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;

/**
 * The home tab of a table's tablet: the guests pick the dishes of the round in the menu, then go
 * on to the order.
 */
public class AllYouCanEat_Menu extends SherlockFragment implements ActionBar.TabListener
{
	/**
	 * Name of the first tab, which keys this tab's stack in FragmentStack.customBackStack.
	 */
	private static String _tabName = VeldaDex.TAB_NAMES[0];

	/** The activity the screens of the tablet open in. */
	public static FragmentActivity activity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		VeldaDex.setCurrentTabName(_tabName);
		// Stored in the static activity field each time the view is created, so the field refers
		// to the last activity that showed this screen.
		activity = getActivity();
		View view = inflater.inflate(R.layout.all_you_can_eat_menu, container, false);
		((TextView) view.findViewById(R.id.AllYouCanEat_TableInfo)).setText(AllYouCanEat_Info.tableInfo());
		_initButton(view, R.id.AllYouCanEat_ButtonMenu, TextNavigationTabs.tabNameMenu());
		_initButton(view, R.id.AllYouCanEat_ButtonToOrder, TextAllYouCanEat.buttonToOrder());
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_MENU;
	}

	private void _initButton(View view, int id, String text)
	{
		Button button = (Button) view.findViewById(id);
		button.setText(text);
		BackgroundDrawable.assign(button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// One listener serves both buttons, and the clicked view's id picks the next
				// screen, so any id other than the menu button's opens the order screen.
				Fragment next = v.getId() == R.id.AllYouCanEat_ButtonMenu ? new MenuTab() : new AllYouCanEat_Order();
				VeldaDex.tranistionToNewView(next, 0, getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction fragmentTransaction)
	{
		VeldaDex.setCurrentTabName(_tabName);
		VeldaDex.putOnStack(new AllYouCanEat_Menu(), 0, fragmentTransaction);
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft)
	{
		// Only the topmost fragment of this tab is detached; the stack itself is not popped.
		ft.detach(FragmentStack.customBackStack.get(_tabName).peek());
	}
}
