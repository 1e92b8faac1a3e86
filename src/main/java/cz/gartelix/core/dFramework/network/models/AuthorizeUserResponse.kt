/*
 * Immutable holder of a numeric id with login and uuid strings.
 */
package cz.gartelix.core.dFramework.network.models

data class AuthorizeUserResponse(
    val id: Int,
    val login: String,
    val uuid: String
)
