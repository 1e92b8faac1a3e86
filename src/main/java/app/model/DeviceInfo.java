package app.model;

/** A registered device; token is the device UUID the server gave it. */
public final class DeviceInfo {
    private final String token;

    public DeviceInfo(String token) {
        this.token = token;
    }

    public final String token() {
        return token;
    }
}
