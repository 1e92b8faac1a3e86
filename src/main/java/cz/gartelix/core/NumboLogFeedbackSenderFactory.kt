package cz.gartelix.core

import app.callblock.domain.NumboLogFeedbackSender
import cz.gartelix.core.bDomain.implementations.BlockingLogFeedbackUseCase
import dialer.repository.AppStateRepository
import dialer.repository.LogFeedbackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for NumboLogFeedbackSender. Both LogFeedbackRepository and AppStateRepository must resolve in
 * the scope, and parameters are never read.
 */
internal class NumboLogFeedbackSenderFactory : Function2<Scope, ParametersHolder, NumboLogFeedbackSender> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NumboLogFeedbackSender {
            val logFeedbackRepo = scope.get<LogFeedbackRepository>()
            val appStateRepo = scope.get<AppStateRepository>()
            // The constructor takes the log feedback repository first, then the app state repository.
            return BlockingLogFeedbackUseCase(logFeedbackRepo, appStateRepo)
        }
  companion object { val instance = NumboLogFeedbackSenderFactory() }
}
