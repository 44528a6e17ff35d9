/*
 * Reads one location's row and its opening-time rows once, in the constructor, and turns them into
 * the strings and intents the contact screens show. Every getter reads those two results, so a
 * location id with no rows gives empty strings or null instead of an exception. Day names and
 * hours line up row by row because both come from the same result, ordered by day.
 */
package nl.veldadex.kid_607.Controllers;

import android.content.Intent;
import android.net.Uri;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.Helper;
import nl.veldadex.kid_607.Objects.ObjectLocation;
import nl.veldadex.kid_607.Text.TextContactInfo;
import nl.veldadex.kid_607.Text.TextGeneral;

/**
 * The texts and intents of the contact screen, for the selected location or another one
 * (vestigingen and vestigingOpeningstijden).
 */
public class ContactInfoController {

	/**
	 * Only the first row is read; a missing row reads every column as "".
	 */
	private final DBResult _location;
	private final DBResult _openingTimes;

	public ContactInfoController(){
		this(ObjectLocation.getSelectedLocationId());
	}

	public ContactInfoController(int vID){
		String locationId = "" + vID;
		_location = DatabaseManager.selectSQLiteQuery("SELECT * FROM vestigingen WHERE vID = ?", locationId);
		_openingTimes = DatabaseManager.selectSQLiteQuery("SELECT * FROM vestigingOpeningstijden WHERE vID = ? ORDER BY dagNummer ASC", locationId);
	}

	/**
	 * A value of the location; null when it is empty, so the screen hides it.
	 */
	private String _value(String column){
		String value = _location.getResult(0, column);
		return value.length() == 0 ? null : value;
	}

	public String getTitleLocationName(){
		return _value("naam");
	}

	public String getTextLocationContactInfo(){
		if (_location.getCount() == 0){
			return null;
		}
		// Five lines: address, zip code with place, telephone, then email. The contactInfo text
		// follows after a blank line only when it is filled in.
		String text = _location.getResult(0, "adres") + "\n" + _location.getResult(0, "postcode") + " " + _location.getResult(0, "plaats") + "\n"
				+ _location.getResult(0, "telefoon") + "\n" + _location.getResult(0, "email");
		if (_location.getResult(0, "contactInfo").length() > 0){
			text += "\n\n" + _location.getResult(0, "contactInfo");
		}
		return text;
	}

	public String getTextTitleOpeningTimes(){
		return TextContactInfo.textTitleOpeningTimes();
	}

	/**
	 * The days of the week, a line each, Sunday first.
	 */
	public String getTextOpeningTimesDays(){
		if (_openingTimes.getCount() == 0){
			return null;
		}
		String text = "";
		for (int i = 0; i < _openingTimes.getCount(); i++){
			// dagNummer is taken as 1-based, so 1 gives day index 0 of TextGeneral.getDayName.
			text += (i > 0 ? "\n" : "") + TextGeneral.getDayName(_openingTimes.getResultInt(i, "dagNummer") - 1);
		}
		return text;
	}

	/**
	 * The delivery hours per day (or the hours, when take-away has the same).
	 */
	public String getTextOpeningTimesTimes(){
		return _times("tijdOpen", "tijdSluiten");
	}

	/**
	 * The take-away hours per day.
	 */
	public String getTextOpeningTimesTimes2(){
		return _times("tijdOpenTakeAway", "tijdSluitenTakeAway");
	}

	private String _times(String openColumn, String closeColumn){
		if (_openingTimes.getCount() == 0){
			return null;
		}
		String text = "";
		for (int i = 0; i < _openingTimes.getCount(); i++){
			String open = _openingTimes.getResult(i, openColumn);
			String close = _openingTimes.getResult(i, closeColumn);
			// A day counts as closed when its open time is shorter than five characters (empty
			// included) or when both times are 00:00:00.
			boolean closed = open.length() < 5 || (open.equals("00:00:00") && close.equals("00:00:00"));
			// Otherwise the first five characters of each time are kept, so 11:30:00 and 22:00:00
			// give "11:30 - 22:00".
			text += (i > 0 ? "\n" : "") + (closed ? TextContactInfo.textClosed() : open.substring(0, 5) + " - " + close.substring(0, 5));
		}
		return text;
	}

	/**
	 * True when on some day take-away has hours of its own.
	 */
	public boolean isDifferentDeliveryAndTakeaway(){
		for (int i = 0; i < _openingTimes.getCount(); i++){
			String open = _openingTimes.getResult(i, "tijdOpenTakeAway");
			// An empty take-away open time means the day uses the normal hours; otherwise any
			// difference in the open or close time counts.
			if (open.length() > 0 && (!open.equals(_openingTimes.getResult(i, "tijdOpen"))
					|| !_openingTimes.getResult(i, "tijdSluitenTakeAway").equals(_openingTimes.getResult(i, "tijdSluiten")))){
				return true;
			}
		}
		return false;
	}

	/**
	 * "" hides the call button.
	 */
	public String getButtonTextLocationCall(){
		String telephone = _location.getResult(0, "telefoon");
		return telephone.length() == 0 ? "" : TextContactInfo.textCallButton(telephone);
	}

	/**
	 * The website's address without its scheme; "" hides the button.
	 */
	public String getButtonWebsiteName(){
		String website = _location.getResult(0, "website");
		return website.length() == 0 ? "" : website.replaceFirst("^https?://", "");
	}

	/**
	 * "" when the location gives no take-away time.
	 */
	public String getTextAveragePrepareTime(){
		// An empty or non-numeric afhaalTijd reads as 0 and, like a negative value, gives "".
		int minutes = _location.getResultInt(0, "afhaalTijd");
		return minutes <= 0 ? "" : TextContactInfo.textAveragePrepareTime("" + minutes);
	}

	public String getTextMessageCallFailed(){
		return TextContactInfo.textMessageCallFailed();
	}

	public String getTextMessageWebsiteOpenFailed(){
		return TextContactInfo.textMessageWebsiteOpenFailed();
	}

	public String GetTextBottomBar(){
		return TextContactInfo.textBottomBar();
	}

	public Intent getIntentMakeCall(){
		// Spaces are removed from the number, so "010 123" dials "tel:010123". ACTION_DIAL opens
		// the dialer without placing the call.
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _location.getResult(0, "telefoon").replace(" ", "")));
	}

	public Intent getIntentWebsiteOpen(){
		return new Intent(Intent.ACTION_VIEW, Uri.parse(_location.getResult(0, "website")));
	}

	public Intent getIntentTermsOfUse(){
		// Both policy pages are chosen by the build's customer id, not by the location.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.orderapp.example/algemene_voorwaarden.php?id=" + Helper.CUSTOMER_ID));
	}

	public Intent getIntentPrivacyPolicy(){
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.orderapp.example/privacybeleid.php?id=" + Helper.CUSTOMER_ID));
	}
}
