/*
 * Shows the name, contact details and opening hours of one location, chosen by the id passed in.
 * The header's back button returns to the previous screen.
 */
package nl.veldadex.kid_607;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Controllers.ContactInfoController;

/**
 * The details of one Shabu 2go branch, opened from ContactInfo's branch list.
 */
public class ContactInfoNL149Single extends SherlockFragment
{
	/**
	 * The location id, which the controller uses to query vestigingen and vestigingOpeningstijden.
	 */
	private final int _vID;

	public ContactInfoNL149Single(int vID)
	{
		_vID = vID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.nl149_1_info_single_branch, container, false);
		// A new controller is made each time the view is built, so the data is read fresh every
		// time.
		ContactInfoController controller = new ContactInfoController(_vID);
		_setText(view, R.id.NL149_1_Info_Single_Name, controller.getTitleLocationName());
		_setText(view, R.id.NL149_1_Info_Single_ContactInfo, controller.getTextLocationContactInfo());
		_setText(view, R.id.NL149_1_Info_Single_OpeningTimesTitle, controller.getTextTitleOpeningTimes());
		_setText(view, R.id.NL149_1_Info_Single_OpeningTimesDays, controller.getTextOpeningTimesDays());
		_setText(view, R.id.NL149_1_Info_Single_OpeningTimesTimes, controller.getTextOpeningTimesTimes());
		view.findViewById(R.id.HeaderBar_Back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getActivity().onBackPressed();
			}
		});
		return view;
	}

	/**
	 * Finds the view by id in the inflated layout. Each id must belong to a TextView in that
	 * layout, or the cast fails.
	 */
	private static void _setText(View view, int id, String text)
	{
		((TextView) view.findViewById(id)).setText(text);
	}
}
