/*
 * Holds one reported number together with its feedback, hash, type and platform.
 */
package cz.gartelix.core.dFramework.network.models

data class ReportNumberRequest(
    val feedback: Feedback,
    val number: String,
    val numberHash: String,
    val type: String,
    val platform: String,
    val tempId: String
)
