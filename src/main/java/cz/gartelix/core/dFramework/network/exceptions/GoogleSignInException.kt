/*
 * Exception wrapping only a caller-supplied message, with no extra fields.
 */
package cz.gartelix.core.dFramework.network.exceptions

class GoogleSignInException(message: String) : Exception(message)
