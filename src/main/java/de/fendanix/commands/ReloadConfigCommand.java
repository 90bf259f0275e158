/*
 * Handles a reload subcommand: a sender with the configured permission gets the plugin named
 * BasicServerSystem disabled and re-enabled through the plugin manager, then a confirmation;
 * anything else gets a no-permission or invalid-argument message.
 */
package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class ReloadConfigCommand implements CommandExecutor {

	/**
	 * Permission node and reply are read once at construction; the node is fetched as a raw Object
	 * and turned into a string only when checked.
	 */
	Object getReloadPermission = Mainclass.getInstance().getConfig().get("permissions.messages.systemReload");
	String getReloadMessage = Mainclass.getInstance().getConfig().getString("messages.basic.reload");
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		final CommandSender p = sender;
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("reload")) {
				if(p.hasPermission(getReloadPermission.toString())) {
					Plugin plname = Bukkit.getServer().getPluginManager().getPlugin("BasicServerSystem");
					// Disable runs before enable so the plugin goes through shutdown and then
					// startup; the confirmation is sent only after both.
					Bukkit.getServer().getPluginManager().disablePlugin(plname);
					Bukkit.getServer().getPluginManager().enablePlugin(plname);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + getReloadMessage));
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
		}
		return true;
	}

}
