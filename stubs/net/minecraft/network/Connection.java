// Stand-in for Minecraft 1.21.1 (host): the client's connection to the server.
package net.minecraft.network;

public class Connection {
}
