/*
 * Produces timber output with no block target and no scan state. Execute is ready on every call,
 * and finishTask rolls the timber production loot table and adds each returned stack to the
 * station.
 */
package de.talrelia.automaticfarms.domain.tasks.timber;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.domain.tasks.TalreliaStationTask;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class TalreliaTimberHarvestTask implements TalreliaStationTask {

    @Override
    public void scan(@NotNull TalreliaStationBlockEntityBase station) {
        // ScanFunktion ist leer
    }

    @Override
    public boolean execute(@NotNull TalreliaStationBlockEntityBase station) {
        // Holzabbau immer erlaubt
        return true;
    }

    @Override
    public void finishTask(@NotNull TalreliaStationBlockEntityBase station) {

        Level level = station.getLevel();
        // A null level or the client side adds nothing, so output is created only on the server.
        if (level == null || level.isClientSide()) return;

        List<ItemStack> drops = TalreliaTimberLootTable.roll(level);

        for (ItemStack stack : drops) {
            station.addItem(stack);
        }
    }

    @Override
    public BlockPos getTargetPos() {
        // No world position is worked, so the target stays null.
        return null;
    }
}
