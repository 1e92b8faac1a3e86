/*
 * Holds a device type and a name, both required non-null strings.
 */
package cz.gartelix.core.dFramework.network.models

data class RegisterDeviceRequest(
    val deviceType: String,
    val name: String,
)
