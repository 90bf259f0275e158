/*
 * Runs on each player quit. It increments the stored logout count, saves the config and picks a
 * quit message by permission. The same order as on join applies: VIP before normal, then a
 * separate team check whose message replaces either one. A player with none of the nodes keeps the
 * server's default quit message.
 */
package de.fendanix.listener;

import de.fendanix.config.ConfigMethods;
import de.fendanix.main.Mainclass;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		//UUID System
		//Methods
		ConfigMethods config = new ConfigMethods(p);
		
		//Logout Stats
		
		config.loadPlayerDataQuit(p);
		// Saving is needed here because loadPlayerDataQuit changes the counter only in memory.
		Mainclass.getInstance().saveConfig();

		//Permissions
		Object messageLeave = Mainclass.getInstance().getConfig().get("permissions.messages.leave");
		Object messageVip = Mainclass.getInstance().getConfig().get("permissions.messages.leaveVip");
		Object messageTeam = Mainclass.getInstance().getConfig().get("permissions.messages.leaveTeam");

		//QuitMessage
		if(p.hasPermission(messageVip.toString())) {
			String leaveMessageVip = Mainclass.getInstance().getConfig().getString("messages.basic.leaveVip");
			leaveMessageVip = leaveMessageVip.replace("[player]", p.getPlayer().getName());
			leaveMessageVip = ChatColor.translateAlternateColorCodes('&', leaveMessageVip);

			e.setQuitMessage(leaveMessageVip);

		}else if(p.hasPermission(messageLeave.toString())) {
			String leaveMessage = Mainclass.getInstance().getConfig().getString("messages.basic.leave");
			leaveMessage = leaveMessage.replace("[player]", p.getPlayer().getName());
			leaveMessage = ChatColor.translateAlternateColorCodes('&', leaveMessage);

			e.setQuitMessage(leaveMessage);
		}
		// The team check runs even after a message is set, so operators and "*" holders always end
		// with the team text.
		if(p.isOp() || p.hasPermission(messageTeam.toString()) || p.hasPermission("*")) {
			String leaveMessageTeam = Mainclass.getInstance().getConfig().getString("messages.basic.leaveTeam");
			leaveMessageTeam = leaveMessageTeam.replace("[player]", p.getPlayer().getName());
			leaveMessageTeam = ChatColor.translateAlternateColorCodes('&', leaveMessageTeam);

			e.setQuitMessage(leaveMessageTeam);
		}

	}
}
