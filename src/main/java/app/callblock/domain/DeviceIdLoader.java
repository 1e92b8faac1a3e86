package app.callblock.domain;

/**
 * Loads the id of the registered device. Its callers call no member of it yet.
 */
public interface DeviceIdLoader {
}
