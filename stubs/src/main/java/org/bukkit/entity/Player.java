// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {
    UUID getUniqueId();

    String getDisplayName();

    int getLevel();

    boolean isOp();

    Player getPlayer();

    Server getServer();

    GameMode getGameMode();

    World getWorld();

    Location getLocation();

    /**
     * Returns nothing here; Bukkit's teleport returns whether the teleport succeeded.
     */
    void teleport(Location location);

    void setScoreboard(Scoreboard scoreboard);

    void setPlayerListName(String name);

    PlayerInventory getInventory();

    Inventory getEnderChest();

    void openInventory(Inventory inventory);

    void openWorkbench(Location location, boolean force);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void setHealth(double health);

    void setFoodLevel(int value);
}
