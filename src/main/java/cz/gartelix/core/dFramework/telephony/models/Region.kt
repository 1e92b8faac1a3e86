package cz.gartelix.core.dFramework.telephony.models

/**
 * A region (ISO code such as "CZ") with its calling code and its country name.
 */
data class Region(
    val region: String,
    val countryCode: Int,
    val countryName: String
) {
    /**
     * The text the region pickers show and filter on, e.g. "Czechia (+420)".
     */
    override fun toString(): String = "$countryName (+$countryCode)"
}
