package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.DefaultDialerChecker
import dialer.repository.AppStateRepository

class DeviceFlagUseCase(
    private val deviceRepositorySrc: AppStateRepository
) : DefaultDialerChecker {
    /**
     * Delegates straight to isReviewDue with no caching or fallback here.
     */
    override suspend fun isDefault(): Boolean = deviceRepositorySrc.isReviewDue()
}
