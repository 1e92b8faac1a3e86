/*
 * Pairs an apiKey with a name, both non-null strings.
 */
package cz.gartelix.core.dFramework.network.models

data class PlatformResponse(
    val apiKey: String,
    val name: String,
)
