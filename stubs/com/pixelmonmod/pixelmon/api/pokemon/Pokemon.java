// Stand-in for Pixelmon (host): a Pokémon with its species, nickname, egg flag, six battle stats and flags.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Pokemon {
    UUID uuid = UUID.randomUUID();
    private final Species species;
    private final Map<BattleStatsType, Integer> stats = new EnumMap<>(BattleStatsType.class);
    final Set<String> flags = new LinkedHashSet<>();
    private String nickname = "";
    private boolean egg;
    private PixelmonEntity entity;

    /** The stats are given in the order of BattleStatsType. */
    public Pokemon(Species species, int... stats) {
        this.species = species;
        for (BattleStatsType stat : BattleStatsType.values()) this.stats.put(stat, stats[stat.ordinal()]);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    /**
     * Returns the species itself, whereas Pixelmon's getForm gives a form of the species, an
     * object separate from the species.
     */
    public Species getForm() {
        return species;
    }

    public List<Holder<Type>> getTypes() {
        return species.getTypes();
    }

    public Component getTranslatedName() {
        return species.getTranslatedName();
    }

    public Component getNickname() {
        return Component.literal(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isEgg() {
        return egg;
    }

    public void setEgg(boolean egg) {
        this.egg = egg;
    }

    public Map<BattleStatsType, Integer> getStats() {
        return stats;
    }

    public void addFlag(String flag) {
        flags.add(flag);
    }

    public boolean hasFlag(String flag) {
        return flags.contains(flag);
    }

    public ResourceLocation getSprite() {
        return ResourceLocation.fromNamespaceAndPath("pixelmon", "textures/sprites/" + species.getName().toLowerCase() + ".png");
    }

    public PixelmonEntity getOrCreatePixelmon() {
        if (entity == null || entity.isRemoved()) entity = new PixelmonEntity(null, this);
        return entity;
    }

    public CompoundTag writeToNBT(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putUUID("UUID", uuid);
        tag.putString("Species", species.getName());
        tag.putString("Types", String.join(",", species.getTypes().stream().map(Holder::getRegisteredName).toList()));
        stats.forEach((stat, value) -> tag.putInt(stat.name(), value));
        tag.putString("Nickname", nickname);
        tag.putBoolean("Egg", egg);
        tag.putString("Flags", String.join(",", flags));
        return tag;
    }
}
