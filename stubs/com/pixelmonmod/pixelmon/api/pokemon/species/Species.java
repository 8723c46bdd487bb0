// Stand-in for Pixelmon (host): a species with its types; it also serves as the Pokémon's form.
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public record Species(String getName, List<Holder<Type>> getTypes) {
    public Component getTranslatedName() {
        return Component.literal(getName);
    }
}
