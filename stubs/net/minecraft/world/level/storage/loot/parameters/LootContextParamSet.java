// Stand-in for Minecraft 1.21.1 (host): the parameters a kind of loot roll allows.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> allowed) {
}
