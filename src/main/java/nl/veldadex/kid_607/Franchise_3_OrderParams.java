package nl.veldadex.kid_607;

/**
 * The order's parameters after the franchise cart: the summary screen.
 */
public class Franchise_3_OrderParams extends SummaryView
{
}
