/*
 * Shows or changes the motd.prefix config value: with no arguments it sends the current value, and
 * with "set <text...>" plus the configured permission it stores the joined text and echoes it
 * back.
 */
package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class SetMotdCommand implements CommandExecutor {

	File configFile = new File(Mainclass.getInstance().getDataFolder(), "config.yml");
	YamlConfiguration yaml = YamlConfiguration.loadConfiguration(configFile);
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		final CommandSender p = sender;
		
		// The permission node is read on every call, so it follows whatever config is currently
		// loaded.
		Object messageMotd = Mainclass.getInstance().getConfig().get("permissions.messages.setMotd");
		
		// Exactly one argument matches neither branch and sends nothing.
		if(args.length >= 2) {
			if(args[0].equalsIgnoreCase("set")) {
				if(p.hasPermission(messageMotd.toString())) {
				StringBuilder str = new StringBuilder();
				// Every word after "set" is followed by one space, so "set &aHello world" stores
				// "&aHello world " with a trailing space.
				for(int i=1;i<args.length;i++) {
					str.append(args[i] + " ");
				}
				final String motd = str.toString();

				Mainclass.getInstance().getConfig().set("motd.prefix", motd);
				String system = Mainclass.getInstance().getConfig().getString("motd.prefix");
				String motdMessage = Mainclass.getInstance().getConfig().getString("motd.messages");
				// Swapping '&' for '§' colours the stored text itself, while the prefix and
				// motd.messages parts are coloured by translateAlternateColorCodes below.
				system = system.replaceAll("&", "§");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + motdMessage + system));
				return true;
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				}
				
				
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
			}
		}else if(args.length == 0){
			String motdGetPrefix = Mainclass.getInstance().getConfig().getString("motd.prefix");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + motdGetPrefix));
			
		}	
		return true;
	}

}
