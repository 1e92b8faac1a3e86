package cz.gartelix.core

import app.callblock.domain.OctoLogFeedbackSender
import cz.gartelix.core.bDomain.implementations.DoNotDisturbLogUseCase
import dialer.repository.AppStateRepository
import dialer.repository.LogFeedbackRepository
import dialer.repository.DoNotDisturbRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for OctoLogFeedbackSender. All three repositories must resolve from this scope, or the
 * call fails before DoNotDisturbLogUseCase is built.
 */
internal class OctoLogFeedbackSenderFactory : Function2<Scope, ParametersHolder, OctoLogFeedbackSender> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OctoLogFeedbackSender {
            val doNotDisturbRepo = scope.get<DoNotDisturbRepository>()
            val logFeedbackRepo = scope.get<LogFeedbackRepository>()
            val appStateRepo = scope.get<AppStateRepository>()
            // The arguments go in the order DoNotDisturb, log feedback, app state. Parameters passed
            // to invoke are ignored.
            return DoNotDisturbLogUseCase(doNotDisturbRepo, logFeedbackRepo, appStateRepo)
        }
  companion object { val instance = OctoLogFeedbackSenderFactory() }
}
