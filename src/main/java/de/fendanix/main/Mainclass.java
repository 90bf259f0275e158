/*
 * Plugin entry point. On enable it stores itself in a static field, fills the main config with
 * defaults and writes it out, creates the chat and tablist prefix files, registers the event
 * listeners, starts the scoreboard and binds command executors. The order in onEnable matters: the
 * instance is set before anything can call getInstance, and the config is loaded before listeners
 * that read message and permission keys are registered. The config holds colour-coded message
 * texts and the permission node names that the listeners and commands check at runtime.
 */
package de.fendanix.main;

import de.fendanix.chat.ChatPrefix;
import de.fendanix.commands.BroadcastCommand;
import de.fendanix.commands.ClearCommand;
import de.fendanix.commands.CoinGeneralCommand;
import de.fendanix.commands.EnderchestCommand;
import de.fendanix.commands.FlyCommand;
import de.fendanix.commands.HealCommand;
import de.fendanix.commands.MiniHelpCommands;
import de.fendanix.commands.PingCommand;
import de.fendanix.commands.ReloadConfigCommand;
import de.fendanix.commands.SetMotdCommand;
import de.fendanix.commands.TeamChatCommand;
import de.fendanix.commands.TpCommand;
import de.fendanix.commands.WorkbenchCommand;
import de.fendanix.listener.BlockCommandsListener;
import de.fendanix.listener.PlayerJoin;
import de.fendanix.listener.PlayerQuit;
import de.fendanix.listener.SetMotdListener;
import de.fendanix.scoreboard.ScoreboardGeneral;
import de.fendanix.tab.TablistPrefix;
import de.fendanix.warp.Delwarp;
import de.fendanix.warp.Setwarp;
import de.fendanix.warp.SignWarp;
import de.fendanix.warp.Warp;
import de.fendanix.warp.Warps;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Mainclass extends JavaPlugin {

    /**
     * Set once in onEnable; the shown ConfigMethods and listener code reach the plugin config only
     * through this field.
     */
    public static Mainclass instance;

    @Override
    public void onEnable() {
        // This must run first, because the later load steps build objects whose shown code calls
        // getInstance.
        instance = this;
        loadConfig();
        loadChatPrefix();
        loadTablist();
        loadListener();
        loadScoreboard();
        loadCommands();

    }

    /**
     * Returns null if called before onEnable has run.
     */
    public static Mainclass getInstance() {
        return instance;
    }



    /**
     * Loads the main Config File
     */
    void loadConfig() {
        // Rereads config.yml from disk, so values an admin edited while the server was stopped are
        // kept, and the defaults below only fill gaps.
        reloadConfig();

        // The header text is written at the top of config.yml when it is saved.
        getConfig().options().header("BasicServerSystem by ExampleAuthor");

        //Messages
        getConfig().addDefault("messages.basic.prefix", "&7[&6ServerSystem&7] ");
        // Messages use & colour codes, translated when used; "[player]" is replaced with the
        // player's name by the join and quit listeners.
        getConfig().addDefault("messages.basic.join", "&a[player] &eist dem Server beigetreten");
        getConfig().addDefault("messages.basic.leave", "&c[player] &ehat den Server verlassen");
        getConfig().addDefault("messages.basic.joinVip", "&6[player] &eist dem Server beigetreten");
        getConfig().addDefault("messages.basic.leaveVip", "&6[player] &ehat den Server verlassen");
        getConfig().addDefault("messages.basic.joinTeam", "&4[player] &eist dem Server beigetreten");
        getConfig().addDefault("messages.basic.leaveTeam", "&4[player] &ehat den Server verlassen");
        getConfig().addDefault("messages.basic.notOnline", "&cDer Spieler ist nicht online.");
        getConfig().addDefault("messages.basic.noPerms", "&cDazu hast du keine Berechtigung.");
        getConfig().addDefault("messages.basic.invalidArgument", "&cDu hast die Argumente des Commands falsch benutzt!");
        getConfig().addDefault("messages.basic.unknownCommand", "&cDieser Befehl ist nicht verfügbar!");
        getConfig().addDefault("messages.basic.cancelCommands", "&cDieser Befehl ist gesperrt!");
        getConfig().addDefault("messages.basic.coins", "&eDeine Coins: &6");
        getConfig().addDefault("messages.basic.coinsPlayer", "&eDie Coins von [player]: &6");

        // These coin messages carry both "[player]" and "[amount]" placeholders.
        getConfig().addDefault("messages.basic.setCoins", "&aDu hast &e[player] [amount] &aCoins gesetzt.");
        getConfig().addDefault("messages.basic.removeCoins", "&aDu hast &e[player] [amount] &aCoins entfernt.");
        getConfig().addDefault("messages.basic.addCoins", "&aDu hast &e[player] [amount] &aCoins geschenkt.");

        getConfig().addDefault("messages.basic.ping", "&eDein Ping: &6");
        getConfig().addDefault("messages.basic.fly-on", "&aDu fliegst nun.");
        getConfig().addDefault("messages.basic.fly-off", "&cDu fliegst nun nicht mehr.");

        getConfig().addDefault("messages.basic.broadcastPrefix", "&e[&aRundruf&e] ");

        getConfig().addDefault("messages.basic.clearInventory", "&eDu hast das Inventar von &a[player] &egecleared.");
        getConfig().addDefault("messages.basic.heal", "&eDu hast dich geheilt");
        getConfig().addDefault("messages.basic.healOther", "&eDu hast &a[player] &egeheilt.");

        getConfig().addDefault("messages.basic.teleport", "&eDu hast dich zu &a[player] &eteleportiert.");

        // "[x] [y] [z]" are separate placeholders for the three coordinates.
        getConfig().addDefault("messages.basic.teleportCoordinate", "&eDu hast dich zu Koordinaten &a[x] [y] [z] &eteleportiert.");

        getConfig().addDefault("messages.basic.teamChatPrefix", "&8[&6TeamChat&8]");
        getConfig().addDefault("messages.basic.teamChatDecoration", " &8|&7");

        getConfig().addDefault("messages.basic.reload", "&eDie Config wurde neugeladen");

        getConfig().addDefault("messages.basic.blockCommands", "&eWenn du mehr über die Plugins erfahren willst frage einen Admin");


        //Messages Commands

        getConfig().addDefault("messages.commands.twitter.1", "&8<>&e-----------------&8<>");
        getConfig().addDefault("messages.commands.twitter.2", "&7Write a text :)");
        getConfig().addDefault("messages.commands.twitter.3", "&eYour Twitter Link");
        getConfig().addDefault("messages.commands.twitter.4", "&8<>&e-----------------&8<>");

        getConfig().addDefault("messages.commands.youtube.1", "&8<>&e-----------------&8<>");
        getConfig().addDefault("messages.commands.youtube.2", "&7Hey we have Youtube :)");
        getConfig().addDefault("messages.commands.youtube.3", "&eYour Link");
        getConfig().addDefault("messages.commands.youtube.4", "&8<>&e-----------------&8<>");

        getConfig().addDefault("messages.commands.teamspeak.1", "&8<>&e-----------------&8<>");
        getConfig().addDefault("messages.commands.teamspeak.2", "&7Hey we have TeamSpeak :)");
        getConfig().addDefault("messages.commands.teamspeak.3", "&eIP: &8abc.de");
        getConfig().addDefault("messages.commands.teamspeak.4", "&8<>&e-----------------&8<>");


        //Messages Warp

        getConfig().addDefault("warp.messages.setWarp", "&eDu hast den Warp {Warp} gesetzt.");
        // Warp messages mark the warp name as "{Warp}" in braces, unlike the square-bracket
        // "[player]" used elsewhere.
        getConfig().addDefault("warp.messages.warp", "&eDu hast dich zu den Warp {Warp} teleportiert!");
        getConfig().addDefault("warp.messages.warpNotExists", "&eDer Warp {Warp} existiert nicht!");
        getConfig().addDefault("warp.messages.warpAlreadyExists", "&eDer Warp {Warp} existiert bereits!");
        getConfig().addDefault("warp.messages.warpTarget", "&eDu hast &a[player] &ezu dem Warp {Warp} teleportiert.");
        getConfig().addDefault("warp.messages.list", "&eWarp Liste&8: ");
        getConfig().addDefault("warp.messages.delWarp", "&eDu hast den Warp {Warp} gelöscht.");
        getConfig().addDefault("warp.messages.delWarpNotExists", "&eDer Warp {Warp} ist bereits gelöscht.");
        getConfig().addDefault("warp.messages.listLayout", "&e>> &8");


        // Text matched or written as a warp sign's title line.
        getConfig().addDefault("warp.messages.signLayout", "&9[Warp]");

        getConfig().addDefault("warp.messages.signCreate", "&eWarp Schild erstellt.");


        //MOTD

        getConfig().addDefault("motd.prefix", "&cDein Server.de");
        // motd.prefix above is the text SetMotdListener shows on each ping; this key is a separate
        // confirmation message.
        getConfig().addDefault("motd.messages", "&eDas MOTD wurde neu gesetzt &9--> &f");

        //Permission Messages

        //JoinLeave

        getConfig().addDefault("permissions.messages.join", "server.basic.join");
        // Values under permissions.messages are permission node names, not texts; they are passed
        // to hasPermission, so changing a value here changes which node is required.
        getConfig().addDefault("permissions.messages.leave", "server.basic.leave");
        getConfig().addDefault("permissions.messages.joinVip", "server.basic.joinVip");
        getConfig().addDefault("permissions.messages.leaveVip", "server.basic.leaveVip");
        getConfig().addDefault("permissions.messages.joinTeam", "server.basic.joinTeam");
        getConfig().addDefault("permissions.messages.leaveTeam", "server.basic.leaveTeam");

        //Basic

        getConfig().addDefault("permissions.messages.setMotd", "server.basic.setMotd");
        getConfig().addDefault("permissions.messages.addCoins", "server.basic.addCoins");
        getConfig().addDefault("permissions.messages.removeCoins", "server.basic.removeCoins");
        getConfig().addDefault("permissions.messages.setCoins", "server.basic.setCoins");

        getConfig().addDefault("permissions.messages.getEnderchest", "server.basic.enderchest");
        getConfig().addDefault("permissions.messages.getWorkbench", "server.basic.workbench");
        getConfig().addDefault("permissions.messages.getFlymode", "server.basic.fly");
        getConfig().addDefault("permissions.messages.getFlyModeOther", "server.basic.flyOther");

        getConfig().addDefault("permissions.messages.broadcast", "server.basic.broadcast");

        getConfig().addDefault("permissions.messages.clearInventory", "server.basic.clearInventory");

        getConfig().addDefault("permissions.messages.heal", "server.basic.heal");

        getConfig().addDefault("permissions.messages.teleport", "server.basic.teleport");

        getConfig().addDefault("permissions.messages.ping", "server.basic.ping");

        getConfig().addDefault("permissions.messages.teamChat", "server.basic.teamChat");

        getConfig().addDefault("permissions.messages.systemReload", "server.basic.reload");

        getConfig().addDefault("permissions.messages.blockCommands", "server.basic.blockCmd");

        getConfig().addDefault("permissions.messages.setWarp", "server.basic.setWarp");
        getConfig().addDefault("permissions.messages.warp", "server.basic.warp");
        getConfig().addDefault("permissions.messages.warpList", "server.basic.warpList");
        getConfig().addDefault("permissions.messages.delWarp", "server.basic.delwarp");
        getConfig().addDefault("permissions.messages.signWarp", "server.basic.signWarp");

        // copyDefaults(true) copies every default whose key is missing into the live config and
        // keeps existing values; saveConfig then writes them out, so config.yml lists every key.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Loads All PluginCommands
     *
     */
    void loadCommands() {
        //BasicFinal
        this.getCommand("coins").setExecutor(new CoinGeneralCommand());
        // Each name must be declared in plugin.yml, otherwise getCommand returns null and
        // setExecutor fails during enable.
        getCommand("motd").setExecutor(new SetMotdCommand());
        getCommand("enderchest").setExecutor(new EnderchestCommand());
        getCommand("workbench").setExecutor(new WorkbenchCommand());
        getCommand("fly").setExecutor(new FlyCommand());
        getCommand("broadcast").setExecutor(new BroadcastCommand());
        getCommand("clear").setExecutor(new ClearCommand());
        getCommand("heal").setExecutor(new HealCommand());
        getCommand("teleport").setExecutor(new TpCommand());

        //Easy Commands
        getCommand("ts").setExecutor(new MiniHelpCommands());
        // Each help command gets its own MiniHelpCommands instance.
        getCommand("twitter").setExecutor(new MiniHelpCommands());
        getCommand("youtube").setExecutor(new MiniHelpCommands());

        getCommand("ping").setExecutor(new PingCommand());

        getCommand("tchat").setExecutor(new TeamChatCommand());

        getCommand("system").setExecutor(new ReloadConfigCommand());

        getCommand("delwarp").setExecutor(new Delwarp());
        getCommand("setwarp").setExecutor(new Setwarp());
        getCommand("warp").setExecutor(new Warp());
        getCommand("warps").setExecutor(new Warps());


    }

    /**
     * Loads All PluginListener
     *
     */
    void loadListener() {
        // Listeners registered with this plugin as owner are dropped by the server when the plugin
        // is disabled.
        PluginManager pm = getServer().getPluginManager();

        pm.registerEvents(new SetMotdListener(), this);
        // The join and quit listeners read message and permission keys, which exist by now because
        // loadConfig ran first.
        pm.registerEvents(new PlayerJoin(), this);
        pm.registerEvents(new PlayerQuit(), this);
        pm.registerEvents(new BlockCommandsListener(), this);
        pm.registerEvents(new SignWarp(), this);
        // This ChatPrefix is a second instance, separate from the one loadChatPrefix made to
        // create the file.
        pm.registerEvents(new ChatPrefix(), this);

    }

    /**
     * Load Standard Scoreboard...
     *
     */
    void loadScoreboard() {
        // Creates the scoreboard file, starts the scoreboard, and then shows it to players already
        // online. Those players fire no join event when the plugin enables after they joined, so
        // this loop covers them. Later joiners get the scoreboard from PlayerJoin.
        ScoreboardGeneral scoreboard = new ScoreboardGeneral();

        scoreboard.createFile();
        scoreboard.runScoreboard();
        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            scoreboard.showScoreboard(onlinePlayer);

        }
    }

    /**
     * Runs in onEnable before the listeners are registered, so the chat prefix file is created
     * before the ChatPrefix listener is active.
     */
    void loadChatPrefix() {
        ChatPrefix prefix = new ChatPrefix();

        prefix.createFile();

    }
    /**
     * Creates the tablist prefix file before PlayerJoin, registered later in onEnable, can call
     * loadTablistPrefix for a joining player.
     */
    void loadTablist() {
        TablistPrefix tab = new TablistPrefix();

        tab.createTablistFile();

    }
}
