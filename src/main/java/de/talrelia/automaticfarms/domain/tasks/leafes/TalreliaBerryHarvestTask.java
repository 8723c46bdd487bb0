/*
 * Gives the inherited leaf harvesting the Pixelmon berry leaves block class to match and its age
 * property. That age must reach 2 before a leaf is harvested and is set back to 0 afterwards.
 */
package de.talrelia.automaticfarms.domain.tasks.leafes;

import com.pixelmonmod.pixelmon.blocks.BerryLeavesBlock;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * <p>
 * TalreliaBerryHarvestTask
 * <p>
 * Beschreibung:
 * HarvestTask for berryleafes
 */
public class TalreliaBerryHarvestTask extends TalreliaLeafHarvestTaskBase
{
    @Override
    protected Class<? extends LeavesBlock> getLeafBlockClass()
    {
        return BerryLeavesBlock.class;
    }

    @Override
    protected IntegerProperty getAgeProperty()
    {
        return BerryLeavesBlock.AGE;
    }
}
