/*
 * Maps numeric authentication error codes to enum entries, each paired with a string resource for
 * its message.
 */
package cz.gartelix.core.aPresentation.models

import androidx.annotation.StringRes
import cz.gartelix.core.R

enum class AuthenticationError(val code: Int, @StringRes val messageRes: Int) {

    USER_REGISTRATION_ERROR(5, R.string.G),
    USER_LOGIN_ERROR(6, R.string.g),
    USER_NOT_FOUND(19, R.string.g),
    USER_ALREADY_EXISTS_ERROR(27, R.string.E),
    PASSWORD_RESET_UNKNOWN_USER_ERROR(39, R.string.F),
    INTERNAL_SERVER_ERROR(500, R.string.h);

    companion object {
        fun fromCode(code: Int): AuthenticationError {
            // Unknown codes such as 42 match no entry and fall back to INTERNAL_SERVER_ERROR, so
            // the result is never null.
            return values().firstOrNull { it.code == code } ?: INTERNAL_SERVER_ERROR
        }
    }

}
