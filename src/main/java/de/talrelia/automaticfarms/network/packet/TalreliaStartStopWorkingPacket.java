/*
 * Handles a request to flip a station between working and not working, carrying only the block
 * position. On the server, after the station and stillValid checks, the handler reads the data
 * slot named by TalreliaFarmStationDataIndex.WORKING and writes back the opposite state. Because
 * the packet holds no target value, sending it twice returns the slot to its first state.
 */
package de.talrelia.automaticfarms.network.packet;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.blocks.helper.TalreliaFarmStationDataIndex;
import de.talrelia.automaticfarms.network.packet.base.TalreliaPacketBase;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public class TalreliaStartStopWorkingPacket extends TalreliaPacketBase {

    public static final CustomPacketPayload.Type<TalreliaStartStopWorkingPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("larielsautomaticfarms", "start_stop_working"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TalreliaStartStopWorkingPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, TalreliaStartStopWorkingPacket::getPos,
            TalreliaStartStopWorkingPacket::new
    );

    private final BlockPos pos;

    public TalreliaStartStopWorkingPacket(BlockPos pos) {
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
            // The id is looked up once, so the read and the write below use the same slot.
            int id = TalreliaFarmStationDataIndex.WORKING.id;
            // Any value other than 0 counts as on: 0 becomes 1, while 1, or any other non-zero
            // value such as 2, becomes 0.
            station.getData().set(id, station.getData().get(id) == 0 ? 1 : 0);
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
