/*
 * Provides the PhoneNumberRepository as a TelephonyImpl wrapping one telephony dependency resolved
 * from the scope.
 */
package cz.gartelix.core

import cz.gartelix.core.dFramework.telephony.TelephonyImpl
import app.repository.PhoneNumberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TelephonyImplFactory : (Scope, ParametersHolder) -> PhoneNumberRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumberRepository {
        // Parameters are unused; resolution throws if no telephony definition exists.
        return TelephonyImpl(
            telephony = scope.get()
        )
    }
}
