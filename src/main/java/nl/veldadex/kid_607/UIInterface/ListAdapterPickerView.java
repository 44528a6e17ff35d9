package nl.veldadex.kid_607.UIInterface;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * A list of choices for a picker dialog. A tap selects a choice; beyond the maximum number of
 * choices the earliest one is released, and below the minimum a choice can't be released.
 */
public class ListAdapterPickerView extends BaseAdapter {

	private final Context _context;
	private final ArrayList<String> _items;
	private final int _minimumChoices;
	private final int _maximumChoices;
	/**
	 * Kept in the order the choices were selected, so index 0 is always the earliest one still
	 * selected.
	 */
	private final ArrayList<Integer> _selectedPositions = new ArrayList<Integer>();

	public ListAdapterPickerView(Context context, ArrayList<String> items, int minimumChoices, int maximumChoices){
		_context = context;
		_items = items;
		_minimumChoices = minimumChoices;
		_maximumChoices = maximumChoices;
	}

	/**
	 * With the choice at this position selected from the start.
	 */
	public ListAdapterPickerView(Context context, ArrayList<String> items, int minimumChoices, int maximumChoices, int selectedPosition){
		this(context, items, minimumChoices, maximumChoices);
		// A position past the end of the list is not preselected.
		if (selectedPosition < items.size()){
			_selectedPositions.add(selectedPosition);
		}
	}

	/**
	 * This is the live list, not a copy, in the order of selection.
	 */
	public List<Integer> getSelectedPositions(){
		return _selectedPositions;
	}

	/**
	 * What a tap on the choice at this position does.
	 */
	public void toggle(int position){
		if (_selectedPositions.contains(position)){
			// Releasing a choice would drop below the minimum, so the tap does nothing. Starting
			// with fewer than the minimum is not prevented.
			if (_selectedPositions.size() > _minimumChoices){
				// The position is boxed so the entry is removed by value. remove(int) would remove
				// by index.
				_selectedPositions.remove(Integer.valueOf(position));
			}
		} else {
			_selectedPositions.add(position);
			// One over the maximum drops the earliest choice. With maximum 1 a tap swaps the
			// choice; with maximum 2, [0, 3] plus a tap on 5 gives [3, 5].
			if (_selectedPositions.size() > _maximumChoices){
				_selectedPositions.remove(0);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount(){
		return _items.size();
	}

	@Override
	public Object getItem(int position){
		return _items.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		// Rows are reused, so the text, the check mark and the listener are set again on every
		// bind.
		CheckedTextView row = (CheckedTextView) convertView;
		if (row == null){
			row = (CheckedTextView) LayoutInflater.from(_context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		row.setText(_items.get(position));
		row.setChecked(_selectedPositions.contains(position));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(position);
			}
		});
		return row;
	}
}
