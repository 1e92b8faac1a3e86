/*
 * Koin scope helpers for a ComponentActivity, both using the Koin instance that KoinProvider gives
 * for the activity.
 */
package app.scope

import android.app.Activity
import androidx.activity.ComponentActivity
import app.di.KoinProvider
import app.scopeid.ScopeIds
import org.koin.androidx.scope.LifecycleScopeDelegate
import org.koin.core.scope.Scope

/**
 * The delegate is tied to this activity's lifecycle.
 */
internal fun ComponentActivity.activityScope(): LifecycleScopeDelegate<Activity> =
    LifecycleScopeDelegate(this, KoinProvider.koin(this))

internal fun ComponentActivity.currentScope(): Scope? {
    val koin = KoinProvider.koin(this)
    // The key is the scope id that ScopeIds derives from this activity, and the result can be
    // null.
    return koin.h(ScopeIds.scopeId(this))
}
