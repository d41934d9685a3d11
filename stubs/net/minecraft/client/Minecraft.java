// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The window's size in GUI units. */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    public Player player;
    public Level level;
    public final Font font = new Font();
    public Screen screen;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Every screen gets 427 by 240 here; the game uses the window's scaled size.
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }
}
