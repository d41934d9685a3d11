// Stand-in for the Create mod 6.
package com.simibubi.create.content.contraptions;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class AbstractContraptionEntity extends Entity {
    private final Contraption contraption;

    /**
     * The contraption is fixed here; Create's entity sets it later.
     */
    public AbstractContraptionEntity(Level level, Contraption contraption) {
        super(UUID.randomUUID(), level);
        this.contraption = contraption;
    }

    public Contraption getContraption() {
        return contraption;
    }
}
