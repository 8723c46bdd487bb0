package de.talrelia.automaticfarms.blocks.entity;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import de.talrelia.automaticfarms.blocks.helper.TalreliaFarmStationDataIndex;
import de.talrelia.automaticfarms.domain.TalreliaStationType;
import de.talrelia.automaticfarms.domain.TalreliaWorkerPower;
import de.talrelia.automaticfarms.domain.tasks.TalreliaStationTask;
import de.talrelia.automaticfarms.entities.goals.WorkerGoal;
import de.talrelia.automaticfarms.menu.TalreliaFarmStationMenu;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract station that holds a 27-slot container and one worker Pokemon, and advances a progress
 * value toward 100 each server tick while the worker is working.
 */
public abstract class TalreliaStationBlockEntityBase extends BaseContainerBlockEntity implements MenuProvider {
  private static final int SIZE = 27;

  protected NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
  protected boolean working = false;

  protected double progress = 0.0;

  protected Pokemon workerPokemon;

  /**
   * Reference to the worker Pokemon entity that is assigned to this station
   */
  @Nullable
  protected PixelmonEntity cachedWorkerEntity;

  private final ContainerData data;

  private int radius = 20;
  private final int maxRadius = 30;

  @Nullable
  private UUID assignedWorkerEntityUUID;

  public TalreliaStationBlockEntityBase(BlockEntityType<? extends TalreliaStationBlockEntityBase> type, BlockPos pos, BlockState state) {
    super(type, pos, state);
    // Menu-synced view of radius, progress and working, where the slot index is the ordinal of
    // TalreliaFarmStationDataIndex. An index outside that enum throws.
    this.data = new ContainerData() {
      public int get(int index) {
        return switch (TalreliaFarmStationDataIndex.values()[index]) {
          case RADIUS -> TalreliaStationBlockEntityBase.this.radius;
          // Progress is truncated for syncing, so 37.9 is sent as 37.
          case PROGRESS -> (int) TalreliaStationBlockEntityBase.this.progress;
          case WORKING -> TalreliaStationBlockEntityBase.this.working ? 1 : 0;
        };
      }

      public void set(int index, int value) {
        switch (TalreliaFarmStationDataIndex.values()[index]) {
          case RADIUS -> TalreliaStationBlockEntityBase.this.radius = value;
          case PROGRESS -> TalreliaStationBlockEntityBase.this.progress = value;
          // Any value other than 1 means not working.
          case WORKING -> TalreliaStationBlockEntityBase.this.working = value == 1;
        }
      }

      public int getCount() {
        return TalreliaFarmStationDataIndex.COUNT;
      }
    };
  }

  public static void tick(
    Level level,
    BlockPos pos,
    BlockState state,
    TalreliaStationBlockEntityBase be
  ) {
    // All farming logic runs on the server only.
    if (!level.isClientSide) {
      be.tickServer();
    }
  }

  /**
   * The current items inside the container
   *
   * @return Items of this container
   */
  protected @NotNull NonNullList<ItemStack> getItems() {
    return items;
  }

  /**
   * Sets the items of the container
   *
   * @param items The new items for the container.
   */
  @SuppressWarnings("unused")
  protected void setItems(@NotNull NonNullList<ItemStack> items) {
    this.items = items;
  }

  public @NotNull NonNullList<ItemStack> getItemStacks() {
    return this.items;
  }

  @Override
  protected @NotNull Component getDefaultName() {
    return Component.literal("Farm Station");
  }

  @Override
  protected @NotNull AbstractContainerMenu createMenu(
    int id,
    @NotNull Inventory playerInv
  ) {
    return new TalreliaFarmStationMenu(id, playerInv, this);
  }

  @Override
  public int getContainerSize() {
    return SIZE;
  }

  @Override
  protected void saveAdditional(
    @NotNull CompoundTag tag,
    HolderLookup.@NotNull Provider registries
  ) {
    super.saveAdditional(tag, registries);

    if (workerPokemon != null) {
      CompoundTag pokemonTag = new CompoundTag();
      workerPokemon.writeToNBT(pokemonTag, registries);
      tag.put("WorkerPokemon", pokemonTag);
    }
    if (assignedWorkerEntityUUID != null) {
      tag.putUUID("WorkerEntityUUID", assignedWorkerEntityUUID);
    }

    tag.putInt("Radius", radius);
    tag.putBoolean("Working", working);
    tag.putDouble("Progress", progress);
    ContainerHelper.saveAllItems(tag, items, registries);
  }

