// Stand-in for NeoForge 21.1 and its loader.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** The single-player connection: the payload crosses it encoded, and is handled by the integrated server. */
public final class PacketDistributor {
    private record Context(Player player) implements IPayloadContext {
        @Override
        public void enqueueWork(Runnable task) {
            task.run();
        }
    }

    private PacketDistributor() {
    }

    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        var registered = (PayloadRegistrar.Registered<CustomPacketPayload>) PayloadRegistrar.REGISTERED.get(payload.type());
        if (registered == null) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registered.codec().encode(buffer, payload);
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
        // Handled before returning, unlike NeoForge, which sends the payload asynchronously.
        registered.handler().accept(registered.codec().decode(buffer), new Context(player));
    }
}
