/*
 * Adds a listener to the mod event bus. When NeoForge asks for payload handlers, the listener
 * registers four client-to-server packet types, each read by its own codec and handled through
 * TalreliaPacketBase.handle.
 */
package de.talrelia.automaticfarms.network.registry;

import de.talrelia.automaticfarms.network.packet.TalreliaApplyWorkerPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaRemoveWorkerPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaSetRadiusPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaStartStopWorkingPacket;
import de.talrelia.automaticfarms.network.packet.base.TalreliaPacketBase;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the four packets that the station screen sends to the server.
 */
public class TalreliaPacketRegistration {

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string here, or the connection treats
        // their payloads as incompatible.
        PayloadRegistrar registrar = event.registrar("1");
        // Each packet's own constructor flag decides inside handle whether it runs on the main
        // thread. LarielsAutomaticFarmsTest compares the ids in this registration order.
        registrar.playToServer(TalreliaApplyWorkerPacket.TYPE, TalreliaApplyWorkerPacket.CODEC, TalreliaPacketBase::handle);
        registrar.playToServer(TalreliaRemoveWorkerPacket.TYPE, TalreliaRemoveWorkerPacket.CODEC, TalreliaPacketBase::handle);
        registrar.playToServer(TalreliaSetRadiusPacket.TYPE, TalreliaSetRadiusPacket.CODEC, TalreliaPacketBase::handle);
        registrar.playToServer(TalreliaStartStopWorkingPacket.TYPE, TalreliaStartStopWorkingPacket.CODEC, TalreliaPacketBase::handle);
    }

    /**
     * Must receive the mod event bus during mod construction, or no packet reaches the server.
     */
    public static void register(IEventBus eventBus) {
        // Only the listener is added here; the payloads are registered later, when the event
        // fires.
        eventBus.addListener(TalreliaPacketRegistration::registerPayloads);
    }
}
