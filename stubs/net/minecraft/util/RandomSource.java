// Stand-in for Minecraft 1.21.1 (host): a source of random numbers.
package net.minecraft.util;

import java.util.Random;

/**
 * Only nextInt is offered, unlike Minecraft's much larger RandomSource interface.
 */
public final class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource create(long seed) {
        return new RandomSource(new Random(seed));
    }

    public static RandomSource create() {
        return new RandomSource(new Random());
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
