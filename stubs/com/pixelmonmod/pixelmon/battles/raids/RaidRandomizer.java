// Stand-in for Pixelmon (host): the NPC raid allies configured for each biome.
package com.pixelmonmod.pixelmon.battles.raids;

import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class RaidRandomizer {
    public static final Map<ResourceKey<Biome>, WeightedSet<RaidAlly>> ALLIES_BY_BIOME = new HashMap<>();

    public static WeightedSet<RaidAlly> getAlliesForBiome(Holder<Biome> biome, RaidData raid) {
        return ALLIES_BY_BIOME.get(biome.getKey());
    }
}
