// Stand-in for NeoForge 21.1 (host): sends a payload from the client to the server through its codec and handler.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The payload goes in-process to the integrated server's copy of the player rather than over a
 * connection, so this works only in single-player.
 */
public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, PayloadRegistrar.PLAY_TO_SERVER.get(payload.type()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, PayloadRegistrar.Registration<T> registration) {
        if (registration == null) throw new IllegalStateException("Payload not registered to be sent to the server: " + payload.type().id());
        Minecraft client = Minecraft.getInstance();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, (T) payload);
        T received = registration.codec().decode(buffer);
        Player sender = client.getSingleplayerServer().getPlayer(client.player.getUUID());
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() {
                return sender;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // The task runs at once on the calling thread, while NeoForge queues it for the
                // main thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
