/*
 * Data access for blacklist entries: listing, single-entry writes, removal by entry, number or all
 * at once, and lookup by country code plus national number.
 */
package app.blacklist;

import app.entities.BlacklistEntry;

import java.util.List;

public interface BlacklistDao {

    List<BlacklistEntry> getAll();

    long insert(BlacklistEntry blacklistEntry);

    int update(BlacklistEntry blacklistEntry);

    void delete(BlacklistEntry blacklistEntry);

    void deleteByNumber(String number);

    void deleteAll();

    BlacklistEntry findByCountryAndNumber(int countryCode, long nationalNumber);
}
