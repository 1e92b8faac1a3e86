/*
 * Removes one Do Not Disturb rule through DoNotDisturbRepository, serving as the
 * DoNotDisturbRemover, and keeps no state between calls.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import dialer.repository.DoNotDisturbRepository
import usecase.DoNotDisturbRemover

class RemoveDoNotDisturbUseCase(private val doNotDisturb: DoNotDisturbRepository): BaseInputOutputUseCase<DoNotDisturb, Result<DoNotDisturb, Exception>>(), DoNotDisturbRemover {
    /**
     * Passes the rule to removeDndRule and returns that repository result unchanged.
     */
    override suspend fun remove(doNotDisturb: DoNotDisturb): Result<DoNotDisturb, Exception> {
        // The parameter has the same name as the property, so this. is what reaches the
        // repository. Without it the name would mean the rule.
        return this.doNotDisturb.removeDndRule(doNotDisturb)
    }
}
