/*
 * Registration payload where deviceUUID is required, while username, password, tokenProvider and
 * token default to null.
 */
package cz.gartelix.core.dFramework.network.models

data class RegisterUserRequest(
    val deviceUUID: String,
    val username: String? = null,
    val password: String? = null,
    val tokenProvider: String? = null,
    val token: String? = null,
)
