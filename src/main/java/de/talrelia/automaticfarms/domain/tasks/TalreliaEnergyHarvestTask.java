package de.talrelia.automaticfarms.domain.tasks;

import de.talrelia.automaticfarms.blocks.entity.TalreliaEnergyStationBlockEntity;
import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;
import de.talrelia.automaticfarms.domain.TalreliaWorkerPower;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;

/**
 * Turns worker power into FE, then pushes it to nearby energy receivers and into players' items.
 */
public class TalreliaEnergyHarvestTask implements TalreliaStationTask {

    List<IEnergyStorage> cachedConsumers = new ArrayList<>();
    List<BlockEntity> cachedConsumerBlocks = new ArrayList<>();

    @Override
    public void scan(@NotNull TalreliaStationBlockEntityBase station) {
        // The list is cleared before the side check, so on the client it always stays empty.
        cachedConsumers.clear();
        cachedConsumerBlocks.clear();

        Level level = station.getLevel();
        if (level == null || level.isClientSide) {
            return;
        }

        // Suche nach Energie-Verbrauchern in der Reichweite
        int radius = station.getRadius();
        BlockPos center = station.getBlockPos();

        // This searches a cube of (2r+1)^3 positions; radius 4 means 729 blocks.
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-radius, -radius, -radius),
                center.offset(radius, radius, radius))) {

            BlockState state = level.getBlockState(pos);
            BlockEntity be = level.getBlockEntity(pos);

            // Nur Blöcke mit BlockEntity prüfen
            if (be == null) continue;

            // Alle Seiten prüfen
            for (Direction dir : Direction.values()) {
                IEnergyStorage cap = Capabilities.EnergyStorage.BLOCK.getCapability(
                        level,
                        pos,
                        state,
                        be,
                        dir
                );

                if (cap != null && cap.canReceive() && !cachedConsumers.contains(cap)) {
                    // Only storages that can receive at scan time are kept, once each even when
                    // several sides share one. Later changes are not picked up until the next rescan.
                    cachedConsumers.add(cap);
                    cachedConsumerBlocks.add(be);
                }
            }
        }
    }

    @Override
    public boolean execute(@NotNull TalreliaStationBlockEntityBase station) {
        if (!(station instanceof TalreliaEnergyStationBlockEntity energyStation)) {
            return false;
        }

        // Basis-Energie pro Zyklus basierend auf Worker-Power
        double workerPower = TalreliaWorkerPower.calculate(station.getWorker(), station.getStationType());
        // At least 1 FE per cycle, even with no worker or a weak one. Example: power 720 at
        // difficulty 1 gives 720.
        int energyGenerated = (int) Math.max(1, workerPower / station.getStationType().getStationDifficulty());

        // Energie zum internen Speicher hinzufügen
        int receivedEnergy = energyStation.getEnergyStorage().receiveEnergy(energyGenerated, false);

        // Returns false once the internal storage is full and takes nothing more.
        return receivedEnergy > 0;
    }

    @Override
    public void finishTask(@NotNull TalreliaStationBlockEntityBase station) {
        if (!(station instanceof TalreliaEnergyStationBlockEntity energyStation)) {
            return;
        }
        
        // Cache neu scannen falls leer oder ein Verbraucher entfernt wurde
        if (cachedConsumers.isEmpty() || cachedConsumerBlocks.stream().anyMatch(BlockEntity::isRemoved)) {
            // Consumers placed later are not found until the cache is empty or a cached one's block
            // is removed.
            scan(station);
        }

        // Energie an Verbraucher verteilen
        EnergyStorage energy = energyStation.getEnergyStorage();

        for (IEnergyStorage consumer : cachedConsumers) {
            if (energy.getEnergyStored() <= 0) {
                break;
            }

            // Maximal 5000 FE an einen Verbraucher senden
            int toSend = Math.min(5000, energy.getEnergyStored());
            // Only the amount the consumer really accepted is removed from the station.
            int accepted = consumer.receiveEnergy(toSend, false);

            // Energie aus dem Speicher entfernen
            energy.extractEnergy(accepted, false);
        }

        // Energie an Spieler in der Reichweite laden
        if (energy.getEnergyStored() > 0 && station.getLevel() != null) {
            chargePlayersInRadius(station, energyStation);
        }
    }

    /**
     * Lädt die Energie an alle Spieler in der Reichweite
     */
    private void chargePlayersInRadius(TalreliaStationBlockEntityBase station,
                                       TalreliaEnergyStationBlockEntity energyStation) {
        // Checked again because this method reads the world itself.
        Level level = station.getLevel();
        if (level == null || level.isClientSide) {
            return;
        }

        EnergyStorage energy = energyStation.getEnergyStorage();
        int radius = station.getRadius();
        BlockPos center = station.getBlockPos();

        // Erstelle Bounding Box für die Suche
        AABB boundingBox = new AABB(center).inflate(radius);

        // Finde alle Spieler in der Reichweite
        List<ServerPlayer> players = level.getEntitiesOfClass(
                ServerPlayer.class,
                boundingBox
        );

        for (ServerPlayer player : players) {
            if (energy.getEnergyStored() <= 0) {
                break;
            }

            // Durchsuche das Inventar des Spielers nach Energie-Items
            Inventory inventory = player.getInventory();

            // Stops in the middle of an inventory as soon as the station is empty.
            for (int i = 0; i < inventory.getContainerSize() && energy.getEnergyStored() > 0; i++) {
                ItemStack stack = inventory.getItem(i);
                if (stack.isEmpty()) {
                    continue;
                }

                // Lade Energie in das Item
                IEnergyStorage itemEnergy = stack.getCapability(
                        Capabilities.EnergyStorage.ITEM,
                        null
                );

                if (itemEnergy != null && itemEnergy.canReceive()) {
                    int toSend = Math.min(5000, energy.getEnergyStored());
                    int accepted = itemEnergy.receiveEnergy(toSend, false);

                    if (accepted > 0) {
                        energy.extractEnergy(accepted, false);
                    }
                }
            }
        }
    }

    @Override
    public BlockPos getTargetPos() {
        // Energy work has no single block to move to.
        return null;
    }
}
