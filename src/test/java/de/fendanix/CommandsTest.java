/*
 * Checks the player and admin commands end to end: each test joins players with chosen
 * permissions, types command lines as them, and compares what they read and the state left in
 * config.yml, the server ping or the player. Each test starts on a deleted plugins folder, so
 * balances and the MOTD begin at their defaults.
 */
package de.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.junit.Test;

/** The player and admin commands, each as a player types it. */
public class CommandsTest extends PluginTest {

	@Test
	public void coinsAreStoredAndReadBack() {
		// Only Alice may change balances; Bob holds no permission and is only the target.
		CraftPlayer alice = join("Alice", "server.basic.addCoins", "server.basic.removeCoins", "server.basic.setCoins");
		CraftPlayer bob = join("Bob");
		// The balance lives under the player's UUID; file() rereads config.yml from disk, so each
		// check sees what was saved, not the plugin's memory.
		String coins = "UUID." + bob.getUniqueId() + ".Coins";
		// The amount 5 is echoed as 5.0; the later steps trace 5 - 2 = 3.0, a set to 7.5, then 7.5
		// + 3 = 10.5.
		assertEquals(Collections.singletonList(PREFIX + "§aDu hast §eBob 5.0 §aCoins geschenkt."), type(alice, "/coins add Bob 5"));
		assertEquals(5.0, file("config.yml").getDouble(coins), 0);
		type(alice, "/coins remove Bob 2");
		assertEquals(3.0, file("config.yml").getDouble(coins), 0);
		type(alice, "/coins set Bob 7.5");
		assertEquals(7.5, file("config.yml").getDouble(coins), 0);
		assertEquals(Collections.singletonList("§eDie Coins von Bob: §67.5"), type(alice, "/coins check Bob"));
		type(alice, "/coins add Bob 3");
		assertEquals(10.5, file("config.yml").getDouble(coins), 0);
		// With no arguments the command shows the typing player's own balance, without the prefix.
		assertEquals(Collections.singletonList("§eDeine Coins: §610.5"), type(bob, "/coins"));
	}

	@Test
	public void withoutPermissionNothingChanges() {
		CraftPlayer bob = join("Bob");
		// The rejection leaves the stored balance at 0, the same value getInt gives for a missing
		// key.
		assertEquals(Collections.singletonList(PREFIX + "§cDazu hast du keine Berechtigung."), type(bob, "/coins set Bob 100"));
		assertEquals(0, file("config.yml").getInt("UUID." + bob.getUniqueId() + ".Coins"));
		// This fly check looks at state only: flight stays off.
		type(bob, "/fly");
		assertFalse(bob.getAllowFlight());
	}

	@Test
	public void aPlayerNotOnlineOrWrongArgumentsAreAnswered() {
		CraftPlayer alice = join("Alice", "server.basic.heal", "server.basic.teamChat", "server.basic.addCoins");
		// An unknown name gets the not-online reply both for heal and as a coins target.
		assertEquals(Collections.singletonList(PREFIX + "§cDer Spieler ist nicht online."), type(alice, "/heal Nobody"));
		assertEquals(Collections.singletonList(PREFIX + "§cDer Spieler ist nicht online."), type(alice, "/coins add Nobody 5"));
		String invalid = PREFIX + "§cDu hast die Argumente des Commands falsch benutzt!";
		// Team chat with no text, one argument too many and a non-numeric amount all get the same
		// invalid-arguments reply.
		assertEquals(Collections.singletonList(invalid), type(alice, "/tchat"));
		assertEquals(Collections.singletonList(invalid), type(alice, "/coins add Bob 5 6"));
		assertEquals(Collections.singletonList(invalid), type(alice, "/coins add Bob fünf"));
	}

