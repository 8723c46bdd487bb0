// Stand-in for Minecraft 1.21.1 (host): where the client's view is rendered from.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 getPosition) {
}
