package nl.veldadex.kid_607.UIInterface;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import nl.veldadex.kid_607.R;
import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;

/**
 * The header of the franchise screens: the logo and how far the order is (branch, menu, cart,
 * order). Outside the franchise mode the header is hidden.
 */
public class FranchiseHeaderAndFooter {

	/**
	 * One step each for the branch, the menu, the cart and the order, so step 2 of 4 fills the bar
	 * halfway.
	 */
	public static final int STEPS = 4;

	public static void initHeader(FragmentActivity activity, View root){
		View header = root.findViewById(R.id.FranchiseHeader);
		// Outside franchise mode the header is hidden and the logo is never set.
		if (!ObjectExceptionCustomers.is_Franchise()){
			header.setVisibility(View.GONE);
			return;
		}
		int logoId = ObjectExceptionCustomers.getHeaderLogoID();
		// An id of 0 means there is no logo resource, so the logo from the layout stays.
		if (logoId != 0){
			((ImageView) root.findViewById(R.id.FranchiseHeader_Logo)).setImageResource(logoId);
		}
	}

	public static void setProgressBar(View root, int step){
		ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.FranchiseHeader_ProgressBar);
		// The max is set before the progress because ProgressBar clamps progress to its current
		// max. Otherwise a step of 4 could be cut down by a smaller earlier max.
		progressBar.setMax(STEPS);
		progressBar.setProgress(step);
	}
}
