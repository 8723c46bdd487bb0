/*
 * Gives the timber station block its own block entity; the ticker and the menu on use come from
 * TalreliaStationBlockBase.
 */
package de.talrelia.automaticfarms.blocks.custom;

import de.talrelia.automaticfarms.blocks.entity.TalreliaTimberStationBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class TalreliaTimberStationBlock extends TalreliaStationBlockBase {

    public TalreliaTimberStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // The entity must extend TalreliaStationBlockEntityBase, because the inherited ticker and
        // useWithoutItem ignore any other type.
        return new TalreliaTimberStationBlockEntity(pos, state);
    }
}
