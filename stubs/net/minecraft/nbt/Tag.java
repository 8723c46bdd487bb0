// Stand-in for Minecraft 1.21.1 (host): a saved-data value.
package net.minecraft.nbt;

public interface Tag {
}
