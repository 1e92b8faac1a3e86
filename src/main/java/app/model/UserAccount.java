package app.model;

/**
 * A signed-in account as the auth calls return it: the access token, and in email the refresh
 * token (callers store it under that name).
 */
public final class UserAccount {
    private final String sessionToken;
    private final String email;

    public UserAccount(String sessionToken, String email) {
        this.sessionToken = sessionToken;
        this.email = email;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final String getEmail() {
        return email;
    }
}
