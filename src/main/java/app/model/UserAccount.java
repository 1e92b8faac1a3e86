package app.model;

/**
 * A signed-in account as the auth calls return it: the access token and the refresh token.
 */
public final class UserAccount {
    private final String accessToken;
    private final String refreshToken;

    public UserAccount(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }
}
