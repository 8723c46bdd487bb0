// Stand-in for Minecraft 1.21.1 (host): a player's 36 slots; 0 to 8 are the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    /**
     * Only 36 slots exist here, unlike Minecraft's inventory, which also holds armour and offhand
     * slots.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }

    /**
     * This holds for any player, even a removed one.
     */
    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
