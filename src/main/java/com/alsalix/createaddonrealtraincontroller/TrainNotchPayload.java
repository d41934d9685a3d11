/*
 * A client-to-server packet carrying a notch and a cab-direction flag. It is encoded as a varint
 * followed by a boolean and registered on the mod bus as play-to-server under protocol version
 * "1". The handler queues the update onto the main thread, where TrainNotchController stores it
 * for the next level tick.
 */
package com.alsalix.createaddonrealtraincontroller;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = CreateLetsBecomeARealTrainController.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public record TrainNotchPayload(int notch, boolean reverseCabDirection) implements CustomPacketPayload {

    /**
     * The id is the mod id followed by ":train_notch_input", and both sides must use the same one.
     */
    public static final Type<TrainNotchPayload> TYPE = new Type<>(
        ResourceLocation.parse(CreateLetsBecomeARealTrainController.MOD_ID + ":train_notch_input")
    );

    /**
     * The order of the fields in the composite sets the byte order: the notch comes first, then
     * the flag.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TrainNotchPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT,
        TrainNotchPayload::notch,
        ByteBufCodecs.BOOL,
        TrainNotchPayload::reverseCabDirection,
        TrainNotchPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToServer(TYPE, STREAM_CODEC, TrainNotchPayload::handle);
    }

    public static void handle(TrainNotchPayload payload, IPayloadContext context) {
        // enqueueWork moves the update onto the main server thread. The controller clamps the
        // notch there, and the direction flag is stored exactly as received.
        context.enqueueWork(() -> TrainNotchController.updateControlState(
            context.player(),
            payload.notch(),
            payload.reverseCabDirection()
        ));
    }
}
