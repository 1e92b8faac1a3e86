/*
 * Builds a lifecycle-bound Koin scope delegate for a fragment, keyed by the fragment's scope id
 * and qualifier, and ties it to the host activity's current scope.
 */
package app.scope

import androidx.fragment.app.Fragment
import app.di.KoinProvider
import app.scopeid.ScopeIds
import org.koin.androidx.scope.LifecycleScopeDelegate

/**
 * activity is read when the lambda runs, so no link is made if the fragment is detached then or
 * the activity has no scope.
 */
internal fun Fragment.fragmentScope(): LifecycleScopeDelegate<Fragment> =
    LifecycleScopeDelegate(this, KoinProvider.koin(this)) { koin ->
        koin.c(ScopeIds.scopeId(this), ScopeIds.qualifier(this)).also {
            // link to the hosting activity's scope when there is one
            activity?.currentScope()?.let { koinScope ->
                it.r(koinScope)
            }
        }
    }
