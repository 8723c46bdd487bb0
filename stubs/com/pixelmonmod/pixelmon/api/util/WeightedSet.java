// Stand-in for Pixelmon (host): items with weights to draw from.
package com.pixelmonmod.pixelmon.api.util;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;

public class WeightedSet<T> {
    private final Map<T, Integer> weights = new LinkedHashMap<>();

    public WeightedSet<T> add(T item, int weight) {
        weights.put(item, weight);
        return this;
    }

    private int totalWeight() {
        return weights.values().stream().mapToInt(w -> Math.max(0, w)).sum();
    }

    public boolean isEffectivelyEmpty() {
        return totalWeight() == 0;
    }

    public T getRandom(RandomSource random) {
        int pick = random.nextInt(totalWeight());
        for (Map.Entry<T, Integer> entry : weights.entrySet()) {
            pick -= Math.max(0, entry.getValue());
            if (pick < 0) return entry.getKey();
        }
        throw new IllegalStateException();
    }
}
