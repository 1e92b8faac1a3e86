/*
 * Holds an ArticlesRepository in a use case whose output type is a Result of an Article list or an
 * Exception, exposed as an ArticlesSource.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import cz.gartelix.core.dFramework.network.models.Article
import domain.ArticlesSource
import dialer.repository.ArticlesRepository

class ArticlesUseCase(
        private val articlesRepositorySrc: ArticlesRepository
) : BaseOutputUseCase<Result<List<Article>, Exception>>(), ArticlesSource
