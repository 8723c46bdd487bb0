// Stand-in for Pixelmon (host): a player's PC of boxes of 30 slots.
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PCStorage extends PokemonStorage {
    private final Pokemon[][] boxes = new Pokemon[30][30];

    public Pokemon find(UUID uuid) {
        for (Pokemon pokemon : getAllNonNull()) {
            if (pokemon.getUUID().equals(uuid)) return pokemon;
        }
        return null;
    }

    public StoragePosition getPosition(Pokemon pokemon) {
        for (int box = 0; box < boxes.length; box++) {
            for (int order = 0; order < boxes[box].length; order++) {
                if (boxes[box][order] == pokemon) return new StoragePosition(box, order);
            }
        }
        return null;
    }

    public void set(StoragePosition position, Pokemon pokemon) {
        boxes[position.box()][position.order()] = pokemon;
    }

    public boolean add(Pokemon pokemon) {
        for (Pokemon[] box : boxes) {
            for (int order = 0; order < box.length; order++) {
                if (box[order] == null) {
                    box[order] = pokemon;
                    return true;
                }
            }
        }
        return false;
    }

    public List<Pokemon> getAllNonNull() {
        List<Pokemon> all = new ArrayList<>();
        for (Pokemon[] box : boxes) {
            for (Pokemon pokemon : box) {
                if (pokemon != null) all.add(pokemon);
            }
        }
        return all;
    }
}
