package app.model;

/** Classification of a phone number identity. */
public enum NumberCategory {
    /**
     * Declaration order fixes ordinal(), so inserting or reordering constants shifts existing
     * ordinals.
     */
    SIM,
    ONLINE,
    OFFLINE,
    NOT_RECOGNIZED,
    BLACKLIST,
    FREE_USER,
    HIDDEN,
}
