package usecase

import cz.gartelix.core.Result
import cz.gartelix.core.dFramework.database.models.DoNotDisturb

/**
 * Deletes a do-not-disturb rule; the deleted rule comes back inside the Result.
 */
interface DoNotDisturbRemover {
    suspend fun remove(doNotDisturb: DoNotDisturb): Result<DoNotDisturb, Exception>
}
