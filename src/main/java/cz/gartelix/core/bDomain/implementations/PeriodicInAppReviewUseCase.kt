package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ReviewDueChecker
import dialer.repository.AppStateRepository

class PeriodicInAppReviewUseCase(
    private val settings: AppStateRepository
) : ReviewDueChecker {
    /**
     * Delegates straight to isReviewDue with no caching or fallback here.
     */
    override suspend fun isReviewDue(): Boolean = settings.isReviewDue()
}
