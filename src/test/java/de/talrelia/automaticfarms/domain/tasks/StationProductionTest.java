/*
 * Runs each kind of farm station in a shared test game and checks what it makes. A helper places a
 * station, adds a test Pokémon to the player's party and sends the apply-worker packet for it.
 * After some game ticks the tests read the station's slots and its progress counter. The config
 * set at class load fixes every number the assertions rest on: per tick, progress is the worker's
 * six stats summed, times 2.0 for a matching type or 0.5 otherwise, over the station's difficulty.
 */
package de.talrelia.automaticfarms.domain.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.ApricornLeavesBlock;
import com.pixelmonmod.pixelmon.blocks.BerryLeavesBlock;

import de.talrelia.automaticfarms.TestGame;
import de.talrelia.automaticfarms.blocks.TalreliaBlockRegistration;
import de.talrelia.automaticfarms.blocks.entity.TalreliaEnergyStationBlockEntity;
import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.blocks.helper.TalreliaFarmStationDataIndex;
import de.talrelia.automaticfarms.network.packet.TalreliaApplyWorkerPacket;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredBlock;

import org.junit.jupiter.api.Test;

/** Each station gets its own stretch of the world; with these difficulties a matching worker of stat 200 ends a cycle on its 5th tick. */
class StationProductionTest {
    /**
     * Every station but the energy one has difficulty 100. A matching worker of stat 200 therefore
     * gains 6 × 200 × 2.0 / 100 = 24 per tick: 96 after 4 ticks and 120 after 5. The energy
     * station's difficulty of 1 makes its output big enough to test the per-receiver limit.
     */
    private static final GameHost GAME = TestGame.gameWithConfig("apricornStationDifficulty: 100", "berryStationDifficulty: 100",
            "cropStationDifficulty: 100", "oreStationDifficulty: 100", "timberStationDifficulty: 100", "energyStationDifficulty: 1",
            "matchingTypeModifier: 2.0", "notMatchingTypeModifier: 0.5");

    /**
     * The worker is added to the party before the packet is sent, as the packet carries only the
     * station's position and the worker's UUID.
     */
    private static TalreliaStationBlockEntityBase stationWithWorker(DeferredBlock<Block> block, BlockPos pos, int stat, ResourceKey<Type> type) {
        TalreliaStationBlockEntityBase station = TestGame.place(block, pos);
        Pokemon worker = TestGame.pokemon("Worker", stat, type);
        StorageProxy.getPartyNow(GAME.player.getUUID()).add(worker);
        PacketDistributor.sendToServer(new TalreliaApplyWorkerPacket(pos, worker.getUUID()));
        return station;
    }

    /**
     * Sums the counts per item over the non-empty slots, so equal items in several slots merge
     * into one entry. For example, 27 slots of one wheat each give {WHEAT=27}, and an idle station
     * gives an empty map.
     */
    private static Map<Item, Integer> contents(TalreliaStationBlockEntityBase station) {
        return station.getItemStacks().stream().filter(s -> !s.isEmpty()).collect(Collectors.toMap(ItemStack::getItem, ItemStack::getCount, Integer::sum));
    }

    /**
     * Reads the current cycle progress from the station's data array; it reads 0 again once a
     * cycle has finished, as the type-affinity test shows.
     */
    private static int progress(TalreliaStationBlockEntityBase station) {
        return station.getData().get(TalreliaFarmStationDataIndex.PROGRESS.id);
    }

