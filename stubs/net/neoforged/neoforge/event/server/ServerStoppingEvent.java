// Stand-in for NeoForge 21.1 (host): a server lifecycle event on the game bus.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStoppingEvent extends Event {
}
