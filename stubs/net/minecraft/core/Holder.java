// Stand-in for Minecraft 1.21.1 and NeoForge's holder extension (host): a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    ResourceKey<T> getKey();

    default String getRegisteredName() {
        return getKey().location().toString();
    }

    record Reference<T>(ResourceKey<T> getKey, T value) implements Holder<T> {
    }
}
