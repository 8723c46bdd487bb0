// Stand-in for Minecraft 1.21.1 (host): a registry of ids to values, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value));
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        Holder<T> holder = byId.get(id);
        // An unknown id gives null in this stub, unlike Minecraft, whose item and block registries
        // give their default entry, air.
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Optional<Holder<T>> getHolder(ResourceKey<T> entry) {
        return Optional.ofNullable(byId.get(entry.location()));
    }

    public Map<ResourceLocation, Holder<T>> entries() {
        return byId;
    }
}
