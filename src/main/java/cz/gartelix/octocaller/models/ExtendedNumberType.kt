/*
 * Pairs each numeric type code with a title, icon and colour for display, and converts raw codes
 * or NumberType values into these entries.
 */
package cz.gartelix.octocaller.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.octocaller.R

@Suppress("MemberVisibilityCanBePrivate")
enum class ExtendedNumberType(
    val value: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val colorRes: Int,
) {
    /**
     * value is the code that fromValue matches; the entries use codes 1 to 6 with no gaps.
     */
    SUSPICIOUS(
            value = 1,
            titleRes = R.string.detail_type_suspicious_title,
            iconRes = R.drawable.call_suspicious,
            colorRes = R.color.yellow
    ),
    TRUSTWORTHY(
            value = 2,
            titleRes = R.string.detail_type_trustworthy_title,
            iconRes = R.drawable.call_trustworthy,
            colorRes = R.color.greenight
    ),
    SPAM(
            value = 3,
            titleRes = R.string.detail_type_spam_title,
            iconRes = R.drawable.call_spam,
            colorRes = R.color.red
    ),
    SCAM(
            value = 4,
            titleRes = R.string.detail_type_scam_title,
            iconRes = R.drawable.call_spam,
            colorRes = R.color.red
    ),
    TELEMARKETING(
            value = 5,
            titleRes = R.string.detail_type_telemarketing_title,
            iconRes = R.drawable.call_spam,
            colorRes = R.color.red
    ),
    COMPANY(
            value = 6,
            titleRes = R.string.detail_type_company_title,
            iconRes = R.drawable.call_company,
            colorRes = R.color.greenight
    );

    companion object {
        fun fromValue(value: Int): ExtendedNumberType {
            // Returns the first entry whose value equals the code; an unknown code such as 0 or 7
            // falls back to SUSPICIOUS instead of failing.
            return values().firstOrNull { it.value == value } ?: SUSPICIOUS
        }

        fun fromNumberType(numberType: NumberType): ExtendedNumberType {
            // Maps through the numeric code, not the name, so a NumberType whose code is 3 gives
            // SPAM and any unmatched code gives SUSPICIOUS.
            return fromValue(numberType.code)
        }
    }
}
