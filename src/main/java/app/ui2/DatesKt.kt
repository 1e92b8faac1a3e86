/*
 * Checks whether a Joda LocalDate equals today's or yesterday's date in the default time zone.
 */
package app.ui2

import org.joda.time.LocalDate

fun LocalDate.isToday(): Boolean {
    return (LocalDate.now().compareTo(this) == 0)
}

fun LocalDate.isYesterday(): Boolean {
    return (LocalDate.now().minusDays(1).compareTo(this) == 0)
}
