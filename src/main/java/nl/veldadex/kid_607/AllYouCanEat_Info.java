/*
 * Builds a summary of the table from the settings the admin screen stores and shows it in a plain
 * centred text view made in code. The menu screen also uses tableInfo.
 */
package nl.veldadex.kid_607;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Text.TextAllYouCanEat;

/**
 * The table's information: table number, number of guests and the rounds ordered.
 */
public class AllYouCanEat_Info extends SherlockFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		TextView info = new TextView(getActivity());
		info.setGravity(Gravity.CENTER);
		info.setTextSize(24);
		info.setBackgroundColor(Color.WHITE);
		info.setTextColor(Color.BLACK);
		info.setText(tableInfo());
		return info;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_INFO;
	}

	static String tableInfo()
	{
		// ROUNDS stays unset until a counted round is ordered and then reads as "". It is shown as
		// 0, so table 5 with 4 guests and rounds "" passes "0" as the rounds value.
		String rounds = AllYouCanEat_Admin.getSetting(AllYouCanEat_Admin.ROUNDS);
		return TextAllYouCanEat.textTableInfo(AllYouCanEat_Admin.getSetting(AllYouCanEat_Admin.TABLE_NUMBER),
				AllYouCanEat_Admin.getSetting(AllYouCanEat_Admin.PERSON_COUNT), rounds.length() == 0 ? "0" : rounds);
	}
}
