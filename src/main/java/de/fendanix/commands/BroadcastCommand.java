/*
 * Sends a server-wide chat message built from the command arguments, placed after a configured
 * prefix, with '&' colour codes translated. Players need the configured broadcast permission. Any
 * other sender, such as the console, broadcasts without a permission check.
 */
package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadcastCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// Both config keys are looked up on every call rather than kept in fields.
		Object broadcastPermission = Mainclass.getInstance().getConfig().get("permissions.messages.broadcast");
		Object broadcastPrefix = Mainclass.getInstance().getConfig().get("messages.basic.broadcastPrefix");
		if(sender instanceof Player){
			
			Player p = (Player) sender;
			if(!p.hasPermission(broadcastPermission.toString())){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				return true;
			}
			StringBuilder text = new StringBuilder();
			// Each argument is followed by one space, so the args {"Hi","all"} give "Hi all " with
			// a trailing space.
			for(int i = 0; i < args.length; i++){
				text.append(args[i]).append(" ");
			}
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadcastPrefix + text.toString()));
		}else{
			StringBuilder text = new StringBuilder();
			for(int i = 0; i < args.length; i++){
				text.append(args[i]).append(" ");
			}
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadcastPrefix + text.toString()));
		}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}
	
}
