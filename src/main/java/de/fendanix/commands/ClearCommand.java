/*
 * Empties a player's inventory and armor slots. With no arguments it clears the sender's own; with
 * one argument it clears the named online player's. Only players holding the configured permission
 * can use it. Console senders, and calls with two or more arguments, change nothing.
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

public class ClearCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		Object clearInventoryPermission = Mainclass.getInstance().getConfig().get("permissions.messages.clearInventory");
		String clearInventoryMessage = Mainclass.getInstance().getConfig().getString("messages.basic.clearInventory");
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(!p.hasPermission(clearInventoryPermission.toString())){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				return true;
			}
			if(args.length == 0){
				// The armor slots are emptied explicitly here, before the main contents are
				// cleared.
				p.getInventory().setArmorContents(null);
				p.getInventory().clear();
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + "&eInventory cleared"));
			}else if(args.length == 1){
				// The name is resolved to an online player. A null result means there is no match,
				// and nothing is cleared.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
					return true;
				}
				target.getInventory().setArmorContents(null);
				target.getInventory().clear();
				// The "[player]" placeholder in the config text is replaced by the target's name,
				// so "Cleared [player]" becomes "Cleared Steve".
				clearInventoryMessage = clearInventoryMessage.replace("[player]", target.getPlayer().getName());
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + clearInventoryMessage));
			}
		}
		// True is returned on every path, even when nothing was done, so Bukkit never shows the
		// usage text.
		return true;
	}

}
