/*
 * Plugs Pixelmon apricorn leaves into the inherited leaf harvesting. It supplies the block class
 * that scanned blocks must match and the integer age property read to judge ripeness and reset
 * after harvest.
 */
package de.talrelia.automaticfarms.domain.tasks.leafes;

import com.pixelmonmod.pixelmon.blocks.ApricornLeavesBlock;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * <p>
 * TalreliaApricornHarvestTask
 * <p>
 * Beschreibung:
 * Harvest Task for Apricorn Leafes
 */
public class TalreliaApricornHarvestTask extends TalreliaLeafHarvestTaskBase
{

    @Override
    protected Class<? extends LeavesBlock> getLeafBlockClass()
    {
        return ApricornLeavesBlock.class;
    }

    @Override
    protected IntegerProperty getAgeProperty()
    {
        return ApricornLeavesBlock.AGE;
    }
}
