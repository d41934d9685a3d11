// Stand-in for the Create mod 6.
package com.simibubi.create;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.simibubi.create.content.trains.entity.Train;

import net.minecraft.world.level.Level;

public final class Create {
    public static final Railways RAILWAYS = new Railways();

    private Create() {
    }

    /** One map of trains, shared by the client and server code, stands in for Create's synced copies. */
    public static final class Railways {
        public final Map<UUID, Train> trains = new HashMap<>();

        public Railways sided(Level level) {
            return this;
        }
    }
}
