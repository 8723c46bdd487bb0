/*
 * Registers six station blocks with identical properties, hardness and resistance 4.0 and anvil
 * sounds. For each block it queues a BlockItem of the same name in the item register. Everything
 * is queued while the class initialises, through registerBlock. register attaches only the block
 * register; the item register is attached on its own elsewhere.
 */
package de.talrelia.automaticfarms.blocks;

import de.talrelia.automaticfarms.LarielsAutomaticFarms;
import de.talrelia.automaticfarms.blocks.custom.TalreliaApricornStationBlock;
import de.talrelia.automaticfarms.blocks.custom.TalreliaBerryStationBlock;
import de.talrelia.automaticfarms.blocks.custom.TalreliaCropStationBlock;
import de.talrelia.automaticfarms.blocks.custom.TalreliaEnergyStationBlock;
import de.talrelia.automaticfarms.blocks.custom.TalreliaOreStationBlock;
import de.talrelia.automaticfarms.blocks.custom.TalreliaTimberStationBlock;
import de.talrelia.automaticfarms.items.TalreliaItemRegistration;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TalreliaBlockRegistration {
    /**
     * createBlocks targets the block registry and hands back DeferredBlock holders rather than
     * plain suppliers.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(LarielsAutomaticFarms.MOD_ID);

    // Define the station blocks
    public static final DeferredBlock<Block> APRICORN_STATION = registerBlock("apricorn_station",
            () -> new TalreliaApricornStationBlock(BlockBehaviour.Properties.of()
                    .strength(4.0f)
                    .sound(SoundType.ANVIL)));

    /**
     * T is inferred as Block from the field type, so callers see a plain Block even though the
     * supplier builds a TalreliaBerryStationBlock.
     */
    public static final DeferredBlock<Block> BERRY_STATION = registerBlock("berry_station",
            () -> new TalreliaBerryStationBlock(BlockBehaviour.Properties.of()
                    .strength(4.0f)
                    .sound(SoundType.ANVIL)));

    /**
     * strength sets both destroy time and explosion resistance to 4.0f.
     */
    public static final DeferredBlock<Block> ORE_STATION = registerBlock("ore_station",
            () -> new TalreliaOreStationBlock(BlockBehaviour.Properties.of()
                    .strength(4.0f)
                    .sound(SoundType.ANVIL)));

    /**
     * Each supplier runs once when blocks register; the Properties object is built inside it, so
     * no instance is shared between blocks.
     */
    public static final DeferredBlock<Block> TIMBER_STATION = registerBlock("timber_station",
            () -> new TalreliaTimberStationBlock(BlockBehaviour.Properties.of()
                    .strength(4.0f)
                    .sound(SoundType.ANVIL)));

    /**
     * The name is used for the block, the block item and the translation key
     * block.larielsautomaticfarms.crop_station.
     */
    public static final DeferredBlock<Block> CROP_STATION = registerBlock("crop_station",
            () -> new TalreliaCropStationBlock(BlockBehaviour.Properties.of()
                    .strength(4.0f)
                    .sound(SoundType.ANVIL)));

    /**
     * Registered like the other stations; the energy buffer belongs to its block entity, not to
     * the block.
     */
    public static final DeferredBlock<Block> ENERGY_STATION = registerBlock("energy_station",
            () -> new TalreliaEnergyStationBlock(BlockBehaviour.Properties.of()
                    .strength(4.0f)
                    .sound(SoundType.ANVIL)));

    /**
     * The block is registered first so its DeferredBlock can be handed to the item supplier. The
     * item goes into TalreliaItemRegistration.ITEMS, so it only exists once that register is
     * attached to the bus.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block) {
        DeferredBlock<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, DeferredBlock<T> block) {
        // block.get() sits inside the lambda because the block does not exist yet during static
        // initialisation. It runs when items register, which happens after blocks.
        TalreliaItemRegistration.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static void register(IEventBus eventBus) {
        // Called once from the mod constructor with the mod bus.
        BLOCKS.register(eventBus);
    }
}
