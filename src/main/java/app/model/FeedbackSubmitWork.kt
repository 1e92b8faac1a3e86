package app.model

import cz.gartelix.core.dFramework.network.models.Feedback

/**
 * A report on a number, waiting to be sent: the feedback, the number and the code of its type.
 */
data class FeedbackSubmitWork(
    val feedback: Feedback,
    val number: String,
    val numberTypeCode: Int
)
