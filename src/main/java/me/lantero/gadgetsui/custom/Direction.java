/*
 * Selects whether NPC.show turns toward a point or copies its yaw.
 */
package me.lantero.gadgetsui.custom;

public enum Direction {

    AT_LOCATION,
    LIKE_LOCATION

}
