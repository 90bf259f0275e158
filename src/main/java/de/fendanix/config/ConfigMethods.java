/*
 * Keeps per-player records in the plugin's main config under "UUID.<uuid>", holding a coin
 * balance, login and logout counts, level and name. Each coin method reads the stored value,
 * changes it in memory and then saves the whole config, printing any exception instead of throwing
 * it. loadPlayerData creates or refreshes a record on join, and loadPlayerDataQuit bumps the
 * logout count. Neither of those two saves, so their callers must save afterward. The coin and
 * record methods key on the Player they are given, not on the one passed to the constructor.
 */
package de.fendanix.config;

import de.fendanix.main.Mainclass;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ConfigMethods {

	private Player player;
	private String uuid;
	/**
	 * Config path of the constructor player's balance, such as "UUID.<uuid>.Coins", returned by
	 * getSelect.
	 */
	private String select;
	
	public ConfigMethods(Player player) {
		this.player = player;
		this.select = "UUID." + player.getUniqueId() + ".Coins";
		this.uuid = player.getUniqueId().toString();
	}
	
	//Coins
	public double getCoins(Player p) {
		// getDouble returns 0.0 when the path is missing, so a player with no record reads as
		// having zero coins.
		double Coins = Mainclass.getInstance().getConfig().getDouble("UUID." + p.getUniqueId() + ".Coins");		
		try {
			Mainclass.getInstance().saveConfig();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return Coins;
	}
	public void setCoins(Player p, double number) {
		Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Coins", number);
		try {
			Mainclass.getInstance().saveConfig();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void addCoins(Player p, double number) {
		// Read, add, write: a stored 10 with number 5 becomes 15, and a negative number lowers the
		// balance.
		double Coins = Mainclass.getInstance().getConfig().getDouble("UUID." + p.getUniqueId() + ".Coins"); 
		double add = Coins + number;
		Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Coins", add);
		try {
			Mainclass.getInstance().saveConfig();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void removeCoins(Player p, double number) {
		double Coins = Mainclass.getInstance().getConfig().getDouble("UUID." + p.getUniqueId() + ".Coins"); 
		// A stored 10 minus 15 is written as -5, because the result is not checked against zero.
		double remove = Coins - number;
		Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Coins", remove);
		try {
			Mainclass.getInstance().saveConfig();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean hasEnoughCoins(double amount, Player player) {
		// The comparison includes equality, so 5 coins against an amount of 5 returns true;
		// getCoins also saves the config on each check.
		if (getCoins(player) >= amount) {
			return true;
		} else {
			return false;
		}
	}
	
	//Select String
	public String getSelect() {
		return select;
	}

	public Player getPlayer() {
		return player;
	}
	
	//ToColorString ('&', ...)
	public String toColorString(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	public void loadPlayerData(Player p) {


        // isSet on the player's section is true once any key below it exists, so the defaults
        // below are written only on a player's first join.
        if(!Mainclass.getInstance().getConfig().isSet("UUID." + p.getUniqueId())) {


            //AutoCreate

            Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Logged-In", 1);
            // A new record counts the current join as login 1 and starts with zero logouts and
            // zero coins.
            Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Logged-Out", 0);
            Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Level", p.getLevel());
			Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Name", p.getName());
			Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Coins", 0);

        }else if (Mainclass.getInstance().getConfig().isSet("UUID." + p.getUniqueId())) {


            //Just Update Data

            //Login stats

            int loginCount = Mainclass.getInstance().getConfig().getInt("UUID." + p.getUniqueId() + ".Logged-In");

            // getInt returns 0 for a missing key, so a record that lacks the counter gets 1 here.
            loginCount++;

            Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Logged-In", loginCount);


			Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Level", p.getLevel());
			Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Name", p.getName());



        }

	}
	public void loadPlayerDataQuit(Player p) {
		// Players with no record are skipped, so a quit never creates a partial record with only a
		// logout count.
		if (Mainclass.getInstance().getConfig().isSet("UUID." + p.getUniqueId())) {

			//Logout Stats
			int logOutCount = Mainclass.getInstance().getConfig().getInt("UUID." + p.getUniqueId() + ".Logged-Out");

			logOutCount++;

			Mainclass.getInstance().getConfig().set("UUID." + p.getUniqueId() + ".Logged-Out", logOutCount);

		}
	}


}
