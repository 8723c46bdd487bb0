// Stand-in for Minecraft 1.21.1 (host): a block-state property with a range of whole numbers.
package net.minecraft.world.level.block.state.properties;

public final class IntegerProperty {
    private final String name;
    private final int min;
    private final int max;

    private IntegerProperty(String name, int min, int max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    /**
     * Accepts any bounds, where the game rejects a negative minimum or a maximum not above the
     * minimum.
     */
    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    public boolean allows(int value) {
        return value >= min && value <= max;
    }

    public int max() {
        return max;
    }

    @Override
    public String toString() {
        return name;
    }
}
