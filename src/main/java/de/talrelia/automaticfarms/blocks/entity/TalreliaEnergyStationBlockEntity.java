/*
 * Energy station block entity. It keeps an energy buffer, saves the stored amount under the NBT
 * key "Energy", and syncs it to clients by sending the full saved data in its update tag. Its
 * server tick replaces the base one. It needs a worker and a level, refreshes the worker, and
 * stops unless working. It rescans every 6000 game ticks, then runs and finishes the task each
 * tick. Finally it sets progress to the fill percentage and marks the entity changed.
 */
package de.talrelia.automaticfarms.blocks.entity;

import de.talrelia.automaticfarms.blocks.TalreliaBlockEntityRegistration;
import de.talrelia.automaticfarms.blocks.helper.TalreliaSerializableEnergyStorage;
import de.talrelia.automaticfarms.domain.TalreliaStationType;
import de.talrelia.automaticfarms.domain.tasks.TalreliaEnergyHarvestTask;
import de.talrelia.automaticfarms.domain.tasks.TalreliaStationTask;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;

import org.jetbrains.annotations.NotNull;

public class TalreliaEnergyStationBlockEntity extends TalreliaStationBlockEntityBase {
    private final TalreliaStationTask task = new TalreliaEnergyHarvestTask();
    /**
     * progress divides by this buffer's maximum, so that value must stay above zero.
     */
    private final TalreliaSerializableEnergyStorage energy = new TalreliaSerializableEnergyStorage(100000, 10000, 10000);

    public TalreliaEnergyStationBlockEntity(BlockPos pos, BlockState state) {
        super(TalreliaBlockEntityRegistration.ENERGY_STATION_BE.get(), pos, state);
    }

    @Override
    public @NotNull TalreliaStationType getStationType() {
        return TalreliaStationType.ENERGY;
    }

    @Override
    protected @NotNull TalreliaStationTask getTask() {
        return task;
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.translatable("block.larielsautomaticfarms.energy_station");
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        // Only the amount is saved; the limits come from the constructor again on load.
        tag.putInt("Energy", energy.getEnergyStored());
    }

    @Override
    public void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without the key, such as one from before this field existed, leaves the buffer at
        // its constructed value.
        if (tag.contains("Energy")) {
            energy.setEnergy(tag.getInt("Energy"));
        }
    }

    @Override
    public void onDataPacket(@NotNull Connection connection, @NotNull ClientboundBlockEntityDataPacket packet, HolderLookup.@NotNull Provider lookupProvider) {
        // The client's packet tag carries the same data as getUpdateTag, so loading it refreshes
        // both the base fields and the energy.
        this.loadAdditional(packet.getTag(), lookupProvider);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The update tag holds the full saved data, so clients see the same fields as the save
        // file.
        this.saveAdditional(tag, registries);
        return tag;
    }

    public EnergyStorage getEnergyStorage() {
        return energy;
    }

    @Override
    protected void tickServer() {
        // Without a worker or level nothing runs, and progress keeps its last value.
        if (workerPokemon == null || level == null) {
            return;
        }

        updateWorkerEntity(level);

        if (!working) {
            return;
        }

        // At 20 ticks per second, 6000 ticks is five minutes. Game time 12000 scans and 12001 does
        // not, so execute may run before the first scan after the worker starts.
        if (level.getGameTime() % 6000 == 0) {
            task.scan(this);
        }

        task.execute(this);
        task.finishTask(this);

        // The multiplication by 100.0d comes first so the division is done in doubles; 25000 of
        // 100000 gives 25.0.
        this.progress = (energy.getEnergyStored() * 100.0d) / energy.getMaxEnergyStored();

        // Marks the entity dirty so the new energy amount is saved.
        setChanged();
    }
}
