package app.blacklist;

import app.entities.DoNotDisturbEntry;

import java.util.List;

public interface NumberRecordDao {

    long insert(DoNotDisturbEntry numberRecord);

    int update(DoNotDisturbEntry numberRecord);

    /**
     * Returns an int, unlike BlacklistDao.delete, which returns nothing.
     */
    int delete(DoNotDisturbEntry numberRecord);

    List<DoNotDisturbEntry> getAll();

    /**
     * Each count method takes an hour and a minute, both ints.
     */
    int countByType(int id, int value);

    int countByStatus(int id, int value);

    int countByLevel(int id, int value);

    int countByScore(int id, int value);

    int countByRegion(int regionId, int value);

    int countByCarrier(int carrierId, int value);

    int countByCountry(int countryCode, int value);

}
