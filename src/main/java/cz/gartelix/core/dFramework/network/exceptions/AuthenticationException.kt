/*
 * Exception that carries an integer statusCode alongside its message.
 */
package cz.gartelix.core.dFramework.network.exceptions

class AuthenticationException(
    val statusCode: Int,
    message: String
) : Exception(message)
