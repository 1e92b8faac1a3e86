/*
 * Immutable response holder combining account identifiers and email with nested Purchases and
 * TokensResponse objects.
 */
package cz.gartelix.core.dFramework.network.models

data class AuthenticatedUserResponse(
    val accountState: String,
    val appUserUUID: String,
    val email: String,
    val groupUUID: String,
    val purchase: Purchases,
    val token: TokensResponse
)
