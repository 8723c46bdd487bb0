/*
 * Checks the guards added to RaidData.populateWithNPCs. With no level, no den, or only an ally of
 * weight 0 for the biome, the raid is aborted, no NPC joins, and the player's latest chat message
 * is the reason with a "[RaidFix] " prefix. With an ally of positive weight, the raid fills up
 * with NPCs. Both tests change the static RaidRandomizer.ALLIES_BY_BIOME map, so each sets the
 * entry it needs before building a raid.
 */
package de.talrelia.automaticfarms.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.battles.raids.RaidRandomizer;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidPlayer;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import de.talrelia.automaticfarms.TestGame;

import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.GameHost;

import org.junit.jupiter.api.Test;

/** RaidData stays out of this class's signatures, so that it first loads after the game has started and its mixin step can apply. */
class RaidDataMixinTest {
    private static final GameHost GAME = TestGame.game();

    private static DenEntity den() {
        DenEntity den = new DenEntity(null);
        GAME.level.addFreshEntity(den);
        return den;
    }

    /**
     * Builds a fresh raid on each call with the test player as its only member, so one aborted
     * case cannot carry into the next.
     */
    private static void assertAbortedWith(String reason, Level level, DenEntity den) {
        RaidData raid = new RaidData(level, den);
        raid.getPlayers().add(new RaidPlayer(GAME.player, null));
        raid.populateWithNPCs();
        assertTrue(raid.isAborted());
        assertEquals(1, raid.getPlayers().size());
        assertEquals("[RaidFix] " + reason, GAME.player.messages.get(GAME.player.messages.size() - 1).getString());
    }

    @Test
    void withoutLevelDenOrAlliesForTheBiomeTheRaidIsAbortedAndItsPlayersAreTold() {
        // Clearing the map removes any allies the other test left for this biome.
        RaidRandomizer.ALLIES_BY_BIOME.clear();
        assertAbortedWith("Raid has no level while NPC allies are being populated.", null, den());
        assertAbortedWith("Raid den could not be resolved while NPC allies are being populated.", GAME.level, null);
        assertAbortedWith("No valid NPC raid allies are configured for this biome and raid.", GAME.level, den());
        // An ally of weight 0 still counts as no valid ally.
        RaidRandomizer.ALLIES_BY_BIOME.put(GAME.level.getBiome(null).getKey(), new WeightedSet<RaidAlly>().add(new RaidAlly("Hop"), 0));
        assertAbortedWith("No valid NPC raid allies are configured for this biome and raid.", GAME.level, den());
    }

    @Test
    void withAlliesForTheBiomeTheRaidGoesOnAndFillsUpWithThem() {
        // put replaces whatever entry the other test left for this biome.
        RaidRandomizer.ALLIES_BY_BIOME.put(GAME.level.getBiome(null).getKey(), new WeightedSet<RaidAlly>().add(new RaidAlly("Hop"), 3));
        RaidData raid = new RaidData(GAME.level, den());
        raid.getPlayers().add(new RaidPlayer(GAME.player, null));
        raid.populateWithNPCs();
        assertFalse(raid.isAborted());
        // The player plus three NPC allies make 4, and with Hop the only entry the last one drawn
        // is Hop.
        assertEquals(4, raid.getPlayers().size());
        assertEquals(new RaidAlly("Hop"), raid.getPlayers().get(3).ally);
    }
}
