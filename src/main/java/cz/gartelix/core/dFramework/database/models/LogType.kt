/*
 * Lists the categories that a Log entry can be tagged with.
 */
package cz.gartelix.core.dFramework.database.models

enum class LogType {
    WIDGET,
    LOGIN,
    PURCHASE,
    OFFLINE
}
