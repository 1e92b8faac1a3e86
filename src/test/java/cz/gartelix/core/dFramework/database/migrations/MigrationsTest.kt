/*
 * Tests fiveToSixMigration on an in-memory version-5 database. The setup creates a blacklist table
 * with no primary key and one row in it. After the migration, the row must survive unchanged and
 * original_number must be the table's only primary-key column.
 */
package cz.gartelix.core.dFramework.database.migrations

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationsTest {

    @Test
    fun fiveToSixRebuildsTheBlacklistKeepingItsRows() {
        // Passing name(null) keeps the database in memory.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(5) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE blacklist (original_number TEXT, created_at INTEGER, name TEXT, comment TEXT, country_code INTEGER, national_number INTEGER, formatted_number TEXT, number_type INTEGER, photo_uri TEXT, is_deleted INTEGER, share_with_community INTEGER, reports_count INTEGER, comments_count INTEGER)")
                    db.execSQL("INSERT INTO blacklist VALUES ('+420777123456', 1, 'n', 'c', 420, 777123456, '777 123 456', 3, '', 0, 1, 2, 0)")
                }

                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase

        // The migration is called by hand on the open database, outside Room.
        fiveToSixMigration.migrate(db)

        db.query("SELECT original_number, number_type FROM blacklist").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("+420777123456", it.getString(0))
            assertEquals(3, it.getInt(1))
        }
        db.query("PRAGMA table_info(blacklist)").use {
            // table_info gives one row per column. Column 1 holds the column's name, and column 5
            // its position in the primary key, or 0 if it is not part of it.
            val primaryKeys = generateSequence { if (it.moveToNext()) it.getString(1) to it.getInt(5) else null }
                .filter { column -> column.second > 0 }.map { column -> column.first }.toList()
            assertEquals(listOf("original_number"), primaryKeys)
        }
    }
}
