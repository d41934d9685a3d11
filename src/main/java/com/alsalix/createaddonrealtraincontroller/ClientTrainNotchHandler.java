/*
 * Runs on the client each tick and finds out whether the local player is driving a Create train
 * carriage from its controls. While they are, a fresh press of either notch key moves a notch
 * between B7 and P5, and each change is sent to the server as a TrainNotchPayload together with a
 * cab-direction flag. When the setting is on, the tick handler also refreshes a cached distance to
 * the nearest station every 21 ticks. The render handler reads the same static fields and draws
 * speed, notch and that distance in the top-left corner.
 */
package com.alsalix.createaddonrealtraincontroller;

import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsBlock;
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsHandler;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = CreateLetsBecomeARealTrainController.MOD_ID, value = Dist.CLIENT)
public final class ClientTrainNotchHandler {

    /**
     * The last notch sent to the server; it is reset to 0 once the player stops controlling a
     * carriage.
     */
    private static int localNotch = 0;
    /**
     * Ticks left before the next station search; 0 means search on the next tick.
     */
    private static int stationDistanceRefreshCooldown = 0;
    private static Double cachedStationDistance = null;

    /**
     * Key states from the previous tick, used to act only on the press edge, so holding a key
     * changes the notch once.
     */
    private static boolean wasNotchUpDown = false;
    private static boolean wasNotchDownDown = false;

    private static final double MIN_ABS_SPEED = 0.0001D;
    /**
     * One block per tick is 20 blocks per second, and 20 × 3.6 gives 72 km/h, taking one block as
     * one meter. For example, a speed of 0.5 shows as 36.0 km/h.
     */
    private static final double BLOCKS_PER_TICK_TO_KMH = 72.0D;
    /**
     * Search range passed to the train's navigation search.
     */
    private static final double STATION_SEARCH_MAX_DISTANCE = 1_000_000.0D;

