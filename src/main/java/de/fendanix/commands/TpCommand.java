/*
 * Teleports a player either to another online player by name or to integer coordinates in the
 * sender's current world, after checking a configured permission. Each target kind has its own
 * configurable message with placeholders, sent before the teleport; non-player senders and
 * argument counts other than one or three get no reply.
 */
package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpCommand implements CommandExecutor {

	Object teleportPermission = Mainclass.getInstance().getConfig().get("permissions.messages.teleport");
	String teleportMessage = Mainclass.getInstance().getConfig().getString("messages.basic.teleport");
	String teleportCoordinate = Mainclass.getInstance().getConfig().getString("messages.basic.teleportCoordinate");
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			final Player p = (Player) sender;
			if(!p.hasPermission(teleportPermission.toString())) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
				return true;
			}
			if(args.length == 1) {
				try {
					// getPlayer returns null when no online player matches, so the next line
					// throws and the catch reports the target as not online.
					Player targetPlayer = p.getServer().getPlayer(args[0]);
					Location targetPlayerLocation = targetPlayer.getLocation();
					// [player] becomes the target's name as the server reports it, not the text
					// typed in args[0].
					String message = teleportMessage.replace("[player]", targetPlayer.getPlayer().getName());
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + message));
					p.teleport(targetPlayerLocation);
				}catch(Exception exc) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
				}
				
			}else if(args.length == 3) {
				int x = Integer.parseInt(args[0]);
				int y = Integer.parseInt(args[1]);
				int z = Integer.parseInt(args[2]);
				// The location uses the sender's current world; for "tp 10 64 -5" the message gets
				// [x]=10, [y]=64, [z]=-5.
				Location loc = new Location(p.getWorld(), x, y, z);
				String coordinateMessage = teleportCoordinate.replace("[x]", String.valueOf(x));
				coordinateMessage = coordinateMessage.replace("[y]", String.valueOf(y));
				coordinateMessage = coordinateMessage.replace("[z]", String.valueOf(z));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + coordinateMessage));
				p.teleport(loc);
			}
		}
		
		
		
		return true;
	}

}
