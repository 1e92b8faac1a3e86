/*
 * Maps integer codes to number categories; an unknown code, such as 0 or 7, falls back to
 * SUSPICIOUS.
 */
package cz.gartelix.core.cData.models

enum class NumberType(val code: Int) {
    SUSPICIOUS(1),
    TRUSTWORTHY(2),
    SPAM(3),
    SCAM(4),
    TELEMARKETING(5),
    COMPANY(6);

    companion object {
        fun fromCode(code: Int): NumberType = values().find {
            it.code == code
        } ?: SUSPICIOUS
    }
}
