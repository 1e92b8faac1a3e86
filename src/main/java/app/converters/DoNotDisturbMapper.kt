/*
 * Maps between DoNotDisturbEntry's seven separate day flags and DoNotDisturb's days array, with
 * day0 to day6 at indices 0 to 6.
 */
package app.converters

import app.entities.DoNotDisturbEntry
import cz.gartelix.core.dFramework.database.models.DoNotDisturb

/**
 * Packs the flags into a new seven-element array in order, so that index i holds dayi.
 */
fun DoNotDisturbEntry.toDoNotDisturb(): DoNotDisturb =
    DoNotDisturb(
        createdAt = createdAt,
        fromHour = fromHour,
        fromMinute = fromMinute,
        toHour = toHour,
        toMinute = toMinute,
        active = active,
        days = booleanArrayOf(day0, day1, day2, day3, day4, day5, day6)
    )

/**
 * Reads indices 0 to 6 only. A shorter days array throws ArrayIndexOutOfBoundsException, and any
 * elements past index 6 are dropped.
 */
fun DoNotDisturb.toDoNotDisturbEntry(): DoNotDisturbEntry =
    DoNotDisturbEntry(
        createdAt = createdAt,
        fromHour = fromHour,
        fromMinute = fromMinute,
        toHour = toHour,
        toMinute = toMinute,
        active = active,
        day0 = days[0],
        day1 = days[1],
        day2 = days[2],
        day3 = days[3],
        day4 = days[4],
        day5 = days[5],
        day6 = days[6]
    )
