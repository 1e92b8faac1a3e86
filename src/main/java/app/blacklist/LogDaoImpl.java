package app.blacklist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.o0_2;
import androidx.room.p_2;
import androidx.room.q_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import g4.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the log table. Deletes pick rows by timestamp alone.
 */
public final class LogDaoImpl implements LogDao {
    private final RoomDatabase __db;
    private final q_2<LogEntry> __insertAdapterOfLogEntry;
    private final p_2<LogEntry> __deleteAdapterOfLogEntry;

    public LogDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfLogEntry = new q_2<LogEntry>(roomDatabase) {
            @Override
            public void g(r.f_2 statement, LogEntry logEntry) {
                // message is the only nullable column. Null and non-null values take separate bind
                // calls, and reads check isNull, so null survives the round trip.
                statement.c0(1, logEntry.b());
                statement.c0(2, logEntry.c());
                if (logEntry.a() == null) {
                    statement.E0(3);
                } else {
                    statement.B(3, logEntry.a());
                }
            }

            @Override
            public String d() {
                // With OR REPLACE, a row that collides on a unique key is replaced instead of the
                // insert failing.
                return "INSERT OR REPLACE INTO `log` (`timestamp`,`type`,`message`) VALUES (?,?,?)";
            }
        };
        this.__deleteAdapterOfLogEntry = new p_2<LogEntry>(roomDatabase) {
            @Override
            public void g(r.f_2 statement, LogEntry logEntry) {
                // Every row with this timestamp is removed.
                statement.c0(1, logEntry.b());
            }

            @Override
            public String d() {
                return "DELETE FROM `log` WHERE `timestamp` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<LogEntry> getAll() {
        // There is no ORDER BY, so SQLite guarantees no particular row order.
        o0_2 acquire = o0_2.e("SELECT * FROM log", 0);
        this.__db.d();
        Cursor query = DBUtil.b(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.e(query, "timestamp");
            int columnIndexOrThrow2 = CursorUtil.e(query, "type");
            int columnIndexOrThrow3 = CursorUtil.e(query, "message");
            ArrayList<LogEntry> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new LogEntry(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public long insert(LogEntry logEntry) {
        this.__db.d();
        this.__db.e();
        try {
            long id = this.__insertAdapterOfLogEntry.i(logEntry);
            this.__db.y();
            return id;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public int delete(LogEntry logEntry) {
        this.__db.d();
        this.__db.e();
        try {
            int rows = this.__deleteAdapterOfLogEntry.h(logEntry) + 0;
            this.__db.y();
            return rows;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public LogEntry getFirst() {
        // Without ORDER BY, "first" is whichever row SQLite returns first, not necessarily the
        // smallest timestamp.
        o0_2 acquire = o0_2.e("SELECT * FROM log LIMIT 1", 0);
        this.__db.d();
        Cursor query = DBUtil.b(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.e(query, "timestamp");
            int columnIndexOrThrow2 = CursorUtil.e(query, "type");
            int columnIndexOrThrow3 = CursorUtil.e(query, "message");
            // Stays null when the table is empty.
            LogEntry logEntry = null;
            String string = null;
            if (query.moveToFirst()) {
                long timestamp = query.getLong(columnIndexOrThrow);
                int type = query.getInt(columnIndexOrThrow2);
                if (!query.isNull(columnIndexOrThrow3)) {
                    string = query.getString(columnIndexOrThrow3);
                }
                logEntry = new LogEntry(timestamp, type, string);
            }
            return logEntry;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public int count() {
        o0_2 acquire = o0_2.e("SELECT COUNT(*) FROM log", 0);
        this.__db.d();
        Cursor query = DBUtil.b(this.__db, acquire, false, null);
        try {
            // COUNT(*) always yields one row. The 0 fallback only covers a cursor with none.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.h();
        }
    }
}
