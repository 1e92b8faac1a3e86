/*
 * Pairs a count with a list of Purchase records; nothing in this class ties count to the list's
 * size.
 */
package cz.gartelix.core.dFramework.network.models

data class Purchases(
    val count: Int,
    val list: List<Purchase>,
)
