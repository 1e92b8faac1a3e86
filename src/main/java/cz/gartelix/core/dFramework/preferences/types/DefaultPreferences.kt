package cz.gartelix.core.dFramework.preferences.types

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson

/**
 * The app's default preferences, the file the settings screen writes.
 */
class DefaultPreferences(private val app: Application, gson: Gson) : BasePreferences(gson) {

    override val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Writes the defaults of the preference screen resource xmlRes; values already set are kept.
     */
    fun setDefaultValues(xmlRes: Int) = PreferenceManager.setDefaultValues(app, xmlRes, false)
}
