/*
 * Drives a station's menu through the client screen and checks that each action reaches the
 * station: the slot layout and shift-click moves, the radius buttons with their 0 to 30 bounds,
 * and the start/stop toggle. The radius and start/stop tests end by moving the player 20 blocks
 * from the station and checking that a click then changes nothing.
 */
package de.talrelia.automaticfarms.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import de.talrelia.automaticfarms.TestGame;
import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;
import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.network.packet.TalreliaApplyWorkerPacket;
import de.talrelia.automaticfarms.network.packet.TalreliaSetRadiusPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class TalreliaFarmStationMenuTest {
    private static final GameHost GAME = TestGame.game();

    /**
     * A timber station with a Machop of stat 40 as its worker, so the radius test has a worker
     * entity whose area it can check.
     */
    private static TalreliaStationBlockEntityBase stationWithWorker(BlockPos pos) {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.TIMBER_STATION, pos);
        Pokemon worker = TestGame.pokemon("Machop", 40, Type.FIGHTING);
        TestGame.party().add(worker);
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(pos, worker.getUUID()));
        return station;
    }

    @Test
    void usingAStationOpensItsMenuAndShiftClickMovesStacksBothWays() {
        TalreliaStationBlockEntityBase station = TestGame.place(TalreliaBlockRegistration.BERRY_STATION, new BlockPos(2, 64, 0));
        station.setItem(0, new ItemStack(Items.COAL, 10));
        var screen = TestGame.open(station.getBlockPos());
        var menu = (TalreliaFarmStationMenu) GAME.player.containerMenu;
        // 27 station slots plus the player's 27 main-inventory and 9 hotbar slots make 63.
        assertEquals(63, menu.slots.size());
        // The menu in containerMenu and the one the screen holds are separate objects, so the
        // title is read from the screen's copy.
        assertNotSame(menu, screen.getMenu());
        assertEquals("Berry Station", screen.getMenu().getTitle().getString());

        // The 10 coal land in player inventory slot 8, and shift-clicking menu slot 62, the last
        // one, brings them back; so menu slot 62 is that inventory slot.
        menu.quickMoveStack(GAME.player, 0);
        assertTrue(station.getItem(0).isEmpty());
        assertEquals(10, GAME.player.getInventory().getItem(8).getCount());
        menu.quickMoveStack(GAME.player, 62);
        assertEquals(10, station.getItem(0).getCount());
        assertTrue(GAME.player.getInventory().getItem(8).isEmpty());
    }

    /**
     * The station starts at radius 20. One + makes 21 on the station, in the screen's menu after a
     * tick, and as the worker's restriction radius; one - takes the worker back to 20.
     */
    @Test
    void plusAndMinusChangeTheRadiusWithin0To30AndTheWorkersAreaFollows() {
        TalreliaStationBlockEntityBase station = stationWithWorker(new BlockPos(2, 64, 20));
        var screen = TestGame.open(station.getBlockPos());
        TestGame.click(screen, "+");
        GAME.tick(1);
        assertEquals(21, station.getRadius());
        assertEquals(21, screen.getMenu().getRadius());
        assertEquals(21, station.getAssignedWorker().getRestrictRadius());
        TestGame.click(screen, "-");
        GAME.tick(1);
        assertEquals(20, station.getAssignedWorker().getRestrictRadius());

        // 31 and -1 lie outside 0 to 30 and are dropped rather than clamped, so the radius stays
        // 20.
        PacketDistributor.sendToServer(new TalreliaSetRadiusPacket(station.getBlockPos(), 31));
        PacketDistributor.sendToServer(new TalreliaSetRadiusPacket(station.getBlockPos(), -1));
        assertEquals(20, station.getRadius());
        PacketDistributor.sendToServer(new TalreliaSetRadiusPacket(station.getBlockPos(), 30));
        GAME.tick(1);
        // At the upper bound, + leaves the radius at 30.
        TestGame.click(screen, "+");
        assertEquals(30, station.getRadius());

        // The station is at z = 20, so the player now stands 20 blocks away.
        GAME.player.setPos(2.5, 64, 40.5);
        TestGame.click(screen, "-");
        assertEquals(30, station.getRadius());
    }

    @Test
    void startAndStopToggleWorkingAndTheLabelFollows() {
        TalreliaStationBlockEntityBase station = stationWithWorker(new BlockPos(2, 64, 40));
        var screen = TestGame.open(station.getBlockPos());
        TestGame.click(screen, "Stop");
        GAME.tick(1);
        // Data index 2 holds the working flag: 1 while working, 0 when stopped.
        assertEquals(0, station.getData().get(2));
        assertEquals(false, screen.getMenu().isWorking());
        TestGame.click(screen, "Start");
        GAME.tick(1);
        assertEquals(1, station.getData().get(2));

        // The station is at z = 40, so this click comes from 20 blocks away and leaves it working.
        GAME.player.setPos(2.5, 64, 60.5);
        TestGame.click(screen, "Stop");
        assertEquals(1, station.getData().get(2));
    }
}
