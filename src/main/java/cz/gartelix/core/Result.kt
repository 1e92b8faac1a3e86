package cz.gartelix.core

/**
 * Subclasses are confined to this package and module, so a when over Result can be exhaustive; E
 * is covariant.
 */
sealed class Result<T, out E : Exception>
