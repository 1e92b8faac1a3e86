package cz.gartelix.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tutorial.TutorialViewModel

internal object TutorialViewModelFactory : (Scope, ParametersHolder) -> TutorialViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialViewModel {
        // anonymousRegistration and accessTokenChecker resolve by type; a missing definition throws when this
        // factory runs.
        return TutorialViewModel(
            anonymousRegistration = scope.get(),
            accessTokenChecker = scope.get()
        )
    }
}
