/*
 * Cancels a player's command when its first word lists plugins, version or help, unless the player
 * holds the permission named in the config, and then sends the prefixed cancel line and the
 * configured block message.
 */
package de.fendanix.listener;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class BlockCommandsListener implements Listener {

	@EventHandler
	public void onBlockCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		//Commands that show the server's plugins
		String command = e.getMessage().split(" ")[0].toLowerCase();
		Object blockPermission = Mainclass.getInstance().getConfig().get("permissions.messages.blockCommands");

		// The whole first word must match, so "/Bukkit:PL x" lowercases to "/bukkit:pl" and is
		// blocked, while "/plugin" is not.
		if(command.matches("/(bukkit:)?(pl|plugins|ver|version|about|\\?|help)") && !p.hasPermission(blockPermission.toString())) {
			String blockMessage = Mainclass.getInstance().getConfig().getString("messages.basic.blockCommands");
			e.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.cancelCommand));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', blockMessage));
		}
	}
}
