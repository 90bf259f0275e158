/*
 * Deletes a warp on command: after a permission check it removes the lower-cased name's section
 * from warps.yml, saves it, reports the outcome and then disables and re-enables the plugin.
 * Messages and the permission node are read from the plugin config once, when the executor is
 * constructed.
 */
package de.fendanix.warp;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Delwarp implements CommandExecutor {
	
	Object getDelWarpPermission = Mainclass.getInstance().getConfig().get("permissions.messages.delWarp");
	String getDelWarpMessage = Mainclass.getInstance().getConfig().getString("warp.messages.delWarp");
	String getDelWarpNotExists = Mainclass.getInstance().getConfig().getString("warp.messages.delWarpNotExists");
	
	private File file = new File("plugins/BasicServerSystem", "warps.yml");
	/**
	 * Loaded once at construction; the existence check, the removal and the save all work on this
	 * in-memory copy.
	 */
	private FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	private String getCreateText(String warp, String message) {
		// For "&c{Warp} gone" and "spawn", builds prefix + "&cspawn gone", then turns the & codes
		// into colours.
		String create = ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + message.replace("{Warp}", warp));
		
		return create;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		CommandSender p = sender;
		// An argument "Spawn" targets the key Warps.spawn, as WarpBuilder stores names
		// lower-cased.
		String warp = args.length > 0 ? args[0].toLowerCase() : "";
		
		if(!p.hasPermission(getDelWarpPermission.toString())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
			return true;
		}
		
		if(args.length == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
		} else if(args.length == 1) {
			if(cfg.contains("Warps." + warp)) {
				// A null value removes the warp's whole section, coordinates and world name alike.
				cfg.set("Warps." + warp, null);
				
				try {
					cfg.save(file);
				} catch (IOException e) {
					// A failed save propagates, so no confirmation is sent and the plugin is not
					// restarted.
					throw new UncheckedIOException(e);
				}

				p.sendMessage(getCreateText(warp, getDelWarpMessage));
				
				// Restart the plugin so the changed warps file is picked up
				Plugin plname = Bukkit.getServer().getPluginManager().getPlugin("BasicServerSystem");
				Bukkit.getServer().getPluginManager().disablePlugin(plname);
				Bukkit.getServer().getPluginManager().enablePlugin(plname);
			} else {
				p.sendMessage(getCreateText(warp, getDelWarpNotExists));
			}
		}
		
		return true;
	}

}
