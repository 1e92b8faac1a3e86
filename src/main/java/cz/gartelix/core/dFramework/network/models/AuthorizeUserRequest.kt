/*
 * Immutable request body holding a single token string.
 */
package cz.gartelix.core.dFramework.network.models

data class AuthorizeUserRequest(
    val token: String
)
