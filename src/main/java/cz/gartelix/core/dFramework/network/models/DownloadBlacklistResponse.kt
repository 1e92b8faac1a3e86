/*
 * Wraps a list of BlacklistNumber entries, each carrying its own deleted flag.
 */
package cz.gartelix.core.dFramework.network.models

data class DownloadBlacklistResponse(
    val blacklistNumbers: List<BlacklistNumber>
)
