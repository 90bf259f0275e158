package de.fendanix.commands;

import de.fendanix.main.Mainclass;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MiniHelpCommands implements CommandExecutor {

	/**
	 * Every line is read once from the config when this executor is constructed, so later changes
	 * to the loaded config are not seen by this instance.
	 */
	String getTwitterMessage1 = Mainclass.getInstance().getConfig().getString("messages.commands.twitter.1");
	String getTwitterMessage2 = Mainclass.getInstance().getConfig().getString("messages.commands.twitter.2");
	String getTwitterMessage3 = Mainclass.getInstance().getConfig().getString("messages.commands.twitter.3");
	String getTwitterMessage4 = Mainclass.getInstance().getConfig().getString("messages.commands.twitter.4");
	
	String getTeamSpeakMessage1 = Mainclass.getInstance().getConfig().getString("messages.commands.teamspeak.1");
	String getTeamSpeakMessage2 = Mainclass.getInstance().getConfig().getString("messages.commands.teamspeak.2");
	String getTeamSpeakMessage3 = Mainclass.getInstance().getConfig().getString("messages.commands.teamspeak.3");
	String getTeamSpeakMessage4 = Mainclass.getInstance().getConfig().getString("messages.commands.teamspeak.4");
	
	String getYoutubeMessage1 = Mainclass.getInstance().getConfig().getString("messages.commands.youtube.1");
	String getYoutubeMessage2 = Mainclass.getInstance().getConfig().getString("messages.commands.youtube.2");
	String getYoutubeMessage3 = Mainclass.getInstance().getConfig().getString("messages.commands.youtube.3");
	String getYoutubeMessage4 = Mainclass.getInstance().getConfig().getString("messages.commands.youtube.4");
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	final CommandSender p = sender;
		// Branches on the registered command name rather than the typed label, so aliases still
		// match; any other name sends nothing.
		if(cmd.getName().equalsIgnoreCase("ts")) {
			// Each configured line goes out as its own chat message after '&' codes become colour
			// codes, e.g. "&aJoin us" shows "Join us" in green.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTeamSpeakMessage1));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTeamSpeakMessage2));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTeamSpeakMessage3));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTeamSpeakMessage4));
		}else if(cmd.getName().equalsIgnoreCase("twitter")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTwitterMessage1));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTwitterMessage2));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTwitterMessage3));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getTwitterMessage4));
		}else if(cmd.getName().equalsIgnoreCase("youtube")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getYoutubeMessage1));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getYoutubeMessage2));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getYoutubeMessage3));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getYoutubeMessage4));
		}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}

}
