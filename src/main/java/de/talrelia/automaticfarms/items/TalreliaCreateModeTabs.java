/*
 * Registers one creative-mode tab in the larielsautomaticfarms namespace through a deferred
 * register, so the tab is built only after register hooks that register onto the mod event bus.
 * The tab uses the apricorn station block as its icon, takes its title from a translation key and
 * lists the six station blocks.
 */
package de.talrelia.automaticfarms.items;

import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TalreliaCreateModeTabs {

    /**
     * Deferred register bound to the vanilla creative tab registry; its entries are created only
     * when the bus fires registration, not when this class loads.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "larielsautomaticfarms");

    public static final Supplier<CreativeModeTab> LARIELS_AUTOMATIC_FARMS = CREATIVE_MODE_TAB.register("lariels_automatic_farms",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(TalreliaBlockRegistration.APRICORN_STATION.get()))
                    .title(Component.translatable("creativetab.larielsautomaticfarms.tabtitle"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // These accept calls set the order in which the stations appear in the
                        // tab.
                        output.accept(TalreliaBlockRegistration.APRICORN_STATION);
                        output.accept(TalreliaBlockRegistration.BERRY_STATION);
                        output.accept(TalreliaBlockRegistration.ORE_STATION);
                        output.accept(TalreliaBlockRegistration.TIMBER_STATION);
                        output.accept(TalreliaBlockRegistration.CROP_STATION);
                        output.accept(TalreliaBlockRegistration.ENERGY_STATION);
                    }).build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
