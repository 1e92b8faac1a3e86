/*
 * Creates one FirebaseAnalytics instance the first time it is needed, using double-checked locking
 * so that concurrent first reads create it only once.
 */
package app.analytics

import app.firebase.defaultApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * Volatile so that a thread reading outside the lock sees the instance once another thread has
 * written it.
 */
@Volatile
private var instance: FirebaseAnalytics? = null

private val lock = Any()

val Firebase.getAnalytics: FirebaseAnalytics
    get() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(Firebase.defaultApp.applicationContext)
                }
            }
        }
        return instance!!
    }
