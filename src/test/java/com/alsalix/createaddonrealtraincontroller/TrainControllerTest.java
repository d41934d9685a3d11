/*
 * Exercises the train-controller mod through the scripted game in net.minecraft.client.main.Main
 * and, in the last three tests, through direct calls. play loads that game in a new URLClassLoader
 * whose parent is the platform loader, so each run gets fresh statics such as Create.RAILWAYS and
 * the registered key mappings. Each typed line yields one printed line: the texts drawn on its
 * last tick, joined by " | ". The settings file outlives a run, so tests that read it delete it
 * first.
 */
package com.alsalix.createaddonrealtraincontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import org.junit.jupiter.api.Test;

class TrainControllerTest {
    /**
     * Relative to the working directory; what one run saves here is read by the next play call, as
     * the settings test checks.
     */
    private static final Path SETTINGS = Path.of("config", "createaddonrealtraincontroller-client.properties");
    /**
     * For example String.format(HUD, "3.0", "P1") gives "[6,6] Speed: 3.0 km/h | [6,18] Notch:
     * P1", the line printed while driving.
     */
    private static final String HUD = "[6,6] Speed: %s km/h | [6,18] Notch: %s";

    /**
     * speed is the train's own value in blocks per tick, read after the last line.
     */
    private record Run(List<String> lines, double speed) {
    }

    /** Starts the game stand-in afresh (its own class loader), types the input and returns what it printed. */
    private static Run play(String input, String... stations) throws Exception {
        List<URL> classPath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(Path.of(entry).toUri().toURL());
        }
        try (URLClassLoader game = new URLClassLoader(classPath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            game.loadClass("net.minecraft.client.main.Main")
                .getMethod("run", BufferedReader.class, PrintStream.class, String[].class)
                .invoke(null, new BufferedReader(new StringReader(input)), new PrintStream(out, true), stations);
            Object railways = game.loadClass("com.simibubi.create.Create").getField("RAILWAYS").get(null);
            // Main registers one train, so the first map value is it.
            Object train = ((Map<?, ?>) railways.getClass().getField("trains").get(railways)).values().iterator().next();
            return new Run(out.toString().lines().toList(), train.getClass().getField("speed").getDouble(train));
        }
    }

    private static void assertEnds(String end, List<String> lines, int index) {
        assertTrue(lines.get(index).endsWith(end), lines.get(index));
    }

    @Test
    void keysStepTheNotchOncePerPressBetweenB7AndP5() throws Exception {
        List<String> lines = play("drive front\nW\nW\nW\n" + "\nW\n".repeat(5) + "\nS\n".repeat(13)).lines();
        assertEquals(String.format(HUD, "3.0", "P1"), lines.get(3));
        assertEnds("Notch: P5", lines, 13);
        assertEnds("Notch: N", lines, 24);
        assertEnds("Notch: B1", lines, 26);
        assertEnds("Notch: B7", lines, 39);
    }

    @Test
    void serverPowersCoastsAndBrakesByTheDriversNotch() throws Exception {
        Run run = play("drive front\nW\n\nW\nwait 20\nS\n\nS\nwait 10\nS\nwait 40");
        List<String> speeds = run.lines().stream().map(line -> line.replaceAll(".*Speed: (\\S+).*", "$1")).toList();
        // P1 adds 1 km/h a tick and P2 adds 2, giving 1, 2, 4. wait 20 caps the speed at 36, which
        // is the 0.5 blocks-a-tick top speed ×72. N coasts about 0.04 a tick, so it reads 35.6
        // after wait 10. B1 takes 1.0 off in a tick, and forty ticks of it stop the train at 0,
        // not below.
        assertEquals(List.of("0.0", "1.0", "2.0", "4.0", "36.0", "36.0", "36.0", "36.0", "35.6", "34.6", "0.0"), speeds);
        assertEquals(0.0D, run.speed());
        // From the rear cab, 1 + 1 + 2 km/h makes 4/72 block a tick, negative because the train
        // runs backwards.
        assertEquals(-4.0D / 72, play("drive rear\nW\n\nW").speed(), 1e-6);
    }

    @Test
    void lettingGoSendsNeutralAndBrakesTheTrainToAStop() throws Exception {
        List<String> lines = play("drive front\nW\nwait 19\nleave\nleave\ndrive front\nwait 5").lines();
        // The two leave ticks and one at N bring 20 km/h down to 6.0; wait 5 at N then only coasts
        // off 0.2.
        assertEquals(String.format(HUD, "6.0", "N"), lines.get(5));
        assertEquals(String.format(HUD, "5.8", "N"), lines.get(6));
        assertEquals(0.0D, play("drive rear\nW\nwait 9\nleave\n\n").speed());
    }

    @Test
    void hudShowsSpeedAndNotchOnlyWhileDriving() throws Exception {
        Run run = play("\ndrive rear\nW\nwait 9\nleave");
        // Nothing is drawn while nobody drives, and the shown speed is positive though the train's
        // own speed is negative.
        assertEquals(List.of("", String.format(HUD, "0.0", "N"), String.format(HUD, "1.0", "P1"),
            String.format(HUD, "10.0", "P1"), ""), run.lines());
        assertTrue(run.speed() < 0);
    }

