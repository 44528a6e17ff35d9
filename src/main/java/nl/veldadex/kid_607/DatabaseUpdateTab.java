/*
 * Shows one message while the database update runs: onCreateView inflates database_update_tab
 * without attaching it and puts TextDatabaseUpdate's update text into DatabaseUpdate_Text.
 */
package nl.veldadex.kid_607;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Text.TextDatabaseUpdate;

/**
 * Covers the app while the database is being updated.
 */
public class DatabaseUpdateTab extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.database_update_tab, container, false);
		((TextView) view.findViewById(R.id.DatabaseUpdate_Text)).setText(new TextDatabaseUpdate().updateIsExecuted());
		return view;
	}
}
