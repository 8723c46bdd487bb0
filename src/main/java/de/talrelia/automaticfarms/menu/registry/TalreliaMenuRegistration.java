/*
 * Holds the mod's deferred menu register with a single farm station menu type; like any
 * DeferredRegister, it creates nothing until it is registered on the mod event bus.
 */
package de.talrelia.automaticfarms.menu.registry;

import de.talrelia.automaticfarms.LarielsAutomaticFarms;
import de.talrelia.automaticfarms.menu.TalreliaFarmStationMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TalreliaMenuRegistration {
    /**
     * Entries exist only after the registry event fires, so calling FARM_STATION_MENU.get()
     * earlier fails.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, LarielsAutomaticFarms.MOD_ID);

    /**
     * The client builds its menu from the buffer that the station block writes its position into.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<TalreliaFarmStationMenu>> FARM_STATION_MENU =
            MENUS.register("farm_station_menu", () -> IMenuTypeExtension.create(TalreliaFarmStationMenu::new));
}
