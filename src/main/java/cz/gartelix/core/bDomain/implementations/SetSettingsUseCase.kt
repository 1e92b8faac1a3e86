package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.DefaultValuesSetter
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.AppStateRepository

class SetSettingsUseCase(private val settings: AppStateRepository): BaseInputOutputUseCase<Int, Result<Unit, Exception>>(), DefaultValuesSetter {

    /**
     * The settings-defaults XML resource id is passed unchecked to setDefaultValues, so a bad id
     * is not rejected here.
     */
    override suspend fun setDefaultValues(value: Int): Result<Unit, Exception> {
        return settings.setDefaultValues(value)
    }
}
