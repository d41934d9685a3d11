// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class KeyMapping {
    /** Only registered mappings receive key presses. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private final int keyCode;
    private boolean down;
    private int clickCount;

    /** The name and category are translation keys for the controls menu, which the stand-in has not. */
    public KeyMapping(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** Holds down exactly the given key codes; a key that goes down counts one press. */
    public static void setHeldKeys(Set<Integer> keyCodes) {
        for (KeyMapping mapping : REGISTERED) {
            boolean held = keyCodes.contains(mapping.keyCode);
            if (held && !mapping.down) {
                mapping.clickCount++;
            }
            mapping.down = held;
        }
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
