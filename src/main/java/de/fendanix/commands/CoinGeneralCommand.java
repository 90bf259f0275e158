/*
 * Handles the /coins command for players only; console senders get no reply. With no arguments it
 * shows the sender's own balance. "check <player>" reads an online player's balance straight from
 * the plugin config. "add", "remove" and "set <player> <amount>" each require a permission node
 * named in the config, change the balance through ConfigMethods, and reply with a template in
 * which [player] and [amount] are filled in.
 */
package de.fendanix.commands;

import de.fendanix.config.ConfigMethods;
import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoinGeneralCommand implements CommandExecutor{

	/**
	 * These fields are read when the executor is constructed. The plugin instance must already
	 * have its config loaded by then, and later config reloads are not seen here.
	 */
	String message = Mainclass.getInstance().getConfig().getString("messages.basic.coins");
	String messagePlayer = Mainclass.getInstance().getConfig().getString("messages.basic.coinsPlayer");
	/**
	 * These values are permission node names, not message texts, and are turned into strings when
	 * the permission is checked.
	 */
	Object messageAddCoins = Mainclass.getInstance().getConfig().get("permissions.messages.addCoins");
	Object messageSetCoins = Mainclass.getInstance().getConfig().get("permissions.messages.setCoins");
	Object messageRemoveCoins = Mainclass.getInstance().getConfig().get("permissions.messages.removeCoins");

	/**
	 * Every path returns true, so Bukkit never shows the command's usage text. A single argument,
	 * or two arguments not starting with "check", matches no branch and gets no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if(!(sender instanceof Player)){
			return true;
		}
		Player p = (Player) sender;
		// Built for the sender, but the balance-changing calls below pass the target player
		// explicitly.
		ConfigMethods config = new ConfigMethods(p);
		if(cmd.getName().equalsIgnoreCase("coins")){
			if(args.length == 0){
				// Command: /coins
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message + config.getCoins(p)));
			}else if(args.length == 2){
				if(args[0].equalsIgnoreCase("check")){
					// Command: /coins check [player]
					Player target = Bukkit.getServer().getPlayer(args[1]);
					if(target == null){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
						return true;
					}
					// For example, the coinsPlayer template with [player] replaced by the target's
					// name, then the balance appended, such as "...12.0".
					String checkMessage = messagePlayer.replace("[player]", target.getPlayer().getName());
					// Reads the config path directly instead of going through ConfigMethods. A
					// player with no stored entry shows 0.0.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', checkMessage + String.valueOf(Mainclass.getInstance().getConfig().getDouble("UUID." + target.getUniqueId() + ".Coins"))));
				}
			}else if(args.length == 3){
				// The amount is checked before the sub-command, so "/coins foo Bob x" still
				// reports an invalid argument. The parsed value is discarded here and parsed again
				// inside each branch.
				try{
					Double.parseDouble(args[2]);
				}catch(NumberFormatException e){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
					return true;
				}
				// An unknown first word with three arguments falls through every branch silently.
				if(args[0].equalsIgnoreCase("remove")){
					// Command: /coins remove [player] [amount]
					if(p.hasPermission(messageRemoveCoins.toString())){
						Player target = Bukkit.getServer().getPlayer(args[1]);
						// Any text Double.parseDouble accepts passes, including "-5" and "1e3",
						// which becomes 1000.0.
						double amount = Double.parseDouble(args[2]);
						if(target == null){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
							return true;
						}
						config.removeCoins(target, amount);
						String removeCoins = Mainclass.getInstance().getConfig().getString("messages.basic.removeCoins");
						removeCoins = removeCoins.replace("[player]", target.getPlayer().getName());
						// The amount is printed as a double, so "/coins remove Bob 5" reports 5.0
						// in place of [amount].
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + removeCoins.replace("[amount]", String.valueOf(amount))));
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
					}
				}else if(args[0].equalsIgnoreCase("add")){
					// Command: /coins add [player] [amount]
					if(p.hasPermission(messageAddCoins.toString())){
						Player target = Bukkit.getServer().getPlayer(args[1]);
						double amount = Double.parseDouble(args[2]);
						if(target == null){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
							return true;
						}
						config.addCoins(target, amount);
						String addCoins = Mainclass.getInstance().getConfig().getString("messages.basic.addCoins");
						addCoins = addCoins.replace("[player]", target.getPlayer().getName());
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + addCoins.replace("[amount]", String.valueOf(amount))));
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
					}
				}else if(args[0].equalsIgnoreCase("set")){
					// Command: /coins set [player] [amount]
					if(p.hasPermission(messageSetCoins.toString())){
						Player target = Bukkit.getServer().getPlayer(args[1]);
						double amount = Double.parseDouble(args[2]);
						if(target == null){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
							return true;
						}
						// Unlike add and remove, this replaces the stored balance with the amount.
						config.setCoins(target, amount);
						String setCoins = Mainclass.getInstance().getConfig().getString("messages.basic.setCoins");
						setCoins = setCoins.replace("[player]", target.getPlayer().getName());
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix +setCoins.replace("[amount]", String.valueOf(amount))));
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix +  MessagesUtil.noPermission));
					}
				}
			}else if(args.length >= 4){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
			}
		}else{
			// Reached only if this executor is registered for a command whose name is not "coins".
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
		}
		return true;
	}

}
