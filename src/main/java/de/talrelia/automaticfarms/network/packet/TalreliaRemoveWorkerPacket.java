/*
 * Handles a request to take a station's worker back into the player's party, and carries only the
 * station's block position. On the server the handler checks the station and the party, then tries
 * to add the current worker to the party. It clears the station only when that add reports
 * success; otherwise the worker stays put and the player gets a message.
 */
package de.talrelia.automaticfarms.network.packet;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.network.packet.base.TalreliaPacketBase;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public class TalreliaRemoveWorkerPacket extends TalreliaPacketBase {

    public static final CustomPacketPayload.Type<TalreliaRemoveWorkerPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("larielsautomaticfarms", "remove_worker"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TalreliaRemoveWorkerPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, TalreliaRemoveWorkerPacket::getPos,
            TalreliaRemoveWorkerPacket::new
    );

    private final BlockPos pos;

    public TalreliaRemoveWorkerPacket(BlockPos pos) {
        super(true);
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Senders that aren't a ServerPlayer are ignored.
        if (!(context.player() instanceof ServerPlayer player)) return;

        BlockEntity be = player.level().getBlockEntity(pos);
        if (be instanceof TalreliaStationBlockEntityBase station && station.stillValid(player)) {
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player.getUUID());
            // Without a party there is nowhere to return the worker, so nothing changes.
            if (storage == null) return;

            Pokemon oldWorker = station.getWorker();

            boolean success = storage.add(oldWorker);
            // The station is cleared only after the add succeeds, so a failed add never leaves the
            // worker in neither place.
            if (success) station.setWorker(null);
            else player.sendSystemMessage(Component.translatable("screen.larielsqualityoflife.farmstation.worker.nospot"));
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
