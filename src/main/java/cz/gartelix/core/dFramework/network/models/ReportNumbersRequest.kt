/*
 * Wraps a list of single-number reports so several travel together in one object.
 */
package cz.gartelix.core.dFramework.network.models

data class ReportNumbersRequest(
    val numbers: List<ReportNumberRequest>
)
