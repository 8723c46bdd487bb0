// Stand-in for Pixelmon (host): apricorn leaves.
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.item.Item;

public class ApricornLeavesBlock extends RipeningLeavesBlock {
    public ApricornLeavesBlock(Properties properties, Item fruit) {
        super(properties, fruit);
    }
}
