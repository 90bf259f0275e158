// Stand-in (stubs/) for CraftBukkit 1.11's player: its state, what it receives, and the NMS handle.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_11_R1.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {
    private static final List<String> ARMOR = Arrays.asList("_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET");

    private final String name;
    private final Server server;
    private final UUID uniqueId;
    private final EntityPlayer handle = new EntityPlayer();
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory;
    private final Inventory enderChest;
    private boolean online;
    private boolean op;
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private boolean flying;
    private String playerListName;
    private Scoreboard scoreboard;
    private Inventory openInventory;

    public CraftPlayer(String name, Server server) {
        this.name = name;
        this.server = server;
        // Always the offline-mode UUID derived from the name, never an online-mode account UUID.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.playerListName = name;
        this.inventory = new PlayerInventory("inventory of " + name);
        this.enderChest = new Inventory("ender chest of " + name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /** Every message this player has received, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Server.OUT.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only op or an explicitly added node grants a permission; Bukkit also applies each
        // permission's declared default and child nodes.
        return op || permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean value) {
        online = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        // Always the plain name; Bukkit's display name can be changed by plugins.
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public int getLevel() {
        // Always 0 here.
        return 0;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public GameMode getGameMode() {
        // Always SURVIVAL here.
        return GameMode.SURVIVAL;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void teleport(Location location) {
        this.location = location;
        Server.OUT.println(name + " to " + location);
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public void setPlayerListName(String name) {
        playerListName = name;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getEnderChest() {
        return enderChest;
    }

    /** Puts items into the inventory; a piece of armour is worn, in its slot, when that slot is free. */
    public void give(String type, int amount) {
        int slot = ARMOR.indexOf(type.substring(Math.max(0, type.lastIndexOf('_'))));
        if (slot >= 0 && inventory.getArmorContents()[slot] == null) {
            inventory.getArmorContents()[slot] = new ItemStack(type, amount);
        } else {
            inventory.addItem(new ItemStack(type, amount));
        }
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public void openWorkbench(Location location, boolean force) {
        // Ignores the location and force; it just records a workbench as the open inventory.
        openInventory = new Inventory("workbench");
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        flying &= flight;
    }

    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        // Quietly stays false when flight is not allowed, where CraftBukkit throws
        // IllegalArgumentException.
        flying = value && allowFlight;
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Takes any value; CraftBukkit rejects health outside 0 to the maximum health.
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    /** The sidebar as the player sees it: its title, then its lines from the top. */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        Objective sidebar = scoreboard == null ? null : scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            lines.add(sidebar.getDisplayName());
            lines.addAll(sidebar.getEntries());
        }
        return lines;
    }

    public String info() {
        return name + (online ? "" : " (offline)") + ": " + location + ", health " + health + ", food " + foodLevel
                + ", allow-flight " + allowFlight + ", flying " + flying
                + "\n  open inventory: " + (openInventory == null ? "none" : openInventory.getTitle())
                + "\n  inventory: " + inventory.getContents() + ", armour: " + Arrays.toString(inventory.getArmorContents())
                + "\n  player-list name: " + playerListName
                + "\n  tab header: " + handle.playerConnection.getHeader() + "\n  tab footer: " + handle.playerConnection.getFooter()
                + "\n  sidebar: " + String.join(" | ", getSidebar());
    }
}
