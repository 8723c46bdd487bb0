/*
 * Apricorn station block entity: it gives the shared station base its station type, an apricorn
 * harvest task and a translated display name.
 */
package de.talrelia.automaticfarms.blocks.entity;

import de.talrelia.automaticfarms.blocks.TalreliaBlockEntityRegistration;
import de.talrelia.automaticfarms.domain.TalreliaStationType;
import de.talrelia.automaticfarms.domain.tasks.TalreliaStationTask;
import de.talrelia.automaticfarms.domain.tasks.leafes.TalreliaApricornHarvestTask;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class TalreliaApricornStationBlockEntity extends TalreliaStationBlockEntityBase {

    /**
     * Each block entity builds its own task, so any state the task holds is per station.
     */
    private final TalreliaStationTask task = new TalreliaApricornHarvestTask();

    public TalreliaApricornStationBlockEntity(BlockPos pos, BlockState state) {
        // The type supplier has to be registered already; Minecraft only builds block entities for
        // placed or loaded blocks, which comes after registration.
        super(TalreliaBlockEntityRegistration.APRICORN_STATION_BE.get(), pos, state);
    }

    @Override
    public @NotNull TalreliaStationType getStationType() {
        return TalreliaStationType.APRICORN;
    }

    @Override
    protected @NotNull TalreliaStationTask getTask() {
        return task;
    }

    @Override
    public @NotNull Component getDisplayName() {
        // The key matches the block's registry name under the mod id.
        return Component.translatable("block.larielsautomaticfarms.apricorn_station");
    }
}
