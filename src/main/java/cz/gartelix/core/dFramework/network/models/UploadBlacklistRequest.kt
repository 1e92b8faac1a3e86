/*
 * Wraps a whole list of BlacklistNumber entries in one object.
 */
package cz.gartelix.core.dFramework.network.models

data class UploadBlacklistRequest(
    val blacklistNumbers: List<BlacklistNumber>
)
