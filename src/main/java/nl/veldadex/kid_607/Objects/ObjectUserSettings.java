package nl.veldadex.kid_607.Objects;

import nl.veldadex.kid_607.DBResult;
import nl.veldadex.kid_607.DatabaseManager;

/**
 * The user's details (table gebruikergegevens, one row): who orders and where to deliver. The
 * Turkish form has a last name, an address type and description, three areas and opt-ins instead
 * of number, extra info and zip code; its first area, the city, is the place.
 */
public class ObjectUserSettings {

	private String _name, _lastName, _companyName, _streetName, _streetNumber, _streetInfo, _zipCode, _place;
	/**
	 * All values are strings, the opt-ins too, which hold "1" or "0".
	 */
	private String _telephone, _email, _addressType, _addressDescription, _area1, _area2, _area3, _sms, _newsletter;

	/**
	 * The saved details; every value is "" when nothing is saved.
	 */
	public ObjectUserSettings(){
		DBResult row = DatabaseManager.getEntryGebruikerGegevens();
		_name = row.getResult(0, "naam");
		_lastName = row.getResult(0, "achternaam");
		_companyName = row.getResult(0, "bedrijfsnaam");
		_streetName = row.getResult(0, "straat");
		_streetNumber = row.getResult(0, "nummer");
		_streetInfo = row.getResult(0, "toevoeging");
		_zipCode = row.getResult(0, "postcode");
		_place = row.getResult(0, "plaats");
		_telephone = row.getResult(0, "telefoon");
		_email = row.getResult(0, "email");
		_addressType = row.getResult(0, "adresType");
		_addressDescription = row.getResult(0, "adresOmschrijving");
		_area1 = row.getResult(0, "area1");
		_area2 = row.getResult(0, "area2");
		_area3 = row.getResult(0, "area3");
		_sms = row.getResult(0, "sms");
		_newsletter = row.getResult(0, "nieuwsbrief");
	}

	/**
	 * The details of the Dutch form, to be saved with writeToDB(); the zip code is kept without
	 * spaces and in capitals. There are no opt-ins here: they are "0".
	 */
	public ObjectUserSettings(String name, String lastName, String companyName, String streetName, String streetNumber,
			String streetInfo, String zipCode, String place, String telephone, String email){
		// Only the Dutch form normalizes the zip code; the Turkish form stores none.
		this(name, lastName, companyName, streetName, streetNumber, streetInfo, ObjectZipCode.normalize(zipCode), place,
				telephone, email, "", "", "", "", "", "0", "0");
	}

	/**
	 * The details of the Turkish form; sms and newsletter are "1" (opted in) or "0".
	 */
	public ObjectUserSettings(String name, String lastName, String companyName, String streetName, String addressType,
			String addressDescription, String sms, String newsletter, String area1, String area2, String area3,
			String telephone, String email){
		// area1 is passed twice, as the place and as the first area; number, extra info and zip
		// code stay "".
		this(name, lastName, companyName, streetName, "", "", "", area1, telephone, email, addressType, addressDescription,
				area1, area2, area3, sms, newsletter);
	}

	private ObjectUserSettings(String name, String lastName, String companyName, String streetName, String streetNumber,
			String streetInfo, String zipCode, String place, String telephone, String email, String addressType,
			String addressDescription, String area1, String area2, String area3, String sms, String newsletter){
		// Nothing is checked or trimmed here; a null value would throw later in hasValue or
		// hasDeliveryValue.
		_name = name;
		_lastName = lastName;
		_companyName = companyName;
		_streetName = streetName;
		_streetNumber = streetNumber;
		_streetInfo = streetInfo;
		_zipCode = zipCode;
		_place = place;
		_telephone = telephone;
		_email = email;
		_addressType = addressType;
		_addressDescription = addressDescription;
		_area1 = area1;
		_area2 = area2;
		_area3 = area3;
		_sms = sms;
		_newsletter = newsletter;
	}

	/**
	 * Replaces the saved details with these.
	 */
	public boolean writeToDB(){
		// The table holds a single row: the old one is deleted first, and a failed delete keeps it
		// and returns false.
		if (!DatabaseManager.DELETESQLiteQuery("DELETE FROM gebruikergegevens").getExecuteResult()){
			return false;
		}
		// The column list and the values below must stay in the same order, all seventeen fields.
		return DatabaseManager.INSERTSQLiteQuery("INSERT INTO gebruikergegevens (naam, achternaam, bedrijfsnaam, straat, nummer, "
				+ "toevoeging, postcode, plaats, telefoon, email, adresType, adresOmschrijving, area1, area2, area3, sms, nieuwsbrief) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				_name, _lastName, _companyName, _streetName, _streetNumber, _streetInfo, _zipCode, _place, _telephone, _email,
				_addressType, _addressDescription, _area1, _area2, _area3, _sms, _newsletter).getExecuteResult();
	}

	/**
	 * True when the details every order needs are there: name, telephone and e-mail.
	 */
	public boolean hasValue(){
		// Address fields are checked separately by hasDeliveryValue.
		return _name.length() > 0 && _telephone.length() > 0 && _email.length() > 0;
	}

	/**
	 * True when there is an address to deliver to: street, number, zip code and place, or in
	 * Turkey street, address type and the three areas.
	 */
	public boolean hasDeliveryValue(){
		// The country decides which fields make an address; in Turkey number and zip code aren't
		// asked.
		if (ObjectExceptionCustomers.is_Turkey()){
			return _streetName.length() > 0 && _addressType.length() > 0
					&& _area1.length() > 0 && _area2.length() > 0 && _area3.length() > 0;
		}
		// Company name and extra info are optional.
		return _streetName.length() > 0 && _streetNumber.length() > 0 && _zipCode.length() > 0 && _place.length() > 0;
	}

	public String getName(){
		return _name;
	}

	/**
	 * The name field is the first name where the form also asks for a last name.
	 */
	public String getFirstName(){
		// Same value as getName.
		return _name;
	}

	public String getLastName(){
		return _lastName;
	}

	public String getCompanyName(){
		return _companyName;
	}

	public String getStreetName(){
		return _streetName;
	}

	public String getStreetNumber(){
		return _streetNumber;
	}

	public String getStreetInfo(){
		return _streetInfo;
	}

	public String getZipCode(){
		return _zipCode;
	}

	public String getPlace(){
		return _place;
	}

	public String getTelephone(){
		return _telephone;
	}

	public String getEmail(){
		return _email;
	}

	/**
	 * The stored code of the address type (Settings_CMS addressType value_2).
	 */
	public String getAddressType(){
		return _addressType;
	}

	/**
	 * The shown name of the address type (value_1 of its addressType row); "" unless exactly one
	 * row has the code.
	 */
	public String getAddressTypeName(){
		// Queried on each call, not cached like the ObjectSettingsCms values.
		DBResult result = DatabaseManager.selectSQLiteQuery("SELECT value_1 FROM Settings_CMS WHERE type_1 = 'addressType' AND value_2 = ?", _addressType);
		return result.getCount() == 1 ? result.getResult(0, 0) : "";
	}

	public String getAddressDescription(){
		return _addressDescription;
	}

	public String getArea1(){
		return _area1;
	}

	public String getArea2(){
		return _area2;
	}

	public String getArea3(){
		return _area3;
	}

	/**
	 * "1" when the user opted in to text messages, "0" when not.
	 */
	public String getSMS(){
		return _sms;
	}

	/**
	 * "1" when the user opted in to the newsletter, "0" when not.
	 */
	public String getNewsletter(){
		return _newsletter;
	}
}
