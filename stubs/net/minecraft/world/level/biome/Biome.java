// Stand-in for Minecraft 1.21.1 (host): a biome; the world has one, plains.
package net.minecraft.world.level.biome;

public class Biome {
}
