// Stand-in for Pixelmon (host): a Pokémon type, an entry of the type registry.
package com.pixelmonmod.pixelmon.api.pokemon.type;

import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record Type(Component name, Icon icon) {
    public static final ResourceKey<Type> NORMAL = key("normal"), FIRE = key("fire"), WATER = key("water"), GRASS = key("grass"),
            ELECTRIC = key("electric"), ICE = key("ice"), FIGHTING = key("fighting"), POISON = key("poison"), GROUND = key("ground"),
            FLYING = key("flying"), PSYCHIC = key("psychic"), BUG = key("bug"), ROCK = key("rock"), GHOST = key("ghost"),
            DRAGON = key("dragon"), DARK = key("dark"), STEEL = key("steel"), FAIRY = key("fairy");
    public static final List<ResourceKey<Type>> ALL = List.of(NORMAL, FIRE, WATER, GRASS, ELECTRIC, ICE, FIGHTING, POISON, GROUND,
            FLYING, PSYCHIC, BUG, ROCK, GHOST, DRAGON, DARK, STEEL, FAIRY);

    public record Icon(ResourceLocation getTexture) {
    }

    private static ResourceKey<Type> key(String name) {
        return ResourceKey.create(PixelmonRegistry.TYPE_REGISTRY, ResourceLocation.fromNamespaceAndPath("pixelmon", name));
    }
}
