package de.talrelia.automaticfarms.network.packet.base;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Base of the client-to-server packets. Registered handlers call handle, which runs handlePacket.
 */
public abstract class TalreliaPacketBase implements CustomPacketPayload {

    /**
     * True runs handlePacket on the main thread through enqueueWork; false runs it at once.
     */
    private final boolean runOnMainThread;

    protected TalreliaPacketBase(boolean runOnMainThread) {
        this.runOnMainThread = runOnMainThread;
    }

    public void handle(IPayloadContext context) {
        if (runOnMainThread) {
            context.enqueueWork(() -> handlePacket(context));
        } else {
            handlePacket(context);
        }
    }

    protected abstract void handlePacket(IPayloadContext context);
}
