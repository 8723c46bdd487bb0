// Stand-in for Pixelmon (host): each player's party and PC, made on first use.
package com.pixelmonmod.pixelmon.api.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class StorageProxy {
    private static final Map<UUID, PlayerPartyStorage> PARTIES = new HashMap<>();
    private static final Map<UUID, PCStorage> PCS = new HashMap<>();

    public static PlayerPartyStorage getPartyNow(UUID player) {
        return PARTIES.computeIfAbsent(player, uuid -> new PlayerPartyStorage());
    }

    public static PCStorage getPCForPlayerNow(ServerPlayer player) {
        return PCS.computeIfAbsent(player.getUUID(), uuid -> new PCStorage());
    }
}
