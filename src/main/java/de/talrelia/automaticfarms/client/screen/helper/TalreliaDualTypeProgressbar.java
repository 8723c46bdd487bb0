/*
 * Draws a horizontal progress bar whose fill fades from the colour of a Pokémon's first type to
 * the colour of its second. render looks up both ARGB colours from the worker's form types and
 * passes them to the private drawing routine. That routine paints a dark background, then
 * one-pixel-wide gradient columns for the filled share, then a white one-pixel outline. Progress
 * is read as a percentage, and nothing at all is drawn when it is zero or negative.
 */
package de.talrelia.automaticfarms.client.screen.helper;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;

public class TalreliaDualTypeProgressbar {

    /**
     * Keys are registry names as returned by Holder.getRegisteredName, and values are opaque ARGB
     * colours. Any type not listed here, normal for example, gets the default green from
     * getColorForType.
     */
    private static final Map<String, Integer> TYPE_COLORS = Map.ofEntries(
            Map.entry("pixelmon:fire", 0xFFE57373),      // rot
            Map.entry("pixelmon:water", 0xFF64B5F6),     // blau
            Map.entry("pixelmon:grass", 0xFF81C784),     // grün
            Map.entry("pixelmon:electric", 0xFFFFF176),  // gelb
            Map.entry("pixelmon:ice", 0xFF80DEEA),       // hellblau
            Map.entry("pixelmon:fighting", 0xFFBA68C8), // lila
            Map.entry("pixelmon:poison", 0xFF9575CD),    // lila
            Map.entry("pixelmon:ground", 0xFFD4A373),    // braun
            Map.entry("pixelmon:flying", 0xFF90CAF9),    // hellblau
            Map.entry("pixelmon:psychic", 0xFFF48FB1),   // pink
            Map.entry("pixelmon:bug", 0xFFAED581),       // grün-gelb
            Map.entry("pixelmon:rock", 0xFFBCAAA4),      // graubraun
            Map.entry("pixelmon:ghost", 0xFF7E57C2),     // lila
            Map.entry("pixelmon:dragon", 0xFF4FC3F7),    // hellblau
            Map.entry("pixelmon:dark", 0xFF424242),      // dunkelgrau
            Map.entry("pixelmon:steel", 0xFFB0BEC5),     // hellgrau
            Map.entry("pixelmon:fairy", 0xFFF8BBD0)      // rosa
    );

    public static void render(GuiGraphics gfx, int x, int y, int width, int height, Pokemon worker, int progress) {
        int[] colors = getDualTypeColors(worker);
        renderPixelmonDualTypeProgressBar(gfx, x, y, width, height, progress, colors[0], colors[1]);
    }

    private static void renderPixelmonDualTypeProgressBar(GuiGraphics gfx, int x, int y, int width, int height, int progress, int colorStart, int colorEnd) {
        if (progress <= 0) return;

        int bgColor = 0xFF1E1E1E;
        int outlineColor = 0xFFFFFFFF;

        // Example: width 100 and progress 37 give 37 filled columns; progress 1 on a 50-wide bar
        // gives 0 columns, so only the background and outline show.
        int filled = (int) (width * (progress / 100.0));

        gfx.fill(x, y, x + width, y + height, bgColor);

        for (int i = 0; i < filled; i++) {
            // t is 0 at the first column and stays below 1 at the last, so the final column nears
            // colorEnd without quite reaching it. With filled 4, t takes 0, 0.25, 0.5 and 0.75;
            // red 229 fading to 100 gives 164 at t 0.5.
            float t = (float) i / filled;
            int r = (int) ((1 - t) * ((colorStart >> 16) & 0xFF) + t * ((colorEnd >> 16) & 0xFF));
            int g = (int) ((1 - t) * ((colorStart >> 8) & 0xFF) + t * ((colorEnd >> 8) & 0xFF));
            int b = (int) ((1 - t) * (colorStart & 0xFF) + t * (colorEnd & 0xFF));
            int gradientColor = (0xFF << 24) | (r << 16) | (g << 8) | b;

            // Columns skip the top and bottom row, which the outline drawn afterwards covers.
            gfx.fill(x + i, y + 1, x + i + 1, y + height - 1, gradientColor);
        }

        drawOutline(gfx, x, y, width, height, outlineColor);
    }

    /**
     * A null worker or a form without types gives the default green twice. A single-type form
     * repeats its one colour, so the bar is flat rather than a gradient.
     */
    private static int[] getDualTypeColors(Pokemon worker) {
        int defaultColor = 0xFF4CAF50;

        if (worker == null) return new int[]{defaultColor, defaultColor};

        List<Holder<Type>> types = worker.getForm().getTypes();
        if (types.isEmpty()) return new int[]{defaultColor, defaultColor};

        String type1 = types.get(0).getRegisteredName(); // "pixelmon:fire"
        int color1 = getColorForType(type1);

        int color2 = color1; // standard, wenn kein zweiter Typ
        if (types.size() > 1) {
            String type2 = types.get(1).getRegisteredName();
            color2 = getColorForType(type2);
        }

        return new int[]{color1, color2};
    }


    private static int getColorForType(String type) {
        return TYPE_COLORS.getOrDefault(type, 0xFF4CAF50); // Fallback: grünlich
    }


    /**
     * Draws four one-pixel strips for the top, bottom, left and right edges; the corners are
     * painted twice.
     */
    private static void drawOutline(GuiGraphics gfx, int x, int y, int width, int height, int color) {
        gfx.fill(x, y, x + width, y + 1, color);
        gfx.fill(x, y + height - 1, x + width, y + height, color);
        gfx.fill(x, y, x + 1, y + height, color);
        gfx.fill(x + width - 1, y, x + width, y + height, color);
    }
}
