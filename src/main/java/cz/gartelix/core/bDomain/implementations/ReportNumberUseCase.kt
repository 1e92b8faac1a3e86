/*
 * Submits a FeedbackSubmitWork through PhoneSearchRepository as the FeedbackSubmitter. It keeps no
 * state, so each call reaches the repository on its own.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.FeedbackSubmitter
import app.model.FeedbackSubmitWork
import dialer.repository.PhoneSearchRepository

/**
 * The trailing comma after the single constructor parameter is allowed in Kotlin and changes
 * nothing.
 */
class ReportNumberUseCase(
    private val numberRepository: PhoneSearchRepository,
) : BaseInputOutputUseCase<FeedbackSubmitWork, Result<Unit, Exception>>(), FeedbackSubmitter {
    /**
     * Forwards the feedback unchanged to submitFeedback and returns that Result, success or
     * failure.
     */
    override suspend fun submitFeedback(feedback: FeedbackSubmitWork): Result<Unit, Exception> {
        return numberRepository.submitFeedback(feedback)
    }
}
