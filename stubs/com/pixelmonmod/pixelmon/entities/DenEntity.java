// Stand-in for Pixelmon (host): a raid den.
package com.pixelmonmod.pixelmon.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class DenEntity extends Entity {
    public DenEntity(Level level) {
        super(level);
    }
}
