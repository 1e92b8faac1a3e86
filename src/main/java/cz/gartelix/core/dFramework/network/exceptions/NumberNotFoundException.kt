/*
 * Argument-free exception whose fixed message says the number is missing from the database.
 */
package cz.gartelix.core.dFramework.network.exceptions

class NumberNotFoundException : Exception("Searched number is not in the database.")
