// Stand-in (stubs/) for the Minecraft 1.11 server: players, one world, plugins, commands, chat and a tick scheduler.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Bukkit's Server is an interface that CraftBukkit implements; this stub is a single class that
 * also plays the server itself, driving joins, chat, commands and ticks by direct calls.
 */
public class Server {
    public static final PrintStream OUT = System.out;

    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            OUT.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public Server() {
        Bukkit.setServer(this);
    }

    public void log(String message) {
        OUT.println("[Server] " + message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    /**
     * Fixed at 20 here, whereas a real server returns its configured max-players.
     */
    public int getMaxPlayers() {
        return 20;
    }

    public World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        return name.equalsIgnoreCase(world.getName()) ? world : null;
    }

    /** The player of that name, online or not, made on first mention (ops and permissions are kept by name). */
    public CraftPlayer getProfile(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new CraftPlayer(name, this));
    }

    public Collection<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (CraftPlayer player : players.values()) {
            if (player.isOnline()) {
                online.add(player);
            }
        }
        return online;
    }

    /** The online player of that name, else the one whose name starts with it, ignoring case. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public int broadcastMessage(String message) {
        Collection<Player> online = getOnlinePlayers();
        for (Player player : online) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return online.size();
    }

    /** Prints a line that every online player sees (join, quit and chat lines). */
    private void announce(String line) {
        if (line != null) {
            OUT.println(line);
            for (Player player : getOnlinePlayers()) {
                ((CraftPlayer) player).getMessages().add(line);
            }
        }
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = getProfile(name);
        if (player.isOnline()) {
            throw new IllegalArgumentException(name + " is online already");
        }
        player.setOnline(true);
        player.teleport(new Location(world, 0, 64, 0));
        announce(pluginManager.callEvent(new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game")).getJoinMessage());
        return player;
    }

    public void quit(CraftPlayer player) {
        announce(pluginManager.callEvent(new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game")).getQuitMessage());
        player.setOnline(false);
    }

    /** What a player types: a command when it starts with '/', else a chat line. */
    public void chat(CraftPlayer player, String text) {
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent event = pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text));
            if (!event.isCancelled()) {
                dispatch(player, event.getMessage().substring(1));
            }
        } else {
            AsyncPlayerChatEvent event = pluginManager.callEvent(new AsyncPlayerChatEvent(player, text));
            announce(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
        }
    }

    /** Runs a command line (without its '/'); an executor that throws is reported and the server goes on. */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            // Answered here with no permission check, while Bukkit's /plugins command checks
            // bukkit.command.plugins.
            if (label.matches("(bukkit:)?(plugins|pl)")) {
                List<String> names = new ArrayList<>();
                for (Plugin plugin : pluginManager.getPlugins()) {
                    names.add(plugin.getName());
                }
                sender.sendMessage("Plugins (" + names.size() + "): " + String.join(", ", names));
                return;
            }
            for (Plugin plugin : pluginManager.getPlugins()) {
                Command command = ((JavaPlugin) plugin).getCommand(label);
                if (command != null) {
                    command.execute(sender, label, args);
                    return;
                }
            }
            sender.sendMessage("Unknown command.");
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            log("Exception executing command '" + commandLine + "': " + e);
        }
    }

    public String ping() {
        return pluginManager.callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd();
    }

    public void schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(plugin, runnable, currentTick + Math.max(1, delay), Math.max(1, period)));
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** One tick (a twentieth of a second): runs the tasks that are due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next <= currentTick && tasks.contains(task)) {
                task.next = currentTick + task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    log("Task of " + task.plugin.getName() + " generated an exception: " + e);
                }
            }
        }
    }

    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.disablePlugin(plugin);
        }
    }

    private static class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