  @Override
  protected void loadAdditional(
    @NotNull CompoundTag tag,
    HolderLookup.@NotNull Provider registries
  ) {
    super.loadAdditional(tag, registries);

    if (tag.contains("WorkerPokemon")) {
      workerPokemon = PokemonFactory.create(
        tag.getCompound("WorkerPokemon"),
        registries
      );
    } else {
      workerPokemon = null;
    }
    assignedWorkerEntityUUID = tag.contains("WorkerEntityUUID") ? tag.getUUID("WorkerEntityUUID") : null;

    // Out-of-range saved radii are clamped into 0..30, so a stored 45 loads as 30.
    radius = Mth.clamp(tag.getInt("Radius"), 0, getMaxRadius());
    working = tag.getBoolean("Working");
    progress = tag.getDouble("Progress");
    items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    ContainerHelper.loadAllItems(tag, items, registries);
  }

  @Override
  public Packet<ClientGamePacketListener> getUpdatePacket() {
    return ClientboundBlockEntityDataPacket.create(this);
  }

  @Override
  public @NotNull CompoundTag getUpdateTag(
    HolderLookup.@NotNull Provider pRegistries
  ) {
    // The client update carries the full saved state, including items and the worker Pokemon.
    return saveWithoutMetadata(pRegistries);
  }

  @Override
  public void handleUpdateTag(
    @NotNull CompoundTag tag,
    HolderLookup.@NotNull Provider lookupProvider
  ) {
    loadAdditional(tag, lookupProvider);
  }

  @Override
  public void onLoad() {
    super.onLoad();

    // Client copies never scan.
    if (level == null || level.isClientSide) {
      return;
    }

    // scan here the first time if loaded from disk
    getTask().scan(this);
  }

  @Override
  public void setRemoved() {
    super.setRemoved();
    if (this.level == null) {
      return;
    }
    if (this.level.isClientSide()) {
      return;
    }
    // The spawned worker entity is discarded together with the station.
    if (cachedWorkerEntity != null) {
      cachedWorkerEntity.discard();
    }
  }

  /**
   * Returns the synchronized data of this station used in TalreliaFarmStationMenu
   *
   * @return The synchronized data
   */
  public ContainerData getData() {
    return data;
  }

  /**
   * Tries to add the given ItemStack to this container, merging with existing stacks where
   * possible.
   *
   * @param stack The ItemStack to add
   * @return The part of the stack that could not be added (may be an empty stack)
   */
  public ItemStack addItem(ItemStack stack) {
    // An empty input leaves the container untouched.
    if (stack.isEmpty()) return ItemStack.EMPTY;

    // First pass: merge into existing stacks of the same item and component values
    for (int i = 0; i < getContainerSize(); i++) {
      ItemStack slot = this.items.get(i);
      if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
        int max = slot.getMaxStackSize();
        int space = max - slot.getCount();
        if (space <= 0) continue;
        int toAdd = Math.min(space, stack.getCount());
        slot.grow(toAdd);
        stack.shrink(toAdd);
        if (stack.isEmpty()) {
          setChanged();
          return ItemStack.EMPTY;
        }
      }
    }

    // Second pass: fill empty slots
    for (int i = 0; i < getContainerSize(); i++) {
      ItemStack slot = this.items.get(i);
      if (slot.isEmpty()) {
        // The whole remainder goes into the first empty slot as a copy, and the caller's stack is
        // emptied.
        this.items.set(i, stack.copy());
        stack.setCount(0);
        setChanged();
        return ItemStack.EMPTY;
      }
    }

