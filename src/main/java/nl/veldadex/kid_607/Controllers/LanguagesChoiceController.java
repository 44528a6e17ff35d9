package nl.veldadex.kid_607.Controllers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.veldadex.kid_607.Objects.ObjectLanguagesText;
import nl.veldadex.kid_607.UIInterface.ResourceImageControl;

/**
 * The text languages the CMS offers, with their names and flags (drawables flag_<code>).
 */
public class LanguagesChoiceController {

	/** The codes ObjectLanguagesText has a name for; its list of names leaves out the others. */
	private static final List<String> _KNOWN_CODES = Arrays.asList("nl", "en", "fr", "de", "it", "sr", "es", "tr");

	private final ArrayList<String> _codes = new ArrayList<String>();
	private final ArrayList<String> _names;

	public LanguagesChoiceController(){
		for (String code : ObjectLanguagesText.getAvailableLanguagesShort()){
			// Codes are compared and kept in lower case, so "NL" from the CMS gives drawable
			// flag_nl.
			if (_KNOWN_CODES.contains(code.toLowerCase())){
				_codes.add(code.toLowerCase());
			}
		}
		// Names and codes are separate lists matched by position. Name i belongs to code i only
		// when both lists leave out the same codes, in the same order.
		_names = ObjectLanguagesText.getAvailableLanguages();
	}

	public int getLanguagesCount(){
		return _codes.size();
	}

	public String getLanguageName(int position){
		return _names.get(position);
	}

	public int getLanguageFlagResource(int position){
		return ResourceImageControl.getResourceID("flag_" + _codes.get(position));
	}

	public void setLanguageAtPosition(int position){
		ObjectLanguagesText.writeSelectedLanguageToDb(_codes.get(position));
	}
}
