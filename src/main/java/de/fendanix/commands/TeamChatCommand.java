/*
 * Sends a team chat message from a player to every online player holding the team chat permission.
 * It builds the text from all arguments and adds a configured prefix, the sender's name and a
 * decoration. The config values are read once, when the executor is created.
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

public class TeamChatCommand implements CommandExecutor {

	String prefix = Mainclass.getInstance().getConfig().getString("messages.basic.teamChatPrefix");
	String prefixDecoration = Mainclass.getInstance().getConfig().getString("messages.basic.teamChatDecoration");
	Object teamChatPermission = Mainclass.getInstance().getConfig().get("permissions.messages.teamChat");
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			final Player p = (Player) sender;
			if(!p.hasPermission(teamChatPermission.toString())) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				return true;
			}
			if(args.length > 0) {
				String message = "";
				// Each word gets a leading space, so ["hi", "all"] becomes " hi all", with a space
				// after the decoration.
				for(int i=0;i<args.length;i++){
					message = message + " " + args[i];
				}
				// The sender also receives the message, because they passed the same permission
				// check above.
				for(Player pl: Bukkit.getOnlinePlayers()) {
					if(pl.hasPermission(teamChatPermission.toString())){
						// The team chat prefix is used here in place of the general plugin prefix.
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + prefixDecoration + message));
					}
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
			}
		}
		
		
		return true;
	}

}
