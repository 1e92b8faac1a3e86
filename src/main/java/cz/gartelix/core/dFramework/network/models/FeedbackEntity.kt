/*
 * Repeats Feedback's fields and adds createdAt and uuid. Every property is read-only.
 */
package cz.gartelix.core.dFramework.network.models

data class FeedbackEntity(
    val comment: String,
    val company: String?,
    val createdAt: String,
    val uuid: String,
    val localeISO: String,
    val type: Int,
    val userName: String?
)
