package app.model

/**
 * The device as it is registered with the backend: its name and its model.
 */
class DeviceDetails(private val deviceName: String, private val model: String) {
    fun deviceName(): String = deviceName

    fun model(): String = model
}
