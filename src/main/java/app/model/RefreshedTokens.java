package app.model;

/** The tokens of a refresh: the new access token and the new refresh token. */
public final class RefreshedTokens {
    private final String accessToken;
    private final String refreshToken;

    public RefreshedTokens(String accessToken, String refreshToken) {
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