    // Not all items could be added
    return stack;
  }

  public abstract @NotNull TalreliaStationType getStationType();

  @Nullable
  public Pokemon getWorker() {
    return workerPokemon;
  }

  public void setWorker(Pokemon pokemon) {
    this.workerPokemon = pokemon;
    // Assigning a worker starts work, and clearing it stops work.
    this.working = pokemon != null;
    if (level == null) {
      return;
    }

    if (cachedWorkerEntity != null) {
      // The old entity is removed before a new one is spawned, so at most one worker entity exists
      // per station.
      cachedWorkerEntity.discard();
    }

    if (!level.isClientSide()) {
      // This pushes the new state to clients through getUpdatePacket and getUpdateTag.
      level.sendBlockUpdated(
        this.worldPosition,
        this.getBlockState(),
        this.getBlockState(),
        Block.UPDATE_ALL
      );
      // spawnWorker adds another block of height, so a station at y=64 spawns the worker at y=66.
      final var pos = this.getBlockPos().above();
      cachedWorkerEntity = this.spawnWorker(this.level, pos);
    }

    setChanged();
  }

  /**
   * Returns the real spawned worker Pokemon entity that is assigned to this Farm Station
   *
   * @return PixelmonEntity of the assigned worker
   */
  @Nullable
  public PixelmonEntity getAssignedWorker() {
    if (assignedWorkerEntityUUID == null) return null;

    // The entity is only found on the server while its chunk is loaded. Otherwise this returns
    // null.
    if (level instanceof ServerLevel serverLevel) {
      Entity entity = serverLevel.getEntity(assignedWorkerEntityUUID);
      if (entity instanceof PixelmonEntity workerEntity) {
        return workerEntity;
      }
    }
    return null;
  }

  protected abstract @NotNull TalreliaStationTask getTask();

  protected void tickServer() {
    if (workerPokemon == null || level == null) {
      return;
    }

    // The worker entity is kept alive even when the station is not working.
    updateWorkerEntity(level);

    if (!working) {
      return;
    }

    final var task = getTask();
    // rescan the surroundings every 6000 ticks
    if (level.getGameTime() % 6_000 == 0) {
      task.scan(this);
    }

    // When no slot is empty, progress is frozen, so no output is made without room for it.
    if (isContainerFull()) {
      return; // no space for new items in the container
    }

    double power = TalreliaWorkerPower.calculate(workerPokemon, getStationType());
    int difficulty = getStationType().getStationDifficulty();

    // A failed execute leaves progress at 0, so the task is retried on the next tick.
    if (progress == 0.0) {
      // only execute the task on the first tick of the progress
      boolean taskSuccessful = task.execute(this);
      if (!taskSuccessful) {
        return;
      }
    }

    // For example, power 5 and difficulty 10 give 0.5 per tick, which finishes in 200 ticks.
    double progressPerTick = power / difficulty;
    progress += progressPerTick;

    if (progress >= 100.0) {
      task.finishTask(this);
      // Any overshoot above 100 is dropped rather than carried into the next cycle.
      progress = 0;
    }

    setChanged();
  }

  /**
   * A slot only counts as free when it is empty, so partly filled stacks do not stop the station
   * from counting as full.
   */
  private boolean isContainerFull() {
    for (ItemStack stack : this.getItems()) {
      if (stack.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the scan radius for new blocks / entities the worker can see and work with.
   *
   * @return The scan radius
   */
  public int getRadius() {
    return this.data.get(TalreliaFarmStationDataIndex.RADIUS.id);
  }

  /**
   * Returns the maximum scan radius for new blocks / entities the worker can see and work with
   */
  public int getMaxRadius() {
    return maxRadius;
  }

  /**
   * Spawns the worker Pokemon in the world
   *
   * @param level Current World
   * @param pos   Base position for the spawn point
   * @return The spawned worker entity, or null if there is no worker
   */
  protected @Nullable PixelmonEntity spawnWorker(
    @NotNull Level level,
    BlockPos pos
  ) {
    if (this.workerPokemon == null) {
      return null;
    }

    final var workerEntity = this.workerPokemon.getOrCreatePixelmon();
    final var task = this.getTask();

    workerEntity.setPos(
      pos.getX() + 0.5,
      pos.getY() + 1,
      pos.getZ() + 0.5
    );
    workerEntity.canDespawn = false;
    workerEntity.resetAI();
    // The worker can only move within the current radius around the station block.
    workerEntity.restrictTo(getBlockPos(), getRadius());
    workerEntity.setPersistenceRequired();
    workerEntity.setCustomName(Component.literal("Crop Farmer"));
    workerEntity.setCustomNameVisible(true);
    workerEntity.setInvulnerable(true);
    workerEntity.setAggression(Aggression.PASSIVE);
    workerEntity.getPokemon().addFlag("uncatchable");
    workerEntity.getPokemon().addFlag("unbattleable");
    // All default AI is cleared so that WorkerGoal is the only goal.
    workerEntity.goalSelector.removeAllGoals(g -> true);

    workerEntity.goalSelector.addGoal(
      0,
      new WorkerGoal(
        workerEntity,
        this::getBlockPos,
        this::getRadius,
        task::getTargetPos
      )
    );
    // The UUID is recorded so getAssignedWorker can find this entity again after the cache is
    // lost.
    assignedWorkerEntityUUID = workerEntity.getUUID();

    level.addFreshEntity(workerEntity);
    return workerEntity;
  }

  /**
   * Updates or spawns the worker entity
   *
   * @param level Current World
   */
  protected void updateWorkerEntity(@NotNull Level level) {
    // Reuse order is the cached entity, then a lookup by UUID, and only then a fresh spawn.
    if (cachedWorkerEntity == null) {
      cachedWorkerEntity = getAssignedWorker();
      if (cachedWorkerEntity == null) {
        cachedWorkerEntity = this.spawnWorker(level, this.getBlockPos());
      }
    }
    if (cachedWorkerEntity != null) {
      // This keeps the movement area in step with radius changes made through the menu data.
      if (cachedWorkerEntity.getRestrictRadius() != this.getRadius()) {
        cachedWorkerEntity.restrictTo(getBlockPos(), this.getRadius());
      }
    }
  }
}
