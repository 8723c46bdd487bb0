// Stand-in for Minecraft 1.21.1 (host): a block entity that is a container and opens a menu.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract Component getDefaultName();

    protected abstract NonNullList<ItemStack> getItems();

    protected abstract void setItems(NonNullList<ItemStack> items);

    protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);

    /**
     * Always gives the default name, where the game's container shows a custom name if one has
     * been set.
     */
    @Override
    public Component getDisplayName() {
        return getDefaultName();
    }

    /**
     * Opens the menu for any player, where the game first checks the container's lock and returns
     * null when the player may not open it.
     */
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return createMenu(containerId, inventory);
    }

    @Override
    public ItemStack getItem(int slot) {
        return getItems().get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        Vec3 at = player.position();
        BlockPos pos = getBlockPos();
        double dx = at.x() - pos.getX() - 0.5, dy = at.y() - pos.getY() - 0.5, dz = at.z() - pos.getZ() - 0.5;
        return level != null && level.getBlockEntity(pos) == this && dx * dx + dy * dy + dz * dz <= 64;
    }
}
