/*
 * Registers the block entity types for the six station blocks. Each type links one station block
 * entity constructor to exactly one block from TalreliaBlockRegistration. The builder lambdas run
 * only when the registry fills, so the block suppliers they call resolve after blocks exist. Each
 * station block entity constructor in turn reads its own type back through these suppliers.
 * register must attach the deferred register to the mod bus for any of this to happen.
 */
package de.talrelia.automaticfarms.blocks;

import de.talrelia.automaticfarms.LarielsAutomaticFarms;
import de.talrelia.automaticfarms.blocks.entity.TalreliaApricornStationBlockEntity;
import de.talrelia.automaticfarms.blocks.entity.TalreliaBerryStationBlockEntity;
import de.talrelia.automaticfarms.blocks.entity.TalreliaCropStationBlockEntity;
import de.talrelia.automaticfarms.blocks.entity.TalreliaEnergyStationBlockEntity;
import de.talrelia.automaticfarms.blocks.entity.TalreliaOreStationBlockEntity;
import de.talrelia.automaticfarms.blocks.entity.TalreliaTimberStationBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Lookup point for station block entity types; the entity classes pass these into their super
 * constructors.
 */
public class TalreliaBlockEntityRegistration {
    // Deferred register for BlockEntity types
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, LarielsAutomaticFarms.MOD_ID);

    // Define the BlockEntity types for the station blocks
    public static final Supplier<BlockEntityType<TalreliaApricornStationBlockEntity>> APRICORN_STATION_BE =
            BLOCK_ENTITIES.register("apricorn_station_be", () ->
                    BlockEntityType.Builder.of(
                            TalreliaApricornStationBlockEntity::new,
                            new Block[]{TalreliaBlockRegistration.APRICORN_STATION.get()}
                    ).build(null));

    /**
     * The array names the only block this type is valid for. build(null) supplies no data-fixer
     * type, as mod block entities usually do.
     */
    public static final Supplier<BlockEntityType<TalreliaBerryStationBlockEntity>> BERRY_STATION_BE =
            BLOCK_ENTITIES.register("berry_station_be", () ->
                    BlockEntityType.Builder.of(
                            TalreliaBerryStationBlockEntity::new,
                            new Block[]{TalreliaBlockRegistration.BERRY_STATION.get()}
                    ).build(null));

    /**
     * The supplier is unresolved until block entity types register, so get() must not be called
     * during static initialisation.
     */
    public static final Supplier<BlockEntityType<TalreliaOreStationBlockEntity>> ORE_STATION_BE =
            BLOCK_ENTITIES.register("ore_station_be", () ->
                    BlockEntityType.Builder.of(
                            TalreliaOreStationBlockEntity::new,
                            new Block[]{TalreliaBlockRegistration.ORE_STATION.get()}
                    ).build(null));

    /**
     * The timber type depends on TIMBER_STATION, which must be registered first; blocks are
     * registered before block entity types.
     */
    public static final Supplier<BlockEntityType<TalreliaTimberStationBlockEntity>> TIMBER_STATION_BE =
            BLOCK_ENTITIES.register("timber_station_be", () ->
                    BlockEntityType.Builder.of(
                            TalreliaTimberStationBlockEntity::new,
                            new Block[]{TalreliaBlockRegistration.TIMBER_STATION.get()}
                    ).build(null));

    /**
     * The string is the registry path under the mod id, as in
     * larielsautomaticfarms:crop_station_be, and appears in saved block entity data.
     */
    public static final Supplier<BlockEntityType<TalreliaCropStationBlockEntity>> CROP_STATION_BE =
            BLOCK_ENTITIES.register("crop_station_be", () ->
                    BlockEntityType.Builder.of(
                            TalreliaCropStationBlockEntity::new,
                            new Block[]{TalreliaBlockRegistration.CROP_STATION.get()}
                    ).build(null));

    /**
     * The energy type builds the entity that keeps the energy buffer; the builder itself is the
     * same as for the other stations.
     */
    public static final Supplier<BlockEntityType<TalreliaEnergyStationBlockEntity>> ENERGY_STATION_BE =
            BLOCK_ENTITIES.register("energy_station_be", () ->
                    BlockEntityType.Builder.of(
                            TalreliaEnergyStationBlockEntity::new,
                            new Block[]{TalreliaBlockRegistration.ENERGY_STATION.get()}
                    ).build(null));

    public static void register(IEventBus eventBus) {
        // Attaches the register to the mod bus so its entries are added during the block entity
        // type registry event. It is called once from the mod constructor.
        BLOCK_ENTITIES.register(eventBus);
    }
}
