/*
 * Builds the display texts for a supplement-choice screen. Most methods fill a map from language
 * code to text and hand it to _getText with this view's name and a per-text key. Some also pass
 * values that replace the @s@ or @s1@/@s2@ placeholders. A few methods format their result
 * directly, with no lookup. singleChoiceOption picks a free or a paid pattern based on the price.
 */
package nl.veldadex.kid_607.Text;

import java.util.HashMap;

public class TextSupplementsChoice extends TextGeneral {

    /**
     * Passed with every key to _getText, so all of these texts are looked up under one view.
     */
    private static final String _VIEW_NAME = "SupplementsChoiceText";

    private final String _dropDownNoChoice = "DropDownNoChoice";
    private final String _dropDownChoice = "DropDownChoice";
    private final String _amountTitle = "AmountTitle";
    private final String _amountName = "AmountName";
    private final String _buttonCancel = "ButtonCancel";
    private final String _buttonConfirm = "ButtonConfirm";
    private final String _bottomBarName = "BottomBarName";
    /**
     * These two keys are static because the static single-choice helpers use them.
     */
    private static final String _singleChoiceOptionFree = "SingleChoiceOptionFree";
    private static final String _singleChoiceOptionPaid = "SingleChoiceOptionPaid";

    public String dropDownNoChoice() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "geen keuze");
        allText.put("en", "no choice");
        allText.put("fr", "pas de sélection");
        allText.put("de", "keine Auswahl");
        allText.put("it", "nessuna selezione");
        allText.put("sr", "bez izbora");
        allText.put("es", "ninguna selección");
        allText.put("tr", "Daha bir seçim yapılmadı");
        return _getText(_VIEW_NAME, _dropDownNoChoice, allText);
    }

    /**
     * Built without any lookup, so the same in every language: the name, a comma, then the price
     * as formatted by _priceWithCurrency.
     */
    public String dropDownChoice(String name, double price) {
        return name + ", " + _priceWithCurrency(price);
    }

    public String amountTitle() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Aantal");
        allText.put("en", "Amount");
        allText.put("fr", "Nombre");
        allText.put("de", "Anzahl");
        allText.put("it", "Numero");
        allText.put("sr", "Koli\ufffd?ina");
        allText.put("es", "Cantidad");
        allText.put("tr", "Adet");
        return _getText(_VIEW_NAME, _amountTitle, allText);
    }

    /**
     * No translation is involved; an amount of 3 gives "3 x".
     */
    public String amountName(int amount) {
        return amount + " x";
    }

    public String buttonCancel() {
        HashMap<String, String> allText = new HashMap<>();
        // "_" is the fallback for languages without an own entry; @s@ is filled with the general button name
        allText.put("_", "@s@");
        allText.put("tr", "İptal et");
        allText.put("es", "Cancelar");
        // The general cancel name fills @s@ for every language except tr and es, which have their
        // own words.
        return _getText(_VIEW_NAME, _buttonCancel, allText, TextGeneral.buttonNameCancel());
    }

    public String buttonConfirm() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        allText.put("tr", "Onayla");
        allText.put("es", "Confirmar");
        return _getText(_VIEW_NAME, _buttonConfirm, allText, TextGeneral.buttonNameOk());
    }

    public static String singleChoiceOption(String garnishName, double garnishPrice) {
        // Only a price exactly equal to 0.0 uses the free pattern; any other value, including a
        // negative one, shows a price.
        return (garnishPrice == 0.0) ? _singleChoiceOptionFree(garnishName) : _singleChoiceOptionPaid(garnishName, garnishPrice);
    }

    private static String _singleChoiceOptionPaid(String garnishName, double garnishPrice) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s1@, € @s2@");
        // The name fills @s1@ and the price text from _valueAs2DecimalString fills @s2@, after the
        // euro sign.
        return _getText(_VIEW_NAME, _singleChoiceOptionPaid, allText, garnishName, _valueAs2DecimalString(garnishPrice));
    }

    private static String _singleChoiceOptionFree(String garnishName) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s1@");
        return _getText(_VIEW_NAME, _singleChoiceOptionFree, allText, garnishName);
    }

    public String bottomBarName(String productName) {
        HashMap<String, String> allText = new HashMap<>();
        // The map holds only the fallback pattern, which is the product name by itself.
        allText.put("_", "@s@");
        return _getText(_VIEW_NAME, _bottomBarName, allText, productName);
    }
}
