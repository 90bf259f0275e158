/*
 * Loads the basic message texts from the plugin configuration into static fields once, when this
 * class is first initialized, so Mainclass.getInstance() must already return the loaded plugin by
 * then.
 */
package de.fendanix.util;

import de.fendanix.main.Mainclass;

public class MessagesUtil {
	
	public static String invalidArgument = Mainclass.getInstance().getConfig().getString("messages.basic.invalidArgument");
	/**
	 * The config key is noPerms, not the field's name.
	 */
	public static String noPermission 	 = Mainclass.getInstance().getConfig().getString("messages.basic.noPerms");
	public static String prefix 		 = Mainclass.getInstance().getConfig().getString("messages.basic.prefix");
	public static String unknownCommand  = Mainclass.getInstance().getConfig().getString("messages.basic.unknownCommand");
	/**
	 * The key here is plural, cancelCommands.
	 */
	public static String cancelCommand   = Mainclass.getInstance().getConfig().getString("messages.basic.cancelCommands");
	public static String notOnline 		 = Mainclass.getInstance().getConfig().getString("messages.basic.notOnline");
	
}
