// Stand-in (stubs/) for the Minecraft 1.11 server's start and console: loads plugins/*.jar, then reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main {
    private static final Map<String, String> USAGE = new LinkedHashMap<>();

    static {
        USAGE.put("join", "join NAME");
        USAGE.put("quit", "quit NAME");
        USAGE.put("op", "op NAME");
        USAGE.put("perm", "perm NAME PERMISSION");
        USAGE.put("group", "group NAME GROUP");
        USAGE.put("latency", "latency NAME MS");
        USAGE.put("give", "give NAME ITEM [AMOUNT]");
        USAGE.put("hurt", "hurt NAME N");
        USAGE.put("chat", "NAME: /COMMAND ARGS  or  NAME: TEXT");
        USAGE.put("/", "/COMMAND ARGS");
        USAGE.put("ping", "ping");
        USAGE.put("sign", "sign NAME X Y Z L1|L2|L3|L4");
        USAGE.put("click", "click NAME X Y Z");
        USAGE.put("info", "info NAME");
        USAGE.put("stop", "stop");
    }

    private final Server server;

    public Main(Server server) {
        this.server = server;
    }

    /**
     * CraftBukkit's Main parses command-line options and starts the Minecraft server; this one
     * ignores args and loads each jar found directly in the plugins folder.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.getPluginManager().loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader()));
            } catch (Exception e) {
                server.log("Could not load " + jar + ": " + e);
            }
        }
        for (Plugin plugin : server.getPluginManager().getPlugins()) {
            server.getPluginManager().enablePlugin(plugin);
        }
        server.log("Done. Lines: " + String.join(", ", USAGE.values()));

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                server.log("Console closed: " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        Main console = new Main(server);
        long next = System.currentTimeMillis();
        while (true) {
            server.tick();
            next += 50;
            // At most one console line is handled per 50 ms tick, whereas the real server runs
            // every queued console command each tick.
            String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (line != null && line.trim().equals("stop")) {
                break;
            }
            if (line != null) {
                console.handle(line);
                Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
            }
        }
        server.stop();
        System.exit(0);
    }

    /** Carries out one console line; a malformed one answers with its usage. */
    public void handle(String line) {
        // Lines such as join, quit, latency, hurt, sign and click act on the stub directly to
        // simulate players; a real server has no console commands of these names.
        String[] w = line.trim().split(" +");
        String kind = line.startsWith("/") ? "/" : w[0].endsWith(":") ? "chat" : w[0];
        try {
            switch (kind) {
                case "":
                    return;
                case "join":
                    server.join(w[1]);
                    return;
                case "quit":
                    server.quit(online(w[1]));
                    return;
                case "op":
                    server.getProfile(w[1]).setOp(true);
                    return;
                case "perm":
                    server.getProfile(w[1]).addPermission(w[2]);
                    return;
                case "group":
                    PermissionsEx.getUser(server.getProfile(w[1])).addGroup(w[2]);
                    return;
                case "latency":
                    server.getProfile(w[1]).getHandle().ping = Integer.parseInt(w[2]);
                    return;
                case "give":
                    online(w[1]).give(w[2].toUpperCase(), w.length > 3 ? Integer.parseInt(w[3]) : 1);
                    return;
                case "hurt":
                    CraftPlayer hurt = online(w[1]);
                    hurt.setHealth(Math.max(0, hurt.getHealth() - Integer.parseInt(w[2])));
                    hurt.setFoodLevel(Math.max(0, hurt.getFoodLevel() - Integer.parseInt(w[2])));
                    return;
                case "chat":
                    server.chat(online(w[0].substring(0, w[0].length() - 1)), line.substring(line.indexOf(':') + 1).trim());
                    return;
                case "/":
                    server.dispatch(server.console, line.substring(1));
                    return;
                case "ping":
                    Server.OUT.println("MOTD: " + server.ping());
                    return;
                case "sign":
                    String[] text = Arrays.copyOf((line.trim().split(" +", 6)[5] + "|||").split("\\|", -1), 4);
                    Block block = block(w);
                    block.setTypeId(63);
                    SignChangeEvent change = server.getPluginManager().callEvent(new SignChangeEvent(online(w[1]), text));
                    for (int i = 0; i < 4; i++) {
                        ((Sign) block.getState()).setLine(i, change.getLine(i));
                    }
                    Server.OUT.println("Sign at " + w[2] + " " + w[3] + " " + w[4] + ": " + String.join(" | ", text));
                    return;
                case "click":
                    server.getPluginManager().callEvent(new PlayerInteractEvent(online(w[1]), Action.RIGHT_CLICK_BLOCK, block(w)));
                    return;
                case "info":
                    Server.OUT.println(server.getProfile(w[1]).info());
                    return;
                default:
                    throw new IllegalArgumentException("Unknown line: " + line);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            Server.OUT.println((e instanceof IllegalArgumentException ? e.getMessage() + ". " : "")
                    + "Usage: " + USAGE.getOrDefault(kind, String.join(", ", USAGE.values())));
        }
    }

    private CraftPlayer online(String name) {
        CraftPlayer player = server.getProfile(name);
        if (!player.isOnline()) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Block block(String[] w) {
        return online(w[1]).getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
    }
}
