/*
 * Immutable holder of five string fields; timestamp is kept as text, not parsed.
 */
package cz.gartelix.core.dFramework.network.models

data class Article(
    val title: String,
    val link: String,
    val timestamp: String,
    val imageUrl: String,
    val author: String
)
