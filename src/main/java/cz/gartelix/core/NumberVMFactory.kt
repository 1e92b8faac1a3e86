/*
 * Builds a NumberVM from six dependencies covering number formatting, region lookup, number
 * search, lookup-counter reset and subscription status, each resolved from the scope by type.
 */
package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.number.NumberVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NumberVMFactory : (Scope, ParametersHolder) -> NumberVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NumberVM {
        // A missing definition for any argument makes scope.get() throw before construction.
        return NumberVM(
            formatNumberAsYouType = scope.get(),
            formatNumber = scope.get(),
            loadRegion = scope.get(),
            searchNumber = scope.get(),
            resetLookupCounter = scope.get(),
            isSubscribed = scope.get()
        )
    }
}
