/*
 * Koin definition that serves ArticlesSource as an ArticlesUseCase over ArticlesRepository, and
 * the parameters passed in are never read.
 */
package cz.gartelix.core

import domain.ArticlesSource
import cz.gartelix.core.bDomain.implementations.ArticlesUseCase
import dialer.repository.ArticlesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ArticlesSourceFactory : Function2<Scope, ParametersHolder, ArticlesSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArticlesSource {
        // Resolution fails here, before anything is built, if ArticlesRepository is not registered
        // for this scope.
        val articlesRepo = scope.get<ArticlesRepository>()
        val articlesUseCase = ArticlesUseCase(articlesRepo)
        return articlesUseCase
    }
  companion object { val instance = ArticlesSourceFactory() }
}
