// Stand-in for Minecraft 1.21.1 (host): the kinds of loot roll that the mod's code names.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {
    /** A roll at a position, as a chest's loot. */
    public static final LootContextParamSet CHEST = new LootContextParamSet(Set.of(LootContextParams.ORIGIN));
}
