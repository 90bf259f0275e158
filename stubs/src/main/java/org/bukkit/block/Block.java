// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.block;

public class Block {
    private int typeId;
    private BlockState state = new BlockState();

    public int getTypeId() {
        return typeId;
    }

    /** Places a block of this type id here; 63 (standing sign) and 68 (wall sign) hold a sign. */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
        state = typeId == 63 || typeId == 68 ? new Sign() : new BlockState();
    }

    public BlockState getState() {
        return state;
    }
}
