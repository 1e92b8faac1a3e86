/*
 * Declares a suspending email and password registration whose success carries Unit and whose
 * failure carries an exception.
 */
package app.callblock.domain

import cz.gartelix.core.Result

interface RegisterUseCase {
    suspend fun register(input: RegisterInput): Result<Unit, out Exception>

    data class RegisterInput(val email: String, val password: String)
}
