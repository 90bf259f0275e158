/*
 * Runs on each player join. It creates or updates the player's stored record, shows the scoreboard
 * and tab prefix, fills the tab header and footer from tablist.yml, and picks a join message by
 * permission. The permission node names are read from the main config, so they can be changed
 * there. The team check runs last and on its own, so its message replaces the VIP or normal one. A
 * player with none of the nodes keeps the server's default join message.
 */
package de.fendanix.listener;

import de.fendanix.config.ConfigMethods;
import de.fendanix.main.Mainclass;
import de.fendanix.scoreboard.ScoreboardGeneral;
import de.fendanix.tab.Tablist;
import de.fendanix.tab.TablistPlaceholder;
import de.fendanix.tab.TablistPrefix;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		//Variables
		Player p = e.getPlayer();
		// The relative path resolves against the server's working directory, and the file is
		// reread on every join, so edits take effect without a reload.
		File file = new File("plugins/BasicServerSystem", "tablist.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		//Methods
		ConfigMethods util = new ConfigMethods(p);
		ScoreboardGeneral scoreboard = new ScoreboardGeneral();
		TablistPrefix prefix = new TablistPrefix();
		

		
		//UUID System Load
		util.loadPlayerData(p);
		//ScoreboardShow
		scoreboard.showScoreboard(p);
		prefix.loadTablistPrefix(p);
		
		//Tab
		Tablist sendTab = new Tablist();
		
		String header = config.getString("tablist.header");
		String footer = config.getString("tablist.footer");
		// Placeholders are resolved for this player before sending, so each player sees their own
		// values.
		header = TablistPlaceholder.replace(header, p);
		footer = TablistPlaceholder.replace(footer, p);
		
		sendTab.sendTab(p, header, footer);
		// Writes the record changes made by loadPlayerData, which does not save on its own.
		Mainclass.getInstance().saveConfig();
		
		//Permissions
		Object messageJoin = Mainclass.getInstance().getConfig().get("permissions.messages.join");
		Object messageVip = Mainclass.getInstance().getConfig().get("permissions.messages.joinVip");
		Object messageTeam = Mainclass.getInstance().getConfig().get("permissions.messages.joinTeam");

		//Join Message
		if(p.hasPermission(messageVip.toString())) {
			String joinMessageVip = Mainclass.getInstance().getConfig().getString("messages.basic.joinVip");
			// The "[player]" placeholder is replaced with the name before the & colour codes are
			// translated into chat colours.
			joinMessageVip = joinMessageVip.replace("[player]", p.getPlayer().getName());
			joinMessageVip = ChatColor.translateAlternateColorCodes('&', joinMessageVip);

			e.setJoinMessage(joinMessageVip);
		}else if(p.hasPermission(messageJoin.toString())) {
			String joinMessage = Mainclass.getInstance().getConfig().getString("messages.basic.join");
			joinMessage = joinMessage.replace("[player]", p.getPlayer().getName());
			joinMessage = ChatColor.translateAlternateColorCodes('&', joinMessage);

			e.setJoinMessage(joinMessage);
		}
		// Operators and holders of "*" get the team message even without the configured node.
		if(p.isOp() || p.hasPermission(messageTeam.toString()) || p.hasPermission("*")) {
			String joinMessageTeam = Mainclass.getInstance().getConfig().getString("messages.basic.joinTeam");
			joinMessageTeam = joinMessageTeam.replace("[player]", p.getPlayer().getName());
			joinMessageTeam = ChatColor.translateAlternateColorCodes('&', joinMessageTeam);

			e.setJoinMessage(joinMessageTeam);
		}
	}
}
