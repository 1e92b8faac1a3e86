/*
 * Carries a single record made of a string id, a name and an integer value.
 */
package cz.gartelix.core.dFramework.network.models

data class DatabaseContentResponse(
    val id: String,
    val name: String,
    val value: Int
)
