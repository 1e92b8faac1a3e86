/*
 * Two ways to act on a call: silence its ringtone or block it.
 */
package app.model;

public enum CallBlockAction {
    TURN_OFF_RINGTONE,
    BLOCK_CALL,
}
