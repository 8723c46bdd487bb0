// Stand-in for Minecraft 1.21.1's renderer (host): draws the twelve edges of a box as lines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    /**
     * The pose stack is ignored in this stub, so no transform reaches the vertices, unlike
     * Minecraft, which applies the pose.
     */
    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
        double[] xs = {box.minX(), box.maxX()}, ys = {box.minY(), box.maxY()}, zs = {box.minZ(), box.maxZ()};
        for (int corner = 0; corner < 8; corner++) {
            for (int axis = 0; axis < 3; axis++) {
                if ((corner >> axis & 1) != 0) continue;
                int other = corner | 1 << axis;
                consumer.addVertex((float) xs[corner & 1], (float) ys[corner >> 1 & 1], (float) zs[corner >> 2 & 1]).setColor(red, green, blue, alpha);
                consumer.addVertex((float) xs[other & 1], (float) ys[other >> 1 & 1], (float) zs[other >> 2 & 1]).setColor(red, green, blue, alpha);
            }
        }
    }
}
