package app.model

/**
 * The device as it is registered with the backend: its name and its model.
 */
class AppSettings(private val deviceName: String, private val model: String) {
    fun appId(): String = deviceName

    fun appVersion(): String = model
}
