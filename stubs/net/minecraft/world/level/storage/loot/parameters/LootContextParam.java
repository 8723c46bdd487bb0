// Stand-in for Minecraft 1.21.1 (host): a named parameter of a loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
