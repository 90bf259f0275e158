/*
 * Lists the stored warp names: after the permission check it sends the configured header, then one
 * line per warp made of the list layout followed by the name. Any argument makes it return with no
 * output beyond the permission message.
 */
package de.fendanix.warp;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Warps implements CommandExecutor {
	
	Object getWarpPermission = Mainclass.getInstance().getConfig().get("permissions.messages.warp");
	String getWarpList = Mainclass.getInstance().getConfig().getString("warp.messages.list");
	String getWarpListLayout = Mainclass.getInstance().getConfig().getString("warp.messages.listLayout");

	private File file = new File("plugins/BasicServerSystem", "warps.yml");
	/**
	 * Read once at construction, so the listing reflects warps.yml as it was then.
	 */
	private FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;
		
		if(!p.hasPermission(getWarpPermission.toString())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
			return true;
		}
		
		if(args.length == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getWarpList));
			
			// Null when warps.yml has no Warps section, in which case only the header is sent.
			ConfigurationSection warpListSection = cfg.getConfigurationSection("Warps");
			if(warpListSection == null) {
				return true;
			}
			// getKeys(false) gives only direct children, i.e. the warp names, not their X, Y, Z
			// entries.
			for(String key : warpListSection.getKeys(false)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getWarpListLayout + key));
			}
			
			return true;
		}
		
		return true;
	}

}
