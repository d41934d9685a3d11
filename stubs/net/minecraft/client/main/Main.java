// Stand-in for Minecraft 1.21.1's client with its integrated server: loads the mod as NeoForge's loader does,
// builds one world with one train, and plays the game's part from typed lines (not served by any registry here).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsBlock;
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsHandler;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Arguments: the stations' positions, in blocks along the track from the train's start (negative ones lie behind).
 * Input lines: letters are keys held for one tick; "wait N"; "drive front", "drive rear", "leave"; "click X Y".
 * After each line it prints what was drawn on its last tick.
 */
public final class Main {
    private static final BlockPos FRONT_CAB = new BlockPos(0, 1, 2);
    private static final BlockPos REAR_CAB = new BlockPos(0, 1, -2);

    private final IEventBus modBus = BusBuilder.builder().build();
    private final IEventBus gameBus = BusBuilder.builder().build();
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Level clientLevel = new Level(true);
    /** The overworld, where the player is; the server also ticks the Nether and the End. */
    private final ServerLevel serverLevel = new ServerLevel(new MinecraftServer());
    private final CarriageContraptionEntity carriageEntity;

    private Main(List<Double> stations) throws Exception {
        loadMod();
        minecraft.singleplayerServer = serverLevel.getServer();
        minecraft.level = clientLevel;
        UUID playerId = UUID.randomUUID();
        minecraft.player = new Player(playerId, clientLevel);
        new ServerLevel(serverLevel.getServer());
        new ServerLevel(serverLevel.getServer());
        ServerPlayer serverPlayer = new ServerPlayer(playerId, serverLevel);
        serverLevel.getServer().getPlayerList().add(serverPlayer);

        Train train = new Train(0.5D, 1.0F / 18.0F, stations);
        Create.RAILWAYS.trains.put(train.id, train);
        Carriage carriage = new Carriage(train);
        train.carriages.add(carriage);
        Direction orientation = Direction.NORTH;
        Direction frontFacing = orientation.getCounterClockWise();
        Contraption contraption = new Contraption();
        contraption.getBlocks().put(FRONT_CAB, controls(FRONT_CAB, frontFacing));
        contraption.getBlocks().put(REAR_CAB, controls(REAR_CAB, frontFacing.getCounterClockWise().getCounterClockWise()));
        carriageEntity = new CarriageContraptionEntity(serverLevel, carriage, contraption, orientation);
        minecraft.player.vehicle = carriageEntity;
        serverPlayer.vehicle = carriageEntity;
    }

    private static StructureBlockInfo controls(BlockPos pos, Direction facing) {
        return new StructureBlockInfo(pos, new BlockState().setValue(ControlsBlock.FACING, facing));
    }

    /** Finds the mod's class-path root by its metadata, then constructs the mod and registers its subscribers. */
    private void loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<String> classNames;
        try (Stream<Path> files = Files.walk(root)) {
            classNames = files.map(file -> root.relativize(file).toString())
                .filter(name -> name.endsWith(".class"))
                .map(name -> name.substring(0, name.length() - ".class".length()).replace(root.getFileSystem().getSeparator(), "."))
                .toList();
        }
        for (String className : classNames) {
            Class<?> type = Class.forName(className, false, loader);
            if (type.isAnnotationPresent(Mod.class)) {
                // Only a no-argument constructor is tried here; NeoForge's loader can also hand
                // the mod constructor its event bus, container or dist.
                type.getDeclaredConstructor().newInstance();
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
            }
        }
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in)), System.out, args);
    }

    public static void run(BufferedReader in, PrintStream out, String[] args) throws Exception {
        Main game = new Main(Arrays.stream(args).map(Double::valueOf).toList());
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            out.println(String.join(" | ", game.play(line.trim())));
        }
    }

    /** Runs one line and returns what was drawn on its last tick. */
    private List<String> play(String line) {
        String[] words = line.split("\\s+");
        int ticks = 1;
        Set<Integer> keys = new HashSet<>();
        switch (words[0]) {
            case "wait" -> ticks = Integer.parseInt(words[1]);
            case "drive" -> {
                ControlsHandler.entity = carriageEntity;
                ControlsHandler.controlsPos = words[1].equals("rear") ? REAR_CAB : FRONT_CAB;
                carriageEntity.controllingPlayer = minecraft.player.getUUID();
            }
            case "leave" -> {
                ControlsHandler.entity = null;
                ControlsHandler.controlsPos = null;
                carriageEntity.controllingPlayer = null;
            }
            case "click" -> {
                if (minecraft.screen != null) {
                    minecraft.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                }
            }
            default -> line.toUpperCase().chars().filter(Character::isLetter).forEach(keys::add);
        }
        List<String> drawn = List.of();
        for (int tick = 0; tick < ticks; tick++) {
            drawn = tick(keys);
        }
        return drawn;
    }

    private List<String> tick(Set<Integer> keys) {
        // An open screen takes the keyboard, as in the game: no key mapping is held meanwhile.
        KeyMapping.setHeldKeys(minecraft.screen == null ? keys : Set.of());
        gameBus.post(new ClientTickEvent.Post());
        // In the game the integrated server ticks on its own thread; here its levels tick in step
        // with the client, within the same call.
        for (ServerLevel level : serverLevel.getServer().levels) {
            gameBus.post(new LevelTickEvent.Post(level));
        }
        gameBus.post(new LevelTickEvent.Post(clientLevel));
        for (Train train : Create.RAILWAYS.trains.values()) {
            // Create moves trains along its track graph itself; here a train's position is one
            // number, advanced by its speed after the level ticks.
            train.position += train.speed;
        }
        GuiGraphics graphics = new GuiGraphics();
        // One render per tick, with the mouse at 0,0 and no partial tick; the game renders every
        // frame, often several between ticks.
        gameBus.post(new RenderGuiEvent.Post(graphics));
        if (minecraft.screen != null) {
            minecraft.screen.render(graphics, 0, 0, 0.0F);
        }
        return graphics.drawn;
    }
}
