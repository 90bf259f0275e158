/*
 * Checks plugin startup and reload: enabling writes config.yml, chat.yml, tablist.yml and
 * scoreboard.yml with their defaults and gives each listed command an executor that accepts a
 * call, and /system reload rereads config.yml after it is edited on disk.
 */
package de.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class StartTest extends PluginTest {

	@Test
	public void enableWritesTheFilesAndSetsEveryCommand() throws Exception {
		Path config = Paths.get("plugins/BasicServerSystem/config.yml");
		// The header option is written as a # comment above the YAML.
		assertEquals("# BasicServerSystem by ExampleAuthor", Files.readAllLines(config, StandardCharsets.UTF_8).get(0));
		YamlConfiguration values = file("config.yml");
		// The & codes stay untranslated on disk, while PREFIX in replies carries § codes.
		assertEquals("&7[&6ServerSystem&7] ", values.getString("messages.basic.prefix"));
		assertEquals("&eDer Warp {Warp} existiert nicht!", values.getString("warp.messages.warpNotExists"));
		assertEquals("server.basic.signWarp", values.getString("permissions.messages.signWarp"));
		assertEquals("Admin", file("chat.yml").getString("chat.group.admin"));
		assertEquals("&5Hallo {player} Deine Coins {coins}", file("tablist.yml").getString("tablist.header"));
		assertEquals(Arrays.asList("&7Test", "&8Name", "&9Website"), file("scoreboard.yml").getStringList("scorelist"));

		CraftPlayer op = join("Alice");
		op.setOp(true);
		JavaPlugin plugin = (JavaPlugin) server.getPluginManager().getPlugin("BasicServerSystem");
		for (String command : Arrays.asList("coins", "motd", "enderchest", "workbench", "fly", "broadcast", "clear", "heal",
				"teleport", "ts", "twitter", "youtube", "ping", "tchat", "system", "delwarp", "setwarp", "warp", "warps")) {
			// Each command is called straight through its Command object with no arguments;
			// execute gives false when no executor is set, so true proves one was set and it
			// accepted the call.
			assertTrue(command, plugin.getCommand(command).execute(op, command, new String[0]));
		}
	}

	@Test
	public void systemReloadReadsTheEditedConfig() throws Exception {
		CraftPlayer alice = join("Alice", "server.basic.reload", "server.basic.ping");
		assertEquals(Collections.singletonList(PREFIX + "§eDein Ping: §60"), type(alice, "/ping"));

		Path config = Paths.get("plugins/BasicServerSystem/config.yml");
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		// Only the text on disk changes; the plugin's reply changes only after the reload.
		Files.write(config, text.replace("Dein Ping", "Deine Latenz").getBytes(StandardCharsets.UTF_8));

		assertEquals(Collections.singletonList(PREFIX + "§eDie Config wurde neugeladen"), type(alice, "/system reload"));
		assertEquals(Collections.singletonList(PREFIX + "§eDeine Latenz: §60"), type(alice, "/ping"));

		// Restoring the file and reloading from the console shows the console may reload too.
		Files.write(config, text.getBytes(StandardCharsets.UTF_8));
		assertEquals(Collections.singletonList(PREFIX + "§eDie Config wurde neugeladen"), consoleRuns("system reload"));
		assertEquals(Collections.singletonList(PREFIX + "§eDein Ping: §60"), type(alice, "/ping"));
	}
}
