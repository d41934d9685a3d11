/*
 * A small screen with a toggle for the station-distance option and a Close button. Each click
 * flips the value stored in ClientModSettings, which saves it to disk, and then relabels the
 * button from the stored value. The title is drawn after the widgets.
 */
package com.alsalix.createaddonrealtraincontroller;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModSettingsScreen extends Screen {

    private static final Component TITLE = Component.literal("Train Controller Settings");
    private static final Component DISTANCE_LABEL = Component.literal("Display the distance from here to the nearest station");
    private static final Component CLOSE = Component.literal("Close");

    public ModSettingsScreen() {
        super(TITLE);
    }

    @Override
    protected void init() {
        // Layout is centered: the 340-wide toggle sits at y, Close sits 30 below it, and the title
        // sits 30 above it.
        int centerX = this.width / 2;
        int y = this.height / 2 - 10;

        addRenderableWidget(Button.builder(distanceButtonText(), button -> {
            // The current value is read from the settings rather than from a field on this screen,
            // so the screen and the HUD always agree.
            boolean next = !ClientModSettings.shouldDisplayDistanceToNearestStation();
            ClientModSettings.setDisplayDistanceToNearestStation(next);
            // The label is rebuilt after the setter, so it shows the value that was stored.
            button.setMessage(distanceButtonText());
        }).bounds(centerX - 170, y, 340, 20).build());

        addRenderableWidget(Button.builder(CLOSE, button -> onClose())
            .bounds(centerX - 60, y + 30, 120, 20)
            .build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Super draws the background, then the widgets; the title is drawn after, on top.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 40, 0xFFFFFF);
    }

    /**
     * Produces text such as "Display the distance from here to the nearest station: TRUE".
     */
    private static Component distanceButtonText() {
        String state = ClientModSettings.shouldDisplayDistanceToNearestStation() ? "TRUE" : "FALSE";
        return Component.literal(DISTANCE_LABEL.getString() + ": " + state);
    }
}
