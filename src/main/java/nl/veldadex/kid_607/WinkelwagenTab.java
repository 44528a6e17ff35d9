package nl.veldadex.kid_607;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;

import nl.veldadex.kid_607.Text.Text_Franchise_3_ShoppingCart;

/**
 * The cart tab: the cart screen, which says so when the cart is empty. The cart count in the
 * tab's name follows the cart when the tab is shown and left.
 */
public class WinkelwagenTab extends Franchise_3_ShoppingCart implements ActionBar.TabListener
{
	/**
	 * The cart is the third tab. Index 2 is also the slot passed to putOnStack.
	 */
	private static String _tabName = VeldaDex.TAB_NAMES[2];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		VeldaDex.setCurrentTabName(_tabName);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// This runs after super has built the view, which holds the title to replace.
		if (_cart.getNumberOfAllProducts() == 0)
			((TextView) view.findViewById(R.id.Title)).setText(Text_Franchise_3_ShoppingCart.orderNotPossibleEmptyCart());
		// The tab's name follows the cart count each time the screen is built.
		VeldaDex.reloadShoppingCartTabName(_cart.getNumberOfAllProducts());
		return view;
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction fragmentTransaction)
	{
		VeldaDex.setCurrentTabName(_tabName);
		// Each selection puts a new cart screen on the tab's own stack, so the cart is read
		// afresh.
		VeldaDex.putOnStack(new WinkelwagenTab(), 2, fragmentTransaction);
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft)
	{
		// Only the top screen of this tab's own stack is detached when another tab is chosen.
		ft.detach(FragmentStack.customBackStack.get(_tabName).peek());
		VeldaDex.reloadShoppingCartTabName();
	}
}
