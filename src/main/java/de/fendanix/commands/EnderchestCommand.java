package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens an ender chest inventory for the sending player: their own with no arguments, or that of a
 * named online player with one argument. Both cases use the same permission node, read from the
 * plugin config on each call. Two or more arguments give an invalid-argument message.
 */
public class EnderchestCommand implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)){
			return true;
		}
		Player p = (Player) sender;
		Object enderchestMessage = Mainclass.getInstance().getConfig().get("permissions.messages.getEnderchest");
		if(args.length == 0){
			if(p.hasPermission(enderchestMessage.toString())){
				p.openInventory(p.getEnderChest());
			}else
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
		}
		if(args.length == 1){
			// The target is looked up before the permission check and is unused when permission is
			// denied.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(p.hasPermission(enderchestMessage.toString())){
				if(target == null){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
					return true;
				}
				p.openInventory(target.getEnderChest());
			}else{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
			}
		}
		if(args.length >= 2){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
		}
		return true;
	}

}
