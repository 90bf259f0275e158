/*
 * Fills tab-list text for one player: replace swaps the {player} and {coins} placeholders, reading
 * coins through a ConfigMethods built for that player, then color translates '&' codes.
 */
package de.fendanix.tab;

import de.fendanix.config.ConfigMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TablistPlaceholder 
{
	public static String color(String nonColoredText)
	  {
	    String coloredText = ChatColor.translateAlternateColorCodes('&', nonColoredText);
	    return coloredText;
	  }
	
	@SuppressWarnings("deprecation")
	public static String replace(String string, Player p) 
	{
		ConfigMethods config = new ConfigMethods(p);
		String newString = string;
		if(newString.contains("{player}")) 
		{
			newString = newString.replace("{player}", p.getDisplayName());
		}
		
		if(newString.contains("{coins}")) 
		{
			newString = newString.replace("{coins}", String.valueOf(config.getCoins(p)));
		}
		
		// Coloring runs after substitution, so '&' codes inside a display name get translated too.
		newString = color(newString);
		
		return newString;
	}
	
}
