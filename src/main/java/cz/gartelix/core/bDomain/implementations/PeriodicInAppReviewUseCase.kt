package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.DefaultDialerChecker
import dialer.repository.AppStateRepository

class PeriodicInAppReviewUseCase(
    private val settings: AppStateRepository
) : DefaultDialerChecker {
    /**
     * Delegates straight to isOnboardingDone with no caching or fallback here.
     */
    override suspend fun isDefault(): Boolean = settings.isOnboardingDone()
}
