// Stand-in for Minecraft 1.21.1 (host): the sounds of a block.
package net.minecraft.world.level.block;

public enum SoundType {
    ANVIL
}
