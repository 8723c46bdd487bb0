// Stand-in for Minecraft 1.21.1 (host): an entity with goals, navigation and a home area.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    public final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private BlockPos restrictCenter = BlockPos.ZERO;
    private float restrictRadius = -1;
    private boolean persistenceRequired;

    public Mob(Level level) {
        super(level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public void restrictTo(BlockPos center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }

    public float getRestrictRadius() {
        return restrictRadius;
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    @Override
    public void tick() {
        goalSelector.tick();
        navigation.tick();
    }
}
