/*
 * Timber-harvesting station that fills in the base station's hooks: the TIMBER station type, a
 * timber harvest task and a translated display name. Ticking, scanning, worker spawning and item
 * storage all stay in the base class.
 */
package de.talrelia.automaticfarms.blocks.entity;

import de.talrelia.automaticfarms.blocks.TalreliaBlockEntityRegistration;
import de.talrelia.automaticfarms.domain.TalreliaStationType;
import de.talrelia.automaticfarms.domain.tasks.TalreliaStationTask;
import de.talrelia.automaticfarms.domain.tasks.timber.TalreliaTimberHarvestTask;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class TalreliaTimberStationBlockEntity
  extends TalreliaStationBlockEntityBase {

  /**
   * Created once per station and returned by every getTask call, so scan, execute, finishTask and
   * the worker goal's target lookup share one instance.
   */
  private final TalreliaStationTask task = new TalreliaTimberHarvestTask();

  public TalreliaTimberStationBlockEntity(BlockPos pos, BlockState state) {
    super(
      TalreliaBlockEntityRegistration.TIMBER_STATION_BE.get(),
      pos,
      state
    );
  }

  @Override
  public @NotNull TalreliaStationType getStationType() {
    // The base tick uses this type for worker power and difficulty, which set how fast progress
    // reaches 100.
    return TalreliaStationType.TIMBER;
  }

  @Override
  protected @NotNull TalreliaStationTask getTask() {
    return task;
  }

  @Override
  public @NotNull Component getDisplayName() {
    return Component.translatable(
      "block.larielsautomaticfarms.timber_station"
    );
  }
}
