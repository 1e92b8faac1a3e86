/*
 * Holds one number's lookup result, with its created and updated times kept as plain strings.
 */
package cz.gartelix.core.dFramework.network.models

/**
 * Only feedbacks, identityResponse and tempId may be null, and they default to null when omitted.
 */
data class SearchNumberResponse(
    val countOfIdentities: Int,
    val country: String,
    val createdAt: String,
    val dialingCode: Int,
    val feedbacks: List<FeedbackEntity>? = null,
    val id: String,
    val identityResponse: IdentityEntity? = null,
    val number: String,
    val rating: Int,
    val reports: Int,
    val source: Int,
    val tempId: String? = null,
    val type: Int,
    val updatedAt: String
)
