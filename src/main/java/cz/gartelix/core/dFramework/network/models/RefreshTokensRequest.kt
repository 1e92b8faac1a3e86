/*
 * Carries a single non-null refreshToken string.
 */
package cz.gartelix.core.dFramework.network.models

data class RefreshTokensRequest(
    val refreshToken: String,
)
