package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.DoNotDisturbWriter
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import dialer.repository.DoNotDisturbRepository

class SetDoNotDisturbUseCase(private val doNotDisturb: DoNotDisturbRepository): BaseInputOutputUseCase<DoNotDisturb, Result<DoNotDisturb, Exception>>(), DoNotDisturbWriter {
    /**
     * Passes the rule straight to addDndRule and returns that repository result unchanged,
     * including any failure.
     */
    override suspend fun save(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> {
        return doNotDisturb.addDndRule(disturb)

    }

}
