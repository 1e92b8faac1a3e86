/*
 * Argument-free exception whose fixed message states the device is offline.
 */
package cz.gartelix.core.dFramework.network.exceptions

class DisconnectedException: Exception("This device is offline.")
