/*
 * Reads and writes LogEntry rows in the log table through Room. The constructor builds two
 * adapters, one binding an entry to an insert statement and one to a delete keyed on timestamp.
 * Each write runs in its own transaction on the shared database. Reads acquire a pooled query,
 * walk a cursor, and then close the cursor and release the query in finally.
 */
package app.blacklist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entities.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogDaoImpl implements LogDao {
    /**
     * The single database used for every query and transaction, also passed to both adapters.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LogEntry> __insertAdapterOfLogEntry;
    private final EntityDeletionOrUpdateAdapter<LogEntry> __deleteAdapterOfLogEntry;

    public LogDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, LogEntry logEntry) {
                // Positions follow the INSERT column list: timestamp, then type, then message.
                statement.bindLong(1, logEntry.getTimestamp());
                statement.bindLong(2, logEntry.getType());
                // A null message is bound with bindNull instead of being passed to bindString.
                if (logEntry.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, logEntry.getMessage());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that hits a constraint replaces the conflicting row
                // rather than failing.
                return "INSERT OR REPLACE INTO `log` (`timestamp`,`type`,`message`) VALUES (?,?,?)";
            }
        };
        this.__deleteAdapterOfLogEntry = new EntityDeletionOrUpdateAdapter<LogEntry>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, LogEntry logEntry) {
                // Only timestamp is bound, so an entry's type and message play no part in which
                // row is deleted.
                statement.bindLong(1, logEntry.getTimestamp());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `log` WHERE `timestamp` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // The list is empty because every column maps directly to a long, an int or a String.
        return Collections.emptyList();
    }

    @Override
    public List<LogEntry> getAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields. An empty table
        // gives an empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM log", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "message");
            ArrayList<LogEntry> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // A NULL message column becomes a null message on the entry.
                arrayList.add(new LogEntry(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public long insert(LogEntry logEntry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the rowid SQLite reports. If this throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the transaction back.
            long id = this.__insertAdapterOfLogEntry.insertAndReturnId(logEntry);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete(LogEntry logEntry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when no row has this timestamp.
            int rows = this.__deleteAdapterOfLogEntry.handle(logEntry) + 0;
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LogEntry getFirst() {
        // There is no ORDER BY, so the query itself does not fix which row comes back.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM log LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "message");
            // Stays null when the table is empty, which makes the method return null.
            LogEntry logEntry = null;
            String string = null;
            if (query.moveToFirst()) {
                long timestamp = query.getLong(columnIndexOrThrow);
                int type = query.getInt(columnIndexOrThrow2);
                // message stays null when the column holds NULL.
                if (!query.isNull(columnIndexOrThrow3)) {
                    string = query.getString(columnIndexOrThrow3);
                }
                logEntry = new LogEntry(timestamp, type, string);
            }
            return logEntry;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public int count() {
        // COUNT(*) always yields one row, so an empty table returns 0 through that row rather than
        // through the fallback.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM log", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query is released back to Room's pool. The query
            // must not be used after release.
            query.close();
            acquire.release();
        }
    }
}
