// Stand-in for Minecraft 1.21.1 (host): a mob's goals by priority; each tick the usable ones run.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private record Prioritized(int priority, Goal goal) {
    }

    private final List<Prioritized> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Prioritized(priority, goal));
        goals.sort(Comparator.comparingInt(Prioritized::priority));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        goals.removeIf(entry -> filter.test(entry.goal()));
    }

    public List<Goal> getAvailableGoals() {
        return goals.stream().map(Prioritized::goal).toList();
    }

    /**
     * Each goal whose canUse holds ticks, with no start, stop or flag clashes, unlike Minecraft,
     * which runs only goals that don't clash.
     */
    public void tick() {
        for (Prioritized entry : List.copyOf(goals)) {
            if (entry.goal().canUse()) entry.goal().tick();
        }
    }
}
