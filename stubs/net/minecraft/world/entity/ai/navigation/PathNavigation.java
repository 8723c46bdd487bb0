// Stand-in for Minecraft 1.21.1 (host): walks a mob in a straight line to where it was sent.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * This always succeeds and stores a straight-line target, unlike Minecraft, which searches for
     * a path and returns false when none exists.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void tick() {
        if (target == null) return;
        Vec3 at = mob.position();
        double dx = target.x() - at.x(), dy = target.y() - at.y(), dz = target.z() - at.z();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= speed) {
            mob.setPos(target.x(), target.y(), target.z());
            target = null;
        } else {
            double step = speed / distance;
            mob.setPos(at.x() + dx * step, at.y() + dy * step, at.z() + dz * step);
        }
    }
}
