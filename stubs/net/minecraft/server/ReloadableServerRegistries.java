// Stand-in for Minecraft 1.21.1 (host): loot tables read from data/<namespace>/loot_table/<path>.json on the classpath.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    public static final class Holder {
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            ResourceLocation id = key.location();
            String path = "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) return LootTable.EMPTY;
                List<LootTable.Pool> pools = new ArrayList<>();
                for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pools")) {
                    List<LootTable.Entry> entries = new ArrayList<>();
                    for (JsonElement element : pool.getAsJsonObject().getAsJsonArray("entries")) {
                        JsonObject entry = element.getAsJsonObject();
                        // Skips every entry type but plain items and ignores conditions and
                        // functions, unlike Minecraft, which reads them all.
                        if (!"minecraft:item".equals(entry.get("type").getAsString())) continue;
                        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
                        if (item == null) throw new IllegalStateException("Unknown item in loot table " + id + ": " + entry.get("name"));
                        entries.add(new LootTable.Entry(item, entry.has("weight") ? entry.get("weight").getAsInt() : 1));
                    }
                    // Rolls must be a plain integer in this stub, where Minecraft also accepts
                    // number providers such as a uniform range.
                    pools.add(new LootTable.Pool(pool.getAsJsonObject().get("rolls").getAsInt(), entries));
                }
                return new LootTable(pools);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
