package nl.veldadex.kid_607;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import android.support.v4.app.Fragment;

/**
 * A back stack of fragments per tab name; VeldaDex's back button walks the current tab's stack.
 */
public class FragmentStack {

	public static Map<String, Stack<Fragment>> customBackStack = new HashMap<String, Stack<Fragment>>();

	public static void init(String[] tabNames){
		customBackStack = new HashMap<String, Stack<Fragment>>();
		for (String tabName : tabNames){
			customBackStack.put(tabName, new Stack<Fragment>());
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
			if (!stack.isEmpty() && stack.peek() instanceof SupplementsChoiceView){
				stack.pop();
			}
		}
	}
}
