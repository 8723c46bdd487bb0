/*
 * Container menu for a farm station that joins the station's 27 inventory slots with the player's
 * inventory and hotbar. It mirrors the station's progress, working flag and radius through synced
 * data slots, and turns screen actions into packets sent to the server. A server instance receives
 * the block entity directly, while the client builds its instance from a buffer that must carry
 * the station's block position. The radius buttons check bounds against the synced value before
 * sending.
 */
package de.talrelia.automaticfarms.menu;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.blocks.helper.TalreliaFarmStationDataIndex;
import de.talrelia.automaticfarms.client.TalreliaRadiusOverlayManager;
import de.talrelia.automaticfarms.domain.TalreliaWorkerPower;
import de.talrelia.automaticfarms.menu.registry.TalreliaMenuRegistration;
import de.talrelia.automaticfarms.network.packet.TalreliaApplyWorkerPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaRemoveWorkerPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaSetRadiusPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaStartStopWorkingPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class TalreliaFarmStationMenu extends AbstractContainerMenu {

    private final TalreliaStationBlockEntityBase blockEntity;
    private final ContainerData data;
    /**
     * Upper bound read once at construction; increaseRadius stops sending requests at this value.
     */
    private final int maxRadius;

    public TalreliaFarmStationMenu(int id, Inventory playerInv, TalreliaStationBlockEntityBase blockEntity) {
        super(TalreliaMenuRegistration.FARM_STATION_MENU.get(), id);

        this.blockEntity = blockEntity;
        this.data = blockEntity.getData();
        this.maxRadius = blockEntity.getMaxRadius();

        // Registers the station's ContainerData for syncing, so the getters below also read the
        // server's values on the client.
        addDataSlots(data);

        int startX = 8;
        int startY = 17;

        //Block entity inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Menu slots 0-26 map to station container indices 0-26, placed in 18-pixel steps
                // from (8, 17).
                addSlot(new Slot(this.blockEntity, col + row * 9, startX + col * 18, startY + row * 18));
            }
        }

        //Player inventory
        int playerInvY = startY + 67;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Menu slots 27-53 use player inventory indices 9-35, the main rows above the
                // hotbar, starting at y 84; the hotbar that follows fills menu slots 54-62 at y
                // 142.
                addSlot(new Slot(playerInv, col + row * 9 + 9, startX + col * 18, playerInvY + row * 18));
            }
        }

        // Hotbar
        int hotbarY = playerInvY + 58;
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInv, col, startX + col * 18, hotbarY));
        }
    }

    /**
     * Client constructor used when the menu opens from a network buffer, which must begin with the
     * station's block position.
     */
    public TalreliaFarmStationMenu(int id, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        this(id, inventory, getBlockEntity(inventory, buffer));
    }

    /**
     * Looks up that position in the player's own level and throws IllegalStateException if no
     * station is there, because the menu cannot work without one.
     */
    private static TalreliaStationBlockEntityBase getBlockEntity(Inventory inventoryPlayer, FriendlyByteBuf buffer) {
        final BlockEntity te = inventoryPlayer.player.level().getBlockEntity(buffer.readBlockPos());

        if (te instanceof TalreliaStationBlockEntityBase station) {
            return station;
        } else {
            throw new IllegalStateException("Failed to find TalreliaStationBlockEntityBase at " + inventoryPlayer.player.position());
        }
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return this.blockEntity.stillValid(player);
    }

    /**
     * Shift-click handling that moves a stack between the station range and the player range. It
     * returns a copy of the stack as it was before the move, or EMPTY when nothing could move,
     * which stops the caller from repeating.
     */
    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        ItemStack newStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack original = slot.getItem();
            newStack = original.copy();

            int blockInvStart = 0;
            int blockInvEnd = blockEntity.getContainerSize();

            int playerInvStart = 27;
            // Exclusive end of the player range, so menu slots 27-62 cover the main inventory and
            // the hotbar.
            int hotbarEnd = 63;

            if (index < blockInvEnd) {
                // Coming from the station, the player range is filled back to front, so hotbar
                // slots are tried first; a stack from slot 5, for example, is tried against slot
                // 62 before slot 27.
                if (!moveItemStackTo(original, playerInvStart, hotbarEnd, true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Coming from the player side, the station slots are filled front to back.
                if (!moveItemStackTo(original, blockInvStart, blockInvEnd, false)) {
                    return ItemStack.EMPTY;
                }
            }
            // A fully moved stack leaves the slot empty; otherwise the slot is marked changed with
            // its remaining count.
            if (original.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return newStack;
    }

    /**
     * Sends only the station position and the Pokémon's UUID to the server; nothing changes
     * locally here.
     */
    public void apply(Pokemon pokemon) {
        PacketDistributor.sendToServer(
                new TalreliaApplyWorkerPacket(blockEntity.getBlockPos(), pokemon.getUUID()));
    }

    public void removeWorker() {
        PacketDistributor.sendToServer(
                new TalreliaRemoveWorkerPacket(blockEntity.getBlockPos()));
    }

    public int getProgress() {
        return data.get(TalreliaFarmStationDataIndex.PROGRESS.id);
    }

    public boolean isWorking() {
        // The working flag travels as an int, and only the value 1 counts as working.
        return data.get(TalreliaFarmStationDataIndex.WORKING.id) == 1;
    }

    public void toggleWorking() {
        PacketDistributor.sendToServer(
                new TalreliaStartStopWorkingPacket(blockEntity.getBlockPos()));
    }

    public Component getTitle() {
        return blockEntity.getDisplayName();
    }

    public Pokemon getWorker() {
        return blockEntity.getWorker();
    }

    /**
     * With maxRadius 5, for example, a radius of 3 sends a request for 4, while a radius of 5
     * sends nothing.
     */
    public void increaseRadius() {
        int currentRadius = data.get(TalreliaFarmStationDataIndex.RADIUS.id);

        if (currentRadius >= maxRadius) {
            return;
        }

        PacketDistributor.sendToServer(
                new TalreliaSetRadiusPacket(blockEntity.getBlockPos(), currentRadius + 1));
    }

    public void decreaseRadius() {
        int currentRadius = data.get(TalreliaFarmStationDataIndex.RADIUS.id);

        // Zero is the floor, so a radius of 2 requests 1 and a radius of 0 sends nothing.
        if (currentRadius <= 0) {
            return;
        }

        PacketDistributor.sendToServer(
                new TalreliaSetRadiusPacket(blockEntity.getBlockPos(), currentRadius - 1));
    }

    public int getRadius() {
        return data.get(TalreliaFarmStationDataIndex.RADIUS.id);
    }

    public void toggleShowRadius() {
        if (TalreliaRadiusOverlayManager.showRadius) {
            TalreliaRadiusOverlayManager.disable();
            return;
        }
        // The overlay receives the synced radius at the moment of enabling, so later radius
        // changes are not passed on by this call.
        TalreliaRadiusOverlayManager.enable(blockEntity.getBlockPos(), getRadius());
    }

    public List<Holder<Type>> getStationTypes() {
        List<Holder<Type>> list = new ArrayList<>();
        Set<ResourceKey<Type>> preferredTypes = blockEntity.getStationType().getPreferredTypes();
        Level level = blockEntity.getLevel();
        // Without a level this returns an empty list instead of attempting the registry lookup.
        if (level == null) return list;
        RegistryAccess registryAccess = level.registryAccess();
        Registry<Type> registry = registryAccess.registryOrThrow(PixelmonRegistry.TYPE_REGISTRY);

        for (ResourceKey<Type> key : preferredTypes) {
            // Keys that have no holder in the type registry are left out of the list.
            registry.getHolder(key).ifPresent(list::add);
        }

        return list;
    }

    public int getWorkPower(Pokemon pokemon) {
        // Narrowed to int with a plain cast, which drops any fractional part of the calculated
        // power.
        return (int) TalreliaWorkerPower.calculate(pokemon, blockEntity.getStationType());
    }
}
