/*
 * Argument-free exception whose fixed message reports that the search number limit was reached.
 */
package cz.gartelix.core.dFramework.network.exceptions

class LimitReachedException : Exception("Search number limit reached.")
