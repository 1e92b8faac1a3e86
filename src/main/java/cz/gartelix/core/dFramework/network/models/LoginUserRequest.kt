/*
 * Login payload where deviceUUID is required, while userUUID, username, password and token default
 * to null.
 */
package cz.gartelix.core.dFramework.network.models

data class LoginUserRequest(
    val deviceUUID: String,
    val userUUID: String? = null,
    val username: String? = null,
    val password: String? = null,
    val token: String? = null,
)
