/*
 * Carries a username and a lang string, both required and non-null.
 */
package cz.gartelix.core.dFramework.network.models

data class ResetPasswordRequest(
    val username: String,
    val lang: String
)
