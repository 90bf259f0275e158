// Stand-in (stubs/) for the Minecraft 1.11 server internals (NMS): only what BasicServerSystem calls.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutPlayerListHeaderFooter {
    IChatBaseComponent a;
    IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        a = header;
    }
}
