package de.talrelia.automaticfarms.blocks.helper;

import net.neoforged.neoforge.energy.EnergyStorage;

/**
 * NeoForge's EnergyStorage whose stored amount can be set back from saved data.
 */
public class TalreliaSerializableEnergyStorage extends EnergyStorage {

    public TalreliaSerializableEnergyStorage(int capacity, int maxReceive, int maxExtract) {
        super(capacity, maxReceive, maxExtract);
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }
}
