/*
 * Boots the game through TestGame and checks what mod loading leaves behind. It covers each of the
 * six stations as block, block item and block entity type, the station menu and its bound screen,
 * and the four server-bound packet ids. It also checks that the radius overlay draws lines, and
 * the creative tab's title, icon and ordered contents.
 */
package de.talrelia.automaticfarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.talrelia.automaticfarms.blocks.TalreliaBlockEntityRegistration;
import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;
import de.talrelia.automaticfarms.client.TalreliaRadiusOverlayManager;
import de.talrelia.automaticfarms.items.TalreliaCreateModeTabs;
import de.talrelia.automaticfarms.menu.registry.TalreliaMenuRegistration;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LarielsAutomaticFarmsTest {

    @Test
    void loadingTheModRegistersStationsMenuScreenPacketsAndOverlay() {
        var game = TestGame.game();
        assertNotNull(LarielsAutomaticFarms.getConfig());
        // Each block id is the station name plus "_station", and its block entity type uses the
        // same name plus "_be".
        for (String station : List.of("apricorn", "berry", "ore", "timber", "crop", "energy")) {
            var id = ResourceLocation.fromNamespaceAndPath(LarielsAutomaticFarms.MOD_ID, station + "_station");
            var block = BuiltInRegistries.BLOCK.get(id);
            // The item under the block's id must be a BlockItem that places exactly that block,
            // not only an item sharing the name.
            assertTrue(BuiltInRegistries.ITEM.get(id) instanceof BlockItem item && item.getBlock() == block, station);
            var type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath(LarielsAutomaticFarms.MOD_ID, station + "_station_be"));
            // isValid is false when the type was registered without this block among its valid
            // blocks.
            assertTrue(type.isValid(block.defaultBlockState()), station);
        }
        // Checks the same crop pairing through the registration holders rather than through
        // registry lookups by id.
        assertTrue(TalreliaBlockEntityRegistration.CROP_STATION_BE.get().isValid(TalreliaBlockRegistration.CROP_STATION.get().defaultBlockState()));
        // A null here means no client screen was bound to the menu type.
        assertNotNull(MenuScreens.SCREENS.get(TalreliaMenuRegistration.FARM_STATION_MENU.get()));
        // A list is compared, so this also pins the order in which the four packets were
        // registered.
        assertEquals(List.of("apply_worker", "remove_worker", "set_working_radius", "start_stop_working"),
                PayloadRegistrar.PLAY_TO_SERVER.keySet().stream().map(type -> type.id().getPath()).toList());

        // common setup subscribed the overlay to the game bus, so a frame draws it once enabled
        TalreliaRadiusOverlayManager.enable(new BlockPos(0, 64, 0), 3);
        // Radius 3 at the origin gives a box from x -3 to 4 and z -3 to 4, one block high at y 64.
        game.client.render(0, 0);
        // Only the presence of line vertices is checked here, not their coordinates.
        assertFalse(game.client.renderBuffers().bufferSource().drawn(RenderType.lines()).isEmpty());
    }

    @Test
    void theCreativeTabListsTheSixStationsUnderItsTitleFromTheLangFile() {
        CreativeModeTab tab = TalreliaCreateModeTabs.LARIELS_AUTOMATIC_FARMS.get();
        // getDisplayItems stays empty until buildContents has run with the level's registry
        // access.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(TestGame.game().level.registryAccess()));
        // The title is read through the lang file, so a missing translation shows the raw key and
        // fails.
        assertEquals("Lariel's Automatic Farms", tab.getDisplayName().getString());
        assertEquals(TalreliaBlockRegistration.APRICORN_STATION.asItem(), tab.getIconItem().getItem());
        // The six stations are compared item by item, so both membership and order count.
        assertEquals(List.of(TalreliaBlockRegistration.APRICORN_STATION, TalreliaBlockRegistration.BERRY_STATION, TalreliaBlockRegistration.ORE_STATION,
                        TalreliaBlockRegistration.TIMBER_STATION, TalreliaBlockRegistration.CROP_STATION, TalreliaBlockRegistration.ENERGY_STATION)
                .stream().map(station -> station.asItem()).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
