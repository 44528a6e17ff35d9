/*
 * Provides two messages shown around a data update, each as a map from language code to text
 * resolved through the inherited _getText under the view key "DatabaseUpdateText". The Dutch
 * wording of the update message is picked by a customer check made anew on each call.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;

public class TextDatabaseUpdate extends TextGeneral{
	private static final String _VIEW_NAME = "DatabaseUpdateText";
	
	/**
	 * Unlike the static key below, this field belongs to an instance, which is why
	 * updateIsExecuted is an instance method while imagesAreDownloaded is static.
	 */
	private final String _updateIsExecuted = "UpdateIsExecuted";
	private static final String _imagesAreDownloaded = "ImagesAreDownloaded";
	
	public String updateIsExecuted(){
		HashMap<String,String> allText = new HashMap<String, String>();
		if (ObjectExceptionCustomers.is_Nl69_SushiKings()){
			allText.put(_LANGUAGE_DUTCH, "Aanbod wordt ververst.\n"+"\n"+
												"Even geduld a.u.b.");
		}else{
			allText.put(_LANGUAGE_DUTCH, "Aanbod wordt gecontroleerd en zonodig ververst.\n"+
												"Even geduld a.u.b.");
		}
		allText.put(_LANGUAGE_ENGLISH, "The app is checking for possible updates.\n"+
											"Please wait.");
		allText.put(_LANGUAGE_FRENCH, "L'application vérifie les mises à jour possibles.\n"+
											"S'il vous plaît, attendez.");
		allText.put(_LANGUAGE_GERMAN, "Die App ist die Überprüfung auf mögliche Updates.\n"+
											"Warten Sie mal.");
		allText.put(_LANGUAGE_ITALIAN, "L'applicazione è il controllo per eventuali aggiornamenti.\n"+
											"Attendere prego.");
		allText.put(_LANGUAGE_SERBIAN, "Aplikacija trenutno proverava za moguće promene.\n"+
											"Molimo vas za malo strpljenja");
		allText.put(_LANGUAGE_SPANISH, "Buscando actualizaciones.\n"+
											"Por favor, espera.");
		allText.put(_LANGUAGE_TURKISH, "Mobil uygulamanız en son yapılan değişikliklere göre güncelleniyor.\n"+
											"Lütfen bekleyiniz.");
		return _getText(_VIEW_NAME, _updateIsExecuted, allText);
	}
	
	public static String imagesAreDownloaded(){
		HashMap<String,String> allText = new HashMap<String, String>();
		allText.put(_LANGUAGE_ENGLISH, "The images are downloaded.");
		allText.put(_LANGUAGE_DUTCH, "De afbeeldingen zijn gedownload.");
		// Empty entries still count as present keys, so a French, German, Italian or Serbian user
		// gets an empty message in the map fallback rather than another language's text.
		allText.put(_LANGUAGE_FRENCH, "");
		allText.put(_LANGUAGE_GERMAN, "");
		allText.put(_LANGUAGE_ITALIAN, "");
		allText.put(_LANGUAGE_SERBIAN, "");
		allText.put(_LANGUAGE_SPANISH, "Las imágenes se han descargado.");
		allText.put(_LANGUAGE_TURKISH, "Bütün resimler uygulamanıza yüklendi");
		return _getText(_VIEW_NAME, _imagesAreDownloaded, allText);
	}

}
