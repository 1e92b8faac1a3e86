/*
 * Enumerates three call actions: identify, turn off the ringtone, or block.
 */
package app.model;

public enum CallAction {
    IDENTIFY,
    TURN_OFF_RINGTONE,
    BLOCK,
}
