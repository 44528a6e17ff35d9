/*
 * Shows and edits the table's three staff settings, each stored under the AllYouCanEat settings
 * group and saved on every keystroke. The fields are kept in static members so that the public
 * static helpers can tell which one has focus and append characters to it while the screen is
 * shown. The static getSetting is how the info, menu and order screens read the same values.
 */
package nl.veldadex.kid_607;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Text.TextAllYouCanEat;

/**
 * The staff's settings of the table's tablet: table number, number of guests and a comment, kept
 * in the app settings and sent with each order. VeldaDex's cover of the hidden system bars types
 * some keys into the focused field through the static helpers.
 */
public class AllYouCanEat_Admin extends SherlockFragment
{
	/**
	 * Keys of the SettingsApp rows: SETTINGS is type_1 and the others are type_2. ROUNDS has no
	 * field here; the order screen writes it.
	 */
	static final String SETTINGS = "AllYouCanEat", TABLE_NUMBER = "TableNumber", PERSON_COUNT = "PersonCount", COMMENT = "Comment", ROUNDS = "Rounds";

	/**
	 * These point to the fields of the most recently created view and are null until the screen
	 * has been created once.
	 */
	private static EditText _tableNumber, _personCount, _comment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.all_you_can_eat_admin, container, false);
		((TextView) view.findViewById(R.id.AllYouCanEat_TableNumberTitle)).setText(TextAllYouCanEat.titleTableNumber());
		((TextView) view.findViewById(R.id.AllYouCanEat_PersonCountTitle)).setText(TextAllYouCanEat.titlePersonCount());
		((TextView) view.findViewById(R.id.AllYouCanEat_CommentTitle)).setText(TextAllYouCanEat.titleComment());
		_tableNumber = _initField(view, R.id.AllYouCanEat_TableNumber, TABLE_NUMBER);
		_personCount = _initField(view, R.id.AllYouCanEat_PersonCount, PERSON_COUNT);
		_comment = _initField(view, R.id.AllYouCanEat_Comment, COMMENT);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_ADMIN;
	}

	/**
	 * The field shows its setting and saves each change.
	 */
	private EditText _initField(View view, int id, final String key)
	{
		EditText field = (EditText) view.findViewById(id);
		// The text is set before the watcher is added, so filling in the stored value doesn't
		// write it back.
		field.setText(getSetting(key));
		field.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Each change replaces the whole stored value, so a cleared field is saved as an
				// empty string.
				DatabaseManager.setSettingsAppValue1(s.toString(), SETTINGS, key);
			}
		});
		return field;
	}

	static String getSetting(String key)
	{
		// Row 0, column 0 reads as an empty string when the setting was never saved, so callers
		// get "" rather than null.
		return DatabaseManager.getSettingsAppValue1(SETTINGS, key).getResult(0, 0);
	}

	private static boolean _isFocused(EditText field)
	{
		return field != null && field.hasFocus();
	}

	public static boolean isCommentFocused()       { return _isFocused(_comment);     }
	public static boolean isTableNumberFocused()   { return _isFocused(_tableNumber); }
	public static boolean isPersonCountFocused()   { return _isFocused(_personCount); }

	public static void addCommentKomma()           { _comment.append(",");     }
	public static void addCommentSpace()           { _comment.append(" ");     }
	public static void addCommentDot()             { _comment.append(".");     }
	public static void addPersonCountZero()        { _personCount.append("0"); }
}
