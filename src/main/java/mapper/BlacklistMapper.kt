package mapper

import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.network.models.BlacklistNumber
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

/**
 * Maps blacklist entries to the numbers the server keeps and back. The name travels as the
 * company; a number from the server gets a plain formatted number until it is parsed.
 */
object BlacklistMapper {

    fun toBlacklistNumber(blacklist: Blacklist) = BlacklistNumber(
        System.currentTimeMillis(),
        blacklist.comment,
        blacklist.name,
        blacklist.formattedNumber.regionCode,
        blacklist.deleted,
        blacklist.formattedNumber.countryCode,
        blacklist.formattedNumber.nationalNumber,
        blacklist.numberType.code
    )

    fun toBlacklist(number: BlacklistNumber) = Blacklist(
        number.changedAt,
        number.company,
        number.comment,
        "",
        NumberType.fromCode(number.numberType),
        FormattedNumber(
            number.countryCode,
            number.regionCode,
            number.number,
            "+" + number.countryCode + number.number,
            "+" + number.countryCode + " " + number.number
        ),
        deleted = number.deleted
    )
}
