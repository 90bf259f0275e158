/*
 * Chooses a tab-list name for a player from tablist.yml under plugins/BasicServerSystem. Each
 * instance reads the group names, prefix templates and permission nodes for nine ranks into fields
 * once, when it is constructed. createTablistFile writes the default file when it is absent.
 * loadTablistPrefix tests the ranks in a fixed order and applies the first matching prefix after
 * TablistPlaceholder.replace fills in its placeholders. Values written to the file after an
 * instance exists, including by that instance's own createTablistFile, are not seen by it.
 */
package de.fendanix.tab;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class TablistPrefix 
{
	/**
	 * Field initialisers run in declaration order, so config is loaded from the file before the
	 * rank fields below read from it.
	 */
	File file = new File("plugins/BasicServerSystem","tablist.yml");
	YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	// Owner Prefix
	
	String getGroupOwner = config.getString("tablist.group.owner");
	String getPrefixOwner = config.getString("tablist.prefix.owner");
	/**
	 * Permission nodes fall back to a built-in node when their key is absent, while the group and
	 * prefix fields are null in that case.
	 */
	String getPermissionOwner = config.getString("tablist.permissions.owner" , "server.prefix.owner");
	
	//Admin Prefix 
	
	String getGroupAdmin = config.getString("tablist.group.admin");
	String getPrefixAdmin = config.getString("tablist.prefix.admin");
	String getPermissionAdmin =  config.getString("tablist.permissions.admin", "server.prefix.admin");
	
	//Moderator Prefix
	
	String getGroupModerator = config.getString("tablist.group.moderator");
	String getPrefixModerator = config.getString("tablist.prefix.moderator");
	String getPermissionModerator = config.getString("tablist.permissions.moderator", "server.prefix.moderator");
	
	// Supporter Prefix
	
	String getGroupSupporter = config.getString("tablist.group.supporter");
	String getPrefixSupporter = config.getString("tablist.prefix.supporter");
	/**
	 * Declared as Object but filled by getString, so it holds a String or the fallback node.
	 * loadTablistPrefix calls toString on it as it does on the other nodes.
	 */
	Object getPermissionSupporter = config.getString("tablist.permissions.supporter", "server.prefix.supporter");
	
	//Builder Prefix
	
	String getGroupBuilder = config.getString("tablist.group.builder");
	String getPrefixBuilder = config.getString("tablist.prefix.builder");
	String getPermissionBuilder = config.getString("tablist.permissions.builder", "server.prefix.builder");
	
	//Default Prefix
	
	String getGroupdefault = config.getString("tablist.group.default");
	String getPrefixdefault = config.getString("tablist.prefix.default");
	/**
	 * The default rank falls back to the guest node, which matches the guest label that
	 * createTablistFile writes for it.
	 */
	String getPermissiondefault = config.getString("tablist.permissions.default", "server.prefix.guest");
	
	//Vip Prefix
	
	String getGroupVip = config.getString("tablist.group.vip");
	String getPrefixVip = config.getString("tablist.prefix.vip");
	String getPermissionVip = config.getString("tablist.permissions.vip", "server.prefix.vip");
	
	//VipPlus Prefix
	
	String getGroupVipPlus = config.getString("tablist.group.vipplus");
	String getPrefixVipPlus = config.getString("tablist.prefix.vipplus");
	String getPermissionVipPlus = config.getString("tablist.permissions.vipplus", "server.prefix.vipplus");
	
	
	//Member Prefix
	
	String getGroupMember = config.getString("tablist.group.member");
	String getPrefixMember = config.getString("tablist.prefix.member");
	String getPermissionMember = config.getString("tablist.permissions.member", "server.prefix.member");
	
	public void createTablistFile() 
	{
		File file = new File("plugins/BasicServerSystem","tablist.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// An existing file is never overwritten, so keys added to this block do not reach a file
		// that is already there.
		if (!file.exists()) 
		{
			config.addDefault("tablist.header", "&5Hallo {player} Deine Coins {coins}");
			config.addDefault("tablist.footer", "&m---------------------------------------");
			//owner
			config.addDefault("tablist.group.owner", "Owner");
			config.addDefault("tablist.prefix.owner", "&4[Owner] &8| &4{player}");
			config.addDefault("tablist.permissions.owner", "server.prefix.owner");
			// admin
			config.addDefault("tablist.group.admin", "Admin");
			config.addDefault("tablist.prefix.admin", "&c[Admin] &8| &c{player}");
			config.addDefault("tablist.permissions.admin", "server.prefix.admin");
			// moderator
			config.addDefault("tablist.group.moderator", "Moderator");
			config.addDefault("tablist.prefix.moderator", "&9[Moderator] &8| &9{player}");
			config.addDefault("tablist.permissions.moderator", "server.prefix.moderator");
			// supporter
			config.addDefault("tablist.group.supporter", "Supporter");
			config.addDefault("tablist.prefix.supporter", "&b[Supporter] &8| &b{player}");
			config.addDefault("tablist.permissions.supporter", "server.prefix.supporter");
			// builder
			config.addDefault("tablist.group.builder", "Builder");
			config.addDefault("tablist.prefix.builder", "&2[Builder] &8| &2{player}");
			config.addDefault("tablist.permissions.builder", "server.prefix.builder");
			// member
			config.addDefault("tablist.group.member", "Member");
			config.addDefault("tablist.prefix.member", "&a[Member] &8| &a{player}");
			config.addDefault("tablist.permissions.member", "server.prefix.member");
			// default = guest
			config.addDefault("tablist.group.default", "default");
			config.addDefault("tablist.prefix.default", "&7[Guest] &8| &7{player}");
			config.addDefault("tablist.permissions.default", "server.prefix.guest");
			// vip
			config.addDefault("tablist.group.vip", "Vip");
			config.addDefault("tablist.prefix.vip", "&6[Vip] &8| &6{player}");
			config.addDefault("tablist.permissions.vip", "server.prefix.vip");
			// vipplus
			config.addDefault("tablist.group.vipplus", "Vip+");
			config.addDefault("tablist.prefix.vipplus", "&l&6[Vip+] &8| &6&l{player}");
			config.addDefault("tablist.permissions.vipplus", "server.prefix.vipplus");
			
			
		    // Without this, save would write only explicitly set values, and the new file would
		    // contain none of the defaults registered above.
		    config.options().copyDefaults(true);
		 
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
		
	
	
	/**
	 * Each branch checks PermissionsEx group membership first and the rank's permission node
	 * second, and either one is enough to match.
	 */
	public void loadTablistPrefix(Player p) 
	{
	// owner prefix
		
		if ((PermissionsEx.getUser(p).inGroup(getGroupOwner)) || (p.hasPermission(getPermissionOwner.toString())) ) 
		{
			// Owner is tested first, so it wins over every other rank the player may also hold.
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixOwner, p));
			 
		}
		
	// admin prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupAdmin) || (p.hasPermission(getPermissionAdmin.toString())))) 
		{
			// Reached only when the owner test fails. For example, a player in group Member who
			// holds server.prefix.admin gets the admin prefix here, because admin is tested before
			// member.
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixAdmin, p));
			 
		}
		
	// moderator prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupModerator) || (p.hasPermission(getPermissionModerator.toString())))) 
		{
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixModerator, p));
			
		}
		
	// supporter prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupSupporter) || (p.hasPermission(getPermissionSupporter.toString())))) 
		{
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixSupporter, p));
			
		}
		
	// builder prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupBuilder) || (p.hasPermission(getPermissionBuilder.toString())))) 
		{
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixBuilder, p));
			
		}
		
	// default prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupdefault) || (p.hasPermission(getPermissiondefault.toString())))) 
		{
			// Tested before vip, vipplus and member. A player who is also in the default group, or
			// holds its permission node, never gets any of those three prefixes.
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixdefault, p));
			
		}
		
	// vip prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupVip) || (p.hasPermission(getPermissionVip.toString())))) 
		{
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixVip, p));
			
		}
		
	// vip+ prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupVipPlus) || (p.hasPermission(getPermissionVipPlus.toString())))) 
		{
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixVipPlus, p));
			
		}

	// member prefix
		
		else if ((PermissionsEx.getUser(p).inGroup(getGroupMember) || (p.hasPermission(getPermissionMember.toString())))) 
		{
			// Member is tested last. When no branch matches, the method returns without changing
			// the player's list name.
			p.setPlayerListName(TablistPlaceholder.replace(getPrefixMember, p));
			
		}
		
		
		
	}

}
