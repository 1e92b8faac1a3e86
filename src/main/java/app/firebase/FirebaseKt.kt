package app.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase

/* Utils functions for the Firebase app and its initialization */

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()

/**
 * Null when Firebase options cannot be read from the app's resources.
 */
fun Firebase.initialize(context: Context): FirebaseApp? =
    FirebaseApp.initializeApp(context)
