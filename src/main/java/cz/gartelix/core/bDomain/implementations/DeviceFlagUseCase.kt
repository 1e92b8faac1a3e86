package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ReviewDueChecker
import dialer.repository.AppStateRepository

class DeviceFlagUseCase(
    private val deviceRepositorySrc: AppStateRepository
) : ReviewDueChecker {
    /**
     * Delegates straight to isReviewDue with no caching or fallback here.
     */
    override suspend fun isReviewDue(): Boolean = deviceRepositorySrc.isReviewDue()
}
