package config;

/**
 * The build the app runs as. Debug builds use the staging hosts, log HTTP bodies and run work more
 * often.
 */
public enum BuildType {
    DEBUG,
    RELEASE;

    public boolean isDebug() {
        return this == DEBUG;
    }

    public boolean isRelease() {
        return this == RELEASE;
    }
}
