// Stand-in for Minecraft 1.21.1 (host): a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, Map<IntegerProperty, Integer> values) {
    public int getValue(IntegerProperty property) {
        Integer value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " of " + getBlock);
        return value;
    }

    public BlockState setValue(IntegerProperty property, int value) {
        if (!values.containsKey(property) || !property.allows(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + getBlock);
        }
        Map<IntegerProperty, Integer> changed = new HashMap<>(values);
        changed.put(property, value);
        // Makes a new record on every call, where the game hands back one shared state for each
        // combination of values, so == between equal states can be false here; use equals.
        return new BlockState(getBlock, Map.copyOf(changed));
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
}