	@Test
	public void motdIsShownSetAndPinged() {
		CraftPlayer alice = join("Alice", "server.basic.setMotd");
		// Before any /motd set, the ping shows the default MOTD with its colour code already
		// translated.
		assertEquals("§cDein Server.de", server.ping());
		assertEquals(Collections.singletonList(PREFIX + "§cDein Server.de"), type(alice, "/motd"));
		// The & codes become § codes and a space follows the last word; the reply puts §f in front
		// of the new text.
		assertEquals(Collections.singletonList(PREFIX + "§eDas MOTD wurde neu gesetzt §9--> §f§aNeu da "), type(alice, "/motd set &aNeu da"));
		assertEquals("§aNeu da ", server.ping());
	}

	@Test
	public void enderchestAndWorkbenchOpen() {
		CraftPlayer alice = join("Alice", "server.basic.enderchest", "server.basic.workbench");
		join("Bob");
		type(alice, "/enderchest");
		// Without a name the player's own ender chest opens; with one, the named player's.
		assertEquals("ender chest of Alice", alice.getOpenInventory().getTitle());
		type(alice, "/enderchest Bob");
		assertEquals("ender chest of Bob", alice.getOpenInventory().getTitle());
		type(alice, "/workbench");
		assertEquals("workbench", alice.getOpenInventory().getTitle());
	}

	@Test
	public void flyTogglesForOneselfAndOthers() {
		CraftPlayer alice = join("Alice", "server.basic.fly", "server.basic.flyOther");
		CraftPlayer bob = join("Bob");
		assertEquals(Collections.singletonList(PREFIX + "§aDu fliegst nun."), type(alice, "/fly"));
		assertTrue(alice.getAllowFlight());
		assertEquals(Collections.singletonList(PREFIX + "§cDu fliegst nun nicht mehr."), type(alice, "/fly"));
		assertFalse(alice.getAllowFlight());
		// Clears Bob's join messages so the assertion below sees only what /fly Bob sent him.
		bob.getMessages().clear();
		type(alice, "/fly Bob");
		assertTrue(bob.getAllowFlight());
		// The target gets the same message a player toggling his own flight gets.
		assertEquals(Collections.singletonList(PREFIX + "§aDu fliegst nun."), bob.getMessages());
	}

	@Test
	public void broadcastReachesEveryPlayerFromPlayerOrConsole() {
		CraftPlayer alice = join("Alice", "server.basic.broadcast");
		CraftPlayer bob = join("Bob");
		bob.getMessages().clear();
		type(alice, "/broadcast Hallo alle");
		// The console goes through the same command; both lines keep the space after the last
		// word.
		console.handle("/broadcast Vom Server");
		assertEquals(Arrays.asList("§e[§aRundruf§e] Hallo alle ", "§e[§aRundruf§e] Vom Server "), bob.getMessages());
	}

	@Test
	public void clearEmptiesInventoryAndArmourAndNamesThePlayer() {
		CraftPlayer alice = join("Alice", "server.basic.clearInventory");
		CraftPlayer bob = join("Bob");
		console.handle("give Bob stone 3");
		console.handle("give Bob diamond_helmet");
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast das Inventar von §aBob §egecleared."), type(alice, "/clear Bob"));
		// Both the main inventory and all four armour slots end up empty.
		assertTrue(bob.getInventory().getContents().isEmpty());
		assertEquals(Arrays.asList(null, null, null, null), Arrays.asList(bob.getInventory().getArmorContents()));
	}

	@Test
	public void healRestoresHealthAndFood() {
		CraftPlayer alice = join("Alice", "server.basic.heal");
		CraftPlayer bob = join("Bob");
		console.handle("hurt Alice 7");
		console.handle("hurt Bob 5");
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast dich geheilt"), type(alice, "/heal"));
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast §aBob §egeheilt."), type(alice, "/heal Bob"));
		// Health returns to 20.0 and food to 20 for the healer and the named player alike.
		assertEquals(Arrays.asList(20.0, 20, 20.0, 20), Arrays.asList(alice.getHealth(), alice.getFoodLevel(), bob.getHealth(), bob.getFoodLevel()));
	}

