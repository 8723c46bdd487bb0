// Stand-in for NeoForge 21.1 (host): the capabilities that the mod's code names.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;

public final class Capabilities {
    public static final class EnergyStorage {
        public static final BlockCapability<IEnergyStorage, Direction> BLOCK = new BlockCapability<>();
        public static final ItemCapability<IEnergyStorage, Void> ITEM = new ItemCapability<>();
    }
}
