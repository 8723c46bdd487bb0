// Stand-in for Minecraft 1.21.1 (host): a player on the server; opening a menu also opens the client's copy and its screen.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // The counter only rises and no open menu is closed first, unlike Minecraft, which cycles
        // ids from 1 to 100 and closes the current menu.
        int containerId = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(containerId, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraData.accept(buffer);
        containerMenu = menu;
        menu.setRemote(MenuScreens.open(menu.getType(), containerId, provider.getDisplayName(), buffer));
        menu.broadcastChanges();
        return OptionalInt.of(containerId);
    }
}
