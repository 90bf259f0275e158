/*
 * Builds a per-player sidebar scoreboard from scoreboard.yml under plugins/BasicServerSystem.
 * createFile writes a default header and default lines when the file is absent. runScoreboard
 * starts a task that, on every tick, rebuilds the sidebar for each online player through
 * showScoreboard. getHeadline and getList reread the YAML file on every call, so edits to it show
 * up on the next tick. breakScoreboard replaces a player's board with an empty sidebar.
 */
package de.fendanix.scoreboard;

import de.fendanix.config.ConfigMethods;
import de.fendanix.main.Mainclass;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardGeneral 
{
	public Mainclass instance;
	
	/**
	 * Reads the file afresh on each call. A missing scorelist key yields an empty list, so the
	 * sidebar then shows only the header.
	 */
	private List<String> getList() 
	{
		File file = new File("plugins/BasicServerSystem","scoreboard.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		return config.getStringList("scorelist");

	}
	private String getHeadline() 
	{
		File file = new File("plugins/BasicServerSystem","scoreboard.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		return config.getString("scoreheader");
	}
	
	public void createFile() 
	{
		File file = new File("plugins/BasicServerSystem","scoreboard.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// Defaults are written only when the file is absent. An existing file is left as it is,
		// even if keys are missing from it.
		if (!file.exists()) 
		{
			config.set("scoreheader", "&9Stats");
			config.set("scorelist", Arrays.asList("&7Test","&8Name","&9Website"));
			try
			{
				config.save(file);
			}
			  catch (IOException ioe)
			{
			  ioe.printStackTrace();
			}
		}
	}
	
	public void runScoreboard() 
	{
		// Runs first after one tick and then every tick, about 20 times a second, and builds a new
		// board for every online player each time.
		new BukkitRunnable() 
		{
			public void run()
			{
				for(Player pl : Bukkit.getOnlinePlayers()) 
				{
					Mainclass.getInstance().saveDefaultConfig();
					showScoreboard(pl);
				}
			}
		}.runTaskTimer(Mainclass.getInstance(), 1L, 1L);
	}
	
	/**
	 * Gives the player a fresh board whose sidebar objective has no scores, which hides the
	 * configured lines.
	 */
	public void breakScoreboard(Player p)
	{
		ScoreboardManager sm = Bukkit.getScoreboardManager();
		Scoreboard board = sm.getNewScoreboard();
		Objective score = board.registerNewObjective("Scoreboard", "dummy");
		
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		p.setScoreboard(board);
	}
	
	@SuppressWarnings("deprecation")
	public void showScoreboard(Player player)	
	{
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective score = board.registerNewObjective("Scoreboard", "dummy");
		ConfigMethods config = new ConfigMethods(player);
		
		score.setDisplayName(getHeadline().replace("&", "§"));
		
		List<String> list = getList();
		
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		// Scores count down from 0 so the first configured line sorts at the top of the sidebar. i
		// reaches -15 on the 16th line and the loop stops there, so at most 16 lines are shown.
		int i =0;
		for(int s = 0; s <list.size(); s++) 
		{
			String scorelist = list.get(s);
			
			scorelist = scorelist.replace("&", "§");
			scorelist = scorelist.replace("{player}", player.getName());
			scorelist = scorelist.replace("{gamemode}", player.getGameMode().name());
			scorelist = scorelist.replace("{online}", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
			scorelist = scorelist.replace("{max}", String.valueOf(Bukkit.getServer().getMaxPlayers()));
			scorelist = scorelist.replace("{coins}", String.valueOf(config.getCoins(player)));

				
			// A line of 40 characters or more, counted after colour codes and placeholders are
			// replaced, is shown as a red Error entry instead. Entries are keyed by their text, so
			// two identical lines share one entry, which keeps the later, lower score.
			if(scorelist.length() < 40) 
			{
				score.getScore(scorelist).setScore(i);
			} else
			{
				score.getScore("§4Error").setScore(i);
			}

			if(i == -15) 
			{
				break;
			
			} else
			{
			i--;
			}
			
		}
		player.setScoreboard(board);
		
		
	}
}
