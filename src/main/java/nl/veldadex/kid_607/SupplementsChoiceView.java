/*
 * Builds, for one product, a control per garnish group read from the database, an amount
 * drop-down, and cancel and confirm buttons, then turns the user's picks into a cart line.
 * _initGroups fills _groupOptions and _groupViews in step, so index g in both lists is the same
 * group, and _addToShoppingCart relies on that to map a chosen position back to a row of options.
 * Confirm adds the line, shows a toast and goes back; cancel only goes back.
 */
package nl.veldadex.kid_607;

import java.util.ArrayList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextSubMenu;
import nl.veldadex.kid_607.Text.TextSupplementsChoice;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_607.UIInterface.BottomBarControl;

/**
 * The choice of a product's supplements and amount. Each garnish group of the product is a
 * drop-down (keuzeType "dropdown", with "no choice") or a single choice of which one is always
 * taken; on confirm the product goes into the cart with the chosen supplements.
 */
public class SupplementsChoiceView extends SherlockFragment
{
	/**
	 * The amount list runs from 1 to this value, and position p stands for amount p + 1.
	 */
	private static final int _MAXIMUM_AMOUNT = 20;

	private final String _productCode;
	private final String _productName;
	private final TextSupplementsChoice _text = new TextSupplementsChoice();

	private View _fragmentView;
	private Spinner _amount;
	/** Per garnish group its options, and the view the choice is read from. */
	private final ArrayList<DBResult> _groupOptions = new ArrayList<DBResult>();
	private final ArrayList<View> _groupViews = new ArrayList<View>();

