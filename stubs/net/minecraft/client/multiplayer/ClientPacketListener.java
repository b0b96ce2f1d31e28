// Stand-in for the game's connection: no server is rebuilt, so it keeps every packet sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<Object> sent = new ArrayList<>();

    public void send(Object packet) {
        // Unlike the game, nothing reaches a server.
        sent.add(packet);
    }
}
