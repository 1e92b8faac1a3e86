package cz.gartelix.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tutorial.TutorialViewModel

internal object TutorialViewModelFactory : (Scope, ParametersHolder) -> TutorialViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialViewModel {
        // facade and permissionProvider resolve by type; a missing definition throws when this
        // factory runs.
        return TutorialViewModel(
            facade = scope.get(),
            permissionProvider = scope.get()
        )
    }
}
