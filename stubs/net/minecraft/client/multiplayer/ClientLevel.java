// Stand-in for Minecraft 1.21.1 (host): the client's view of the one world; it keeps its own copies of block entities, filled from their update tags and data packets.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final Connection connection = new Connection();
    private final Map<BlockPos, BlockEntity> copies = new HashMap<>();

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
        server.setClientView(this);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        // This stub builds the client copy straight from the server's block entity on first read
        // or when the type changes, unlike Minecraft, which fills the client's block entities from
        // chunk and update packets.
        BlockEntity source = server.getBlockEntity(pos);
        BlockEntity copy = copies.get(pos);
        if (source == null) {
            copies.remove(pos);
            return null;
        }
        if (copy == null || copy.getType() != source.getType()) {
            copy = source.getType().create(pos, source.getBlockState());
            copy.setLevel(this);
            copy.handleUpdateTag(source.getUpdateTag(registryAccess()), registryAccess());
            copies.put(pos, copy);
        }
        return copy;
    }

    public void blockUpdated(BlockPos pos) {
        BlockEntity copy = copies.get(pos);
        BlockEntity source = server.getBlockEntity(pos);
        if (copy == null) return;
        if (source == null || source.getType() != copy.getType()) {
            copies.remove(pos);
        } else {
            copy.setBlockState(source.getBlockState());
            if (source.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) copy.onDataPacket(connection, packet, registryAccess());
        }
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return server.getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Changes nothing and returns false in this stub, unlike Minecraft, whose client level
        // sets the block state in its chunk.
        return false;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public long getGameTime() {
        return server.getGameTime();
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public RandomSource getRandom() {
        return server.getRandom();
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return server.getBiome(pos);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        return false;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return server.getEntitiesOfClass(type, area);
    }
}
