/*
 * Moves a worker through apply, replace and remove, using both the station screen and the packets
 * it sends, and tracks where the Pokémon ends up: taken out of party or PC onto the station, and
 * back into storage when swapped out or removed. It also checks the spawned worker entity, its
 * goals, its walk to a target and its restriction radius. Storages are emptied before each test
 * while the level stays shared, so each test puts its station 20 blocks further along z.
 */
package de.talrelia.automaticfarms.network.packet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import de.talrelia.automaticfarms.TestGame;
import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;
import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.entities.goals.WorkerGoal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorkerPacketsTest {
    private static final GameHost GAME = TestGame.game();
    private final PlayerPartyStorage party = TestGame.party();
    private final PCStorage pc = TestGame.pc();

    @BeforeEach
    void emptyStorages() {
        TestGame.emptyStorages();
    }

    /**
     * The ripe wheat 5 blocks away gives the crop task a target. The worker spawns two blocks
     * above the station, at y 66. Its only goal is a WorkerGoal, so within 30 ticks it walks to
     * within 1.5 blocks of the wheat.
     */
    @Test
    void applySpawnsTheWorkerAboveTheStationAndItWalksToTheTasksTarget() {
        BlockPos crop = new BlockPos(5, 64, 0);
        GAME.level.setBlock(crop, ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.CROP_STATION, new BlockPos(0, 64, 0));
        Pokemon pikachu = TestGame.pokemon("Pikachu", 50, Type.ELECTRIC);
        party.add(pikachu);
        var screen = TestGame.open(station.getBlockPos());
        // Row 0 is Pikachu, the only Pokémon in the party.
        TestGame.clickRow(screen, 0);
        TestGame.click(screen, "Apply");

        assertNull(party.get(pikachu.getUUID()));
        assertSame(pikachu, station.getWorker());
        PixelmonEntity worker = station.getAssignedWorker();
        assertEquals(66.0, worker.position().y());
        assertEquals("Crop Farmer", worker.getCustomName().getString());
        assertTrue(worker.isCustomNameVisible() && worker.isInvulnerable() && pikachu.hasFlag("uncatchable"));
        assertEquals(20, worker.getRestrictRadius());
        assertTrue(worker.goalSelector.getAvailableGoals().stream().allMatch(WorkerGoal.class::isInstance));
        assertEquals(1, worker.goalSelector.getAvailableGoals().size());
        GAME.tick(30);
        assertTrue(worker.blockPosition().closerThan(crop, 1.5), "worker at " + worker.blockPosition());
    }

    /**
     * Applying Onix empties party slot 0 and leaves Geodude in slot 1 as the first listed row.
     * Replace puts Geodude on the station and Onix into slot 1, the spot Geodude left; Onix's
     * entity is removed and a live one takes its place. Applying Aron from the PC sends Geodude
     * into the PC, so the outgoing worker goes where the incoming one came from.
     */
    @Test
    void replaceSwapsTheWorkersAndAPcPokemonCanWork() {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.ORE_STATION, new BlockPos(0, 64, 20));
        Pokemon onix = TestGame.pokemon("Onix", 80, Type.ROCK), geodude = TestGame.pokemon("Geodude", 60, Type.ROCK), boxed = TestGame.pokemon("Aron", 10, Type.STEEL);
        party.add(onix);
        party.add(geodude);
        pc.add(boxed);
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(station.getBlockPos(), onix.getUUID()));
        PixelmonEntity first = station.getAssignedWorker();

        var screen = TestGame.open(station.getBlockPos());
        TestGame.clickRow(screen, 0);
        TestGame.click(screen, "Replace");
        assertSame(geodude, station.getWorker());
        assertSame(onix, party.get(1));
        assertTrue(first.isRemoved());
        assertFalse(station.getAssignedWorker().isRemoved());

        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(station.getBlockPos(), boxed.getUUID()));
        assertSame(boxed, station.getWorker());
        assertEquals(List.of(geodude), pc.getAllNonNull());

        // out of reach, the screen's apply changes nothing
        GAME.player.setPos(0.5, 64, 40.5);
        // The station stands at z = 20, so the player is now 20 blocks from it.
        screen.getMenu().apply(onix);
        assertSame(boxed, station.getWorker());
        assertSame(onix, party.get(1));
    }

    /**
     * Five fillers take slots 0 to 4, so the removed Machop lands in slot 5, the last of six.
     * Applying it again frees that slot, and a sixth filler then fills the party, so Remove fails
     * and the player is told. Freeing slot 0 makes room, but from z = 60.5, 20 blocks from the
     * station, Remove is ignored.
     */
    @Test
    void removePutsTheWorkerBackUnlessThePartyIsFull() {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.TIMBER_STATION, new BlockPos(0, 64, 40));
        Pokemon machop = TestGame.pokemon("Machop", 40, Type.FIGHTING);
        pc.add(machop);
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(station.getBlockPos(), machop.getUUID()));
        for (int slot = 0; slot < 5; slot++) party.add(TestGame.pokemon("Filler", 1, Type.NORMAL));
        TestGame.click(TestGame.open(station.getBlockPos()), "Remove");
        assertNull(station.getWorker());
        assertSame(machop, party.get(5));
        assertTrue(station.getAssignedWorker() == null);
        assertEquals("No worker assigned", TestGame.texts(GAME.client.render(0, 0), 192).get(1));

        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(station.getBlockPos(), machop.getUUID()));
        party.add(TestGame.pokemon("Filler", 1, Type.NORMAL));
        TestGame.click(TestGame.open(station.getBlockPos()), "Remove");
        assertSame(machop, station.getWorker());
        assertEquals("Machop", TestGame.texts(GAME.client.render(0, 0), 192).get(1));
        assertEquals("Your party has no free spot for the worker.", GAME.player.messages.get(GAME.player.messages.size() - 1).getString());

        party.set(0, null);
        var screen = TestGame.open(station.getBlockPos());
        GAME.player.setPos(0.5, 64, 60.5);
        TestGame.click(screen, "Remove");
        assertSame(machop, station.getWorker());
    }

    /**
     * With radius 0 the worker's area is its station's own block, so after 20 ticks its block
     * position equals the station's.
     */
    @Test
    void aWorkerAtRadiusZeroStaysOnItsStation() {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.ORE_STATION, new BlockPos(0, 64, 60));
        Pokemon onix = TestGame.pokemon("Onix", 80, Type.ROCK);
        party.add(onix);
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(station.getBlockPos(), onix.getUUID()));
        PacketDistributor.sendToServer(new TalreliaSetRadiusPacket(station.getBlockPos(), 0));
        GAME.tick(20);
        PixelmonEntity worker = station.getAssignedWorker();
        assertEquals(0, worker.getRestrictRadius());
        assertEquals(station.getBlockPos(), worker.blockPosition());
    }
}
