package app.model;

/** The tokens of a refresh: the new access token, and in email the new refresh token. */
public final class ProfileInfo2 {
    private final String sessionToken;
    private final String email;

    public ProfileInfo2(String sessionToken, String email) {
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
