package nl.veldadex.kid_607;

/**
 * The Shabu 2go menu as the home tab of its inter-app mode: MenuTab draws this customer's menu.
 */
public class MenuTabNL149 extends MenuTab {
}
