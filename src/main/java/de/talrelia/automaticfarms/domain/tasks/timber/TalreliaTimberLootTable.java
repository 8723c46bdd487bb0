/*
 * Rolls the timber station's loot table on the server and returns its stacks. It falls back to a
 * single oak log when the roll is empty or the level is not a server level. It follows the same
 * steps as the ore table, with its own key and fallback item.
 */
package de.talrelia.automaticfarms.domain.tasks.timber;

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

public class TalreliaTimberLootTable {
    /**
     * Identifies the timber production table in the mod's namespace; changing the path changes
     * which data file supplies the output.
     */
    private static final ResourceKey<LootTable> TABLE_KEY = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("larielsautomaticfarms", "stations/timber_station_production"));

    // Rollt die Loot Table per Context
    public static List<ItemStack> roll(Level level) {

        if (level instanceof ServerLevel serverLevel) {

            // Lädt die Tabelle direkt im Server aus
            LootTable table = serverLevel.getServer().reloadableRegistries().getLootTable(TABLE_KEY);

            // Loot Context erzeugen
            LootParams params = new LootParams.Builder(serverLevel).withParameter(LootContextParams.ORIGIN, Vec3.ZERO).create(LootContextParamSets.CHEST);

            // Loot ziehen
            List<ItemStack> drops = table.getRandomItems(params);

            // Fallback bei leerer Roll
            if (drops.isEmpty()) return List.of(new ItemStack(Items.OAK_LOG));

            // The list comes straight from the loot roll, and the caller adds each stack to the
            // station.
            return drops;
        }

        // Client Fallback
        return List.of(new ItemStack(Items.OAK_LOG));
    }
}
