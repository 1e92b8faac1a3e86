/*
 * Stores and queries do-not-disturb schedule rows in the do_not_disturb table through Room. The
 * constructor builds three statement adapters once, for insert, delete by created_at and update by
 * created_at, and each write runs inside its own transaction on the shared database. Seven
 * per-weekday count queries share one window test: they check whether an hour and minute fall
 * inside any active row flagged for that day. getAll reads every row back into entries. Each read
 * acquires a pooled query, walks a cursor, and then closes the cursor and releases the query in
 * finally.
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

import app.entities.DoNotDisturbEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DoNotDisturbDaoImpl implements DoNotDisturbDao {
   /**
    * The single database that every query and transaction here runs on. The constructor also hands
    * it to each adapter so their statements are compiled against it.
    */
   private final RoomDatabase __db;
   /**
    * Built once and reused for every insert. Its thirteen binding positions must stay in step with
    * the column list in its INSERT text.
    */
   private final EntityInsertionAdapter<DoNotDisturbEntry> __insertAdapterOfDoNotDisturb;
   /**
    * Built once and keyed only on created_at, so it can remove a row given any entry that carries
    * the right created_at.
    */
   private final EntityDeletionOrUpdateAdapter<DoNotDisturbEntry> __deleteAdapterOfDoNotDisturb;
   /**
    * Built once. It binds fourteen positions, because created_at appears in both the SET list and
    * the WHERE clause.
    */
   private final EntityDeletionOrUpdateAdapter<DoNotDisturbEntry> __updateAdapterOfDoNotDisturb;

   public DoNotDisturbDaoImpl(RoomDatabase roomDatabase) {
      this.__db = roomDatabase;
      this.__insertAdapterOfDoNotDisturb = new EntityInsertionAdapter<DoNotDisturbEntry>(roomDatabase) {
         @Override
         public void bind(SupportSQLiteStatement statement, DoNotDisturbEntry o) {
            // Positions follow the column list in createQuery: created_at, then from_hour,
            // from_minute, to_hour and to_minute, then active, then the seven day flags. getDay0
            // through getDay6 go to sunday through saturday in that order. Each boolean is stored
            // as 1 for true and 0 for false.
            statement.bindLong(1, o.getCreatedAt());
            statement.bindLong(2, o.getFromHour());
            statement.bindLong(3, o.getFromMinute());
            statement.bindLong(4, o.getToHour());
            statement.bindLong(5, o.getToMinute());
            statement.bindLong(6, o.getActive() ? 1L : 0L);
            statement.bindLong(7, o.getDay0() ? 1L : 0L);
            statement.bindLong(8, o.getDay1() ? 1L : 0L);
            statement.bindLong(9, o.getDay2() ? 1L : 0L);
            statement.bindLong(10, o.getDay3() ? 1L : 0L);
            statement.bindLong(11, o.getDay4() ? 1L : 0L);
            statement.bindLong(12, o.getDay5() ? 1L : 0L);
            statement.bindLong(13, o.getDay6() ? 1L : 0L);
         }

         @Override
         public String createQuery() {
            // With OR REPLACE, a constraint conflict replaces the existing row instead of making
            // the insert fail.
            return "INSERT OR REPLACE INTO `do_not_disturb` (`created_at`,`from_hour`,`from_minute`,`to_hour`,`to_minute`,`active`,`sunday`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__deleteAdapterOfDoNotDisturb = new EntityDeletionOrUpdateAdapter<DoNotDisturbEntry>(roomDatabase) {
         @Override
         public void bind(SupportSQLiteStatement statement, DoNotDisturbEntry o) {
            // Only created_at is bound. The entry's times, active flag and day flags play no part
            // in which row is deleted.
            statement.bindLong(1, o.getCreatedAt());
         }

         @Override
         public String createQuery() {
            return "DELETE FROM `do_not_disturb` WHERE `created_at` = ?";
         }
      };
      this.__updateAdapterOfDoNotDisturb = new EntityDeletionOrUpdateAdapter<DoNotDisturbEntry>(roomDatabase) {
         @Override
         public void bind(SupportSQLiteStatement statement, DoNotDisturbEntry o) {
            // Positions 1 to 13 fill the SET list in the same order the insert uses, including
            // day0 to sunday through day6 to saturday.
            statement.bindLong(1, o.getCreatedAt());
            statement.bindLong(2, o.getFromHour());
            statement.bindLong(3, o.getFromMinute());
            statement.bindLong(4, o.getToHour());
            statement.bindLong(5, o.getToMinute());
            statement.bindLong(6, o.getActive() ? 1L : 0L);
            statement.bindLong(7, o.getDay0() ? 1L : 0L);
            statement.bindLong(8, o.getDay1() ? 1L : 0L);
            statement.bindLong(9, o.getDay2() ? 1L : 0L);
            statement.bindLong(10, o.getDay3() ? 1L : 0L);
            statement.bindLong(11, o.getDay4() ? 1L : 0L);
            statement.bindLong(12, o.getDay5() ? 1L : 0L);
            statement.bindLong(13, o.getDay6() ? 1L : 0L);
            // Position 14 binds created_at again for the WHERE clause, so the row to change is
            // found by the entry's own created_at.
            statement.bindLong(14, o.getCreatedAt());
         }

         @Override
         public String createQuery() {
            // With OR ABORT, a constraint conflict stops this statement with an error rather than
            // replacing any row.
            return "UPDATE OR ABORT `do_not_disturb` SET `created_at` = ?,`from_hour` = ?,`from_minute` = ?,`to_hour` = ?,`to_minute` = ?,`active` = ?,`sunday` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ? WHERE `created_at` = ?";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      // The list is empty because every column is bound and read as a plain long, an int, or a
      // boolean stored as an int, so no type converters are needed.
      return Collections.emptyList();
   }

   @Override // app.blacklist.DoNotDisturbDao
   public int countActiveOnFriday(int hour, int minute) {
      // Counts active entries flagged for friday whose from to to window contains hour:minute. The
      // CASE accepts an hour strictly between from_hour and to_hour, or from_hour itself at or
      // after from_minute, or to_hour itself at or before to_minute. For a window from 08:30 to
      // 17:15, 12:00 passes the first test and 08:45 passes the second. 17:20 fails because 20 is
      // greater than 15, and 08:10 fails because 10 is less than 30. COUNT returns one row, so
      // LIMIT 1 does not cap the count.
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND friday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      // Placeholders are bound in the order the ? marks appear across the three WHEN tests. The
      // hour fills positions 1, 2, 3 and 5, and the minute fills positions 4 and 6.
      acquire.bindLong(1, hourArg);
      acquire.bindLong(2, hourArg);
      acquire.bindLong(3, hourArg);
      long minuteArg = minute;
      acquire.bindLong(4, minuteArg);
      acquire.bindLong(5, hourArg);
      acquire.bindLong(6, minuteArg);
      // Room's check, which fails fast if this blocking read is called from within a suspending
      // transaction.
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      // false means the cursor is not copied into memory first, and null means no cancellation
      // signal is used.
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         // COUNT without GROUP BY always yields one row. The 0 fallback applies only if
         // moveToFirst finds nothing.
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         // The cursor is closed before the query goes back to Room's pool. The acquired query must
         // not be touched after release.
         query.close();
         acquire.release();
      }
   }

   /**
    * Same window test as countActiveOnFriday, over rows flagged for tuesday.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int countActiveOnTuesday(int hour, int minute) {
      // The tuesday column is filled from getDay2 by the insert and update adapters, so this count
      // matches entries whose day2 flag is set.
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND tuesday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      acquire.bindLong(1, hourArg);
      acquire.bindLong(2, hourArg);
      acquire.bindLong(3, hourArg);
      long minuteArg = minute;
      acquire.bindLong(4, minuteArg);
      acquire.bindLong(5, hourArg);
      acquire.bindLong(6, minuteArg);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.release();
      }
   }

   @Override // app.blacklist.DoNotDisturbDao
   public long insert(DoNotDisturbEntry doNotDisturb) {
      // setTransactionSuccessful() is reached only when the write returns normally. endTransaction()
      // sits in finally, so it runs even when the write throws.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         // Returns the rowid that SQLite reports for the written row.
         long id = this.__insertAdapterOfDoNotDisturb.insertAndReturnId(doNotDisturb);
         this.__db.setTransactionSuccessful();
         return id;
      } finally {
         this.__db.endTransaction();
      }
   }

   /**
    * Same window test as countActiveOnFriday, over rows flagged for thursday.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int countActiveOnThursday(int hour, int minute) {
      // The thursday column is filled from getDay4 by the insert and update adapters, so this
      // count matches entries whose day4 flag is set.
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND thursday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      acquire.bindLong(1, hourArg);
      acquire.bindLong(2, hourArg);
      acquire.bindLong(3, hourArg);
      long minuteArg = minute;
      acquire.bindLong(4, minuteArg);
      acquire.bindLong(5, hourArg);
      acquire.bindLong(6, minuteArg);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.release();
      }
   }

   /**
    * Same window test as countActiveOnFriday, over rows flagged for monday.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int countActiveOnMonday(int hour, int minute) {
      // The monday column is filled from getDay1 by the insert and update adapters, so this count
      // matches entries whose day1 flag is set.
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND monday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n         LIMIT 1", 6);
      long hourArg = hour;
      acquire.bindLong(1, hourArg);
      acquire.bindLong(2, hourArg);
      acquire.bindLong(3, hourArg);
      long minuteArg = minute;
      acquire.bindLong(4, minuteArg);
      acquire.bindLong(5, hourArg);
      acquire.bindLong(6, minuteArg);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.release();
      }
   }

   /**
    * Same window test as countActiveOnFriday, over rows flagged for saturday.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int countActiveOnSaturday(int hour, int minute) {
      // The saturday column is filled from getDay6 by the insert and update adapters, so this
      // count matches entries whose day6 flag is set.
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND saturday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n         LIMIT 1", 6);
      long hourArg = hour;
      acquire.bindLong(1, hourArg);
      acquire.bindLong(2, hourArg);
      acquire.bindLong(3, hourArg);
      long minuteArg = minute;
      acquire.bindLong(4, minuteArg);
      acquire.bindLong(5, hourArg);
      acquire.bindLong(6, minuteArg);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.release();
      }
   }

   /**
    * Same window test as countActiveOnFriday, over rows flagged for wednesday.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int countActiveOnWednesday(int hour, int minute) {
      // The wednesday column is filled from getDay3 by the insert and update adapters, so this
      // count matches entries whose day3 flag is set.
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND wednesday = 1\n        AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n         LIMIT 1", 6);
      long hourArg = hour;
      acquire.bindLong(1, hourArg);
      acquire.bindLong(2, hourArg);
      acquire.bindLong(3, hourArg);
      long minuteArg = minute;
      acquire.bindLong(4, minuteArg);
      acquire.bindLong(5, hourArg);
      acquire.bindLong(6, minuteArg);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.release();
      }
   }

   /**
    * Same window test as countActiveOnFriday, over rows flagged for sunday.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int countActiveOnSunday(int hour, int minute) {
      // The sunday column is filled from getDay0 by the insert and update adapters, so this count
      // matches entries whose day0 flag is set.
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND sunday = 1\n        AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      acquire.bindLong(1, hourArg);
      acquire.bindLong(2, hourArg);
      acquire.bindLong(3, hourArg);
      long minuteArg = minute;
      acquire.bindLong(4, minuteArg);
      acquire.bindLong(5, hourArg);
      acquire.bindLong(6, minuteArg);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.release();
      }
   }

   /**
    * Uses the same transaction pattern as insert. Returns the number of rows removed, which is 0
    * when no row has this entry's created_at.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int delete(DoNotDisturbEntry doNotDisturb) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         int rows = this.__deleteAdapterOfDoNotDisturb.handle(doNotDisturb) + 0;
         this.__db.setTransactionSuccessful();
         return rows;
      } finally {
         this.__db.endTransaction();
      }
   }

   /**
    * Returns every row with the newest created_at first. An empty table gives an empty list.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public List<DoNotDisturbEntry> getAll() {
      RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM do_not_disturb ORDER BY created_at DESC", 0);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
      try {
         // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
         // throws if the result has no column of that name.
         int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "created_at");
         int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "from_hour");
         int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "from_minute");
         int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "to_hour");
         int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "to_minute");
         int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "active");
         int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sunday");
         int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "monday");
         int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "tuesday");
         int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "wednesday");
         int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "thursday");
         int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "friday");
         int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "saturday");
         // The list is sized to the cursor's row count so it does not need to grow while being
         // filled.
         ArrayList<DoNotDisturbEntry> arrayList = new ArrayList<>(query.getCount());
         while (query.moveToNext()) {
            // Constructor arguments follow the table's column order. Any nonzero stored int reads
            // back as true for active and for each day flag.
            DoNotDisturbEntry doNotDisturb = new DoNotDisturbEntry(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0, query.getInt(columnIndexOrThrow10) != 0, query.getInt(columnIndexOrThrow11) != 0, query.getInt(columnIndexOrThrow12) != 0, query.getInt(columnIndexOrThrow13) != 0);
            arrayList.add(doNotDisturb);
         }
         return arrayList;
      } finally {
         query.close();
         acquire.release();
      }
   }

   /**
    * Returns the number of rows changed, which is 0 when no row has the entry's created_at. If OR
    * ABORT throws, setTransactionSuccessful is skipped and endTransaction rolls the transaction
    * back.
    */
   @Override // app.blacklist.DoNotDisturbDao
   public int update(DoNotDisturbEntry doNotDisturb) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         int rows = this.__updateAdapterOfDoNotDisturb.handle(doNotDisturb) + 0;
         this.__db.setTransactionSuccessful();
         return rows;
      } finally {
         this.__db.endTransaction();
      }
   }
}
