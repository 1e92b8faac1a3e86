package app.model;

/** A registered device, with the device UUID the server gave it. */
public final class DeviceInfo {
    private final String deviceUuid;

    public DeviceInfo(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public final String deviceUuid() {
        return deviceUuid;
    }
}
