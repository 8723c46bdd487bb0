// Stand-in for Pixelmon (host): draws a texture region into a rectangle.
package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public final class ScreenHelper {
    public static void drawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height,
                                     float u1, float v1, float u2, float v2, float alpha) {
        graphics.blit(texture, (int) x, (int) y, u1 * width, v1 * height, (int) width, (int) height, (int) width, (int) height);
    }
}
