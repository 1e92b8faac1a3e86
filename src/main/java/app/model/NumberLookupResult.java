package app.model;

import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

/**
 * What the server knows about a number. number is the server's id of it, numberTypeCode a
 * NumberType code, commentsCount the count of feedbacks sent with it. isBlacklisted is set by the
 * caller from the local blacklist.
 */
public final class NumberLookupResult {
    private final String number;
    private final int numberTypeCode;
    private final String numberCountry;
    private final FormattedNumber formattedNumber;
    private final int commentsCount;
    private final int reportsCount;
    private boolean isBlacklisted;

    public NumberLookupResult(String number, int numberTypeCode, String numberCountry,
            FormattedNumber formattedNumber, int commentsCount, int reportsCount, boolean isBlacklisted) {
        this.number = number;
        this.numberTypeCode = numberTypeCode;
        this.numberCountry = numberCountry;
        this.formattedNumber = formattedNumber;
        this.commentsCount = commentsCount;
        this.reportsCount = reportsCount;
        this.isBlacklisted = isBlacklisted;
    }

    public final String getNumber() {
        return number;
    }

    public final int getNumberTypeCode() {
        return numberTypeCode;
    }

    public final FormattedNumber getFormattedNumber() {
        return formattedNumber;
    }

    public final int getCommentsCount() {
        return commentsCount;
    }

    public final int getReportsCount() {
        return reportsCount;
    }

    public final boolean isBlacklisted() {
        return isBlacklisted;
    }

    public final void setBlacklisted(boolean isBlacklisted) {
        this.isBlacklisted = isBlacklisted;
    }
}
