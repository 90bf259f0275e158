// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
