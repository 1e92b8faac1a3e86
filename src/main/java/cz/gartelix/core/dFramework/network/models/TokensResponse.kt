/*
 * Holds an access token and refresh token with their scope and token type.
 */
package cz.gartelix.core.dFramework.network.models

data class TokensResponse(
    val accessToken: String,
    val refreshToken: String,
    val scope: String,
    val tokenType: String
)
