/*
 * Maps a number's lookup outcome to the styling of a call detail: a title string, a main drawable,
 * a category icon, a badge and three colour resources. fromSource picks the entry, letting the
 * NumberCategory decide first and falling back to the NumberType only for categories it does not
 * handle itself. Many entries share resources, so several outcomes look alike and differ only in
 * title or main drawable.
 */
package cz.gartelix.octocaller.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.octocaller.R
import app.model.NumberCategory

@Suppress("MemberVisibilityCanBePrivate")
enum class BackgroundType(
        @StringRes val titleRes: Int,
        @DrawableRes val drawableRes: Int,
        @DrawableRes val iconRes: Int,
        @DrawableRes val badgeRes: Int,
        @ColorRes val colorRes: Int,
        @ColorRes val textColorRes: Int,
        @ColorRes val strokeColorRes: Int,
) {
    /**
     * Matches NOT_RECOGNIZED in every field except drawableRes, where it uses the spam drawable
     * instead of the suspicious one.
     */
    OFFLINE(
            titleRes = R.string.detail_not_found_title,
            drawableRes = R.drawable.call_spam,
            iconRes = R.drawable.category_offline,
            badgeRes = R.drawable.ic_badge_question,
            colorRes = R.color.grayDarker,
            textColorRes = R.color.grayDark,
            strokeColorRes = R.color.grayLightest,
    ),
    /**
     * Chosen for SIM numbers; it has green colours and a shield badge, but it reuses the
     * suspicious drawable as its main image.
     */
    CONTACT(
            titleRes = R.string.detail_type_sim_title,
            drawableRes = R.drawable.call_suspicious,
            iconRes = R.drawable.category_contact,
            badgeRes = R.drawable.ic_badge_shield,
            colorRes = R.color.green,
            textColorRes = R.color.greenDark,
            strokeColorRes = R.color.greenLightest,
    ),
    NOT_RECOGNIZED(
            titleRes = R.string.detail_not_found_title,
            drawableRes = R.drawable.call_suspicious,
            iconRes = R.drawable.category_offline,
            badgeRes = R.drawable.ic_badge_question,
            colorRes = R.color.grayDarker,
            textColorRes = R.color.grayDark,
            strokeColorRes = R.color.grayLightest,
    ),
    SUSPICIOUS(
            titleRes = R.string.detail_type_suspicious_title,
            drawableRes = R.drawable.call_suspicious,
            iconRes = R.drawable.category_suspicious,
            badgeRes = R.drawable.ic_badge_alert,
            colorRes = R.color.yellow,
            textColorRes = R.color.grayDark,
            strokeColorRes = R.color.yellowLight,
    ),
    TRUSTWORTHY(
            titleRes = R.string.detail_type_trustworthy_title,
            drawableRes = R.drawable.call_trustworthy,
            iconRes = R.drawable.category_trustworthy,
            badgeRes = R.drawable.ic_badge_check,
            colorRes = R.color.greenight,
            textColorRes = R.color.greenightAlt,
            strokeColorRes = R.color.greenightLight,
    ),
    /**
     * SPAM, SCAM and TELEMARKETING share every resource except titleRes, so they look the same
     * apart from the heading.
     */
    SPAM(
            titleRes = R.string.detail_type_spam_title,
            drawableRes = R.drawable.call_spam,
            iconRes = R.drawable.category_spam,
            badgeRes = R.drawable.ic_badge_spam,
            colorRes = R.color.red,
            textColorRes = R.color.redDark,
            strokeColorRes = R.color.redLight,
    ),
    SCAM(
            titleRes = R.string.detail_type_scam_title,
            drawableRes = R.drawable.call_spam,
            iconRes = R.drawable.category_spam,
            badgeRes = R.drawable.ic_badge_spam,
            colorRes = R.color.red,
            textColorRes = R.color.redDark,
            strokeColorRes = R.color.redLight,
    ),
    TELEMARKETING(
            titleRes = R.string.detail_type_telemarketing_title,
            drawableRes = R.drawable.call_spam,
            iconRes = R.drawable.category_spam,
            badgeRes = R.drawable.ic_badge_spam,
            colorRes = R.color.red,
            textColorRes = R.color.redDark,
            strokeColorRes = R.color.redLight,
    ),
    /**
     * Differs from TRUSTWORTHY only in title and main drawable; its icon, badge and colours are
     * the same.
     */
    COMPANY(
            titleRes = R.string.detail_type_company_title,
            drawableRes = R.drawable.call_company,
            iconRes = R.drawable.category_trustworthy,
            badgeRes = R.drawable.ic_badge_check,
            colorRes = R.color.greenight,
            textColorRes = R.color.greenightAlt,
            strokeColorRes = R.color.greenightLight,
    );

    companion object {

        /**
         * Checks source first: SIM, OFFLINE and NOT_RECOGNIZED decide the result whatever
         * numberType is, so SIM together with NumberType.SPAM still yields CONTACT.
         */
        fun fromSource(source: NumberCategory, numberType: NumberType): BackgroundType =
                when (source) {
                    NumberCategory.SIM -> CONTACT
                    NumberCategory.OFFLINE -> OFFLINE
                    NumberCategory.NOT_RECOGNIZED -> NOT_RECOGNIZED
                    else -> when (numberType) {
                        NumberType.SUSPICIOUS -> SUSPICIOUS
                        NumberType.TRUSTWORTHY -> TRUSTWORTHY
                        NumberType.SPAM -> SPAM
                        NumberType.SCAM -> SCAM
                        NumberType.TELEMARKETING -> TELEMARKETING
                        NumberType.COMPANY -> COMPANY
                        else -> NOT_RECOGNIZED
                    }
                }
    }
}
