// Stand-in for Minecraft 1.21.1 (host): paints fills, text and textures into an image and records the text drawn.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {
    }

    private final BufferedImage image;
    private final Graphics2D canvas;
    public final List<Text> texts = new ArrayList<>();
    public final List<Text> tooltips = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        canvas = image.createGraphics();
        canvas.setComposite(AlphaComposite.SrcOver);
    }

    public BufferedImage image() {
        return image;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        canvas.setColor(new Color(color, true));
        canvas.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        // as in the game, a colour without alpha is drawn opaque
        int opaque = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        texts.add(new Text(text, x, y, opaque));
        for (int i = 0; i < text.length(); i++) {
            // Each non-space character is painted as a solid 5 by 7 block, not as a font glyph as
            // in the game.
            if (!Character.isWhitespace(text.charAt(i))) fill(x + i * Font.GLYPH_WIDTH, y + 1, x + i * Font.GLYPH_WIDTH + 5, y + 8, opaque);
        }
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        tooltips.add(new Text(text.getString(), x, y, 0xFFFFFFFF));
        // The tooltip is drawn as one dark box with no text or border, unlike the game's framed
        // tooltip.
        fill(x + 12, y - 12, x + 16 + font.width(text.getString()), y, 0xF0100010);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, (float) u, (float) v, width, height, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage art = load(texture);
        if (art == null) {
            // A missing texture becomes a flat grey box here, not the game's purple and black
            // pattern.
            fill(x, y, x + width, y + height, 0xFF8B8B8B);
            return;
        }
        int scaleX = art.getWidth() / textureWidth, scaleY = art.getHeight() / textureHeight;
        canvas.drawImage(art, x, y, x + width, y + height, (int) u * scaleX, (int) v * scaleY, ((int) u + width) * scaleX, ((int) v + height) * scaleY, null);
    }

    private static BufferedImage load(ResourceLocation texture) {
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            return in == null ? null : ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
