// Stand-in for Minecraft 1.21.1 (host): pools of weighted item entries; each roll of a pool draws one entry.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    public record Entry(Item item, int weight) {
    }

    public record Pool(int rolls, List<Entry> entries) {
    }

    private final List<Pool> pools;

    public LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        RandomSource random = params.getLevel().getRandom();
        List<ItemStack> drops = new ArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int roll = 0; roll < pool.rolls() && total > 0; roll++) {
                int pick = random.nextInt(total);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        // Each draw adds a one-item stack with no conditions or functions applied,
                        // where the game's pools and entries can carry both.
                        drops.add(new ItemStack(entry.item()));
                        break;
                    }
                }
            }
        }
        return drops;
    }
}
