// Stand-in for Minecraft 1.21.1's renderer (host): a kind of geometry to draw.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType LINES = new RenderType();

    private RenderType() {
    }

    public static RenderType lines() {
        return LINES;
    }
}
