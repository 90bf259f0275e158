// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.block;

public class BlockState {
}
