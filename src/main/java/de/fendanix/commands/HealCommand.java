/*
 * Implements a heal command for players: it restores health and food to 20, either for the sender
 * or for one named online player, and replies with a configured message. Permission node and
 * message texts are read from the plugin config on each call.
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

public class HealCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The config entry must exist, since toString is called on it in the permission check.
		Object healPermission = Mainclass.getInstance().getConfig().get("permissions.messages.heal");
		String healMessage = Mainclass.getInstance().getConfig().getString("messages.basic.heal");
		String healOtherMessage = Mainclass.getInstance().getConfig().getString("messages.basic.healOther");
		
		// Non-player senders, such as the console, get no reply.
		if(sender instanceof Player) {
			final Player p = (Player) sender;
			if(!p.hasPermission(healPermission.toString())) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				return true;
			}
			// With no arguments the sender heals themself; with two or more arguments nothing
			// happens.
			if(args.length == 0) {
				p.setHealth(20);
				p.setFoodLevel(20);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + healMessage));
			}else if(args.length == 1) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
					return true;
				}
				target.setHealth(20);
				target.setFoodLevel(20);
				// The [player] placeholder in the configured text becomes the target's name.
				healOtherMessage = healOtherMessage.replace("[player]", target.getPlayer().getName());
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + healOtherMessage));
			}			
		}
		// Always returning true means Bukkit never prints the command's usage text.
		return true;
	}

}