    @Test
    void nearestStationInTheDirectionOfTravelIsRefreshedEvery21Ticks() throws Exception {
        Files.deleteIfExists(SETTINGS);
        List<String> lines = play("P\nclick 213 116\nclick 213 146\ndrive rear\nW\nwait 19\n\nwait 20\n\nwait 21",
            "1", "-3.5", "-15.33", "-2000").lines();
        assertEquals(String.format(HUD, "20.0", "P1"), lines.get(5));
        // Starting from 0 backwards at P1, the train gains 1/72 block a tick per tick, up to 0.5.
        // It is at -2.92 after 20 moves (0.58 to -3.5), -11.75 after 41 (3.58 to -15.33) and
        // -22.25 after 62 (1977.75 to -2000). Between refreshes the old text stays. The station at
        // 1 lies ahead of the train, so it is never offered.
        assertEnds("Nearest station: 58 cm", lines, 6);
        assertEnds("Nearest station: 58 cm", lines, 7);
        assertEnds("Nearest station: 3.6 m", lines, 8);
        assertEnds("Nearest station: 1.98 km", lines, 9);
    }

    @Test
    void settingsScreenTogglesAndSavesTheDistanceSetting() throws Exception {
        Files.deleteIfExists(SETTINGS);
        String toggle = "[213,116] Display the distance from here to the nearest station: ";
        List<String> lines = play("P\nclick 213 116\nclick 213 116\nclick 213 116\nclick 213 146").lines();
        for (int i = 0; i < 4; i++) {
            assertTrue(lines.get(i).contains(toggle + (i % 2 == 0 ? "FALSE" : "TRUE")), lines.get(i));
            assertEnds("[213,80] Train Controller Settings", lines, i);
        }
        assertEquals("", lines.get(4));
        assertTrue(Files.readString(SETTINGS).contains("displayDistanceToNearestStation=true"));
        assertTrue(play("P").lines().get(0).contains(toggle + "TRUE"));
        // An unrecognised value, yes, loads as off.
        Files.writeString(SETTINGS, "displayDistanceToNearestStation=yes");
        assertTrue(play("P").lines().get(0).contains(toggle + "FALSE"));
    }

    @Test
    void onlyTheOnlineControllingPlayersClampedNotchMovesTheTrain() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        ServerPlayer player = new ServerPlayer(UUID.randomUUID(), level);
        server.getPlayerList().add(player);
        Train train = new Train(1.0D, 0.04F, List.of());
        Carriage carriage = new Carriage(train);
        train.carriages.add(carriage);
        CarriageContraptionEntity entity = new CarriageContraptionEntity(level, carriage, new Contraption(), Direction.NORTH);
        player.vehicle = entity;
        // Another player holds the controls, so this one is only a passenger.
        entity.controllingPlayer = UUID.randomUUID();
        TrainNotchController.updateControlState(player, 99, false);
        TrainNotchController.onLevelTick(new LevelTickEvent.Post(level));
        assertEquals(0.0D, train.speed, "a passenger's notch");
        entity.controllingPlayer = player.getUUID();
        TrainNotchController.onLevelTick(new LevelTickEvent.Post(level));
        // One P5 tick from rest gives acceleration 0.04 × factor 1.25 = 0.05, so the 99 sent was
        // clamped to 5.
        assertEquals(0.05D, train.speed, 1e-6, "P5, clamped");
        // A tick on a level of another server, whose player list lacks this player, is expected to
        // drop the stored notch, so the next tick adds nothing.
        TrainNotchController.onLevelTick(new LevelTickEvent.Post(new ServerLevel(new MinecraftServer())));
        TrainNotchController.onLevelTick(new LevelTickEvent.Post(level));
        assertEquals(0.05D, train.speed, 1e-6, "dropped while offline");
    }

    @Test
    void payloadComesBackAsSent() {
        // The lowest notch and a value past one byte, each paired with a different boolean.
        for (TrainNotchPayload sent : List.of(new TrainNotchPayload(-7, true), new TrainNotchPayload(300, false))) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            TrainNotchPayload.STREAM_CODEC.encode(buffer, sent);
            assertEquals(sent, TrainNotchPayload.STREAM_CODEC.decode(buffer));
        }
    }

    @Test
    void notchLabelsClampAndFactors() {
        assertEquals(List.of("B7", "N", "P5"), List.of(TrainNotch.label(-7), TrainNotch.label(0), TrainNotch.label(5)));
        assertEquals(List.of(-7, 5), List.of(TrainNotch.clamp(-8), TrainNotch.clamp(6)));
        assertEquals(List.of(1.0F, 1.25F, 1.75F),
            List.of(TrainNotch.factorFromNotch(4), TrainNotch.factorFromNotch(5), TrainNotch.factorFromNotch(-7)));
    }
}
