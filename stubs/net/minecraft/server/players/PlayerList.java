// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    public void add(ServerPlayer player) {
        players.put(player.getUUID(), player);
    }

    /** Null when that player is offline. */
    public ServerPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }
}
