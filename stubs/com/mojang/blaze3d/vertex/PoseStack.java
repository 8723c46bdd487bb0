// Stand-in for Minecraft 1.21.1's renderer (host): the render transform, here always the identity.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
