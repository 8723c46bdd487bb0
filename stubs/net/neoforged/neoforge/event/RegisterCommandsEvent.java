// Stand-in for NeoForge 21.1 (host): posted on the game bus when the server registers its commands.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class RegisterCommandsEvent extends Event {
}
