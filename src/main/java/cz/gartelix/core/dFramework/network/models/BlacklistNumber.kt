package cz.gartelix.core.dFramework.network.models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the SerializedName keys: countryCode carries "dialingCode", regionCode carries
 * "countryCode".
 */
data class BlacklistNumber (
    @field:SerializedName("addedAt")
    var changedAt: Long,

    val comment: String,
    val company: String,
    @field:SerializedName("countryCode")
    val regionCode: String,

    val deleted: Boolean,
    @field:SerializedName("dialingCode")
    val countryCode: Int,

    val number: Long,
    val numberType: Int
)
