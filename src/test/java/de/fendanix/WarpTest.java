/*
 * Checks warps stored in warps.yml: setting, using, listing and deleting them by command, refusing
 * duplicates and missing warps, the reply when the file cannot be written, and creating and
 * clicking warp signs. Signs are placed and clicked through console lines of the harness.
 */
package de.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.junit.Test;

/** Warps in warps.yml, by command and by sign. */
public class WarpTest extends PluginTest {
	/**
	 * The reply expected when a warp command fails while writing warps.yml.
	 */
	private static final String FAILED = "An internal error occurred while attempting to perform this command";

	/**
	 * Alice holds all four warp permissions and stands at 10 70 5, the spot any warp she sets
	 * records.
	 */
	private CraftPlayer warpAdmin() {
		CraftPlayer alice = join("Alice", "server.basic.setWarp", "server.basic.warp", "server.basic.delwarp", "server.basic.signWarp");
		alice.teleport(new Location(alice.getWorld(), 10, 70, 5));
		return alice;
	}

	/**
	 * The cast holds only where a sign was placed, since a block's state is a Sign only for sign
	 * type ids.
	 */
	private Sign sign(int x, int y, int z) {
		return (Sign) server.getWorld("world").getBlockAt(x, y, z).getState();
	}

	@Test
	public void warpsAreSetUsedListedAndDeleted() {
		CraftPlayer alice = warpAdmin();
		CraftPlayer bob = join("Bob");
		// The name is stored lower-cased, Spawn becoming spawn, with X 10.0 from Alice's position.
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast den Warp spawn gesetzt."), type(alice, "/setwarp Spawn"));
		assertEquals(10.0, file("warps.yml").getDouble("Warps.spawn.X"), 0);

		// Moving away first makes the teleport back to 10 70 5 visible.
		alice.teleport(new Location(alice.getWorld(), 0, 64, 0));
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast dich zu den Warp spawn teleportiert!"), type(alice, "/warp spawn"));
		assertEquals("world 10.0 70.0 5.0", alice.getLocation().toString());
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast §aBob §ezu dem Warp spawn teleportiert."), type(alice, "/warp Bob spawn"));
		assertEquals("world 10.0 70.0 5.0", bob.getLocation().toString());
		// A header line, then one line per warp.
		assertEquals(Arrays.asList("§eWarp Liste§8: ", "§e>> §8spawn"), type(alice, "/warps"));

		assertEquals(Collections.singletonList(PREFIX + "§eDu hast den Warp spawn gelöscht."), type(alice, "/delwarp spawn"));
		assertEquals(Collections.singletonList("§eWarp Liste§8: "), type(alice, "/warps"));
	}

	@Test
	public void aWarpThatExistsOrNot() {
		CraftPlayer alice = warpAdmin();
		join("Bob");
		assertEquals(Collections.singletonList(PREFIX + "§eDer Warp nirgends existiert nicht!"), type(alice, "/warp nirgends"));
		assertEquals(Collections.singletonList(PREFIX + "§eDer Warp nirgends existiert nicht!"), type(alice, "/warp Bob nirgends"));
		// Deleting a missing warp and setting an existing one each get their own refusal.
		assertEquals(Collections.singletonList(PREFIX + "§eDer Warp nirgends ist bereits gelöscht."), type(alice, "/delwarp nirgends"));
		type(alice, "/setwarp spawn");
		assertEquals(Collections.singletonList(PREFIX + "§eDer Warp spawn existiert bereits!"), type(alice, "/setwarp spawn"));
	}

	@Test
	public void theConsoleListsAndDeletesWarpsAndAPlayerNeedsThePermission() {
		type(warpAdmin(), "/setwarp spawn");
		// The console may list and delete warps, while a player without the permission may not
		// list them.
		assertEquals(Arrays.asList("§eWarp Liste§8: ", "§e>> §8spawn"), consoleRuns("warps"));
		assertEquals(Collections.singletonList(PREFIX + "§eDu hast den Warp spawn gelöscht."), consoleRuns("delwarp spawn"));
		assertEquals(Collections.singletonList(PREFIX + "§cDazu hast du keine Berechtigung."), type(join("Bob"), "/warps"));
	}

	@Test
	public void aWarpThatCannotBeWrittenIsNotReportedAsSetOrDeleted() {
		CraftPlayer alice = warpAdmin();
		type(alice, "/setwarp spawn");
		File warps = new File("plugins/BasicServerSystem", "warps.yml");
		// Replacing the file with a folder makes the next save fail; the player then reads only
		// the failure text, with no success reply.
		assertTrue(warps.delete() && warps.mkdir());
		assertEquals(Collections.singletonList(FAILED), type(alice, "/delwarp spawn"));
		assertEquals(Collections.singletonList(FAILED), type(alice, "/setwarp home"));
	}

	@Test
	public void aWarpSignTeleportsWhenClicked() {
		CraftPlayer alice = warpAdmin();
		type(alice, "/setwarp spawn");
		alice.teleport(new Location(alice.getWorld(), 0, 64, 0));
		// Alice, holding signWarp, writes a [Warp] sign for spawn; she gets a confirmation and the
		// first line turns §9[Warp].
		console.handle("sign Alice 1 64 1 [Warp]|spawn");
		assertTrue(alice.getMessages().contains(PREFIX + "§eWarp Schild erstellt."));
		assertEquals("§9[Warp]", sign(1, 64, 1).getLine(0));
		// Clicking the sign takes her to the saved warp.
		console.handle("click Alice 1 64 1");
		assertEquals("world 10.0 70.0 5.0", alice.getLocation().toString());
	}

	@Test
	public void aWarpSignWithoutPermissionIsInvalid() {
		join("Bob");
		console.handle("sign Bob 1 64 1 [Warp]|spawn");
		// Without signWarp the first line is rewritten to §c[Invalid].
		assertEquals("§c[Invalid]", sign(1, 64, 1).getLine(0));
	}
}
