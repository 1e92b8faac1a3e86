/*
 * Exception holding just a caller-supplied message and no other state.
 */
package cz.gartelix.core.dFramework.network.exceptions

class ServerException(message: String) : Exception(message)
