/*
 * Immutable holder for an error body: status, exception name, message, path and errorCode.
 */
package cz.gartelix.core.dFramework.network.models

data class AuthenticationErrorResponse(
    val status: Int,
    val exception: String,
    val message: String,
    val path: String,
    val errorCode: Int
)