    /**
     * Wheat at age 7 is ripe and wheat at age 3 is not. After one cycle the station holds a single
     * wheat and no seeds, because the dropped seed was planted again, which leaves that block at
     * age 0.
     */
    @Test
    void cropStationHarvestsRipeCropsIntoItselfAndReplantsWithTheDroppedSeed() {
        BlockPos ripe = new BlockPos(1000, 64, 2), unripe = new BlockPos(1002, 64, 2);
        // Flag 3 makes setBlock notify neighbours and send the change to clients.
        GAME.level.setBlock(ripe, ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
        GAME.level.setBlock(unripe, ((CropBlock) Blocks.WHEAT).getStateForAge(3), 3);
        TalreliaStationBlockEntityBase station = stationWithWorker(TalreliaBlockRegistration.CROP_STATION, new BlockPos(1000, 64, 0), 200, Type.GRASS);
        GAME.tick(5);
        assertEquals(Map.of(Items.WHEAT, 1), contents(station));
        assertEquals(0, GAME.level.getBlockState(ripe).getValue(CropBlock.AGE));
        assertEquals(3, GAME.level.getBlockState(unripe).getValue(CropBlock.AGE));
    }

    /**
     * The leaves are built around items made in the test, so the assertions can tell exactly what
     * was harvested. Age 2 counts as ripe and age 1 does not. Each station holds one item after 12
     * ticks, since each had only one ripe block.
     */
    @Test
    void apricornAndBerryStationsHarvestRipeLeavesAndResetTheirAge() {
        Item apricorn = new Item(new Item.Properties()), berry = new Item(new Item.Properties());
        Block apricornLeaves = new ApricornLeavesBlock(BlockBehaviour.Properties.of(), apricorn);
        Block berryLeaves = new BerryLeavesBlock(BlockBehaviour.Properties.of(), berry);
        GAME.level.setBlock(new BlockPos(2000, 65, 1), apricornLeaves.defaultBlockState().setValue(ApricornLeavesBlock.AGE, 2), 3);
        GAME.level.setBlock(new BlockPos(2000, 65, 3), apricornLeaves.defaultBlockState().setValue(ApricornLeavesBlock.AGE, 1), 3);
        GAME.level.setBlock(new BlockPos(3000, 65, 1), berryLeaves.defaultBlockState().setValue(BerryLeavesBlock.AGE, 2), 3);
        var apricornStation = stationWithWorker(TalreliaBlockRegistration.APRICORN_STATION, new BlockPos(2000, 64, 0), 200, Type.FLYING);
        var berryStation = stationWithWorker(TalreliaBlockRegistration.BERRY_STATION, new BlockPos(3000, 64, 0), 200, Type.GHOST);
        GAME.tick(12);
        assertEquals(Map.of(apricorn, 1), contents(apricornStation));
        assertEquals(Map.of(berry, 1), contents(berryStation));
        assertEquals(0, GAME.level.getBlockState(new BlockPos(2000, 65, 1)).getValue(ApricornLeavesBlock.AGE));
        assertEquals(1, GAME.level.getBlockState(new BlockPos(2000, 65, 3)).getValue(ApricornLeavesBlock.AGE));
        assertEquals(0, GAME.level.getBlockState(new BlockPos(3000, 65, 1)).getValue(BerryLeavesBlock.AGE));
    }

    /**
     * Ten cycles of 5 ticks fit in 50 ticks, so each station rolls its table ten times and holds
     * ten items in all. The ore side must also show at least two different items among those ten
     * rolls.
     */
    @Test
    void oreAndTimberStationsRollTheirLootTablesEachCycle() {
        var ore = stationWithWorker(TalreliaBlockRegistration.ORE_STATION, new BlockPos(4000, 64, 0), 200, Type.ROCK);
        var timber = stationWithWorker(TalreliaBlockRegistration.TIMBER_STATION, new BlockPos(5000, 64, 0), 200, Type.DARK);
        GAME.tick(50);
        assertEquals(10, contents(ore).values().stream().mapToInt(Integer::intValue).sum());
        assertTrue(Set.of(Items.COAL, Items.RAW_COPPER, Items.IRON_INGOT, Items.GOLD_INGOT).containsAll(contents(ore).keySet()));
        assertTrue(contents(ore).size() > 1, "rolled " + contents(ore));
        assertTrue(Set.of(Items.OAK_LOG, Items.SPRUCE_LOG, Items.BIRCH_LOG).containsAll(contents(timber).keySet()));
        assertEquals(10, contents(timber).values().stream().mapToInt(Integer::intValue).sum());
    }

    /**
     * Five ticks make one cycle, so each station rolls exactly once while its table is empty.
     */
    @Test
    void anEmptyRollGivesAnIronIngotOrAnOakLog() {
        var ore = stationWithWorker(TalreliaBlockRegistration.ORE_STATION, new BlockPos(4000, 64, 100), 200, Type.ROCK);
        var timber = stationWithWorker(TalreliaBlockRegistration.TIMBER_STATION, new BlockPos(5000, 64, 100), 200, Type.DARK);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // a class loader that sees no data files, so both tables load empty
        Thread.currentThread().setContextClassLoader(new ClassLoader(null) {});
        try {
            GAME.tick(5);
        } finally {
            // Restored in finally so that a failing tick cannot leave the thread unable to find
            // data files for the tests that follow.
            Thread.currentThread().setContextClassLoader(loader);
        }
        assertEquals(Map.of(Items.IRON_INGOT, 1), contents(ore));
        assertEquals(Map.of(Items.OAK_LOG, 1), contents(timber));
    }

    /**
     * The storage holds and accepts up to 1,000,000 FE per transfer but gives none back. The
     * amounts seen in a battery are therefore set by the station's per-tick limit, not by the
     * battery.
     */
    static class Battery extends BlockEntity {
        /**
         * Set by the energy test before any battery block is placed, because the constructor
         * passes it to BlockEntity.
         */
        static BlockEntityType<Battery> type;
        final EnergyStorage storage = new EnergyStorage(1_000_000, 1_000_000, 0);

        Battery(BlockPos pos, BlockState state) {
            super(type, pos, state);
        }
    }

    static class BatteryBlock extends Block implements EntityBlock {
        BatteryBlock() {
            super(BlockBehaviour.Properties.of());
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new Battery(pos, state);
        }
    }

    /**
     * Worked through one tick: 12000 FE are made and the store takes 10000. The near battery,
     * about 4 blocks away, receives the 5000 cap. The charger in hotbar slot 3 takes its full
     * 2000, and 10000 - 5000 - 2000 leaves 3000 in the store. The battery 30 blocks out along x
     * gets nothing.
     */
    @Test
    void energyStationFillsItsStoreAndPushesAtMost5000PerTickToEachReceiverAndPlayerItem() {
        Block batteryBlock = new BatteryBlock();
        Battery.type = BlockEntityType.Builder.of(Battery::new, batteryBlock).build(null);
        Item charger = new Item(new Item.Properties());
        // Keyed by identity because ItemStack does not override equals. computeIfAbsent keeps one
        // storage per stack, so charge given in one capability lookup is still there when the test
        // reads it through chargerStack.
        Map<ItemStack, EnergyStorage> itemStores = new IdentityHashMap<>();
        RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
        capabilities.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, Battery.type, (battery, side) -> battery.storage);
        // Each charger stack gets a 2000 FE storage that takes all 2000 at once, so one tick fills
        // it.
        capabilities.registerItem(Capabilities.EnergyStorage.ITEM, (stack, none) -> itemStores.computeIfAbsent(stack, s -> new EnergyStorage(2000, 2000, 0)), charger);
        ItemStack chargerStack = new ItemStack(charger);
        GAME.player.getInventory().setItem(3, chargerStack);

        BlockPos near = new BlockPos(3, 64, 3), far = new BlockPos(30, 64, 3);
        GAME.level.setBlock(near, batteryBlock.defaultBlockState(), 3);
        GAME.level.setBlock(far, batteryBlock.defaultBlockState(), 3);
        // stat 1000 of a matching type makes 12000 FE a tick, of which the store takes 10000
        var station = (TalreliaEnergyStationBlockEntity) stationWithWorker(TalreliaBlockRegistration.ENERGY_STATION, new BlockPos(0, 64, 0), 1000, Type.ELECTRIC);
        GAME.tick(1);
        assertEquals(5000, ((Battery) GAME.level.getBlockEntity(near)).storage.getEnergyStored());
        assertEquals(0, ((Battery) GAME.level.getBlockEntity(far)).storage.getEnergyStored());
        assertEquals(2000, itemStores.get(chargerStack).getEnergyStored());
        assertEquals(3000, station.getEnergyStorage().getEnergyStored());
        assertEquals(3, progress(station));

        // a broken receiver gets nothing more; the next one in range does
        Battery broken = (Battery) GAME.level.getBlockEntity(near);
        BlockPos next = new BlockPos(-3, 64, 3);
        GAME.level.setBlock(next, batteryBlock.defaultBlockState(), 3);
        // The removed block's Battery object keeps its 5000, so it shows whether the station still
        // pushed into a receiver that is no longer in the world.
        GAME.level.setBlock(near, Blocks.AIR.defaultBlockState(), 3);
        GAME.tick(1);
        assertEquals(5000, broken.storage.getEnergyStored());
        assertEquals(5000, ((Battery) GAME.level.getBlockEntity(next)).storage.getEnergyStored());
    }

