/*
 * Turns two plain strings into chat components and sends them to one player as the tab-list header
 * and footer, setting the footer by reflection after the packet is built from the header.
 */
package de.fendanix.tab;

import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tablist 
{
	/**
	 * Sends the tab-list header and footer; the 1.11 packet takes the footer only through its field "b".
	 */
	public void sendTab(Player p, String header, String footer) 
	{
		// JsonPrimitive quotes and escapes the text, so quotes or backslashes in the header or
		// footer keep the JSON valid.
		IChatBaseComponent tabHeader = IChatBaseComponent.ChatSerializer.a("{\"text\": " + new JsonPrimitive(header) + "}");
		IChatBaseComponent tabFooter = IChatBaseComponent.ChatSerializer.a("{\"text\": " + new JsonPrimitive(footer) + "}");
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(tabHeader);
		
		try 
		{
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, tabFooter);
		}
		  catch (Exception ex) 
		{
			// If the field cannot be set, the packet is still sent, with the header alone.
			ex.printStackTrace();
		}
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}
