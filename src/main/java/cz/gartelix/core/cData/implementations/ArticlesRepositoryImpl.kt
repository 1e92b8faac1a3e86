/*
 * Holds a NetworkApi source, an in-memory article list that starts empty, and a private cache
 * duration of one day.
 */
package cz.gartelix.core.cData.implementations

import cz.gartelix.core.dFramework.network.models.Article
import app.repository.NetworkApi
import dialer.repository.ArticlesRepository
import java.util.concurrent.TimeUnit

class ArticlesRepositoryImpl(private val networkSrc: NetworkApi) :
    ArticlesRepository {

    private var articles: List<Article> = emptyList()

    private companion object {
        // One day gives 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
        private val CACHE_DURATION = TimeUnit.DAYS.toMillis(1)
    }

}