    @Test
    void progressPerTickIsWorkerPowerOverDifficultyWithTheConfiguredTypeAffinity() {
        var matching = stationWithWorker(TalreliaBlockRegistration.ORE_STATION, new BlockPos(6000, 64, 0), 50, Type.STEEL);
        var other = stationWithWorker(TalreliaBlockRegistration.ORE_STATION, new BlockPos(6100, 64, 0), 50, Type.FIRE);
        GAME.tick(1);
        // 6 stats of 50 = 300, times 2.0 or 0.5, over difficulty 100
        assertEquals(6, progress(matching));
        // 300 × 0.5 / 100 is 1.5, which the station reports as 1.
        assertEquals(1, progress(other));
        // This makes 17 ticks in all, and 17 × 6 = 102 covers one cycle: one kind of item is
        // stored and progress reads 0 again.
        GAME.tick(16);
        assertEquals(1, contents(matching).size());
        assertEquals(0, progress(matching));
    }

    /**
     * All 27 slots hold one wheat each, and no ore or ingot can stack onto wheat. In 10 ticks a
     * stat-200 worker would gain 240, two cycles' worth, yet progress stays 0 and the slots are
     * unchanged.
     */
    @Test
    void aStationWithEverySlotTakenPauses() {
        var station = stationWithWorker(TalreliaBlockRegistration.ORE_STATION, new BlockPos(7000, 64, 0), 200, Type.ROCK);
        for (int slot = 0; slot < 27; slot++) station.setItem(slot, new ItemStack(Items.WHEAT, 1));
        GAME.tick(10);
        assertEquals(0, progress(station));
        assertEquals(Map.of(Items.WHEAT, 27), contents(station));
    }
}
