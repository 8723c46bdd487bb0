/*
 * Pairs an item with a base weight and a per-power bonus.
 */
package de.talrelia.automaticfarms.domain.tasks.ores;

import net.minecraft.world.item.Item;

public record TalreliaOreLootEntry(
        Item item,
        double baseWeight,
        double powerMultiplier
) {
    /**
     * The weight is linear in worker power: base 2, multiplier 0.5 and power 4 give 2 + 4 × 0.5 =
     * 4.
     */
    public double weight(double workerPower) {
        return baseWeight + (workerPower * powerMultiplier);
    }
}
