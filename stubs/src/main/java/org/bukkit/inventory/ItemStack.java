// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.inventory;

public class ItemStack {
    private final String type;
    private final int amount;

    /**
     * Type is a plain string here, not a Material as in Bukkit.
     */
    public ItemStack(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return type + " x" + amount;
    }
}
