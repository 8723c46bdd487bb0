/*
 * On the client, the screen registration event links the farm-station menu type to a factory. That
 * factory builds a TalreliaFarmStationScreen from the menu, the player inventory and the title
 * each time the menu opens.
 */
package de.talrelia.automaticfarms.client.screen.registry;

import de.talrelia.automaticfarms.client.screen.TalreliaFarmStationScreen;
import de.talrelia.automaticfarms.menu.registry.TalreliaMenuRegistration;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "larielsautomaticfarms", value = Dist.CLIENT)
public class TalreliaAutomaticFarmsScreenRegistry {

    @SubscribeEvent
    public static void registerScreens(final RegisterMenuScreensEvent event) {
        event.register(
                TalreliaMenuRegistration.FARM_STATION_MENU.get(),
                (menu, inventory, title) -> new TalreliaFarmStationScreen(
                        menu,
                        inventory,
                        title
                )
        );
    }
}
