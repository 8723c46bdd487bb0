package de.talrelia.automaticfarms.blocks.custom;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * A station block. Each subclass creates its own station's block entity; this base ticks it and
 * opens the station menu when a player uses the block.
 */
public abstract class TalreliaStationBlockBase extends Block implements EntityBlock {

    protected TalreliaStationBlockBase(Properties properties) {
        super(properties);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof TalreliaStationBlockEntityBase station) {
                TalreliaStationBlockEntityBase.tick(tickLevel, pos, tickState, station);
            }
        };
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // The menu is opened on the server only. The buffer carries the block position that the
        // client constructor of TalreliaFarmStationMenu reads.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof TalreliaStationBlockEntityBase station) {
            serverPlayer.openMenu(station, buffer -> buffer.writeBlockPos(pos));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
