// Stand-in for Minecraft 1.21.1 (host): the client's side of the game protocol.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
