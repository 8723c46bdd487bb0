// Stand-in for Minecraft 1.21.1 (host): the integrated server with one world and its players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
    private final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer(RegistryAccess registryAccess, long seed) {
        this.overworld = new ServerLevel(this, registryAccess, seed);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
        overworld.addFreshEntity(player);
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public void tick() {
        overworld.tick();
        for (ServerPlayer player : players) {
            // This stub syncs each open menu here, while Minecraft does it in each player's own
            // tick.
            if (player.containerMenu != null) player.containerMenu.broadcastChanges();
        }
    }
}
