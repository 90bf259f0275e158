/*
 * Sets each chat message's format from the first rank a player matches, checked in a fixed order
 * from owner down to vip+, where a rank matches if the player is in its PermissionsEx group or
 * holds its permission node. Each rank's group name, prefix template and permission node are read
 * from chat.yml into fields once, when the listener object is built. createFile writes default
 * values into that file, but only when the file does not exist yet. The fields see the file as it
 * was at construction, so values that createFile writes later reach only listeners built
 * afterwards.
 */
package de.fendanix.chat;

import de.fendanix.main.Mainclass;
import de.fendanix.tab.TablistPlaceholder;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ChatPrefix implements Listener{
	public Mainclass instance;
	/**
	 * The path is relative to the server's working directory, and createFile builds the same path
	 * again.
	 */
	File file = new File("plugins/BasicServerSystem", "chat.yml");
	/**
	 * Loaded during construction, before any field below, because every field initialiser reads
	 * from this object.
	 */
	YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	// Owner
	String getOwnerGroup = config.getString("chat.group.owner");
	String getOwnerPrefix = config.getString("chat.prefix.owner"); 
	/**
	 * The second argument is used only when the key is absent from chat.yml; once the file holds
	 * the key, the file's value wins. Group and prefix lookups have no fallback and give null when
	 * their key is missing.
	 */
	String getOwnerPermission = config.getString("chat.permissions.owner", "chat.owner");
	
	// Admin
	String getAdminGroup = config.getString("chat.group.admin");
	String getAdminPrefix = config.getString("chat.prefix.admin");
	String getAdminPermission = config.getString("chat.permissions.admin", "chat.admin");
	
	// Moderator
	String getModeratorGroup = config.getString("chat.group.moderator");
	String getModeratorPrefix = config.getString("chat.prefix.moderator"); 
	String getModeratorPermission = config.getString("chat.permissions.moderator", "chat.moderator");
	
	// Supporter
	String getSupporterGroup = config.getString("chat.group.supporter");
	String getSupporterPrefix = config.getString("chat.prefix.supporter");
	String getSupporterPermission = config.getString("chat.permissions.supporter", "chat.supporter");
	
	// Builder
	String getBuilderGroup = config.getString("chat.group.builder");
	String getBuilderPrefix = config.getString("chat.prefix.builder");
	String getBuilderPermission = config.getString("chat.permissions.builder", "chat.builder");
	
	// Member
	String getMemberGroup = config.getString("chat.group.member");
	String getMemberPrefix = config.getString("chat.prefix.member"); 
	String getMemberPermission = config.getString("chat.permissions.member", "chat.member");
	
	// Default
	String getDefaultGroup = config.getString("chat.group.default");
	String getDefaultPrefix = config.getString("chat.prefix.default"); 
	String getDefaultPermission = config.getString("chat.permissions.default", "chat.default");
	
	// Vip
	String getVipGroup = config.getString("chat.group.vip");
	String getVipPrefix = config.getString("chat.prefix.vip"); 
	String getVipPermission = config.getString("chat.permissions.vip", "chat.vip");
	
	// Vip+
	String getVipPlusGroup = config.getString("chat.group.vipplus");
	String getVipPlusPrefix = config.getString("chat.prefix.vipplus"); 
	String getVipPlusPermission = config.getString("chat.permissions.vipplus", "chat.vip+");
	
	/**
	 * Loads its own copy of the file rather than the field, so it does not change what this
	 * instance's fields already hold.
	 */
	public void createFile(){
		File file = new File("plugins/BasicServerSystem", "chat.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// Defaults are written only for a missing file, so a file the admin has already edited is
		// never overwritten or completed.
		if(!file.exists()){
			// Owner
			config.addDefault("chat.permissions.owner", "chat.owner");
			config.addDefault("chat.group.owner", "Owner");
			config.addDefault("chat.prefix.owner", "&4Owner &8| {player} &8>> &f");
			
			// Admin
			config.addDefault("chat.permissions.admin", "chat.admin");
			config.addDefault("chat.group.admin", "Admin");
			config.addDefault("chat.prefix.admin", "&cAdmin &8| {player} &8>> &f");
			
			// Moderator
			config.addDefault("chat.permissions.moderator", "chat.moderator");
			config.addDefault("chat.group.moderator", "Moderator");
			config.addDefault("chat.prefix.moderator", "&9Moderator &8| {player} &8>> &f");
			
			// Supporter
			config.addDefault("chat.permissions.supporter", "chat.supporter");
			config.addDefault("chat.group.supporter", "Supporter");
			config.addDefault("chat.prefix.supporter", "&bSupporter &8| {player} &8>> &f");
			
			// Builder
			config.addDefault("chat.permissions.builder", "chat.build");
			config.addDefault("chat.group.builder", "Builder");
			config.addDefault("chat.prefix.builder", "&2Builder &8| {player} &8>> &f");
			
			// Member
			config.addDefault("chat.permissions.member", "chat.member");
			config.addDefault("chat.group.member", "Member");
			config.addDefault("chat.prefix.member", "&aMember &8| {player} &8>> &f");
			
			// Default
			config.addDefault("chat.permissions.default", "chat.default");
			config.addDefault("chat.group.default", "default");
			config.addDefault("chat.prefix.default", "&7Guest &8| {player} &8>> &f");
			
			// Vip
			config.addDefault("chat.permissions.vip", "chat.vip");
			config.addDefault("chat.group.vip", "Vip");
			config.addDefault("chat.prefix.vip", "&6Vip &8| {player} &8>> &f");
			
			// Vip+
			config.addDefault("chat.permissions.vipplus", "chat.vipplus");
			config.addDefault("chat.group.vipplus", "Vip+");
			config.addDefault("chat.prefix.vipplus", "&l&6Vip+ &8| {player} &8>> &f");

			// Without copyDefaults(true), the addDefault values stay in memory as defaults only,
			// and save would write a file without them.
			config.options().copyDefaults(true);
			
	        try {
				// A failed save is only printed. The file then still does not exist, so the next
				// call to createFile tries again.
				config.save(file);
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
	}
	@EventHandler
	public void onChatPrefix(AsyncPlayerChatEvent e){
		// The branches form one if/else chain, so only the first match sets the format. A player
		// in both the default group and the Vip group gets the default prefix, because default is
		// tested first. When a branch matches, the whole format becomes the template after
		// TablistPlaceholder.replace. If that result lacks %2$s, the step after the chain appends
		// it, so the message text follows the prefix. If no branch matches, the server's own
		// format stays, and the append is skipped only if that format already contains %2$s.
		Player p = e.getPlayer();
		
		// Owner
		if(PermissionsEx.getUser(p).inGroup(getOwnerGroup) || p.hasPermission(getOwnerPermission.toString())){
			// Bukkit later fills %1$s in the format with the display name and %2$s with the
			// message. For the default owner template, the format ends in "&8>> &f" followed by
			// the appended %2$s.
			e.setFormat(TablistPlaceholder.replace(getOwnerPrefix.toString(), p));
		}
		// Admin
		else if(PermissionsEx.getUser(p).inGroup(getAdminGroup) || p.hasPermission(getAdminPermission.toString())){
			e.setFormat(TablistPlaceholder.replace(getAdminPrefix.toString(), p));
		}
		
		// Moderator
		else if(PermissionsEx.getUser(p).inGroup(getModeratorGroup) || p.hasPermission(getModeratorPermission.toString())){
			e.setFormat(TablistPlaceholder.replace(getModeratorPrefix.toString(), p));
		}
		
		// Supporter
		else if(PermissionsEx.getUser(p).inGroup(getSupporterGroup) || p.hasPermission(getSupporterPermission.toString())){
			e.setFormat(TablistPlaceholder.replace(getSupporterPrefix.toString(), p));
		}
		
		// Builder
		else if(PermissionsEx.getUser(p).inGroup(getBuilderGroup) || p.hasPermission(getBuilderPermission.toString())){
			e.setFormat(TablistPlaceholder.replace(getBuilderPrefix.toString(), p));
		}
		
		// Member
		else if(PermissionsEx.getUser(p).inGroup(getMemberGroup) || p.hasPermission(getMemberPermission.toString())){
			e.setFormat(TablistPlaceholder.replace(getMemberPrefix.toString(), p));
		}
		
		// Default
		else if(PermissionsEx.getUser(p).inGroup(getDefaultGroup) || p.hasPermission(getDefaultPermission.toString())){
			e.setFormat(TablistPlaceholder.replace(getDefaultPrefix.toString(), p));
		}
		
		// Vip
		else if(PermissionsEx.getUser(p).inGroup(getVipGroup) || p.hasPermission(getVipPermission.toString())){
			e.setFormat(TablistPlaceholder.replace(getVipPrefix.toString(), p));
		}
		
		// Vip+
		else if(PermissionsEx.getUser(p).inGroup(getVipPlusGroup) || p.hasPermission(getVipPlusPermission.toString())){
			// Vip+ is tested last, so a Vip+ player who also matches any earlier rank is shown
			// that rank's prefix instead.
			e.setFormat(TablistPlaceholder.replace(getVipPlusPrefix.toString(), p));
		}
		// The prefix, then what the player wrote
		if(!e.getFormat().contains("%2$s")) e.setFormat(e.getFormat() + "%2$s");
	}
}
