/*
 * Sums every battle stat of the Pokémon and scales the total by the station's type affinity; a
 * null Pokémon yields zero power.
 */
package de.talrelia.automaticfarms.domain;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class TalreliaWorkerPower {
    public static double calculate(Pokemon pokemon, TalreliaStationType stationType) {
        if (pokemon == null) return 0;

        double sum = 0;
        for (BattleStatsType stat : BattleStatsType.values()) {
            sum += pokemon.getStats().get(stat);
        }

        return sum * stationType.getAffinity(pokemon.getTypes());
    }
}
