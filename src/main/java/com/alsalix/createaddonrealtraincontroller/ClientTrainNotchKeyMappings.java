/*
 * Declares three client key bindings in one shared category: notch up on W, notch down on S and
 * the settings screen on P, and registers them on the mod event bus. The tick handler reads the
 * notch keys through isDown for edge detection and the settings key through consumeClick.
 */
package com.alsalix.createaddonrealtraincontroller;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = CreateLetsBecomeARealTrainController.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientTrainNotchKeyMappings {

    private static final String CATEGORY = "key.categories.createaddonrealtraincontroller";

    /**
     * W and S are also vanilla's default forward and back keys.
     */
    static final KeyMapping NOTCH_UP = new KeyMapping(
        "key.createaddonrealtraincontroller.notch_up",
        GLFW.GLFW_KEY_W,
        CATEGORY
    );

    static final KeyMapping NOTCH_DOWN = new KeyMapping(
        "key.createaddonrealtraincontroller.notch_down",
        GLFW.GLFW_KEY_S,
        CATEGORY
    );

    static final KeyMapping OPEN_SETTINGS = new KeyMapping(
        "key.createaddonrealtraincontroller.open_settings",
        GLFW.GLFW_KEY_P,
        CATEGORY
    );

    private ClientTrainNotchKeyMappings() {
    }

    /**
     * A binding only shows up in the controls menu and reacts to input once it has been registered
     * through this event.
     */
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(NOTCH_UP);
        event.register(NOTCH_DOWN);
        event.register(OPEN_SETTINGS);
    }
}
