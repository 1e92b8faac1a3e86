/*
 * Room-backed storage of blacklist entries in the blacklist table, mapping each entry to thirteen
 * columns in one fixed order shared by the insert, update and read paths. Every write runs inside
 * a transaction that commits only if setTransactionSuccessful is reached, so an exception rolls
 * the change back. Statements and queries are borrowed from Room pools and handed back in finally
 * blocks. Reads skip rows whose is_deleted flag is set, while the delete methods remove rows
 * outright, and update and delete locate rows by original_number.
 */
package app.blacklist;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entities.BlacklistEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomBlacklistDao implements BlacklistDao {

    /**
     * Every method asserts it is not inside a suspending transaction before using this database,
     * reads included.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BlacklistEntry> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<BlacklistEntry> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<BlacklistEntry> updateAdapter;
    /**
     * Reusable compiled statements for the two deletes that need no whole entry; each acquire must
     * be paired with a release so the statement can be shared again.
     */
    private final SharedSQLiteStatement deleteByNumberStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds every adapter and shared statement once per DAO; Room compiles their SQL when a
     * statement is first acquired, not here.
     */
    public RoomBlacklistDao(RoomDatabase database) {
        this.database = database;

        // The column list in the INSERT and the bind indices below must stay in step, running from
        // 1 for original_number to 13 for comments_count.
        this.insertAdapter = new EntityInsertionAdapter<BlacklistEntry>(database) {

            @Override
            public String createQuery() {
                // OR REPLACE means a row clashing with an existing one on a uniqueness constraint
                // replaces it instead of making the insert fail.
                return "INSERT OR REPLACE INTO `blacklist` (`original_number`,`created_at`,`name`,`comment`,`country_code`,`national_number`,`formatted_number`,`number_type`,`photo_uri`,`is_deleted`,`share_with_community`,`reports_count`,`comments_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlacklistEntry entry) {
                // Nullable text fields bind SQL NULL explicitly; the primitive fields in between
                // cannot be null and are bound directly.
                if (entry.getOriginalNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entry.getOriginalNumber());
                }

                statement.bindLong(2, entry.getCreatedAt());

                if (entry.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.getName());
                }

                if (entry.getComment() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.getComment());
                }

                statement.bindLong(5, entry.getCountryCode());
                statement.bindLong(6, entry.getNationalNumber());

                if (entry.getFormattedNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entry.getFormattedNumber());
                }

                statement.bindLong(8, entry.getNumberType());

                if (entry.getPhotoUri() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entry.getPhotoUri());
                }

                // Booleans are stored as 1 or 0, and both read methods turn any non-zero value
                // back into true.
                statement.bindLong(10, entry.isDeleted() ? 1L : 0L);
                statement.bindLong(11, entry.isShareWithCommunity() ? 1L : 0L);
                statement.bindLong(12, entry.getReportsCount());
                statement.bindLong(13, entry.getCommentsCount());
            }
        };

        // Matches rows by original_number alone, so every other field of the passed entry is
        // ignored when deleting.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BlacklistEntry>(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `blacklist` WHERE `original_number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlacklistEntry entry) {
                // A null number binds NULL; since original_number = NULL is never true in SQL,
                // deleting such an entry removes nothing.
                if (entry.getOriginalNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entry.getOriginalNumber());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BlacklistEntry>(database) {

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, so update() reaches endTransaction
                // without marking success and the change is rolled back.
                return "UPDATE OR ABORT `blacklist` SET `original_number` = ?,`created_at` = ?,`name` = ?,`comment` = ?,`country_code` = ?,`national_number` = ?,`formatted_number` = ?,`number_type` = ?,`photo_uri` = ?,`is_deleted` = ?,`share_with_community` = ?,`reports_count` = ?,`comments_count` = ? WHERE `original_number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlacklistEntry entry) {
                if (entry.getOriginalNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entry.getOriginalNumber());
                }

                statement.bindLong(2, entry.getCreatedAt());

                if (entry.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.getName());
                }

                if (entry.getComment() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.getComment());
                }

                statement.bindLong(5, entry.getCountryCode());
                statement.bindLong(6, entry.getNationalNumber());

                if (entry.getFormattedNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entry.getFormattedNumber());
                }

                statement.bindLong(8, entry.getNumberType());

                if (entry.getPhotoUri() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entry.getPhotoUri());
                }

                statement.bindLong(10, entry.isDeleted() ? 1L : 0L);
                statement.bindLong(11, entry.isShareWithCommunity() ? 1L : 0L);
                statement.bindLong(12, entry.getReportsCount());
                statement.bindLong(13, entry.getCommentsCount());
                // Parameter 14 is the WHERE key and comes from the same getter as parameter 1. An
                // update can therefore rewrite every other column but cannot move a row to a new
                // original_number, and an entry with a null number matches no row.
                if (entry.getOriginalNumber() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entry.getOriginalNumber());
                }
            }
        };

        // Lets a caller delete by a bare number without building an entry; it uses the same match
        // on original_number as deleteAdapter.
        this.deleteByNumberStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM blacklist WHERE original_number = ?";
            }
        };

        // Unconditional delete that also removes rows flagged is_deleted, which getAll and
        // findByCountryAndNumber never show.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM blacklist";
            }
        };
    }

    @Override
    public int update(BlacklistEntry entry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            final int result = this.updateAdapter.handle(entry);
            this.database.setTransactionSuccessful();
            return result;

        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public BlacklistEntry findByCountryAndNumber(int countryCode, long nationalNumber) {
        // The 2 tells Room how many bind arguments to reserve; the query object comes from a
        // shared pool and is released in the finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM blacklist\n" +
                "         WHERE country_code = ?\n" +
                "         AND national_number = ?\n" +
                "         AND is_deleted = 0", 2);
        query.bindLong(1, countryCode);
        query.bindLong(2, nationalNumber);

        this.database.assertNotSuspendingTransaction();

        // maybeCopy false keeps the live cursor rather than a copy, and no cancellation signal is
        // passed.
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // Column indices are resolved by name once; a missing column throws here before any
            // row is read.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "original_number");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "country_code");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "national_number");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "formatted_number");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "number_type");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "share_with_community");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "reports_count");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "comments_count");

            BlacklistEntry result = null;

            // Only the first row is read. With no ORDER BY, if several live rows share the country
            // code and national number, SQLite decides which one comes back.
            if (cursor.moveToFirst()) {
                String originalNumber;
                if (cursor.isNull(columnIndexOrThrow)) {
                    originalNumber = null;
                } else {
                    originalNumber = cursor.getString(columnIndexOrThrow);
                }

                long createdAt = cursor.getLong(columnIndexOrThrow2);

                String name;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    name = null;
                } else {
                    name = cursor.getString(columnIndexOrThrow3);
                }

                String comment;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    comment = null;
                } else {
                    comment = cursor.getString(columnIndexOrThrow4);
                }

                int countryCodeResult = cursor.getInt(columnIndexOrThrow5);
                long nationalNumberResult = cursor.getLong(columnIndexOrThrow6);

                String formattedNumber;
                if (cursor.isNull(columnIndexOrThrow7)) {
                    formattedNumber = null;
                } else {
                    formattedNumber = cursor.getString(columnIndexOrThrow7);
                }

                int numberType = cursor.getInt(columnIndexOrThrow8);

                String photoUri;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    photoUri = null;
                } else {
                    photoUri = cursor.getString(columnIndexOrThrow9);
                }

                // Because the query filters on is_deleted = 0, isDeleted is false for any entry
                // this method returns.
                boolean isDeleted = cursor.getInt(columnIndexOrThrow10) != 0;
                boolean shareWithCommunity = cursor.getInt(columnIndexOrThrow11) != 0;

                int reportsCount = cursor.getInt(columnIndexOrThrow12);
                int commentsCount = cursor.getInt(columnIndexOrThrow13);

                result = new BlacklistEntry(
                        originalNumber,
                        createdAt,
                        name,
                        comment,
                        countryCodeResult,
                        nationalNumberResult,
                        formattedNumber,
                        numberType,
                        photoUri,
                        isDeleted,
                        shareWithCommunity,
                        reportsCount,
                        commentsCount
                );
            }

            return result;
        } finally {
            // The cursor and the pooled query are both released even when building the entry
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByNumber(String number) {
        this.database.assertNotSuspendingTransaction();

        // The statement is acquired and bound before the transaction opens and is released only
        // after the transaction ends.
        SupportSQLiteStatement statement = this.deleteByNumberStatement.acquire();

        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }

        this.database.beginTransaction();

        try {
            // The affected-row count is discarded, so callers cannot tell whether anything was
            // removed.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByNumberStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        // Empties the whole table in one transaction, with the shared statement released
        // afterwards.
        this.database.assertNotSuspendingTransaction();

        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();

        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public List<BlacklistEntry> getAll() {
        // Hides rows flagged deleted and sorts by name with the LOCALIZED collation, which orders
        // by the device locale; in ascending order SQLite puts null names first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM blacklist WHERE is_deleted = 0 ORDER BY name COLLATE LOCALIZED", 0);

        this.database.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "original_number");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "country_code");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "national_number");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "formatted_number");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "number_type");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "share_with_community");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "reports_count");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "comments_count");

            // Presized from the row count; with no matching rows the method returns an empty list,
            // never null.
            List<BlacklistEntry> entries = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (cursor.moveToNext()) {
                final String originalNumber;
                if (cursor.isNull(columnIndexOrThrow)) {
                    originalNumber = null;
                } else {
                    originalNumber = cursor.getString(columnIndexOrThrow);
                }

                long createdAt = cursor.getLong(columnIndexOrThrow2);

                final String name;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    name = null;
                } else {
                    name = cursor.getString(columnIndexOrThrow3);
                }

                final String comment;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    comment = null;
                } else {
                    comment = cursor.getString(columnIndexOrThrow4);
                }

                int countryCode = cursor.getInt(columnIndexOrThrow5);
                long nationalNumber = cursor.getLong(columnIndexOrThrow6);

                final String formattedNumber;
                if (cursor.isNull(columnIndexOrThrow7)) {
                    formattedNumber = null;
                } else {
                    formattedNumber = cursor.getString(columnIndexOrThrow7);
                }

                int numberType = cursor.getInt(columnIndexOrThrow8);

                final String photoUri;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    photoUri = null;
                } else {
                    photoUri = cursor.getString(columnIndexOrThrow9);
                }

                // Always false here because of the is_deleted = 0 filter.
                boolean isDeleted = cursor.getInt(columnIndexOrThrow10) != 0;
                boolean shareWithCommunity = cursor.getInt(columnIndexOrThrow11) != 0;

                int reportsCount = cursor.getInt(columnIndexOrThrow12);
                int commentsCount = cursor.getInt(columnIndexOrThrow13);

                BlacklistEntry entry = new BlacklistEntry(
                        originalNumber,
                        createdAt,
                        name,
                        comment,
                        countryCode,
                        nationalNumber,
                        formattedNumber,
                        numberType,
                        photoUri,
                        isDeleted,
                        shareWithCommunity,
                        reportsCount,
                        commentsCount
                );

                entries.add(entry);
            }

            return entries;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void delete(BlacklistEntry entry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.deleteAdapter.handle(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(BlacklistEntry entry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            final long rowId = this.insertAdapter.insertAndReturnId(entry);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Tells Room this DAO needs no type converters, since every field maps to a plain text or
     * integer column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
