// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    /** Each level adds itself; the overworld comes first. */
    public final List<ServerLevel> levels = new ArrayList<>();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return levels.get(0);
    }
}
