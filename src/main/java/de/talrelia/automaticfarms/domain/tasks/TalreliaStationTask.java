package de.talrelia.automaticfarms.domain.tasks;

import de.talrelia.automaticfarms.blocks.entity.TalreliaStationBlockEntityBase;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.NotNull;

/**
 * Abstraktion für vom Pokemon auführbare Aufgaben
 */
public interface TalreliaStationTask {

    /**
     * Suche nach potentiellen Zielen
     */
    void scan(@NotNull TalreliaStationBlockEntityBase station);


    /**
     * Führt die Aufgabe aus
     * @return Bestimmt ob die Aufgabe fertig ist
     */
    boolean execute(@NotNull TalreliaStationBlockEntityBase station);

    /**
     * Beendet die Aufgabe und Aufräumen
     */
    void finishTask(@NotNull TalreliaStationBlockEntityBase station);

    /**
     * Freihalten für Positionen
     * @return Position auf die man ein Teleport machen kann.
     */
    BlockPos getTargetPos();
}
