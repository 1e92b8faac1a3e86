/*
 * Storage operations for do-not-disturb entries: insert, update, delete and listing. It adds one
 * counting query per weekday that takes a time of day.
 */
package app.blacklist;

import app.entities.DoNotDisturbEntry;

import java.util.List;

public interface DoNotDisturbDao {

    long insert(DoNotDisturbEntry entry);

    int update(DoNotDisturbEntry entry);

    int delete(DoNotDisturbEntry entry);

    List<DoNotDisturbEntry> getAll();

    /**
     * Each count method takes an hour and a minute, both ints.
     */
    int countActiveOnSunday(int hour, int minute);

    int countActiveOnWednesday(int hour, int minute);

    int countActiveOnThursday(int hour, int minute);

    int countActiveOnSaturday(int hour, int minute);

    int countActiveOnMonday(int hour, int minute);

    int countActiveOnFriday(int hour, int minute);

    int countActiveOnTuesday(int hour, int minute);

}
