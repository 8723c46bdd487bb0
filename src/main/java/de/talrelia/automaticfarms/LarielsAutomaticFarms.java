/*
 * Entry point of the mod on NeoForge. The constructor stores the single instance, loads the YAML
 * config, and then attaches the deferred registers for menus, blocks, block entities, items,
 * creative tabs and packets to the mod event bus. It also queues a common-setup listener, which
 * subscribes the radius overlay manager to the game event bus. Other code reaches the shared
 * logger, the config and the instance through the static getters.
 */
package de.talrelia.automaticfarms;

import com.pixelmonmod.pixelmon.api.config.api.yaml.YamlConfigFactory;

import de.talrelia.automaticfarms.blocks.TalreliaBlockEntityRegistration;
import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;
import de.talrelia.automaticfarms.client.TalreliaRadiusOverlayManager;
import de.talrelia.automaticfarms.config.LarielsAutomaticFarmsConfig;
import de.talrelia.automaticfarms.items.TalreliaCreateModeTabs;
import de.talrelia.automaticfarms.items.TalreliaItemRegistration;
import de.talrelia.automaticfarms.menu.registry.TalreliaMenuRegistration;
import de.talrelia.automaticfarms.network.registry.TalreliaPacketRegistration;

import java.io.IOException;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(LarielsAutomaticFarms.MOD_ID)
@EventBusSubscriber(modid = LarielsAutomaticFarms.MOD_ID)
public class LarielsAutomaticFarms {

    public static final String MOD_ID = "larielsautomaticfarms";

    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Set in the constructor. getConfig and getInstance read it, so they may only be called after
     * NeoForge has constructed the mod.
     */
    private static LarielsAutomaticFarms instance;

    /**
     * Stays null if the first load fails, because reloadConfig only assigns it on success. A
     * failed later reload keeps the previous value.
     */
    private LarielsAutomaticFarmsConfig config;

    public LarielsAutomaticFarms(IEventBus bus) {
        instance = this;
        // The config is loaded before any register is attached, so it is already set when later
        // registration suppliers run.
        reloadConfig();

        TalreliaMenuRegistration.MENUS.register(bus);
        // The listener is bound to FMLCommonSetupEvent through the parameter type of onModLoad.
        bus.addListener(LarielsAutomaticFarms::onModLoad);
        // Touching TalreliaBlockRegistration here runs its static initialisation, which queues a
        // BlockItem per block into TalreliaItemRegistration.ITEMS before that register is attached
        // two lines below.
        TalreliaBlockRegistration.register(bus);
        TalreliaBlockEntityRegistration.register(bus);
        TalreliaItemRegistration.register(bus);
        TalreliaCreateModeTabs.register(bus);
        TalreliaPacketRegistration.register(bus);
    }

    public static void onModLoad(FMLCommonSetupEvent event) {
        // Registering the Class object subscribes only its static handler methods, on the game bus
        // rather than the mod bus.
        NeoForge.EVENT_BUS.register(TalreliaRadiusOverlayManager.class);
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {

    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {

    }

    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {

    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {

    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {

    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static LarielsAutomaticFarmsConfig getConfig() {
        // Returns null if no config load has succeeded yet.
        return instance.config;
    }

    public static LarielsAutomaticFarms getInstance() { return instance; }

    public void reloadConfig() {
        try {
            // On IOException the assignment is skipped and the error is logged, so callers keep
            // whatever config was loaded before.
            this.config = YamlConfigFactory.getInstance(LarielsAutomaticFarmsConfig.class);
        } catch (IOException e) {
            LOGGER.error("Failed to load config", e);
        }
    }
}
