// Stand-in for Minecraft 1.21.1 (host): a menu of slots and data slots; the server's copy pushes its data to the client's.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final NonNullList<Slot> slots = NonNullList.create();
    private record DataSlot(ContainerData data, int index) {
    }

    private final List<DataSlot> dataSlots = new ArrayList<>();
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSlots.add(new DataSlot(data, i));
        }
    }

    public void setData(int id, int value) {
        dataSlots.get(id).data().set(dataSlots.get(id).index(), value);
    }

    public void setRemote(AbstractContainerMenu clientMenu) {
        this.remote = clientMenu;
    }

    /**
     * Every data value is pushed on each call and slot contents never are, unlike Minecraft, which
     * sends only changed data and slots over the network.
     */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int id = 0; id < dataSlots.size(); id++) {
            remote.setData(id, dataSlots.get(id).data().get(dataSlots.get(id).index()));
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * No slot's mayPlace is checked, and filling goes on past the first empty slot, unlike
     * Minecraft, which stops after placing into one empty slot.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack target = slot.getItem();
                int limit = slot.getMaxStackSize(stack);
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target) && target.getCount() < limit) {
                    int amount = Math.min(stack.getCount(), limit - target.getCount());
                    target.grow(amount);
                    stack.shrink(amount);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && target.isEmpty()) {
                    slot.set(stack.split(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
