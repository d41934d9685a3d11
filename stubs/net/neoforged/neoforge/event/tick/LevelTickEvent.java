// Stand-in for NeoForge 21.1 and its loader.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class LevelTickEvent extends Event {
    public static class Post extends LevelTickEvent {
        private final Level level;

        /**
         * Has no time-left supplier, unlike NeoForge's event.
         */
        public Post(Level level) {
            this.level = level;
        }

        public Level getLevel() {
            return level;
        }
    }
}
