/*
 * Subclasses supply the SharedPreferences instance. Each getter reads one key with a fixed or
 * caller-given default. Each setter opens an editor, writes one key and calls apply(). The new
 * value is visible to reads in this process at once, while the disk write finishes later.
 */
package cz.gartelix.core.dFramework.preferences.types

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Typed reads and writes over one SharedPreferences file. Missing numbers read as 0, missing
 * strings and objects as null; objects are kept as Gson JSON.
 */
abstract class BasePreferences(private val gson: Gson) {

    protected abstract val preferences: SharedPreferences

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getString(key: String, defaultValue: String? = null): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * A missing key returns null without calling Gson; a stored string that is not valid JSON for
     * type makes Gson throw.
     */
    fun <T> getObject(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    fun putObject(key: String, value: Any) = putString(key, gson.toJson(value))
}
