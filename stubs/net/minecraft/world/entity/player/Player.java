// Stand-in for Minecraft 1.21.1 (host): a player with an inventory, an open menu and chat.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, UUID uuid) {
        super(level);
        this.uuid = uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Messages are only recorded in messages here; Minecraft has no such list and sends them to
     * the player's client.
     */
    public void sendSystemMessage(Component message) {
        messages.add(message);
    }
}
