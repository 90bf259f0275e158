package de.fendanix.commands;

import de.fendanix.main.Mainclass;
import de.fendanix.util.MessagesUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles whether a player may fly: the sender with no arguments, or a named online player with
 * one argument. Each case needs its own permission node. Both nodes and the on/off messages are
 * read from the plugin config on every call. Two or more arguments match no branch and get no
 * reply.
 */
public class FlyCommand implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			return true;
		}
		Player p = (Player) sender;
        Object flyPermission = Mainclass.getInstance().getConfig().get("permissions.messages.getFlymode");
        Object flyOtherPermission = Mainclass.getInstance().getConfig().get("permissions.messages.getFlyModeOther");
        
        String flyOnmessage = Mainclass.getInstance().getConfig().getString("messages.basic.fly-on");
        String flyOffmessage = Mainclass.getInstance().getConfig().getString("messages.basic.fly-off");
        if(args.length == 0){
        	if(p.hasPermission(flyPermission.toString())){
        		if(p.getAllowFlight() == true){
        			// setFlying(false) is needed as well, so a player who is currently in the air
        			// stops flying instead of staying aloft.
        			p.setAllowFlight(false);
        			p.setFlying(false);
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + flyOffmessage));
        		}else{
        			// Enabling only allows flight, so the player starts flying on their own and
        			// setFlying is not called.
        			p.setAllowFlight(true);
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + flyOnmessage));
        		}
        	}
        	else
        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
        }
        else if(args.length == 1)
        {
        	Player target = Bukkit.getServer().getPlayer(args[0]);
        	
        	if(p.hasPermission(flyOtherPermission.toString())){
        		if(target == null){
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.notOnline));
        			return true;
        		}
        		if(target.getAllowFlight() == false){
        			target.setAllowFlight(true);
        			// The on/off message goes to the target, and the sender gets no confirmation.
        			target.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + flyOnmessage));
        		}else{
        			target.setAllowFlight(false);
        			target.setFlying(false);
        			target.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + flyOffmessage));
        		}
        	}else
        		p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesUtil.prefix + MessagesUtil.noPermission));
        }
        // Always true, so Bukkit never shows the usage text, even for non-player senders, which
        // are ignored.
        return true;
	}

}
