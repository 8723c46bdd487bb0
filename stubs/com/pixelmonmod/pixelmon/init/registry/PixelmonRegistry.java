// Stand-in for Pixelmon (host): the type registry, which the game adds to each world's registries.
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class PixelmonRegistry {
    public static final ResourceKey<Registry<Type>> TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("pixelmon", "type"));

    public static Registry<Type> createTypes() {
        Registry<Type> types = new Registry<>(TYPE_REGISTRY);
        for (ResourceKey<Type> key : Type.ALL) {
            String name = key.location().getPath();
            types.register(key.location(), new Type(Component.literal(Character.toUpperCase(name.charAt(0)) + name.substring(1)),
                    new Type.Icon(ResourceLocation.fromNamespaceAndPath("pixelmon", "textures/gui/types/" + name + ".png"))));
        }
        return types;
    }
}
