/*
 * Maps between the stored BlacklistEntry and the Blacklist model, copying the fields one to one.
 * The entry keeps the number as flat columns, and toBlacklist gathers them into a FormattedNumber.
 * The number type is stored as its code: NumberType.fromCode reads it and numberType.code writes
 * it back.
 */
package app.converters

import app.entities.BlacklistEntry
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

/**
 * BlacklistEntry has no region field, so regionCode is always blank after a round trip through the
 * entry. Don't rely on it here.
 */
fun BlacklistEntry.toBlacklist(): Blacklist =
    Blacklist(
        createdAt = createdAt,
        name = name,
        comment = comment,
        formattedNumber = FormattedNumber(
            originalNumber = originalNumber,
            regionCode = "",
            countryCode = countryCode,
            nationalNumber = nationalNumber,
            formattedNumber = formattedNumber
        ),
        photoUri = photoUri,
        numberType = NumberType.fromCode(numberType),
        deleted = deleted,
        shareWithCommunity = shareWithCommunity,
        reportsCount = reportsCount,
        commentsCount = commentsCount
    )

/**
 * Flattens the nested FormattedNumber into the entry's columns. Its regionCode is not written
 * anywhere, so only the other four number fields survive.
 */
fun Blacklist.toBlacklistEntry(): BlacklistEntry =
    BlacklistEntry(
        originalNumber = formattedNumber.originalNumber,
        createdAt = createdAt,
        name = name,
        comment = comment,
        countryCode = formattedNumber.countryCode,
        nationalNumber = formattedNumber.nationalNumber,
        formattedNumber = formattedNumber.formattedNumber,
        numberType = numberType.code,
        photoUri = photoUri,
        deleted = deleted,
        shareWithCommunity = shareWithCommunity,
        reportsCount = reportsCount,
        commentsCount = commentsCount
    )
