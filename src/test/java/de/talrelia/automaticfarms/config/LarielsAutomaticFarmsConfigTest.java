/*
 * Boots the game with a config file holding three edited values and checks that they reach the
 * config and the ore station's difficulty and affinity, while unedited keys keep their defaults.
 * It then deletes the file and reloads, which rewrites the file with the defaults.
 */
package de.talrelia.automaticfarms.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import de.talrelia.automaticfarms.LarielsAutomaticFarms;
import de.talrelia.automaticfarms.TestGame;
import de.talrelia.automaticfarms.domain.TalreliaStationType;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.GameHost;

import org.junit.jupiter.api.Test;

class LarielsAutomaticFarmsConfigTest {

    @Test
    void editedValuesAreUsedAndAMissingFileIsWrittenWithTheDefaults() throws Exception {
        TestGame.gameWithConfig("oreStationDifficulty: 50", "matchingTypeModifier: 2.5", "notMatchingTypeModifier: 0.5");
        LarielsAutomaticFarmsConfig config = LarielsAutomaticFarms.getConfig();
        assertEquals(50, config.getOreStationDifficulty());
        assertEquals(2.5, config.getMatchingTypeModifier());
        assertEquals(0.5, config.getNotMatchingTypeModifier());
        // The crop difficulty was not in the file, so it keeps its default of 290.
        assertEquals(290, config.getCropStationDifficulty());
        assertEquals(50, TalreliaStationType.ORE.getStationDifficulty());
        // Rock matches the ore station and gets 2.5, while flying does not and gets 0.5.
        assertEquals(2.5, TalreliaStationType.ORE.getAffinity(TestGame.pokemon("Onix", 1, Type.ROCK).getTypes()));
        assertEquals(0.5, TalreliaStationType.ORE.getAffinity(TestGame.pokemon("Pidgey", 1, Type.FLYING).getTypes()));

        Path file = GameHost.gameDir().resolve("config/LarielsAutomaticFarms.yml");
        Files.delete(file);
        // With the file gone, reload writes the defaults back: 14400 for ore difficulty and 1.2
        // for the matching modifier.
        LarielsAutomaticFarms.getInstance().reloadConfig();
        assertTrue(Files.readString(file).contains("oreStationDifficulty: 14400"));
        assertEquals(14400, LarielsAutomaticFarms.getConfig().getOreStationDifficulty());
        assertEquals(1.2, LarielsAutomaticFarms.getConfig().getMatchingTypeModifier());
    }
}
