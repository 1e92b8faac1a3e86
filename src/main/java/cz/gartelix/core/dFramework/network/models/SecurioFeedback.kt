/*
 * Immutable value holder of four strings: device, message, platform and platform version.
 */
package cz.gartelix.core.dFramework.network.models

data class SecurioFeedback(
    val device: String,
    val message: String,
    val platform: String,
    val platformVersion: String,
)
