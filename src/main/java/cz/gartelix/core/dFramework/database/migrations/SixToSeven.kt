/*
 * Defines the Room migration from schema version 6 to 7, which creates an empty log table, and
 * exposes it through a read-only top-level property.
 */
package cz.gartelix.core.dFramework.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Migrates database version from 6 to 7.
 *
 */
private val migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("BEGIN TRANSACTION;")
            // Because timestamp is the primary key, two rows with the same timestamp cannot both
            // be stored.
            database.execSQL("CREATE TABLE 'log' ('timestamp' INTEGER NOT NULL,'type' INTEGER NOT NULL,'message' TEXT NOT NULL, PRIMARY KEY ('timestamp'));")
            database.execSQL("COMMIT;")
        } catch (exception: Exception) {
            // A failure is logged and not rethrown.
            Timber.e(exception)
        }
    }
}

/**
 * Returns a migration which migrates database version from 6 to 7.
 *
 */
val sixToSevenMigration get() = migration
