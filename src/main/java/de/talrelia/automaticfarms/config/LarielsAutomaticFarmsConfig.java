/*
 * Holds settings backed by config/LarielsAutomaticFarms.yml through Pixelmon's YAML config base
 * class; the field initialisers are the defaults and the getters expose them. Each station
 * difficulty is the divisor applied to worker power. The two type modifiers multiply that power
 * depending on whether the worker has one of the station's preferred types.
 */
package de.talrelia.automaticfarms.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/LarielsAutomaticFarms.yml")
public class LarielsAutomaticFarmsConfig extends AbstractYamlConfig {

    @Comment("""
            Progress per tick: workerPower / stationDifficulty\
            How difficult is it to work at this station
            """)
    private int apricornStationDifficulty = 1300;
    private int berryStationDifficulty = 1300;
    private int cropStationDifficulty = 290;
    private int oreStationDifficulty = 14400;
    /**
     * A difficulty of 1 makes each energy cycle yield the whole worker power, floored at 1.
     * Example: stats summing to 300 with a matching type give 300 × 1.2 = 360 FE per cycle.
     */
    private int energyStationDifficulty = 1;
    private int timberStationDifficulty = 7200;

    @Comment("""
            Malus for matching types of the station
            """)
    private double matchingTypeModifier = 1.2;
    /**
     * Pokémon without a preferred type work at a tenth of their power, so stats summing to 300
     * count as 30.
     */
    private double notMatchingTypeModifier = 0.1;


    public int getApricornStationDifficulty() {
        return apricornStationDifficulty;
    }

    public int getBerryStationDifficulty() {
        return berryStationDifficulty;
    }

    public int getCropStationDifficulty() {
        return cropStationDifficulty;
    }

    public int getOreStationDifficulty() {
        return oreStationDifficulty;
    }

    public int getEnergyStationDifficulty() {
        return energyStationDifficulty;
    }

    public int getTimberStationDifficulty() {
        return timberStationDifficulty;
    }

    public double getMatchingTypeModifier() {
        return matchingTypeModifier;
    }

    public double getNotMatchingTypeModifier() {
        return notMatchingTypeModifier;
    }
}
