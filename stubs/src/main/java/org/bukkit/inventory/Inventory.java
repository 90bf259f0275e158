// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final String title;
    private final List<ItemStack> contents = new ArrayList<>();

    public Inventory(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<ItemStack> getContents() {
        return contents;
    }

    /**
     * Appends blindly; Bukkit stacks into limited slots, returns leftovers.
     */
    public void addItem(ItemStack item) {
        contents.add(item);
    }

    public void clear() {
        contents.clear();
    }
}
