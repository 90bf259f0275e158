/*
 * Creates a warp at the calling player's current location and refuses names that already exist;
 * non-player senders get no reply. The existence check reads a warps.yml snapshot taken when the
 * executor was built, while WarpBuilder.setWarp reloads and writes the file itself; afterwards the
 * plugin is disabled and re-enabled.
 */
package de.fendanix.warp;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Setwarp implements CommandExecutor {
	
	/**
	 * The config key must exist, or the toString call in onCommand throws NullPointerException.
	 */
	Object getSetWarpPermission = Mainclass.getInstance().getConfig().get("permissions.messages.setWarp");
	String getSetWarpMessage = Mainclass.getInstance().getConfig().getString("warp.messages.setWarp");
	String getWarpAlreadyExists = Mainclass.getInstance().getConfig().getString("warp.messages.warpAlreadyExists");
	
	private File file = new File("plugins/BasicServerSystem", "warps.yml");
	private FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	private String getCreateText(String warp, String message) {
		String create = ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + message.replace("{Warp}", warp));
		
		return create;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)){
			return true;
		}
		Player p = (Player) sender;
		// Lower-cased so the check on Warps.<name> uses the same key WarpBuilder writes: "Spawn"
		// becomes Warps.spawn.
		String warp = args.length > 0 ? args[0].toLowerCase() : "";
		
		if(!p.hasPermission(getSetWarpPermission.toString())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
			return true;
		}
		
		// Arguments beyond the first make neither branch match, so nothing is sent.
		if(args.length == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
		} else if (args.length == 1) {
			if(!cfg.contains("Warps." + warp)) {
				// Stores position, yaw, pitch and world name; an IOException while saving surfaces
				// as UncheckedIOException before the confirmation is sent.
				WarpBuilder.setWarp(args[0].toLowerCase(), p.getLocation());
				p.sendMessage(getCreateText(warp, getSetWarpMessage));
				
				// Restart the plugin so the changed warps file is picked up
				Plugin plname = Bukkit.getServer().getPluginManager().getPlugin("BasicServerSystem");
				Bukkit.getServer().getPluginManager().disablePlugin(plname);
				Bukkit.getServer().getPluginManager().enablePlugin(plname);
			} else {
				p.sendMessage(getCreateText(warp, getWarpAlreadyExists));
			}
		}
		
		return true;
	}

}
