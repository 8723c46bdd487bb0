// Stand-in for Pixelmon (host): a player's party of six slots.
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

public class PlayerPartyStorage extends PokemonStorage {
    private final Pokemon[] slots = new Pokemon[6];

    public Pokemon get(int slot) {
        return slots[slot];
    }

    public Pokemon get(UUID uuid) {
        int slot = getSlot(uuid);
        return slot < 0 ? null : slots[slot];
    }

    public int getSlot(UUID uuid) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getUUID().equals(uuid)) return i;
        }
        return -1;
    }

    public void set(int slot, Pokemon pokemon) {
        slots[slot] = pokemon;
    }

    /** Puts the Pokémon into the first empty slot; false when the party is full. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                return true;
            }
        }
        return false;
    }

    public List<Pokemon> getTeam(Predicate<Pokemon> filter) {
        return Arrays.stream(slots).filter(Objects::nonNull).filter(filter).toList();
    }
}
