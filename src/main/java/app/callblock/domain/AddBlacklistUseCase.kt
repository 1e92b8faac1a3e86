/*
 * Declares a suspending call that saves a blacklist entry from a number, type, name, comment and
 * sharing flag, and returns the stored Blacklist or an exception.
 */
package app.callblock.domain

import cz.gartelix.core.Result
import cz.gartelix.core.dFramework.database.models.Blacklist

interface AddBlacklistUseCase {
    suspend fun add(input: AddBlacklistInput): Result<Blacklist, out Exception>

    data class AddBlacklistInput(
        val timestamp: Long,
        val countryCode: Int,
        val nationalNumber: String,
        val type: Int,
        val name: String,
        val comment: String,
        val shareWithCommunity: Boolean
    )
}
