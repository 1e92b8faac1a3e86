/*
 * Koin definition that provides NumberFormatter as FormatPhoneNumberUseCase over
 * PhoneSearchRepository, with the parameters unused.
 */
package cz.gartelix.core

import app.callblock.domain.NumberFormatter
import cz.gartelix.core.bDomain.implementations.FormatPhoneNumberUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NumberFormatterFactory : Function2<Scope, ParametersHolder, NumberFormatter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NumberFormatter {
            // This reads PhoneSearchRepository, not PhoneNumberRepository, and the call fails here
            // if that repository is not registered for this scope.
            val phoneRepo = scope.get<PhoneSearchRepository>()
            return FormatPhoneNumberUseCase(phoneRepo)
        }
  companion object { val instance = NumberFormatterFactory() }
}
