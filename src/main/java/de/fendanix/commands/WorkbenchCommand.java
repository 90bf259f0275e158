/*
 * Opens a crafting table window for a player holding the configured permission, or sends the
 * no-permission message.
 */
package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorkbenchCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders are ignored without a reply, as are calls with any arguments.
		if(!(sender instanceof Player)){
			return true;
		}
		final Player p = (Player) sender;
		
		Object workbenchMessage = Mainclass.getInstance().getConfig().get("permissions.messages.getWorkbench");
		
		
		if(args.length == 0) {
			if(p.hasPermission(workbenchMessage.toString())) {
				// A null location uses the player's own position, and true forces it open without
				// a workbench block there.
				p.openWorkbench(null, true);
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
			}
		}
		
		
		return true;
	}

}
