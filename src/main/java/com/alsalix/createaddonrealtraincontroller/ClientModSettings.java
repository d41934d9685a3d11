/*
 * Keeps one client-side option, whether the HUD shows the distance to the nearest station, in a
 * properties file in the game's config directory. The static initializer loads it when the class
 * is first used, and the setter writes the file again only when the value really changes.
 */
package com.alsalix.createaddonrealtraincontroller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

public final class ClientModSettings {
    private static final String KEY_DISPLAY_DISTANCE = "displayDistanceToNearestStation";
    private static final Path SETTINGS_PATH = FMLPaths.CONFIGDIR.get()
            .resolve("createaddonrealtraincontroller-client.properties");

    /**
     * Starts false and stays false when the file is missing, cannot be read, or lacks the key.
     */
    private static boolean displayDistanceToNearestStation = false;

    static {
        load();
    }

    private ClientModSettings() {
    }

    public static boolean shouldDisplayDistanceToNearestStation() {
        return displayDistanceToNearestStation;
    }

    public static void setDisplayDistanceToNearestStation(boolean enabled) {
        if (displayDistanceToNearestStation == enabled) {
            return;
        }

        displayDistanceToNearestStation = enabled;
        save();
    }

    private static void load() {
        Properties props = new Properties();
        // With no file, props stays empty, so the default "false" below is used.
        if (Files.exists(SETTINGS_PATH)) {
            try (InputStream in = Files.newInputStream(SETTINGS_PATH)) {
                props.load(in);
            } catch (IOException ignored) {
                // A read error returns before the parse, so the field keeps its current value.
                return;
            }
        }

        // parseBoolean gives true only for "true" in any letter case; any other text gives false.
        displayDistanceToNearestStation = Boolean.parseBoolean(props.getProperty(KEY_DISPLAY_DISTANCE, "false"));
    }

    private static void save() {
        Properties props = new Properties();
        props.setProperty(KEY_DISPLAY_DISTANCE, Boolean.toString(displayDistanceToNearestStation));

        try {
            // Creating the directories first lets the first save work even when the config folder
            // is absent. Write errors are dropped, so the new value still holds in memory but may
            // not survive a restart.
            Files.createDirectories(SETTINGS_PATH.getParent());
            try (OutputStream out = Files.newOutputStream(SETTINGS_PATH)) {
                props.store(out, "Create train controller client settings");
            }
        } catch (IOException ignored) {
        }
    }
}
