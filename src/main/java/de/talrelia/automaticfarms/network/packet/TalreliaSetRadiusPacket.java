/*
 * Handles a request to change a station's working radius, carrying the block position and then the
 * new radius as an int. On the server the handler checks that the block is a station valid for
 * this player and rejects out-of-range values. It then writes the accepted radius into the
 * station's data slot named by TalreliaFarmStationDataIndex.RADIUS.
 */
package de.talrelia.automaticfarms.network.packet;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.blocks.helper.TalreliaFarmStationDataIndex;
import de.talrelia.automaticfarms.network.packet.base.TalreliaPacketBase;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public class TalreliaSetRadiusPacket extends TalreliaPacketBase {

    public static final CustomPacketPayload.Type<TalreliaSetRadiusPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("larielsautomaticfarms", "set_working_radius"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TalreliaSetRadiusPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, TalreliaSetRadiusPacket::getPos,
            ByteBufCodecs.INT, TalreliaSetRadiusPacket::getRadius,
            TalreliaSetRadiusPacket::new
    );

    private final BlockPos pos;
    private final int radius;

    public TalreliaSetRadiusPacket(BlockPos pos, int radius) {
        super(true);
        this.pos = pos;
        this.radius = radius;
    }

    public BlockPos getPos() {
        return pos;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Senders that aren't a ServerPlayer are ignored.
        if (!(context.player() instanceof ServerPlayer player)) return;

        BlockEntity be = player.level().getBlockEntity(pos);
        if (be instanceof TalreliaStationBlockEntityBase station && station.stillValid(player)) {
            // The accepted range is 0 to getMaxRadius() inclusive. With a max of 5, a radius of 5
            // is stored, while 6 or -1 is dropped without any reply.
            if (radius < 0 || radius > station.getMaxRadius()) return;
            // The enum's id is the slot index into the station's data, so this write replaces
            // whatever radius that slot held.
            station.getData().set(TalreliaFarmStationDataIndex.RADIUS.id, radius);
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