	@Test
	public void teleportToAPlayerOrToCoordinates() {
		CraftPlayer alice = join("Alice", "server.basic.teleport");
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast dich zu Koordinaten §a10 70 -5 §eteleportiert."), type(alice, "/teleport 10 70 -5"));
		// The expected text follows Location.toString here: world name, then x y z.
		assertEquals("world 10.0 70.0 -5.0", alice.getLocation().toString());
		CraftPlayer bob = join("Bob");
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast dich zu §aBob §eteleportiert."), type(alice, "/teleport Bob"));
		assertEquals(bob.getLocation(), alice.getLocation());
	}

	@Test
	public void infoCommandsShowTheirFourLines() {
		CraftPlayer bob = join("Bob");
		assertEquals(Arrays.asList("§8<>§e-----------------§8<>", "§7Hey we have TeamSpeak :)", "§eIP: §8abc.de", "§8<>§e-----------------§8<>"), type(bob, "/ts"));
		// Index 1 is the text line between the two border lines, as in the /ts reply.
		assertEquals("§7Write a text :)", type(bob, "/twitter").get(1));
		assertEquals("§7Hey we have Youtube :)", type(bob, "/youtube").get(1));
	}

	@Test
	public void theConsoleReadsTheInfoAndSetsTheMotdButSkipsCommandsForAPlayerItself() {
		join("Bob");
		assertEquals("§7Hey we have TeamSpeak :)", consoleRuns("ts").get(1));
		consoleRuns("motd set &aWartung");
		assertEquals("§aWartung ", server.ping());
		// Each of these commands answers the console with nothing at all; the command text is the
		// assertion message, so a failure names it.
		for (String command : Arrays.asList("coins add Bob 5", "enderchest", "workbench", "fly Bob", "setwarp spawn", "warp Bob spawn")) {
			assertEquals(command, Collections.emptyList(), consoleRuns(command));
		}
	}

	@Test
	public void pingShowsTheLatency() {
		CraftPlayer bob = join("Bob", "server.basic.ping");
		// The harness sets Bob's latency to 42, which /ping reads back.
		console.handle("latency Bob 42");
		assertEquals(Collections.singletonList(PREFIX + "§eDein Ping: §642"), type(bob, "/ping"));
	}

	@Test
	public void teamChatReachesOnlyTheTeam() {
		CraftPlayer alice = join("Alice", "server.basic.teamChat");
		CraftPlayer tom = join("Tom", "server.basic.teamChat");
		CraftPlayer bob = join("Bob");
		tom.getMessages().clear();
		bob.getMessages().clear();
		type(alice, "/tchat Treffen um 8");
		// Tom, who holds the team-chat permission, gets the line; Bob without it gets nothing.
		assertEquals(Collections.singletonList("§8[§6TeamChat§8]Alice §8|§7 Treffen um 8"), tom.getMessages());
		assertTrue(bob.getMessages().isEmpty());
	}

	@Test
	public void pluginCommandsAreBlockedWithoutPermission() {
		CraftPlayer bob = join("Bob");
		CraftPlayer admin = join("Admin", "server.basic.blockCmd");
		// A player without blockCmd gets these two lines instead of the plugin list.
		assertEquals(Arrays.asList(PREFIX + "§cDieser Befehl ist gesperrt!", "§eWenn du mehr über die Plugins erfahren willst frage einen Admin"),
				type(bob, "/pl"));
		// The namespaced form with an extra argument is blocked too, still with two lines.
		assertEquals(2, type(bob, "/BUKKIT:plugins x").size());
		assertEquals(Collections.singletonList("Plugins (1): BasicServerSystem"), type(admin, "/pl"));
		// The block leaves the plugin's own commands usable for the same player.
		assertEquals(Collections.singletonList("§eDeine Coins: §60.0"), type(bob, "/coins"));
	}
}
