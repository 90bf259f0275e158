/*
 * Checks what joining and leaving store and announce, and what each player sees: tab-list header,
 * footer and name, the chat line and the sidebar. Tests edit the plugin's YAML files on disk
 * before a join to steer what it reads, then read the files back to check what it saved.
 */
package de.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.junit.Test;

import de.fendanix.main.Mainclass;

/** Joining and leaving, and what a player sees: tab list, sidebar, chat prefix. */
public class PlayerTest extends PluginTest {

	@Test
	public void joinAndQuitKeepPlayerDataAndAnnounce() {
		CraftPlayer bob = join("Bob", "server.basic.join", "server.basic.leave");
		String data = "UUID." + bob.getUniqueId();
		YamlConfiguration saved = file("config.yml");
		assertEquals("Bob", saved.getString(data + ".Name"));
		// The first join writes the name, a login count of 1 and a balance of 0 under the player's
		// UUID.
		assertEquals(1, saved.getInt(data + ".Logged-In"));
		assertEquals(0, saved.getInt(data + ".Coins"));
		assertTrue(bob.getMessages().contains("§aBob §eist dem Server beigetreten"));

		CraftPlayer alice = join("Alice");
		console.handle("quit Bob");
		assertTrue(alice.getMessages().contains("§cBob §ehat den Server verlassen"));
		// Read from the plugin's in-memory config right after the quit, not from disk.
		assertEquals(1, Mainclass.getInstance().getConfig().getInt(data + ".Logged-Out"));
		console.handle("join Bob");
		// Rejoining raises the login count to 2, and the second quit raises the logout count to 2.
		assertEquals(2, file("config.yml").getInt(data + ".Logged-In"));
		console.handle("quit Alice");
		console.handle("quit Bob");
		assertEquals(2, file("config.yml").getInt(data + ".Logged-Out"));
	}

	@Test
	public void joinAndQuitMessagesGoByTeamThenVipThenPlayer() {
		CraftPlayer vera = join("Vera", "server.basic.joinVip", "server.basic.join", "server.basic.leaveVip", "server.basic.leave");
		// Vera holds both the VIP and plain join permissions, and the VIP colour §6 wins.
		assertTrue(vera.getMessages().contains("§6Vera §eist dem Server beigetreten"));
		assertTrue(join("Vic", "server.basic.joinVip").getMessages().contains("§6Vic §eist dem Server beigetreten"));
		console.handle("op Otto");
		CraftPlayer otto = join("Otto", "server.basic.joinVip");
		// The operator gets §4 although he also holds joinVip, so operator status is checked
		// before VIP.
		assertTrue(otto.getMessages().contains("§4Otto §eist dem Server beigetreten"));
		console.handle("quit Vera");
		assertTrue(otto.getMessages().contains("§6Vera §ehat den Server verlassen"));
	}

	@Test
	public void tabHeaderAndFooterComeFromTablistYml() throws Exception {
		CraftPlayer bob = join("Bob");
		// {player} and {coins} are filled in from tablist.yml; a new player's balance shows as
		// 0.0.
		assertEquals("§5Hallo Bob Deine Coins 0.0", bob.getHandle().playerConnection.getHeader());
		assertEquals("§m---------------------------------------", bob.getHandle().playerConnection.getFooter());

		YamlConfiguration tablist = file("tablist.yml");
		// Quotes and a backslash must reach the client unchanged; Eve, joining after the save,
		// shows the edited footer.
		tablist.set("tablist.footer", "Sag \"Hallo\" \\o/");
		tablist.save(new File("plugins/BasicServerSystem/tablist.yml"));
		assertEquals("Sag \"Hallo\" \\o/", join("Eve").getHandle().playerConnection.getFooter());
	}

	@Test
	public void tabListNameFollowsGroupOrPermission() {
		console.handle("group Mia Moderator");
		// A stored group decides the name; without one, the admin-prefix permission gives Admin,
		// otherwise Guest.
		assertEquals("§9[Moderator] §8| §9Mia", join("Mia").getPlayerListName());
		assertEquals("§c[Admin] §8| §cAl", join("Al", "server.prefix.admin").getPlayerListName());
		assertEquals("§7[Guest] §8| §7Gus", join("Gus").getPlayerListName());
	}

	@Test
	public void chatLineIsTheGroupPrefixThenTheMessage() {
		console.handle("group Ada Admin");
		console.handle("op Otto");
		join("Ada");
		join("Gus");
		join("Otto");
		CraftPlayer eve = join("Eve");
		eve.getMessages().clear();
		console.handle("Ada: hallo");
		console.handle("Gus: hallo");
		console.handle("Otto: hallo");
		// Each line starts with the sender's group in its colour; an operator shows as Owner.
		assertEquals(Arrays.asList("§cAdmin §8| Ada §8>> §fhallo", "§7Guest §8| Gus §8>> §fhallo", "§4Owner §8| Otto §8>> §fhallo"),
				eve.getMessages());
	}

	@Test
	public void sidebarFillsPlaceholdersEveryTick() throws Exception {
		YamlConfiguration board = file("scoreboard.yml");
		// The lines are saved before the first join so the sidebar uses them; the long last line
		// is expected to show as §4Error.
		board.set("scorelist", Arrays.asList("&7{player} {gamemode}", "{online}/{max}", "Coins: {coins}",
				"&a0123456789012345678901234567890123456789"));
		board.save(new File("plugins/BasicServerSystem/scoreboard.yml"));
		CraftPlayer bob = join("Bob");
		join("Alice", "server.basic.setCoins");
		// The sidebar is filled on a tick, so nothing is asserted until one has run.
		server.tick();
		assertEquals(Arrays.asList("§9Stats", "§7Bob SURVIVAL", "2/20", "Coins: 0.0", "§4Error"), bob.getSidebar());

		console.handle("Alice: /coins set Bob 12");
		server.tick();
		assertEquals("Coins: 12.0", bob.getSidebar().get(3));
	}
}
