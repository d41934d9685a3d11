// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** The stand-in renderer: no pixels, it keeps each drawn text with its position, in order. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    public boolean blurred;

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add("[" + x + "," + y + "] " + text.getString());
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawString(font, text, centerX, y, color, true);
    }
}
