/*
 * Pairs each sign-in method with an integer code and a label; fromCode returns ANONYMOUS for any
 * unlisted code, such as 4.
 */
package cz.gartelix.core.cData.models

enum class SignInOption(val code: Int, val label: String) {
    ANONYMOUS(0, "ANONYMOUS"),
    EMAIL(1, "EMAIL"),
    FACEBOOK(2, "FACEBOOK"),
    GOOGLE(3, "GOOGLE");

    companion object {
        fun fromCode(code: Int): SignInOption = values().find {
            it.code == code
        } ?: ANONYMOUS
    }
}
