/*
 * Draws the ore station's output from a data-driven loot table. It returns one iron ingot whenever
 * the roll yields nothing or no server level is available.
 */
package de.talrelia.automaticfarms.domain.tasks.ores;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class TalreliaOreLootTable {
    /**
     * Key of the loot table under the mod's namespace; the table's content comes from the server's
     * loot data, not from this class.
     */
    private static final ResourceKey<LootTable> TABLE_KEY = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("larielsautomaticfarms", "stations/ore_station_production"));

    // Rollt die Loot Table per Context
    public static List<ItemStack> roll(Level level) {

        if (level instanceof ServerLevel serverLevel) {

            LootTable table = serverLevel.getServer().reloadableRegistries().getLootTable(TABLE_KEY);

            // The roll uses the chest context with the world origin as its position, so the result
            // does not depend on where the station stands.
            LootParams params = new LootParams.Builder(serverLevel).withParameter(LootContextParams.ORIGIN, Vec3.ZERO).create(LootContextParamSets.CHEST);
            List<ItemStack> drops = table.getRandomItems(params);


            if (drops.isEmpty()) return List.of(new ItemStack(Items.IRON_INGOT));

            return drops;
        }

        return List.of(new ItemStack(Items.IRON_INGOT));
    }
}
