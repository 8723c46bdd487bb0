// Stand-in for Minecraft 1.21.1 (host): the client, with its player, its view of the world, its screen and a frame renderer.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import com.mojang.blaze3d.vertex.PoseStack;

public class Minecraft {
    /**
     * The GUI is always 480 by 270 here, while the game derives its GUI size from the window and
     * the GUI scale.
     */
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    private static Minecraft instance;

    public final Font font = new Font();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final MinecraftServer server;
    public final ClientLevel level;
    public final LocalPlayer player;
    public Screen screen;

    public Minecraft(MinecraftServer server, ClientLevel level, LocalPlayer player) {
        this.server = server;
        this.level = level;
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void tick() {
        // Only the open screen ticks here; the game's client tick also advances the level and the
        // player.
        if (screen != null) screen.tick();
    }

    /** Renders one frame: the world's stages, whose lines the buffer source records, then the open screen. */
    public GuiGraphics render(int mouseX, int mouseY) {
        Camera camera = new Camera(player.position());
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera));
        }
        renderBuffers.bufferSource().endBatch();
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        if (screen != null) screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }
}
