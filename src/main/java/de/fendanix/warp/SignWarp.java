/*
 * Turns signs into warp points. Writing "[Warp]" on a sign's first line swaps it for the
 * configured layout, or for a red "[Invalid]" without permission. Right-clicking a sign whose
 * first line contains that layout teleports the player to the warp named on line two, so both
 * handlers depend on the same translated layout string.
 */
package de.fendanix.warp;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignWarp implements Listener {
	
	Object getSignWarpPermission = Mainclass.getInstance().getConfig().get("permissions.messages.signWarp");
	String getSignWarpLayout = Mainclass.getInstance().getConfig().getString("warp.messages.signLayout");
	String getSignWarpMessage = Mainclass.getInstance().getConfig().getString("warp.messages.signCreate");
	String getWarpNotExists = Mainclass.getInstance().getConfig().getString("warp.messages.warpNotExists");
	
	private String getCreateText(String warp, String message) {
		String create = ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + message.replace("{Warp}", warp));
		
		return create;
	}
	
	@EventHandler
	public void signWarp(SignChangeEvent e) {
		Player p = e.getPlayer();
		
		// Only the first line is checked, and the match is a substring one, so "x[Warp]x" also
		// qualifies.
		if(e.getLine(0).contains("[Warp]") && p.hasPermission(getSignWarpPermission.toString())) {
			e.setLine(0, ChatColor.translateAlternateColorCodes('&', getSignWarpLayout));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + getSignWarpMessage));
		} else if(e.getLine(0).contains("[Warp]")) {
			e.setLine(0, ChatColor.RED + "[Invalid]");
		}
	}
	
	@EventHandler
	public void onInteractSignWarp(PlayerInteractEvent e) {
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block b = e.getClickedBlock();
			Player p = e.getPlayer();
			// 63 = standing sign, 68 = wall sign
			if(b.getTypeId() == 63 || b.getTypeId() == 68) {
				Sign sign = (Sign) b.getState();
				String line0 = sign.getLine(0);
				String line1 = sign.getLine(1);

				// The name is taken as written; WarpBuilder.getWarp lower-cases it, so "Spawn" on
				// a sign resolves Warps.spawn.
				String warp = line1;
				
				// Signs made while the layout setting was different no longer match and are
				// ignored.
				if(line0.contains(ChatColor.translateAlternateColorCodes('&', getSignWarpLayout)) && line1.contains(warp)) {
					try {
						p.teleport(WarpBuilder.getWarp(warp));
					} catch (IllegalArgumentException | NullPointerException iae) {
						p.sendMessage(getCreateText(line1, getWarpNotExists));
					}
				}
			}
		}
	}
}
