// Stand-in for Minecraft 1.21.1 (host): the context of a loot roll; a parameter set names the parameters it allows.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /**
         * Only checks that each parameter is allowed, and then drops the parameters. The game also
         * throws when a required parameter is missing, and keeps the parameters for the roll.
         */
        public LootParams create(LootContextParamSet paramSet) {
            for (LootContextParam<?> param : params.keySet()) {
                if (!paramSet.allowed().contains(param)) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + param);
            }
            return new LootParams(level);
        }
    }
}
