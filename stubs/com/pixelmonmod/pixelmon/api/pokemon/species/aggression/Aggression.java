// Stand-in for Pixelmon (host): how a Pokémon entity behaves towards players.
package com.pixelmonmod.pixelmon.api.pokemon.species.aggression;

public enum Aggression {
    PASSIVE
}
