// Stand-in for Minecraft 1.21.1 (host): a world, on the server or as the client sees it.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Every world query is abstract here, unlike Minecraft, whose Level implements block and entity
 * access over chunks.
 */
public abstract class Level {
    public final boolean isClientSide;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public abstract BlockState getBlockState(BlockPos pos);

    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);

    public abstract BlockEntity getBlockEntity(BlockPos pos);

    public abstract void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags);

    public abstract long getGameTime();

    public abstract RegistryAccess registryAccess();

    public abstract RandomSource getRandom();

    public abstract Holder<Biome> getBiome(BlockPos pos);

    public abstract boolean addFreshEntity(Entity entity);

    public abstract <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area);
}
