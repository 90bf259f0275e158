/*
 * On every server-list ping, reads motd.prefix, turns & into § colour codes and sets the result as
 * the shown MOTD.
 */
package de.fendanix.listener;

import de.fendanix.main.Mainclass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class SetMotdListener implements Listener
{

	
	@EventHandler
	public void changeMotd(ServerListPingEvent e) 
	{
		String motd = Mainclass.getInstance().getConfig().getString("motd.prefix");
		motd = motd.replaceAll("&", "§");
		 e.setMotd(motd);
		 Mainclass.getInstance().saveConfig();
		 
	}
}
