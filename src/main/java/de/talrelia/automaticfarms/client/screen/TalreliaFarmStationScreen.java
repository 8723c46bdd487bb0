/*
 * Draws the farm station screen as three side-by-side panels: a scrollable list of the player's
 * non-egg party and PC Pokémon sorted by work power, a worker panel, and a settings panel. Button
 * clicks are forwarded to the menu. The team list is rebuilt every 10 client ticks, keeping the
 * selection by UUID and clamping the scroll offset. Each render draws the panels and then sets
 * button labels and active state from the menu's worker and the local selection. The click and
 * scroll hit areas repeat the panel layout's y of 50, 20 px header and 12 px rows, so layout
 * changes must be made in all of them.
 */
package de.talrelia.automaticfarms.client.screen;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import de.talrelia.automaticfarms.client.screen.helper.TalreliaDualTypeProgressbar;
import de.talrelia.automaticfarms.menu.TalreliaFarmStationMenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class TalreliaFarmStationScreen extends AbstractContainerScreen<TalreliaFarmStationMenu> {

    /**
     * The shulker box texture is blitted at leftPos/topPos in an imageWidth by imageHeight region,
     * both in renderBg and in renderBackground.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/shulker_box.png");

    /**
     * Shared by the panel backgrounds and the bottom edge of the team-list click area in
     * mouseClicked.
     */
    private static final int PANEL_HEIGHT = 120;
    private static final int TEAM_PANEL_WIDTH = 120;
    private static final int WORKER_PANEL_WIDTH = 120;
    private static final int SETTINGS_PANEL_WIDTH = 120;
    private static final int PANEL_SPACING = 20;

    /**
     * Party Pokémon followed by PC Pokémon, then re-sorted; selectedWorker and pokemonScrollOffset
     * are indices into this list, so both must be revalidated whenever it is rebuilt.
     */
    private final List<Pokemon> pokemonTeam = new ArrayList<>();
    private final int statusColor = 0xFFFFFFFF;
    private final int greenColor = 0xFF55FF55;

    private int teamX;
    private int workerX;
    private int settingsX;

    /**
     * Index into pokemonTeam, or -1 for no selection; loadTeam re-resolves it by UUID because
     * re-sorting can move entries.
     */
    private int selectedWorker = -1;

    private int teamRefreshTicks;

    /**
     * Index of the first drawn row, kept between 0 and getMaxPokemonScrollOffset().
     */
    private int pokemonScrollOffset;

    private Button applyRemoveButton;

    private Button startStopButton;

    /**
     * While System.currentTimeMillis() is below this, the worker sprite is drawn at alpha 0.3.
     */
    private long replaceAnimationUntil = 0; // timestamp where animation ends

    public TalreliaFarmStationScreen(TalreliaFarmStationMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void init() {
        super.init();

        loadTeam();

        int totalWidth = TEAM_PANEL_WIDTH + PANEL_SPACING + WORKER_PANEL_WIDTH + PANEL_SPACING + SETTINGS_PANEL_WIDTH;

        // Centres the three panels; e.g. width 480 and totalWidth 400 give startX 40, teamX 46,
        // workerX 192, settingsX 338. The +6 offsets match the 6 px that renderPanelBackground
        // draws left of x.
        int startX = (this.width - totalWidth) / 2;

        this.teamX = startX + 6;
        this.workerX = teamX + TEAM_PANEL_WIDTH + PANEL_SPACING + 6;
        this.settingsX = workerX + WORKER_PANEL_WIDTH + PANEL_SPACING + 6;

        // Absolute screen y, not relative to topPos, so buttons line up with panels drawn from y
        // 50.
        int startY = 85;

        // The label starts empty and is set each frame by updateApplyRemoveButton, whose cases
        // mirror the branches here.
        applyRemoveButton = Button.builder(Component.literal(""), btn -> {
            Pokemon current = menu.getWorker();

            // Empty slot plus a selection: assign it and clear the selection.
            if (current == null && selectedWorker >= 0) {
                menu.apply(pokemonTeam.get(selectedWorker));
                selectedWorker = -1;
                return;
            }

            // A different Pokémon is selected while one is assigned: replace it and start a 150 ms
            // fade; the selection is kept.
            if (current != null && selectedWorker >= 0) {
                Pokemon selected = pokemonTeam.get(selectedWorker);
                if (!selected.getUUID().equals(current.getUUID())) {
                    menu.apply(selected);

                    replaceAnimationUntil = System.currentTimeMillis() + 150;

                    return;
                }
            }

            // Reached with no selection or with the assigned Pokémon selected, both of which
            // remove the worker.
            if (current != null) {
                menu.removeWorker();
            }
        }).bounds(workerX, startY, 108, 20).build();

        // Plus sits at settingsX+63 and minus at settingsX+87, both 20 px wide with a 4 px gap,
        // right of the show-radius button.
        Button plusButton = Button.builder(Component.literal("+"), b -> {
            menu.increaseRadius();
        }).bounds(settingsX + 60 + 3, startY, 20, 20).build();

        Button minusButton = Button.builder(Component.literal("-"), b -> {
            menu.decreaseRadius();
        }).bounds(settingsX + 60 + 27, startY, 20, 20).build();

        Button showRadiusButton = Button.builder(Component.translatable("screen.larielsqualityoflife.farmstation.settings.showradius"), b -> {
            menu.toggleShowRadius();
        }).bounds(settingsX, startY, 54, 20).build();

        // The label is overwritten every frame by updateStartStopButton.
        startStopButton = Button.builder(Component.translatable("screen.larielsqualityoflife.farmstation.settings.start"), b -> {
            menu.toggleWorking();
        }).bounds(settingsX, startY + 40, 108, 20).build();

        addRenderableWidget(plusButton);
        addRenderableWidget(minusButton);
        addRenderableWidget(applyRemoveButton);

        addRenderableWidget(showRadiusButton);
        addRenderableWidget(startStopButton);
    }

    private void loadTeam() {
        // Captures the selection's UUID before the list is cleared, since its index will not
        // survive re-sorting.
        UUID selectedUuid = this.selectedWorker >= 0 && this.selectedWorker < this.pokemonTeam.size() ? this.pokemonTeam.get(this.selectedWorker).getUUID() : null;

        this.pokemonTeam.clear();
        this.selectedWorker = -1;
        LocalPlayer player = Minecraft.getInstance().player;
        // Without a player the list stays empty and nothing is selected.
        if (player == null) return;

        PlayerPartyStorage storage = ClientStorageManager.party();
        if (storage != null) this.pokemonTeam.addAll(storage.getTeam(p -> !p.isEgg()));

        // Only used when the cached storage is a PCStorage; eggs are skipped here as in the party
        // filter.
        PokemonStorage cachedStorage = ClientStorageManager.cachedStorage(player.getUUID(), null);
        if (cachedStorage instanceof PCStorage pcStorage) {
            for (Pokemon pokemon : pcStorage.getAllNonNull()) {
                if (!pokemon.isEgg()) this.pokemonTeam.add(pokemon);
            }
        }

        // Highest work power first, ties ordered by translated name; e.g. powers 5, 8, 8 put both
        // 8s first, alphabetically.
        this.pokemonTeam.sort(Comparator.
                comparingInt(menu::getWorkPower).reversed().
                thenComparing(pokemon -> pokemon.getTranslatedName().getString()));

        // If the previously selected Pokémon is no longer listed, selectedWorker stays -1.
        if (selectedUuid != null) {
            for (int i = 0; i < this.pokemonTeam.size(); i++) {
                if (selectedUuid.equals(this.pokemonTeam.get(i).getUUID())) {
                    this.selectedWorker = i;
                    break;
                }
            }
        }
        // Clamps the offset if the list shrank; e.g. offset 3 with the list dropping to 8 entries
        // gives max 1, so offset 1.
        updatePokemonScroll();
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(@NotNull GuiGraphics gfx, int mouseX, int mouseY, float partialTicks) {
        super.render(gfx, mouseX, mouseY, partialTicks);

        gfx.drawString(font, menu.getTitle(), width / 2 - 50, 20, 0xFFFFFF);

        // Panel top; mouseClicked uses the same 50 and mouseScrolled's 70–170 range derives from
        // it.
        int y = 50;

        renderTeamPanel(gfx, teamX, y, mouseX, mouseY);
        renderWorkerPanel(gfx, workerX, y, mouseX, mouseY);
        renderSettingsPanel(gfx, settingsX, y, mouseX, mouseY);

        // Runs after super.render has drawn the widgets, so label or state changes appear on the
        // next frame.
        updateStartStopButton();
        updateApplyRemoveButton();

        renderTooltip(gfx, mouseX, mouseY);
    }

    @Override
    protected void containerTick() {
        super.containerTick();

        teamRefreshTicks++;
        // At the usual 20 ticks per second this rebuilds the list about twice a second.
        if (teamRefreshTicks >= 10) { // every 10 ticks
            teamRefreshTicks = 0;

            loadTeam(); // refresh team list
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Translucent fill dims the whole screen under the container texture.
        guiGraphics.fill(0, 0, this.width, this.height, 0xA0111111);
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, imageWidth, imageHeight);
    }

    private void renderPanelBackground(GuiGraphics gfx, int x, int y, int width) {
        // Starts 6 px left of x so text drawn at x has a margin.
        gfx.fill(x - 6, y, x + width, y + PANEL_HEIGHT, 0xAA000000);
    }

    private void renderTeamPanel(GuiGraphics gfx, int x, int y, int mouseX, int mouseY) {
        renderPanelBackground(gfx, x, y, TEAM_PANEL_WIDTH);
        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.title.pokemonteam").withStyle(ChatFormatting.BOLD), x, y + 6, 0xFFFFFF);

        int entryY = y + 20;
        // E.g. 10 entries at offset 3 with 7 visible draw rows 3 through 9.
        int end = Math.min(pokemonTeam.size(), pokemonScrollOffset + getVisiblePokemonCount());

        for (int i = pokemonScrollOffset; i < end; i++) {
            Pokemon pokemon = pokemonTeam.get(i);
            int power = menu.getWorkPower(pokemon);
            int color = i == selectedWorker ? greenColor : statusColor;
            drawPokemonSprite(gfx, pokemon, x, entryY - 6, 16, 1.0f);
            renderTeamEntry(gfx, x + 20, entryY, mouseX, mouseY, pokemon.getTranslatedName().getString(), power, color);
            entryY += 12;
        }

        // The scrollbar appears only when more than 7 entries exist.
        if (pokemonTeam.size() > getVisiblePokemonCount()) {
            int scrollbarX = x + TEAM_PANEL_WIDTH - 10;
            int scrollbarY = y + 20;
            int scrollbarHeight = 92;
            // E.g. 14 entries: thumb 92*7/14 = 46 px, maxOffset 7; at offset 7 thumbY is
            // scrollbarY + 46*7/7 = scrollbarY + 46, the bottom.
            int thumbHeight = Math.max(10, scrollbarHeight * getVisiblePokemonCount() / pokemonTeam.size());
            int maxOffset = getMaxPokemonScrollOffset();
            int thumbY = scrollbarY + (scrollbarHeight - thumbHeight) * pokemonScrollOffset / Math.max(1, maxOffset);
            gfx.fill(scrollbarX, scrollbarY, scrollbarX + 3, scrollbarY + scrollbarHeight, 0xFF555555);
            gfx.fill(scrollbarX, thumbY, scrollbarX + 3, thumbY + thumbHeight, 0xFFFFFFFF);
        }
    }

    private void renderTeamEntry(GuiGraphics gfx, int x, int y, int mouseX, int mouseY, String name, int power, int color) {
        // Longer names are cut so the text plus "..." fits in 50 px.
        int maxWidth = 50;
        String displayName = name;

        if (font.width(displayName) > maxWidth) {
            String ellipsis = "...";
            int ellipsisWidth = font.width(ellipsis);
            displayName = font.plainSubstrByWidth(name, maxWidth - ellipsisWidth) + ellipsis;
        }

        gfx.drawString(font, displayName, x, y, color);

        String powerText = "⚡ " + power;
        int powerWidth = font.width(powerText);
        // Called with panel x + 20, so power text ends at panel x + 110, just left of the
        // scrollbar.
        int powerX = x + TEAM_PANEL_WIDTH - powerWidth - 30;

        gfx.drawString(font, powerText, powerX, y, 0xFFD700);

        if (mouseX >= powerX && mouseX <= powerX + powerWidth && mouseY >= y && mouseY <= y + font.lineHeight) {
            gfx.renderTooltip(font, Component.translatable("screen.larielsqualityoflife.farmstation.worker.workforce.tooltip"), mouseX, mouseY);
        }

        int nameWidth = font.width(displayName);
        // Hovering the name shows the untruncated name.
        if (mouseX >= x && mouseX <= x + nameWidth && mouseY >= y && mouseY <= y + font.lineHeight) {
            gfx.renderTooltip(font, Component.literal(name), mouseX, mouseY);
        }
    }

    private void renderWorkerPanel(GuiGraphics gfx, int x, int y, int mouseX, int mouseY) {
        int col2 = 66;
        int startY = 24;

        int progressPercentage = menu.getProgress();

        int barY = y + startY + 80;
        int barWidth = 108;
        int barHeight = 8;

        renderPanelBackground(gfx, x, y, WORKER_PANEL_WIDTH);
        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.title.worker").withStyle(ChatFormatting.BOLD), x, y + 6, 0xFFFFFF);

        // With no assigned worker and no selection, only a notice is drawn.
        if (selectedWorker < 0 && menu.getWorker() == null) {
            gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.noworkerassigned").getString(), x, y + startY, greenColor);
            return;
        }

        // An assigned worker takes precedence; a selection is previewed only while the slot is
        // empty.
        Pokemon worker = menu.getWorker() != null ? menu.getWorker() : pokemonTeam.get(selectedWorker);

        int color = statusColor;

        int spriteSize = 40;

        // Uses the nickname unless it is empty, else the species name.
        String workerName = worker.getNickname().getString().isEmpty()
                ? worker.getSpecies().getTranslatedName().getString()
                : worker.getNickname().getString();

        gfx.drawString(font, workerName, x, y + startY, color);

        // Fades the sprite during the replace animation set by the apply/remove button.
        boolean anim = System.currentTimeMillis() < replaceAnimationUntil;

        float alpha = anim ? 0.3f : 1.0f;

        drawPokemonSprite(gfx, worker, x + WORKER_PANEL_WIDTH - spriteSize - 28, y - 8, spriteSize, alpha);

        renderTypes(gfx, x + WORKER_PANEL_WIDTH - 28, y + 6, mouseX, mouseY, 10, worker.getTypes());

        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.worker.workforce").getString(), x, y + startY + 37, color);
        gfx.drawString(font, "⚡ " + menu.getWorkPower(worker), x + col2, y + startY + 37, 0xFFD700);
        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.worker.status").getString(), x, y + startY + 52, color);
        gfx.drawString(font, menu.isWorking() ? Component.translatable("screen.larielsqualityoflife.farmstation.worker.status.working").getString() : Component.translatable("screen.larielsqualityoflife.farmstation.worker.status.idle").getString(), x + col2, y + startY + 52, color);

        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.worker.progress").getString(), x, y + startY + 67, color);
        gfx.drawString(font, progressPercentage + "%", x + col2, y + startY + 67, color);

        // The 108 px bar matches the apply/remove button width and sits below the progress line.
        TalreliaDualTypeProgressbar.render(gfx, x, barY, barWidth, barHeight, worker, progressPercentage);
    }

    private void renderSettingsPanel(GuiGraphics gfx, int x, int y, int mouseX, int mouseY) {
        int col2 = 66;
        int startY = 24;

        renderPanelBackground(gfx, x, y, SETTINGS_PANEL_WIDTH);
        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.title.settings").withStyle(ChatFormatting.BOLD), x, y + 6, 0xFFFFFF);

        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.settings.radius").getString(), x, y + startY, 0xFFFFFFFF);
        gfx.drawString(font, menu.getRadius() + " blocks", x + col2, y + startY, 0xFFFFFFFF);

        gfx.drawString(font, Component.translatable("screen.larielsqualityoflife.farmstation.settings.recommended").getString(), x, y + startY + 37, 0xFFFFFFFF);
        renderTypes(gfx, x + col2 + 10, y + startY + 35, mouseX, mouseY, 10, menu.getStationTypes());
    }

    private void renderTypes(GuiGraphics gfx, int x, int y, int mouseX, int mouseY, int size, List<Holder<Type>> types) {
        int offset = 0;

        // Icons run left to right every size + 2 px; with size 10 that is x, x+12, x+24.
        for (Holder<Type> holder : types) {
            Type type = holder.value();

            ResourceLocation icon = type.icon().getTexture();

            int iconX = x + offset;

            gfx.blit(icon, iconX, y, 0, 0, size, size, size, size);

            // Bounds are inclusive on both edges, matching the other hover checks.
            if (mouseX >= iconX && mouseX <= iconX + size && mouseY >= y && mouseY <= y + size) {
                gfx.renderTooltip(font, type.name(), mouseX, mouseY);
            }

            offset += size + 2;
        }
    }

    private void drawPokemonSprite(GuiGraphics gfx, Pokemon pokemon, int x, int y, int size, float alpha) {
        // Draws the whole sprite texture (UV 0 to 1) as a size-by-size square with the given
        // alpha.
        ScreenHelper.drawImageQuad(
                pokemon.getSprite(),
                gfx,
                x,
                y,
                size,
                size,
                0f,
                0f,
                1f,
                1f,
                alpha
        );
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Must match render's panel y and renderTeamPanel's 12 px row step.
        int y = 50;
        int teamEntryHeight = 12;
        // Hits in the team panel from the first row down to the panel bottom; clicks elsewhere
        // leave the selection unchanged.
        if (mouseX >= teamX && mouseX <= teamX + TEAM_PANEL_WIDTH && mouseY >= y + 20 && mouseY <= y + PANEL_HEIGHT) {
            int relativeY = (int) (mouseY - (y + 20));
            // E.g. mouseY 100 gives relativeY 30, row 2; at offset 3 that selects index 5.
            int index = pokemonScrollOffset + relativeY / teamEntryHeight;
            // Clicking the selected row again, or below the last drawn entry, clears the selection.
            selectedWorker = (index >= 0 && index < pokemonTeam.size() && relativeY / teamEntryHeight < getVisiblePokemonCount() && index != selectedWorker) ? index : -1;
        }

        // Always forwarded so buttons still receive the click.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Equal to 50 + 20 and 50 + PANEL_HEIGHT, the team list's vertical range.
        int listTop = 70;
        int listBottom = 170;
        if (mouseX >= teamX && mouseX <= teamX + TEAM_PANEL_WIDTH && mouseY >= listTop && mouseY <= listBottom) {
            // One row per scroll event; scrolling up (positive) moves toward the list top, then
            // clamps to the valid range.
            int direction = scrollY > 0 ? -1 : 1;
            pokemonScrollOffset = Math.max(0, Math.min(getMaxPokemonScrollOffset(), pokemonScrollOffset + direction));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private int getVisiblePokemonCount() {
        // 7 rows of 12 px fill 84 px of the panel's list area.
        return 7;
    }

    private int getMaxPokemonScrollOffset() {
        // E.g. 10 entries give a maximum offset of 3; 7 or fewer give 0.
        return Math.max(0, pokemonTeam.size() - getVisiblePokemonCount());
    }

    private void updatePokemonScroll() {
        pokemonScrollOffset = Math.min(pokemonScrollOffset, getMaxPokemonScrollOffset());
    }

    private void updateApplyRemoveButton() {
        if (applyRemoveButton == null) return;

        Pokemon current = menu.getWorker();

        // Visible exactly when there is an assigned worker or a selection.
        if (current == null && selectedWorker < 0) {
            applyRemoveButton.visible = false;
        }

        if (current != null || selectedWorker >= 0) {
            applyRemoveButton.visible = true;
        }

        // Empty slot: shows apply, active only with a selection.
        if (current == null) {
            applyRemoveButton.setMessage(Component.translatable("screen.larielsqualityoflife.farmstation.worker.apply"));
            applyRemoveButton.active = selectedWorker >= 0;
            return;
        }

        // No selection with a worker assigned: shows remove.
        if (selectedWorker < 0) {
            applyRemoveButton.setMessage(Component.translatable("screen.larielsqualityoflife.farmstation.worker.remove"));
            applyRemoveButton.active = true;
            return;
        }

        Pokemon selected = pokemonTeam.get(selectedWorker);

        // Replace for a different selected Pokémon, remove when the assigned one is selected, as
        // in the click handler.
        if (!selected.getUUID().equals(current.getUUID())) {
            applyRemoveButton.setMessage(Component.translatable("screen.larielsqualityoflife.farmstation.worker.replace"));
            applyRemoveButton.active = true;
        } else {
            applyRemoveButton.setMessage(Component.translatable("screen.larielsqualityoflife.farmstation.worker.remove"));
            applyRemoveButton.active = true;
        }
    }

    private void updateStartStopButton() {
        if (startStopButton == null) {
            return;
        }

        // Start/stop is only clickable while a worker is assigned.
        startStopButton.active = menu.getWorker() != null;

        if (menu.isWorking()) {
            startStopButton.setMessage(Component.translatable("screen.larielsqualityoflife.farmstation.settings.stop"));
        } else {
            startStopButton.setMessage(Component.translatable("screen.larielsqualityoflife.farmstation.settings.start"));
        }
    }
}
