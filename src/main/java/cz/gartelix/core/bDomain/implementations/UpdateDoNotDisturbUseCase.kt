package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.DoNotDisturbEditor
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import dialer.repository.DoNotDisturbRepository

class UpdateDoNotDisturbUseCase(private val doNotDisturb: DoNotDisturbRepository):BaseInputOutputUseCase<DoNotDisturb, Result<DoNotDisturb, Exception>>(), DoNotDisturbEditor {
    /**
     * Edits go through updateDndRule, and the rule the repository returns is handed back to the
     * caller.
     */
    override suspend fun edit(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> {
        return doNotDisturb.updateDndRule(disturb)
    }
}
