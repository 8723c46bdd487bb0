// Stand-in for Minecraft 1.21.1 (host): a network buffer of the game's packets.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
