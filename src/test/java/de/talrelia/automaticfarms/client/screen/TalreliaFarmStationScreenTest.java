/*
 * Drives the station screen as a player would: it places a station, fills the party and PC, opens
 * the screen by using the block, then renders frames and reads back the drawn texts, tooltips and
 * pixels. The tests cover listing and selecting workers, wheel scrolling past seven rows, the
 * assigned worker's panel with its progress and type bar, and the Show button that toggles the
 * work-area outline in the world. Storages are emptied before each test, so every list holds only
 * what that test adds.
 */
package de.talrelia.automaticfarms.client.screen;

import static de.talrelia.automaticfarms.TestGame.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import de.talrelia.automaticfarms.TestGame;
import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;
import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.network.packet.TalreliaApplyWorkerPacket;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The screen is 480 wide, so the list's names are drawn at x 66, the worker panel at 192 and 258, the settings at 338 and 404. */
class TalreliaFarmStationScreenTest {
    private static final GameHost GAME = TestGame.game();

    @BeforeEach
    void emptyStorages() {
        TestGame.emptyStorages();
    }

    @Test
    void listsPartyAndPcPokemonWithoutEggsByWorkPowerAndShowsTheSelection() {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.ORE_STATION, new BlockPos(2, 64, 0));
        Pokemon egg = TestGame.pokemon("Larvitar", 99, Type.ROCK);
        egg.setEgg(true);
        TestGame.party().add(TestGame.pokemon("Pidgey", 50, Type.FLYING));
        TestGame.party().add(egg);
        // Aron, with stat 40, sorts above Pidgey, with 50, and the egg with 99 is left out, so the
        // order follows work power, not the raw stat.
        TestGame.party().add(TestGame.pokemon("Onix", 80, Type.ROCK));
        TestGame.pc().add(TestGame.pokemon("Aron", 40, Type.STEEL));
        var screen = TestGame.open(station.getBlockPos());
        GuiGraphics frame = GAME.client.render(0, 0);
        // y 56 is the header row of the three columns.
        assertEquals(List.of("Pokémon", "Worker", "Settings"), frame.texts.stream().filter(t -> t.y() == 56).map(GuiGraphics.Text::text).toList());
        assertEquals(List.of("Onix", "Aron", "Pidgey"), texts(frame, 66));
        // subList(1, 2) skips the first text at x 192, which is the Worker heading.
        assertEquals(List.of("No worker assigned"), texts(frame, 192).subList(1, 2));
        assertEquals(List.of("Radius", "Recommended"), texts(frame, 338).subList(1, 3));
        // Before any radius packet, the station shows a radius of 20.
        assertEquals(List.of("20 blocks"), texts(frame, 404));
        // The three icons at y 110 are 12 pixels apart; a set is compared, so their order is not
        // checked.
        Set<String> recommended = Set.of(415, 427, 439).stream()
                .map(x -> GAME.client.render(x, 110).tooltips.get(0).text()).collect(Collectors.toSet());
        assertEquals(Set.of("Rock", "Steel", "Ground"), recommended);

        // Row 1 is the second entry, Aron; clickRow hits y 76 + 12 = 88.
        TestGame.clickRow(screen, 1);
        frame = GAME.client.render(0, 0);
        assertEquals(List.of("Worker", "Aron", "Work power", "Status", "Progress"), texts(frame, 192));
        assertEquals(List.of("⚡ 288", "Idle", "0%"), texts(frame, 258));
        // the next frame draws the Apply button (192..300 x 85..105) that this one made visible, not hidden by the background
        frame = GAME.client.render(0, 0);
        // x 194 lies inside the button and x 188 just left of it, so the two pixels differ only if
        // the button is drawn over the background.
        assertTrue(frame.image().getRGB(194, 87) != frame.image().getRGB(188, 87));
        // Clicking the selected row again clears the selection.
        TestGame.clickRow(screen, 1);
        assertEquals("No worker assigned", texts(GAME.client.render(0, 0), 192).get(1));
    }

    @Test
    void theWheelScrollsAListLongerThanSeven() {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.ORE_STATION, new BlockPos(2, 64, 20));
        // Stats 1 to 9 put P9 first, and only seven of the nine rows are drawn.
        for (int stat = 1; stat <= 9; stat++) TestGame.pc().add(TestGame.pokemon("P" + stat, stat, Type.ROCK));
        var screen = TestGame.open(station.getBlockPos());
        assertEquals(7, texts(GAME.client.render(0, 0), 66).size());
        // Nine entries in seven rows allow offsets 0 to 2: the three steps down stop at 2, which
        // shows P7 first, and one step up gives 1, which shows P8.
        screen.mouseScrolled(50, 100, 0, -1);
        screen.mouseScrolled(50, 100, 0, -1);
        screen.mouseScrolled(50, 100, 0, -1);
        assertEquals(List.of("P7", "P6", "P5", "P4", "P3", "P2", "P1"), texts(GAME.client.render(0, 0), 66));
        screen.mouseScrolled(50, 100, 0, 1);
        assertEquals("P8", texts(GAME.client.render(0, 0), 66).get(0));
    }

    @Test
    void theAssignedWorkersPanelShowsItsProgressAndATwoTypeBar() {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.ORE_STATION, new BlockPos(2, 64, 40));
        // Stat 1000 with ground and rock yields a work power of 7200, and after 40 ticks the
        // progress reads 20%.
        Pokemon worker = TestGame.pokemon("Rhyhorn", 1000, Type.GROUND, Type.ROCK);
        worker.setNickname("Rocky");
        TestGame.party().add(worker);
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(station.getBlockPos(), worker.getUUID()));
        TestGame.open(station.getBlockPos());
        GAME.tick(40);
        GuiGraphics frame = GAME.client.render(0, 0);
        assertEquals("Rocky", texts(frame, 192).get(1));
        assertEquals(List.of("⚡ 7200", "Working", "20%"), texts(frame, 258));
        // the bar's filled fifth fades from ground's red 0xD4 towards rock's 0xBC; the rest is its background
        int start = frame.image().getRGB(194, 157) >> 16 & 0xFF, end = frame.image().getRGB(211, 157) >> 16 & 0xFF;
        assertTrue(start > end && end >= 0xBC && start <= 0xD4, start + " " + end);
        assertEquals(0xFF1E1E1E, frame.image().getRGB(214, 157));
    }

    @Test
    void showRadiusTogglesTheOutlineOfTheWorkArea() {
        // The crop station sits at x 10, z 60 with radius 20, so the outline's smallest x is 10 -
        // 20 = -10 and its largest z is 60 + 20 + 1 = 81, the +1 reaching the far edge of the last
        // block.
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.CROP_STATION, new BlockPos(10, 64, 60));
        var screen = TestGame.open(station.getBlockPos());
        TestGame.click(screen, "Show");
        GAME.client.render(0, 0);
        List<Vec3> lines = GAME.client.renderBuffers().bufferSource().drawn(RenderType.lines());
        // Vertices are drawn relative to the camera, so the player's position is added back.
        Vec3 camera = GAME.client.player.position();
        assertEquals(10 - 20, lines.stream().mapToDouble(v -> v.x() + camera.x()).min().orElseThrow());
        assertEquals(60 + 21, lines.stream().mapToDouble(v -> v.z() + camera.z()).max().orElseThrow());
        // The label stays "Show", so the same click toggles the outline off again.
        TestGame.click(screen, "Show");
        GAME.client.render(0, 0);
        assertTrue(GAME.client.renderBuffers().bufferSource().drawn(RenderType.lines()).isEmpty());
    }
}
