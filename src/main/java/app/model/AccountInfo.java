package app.model;

/** The user the server authorized, with the user's UUID (callers store it with setUserUuid). */
public final class AccountInfo {
    private final String userUuid;

    public AccountInfo(String userUuid) {
        this.userUuid = userUuid;
    }

    public final String userUuid() {
        return userUuid;
    }
}
