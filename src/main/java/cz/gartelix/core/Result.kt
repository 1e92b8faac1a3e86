package cz.gartelix.core

/**
 * Subclasses are confined to this package and module, so a when over Result can be exhaustive; T
 * and E are covariant.
 */
sealed class Result<out T, out E : Exception>

/** The work is done with [value]. */
data class Success<out T>(val value: T) : Result<T, Nothing>()

/** The work failed with [exception]. */
data class Failure<out E : Exception>(val exception: E) : Result<Nothing, E>()
