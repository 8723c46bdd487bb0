/*
 * Holds a deferred item register for the larielsautomaticfarms namespace and attaches it to the
 * given mod event bus; this class adds no items itself.
 */
package de.talrelia.automaticfarms.items;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TalreliaItemRegistration {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("larielsautomaticfarms");

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
