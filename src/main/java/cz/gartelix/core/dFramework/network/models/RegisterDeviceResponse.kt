/*
 * Returns the deviceType and name together with a uuid and a nested PlatformResponse that holds an
 * apiKey.
 */
package cz.gartelix.core.dFramework.network.models

data class RegisterDeviceResponse(
    val deviceType: String,
    val name: String,
    val platformResponseDTO: PlatformResponse,
    val uuid: String,
)
