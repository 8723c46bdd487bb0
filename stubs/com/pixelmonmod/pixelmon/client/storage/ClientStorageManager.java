// Stand-in for Pixelmon (host): the client's view of the storages, which in the one world are the server's.
package com.pixelmonmod.pixelmon.client.storage;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import java.util.UUID;

import net.minecraft.client.Minecraft;

public final class ClientStorageManager {
    public static PlayerPartyStorage party() {
        return StorageProxy.getPartyNow(Minecraft.getInstance().player.getUUID());
    }

    /** The PC of the given player; the second argument picks nothing in this stand-in. */
    public static PokemonStorage cachedStorage(UUID player, UUID storage) {
        return StorageProxy.getPCForPlayerNow(Minecraft.getInstance().getSingleplayerServer().getPlayer(player));
    }
}
