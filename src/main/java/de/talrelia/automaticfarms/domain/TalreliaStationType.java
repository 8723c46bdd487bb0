/*
 * Pairs each kind of farm station with three preferred Pokémon types and a difficulty taken from
 * the mod config. The difficulty is read once, when the enum constants are created, so the config
 * must already be loaded then, and later config changes do not alter it. getAffinity, in contrast,
 * reads the type modifiers from the config on every call.
 */
package de.talrelia.automaticfarms.domain;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import de.talrelia.automaticfarms.LarielsAutomaticFarms;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public enum TalreliaStationType {
    APRICORN(Set.of(
            Type.NORMAL,
            Type.FLYING,
            Type.FAIRY
    ), LarielsAutomaticFarms.getConfig().getApricornStationDifficulty()),
    BERRY(Set.of(
            Type.POISON,
            Type.PSYCHIC,
            Type.GHOST
    ), LarielsAutomaticFarms.getConfig().getBerryStationDifficulty()),
    CROP(Set.of(
            Type.WATER,
            Type.BUG,
            Type.GRASS
    ), LarielsAutomaticFarms.getConfig().getCropStationDifficulty()),
    ORE(Set.of(
            Type.ROCK,
            Type.STEEL,
            Type.GROUND
    ), LarielsAutomaticFarms.getConfig().getOreStationDifficulty()),
    ENERGY(Set.of(
            Type.ELECTRIC,
            Type.FIRE,
            Type.ICE
    ), LarielsAutomaticFarms.getConfig().getEnergyStationDifficulty()),
    TIMBER(Set.of(
            Type.FIGHTING,
            Type.DRAGON,
            Type.DARK
    ), LarielsAutomaticFarms.getConfig().getTimberStationDifficulty());

    private final Set<ResourceKey<Type>> preferredTypes;
    private final int stationDifficulty;

    TalreliaStationType(Set<ResourceKey<Type>> preferredTypes, int stationDifficulty) {
        this.preferredTypes = preferredTypes;
        this.stationDifficulty = stationDifficulty;
    }

    /**
     * One preferred type is enough; a second match does not stack. Example: a Water/Ground Pokémon
     * on ORE matches through Ground and gets the matching modifier. An empty list gets the
     * non-matching modifier.
     */
    public double getAffinity(List<Holder<Type>> pokemonTypes) {
        for (Holder<Type> type : pokemonTypes) {
            if (preferredTypes.contains(type.getKey())) {
                return LarielsAutomaticFarms.getConfig().getMatchingTypeModifier();
            }
        }
        return LarielsAutomaticFarms.getConfig().getNotMatchingTypeModifier();
    }

    public Set<ResourceKey<Type>> getPreferredTypes() {
        return preferredTypes;
    }

    public int getStationDifficulty() {
        return stationDifficulty;
    }
}
