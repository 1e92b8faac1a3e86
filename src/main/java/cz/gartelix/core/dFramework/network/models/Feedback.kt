/*
 * Holds a feedback comment with its type and locale. Company and userName may be null.
 */
package cz.gartelix.core.dFramework.network.models

data class Feedback (
    val comment: String,
    val company: String?,
    val type: Int,
    var localeISO: String,
    val userName: String? = null
)
