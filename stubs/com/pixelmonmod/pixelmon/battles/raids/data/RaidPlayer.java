// Stand-in for Pixelmon (host): a raid member, a player or an NPC ally.
package com.pixelmonmod.pixelmon.battles.raids.data;

import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;

import net.minecraft.server.level.ServerPlayer;

public class RaidPlayer {
    public final ServerPlayer playerEntity;
    public final RaidAlly ally;

    public RaidPlayer(ServerPlayer playerEntity, RaidAlly ally) {
        this.playerEntity = playerEntity;
        this.ally = ally;
    }

    public boolean isPlayer() {
        return ally == null;
    }
}
