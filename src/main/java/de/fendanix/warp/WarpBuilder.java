/*
 * Saves and loads warp locations in warps.yml under Warps.<lower-cased name>, with X, Y, Z, Yaw,
 * Pitch and the world's name as separate entries. Both static methods reload the file on each
 * call, so a read sees the most recent save.
 */
package de.fendanix.warp;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class WarpBuilder {
	
	private File file = new File("plugins/BasicServerSystem", "warps.yml");
	private FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void setWarp(String name, Location loc) {
		File file = new File("plugins/BasicServerSystem", "warps.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Overwriting an existing name replaces its entries; other warps are kept because the
		// whole loaded file is saved back.
		name = name.toLowerCase();
		
		cfg.set("Warps." + name + ".X", loc.getX());
		cfg.set("Warps." + name + ".Y", loc.getY());
		cfg.set("Warps." + name + ".Z", loc.getZ());
		cfg.set("Warps." + name + ".Yaw", loc.getYaw());
		cfg.set("Warps." + name + ".Pitch", loc.getPitch());
		cfg.set("Warps." + name + ".World", loc.getWorld().getName());
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public static Location getWarp(String name) {
		File file = new File("plugins/BasicServerSystem", "warps.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A missing entry reads as 0.0 and the world name as null; callers treat
		// NullPointerException or IllegalArgumentException from the lookup or teleport as an
		// unknown warp.
		double X = cfg.getDouble("Warps." + name.toLowerCase() + ".X");
		double Y = cfg.getDouble("Warps." + name.toLowerCase() + ".Y");
		double Z = cfg.getDouble("Warps." + name.toLowerCase() + ".Z");
		float Yaw = (float) cfg.getDouble("Warps." + name.toLowerCase() + ".Yaw");
		float Pitch = (float) cfg.getDouble("Warps." + name.toLowerCase() + ".Pitch");
		String World = cfg.getString("Warps." + name.toLowerCase() + ".World");
		return new Location(Bukkit.getWorld(World), X, Y, Z, Yaw, Pitch);
	}

}
