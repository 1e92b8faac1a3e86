/*
 * Immutable pairing of a name with a boolean value.
 */
package app.security

data class GateKeeper(
    val name: String,
    val value: Boolean
)
