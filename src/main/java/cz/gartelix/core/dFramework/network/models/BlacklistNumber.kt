package cz.gartelix.core.dFramework.network.models

import app.annotation.c_2

/**
 * Kotlin names differ from the c_2 keys: countryCode carries "dialingCode", regionCode carries
 * "countryCode".
 */
data class BlacklistNumber (
    @field:c_2("addedAt")
    var changedAt: Long,

    val comment: String,
    val company: String,
    @field:c_2("countryCode")
    val regionCode: String,

    val deleted: Boolean,
    @field:c_2("dialingCode")
    val countryCode: Int,

    val number: Long,
    val numberType: Int
)
