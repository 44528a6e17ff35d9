package nl.veldadex.kid_607;

/**
 * The Shabu 2go summary with the choice of the bank for iDEAL; the summary screen with the chosen
 * bank's code ("" = none).
 */
public class SummaryView2_NL149 extends SummaryView
{
	/**
	 * Static, so one code is shared by every instance and kept until it is set again.
	 */
	public static String _subPaymentChoiceCode = "";
}
