/*
 * Runs at the start of RaidData.populateWithNPCs and cancels it when the raid has no level, its
 * den cannot be resolved, or the den's biome yields no usable NPC allies. In each of these cases
 * the raid is aborted first: an error is logged and the reason is sent to every participant that
 * is a real player. Otherwise population continues unchanged.
 */
package de.talrelia.automaticfarms.mixin;

import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.battles.raids.RaidRandomizer;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import de.talrelia.automaticfarms.LarielsAutomaticFarms;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RaidData.class)
public class RaidDataMixin {

    /**
     * Marking the injection cancellable lets callbackInfo.cancel() skip the original method from
     * this HEAD hook.
     */
    @Inject(method = "populateWithNPCs", at = @At("HEAD"), cancellable = true)
    private void larielsAutomaticFarms$abortWithoutRaidAllies(CallbackInfo callbackInfo) {
        // The cast goes through Object because this mixin's code runs as part of RaidData at
        // runtime.
        RaidData raid = (RaidData) (Object) this;
        Level level = raid.getLevel();

        if (level == null) {
            abort(raid, "Raid has no level while NPC allies are being populated.");
            callbackInfo.cancel();
            return;
        }

        Optional<DenEntity> den = raid.getDenEntity(level);
        if (den.isEmpty()) {
            abort(raid, "Raid den could not be resolved while NPC allies are being populated.");
            callbackInfo.cancel();
            return;
        }

        BlockPos position = den.get().blockPosition();
        WeightedSet<RaidAlly> allies = RaidRandomizer.getAlliesForBiome(level.getBiome(position), raid);
        // A null ally set and an effectively empty one are both treated as missing; no return is
        // needed because the method ends here.
        if (allies == null || allies.isEffectivelyEmpty()) {
            abort(raid, "No valid NPC raid allies are configured for this biome and raid.");
            callbackInfo.cancel();
        }
    }

    private static void abort(RaidData raid, String reason) {
        LarielsAutomaticFarms.LOGGER.error("{} Aborting raid to prevent a server crash.", reason);
        raid.getPlayers().forEach(raidPlayer -> {
            // Only entries that are actual players with a loaded entity receive the message; other
            // participants are skipped.
            if (raidPlayer.isPlayer() && raidPlayer.playerEntity != null) {
                raidPlayer.playerEntity.sendSystemMessage(Component.literal("[RaidFix] " + reason));
            }
        });
        raid.abort();
    }
}
