// Stand-in (stubs/) for the Minecraft 1.11 server internals (NMS): only what BasicServerSystem calls.
package net.minecraft.server.v1_11_R1;

public class EntityPlayer {
    /** The player's latency in milliseconds. */
    public int ping;
    public PlayerConnection playerConnection = new PlayerConnection();
}
