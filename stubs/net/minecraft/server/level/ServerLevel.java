// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    /**
     * Unlike Minecraft, constructing a level here also adds it to the server's level list.
     */
    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        server.levels.add(this);
    }

    public MinecraftServer getServer() {
        return server;
    }
}
