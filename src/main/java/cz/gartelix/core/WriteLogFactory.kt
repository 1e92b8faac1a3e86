package cz.gartelix.core

import app.callblock.domain.WriteLogUseCase
import cz.gartelix.core.bDomain.implementations.LogFeedbackUseCase
import dialer.repository.LogFeedbackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * WriteLogUseCase is provided by LogFeedbackUseCase over LogFeedbackRepository. If that repository is
 * not registered for this scope, resolution fails.
 */
internal class WriteLogFactory : Function2<Scope, ParametersHolder, WriteLogUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WriteLogUseCase {
            val logFeedbackRepo = scope.get<LogFeedbackRepository>()
            return LogFeedbackUseCase(logFeedbackRepo)
        }
  companion object { val instance = WriteLogFactory() }
}
