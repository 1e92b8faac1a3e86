package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.ConfigSource
import app.model.AppConfig
import dialer.repository.PhoneSearchRepository

class GetDatabaseContentUseCase(
    private val number: PhoneSearchRepository
) : BaseOutputUseCase<AppConfig>(), ConfigSource {
    /**
     * Returns AppConfig directly, not wrapped in a Result like the other use cases.
     */
    override suspend fun getConfig(): AppConfig {
        return number.getCurrentProfile()
    }
}
