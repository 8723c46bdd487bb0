// Stand-in for Pixelmon (host): a store of Pokémon.
package com.pixelmonmod.pixelmon.api.storage;

public abstract class PokemonStorage {
}
