// Stand-in for Minecraft 1.21.1 (host): a crop that grows through ages 0 to 7; ripe it drops its produce and a seed.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);
    private final Supplier<Item> produce;

    public CropBlock(Properties properties, Supplier<Item> produce) {
        super(properties);
        this.produce = produce;
        registerDefaultState(new BlockState(this, Map.of(AGE, 0)));
    }

    public int getMaxAge() {
        return AGE.max();
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= getMaxAge();
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }

    /**
     * Drops here come from the age alone, exactly one produce and one seed when ripe, where the
     * game's crop drops come from its loot table, whose rolls can add extra seeds.
     */
    @Override
    protected List<ItemStack> dropsFor(BlockState state) {
        ItemStack seed = new ItemStack(asItem());
        return isMaxAge(state) ? List.of(new ItemStack(produce.get()), seed) : List.of(seed);
    }
}
