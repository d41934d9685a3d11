/*
 * Runs on the server and stores the last notch and cab direction sent by each player. After each
 * server level's tick, it applies that state to the train the player is riding and controlling by
 * setting the train's speed directly. Trains already marked manualTick that no player controls are
 * braked toward zero once per server tick. An entry is dropped only when its player is no longer
 * online, so a notch set before leaving the seat stays stored.
 */
package com.alsalix.createaddonrealtraincontroller;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = CreateLetsBecomeARealTrainController.MOD_ID)
public final class TrainNotchController {

    /**
     * Written by the payload handler's queued work and read by the level tick.
     */
    private static final class ControlState {
        private int notch;
        private boolean reverseCabDirection;
    }

    /**
     * Keyed by player UUID, with one entry per player who has sent a notch.
     */
    private static final Map<UUID, ControlState> CONTROL_STATES = new ConcurrentHashMap<>();

    /**
     * Speeds closer to zero than this snap to exactly zero.
     */
    private static final double MIN_SPEED = 0.0001D;
    /**
     * A neutral notch still slows the train by 1% of its acceleration per tick.
     */
    private static final float NEUTRAL_BRAKE_FACTOR = 0.01F;

    private TrainNotchController() {
    }

    public static void updateControlState(Player player, int notch, boolean reverseCabDirection) {
        if (player == null) {
            return;
        }

        ControlState state = CONTROL_STATES.computeIfAbsent(player.getUUID(), ignored -> new ControlState());
        // The notch is clamped again here because the payload can carry any int.
        state.notch = TrainNotch.clamp(notch);
        state.reverseCabDirection = reverseCabDirection;
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (event.getLevel().isClientSide() || !(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        Iterator<Map.Entry<UUID, ControlState>> iterator = CONTROL_STATES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, ControlState> entry = iterator.next();
            // getPlayer returns null for a UUID with no online player, and that entry is then
            // removed.
            ServerPlayer player = serverLevel.getServer().getPlayerList().getPlayer(entry.getKey());

            if (player == null) {
                iterator.remove();
                continue;
            }

            // Players in other dimensions are skipped; they are handled when their own level
            // ticks.
            if (player.level() != serverLevel) {
                continue;
            }

            if (!(player.getVehicle() instanceof CarriageContraptionEntity carriageEntity)) {
                continue;
            }

            Carriage carriage = carriageEntity.getCarriage();
            if (carriage == null || carriage.train == null) {
                continue;
            }

            UUID controllingPlayer = carriageEntity.getControllingPlayer().orElse(null);
            // Only the carriage's controlling player can drive the train, the same check the
            // client makes.
            if (controllingPlayer == null || !controllingPlayer.equals(player.getUUID())) {
                continue;
            }

            applyNotchToTrain(player, carriage.train, entry.getValue());
        }

        // Trains once set to manualTick keep it. When nobody controls them, they are braked to a
        // stop here. The train list is global, so only the overworld's tick brakes them, once per
        // server tick.
        for (Train train : Create.RAILWAYS.sided(serverLevel).trains.values()) {
            // The overworld check stops other dimensions from braking the same global trains a
            // second time in one server tick.
            if (serverLevel != serverLevel.getServer().overworld() || !train.manualTick || hasActiveController(train)) {
                continue;
            }

            applyUncontrolledBrake(train);
        }
    }

    private static void applyNotchToTrain(Player player, Train train, ControlState state) {
        // Marking manualTick puts the train in the set the braking loop below handles after its
        // driver leaves.
        train.manualTick = true;
        train.backwardsDriver = state.reverseCabDirection ? player : null;

        // Speed is measured along the cab's axis, so a positive value means toward the cab's
        // front. For example, a reversed cab with speed -0.2 gives axisSpeed 0.2.
        double directionSign = state.reverseCabDirection ? -1.0D : 1.0D;
        double axisSpeed = train.speed * directionSign;

        double maxAxisSpeed = train.maxSpeed();
        float baseAcceleration = train.acceleration();

        if (state.notch > 0) {
            // Power scales with notch/4: with acceleration 0.01, P5 adds 0.0125 per tick. The
            // clamp also pulls a train moving faster than maxSpeed down to it.
            float accel = baseAcceleration * (state.notch / (float) TrainNotch.BASELINE_NOTCH);
            axisSpeed = clamp(axisSpeed + accel, -maxAxisSpeed, maxAxisSpeed);
        } else if (state.notch < 0) {
            // Braking scales the same way, so B7 removes 1.75 × acceleration per tick. moveTowards
            // stops at zero, so braking never reverses the train.
            float decel = baseAcceleration * ((-state.notch) / (float) TrainNotch.BASELINE_NOTCH);
            axisSpeed = moveTowards(axisSpeed, 0.0D, decel);
        } else {
            float decel = baseAcceleration * NEUTRAL_BRAKE_FACTOR;
            axisSpeed = moveTowards(axisSpeed, 0.0D, decel);
        }

        if (Math.abs(axisSpeed) < MIN_SPEED) {
            axisSpeed = 0.0D;
        }

        // The sign is converted back to world direction, and the same value goes into both target
        // and actual speed.
        double worldSpeed = axisSpeed * directionSign;
        train.targetSpeed = worldSpeed;
        train.speed = worldSpeed;
    }

    private static void applyUncontrolledBrake(Train train) {
        train.manualTick = true;
        train.backwardsDriver = null;

        // The factor 1.75 equals the B7 rate (7/4).
        float decel = train.acceleration() * 1.75F;
        double nextSpeed = moveTowards(train.speed, 0.0D, decel);
        if (Math.abs(nextSpeed) < MIN_SPEED) {
            nextSpeed = 0.0D;
        }

        train.targetSpeed = nextSpeed;
        train.speed = nextSpeed;
    }

    private static boolean hasActiveController(Train train) {
        for (Carriage carriage : train.carriages) {
            // A carriage with no available entity counts as uncontrolled.
            CarriageContraptionEntity entity = carriage.anyAvailableEntity();
            if (entity != null && entity.getControllingPlayer().isPresent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves by at most maxDelta and never goes past the target. For example, 0.05 toward 0 with a
     * delta of 0.02 gives 0.03, and 0.01 gives 0. A delta of zero or less returns current
     * unchanged.
     */
    private static double moveTowards(double current, double target, float maxDelta) {
        if (maxDelta <= 0.0F) {
            return current;
        }

        if (current < target) {
            return Math.min(current + maxDelta, target);
        }
        if (current > target) {
            return Math.max(current - maxDelta, target);
        }
        return current;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
