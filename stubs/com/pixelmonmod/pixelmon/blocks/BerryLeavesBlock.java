// Stand-in for Pixelmon (host): berry leaves.
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.item.Item;

public class BerryLeavesBlock extends RipeningLeavesBlock {
    public BerryLeavesBlock(Properties properties, Item fruit) {
        super(properties, fruit);
    }
}
