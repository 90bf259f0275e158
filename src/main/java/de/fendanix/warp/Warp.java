/*
 * Teleports by warp name: with one argument the calling player is moved to that warp, with two the
 * first names an online player who is moved to the warp in the second. Console senders get no
 * reply, both forms share one permission node, and any other argument count ends without a
 * message. Warp locations come fresh from WarpBuilder.getWarp on each use.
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

public class Warp implements CommandExecutor {
	
	String getWarpMessage = Mainclass.getInstance().getConfig().getString("warp.messages.warp");
	String getWarpNotExists = Mainclass.getInstance().getConfig().getString("warp.messages.warpNotExists");
	String getTargetWarpMessage = Mainclass.getInstance().getConfig().getString("warp.messages.warpTarget");
	/**
	 * The node must be set in the config, or toString in onCommand throws NullPointerException.
	 */
	Object getWarpPermission = Mainclass.getInstance().getConfig().getString("permissions.messages.warp");
	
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
		String warp = args.length > 0 ? args[0].toLowerCase() : "";
		
		if(!p.hasPermission(getWarpPermission.toString())) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
			return true;
		}
		
		if(args.length == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.invalidArgument));
		} else if(args.length == 1) {
			try {
				// The success message follows the teleport, so it is skipped if the lookup or
				// teleport throws.
				p.teleport(WarpBuilder.getWarp(args[0].toLowerCase()));
				p.sendMessage(getCreateText(warp, getWarpMessage));				
			} catch (NullPointerException | IllegalArgumentException e) {
				p.sendMessage(getCreateText(warp, getWarpNotExists));
			}
		} else if (args.length == 2) {
			// Resolves the player by name; null means no online player matches.
			Player target = Bukkit.getPlayer(args[0]);
			if(target == null) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
				return true;
			}
			
			try {
				target.teleport(WarpBuilder.getWarp(args[1].toLowerCase()));
			} catch (NullPointerException | IllegalArgumentException e) {
				p.sendMessage(getCreateText(args[1].toLowerCase(), getWarpNotExists));
				// Returning here keeps the confirmation below from being sent after a failed
				// teleport.
				return true;
			}
			
			// Two placeholders are filled here instead of via getCreateText: for target "player1"
			// and warp "Spawn", "[player] to {Warp}" becomes "player1 to spawn".
			String targetWarpMessage = getTargetWarpMessage.replace("[player]", target.getName()).replace("{Warp}", args[1].toLowerCase());
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + targetWarpMessage));
		}
		return true;
	}

}