	public SupplementsChoiceView(String productCode, String productName)
	{
		_productCode = productCode;
		_productName = productName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_fragmentView = inflater.inflate(R.layout.supplements_choice_view, container, false);
		// onCreateView can run again on the same fragment; clearing first keeps one entry per
		// group now shown, so the indexes of both lists stay aligned with the new views.
		_groupOptions.clear();
		_groupViews.clear();
		_initGroups();
		_initAmount();
		_initButtons();

		BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.SupplementsChoice_BottomBarText);
		// When setLogo reports false, the bar shows the product name as text instead of a logo.
		if (!BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity()))
			BottomBarControl.setName(_fragmentView, R.id.SupplementsChoice_BottomBarText, _text.bottomBarName(_productName));
		BottomBarControl.activateBackButton(R.id.SupplementsChoice_BottomBarClose, _fragmentView, getActivity());
		return _fragmentView;
	}

	private void _initGroups()
	{
		LinearLayout content = (LinearLayout) _fragmentView.findViewById(R.id.SupplementsChoice_Content);
		// Selects the groups linked to this product through garnishgroepenVoorArtikelen, in their
		// volgorde order; each row gives code, name and type.
		DBResult groups = DatabaseManager.selectSQLiteQuery(
				"SELECT garnishgroepen.code AS code, garnishgroepen.omschrijving AS name, garnishgroepen.keuzeType AS type\n" +
				"FROM garnishgroepenVoorArtikelen JOIN garnishgroepen ON garnishgroepenVoorArtikelen.garnishgroep = garnishgroepen.code\n" +
				"WHERE garnishgroepenVoorArtikelen.artikel = ?\n" +
				"ORDER BY garnishgroepenVoorArtikelen.volgorde ASC", _productCode);
		for (int g = 0; g < groups.getCount(); g++)
		{
			// One query per group; the result is kept so that row o is the option behind spinner
			// position o + 1 or radio id o + 1.
			DBResult options = DatabaseManager.selectSQLiteQuery(
					"SELECT code, omschrijving, prijs FROM garnishes WHERE garnishgroep = ? ORDER BY volgorde ASC", groups.getResult(g, "code"));

			TextView title = new TextView(getActivity());
			title.setText(groups.getResult(g, "name"));
			content.addView(title);

			View choice;
			// Any type other than "dropdown" gets a radio group.
			if (groups.getResult(g, "type").equals("dropdown"))
			{
				ArrayList<String> names = new ArrayList<String>();
				// The no-choice entry takes position 0 and shifts every option one place down, so
				// picking it yields -1 in _addToShoppingCart and adds nothing.
				names.add(_text.dropDownNoChoice());
				for (int o = 0; o < options.getCount(); o++)
					names.add(_text.dropDownChoice(options.getResult(o, "omschrijving"), options.getResultDouble(o, "prijs")));
				Spinner spinner = new Spinner(getActivity());
				spinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
				choice = spinner;
			}
			else
			{
				RadioGroup radioGroup = new RadioGroup(getActivity());
				for (int o = 0; o < options.getCount(); o++)
				{
					RadioButton option = new RadioButton(getActivity());
					// Ids start at 1 so that id - 1 is the row index; the option in row 0 gets id
					// 1.
					option.setId(o + 1);
					option.setText(TextSupplementsChoice.singleChoiceOption(options.getResult(o, "omschrijving"), options.getResultDouble(o, "prijs")));
					radioGroup.addView(option);
				}
				// Preselects the option in the first row.
				radioGroup.check(1);
				choice = radioGroup;
			}
			content.addView(choice);
			_groupOptions.add(options);
			_groupViews.add(choice);
		}
	}

	private void _initAmount()
	{
		((TextView) _fragmentView.findViewById(R.id.SupplementsChoice_AmountTitle)).setText(_text.amountTitle());
		ArrayList<String> amounts = new ArrayList<String>();
		for (int amount = 1; amount <= _MAXIMUM_AMOUNT; amount++)
			amounts.add(_text.amountName(amount));
		_amount = (Spinner) _fragmentView.findViewById(R.id.SupplementsChoice_Amount);
		_amount.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, amounts));
	}

	private void _initButtons()
	{
		Button cancel = (Button) _fragmentView.findViewById(R.id.SupplementsChoice_Cancel);
		cancel.setText(_text.buttonCancel());
		BackgroundDrawable.assign(cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Leaves the screen without touching the cart.
				getActivity().onBackPressed();
			}
		});

		Button confirm = (Button) _fragmentView.findViewById(R.id.SupplementsChoice_Confirm);
		confirm.setText(_text.buttonConfirm());
		BackgroundDrawable.assign(confirm);
		confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The line is in the cart before the toast and before the screen is left.
				_addToShoppingCart();
				Helper.toastMessageLong(TextSubMenu.messageProductAdded(_productName));
				getActivity().onBackPressed();
			}
		});
	}

	/**
	 * The chosen option of every group that has one goes with the product.
	 */
	private void _addToShoppingCart()
	{
		// The base price is read from the first row for this product code.
		DBResult product = DatabaseManager.selectSQLiteQuery("SELECT prijs FROM artikelen WHERE code = ?", _productCode);
		ObjectProductShoppingCart line = new ObjectProductShoppingCart(_productCode, _productName, product.getResultDouble(0, "prijs"), _amount.getSelectedItemPosition() + 1);
		for (int g = 0; g < _groupViews.size(); g++)
		{
			// Both controls give the row index by subtracting one. With options A and B, spinner
			// position 2 gives 1 (row B), radio id 1 gives 0 (row A), and spinner position 0 gives
			// -1, which is skipped below.
			int chosen = _groupViews.get(g) instanceof Spinner
					? ((Spinner) _groupViews.get(g)).getSelectedItemPosition() - 1
					: ((RadioGroup) _groupViews.get(g)).getCheckedRadioButtonId() - 1;
			if (chosen >= 0)
			{
				DBResult options = _groupOptions.get(g);
				line.addSupplement(options.getResult(chosen, "code"), options.getResult(chosen, "omschrijving"), options.getResultDouble(chosen, "prijs"));
			}
		}
		new ObjectShoppingCart().addProduct(line);
		VeldaDex.reloadShoppingCartTabName();
	}
}
