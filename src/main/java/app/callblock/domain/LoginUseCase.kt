/*
 * Declares a suspending email and password login whose success carries Unit and whose failure
 * carries an exception.
 */
package app.callblock.domain

import cz.gartelix.core.Result

interface LoginUseCase {
    suspend fun login(input: LoginInput): Result<Unit, out Exception>

    data class LoginInput(val email: String, val password: String)
}
