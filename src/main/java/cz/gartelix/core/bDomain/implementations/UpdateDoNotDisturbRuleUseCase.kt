/*
 * Updates a Do Not Disturb rule through DoNotDisturbRepository as the DoNotDisturbUpdater, and
 * holds only the repository with no state of its own.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.DoNotDisturbUpdater
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import dialer.repository.DoNotDisturbRepository

class UpdateDoNotDisturbRuleUseCase(private val doNotDisturb: DoNotDisturbRepository): BaseInputOutputUseCase<DoNotDisturb, Result<DoNotDisturb, Exception>>(), DoNotDisturbUpdater {

    /**
     * The given rule is passed to updateDndRule, and the repository's result is returned.
     */
    override suspend fun update(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> {
        // Unlike RemoveDoNotDisturbUseCase, the parameter here is named disturb, so the property
        // needs no this. prefix.
        return doNotDisturb.updateDndRule(disturb)

    }

}
