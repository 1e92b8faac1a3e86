/*
 * Wraps the uuid of the server's register-device response in the app's DeviceInfo.
 */
package mapper

import app.model.DeviceInfo
import cz.gartelix.core.dFramework.network.models.RegisterDeviceResponse

/** The device UUID. */
object DeviceInfoMapper {
    fun map(response: RegisterDeviceResponse): DeviceInfo = DeviceInfo(response.uuid)
}