    private ClientTrainNotchHandler() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            return;
        }

        // Draining every queued click stops one press from reopening the screen on a later tick.
        while (ClientTrainNotchKeyMappings.OPEN_SETTINGS.consumeClick()) {
            minecraft.setScreen(new ModSettingsScreen());
        }

        CarriageContraptionEntity carriage = getActivelyControlledCarriage(minecraft);
        if (carriage == null) {
            // Neutral is sent once, only when the notch was nonzero, so no packet goes out on
            // every tick while the player is not driving.
            if (localNotch != 0) {
                localNotch = 0;
                PacketDistributor.sendToServer(new TrainNotchPayload(0, false));
            }

            // Clearing these means the next control session searches at once and starts with no
            // stale distance or held key.
            stationDistanceRefreshCooldown = 0;
            cachedStationDistance = null;
            wasNotchUpDown = false;
            wasNotchDownDown = false;
            return;
        }

        // Worked out again on each tick, so every notch packet carries the current cab direction.
        boolean reverseCabDirection = isReverseCabDirection(carriage);

        boolean notchUpDown = ClientTrainNotchKeyMappings.NOTCH_UP.isDown();
        // Clamping happens before the send, so a press at P5 still sends 5 and leaves the notch
        // unchanged.
        if (notchUpDown && !wasNotchUpDown) {
            localNotch = TrainNotch.clamp(localNotch + 1);
            PacketDistributor.sendToServer(new TrainNotchPayload(localNotch, reverseCabDirection));
        }
        wasNotchUpDown = notchUpDown;

        boolean notchDownDown = ClientTrainNotchKeyMappings.NOTCH_DOWN.isDown();
        if (notchDownDown && !wasNotchDownDown) {
            localNotch = TrainNotch.clamp(localNotch - 1);
            PacketDistributor.sendToServer(new TrainNotchPayload(localNotch, reverseCabDirection));
        }
        wasNotchDownDown = notchDownDown;

        if (ClientModSettings.shouldDisplayDistanceToNearestStation()) {
            // After a search the cooldown is 20; it counts down to 0 over 20 ticks, and the search
            // runs on the tick after that, so once every 21 ticks.
            if (stationDistanceRefreshCooldown <= 0) {
                Train train = resolveTrain(minecraft, carriage);
                cachedStationDistance = findNearestStationDistance(train);
                stationDistanceRefreshCooldown = 20;
            } else {
                stationDistanceRefreshCooldown--;
            }
        } else {
            // The cooldown is not reset here, so after the option is turned back on the first
            // distance can take up to 21 ticks to appear.
            cachedStationDistance = null;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return;
        }

        CarriageContraptionEntity carriage = getActivelyControlledCarriage(minecraft);
        if (carriage == null) {
            return;
        }

        // The train can be null when the client has no record for this trainId; the speed then
        // shows as N/A.
        Train train = resolveTrain(minecraft, carriage);

        String speedText = "Speed: N/A";
        if (train != null) {
            // Train speed is stored in blocks/tick. Convert to blocks/second and then km/h.
            double speedKmh = Math.abs(train.speed) * BLOCKS_PER_TICK_TO_KMH;
            speedText = String.format(Locale.ROOT, "Speed: %.1f km/h", speedKmh);
        }

        // Lines are drawn at x 6 and y 6, 18 and 30, in white with a shadow.
        event.getGuiGraphics().drawString(
            minecraft.font,
            Component.literal(speedText),
            6,
            6,
            0xFFFFFF,
            true
        );

        event.getGuiGraphics().drawString(
            minecraft.font,
            Component.literal("Notch: " + TrainNotch.label(localNotch)),
            6,
            18,
            0xFFFFFF,
            true
        );

        // cachedStationDistance is null while the train is almost stopped or when no station was
        // found in range.
        if (ClientModSettings.shouldDisplayDistanceToNearestStation() && cachedStationDistance != null) {
            String stationText = "Nearest station: " + formatDistance(cachedStationDistance);
            event.getGuiGraphics().drawString(minecraft.font, Component.literal(stationText), 6, 30, 0xFFFFFF, true);
        }
    }

    private static Train resolveTrain(Minecraft minecraft, CarriageContraptionEntity carriage) {
        if (minecraft.level == null || carriage.trainId == null) {
            return null;
        }

        // Looks the train up by id in Create's client-side railway data for this level.
        return Create.RAILWAYS.sided(minecraft.level).trains.get(carriage.trainId);
    }

    private static Double findNearestStationDistance(Train train) {
        if (train == null || train.navigation == null || train.graph == null) {
            return null;
        }

        // The search runs only in a direction the train is moving or aiming to move; a stopped
        // train gives null and no search.
        Boolean backwards = resolveSearchDirectionBackwards(train);
        if (backwards == null) {
            return null;
        }

        // A one-element array lets the lambda keep a running minimum, since a local captured by a
        // lambda cannot be reassigned.
        final double[] nearestDistance = new double[] {Double.POSITIVE_INFINITY};
        train.navigation.search(
            STATION_SEARCH_MAX_DISTANCE,
            backwards,
            new ArrayList<>(),
            (distance, cost, reachedVia, foundAt, station) -> {
                // Any station that is reported is checked, and only finite, non-negative distances
                // below the current best are kept.
                if (Double.isFinite(distance) && distance >= 0 && distance < nearestDistance[0]) {
                    nearestDistance[0] = distance;
                }
                return false;
            }
        );

        // The value is still infinity when no station was reported.
        if (!Double.isFinite(nearestDistance[0])) {
            return null;
        }

        return nearestDistance[0];
    }

    private static Boolean resolveSearchDirectionBackwards(Train train) {
        // Target speed takes priority, and the current speed is the fallback; a negative sign
        // means a backwards search.
        if (Math.abs(train.targetSpeed) > MIN_ABS_SPEED) {
            return train.targetSpeed < 0;
        }
        if (Math.abs(train.speed) > MIN_ABS_SPEED) {
            return train.speed < 0;
        }
        return null;
    }

    /**
     * Takes a block as one meter. For example, 0.45 gives "45 cm", 12.34 gives "12.3 m" and 2500
     * gives "2.50 km"; 999.96 rounds to "1000.0 m".
     */
    private static String formatDistance(double meters) {
        if (meters < 1.0D) {
            return String.format(Locale.ROOT, "%.0f cm", meters * 100.0D);
        }
        if (meters < 1000.0D) {
            return String.format(Locale.ROOT, "%.1f m", meters);
        }
        return String.format(Locale.ROOT, "%.2f km", meters / 1000.0D);
    }

    /**
     * All four checks must pass: Create's controls handler holds a carriage, the player is riding
     * that carriage, a controls position is set, and the carriage names this player as its
     * controller.
     */
    private static CarriageContraptionEntity getActivelyControlledCarriage(Minecraft minecraft) {
        if (minecraft.player == null) {
            return null;
        }

        AbstractContraptionEntity controlledContraption = ControlsHandler.getContraption();
        if (!(controlledContraption instanceof CarriageContraptionEntity carriage)) {
            return null;
        }

        if (minecraft.player.getVehicle() != carriage) {
            return null;
        }

        if (ControlsHandler.getControlsPos() == null) {
            return null;
        }

        Optional<UUID> controllingPlayer = carriage.getControllingPlayer();
        if (controllingPlayer.isEmpty() || !controllingPlayer.get().equals(minecraft.player.getUUID())) {
            return null;
        }

        return carriage;
    }

    /**
     * The controls block's facing is read from the contraption's own block map and compared with
     * the carriage's initial orientation turned counterclockwise. Any other facing counts as
     * reversed, and a missing controls position, contraption, block or FACING property counts as
     * not reversed.
     */
    private static boolean isReverseCabDirection(CarriageContraptionEntity carriage) {
        BlockPos controlsPos = ControlsHandler.getControlsPos();
        if (controlsPos == null) {
            return false;
        }

        Contraption contraption = carriage.getContraption();
        if (contraption == null) {
            return false;
        }

        StructureTemplate.StructureBlockInfo info = contraption.getBlocks().get(controlsPos);
        if (info == null || !info.state().hasProperty(ControlsBlock.FACING)) {
            return false;
        }

        Direction controlsFacing = info.state().getValue(ControlsBlock.FACING);
        Direction referenceFacing = carriage.getInitialOrientation().getCounterClockWise();
        return !controlsFacing.equals(referenceFacing);
    }
}
