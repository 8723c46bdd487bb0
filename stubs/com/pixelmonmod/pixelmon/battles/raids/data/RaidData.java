// Stand-in for Pixelmon (host): a raid at a den; before it starts, NPC allies of the den's biome fill it up to four members.
package com.pixelmonmod.pixelmon.battles.raids.data;

import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.battles.raids.RaidRandomizer;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

public class RaidData {
    private final Level level;
    private final DenEntity den;
    private final List<RaidPlayer> players = new ArrayList<>();
    private boolean aborted;

    public RaidData(Level level, DenEntity den) {
        this.level = level;
        this.den = den;
    }

    public Level getLevel() {
        return level;
    }

    public Optional<DenEntity> getDenEntity(Level level) {
        return Optional.ofNullable(den).filter(entity -> entity.level() == level && !entity.isRemoved());
    }

    public List<RaidPlayer> getPlayers() {
        return players;
    }

    public void abort() {
        aborted = true;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void populateWithNPCs() {
        DenEntity den = getDenEntity(level).orElseThrow();
        WeightedSet<RaidAlly> allies = RaidRandomizer.getAlliesForBiome(level.getBiome(den.blockPosition()), this);
        while (players.size() < 4) players.add(new RaidPlayer(null, allies.getRandom(level.getRandom())));
    }
}
