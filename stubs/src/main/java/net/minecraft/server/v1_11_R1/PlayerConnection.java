// Stand-in (stubs/) for the Minecraft 1.11 server internals (NMS): only what BasicServerSystem calls.
package net.minecraft.server.v1_11_R1;

/** The connection to the player's client; it keeps the tab-list header and footer as the client shows them. */
public class PlayerConnection {
    private String header = "";
    private String footer = "";

    public void sendPacket(PacketPlayOutPlayerListHeaderFooter packet) {
        header = packet.a == null ? "" : packet.a.toPlainText();
        footer = packet.b == null ? "" : packet.b.toPlainText();
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }
}
