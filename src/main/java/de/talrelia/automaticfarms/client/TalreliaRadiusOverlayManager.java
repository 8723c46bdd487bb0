package de.talrelia.automaticfarms.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Draws the outline of one station's work area in the world while showRadius is set.
 */
public class TalreliaRadiusOverlayManager {

    public static boolean showRadius = false;

    private static BlockPos center;
    private static int radius;

    public static void enable(BlockPos pos, int workRadius) {
        center = pos;
        radius = workRadius;
        showRadius = true;
    }

    public static void disable() {
        showRadius = false;
        center = null;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (!showRadius || center == null || event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        // The area spans the station's x and z plus and minus the radius, one block high at the
        // station, drawn relative to the camera.
        Vec3 camera = event.getCamera().getPosition();
        AABB area = new AABB(center.getX() - radius, center.getY(), center.getZ() - radius,
                center.getX() + radius + 1, center.getY() + 1, center.getZ() + radius + 1)
                .move(-camera.x(), -camera.y(), -camera.z());
        VertexConsumer lines = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RenderType.lines());
        LevelRenderer.renderLineBox(event.getPoseStack(), lines, area, 0.2f, 1.0f, 0.2f, 1.0f);
    }
}
