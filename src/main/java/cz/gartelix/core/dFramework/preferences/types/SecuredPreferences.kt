package cz.gartelix.core.dFramework.preferences.types

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The account's tokens, ids and subscription, kept in their own private file apart from the
 * settings.
 */
class SecuredPreferences(app: Application, gson: Gson) : BasePreferences(gson) {

    override val preferences: SharedPreferences = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private companion object {
        const val FILE_NAME = "secured_preferences"
    }
}
