package nl.veldadex.kid_607.Objects;

import nl.veldadex.kid_607.Controllers.SummaryController;

/**
 * The order time chosen in the summary.
 */
public class ObjectTimeChoices {

	/**
	 * "HH:MM", the as-soon-as-possible text, or "" when no time can be chosen.
	 */
	public static String getTime(){
		// Read on each call, so it follows the summary's current choice.
		return SummaryController._orderTime;
	}
}
