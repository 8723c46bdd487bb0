/*
 * Finds crop blocks around a station, picks one that is fully grown, and harvests it into the
 * station's inventory. scan fills the position cache, and execute walks that cache, dropping
 * positions that are no longer crops and remembering the first mature one as targetPos. finishTask
 * then harvests that target, resets the crop to age 0 and uses up one matching seed from the
 * station. targetPos is state shared between the calls, so finishTask does nothing unless a prior
 * execute returned true.
 */
package de.talrelia.automaticfarms.domain.tasks;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class TalreliaHarvestCropTask implements TalreliaStationTask {
    private final List<BlockPos> cropCache = new ArrayList<>();
    private BlockPos targetPos; // aktuell bearbeiteter Crop

    @Override
    public void scan(@NotNull TalreliaStationBlockEntityBase station) {
        ServerLevel level = (ServerLevel) station.getLevel();
        if (level == null) return;

        BlockPos center = station.getBlockPos();
        int radius = station.getRadius();
        cropCache.clear();

        // The box spans the radius horizontally and runs from one block below the station to five
        // above; radius 4 checks 9 × 7 × 9 = 567 positions.
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-radius, -1, -radius),
                center.offset(radius, 5, radius))) {

            BlockState state = level.getBlockState(pos);

            if (!(state.getBlock() instanceof CropBlock)) continue;

            // betweenClosed reuses one mutable position while iterating, so each stored entry
            // needs its own immutable copy.
            cropCache.add(pos.immutable());
        }
    }

    @Override
    public boolean execute(@NotNull TalreliaStationBlockEntityBase station) {
        ServerLevel level = (ServerLevel) station.getLevel();
        if (level == null) return false;

        for (BlockPos pos : new ArrayList<>(cropCache)) { // Kopie, weil wir evtl. Einträge entfernen
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();

            if (!(block instanceof CropBlock crop)) {
                cropCache.remove(pos);
                continue;
            }

            // Crops that are not yet mature stay cached and are checked again on later calls.
            if (!crop.isMaxAge(state)) continue;

            targetPos = pos;
            return true;
        }

        return false;
    }

    @Override
    public void finishTask(@NotNull TalreliaStationBlockEntityBase station) {
        if (targetPos == null) return;

        ServerLevel level = (ServerLevel) station.getLevel();
        if (level == null) return;

        BlockState state = level.getBlockState(targetPos);
        Block block = state.getBlock();

        // The crop may have been broken or replaced between execute and finishTask; the stale
        // position is then dropped without any harvest.
        if (!(block instanceof CropBlock crop)) {
            cropCache.remove(targetPos);
            targetPos = null;
            return;
        }

        // Drops sammeln
        List<ItemStack> drops = Block.getDrops(state, level, targetPos, null);

        // Saatgut in den Drops finden, bevor addItem die gedroppten Stacks leert
        Item seedItem = findSeedInDrops(drops);

        // Each drop, seeds included, is handed to the station.
        drops.forEach(station::addItem);

        // Crop zurücksetzen
        level.setBlock(targetPos, crop.getStateForAge(0), Block.UPDATE_ALL);

        // Seeds verbrauchen
        if (seedItem != null) {
            ItemStack seedStack = findSeedInStation(station, seedItem);
            // The crop was already set to age 0 above, so it remains planted even when no seed is
            // found. A matching seed only costs one item from the station stack.
            if (!seedStack.isEmpty()) {
                seedStack.shrink(1);
                level.setBlock(targetPos, crop.defaultBlockState(), Block.UPDATE_ALL);
            }
        }

        // The harvested position leaves the cache, so the replanted crop is not checked again
        // until the next scan.
        cropCache.remove(targetPos);
        targetPos = null;
    }

    @Override
    public BlockPos getTargetPos() {
        return targetPos;
    }

    /**
     * Picks the first drop whose item places a CropBlock. Seeds like wheat seeds qualify, while a
     * plain item like wheat does not; null means nothing could be replanted.
     */
    private Item findSeedInDrops(List<ItemStack> drops) {
        for (ItemStack drop : drops) {
            if (drop.getItem() instanceof BlockItem blockItem
                    && blockItem.getBlock() instanceof CropBlock) {
                return drop.getItem();
            }
        }
        return null;
    }

    private ItemStack findSeedInStation(TalreliaStationBlockEntityBase station, Item seedItem) {
        // Returns the first stack of that exact item with a count above zero, or ItemStack.EMPTY
        // when the station holds none.
        for (ItemStack stack : station.getItemStacks()) { // ItemStacks direkt vom Block Entity
            if (stack.getItem() == seedItem && stack.getCount() > 0) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }
}
