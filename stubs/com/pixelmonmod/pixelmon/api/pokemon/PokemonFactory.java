// Stand-in for Pixelmon (host): reads a Pokémon back from what Pokemon.writeToNBT wrote.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class PokemonFactory {
    public static Pokemon create(CompoundTag tag, HolderLookup.Provider registries) {
        Registry<Type> types = registries.lookupOrThrow(PixelmonRegistry.TYPE_REGISTRY);
        List<Holder<Type>> holders = new ArrayList<>();
        for (String id : tag.getString("Types").split(",")) {
            if (!id.isEmpty()) holders.add(types.getHolder(ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocation.parse(id))).orElseThrow());
        }
        int[] stats = Arrays.stream(BattleStatsType.values()).mapToInt(stat -> tag.getInt(stat.name())).toArray();
        Pokemon pokemon = new Pokemon(new Species(tag.getString("Species"), holders), stats);
        pokemon.uuid = tag.getUUID("UUID");
        pokemon.setNickname(tag.getString("Nickname"));
        pokemon.setEgg(tag.getBoolean("Egg"));
        for (String flag : tag.getString("Flags").split(",")) {
            if (!flag.isEmpty()) pokemon.flags.add(flag);
        }
        return pokemon;
    }
}
