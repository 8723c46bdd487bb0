/*
 * Checks that an energy station's state survives a save-and-load round trip and reaches the client
 * copy. A helper places the station, adds a worker to the party and assigns it with the same
 * packet the screen sends. Another helper compares worker identity, nickname, types, data values 0
 * to 2 and stored energy. The first test also writes out-of-range radii into the saved tag to show
 * that loading bounds them, and the second swaps the worker and expects the client to follow.
 */
package de.talrelia.automaticfarms.blocks.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import de.talrelia.automaticfarms.TestGame;
import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;
import de.talrelia.automaticfarms.network.packet.TalreliaApplyWorkerPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaSetRadiusPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class StationSaveTest {
    /**
     * Both tests share one game, so their stations sit at different positions, z 0 and z 20.
     */
    private static final GameHost GAME = TestGame.game();

    private static TalreliaEnergyStationBlockEntity energyStation(BlockPos pos, Pokemon worker) {
        var station = (TalreliaEnergyStationBlockEntity) TestGame.place(TalreliaBlockRegistration.ENERGY_STATION, pos);
        // The packet carries only the position and the UUID, so the Pokémon is put into the party
        // before it is sent.
        TestGame.party().add(worker);
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(pos, worker.getUUID()));
        return station;
    }

    private static void assertSameState(TalreliaEnergyStationBlockEntity expected, TalreliaEnergyStationBlockEntity actual) {
        assertEquals(expected.getWorker().getUUID(), actual.getWorker().getUUID());
        assertEquals(expected.getWorker().getNickname().getString(), actual.getWorker().getNickname().getString());
        assertEquals(expected.getWorker().getTypes(), actual.getWorker().getTypes());
        // Only data indices 0, 1 and 2 are compared.
        for (int id = 0; id < 3; id++) assertEquals(expected.getData().get(id), actual.getData().get(id));
        assertEquals(expected.getEnergyStorage().getEnergyStored(), actual.getEnergyStorage().getEnergyStored());
    }

    @Test
    void aSavedStationLoadsIntoANewBlockEntityWithWorkerRadiusProgressItemsAndEnergy() {
        Pokemon worker = TestGame.pokemon("Jolteon", 30, Type.ELECTRIC);
        worker.setNickname("Sparky");
        var station = energyStation(new BlockPos(0, 64, 0), worker);
        PacketDistributor.sendToServer(new TalreliaSetRadiusPacket(station.getBlockPos(), 7));
        station.setItem(4, new ItemStack(Items.COAL, 5));
        // Three ticks move progress and energy away from their starting values before the save.
        GAME.tick(3);
        // saveWithoutMetadata leaves out the id and position, so the tag holds only the station's
        // own fields.
        CompoundTag saved = station.saveWithoutMetadata(GAME.level.registryAccess());
        // A fresh entity at the same position and state, filled only from the tag.
        var loaded = new TalreliaEnergyStationBlockEntity(station.getBlockPos(), station.getBlockState());
        loaded.loadWithComponents(saved, GAME.level.registryAccess());
        assertSameState(station, loaded);
        // Until a level is set and one tick has run, only the worker's identity fields are
        // compared; afterwards getAssignedWorker must return the very same object as the
        // original's.
        loaded.setLevel(GAME.level);
        TalreliaStationBlockEntityBase.tick(GAME.level, loaded.getBlockPos(), loaded.getBlockState(), loaded);
        assertSame(station.getAssignedWorker(), loaded.getAssignedWorker());
        assertEquals(7, loaded.getRadius());
        assertEquals(5, loaded.getItem(4).getCount());
        assertTrue(loaded.getEnergyStorage().getEnergyStored() > 0);

        // The same tag is edited and loaded again: 45 loads as 30 and -3 as 0, so the radius is
        // bounded to 0 through 30.
        saved.putInt("Radius", 45);
        loaded.loadWithComponents(saved, GAME.level.registryAccess());
        assertEquals(30, loaded.getRadius());
        saved.putInt("Radius", -3);
        loaded.loadWithComponents(saved, GAME.level.registryAccess());
        assertEquals(0, loaded.getRadius());
    }

    @Test
    void theUpdateTagAndTheDataPacketBringTheStationToTheClient() {
        var station = energyStation(new BlockPos(0, 64, 20), TestGame.pokemon("Magnemite", 30, Type.STEEL));
        // These ticks give the update tag time to reach the client level before it is compared.
        GAME.tick(3);
        var client = (TalreliaEnergyStationBlockEntity) GAME.client.level.getBlockEntity(station.getBlockPos());
        assertSameState(station, client);

        Pokemon replacement = TestGame.pokemon("Voltorb", 20, Type.ELECTRIC);
        TestGame.party().add(replacement);
        // No tick runs between sending this packet and the next check, so the client copy must
        // already show the replacement.
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(station.getBlockPos(), replacement.getUUID()));
        assertEquals(replacement.getUUID(), client.getWorker().getUUID());
        assertSameState(station, client);
    }
}
