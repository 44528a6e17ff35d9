/*
 * Shows a single centred text that tells the guest the outcome of an order. The flag given when
 * the fragment is created chooses the text, and no layout file is used.
 */
package nl.veldadex.kid_607;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Text.TextUnsorted;

/**
 * Tells the Shabu 2go guest whether the order was placed.
 */
public class OrderPlaced_NL149 extends SherlockFragment {

	private final boolean _placed;

	public OrderPlaced_NL149(boolean placed) {
		_placed = placed;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView message = new TextView(getActivity());
		message.setGravity(Gravity.CENTER);
		// True gives the order-placed message, false the could-not-be-placed one.
		message.setText(_placed ? TextUnsorted.SummaryOrderPlaced() : TextUnsorted.OrderCouldntBePlaced());
		return message;
	}
}
