/*
 * Shows a player their own network latency, read from the server's internal player object, after a
 * permission check. The message text and permission node are read from the config once, when the
 * executor is created.
 */
package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor {

	/**
	 * The cast to CraftPlayer ties this to the v1_11_R1 server build.
	 */
	private int getPing(Player p) {
		return ((CraftPlayer)p).getHandle().ping;
	}
	
	/**
	 * These initialisers run at construction, so config changes made later are not picked up by
	 * this instance.
	 */
	String getPingMessage = Mainclass.getInstance().getConfig().getString("messages.basic.ping");
	Object getPingPermission = Mainclass.getInstance().getConfig().get("permissions.messages.ping");
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			final Player p = (Player) sender;
			if(!p.hasPermission(getPingPermission.toString())) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				return true;
			}
			// The ping number follows the message directly, e.g. a message "Ping: " and a ping of
			// 42 give "Ping: 42".
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + getPingMessage + getPing(p)));
			
		
		}		
		return true;
	}
}
