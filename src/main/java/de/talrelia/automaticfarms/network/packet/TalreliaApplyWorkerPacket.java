/*
 * Handles a request to make a chosen Pokémon the worker of a farm station, identified by the
 * station's block position and the Pokémon's UUID. The codec writes and reads the position and
 * then the UUID, through the getters and the constructor. handlePacket acts only for a server
 * player. It looks the Pokémon up in the player's party first and then in the PC, clears or swaps
 * its storage spot, and hands it to the station.
 */
package de.talrelia.automaticfarms.network.packet;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.network.packet.base.TalreliaPacketBase;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public class TalreliaApplyWorkerPacket extends TalreliaPacketBase {

    /**
     * Payload id returned by type(); the namespace and path together name this payload on the
     * network.
     */
    public static final CustomPacketPayload.Type<TalreliaApplyWorkerPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("larielsautomaticfarms", "apply_worker"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TalreliaApplyWorkerPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, TalreliaApplyWorkerPacket::getPos,
            UUIDUtil.STREAM_CODEC, TalreliaApplyWorkerPacket::getWorkerUuid,
            TalreliaApplyWorkerPacket::new
    );

    private final BlockPos pos;
    private final UUID workerUuid;

    public TalreliaApplyWorkerPacket(BlockPos pos, UUID workerUuid) {
        super(true);
        this.pos = pos;
        this.workerUuid = workerUuid;
    }

    public BlockPos getPos() {
        return pos;
    }

    public UUID getWorkerUuid() {
        return workerUuid;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Senders that aren't a ServerPlayer are ignored, so nothing below runs without a
        // server-side player and level.
        if (!(context.player() instanceof ServerPlayer player)) return;

        BlockEntity be = player.level().getBlockEntity(pos);
        // The block at pos must be a station and pass its stillValid check for this player;
        // otherwise the packet is dropped.
        if (be instanceof TalreliaStationBlockEntityBase station && station.stillValid(player)) {
            PlayerPartyStorage partyStorage = StorageProxy.getPartyNow(player.getUUID());
            PCStorage pcStorage = StorageProxy.getPCForPlayerNow(player);
            // Only a missing party aborts here; a missing PC just limits the search to the party.
            if (partyStorage == null) return;

            Pokemon newWorker = partyStorage.get(workerUuid);
            final boolean fromParty = newWorker != null;
            // The slot is read while the Pokémon is still in the party, so that spot can be
            // emptied or refilled below; -1 marks the PC case and is not used then.
            final int partySlot = fromParty ? partyStorage.getSlot(workerUuid) : -1;
            if (!fromParty && pcStorage != null) newWorker = pcStorage.find(workerUuid);
            Pokemon oldWorker = station.getWorker();
            if (newWorker == null) return;

            // With no current worker the new worker's old spot is cleared. Otherwise the old
            // worker takes that exact spot: a new worker taken from party slot 2 leaves the
            // previous worker in slot 2.
            if (oldWorker == null) {
                if (fromParty) partyStorage.set(partySlot, null);
                else {
                    // pcStorage is non-null here, because a PC find is the only way newWorker can
                    // be set when fromParty is false; a missing position aborts before anything
                    // changes.
                    StoragePosition position = pcStorage.getPosition(newWorker);
                    if (position == null) return;
                    pcStorage.set(position, null);
                }
                station.setWorker(newWorker);
            }
            else {
                if (fromParty) partyStorage.set(partySlot, oldWorker);
                else {
                    StoragePosition position = pcStorage.getPosition(newWorker);
                    if (position == null) return;
                    pcStorage.set(position, oldWorker);
                }
                station.setWorker(newWorker);
            }
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
