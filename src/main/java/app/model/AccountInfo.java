package app.model;

/** The user the server authorized; countryCode carries the user's UUID (callers store it so). */
public final class AccountInfo {
    private final String countryCode;

    public AccountInfo(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String countryCode() {
        return countryCode;
    }
}
