package app.model

import cz.gartelix.core.dFramework.telephony.models.Region

/**
 * The regions offered for picking, the region selected by default and the index of that region in
 * the list (-1 when it is not there).
 */
data class RegionChoice(
    val selectedIndex: Int,
    val defaultRegion: String,
    val regionList: List<Region>
)
