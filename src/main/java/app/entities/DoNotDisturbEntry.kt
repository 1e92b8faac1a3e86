package app.entities

/**
 * One row of the do_not_disturb table, fields in column order; day0 is sunday, day6 saturday.
 */
data class DoNotDisturbEntry(
    val createdAt: Long,
    val fromHour: Int,
    val fromMinute: Int,
    val toHour: Int,
    val toMinute: Int,
    val active: Boolean,
    val day0: Boolean,
    val day1: Boolean,
    val day2: Boolean,
    val day3: Boolean,
    val day4: Boolean,
    val day5: Boolean,
    val day6: Boolean
)
