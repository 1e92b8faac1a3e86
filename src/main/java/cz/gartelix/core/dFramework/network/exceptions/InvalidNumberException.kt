/*
 * Argument-free exception whose fixed message says the searched number is invalid.
 */
package cz.gartelix.core.dFramework.network.exceptions

class InvalidNumberException : Exception("Searched number is invalid.")
