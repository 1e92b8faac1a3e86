package cz.gartelix.core.dFramework.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Migrates database version from 5 to 6.
 *
 */
private val migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // The blacklist table is rebuilt: a new table is created, the data copied over,
            // the old table dropped and the new one renamed.
            database.execSQL("BEGIN TRANSACTION;")
            // original_number is the primary key, so duplicate numbers in the old table make the
            // copy below fail.
            database.execSQL("CREATE TABLE 'blacklist_new' ('original_number' TEXT NOT NULL,'created_at' INTEGER NOT NULL,'name' TEXT NOT NULL,'comment' TEXT NOT NULL,'country_code' INTEGER NOT NULL,'national_number' INTEGER NOT NULL,'formatted_number' TEXT NOT NULL,'number_type' INTEGER NOT NULL,'photo_uri' TEXT NOT NULL,'is_deleted' INTEGER NOT NULL,'share_with_community' INTEGER NOT NULL,'reports_count' INTEGER NOT NULL,'comments_count' INTEGER NOT NULL, PRIMARY KEY ('original_number'));")
            // SELECT * copies by column position, so the old blacklist table must have these same
            // 13 columns in this order.
            database.execSQL("INSERT INTO 'blacklist_new' SELECT * FROM 'blacklist';")
            database.execSQL("DROP TABLE 'blacklist';")
            // The rename must come after the drop, because the name 'blacklist' has to be free
            // first.
            database.execSQL("ALTER TABLE 'blacklist_new' RENAME to 'blacklist';")
            database.execSQL("COMMIT;")
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
}

/**
 * Returns a migration which migrates database version from 5 to 6.
 *
 */
val fiveToSixMigration get() = migration
