package nl.veldadex.kid_607;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import android.support.v4.app.Fragment;

import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;

/**
 * A back stack of fragments per tab name; VeldaDex's back button walks the current tab's stack.
 */
public class FragmentStack {

	/**
	 * init replaces this map, so a stack taken from it before init is no longer the one in use.
	 */
	public static Map<String, Stack<Fragment>> customBackStack = new HashMap<String, Stack<Fragment>>();

	/**
	 * Where the action bar is hidden the home tab is all there is: every tab name then shares its
	 * stack, so the menu, cart and checkout opened from it go back to it.
	 */
	public static void init(String[] tabNames){
		boolean homeTabOnly = ObjectExceptionCustomers.is_Nl149_Shabu_2go() || ObjectExceptionCustomers.is_Nl_AllYouCanEat() || ObjectExceptionCustomers.is_Franchise();
		customBackStack = new HashMap<String, Stack<Fragment>>();
		Stack<Fragment> homeStack = new Stack<Fragment>();
		for (String tabName : tabNames){
			// In home-tab-only mode every name maps to one shared stack object; otherwise each
			// name gets its own empty stack.
			customBackStack.put(tabName, homeTabOnly ? homeStack : new Stack<Fragment>());
		}
	}

	public static void clear(){
		for (Stack<Fragment> stack : customBackStack.values()){
			stack.clear();
		}
	}

	/**
	 * Asks the runtime to free the memory of the views left behind.
	 */
	public static void inMemory(){
		System.gc();
	}

	/**
	 * A supplements choice left open on a tab is dropped, so the tab shows the product list again.
	 */
	public static void removeSupplementsView(){
		for (Stack<Fragment> stack : customBackStack.values()){
			// Only the top fragment is checked. A supplements view further down stays, and an
			// empty stack is skipped.
			if (!stack.isEmpty() && stack.peek() instanceof SupplementsChoiceView){
				stack.pop();
			}
		}
	}
}
