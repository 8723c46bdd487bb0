/*
 * Steers a mob as an AI goal that is always usable. While a task target is supplied, the mob walks
 * there on each tick. Otherwise it wanders between random points near a supplied center and
 * radius, pausing between moves. The suppliers are read anew on each tick or pick, so changes
 * apply at once.
 */
package de.talrelia.automaticfarms.entities.goals;

import java.util.EnumSet;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class WorkerGoal extends Goal {

    private final Mob worker;
    private final Supplier<BlockPos> center;
    private final Supplier<Integer> radius;
    private final Supplier<BlockPos> taskTargetSupplier;

    private BlockPos currentTarget;
    private int waitTicks = 0;

    public WorkerGoal(Mob worker, Supplier<BlockPos> center, Supplier<Integer> radius, Supplier<BlockPos> taskTargetSupplier) {

        this.worker = worker;
        this.center = center;
        this.radius = radius;
        this.taskTargetSupplier = taskTargetSupplier;

        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));

    }

    @Override
    public boolean canUse() {
        return true;
    }

    @Override
    public void tick() {

        // Falls Task Ziel existiert Task Ziel ansteuern
        BlockPos taskTarget = taskTargetSupplier.get();
        if (taskTarget != null) {

            // The task target is kept as currentTarget, so after the target clears the mob walks
            // on to it unless it is already within 1.5 blocks.
            currentTarget = taskTarget;
            moveTo(currentTarget);
            return;
        }

        // Basic movement behaviour
        if (waitTicks > 0) {

            waitTicks--;
            return;
        }

        // Neues Ziel auswählen
        if (currentTarget == null || worker.blockPosition().closerThan(currentTarget, 1.5)) {
            currentTarget = getRandomTargetInRadius();
            // nextInt(40) gives 0 to 39, so the pause lasts 20 to 59 ticks. During the pause, tick
            // returns early and issues no move.
            waitTicks = 20 + worker.getRandom().nextInt(40);
        }

        moveTo(currentTarget);
    }

    private void moveTo(BlockPos pos) {
        worker.getNavigation().moveTo(
                pos.getX() + 0.5,
                pos.getY(),
                pos.getZ() + 0.5,
                0.5
        );
    }

    private BlockPos getRandomTargetInRadius() {
        BlockPos c = center.get();
        // The radius must be 0 or more, since nextInt throws for a bound below 1.
        int r = radius.get();

        // Offsets run from -r to r, so radius 5 gives -5 to 5 and radius 0 keeps the center.
        int x = c.getX() + worker.getRandom().nextInt(r * 2 + 1) - r;
        int z = c.getZ() + worker.getRandom().nextInt(r * 2 + 1) - r;

        return new BlockPos(x, c.getY(), z);
    }
}
