/*
 * Caller identity record with first and last name, company, comment, integer type and subType,
 * locale and username. The createdAt and updatedAt timestamps are kept as strings.
 */
package cz.gartelix.core.dFramework.network.models

data class IdentityEntity(
    val callerFirstName: String,
    val callerSurName: String,
    val comment: String,
    val company: String,
    val createdAt: String,
    val id: Int,
    val localeISO: String,
    val subType: Int,
    val type: Int,
    val updatedAt: String,
    val username: String
)
