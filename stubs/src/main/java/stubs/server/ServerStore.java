// Replacement for the app's backend server (used by the tests and by the start command): the
// in-memory state of ReplacementServer. Nothing is written to disk.
package stubs.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users, devices, tokens, reports, blacklists and log feedback. Public only for its record types;
 * the server locks on the instance around every request.
 */
public final class ServerStore {

    ServerStore() {
    }

    /** The six number types the app knows, by code 1..6 (index + 1). */
    static final List<String> NUMBER_TYPES =
            List.of("SUSPICIOUS", "TRUSTWORTHY", "SPAM", "SCAM", "TELEMARKETING", "COMPANY");

    static final class User {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        final String groupUuid = UUID.randomUUID().toString();
        final String accountState;
        final String email;
        final String password;

        User(int id, String accountState, String email, String password) {
            this.id = id;
            this.accountState = accountState;
            this.email = email;
            this.password = password;
        }
    }

    record Device(String uuid, String deviceType, String name, String apiKey) {}

    record Tokens(String accessToken, String refreshToken) {}

    /**
     * One reported number. {@code type} is the NumberType code of the report, {@code typeName} the
     * name as sent; {@code feedbackType} and the fields after it come from its Feedback.
     */
    public record Report(String userUuid, String number, String numberHash, int type, String typeName,
                         String platform, String tempId, int feedbackType, String comment,
                         String company, String localeISO, String userName, String createdAt) {}

    /** One blacklist entry, with the JSON key names the app sends (BlacklistNumber). */
    public record BlacklistEntry(long addedAt, String comment, String company, String countryCode,
                                 boolean deleted, int dialingCode, long number, int numberType) {}

    /** One uploaded blacklist file, as received. */
    public record BlacklistUpload(String userUuid, String fileName, byte[] bytes) {}

    /** One log_feedback request: its text parts by name and the optional zip file. */
    public record LogFeedback(String userUuid, String userAgent, Map<String, String> parts,
                              String zipFileName, byte[] zip) {}

    public record PasswordReset(String username, String lang) {}

    final Map<String, Device> devices = new HashMap<>();
    final Map<String, User> usersByUuid = new LinkedHashMap<>();
    final Map<String, User> usersByEmail = new HashMap<>();
    /** Social accounts by "PROVIDER:token". */
    final Map<String, User> usersBySocial = new HashMap<>();
    final Map<String, User> accessTokens = new HashMap<>();
    final Map<String, User> refreshTokens = new HashMap<>();
    final List<Report> reports = new ArrayList<>();
    /** Per user uuid: entries keyed by "dialingCode:number". */
    final Map<String, Map<String, BlacklistEntry>> blacklists = new HashMap<>();
    final List<BlacklistUpload> blacklistUploads = new ArrayList<>();
    final List<LogFeedback> feedback = new ArrayList<>();
    final List<PasswordReset> passwordResets = new ArrayList<>();
    private int nextUserId = 1;

    User newUser(String accountState, String email, String password) {
        User user = new User(nextUserId++, accountState, email, password);
        usersByUuid.put(user.uuid, user);
        if (email != null && !email.isEmpty()) usersByEmail.put(email, user);
        return user;
    }

    Tokens issueTokens(User user) {
        Tokens tokens = new Tokens(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        accessTokens.put(tokens.accessToken(), user);
        refreshTokens.put(tokens.refreshToken(), user);
        return tokens;
    }

    /**
     * The key a number is matched by: its digits, without a leading "00" when it is written in
     * international form ("+" or "00"), else without leading zeros (a national number).
     */
    static String numberKey(String raw) {
        if (raw == null) return "";
        String trimmed = raw.trim();
        String digits = trimmed.replaceAll("[^0-9]", "");
        if (trimmed.startsWith("+")) return digits;
        if (digits.startsWith("00")) return digits.substring(2);
        return digits.replaceFirst("^0+", "");
    }

    /** Reports whose number is either dialingCode+national or the bare national number. */
    List<Report> reportsFor(String dialingCode, String national) {
        String nn = numberKey(national);
        String full = numberKey("+" + dialingCode + nn);
        List<Report> out = new ArrayList<>();
        for (Report r : reports) {
            String key = numberKey(r.number());
            if (!nn.isEmpty() && (key.equals(full) || key.equals(nn))) out.add(r);
        }
        return out;
    }

    static String now() {
        return Instant.now().toString();
    }

    // Read-only views used by ReplacementServer's public accessors.

    List<Report> reportsView() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }

    int reportCount(String number) {
        String key = numberKey(number);
        int count = 0;
        for (Report r : reports) if (numberKey(r.number()).equals(key)) count++;
        return count;
    }

    List<BlacklistEntry> blacklistView(String userUuid) {
        Map<String, BlacklistEntry> entries = blacklists.get(userUuid);
        return entries == null ? List.of() : List.copyOf(entries.values());
    }
}
