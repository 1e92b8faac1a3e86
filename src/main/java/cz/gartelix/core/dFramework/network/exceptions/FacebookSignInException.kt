/*
 * Exception that only wraps a caller-supplied message, adding no fields.
 */
package cz.gartelix.core.dFramework.network.exceptions

class FacebookSignInException(message: String) : Exception(message)
