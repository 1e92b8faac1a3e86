/*
 * Declares a suspending call that formats a national number for a region into a string result.
 */
package app.callblock.domain

import cz.gartelix.core.Result

interface FormatNumberUseCase {
    suspend fun formatNumber(input: FormatNumberInput): Result<String, out Exception>

    data class FormatNumberInput(val region: String, val nationalNumber: String)
}
