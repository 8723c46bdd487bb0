// Stand-in for Pixelmon (host): what apricorn and berry leaves share: they ripen through ages 0 to 2, and ripe they drop their fruit.
package com.pixelmonmod.pixelmon.blocks;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class RipeningLeavesBlock extends LeavesBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 2);
    private final Item fruit;

    protected RipeningLeavesBlock(Properties properties, Item fruit) {
        super(properties);
        this.fruit = fruit;
        registerDefaultState(new BlockState(this, Map.of(AGE, 0)));
    }

    @Override
    protected List<ItemStack> dropsFor(BlockState state) {
        return state.getValue(AGE) >= 2 ? List.of(new ItemStack(fruit)) : List.of();
    }
}
