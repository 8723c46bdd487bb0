/*
 * Fixed integer slots for radius, progress and working; COUNT equals the number of slots.
 */
package de.talrelia.automaticfarms.blocks.helper;

public enum TalreliaFarmStationDataIndex {
    RADIUS(0),
    PROGRESS(1),
    WORKING(2);

    public final int id;
    public static final int COUNT = values().length;

    TalreliaFarmStationDataIndex(int id) {
        this.id = id;
    }
}
