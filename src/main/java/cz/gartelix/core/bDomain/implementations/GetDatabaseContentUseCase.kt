package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.NumbersTotalSource
import app.model.NumbersTotal
import dialer.repository.PhoneSearchRepository

class GetDatabaseContentUseCase(
    private val number: PhoneSearchRepository
) : BaseOutputUseCase<NumbersTotal>(), NumbersTotalSource {
    /**
     * Returns NumbersTotal directly, not wrapped in a Result like the other use cases.
     */
    override suspend fun getNumbersTotal(): NumbersTotal {
        return number.getNumbersTotal()
    }
}
