/*
 * Holds an id, a name and an integer value, none of them nullable.
 */
package cz.gartelix.core.dFramework.network.models

data class ReportedNumbersCountResponse(
    val id: String,
    val name: String,
    val value: Int
)
