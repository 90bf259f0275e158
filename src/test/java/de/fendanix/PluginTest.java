package de.fendanix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;

/** Starts a server in a fresh folder with the plugin loaded from plugin.yml; players act through console lines. */
public abstract class PluginTest {
	protected static final String PREFIX = "§7[§6ServerSystem§7] ";

	protected Server server;
	protected Main console;

	@Before
	public void startServer() throws Exception {
		// Deleting the plugin folder makes each test start without files written by the last one.
		delete(new File("plugins"));
		server = new Server();
		// The plugin is loaded from the plugin.yml on the test class path and enabled before any
		// player joins.
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(getClass().getClassLoader()));
		console = new Main(server);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The player joins, holding these permissions. */
	protected CraftPlayer join(String name, String... permissions) {
		for (String permission : permissions) {
			console.handle("perm " + name + " " + permission);
		}
		console.handle("join " + name);
		return server.getProfile(name);
	}

	/** What the player reads after typing this line. */
	protected List<String> type(CraftPlayer player, String line) {
		// Earlier messages are cleared, so the returned list holds only the reply to this line.
		player.getMessages().clear();
		console.handle(player.getName() + ": " + line);
		return player.getMessages();
	}

	/** What the console reads after running this command line (without its '/'). */
	protected List<String> consoleRuns(String commandLine) {
		List<String> read = new ArrayList<>();
		// This sender collects the replies but takes its permissions and name from the server
		// console.
		server.dispatch(new CommandSender() {
			public void sendMessage(String message) {
				read.add(message);
			}

			public boolean hasPermission(String name) {
				return server.console.hasPermission(name);
			}

			public String getName() {
				return server.console.getName();
			}
		}, commandLine);
		return read;
	}

	protected static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/BasicServerSystem", name));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file or a missing path, which ends the recursion there.
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		file.delete();
	}
}
