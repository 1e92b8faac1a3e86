/*
 * Defines the Room migration from schema version 4 to 5, which adds two integer counter columns to
 * the blacklist table, and exposes it through a read-only top-level property.
 */
package cz.gartelix.core.dFramework.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Migrates database version from 4 to 5.
 *
 */
private val migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // DEFAULT 0 gives existing rows a value for the new NOT NULL column.
            database.execSQL("ALTER TABLE 'blacklist' ADD COLUMN 'reports_count' INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE 'blacklist' ADD COLUMN 'comments_count' INTEGER NOT NULL DEFAULT 0")
        } catch (exception: Exception) {
            // A failure is logged and not rethrown.
            Timber.e(exception)
        }
    }
}

/**
 * Returns a migration which migrates database version from 4 to 5.
 *
 */
val fourToFiveMigration get() = migration
