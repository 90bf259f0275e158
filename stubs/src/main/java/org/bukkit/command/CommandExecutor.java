// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
