/*
 * Lets the guests review the cart and send it as one round, counted or not. _order reads the cart
 * and the admin settings, builds the XML body and posts it on a background thread. The answer
 * comes back on the UI thread into _orderResult, which records the order locally. The static
 * _shown and _sending are shared by every instance: _sending blocks a second send until the answer
 * arrives, and _shown is the instance in the foreground, used by the static press methods and to
 * decide whether to go back after success.
 */
package nl.veldadex.kid_607;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_607.Objects.ObjectShoppingCart;
import nl.veldadex.kid_607.Text.TextAllYouCanEat;
import nl.veldadex.kid_607.Text.TextUnsorted;
import nl.veldadex.kid_607.UIInterface.BackgroundDrawable;

/**
 * The dishes of the round, and its order: sent as the XML order SummaryView sends (actie
 * appBestelling), with the table number, the guests, the round and the comment. An order that
 * counts a round adds one to the rounds ordered. A round on its way is sent once: the buttons wait
 * for its answer, which is taken also when the guest has left the screen meanwhile.
 */
public class AllYouCanEat_Order extends SherlockFragment
{
	/**
	 * Set in onResume and cleared in onPause, so it is non-null only while an order screen is in
	 * the foreground.
	 */
	private static AllYouCanEat_Order _shown = null;
	private static boolean _sending = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.all_you_can_eat_order, container, false);
		LinearLayout lines = (LinearLayout) view.findViewById(R.id.AllYouCanEat_OrderLines);
		ObjectShoppingCart cart = new ObjectShoppingCart();
		for (int i = 0; i < cart.getNumberOfProducts(); i++)
		{
			ObjectProductShoppingCart product = cart.getProductAtPosition(i);
			// A product with two supplements reads, for example, "2 x name" followed by two
			// indented "+ supplement" lines.
			String text = product.getAmount() + " x " + product.getName();
			for (int s = 0; s < product.getSupplementsSize(); s++)
				text += "\n   + " + product.getSupplementObject(s).getName();
			TextView line = new TextView(getActivity());
			line.setText(text);
			line.setTextSize(20);
			lines.addView(line);
		}
		_initButton(view, R.id.AllYouCanEat_ButtonOrder, TextAllYouCanEat.buttonOrder(), true);
		_initButton(view, R.id.AllYouCanEat_ButtonOrderNoRound, TextAllYouCanEat.buttonOrderNoRound(), false);
		return view;
	}

	private void _initButton(View view, int id, String text, final boolean countRound)
	{
		Button button = (Button) view.findViewById(id);
		button.setText(text);
		BackgroundDrawable.assign(button);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_order(countRound);
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		_shown = this;
		VeldaDex.allYouCanEat_ViewHash = VeldaDex.allYouCanEat_ViewHash_ORDER;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		_shown = null;
	}

	public static void pressOrderButton()
	{
		// Does nothing when no order screen is in the foreground.
		if (_shown != null)
			_shown._order(true);
	}

	public static void pressOrderNoRoundButton()
	{
		if (_shown != null)
			_shown._order(false);
	}

	private static String _tag(String tag, String value)
	{
		// Replaces &, double quotes and < in the value so they can't break the XML; other
		// characters pass unchanged.
		return "<" + tag + ">" + value.replace("&", "en").replace("\"", "''").replace("<", "{") + "</" + tag + ">";
	}

	private void _order(final boolean countRound)
	{
		if (_sending)
			return;
		ObjectShoppingCart cart = new ObjectShoppingCart();
		if (cart.getNumberOfProducts() == 0)
		{
			Helper.toastMessageLong(TextAllYouCanEat.textRoundEmpty());
			return;
		}
		String table = AllYouCanEat_Admin.getSetting(AllYouCanEat_Admin.TABLE_NUMBER);
		// The round count is read once here and reused after the answer. With ROUNDS "2", a
		// counted round sends ronde 3 and stores 3; an uncounted one sends ronde 0 and keeps 2.
		final int rounds = _rounds();
		String lines = "";
		DBResult rows = DatabaseManager.getWinkelwagenContent();
		// Cart rows include supplement rows, so each supplement is sent as a line of its own with
		// its own code and amount.
		for (int i = 0; i < rows.getCount(); i++)
			lines += "<regel>" + _tag("aantal", rows.getResult(i, "aantal")) + _tag("artikelcode", rows.getResult(i, "code")) + "</regel>";
		final String xml = _tag("app", Helper.APP_VERSION) + _tag("naam", TextAllYouCanEat.titleTableNumber() + " " + table)
				+ _tag("tafel", table) + _tag("personen", AllYouCanEat_Admin.getSetting(AllYouCanEat_Admin.PERSON_COUNT))
				+ _tag("ronde", "" + (countRound ? rounds + 1 : 0)) + lines
				+ _tag("opmerking", AllYouCanEat_Admin.getSetting(AllYouCanEat_Admin.COMMENT));
		final String url = Helper.getCmsUrl(true) + "&actie=appBestelling&os=Android&vID=" + ObjectLocation.getSelectedLocationId();
		final FragmentActivity activity = getActivity();
		// Set only after every early return, so an empty cart never leaves the buttons blocked; it
		// is cleared on the UI thread when the answer arrives.
		_sending = true;
		new Thread()
		{
			@Override
			public void run()
			{
				final String title = _post(url, "xml=" + Uri.encode(xml));
				// Uses the activity captured before the thread started, so the answer is handled
				// even after the screen has left the foreground.
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						_sending = false;
						_orderResult(activity, title, countRound ? rounds + 1 : rounds);
					}
				});
			}
		}.start();
	}

	private static int _rounds()
	{
		String rounds = AllYouCanEat_Admin.getSetting(AllYouCanEat_Admin.ROUNDS);
		return rounds.length() == 0 ? 0 : Integer.parseInt(rounds);
	}

	/**
	 * Posts the order and gives the title of the page the CMS answers, null when there is none.
	 */
	private static String _post(String url, String body)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// The non-greedy group takes the first title in the body. A non-200 answer throws
			// inside _getResponseBody and ends as null here.
			Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(DatabaseManager._getResponseBody(connection));
			return title.find() ? title.group(1) : null;
		}
		catch (Exception e)
		{
			Helper.logError(e.toString());
			return null;
		}
	}

	/**
	 * A placed order goes into the history, empties the round and counts it; then the order screen,
	 * if it shows, goes back to the menu.
	 */
	private void _orderResult(FragmentActivity activity, String title, int rounds)
	{
		// Any other title, including null from a failed post, leaves the cart and the round count
		// unchanged, so the guests can send again.
		if (!"contant1".equals(title))
		{
			Helper.toastMessageLong(TextUnsorted.OrderCouldntBePlaced());
			return;
		}
		// One timestamp id for every line of this order, read from the cart before it is emptied.
		String id = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		DBResult rows = DatabaseManager.getWinkelwagenContent();
		for (int i = 0; i < rows.getCount(); i++)
			DatabaseManager.insertOrderIntoHistory(id, rows.getResult(i, "prijs"), rows.getResult(i, "code"), rows.getResult(i, "aantal"),
					rows.getResult(i, "omschrijving"), rows.getResult(i, "isGarnish"));
		DatabaseManager.deleteWinkelwagenContent();
		DatabaseManager.setSettingsAppValue1("" + rounds, AllYouCanEat_Admin.SETTINGS, AllYouCanEat_Admin.ROUNDS);
		Helper.toastMessageLong(TextUnsorted.SummaryOrderPlaced());
		// Goes back only if an order screen is still in the foreground; otherwise the guests have
		// already left it.
		if (_shown != null)
			activity.onBackPressed();
	}
}
