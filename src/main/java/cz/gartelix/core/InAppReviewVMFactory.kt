package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.inAppReview.InAppReviewVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppReviewVMFactory : (Scope, ParametersHolder) -> InAppReviewVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InAppReviewVM {
        // periodicInAppReview, featureInAppReview and inAppReviewHelper each need a definition, or construction
        // throws on resolution.
        return InAppReviewVM(
            periodicInAppReview = scope.get(),
            featureInAppReview = scope.get(),
            inAppReviewHelper = scope.get()
        )
    }
}
