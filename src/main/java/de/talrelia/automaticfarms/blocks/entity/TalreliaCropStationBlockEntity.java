/*
 * Crop station block entity: it gives the shared station base the CROP type, its own crop harvest
 * task and a translated display name.
 */
package de.talrelia.automaticfarms.blocks.entity;

import de.talrelia.automaticfarms.blocks.TalreliaBlockEntityRegistration;
import de.talrelia.automaticfarms.domain.TalreliaStationType;
import de.talrelia.automaticfarms.domain.tasks.TalreliaHarvestCropTask;
import de.talrelia.automaticfarms.domain.tasks.TalreliaStationTask;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class TalreliaCropStationBlockEntity extends TalreliaStationBlockEntityBase {
    /**
     * A fresh task per block entity, so each crop station keeps separate task state.
     */
    private final TalreliaStationTask task = new TalreliaHarvestCropTask();

    public TalreliaCropStationBlockEntity(BlockPos pos, BlockState state) {
        // Uses the crop type, valid only for CROP_STATION.
        super(TalreliaBlockEntityRegistration.CROP_STATION_BE.get(), pos, state);
    }

    @Override
    public @NotNull TalreliaStationType getStationType() {
        return TalreliaStationType.CROP;
    }

    @Override
    protected @NotNull TalreliaStationTask getTask() {
        return task;
    }

    @Override
    public @NotNull Component getDisplayName() {
        // Built from the block registry name crop_station.
        return Component.translatable("block.larielsautomaticfarms.crop_station");
    }
}
