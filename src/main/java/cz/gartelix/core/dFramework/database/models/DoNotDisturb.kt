/*
 * Describes a do-not-disturb window from fromHour:fromMinute to toHour:toMinute, with an active
 * flag and a days array of booleans. The secondary constructors never mutate an instance: one
 * fills in defaults, and the other two copy an existing window while replacing either days or
 * active. equals and hashCode are overridden so that days is compared by its contents, not by its
 * array reference.
 */
package cz.gartelix.core.dFramework.database.models

data class DoNotDisturb constructor(
    val createdAt: Long,
    val fromHour: Int,
    val fromMinute: Int,
    val toHour: Int,
    val toMinute: Int,
    val active: Boolean,
    val days: BooleanArray
) {
    /**
     * The window starts active, with all seven days entries set to true.
     */
    constructor(createdAt: Long, fromHour: Int, fromMinute: Int, toHour: Int, toMinute: Int) : this(
        createdAt,
        fromHour,
        fromMinute,
        toHour,
        toMinute,
        true,
        booleanArrayOf(true, true, true, true, true, true, true)
    )

    /**
     * The given array is stored as it is, so later writes to it show through this instance.
     */
    constructor(doNotDisturb: DoNotDisturb, days: BooleanArray) : this(
        doNotDisturb.createdAt,
        doNotDisturb.fromHour,
        doNotDisturb.fromMinute,
        doNotDisturb.toHour,
        doNotDisturb.toMinute,
        doNotDisturb.active,
        days
    )

    constructor(doNotDisturb: DoNotDisturb, active: Boolean) : this(
        doNotDisturb.createdAt,
        doNotDisturb.fromHour,
        doNotDisturb.fromMinute,
        doNotDisturb.toHour,
        doNotDisturb.toMinute,
        active,
        doNotDisturb.days
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DoNotDisturb

        if (createdAt != other.createdAt) return false
        if (fromHour != other.fromHour) return false
        if (fromMinute != other.fromMinute) return false
        if (toHour != other.toHour) return false
        if (toMinute != other.toMinute) return false
        if (active != other.active) return false
        // Two windows whose days arrays are separate objects with the same values count as equal.
        if (!days.contentEquals(other.days)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + fromHour
        result = 31 * result + fromMinute
        result = 31 * result + toHour
        result = 31 * result + toMinute
        result = 31 * result + active.hashCode()
        // contentHashCode keeps the hash consistent with the content-based equals.
        result = 31 * result + days.contentHashCode()
        return result
    }
}
