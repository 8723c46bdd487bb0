// Stand-in for Pixelmon (host): a Pokémon in the world, a mob that starts with a default idle goal.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class PixelmonEntity extends Mob {
    public boolean canDespawn = true;
    private final Pokemon pokemon;
    private Aggression aggression;

    public PixelmonEntity(Level level, Pokemon pokemon) {
        super(level);
        this.pokemon = pokemon;
        resetAI();
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public void setAggression(Aggression aggression) {
        this.aggression = aggression;
    }

    public void resetAI() {
        goalSelector.removeAllGoals(goal -> true);
        goalSelector.addGoal(8, new Goal() {
            @Override
            public boolean canUse() {
                return true;
            }
        });
    }
}
