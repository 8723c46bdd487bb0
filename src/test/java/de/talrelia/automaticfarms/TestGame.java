package de.talrelia.automaticfarms;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.client.screen.TalreliaFarmStationScreen;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.registries.DeferredBlock;

/** Starts the game in the stand-in host and does what a player does in it. */
public final class TestGame {
    public static GameHost game() {
        return GameHost.boot();
    }

    /** Starts the game with config/LarielsAutomaticFarms.yml holding the given lines. */
    public static GameHost gameWithConfig(String... lines) {
        try {
            Path dir = Files.createTempDirectory("game");
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/LarielsAutomaticFarms.yml"), String.join("\n", lines));
            return GameHost.boot(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static PlayerPartyStorage party() {
        return StorageProxy.getPartyNow(game().player.getUUID());
    }

    public static PCStorage pc() {
        return StorageProxy.getPCForPlayerNow(game().player);
    }

    /** Empties the player's party and PC. */
    public static void emptyStorages() {
        for (int slot = 0; slot < 6; slot++) party().set(slot, null);
        pc().getAllNonNull().forEach(pokemon -> pc().set(pc().getPosition(pokemon), null));
    }

    /** A Pokémon of the given types whose six battle stats are all {@code stat}. */
    @SafeVarargs
    public static Pokemon pokemon(String species, int stat, ResourceKey<Type>... types) {
        var registry = game().level.registryAccess().registryOrThrow(PixelmonRegistry.TYPE_REGISTRY);
        var holders = Arrays.stream(types).map(key -> registry.getHolder(key).orElseThrow()).toList();
        return new Pokemon(new Species(species, holders), stat, stat, stat, stat, stat, stat);
    }

    /** The player places the station and stays in front of it, within reach. */
    public static TalreliaStationBlockEntityBase place(DeferredBlock<Block> station, BlockPos pos) {
        game().player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5);
        game().level.setBlock(pos, station.get().defaultBlockState(), Block.UPDATE_ALL);
        return (TalreliaStationBlockEntityBase) game().level.getBlockEntity(pos);
    }

    /** The player uses the station block, which opens the menu and its screen. */
    public static TalreliaFarmStationScreen open(BlockPos pos) {
        GameHost game = game();
        game.level.getBlockState(pos).useWithoutItem(game.level, game.player, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        return (TalreliaFarmStationScreen) Minecraft.getInstance().screen;
    }

    /** Draws a frame, so the buttons show their current text, then clicks the middle of the one that shows the given text. */
    public static void click(TalreliaFarmStationScreen screen, String label) {
        Minecraft.getInstance().render(0, 0);
        AbstractWidget button = screen.children().stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
        screen.mouseClicked(button.getX() + button.getWidth() / 2.0, button.getY() + button.getHeight() / 2.0, 0);
    }

    /** The texts a frame drew at the given x, top to bottom. */
    public static List<String> texts(GuiGraphics graphics, int x) {
        return graphics.texts.stream().filter(t -> t.x() == x).map(GuiGraphics.Text::text).toList();
    }

    /** Clicks the given row of the screen's Pokémon list. */
    public static void clickRow(TalreliaFarmStationScreen screen, int row) {
        screen.mouseClicked(50, 76 + 12 * row, 0);
    }
}
