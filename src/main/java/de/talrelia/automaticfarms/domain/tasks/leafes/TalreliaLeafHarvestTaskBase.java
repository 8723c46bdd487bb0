package de.talrelia.automaticfarms.domain.tasks.leafes;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.domain.tasks.TalreliaStationTask;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * TalreliaLeafHarvestTaskBase
 * <p>
 * Beschreibung:
 * A Base Class for all Harvesttasks which harvest leaf blocks
 */
public abstract class TalreliaLeafHarvestTaskBase implements TalreliaStationTask
{

    /**
     * All Detected Leaf Blocks
     */
    protected final List<BlockPos> leafCache = new ArrayList<>();

    /**
     * Target Block Pos
     */
    protected BlockPos targetPos;

    /**
     * Basic Constructor
     */
    protected TalreliaLeafHarvestTaskBase()
    {
    }

    /**
     * Returns the Class of the harvested Leaf Block
     *
     * @return The Leaf Block Class
     */
    protected abstract Class<? extends LeavesBlock> getLeafBlockClass();

    /**
     * Scans the Blocks
     *
     * @param station The current Station Entity
     */
    @Override
    public void scan(@NotNull TalreliaStationBlockEntityBase station)
    {
        ServerLevel level = (ServerLevel) station.getLevel();
        BlockPos center = station.getBlockPos();
        int radius = station.getRadius();

        // Without a level the old cache stays as it was, because the clear below is skipped.
        if (level == null) return;

        leafCache.clear();

        // The box spans radius blocks on x and z, from one below to five above the station; radius
        // 4 scans 9 x 7 x 9 = 567 positions.
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-radius, -1, -radius),
                center.offset(radius, 5, radius)))
        {

            BlockState state = level.getBlockState(pos);
            // The iterated position is one reused mutable object, so it must be copied before it
            // is stored.
            if (getLeafBlockClass().isInstance(state.getBlock())) leafCache.add(pos.immutable());
        }
    }

    /**
     * Executes the Task
     *
     * @param station The current Station Entity
     * @return True when the Algorithm can finish the Task
     */
    @Override
    public boolean execute(@NotNull TalreliaStationBlockEntityBase station)
    {

        ServerLevel level = (ServerLevel) station.getLevel();
        if (level == null) return false;

        // Loops over a copy because stale entries are removed from the cache inside the loop.
        for (BlockPos pos : new ArrayList<>(leafCache))
        {
            BlockState state = level.getBlockState(pos);

            if (!getLeafBlockClass().isInstance(state.getBlock()))
            {
                leafCache.remove(pos);
                continue;
            }

            // Unripe leaves stay cached and are checked again on later calls.
            if (state.getValue(getAgeProperty()) < 2) continue;

            // The first ripe leaf in scan order becomes the target and stays cached until
            // finishTask runs.
            targetPos = pos;
            return true;
        }

        return false;
    }

    /**
     * Harvest the Leaf Block
     *
     * @param station The current Station Entity
     */
    @Override
    public void finishTask(@NotNull TalreliaStationBlockEntityBase station)
    {
        if (targetPos == null) return;
        ServerLevel level = (ServerLevel) station.getLevel();
        if (level == null) return;

        // The block may have changed since execute, so its type and age are checked again.
        BlockState state = level.getBlockState(targetPos);

        if (!getLeafBlockClass().isInstance(state.getBlock()))
        {
            leafCache.remove(targetPos);
            targetPos = null;
            return;
        }

        if (state.getValue(getAgeProperty()) < 2)
        {
            targetPos = null;
            return;
        }

        List<ItemStack> drops = Block.getDrops(state, level, targetPos, null);
        drops.forEach(station::addItem);

        // The leaf stays in place with only its age reset to 0, so it can ripen again;
        // Block.UPDATE_ALL notifies neighbours and clients.
        level.setBlock(targetPos, state.setValue(getAgeProperty(), 0), Block.UPDATE_ALL);

        leafCache.remove(targetPos);
        targetPos = null;
    }

    /**
     * Returns the Age Property of the Leaf Block
     *
     * @return The Age Property
     */
    protected abstract IntegerProperty getAgeProperty();

    /**
     * Returns the Target Block Pos
     *
     * @return Target Block Pos
     */
    @Override
    public BlockPos getTargetPos()
    {
        return targetPos;
    }
}
