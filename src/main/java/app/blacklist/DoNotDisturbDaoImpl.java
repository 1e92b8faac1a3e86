package app.blacklist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.o0_2;
import androidx.room.p_2;
import androidx.room.q_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import g4.DoNotDisturb2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the do_not_disturb table. Delete and update pick rows by created_at alone,
 * so every row sharing a created_at value is affected.
 */
public final class DoNotDisturbDaoImpl implements NumberRecordDao {
   private final RoomDatabase __db;
   private final q_2<DoNotDisturb2> __insertAdapterOfDoNotDisturb;
   private final p_2<DoNotDisturb2> __deleteAdapterOfDoNotDisturb;
   private final p_2<DoNotDisturb2> __updateAdapterOfDoNotDisturb;

   public DoNotDisturbDaoImpl(RoomDatabase roomDatabase) {
      this.__db = roomDatabase;
      // Bind positions 1–13 follow the column list in the INSERT text below. Reordering either
      // side silently moves values into other columns. Flags are stored as 1 or 0.
      this.__insertAdapterOfDoNotDisturb = new q_2<DoNotDisturb2>(roomDatabase) {
         @Override
         public void g(r.f_2 statement, DoNotDisturb2 o) {
            statement.c0(1, o.b());
            statement.c0(2, o.d());
            statement.c0(3, o.e());
            statement.c0(4, o.j());
            statement.c0(5, o.k());
            statement.c0(6, o.a() ? 1L : 0L);
            statement.c0(7, o.h() ? 1L : 0L);
            statement.c0(8, o.f() ? 1L : 0L);
            statement.c0(9, o.l() ? 1L : 0L);
            statement.c0(10, o.m() ? 1L : 0L);
            statement.c0(11, o.i() ? 1L : 0L);
            statement.c0(12, o.c() ? 1L : 0L);
            statement.c0(13, o.g() ? 1L : 0L);
         }

         @Override
         public String d() {
            // With OR REPLACE, a row that collides on a unique key is replaced by this one instead
            // of the insert failing.
            return "INSERT OR REPLACE INTO `do_not_disturb` (`created_at`,`from_hour`,`from_minute`,`to_hour`,`to_minute`,`active`,`sunday`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__deleteAdapterOfDoNotDisturb = new p_2<DoNotDisturb2>(roomDatabase) {
         @Override
         public void g(r.f_2 statement, DoNotDisturb2 o) {
            // Removes every row with this created_at, not just one.
            statement.c0(1, o.b());
         }

         @Override
         public String d() {
            return "DELETE FROM `do_not_disturb` WHERE `created_at` = ?";
         }
      };
      this.__updateAdapterOfDoNotDisturb = new p_2<DoNotDisturb2>(roomDatabase) {
         @Override
         public void g(r.f_2 statement, DoNotDisturb2 o) {
            // Positions 1–13 match the SET list. Position 14 feeds the WHERE clause with the same
            // value as position 1, so this update never changes created_at.
            statement.c0(1, o.b());
            statement.c0(2, o.d());
            statement.c0(3, o.e());
            statement.c0(4, o.j());
            statement.c0(5, o.k());
            statement.c0(6, o.a() ? 1L : 0L);
            statement.c0(7, o.h() ? 1L : 0L);
            statement.c0(8, o.f() ? 1L : 0L);
            statement.c0(9, o.l() ? 1L : 0L);
            statement.c0(10, o.m() ? 1L : 0L);
            statement.c0(11, o.i() ? 1L : 0L);
            statement.c0(12, o.c() ? 1L : 0L);
            statement.c0(13, o.g() ? 1L : 0L);
            statement.c0(14, o.b());
         }

         @Override
         public String d() {
            // With OR ABORT, a constraint violation fails the statement and backs out the changes
            // it made.
            return "UPDATE OR ABORT `do_not_disturb` SET `created_at` = ?,`from_hour` = ?,`from_minute` = ?,`to_hour` = ?,`to_minute` = ?,`active` = ?,`sunday` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ? WHERE `created_at` = ?";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      // There are no type converters. Every column is read back as a plain integer, and flags are
      // 0 or 1.
      return Collections.emptyList();
   }

   /**
    * Counts active rows flagged for friday whose window contains hour:minute. Both ends are
    * inclusive. For a 9:30–17:15 window, 12:05 matches the first branch, 9:45 the second and 17:15
    * the third. 9:29 and 17:16 do not match.
    */
   @Override // app.blacklist.NumberRecordDao
   public int countByCarrier(int hour, int minute) {
      // COUNT without GROUP BY yields exactly one row, so LIMIT 1 does not cap the count. Callers
      // get the full number of matching rows.
      o0_2 acquire = o0_2.e("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND friday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      // The placeholders in text order take hour, hour, hour, minute, hour, minute. Only positions
      // 4 and 6 get the minute.
      acquire.c0(1, hourArg);
      acquire.c0(2, hourArg);
      acquire.c0(3, hourArg);
      long minuteArg = minute;
      acquire.c0(4, minuteArg);
      acquire.c0(5, hourArg);
      acquire.c0(6, minuteArg);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         // Falls back to 0 if the cursor has no row.
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         // The cursor is closed on every path, including when reading throws.
         query.close();
         acquire.h();
      }
   }

   /**
    * Same window test as countByCarrier, over rows flagged for tuesday.
    */
   @Override // app.blacklist.NumberRecordDao
   public int countByCountry(int hour, int minute) {
      o0_2 acquire = o0_2.e("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND tuesday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      acquire.c0(1, hourArg);
      acquire.c0(2, hourArg);
      acquire.c0(3, hourArg);
      long minuteArg = minute;
      acquire.c0(4, minuteArg);
      acquire.c0(5, hourArg);
      acquire.c0(6, minuteArg);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.h();
      }
   }

   @Override // app.blacklist.NumberRecordDao
   public long insert(DoNotDisturb2 doNotDisturb) {
      // y() is reached only when the write returns normally. i() sits in finally, so it runs even
      // when the write throws.
      this.__db.d();
      this.__db.e();
      try {
         long id = this.__insertAdapterOfDoNotDisturb.i(doNotDisturb);
         this.__db.y();
         return id;
      } finally {
         this.__db.i();
      }
   }

   /**
    * Same window test as countByCarrier, over rows flagged for thursday.
    */
   @Override // app.blacklist.NumberRecordDao
   public int countByLevel(int hour, int minute) {
      o0_2 acquire = o0_2.e("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND thursday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      acquire.c0(1, hourArg);
      acquire.c0(2, hourArg);
      acquire.c0(3, hourArg);
      long minuteArg = minute;
      acquire.c0(4, minuteArg);
      acquire.c0(5, hourArg);
      acquire.c0(6, minuteArg);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.h();
      }
   }

   /**
    * Same window test as countByCarrier, over rows flagged for monday.
    */
   @Override // app.blacklist.NumberRecordDao
   public int countByRegion(int hour, int minute) {
      o0_2 acquire = o0_2.e("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND monday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n         LIMIT 1", 6);
      long hourArg = hour;
      acquire.c0(1, hourArg);
      acquire.c0(2, hourArg);
      acquire.c0(3, hourArg);
      long minuteArg = minute;
      acquire.c0(4, minuteArg);
      acquire.c0(5, hourArg);
      acquire.c0(6, minuteArg);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.h();
      }
   }

   /**
    * Same window test as countByCarrier, over rows flagged for saturday.
    */
   @Override // app.blacklist.NumberRecordDao
   public int countByScore(int hour, int minute) {
      o0_2 acquire = o0_2.e("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND saturday = 1\n         AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n         LIMIT 1", 6);
      long hourArg = hour;
      acquire.c0(1, hourArg);
      acquire.c0(2, hourArg);
      acquire.c0(3, hourArg);
      long minuteArg = minute;
      acquire.c0(4, minuteArg);
      acquire.c0(5, hourArg);
      acquire.c0(6, minuteArg);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.h();
      }
   }

   /**
    * Same window test as countByCarrier, over rows flagged for wednesday.
    */
   @Override // app.blacklist.NumberRecordDao
   public int countByStatus(int hour, int minute) {
      o0_2 acquire = o0_2.e("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND wednesday = 1\n        AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n         LIMIT 1", 6);
      long hourArg = hour;
      acquire.c0(1, hourArg);
      acquire.c0(2, hourArg);
      acquire.c0(3, hourArg);
      long minuteArg = minute;
      acquire.c0(4, minuteArg);
      acquire.c0(5, hourArg);
      acquire.c0(6, minuteArg);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.h();
      }
   }

   /**
    * Same window test as countByCarrier, over rows flagged for sunday.
    */
   @Override // app.blacklist.NumberRecordDao
   public int countByType(int hour, int minute) {
      o0_2 acquire = o0_2.e("SELECT COUNT(created_at) FROM do_not_disturb WHERE active = 1 AND sunday = 1\n        AND (\n            CASE\n                WHEN ? > from_hour AND ? < to_hour THEN 1\n                WHEN ? = from_hour AND ? >= from_minute THEN 1\n                WHEN ? = to_hour AND ? <= to_minute THEN 1\n                ELSE 0\n            END\n        ) = 1\n        LIMIT 1", 6);
      long hourArg = hour;
      acquire.c0(1, hourArg);
      acquire.c0(2, hourArg);
      acquire.c0(3, hourArg);
      long minuteArg = minute;
      acquire.c0(4, minuteArg);
      acquire.c0(5, hourArg);
      acquire.c0(6, minuteArg);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         return query.moveToFirst() ? query.getInt(0) : 0;
      } finally {
         query.close();
         acquire.h();
      }
   }

   @Override // app.blacklist.NumberRecordDao
   public int delete(DoNotDisturb2 doNotDisturb) {
      this.__db.d();
      this.__db.e();
      try {
         // Returns 0 when no row has this created_at.
         int rows = this.__deleteAdapterOfDoNotDisturb.h(doNotDisturb) + 0;
         this.__db.y();
         return rows;
      } finally {
         this.__db.i();
      }
   }

   @Override // app.blacklist.NumberRecordDao
   public List<DoNotDisturb2> getAll() {
      // Rows come back with the largest created_at first.
      o0_2 acquire = o0_2.e("SELECT * FROM do_not_disturb ORDER BY created_at DESC", 0);
      this.__db.d();
      RoomDatabase roomDatabase = this.__db;
      Cursor query = DBUtil.b(roomDatabase, acquire, false, null);
      try {
         // Columns are looked up by name, so the column order of SELECT * does not matter here.
         int columnIndexOrThrow = CursorUtil.e(query, "created_at");
         int columnIndexOrThrow2 = CursorUtil.e(query, "from_hour");
         int columnIndexOrThrow3 = CursorUtil.e(query, "from_minute");
         int columnIndexOrThrow4 = CursorUtil.e(query, "to_hour");
         int columnIndexOrThrow5 = CursorUtil.e(query, "to_minute");
         int columnIndexOrThrow6 = CursorUtil.e(query, "active");
         int columnIndexOrThrow7 = CursorUtil.e(query, "sunday");
         int columnIndexOrThrow8 = CursorUtil.e(query, "monday");
         int columnIndexOrThrow9 = CursorUtil.e(query, "tuesday");
         int columnIndexOrThrow10 = CursorUtil.e(query, "wednesday");
         int columnIndexOrThrow11 = CursorUtil.e(query, "thursday");
         int columnIndexOrThrow12 = CursorUtil.e(query, "friday");
         int columnIndexOrThrow13 = CursorUtil.e(query, "saturday");
         // The list is sized to the row count. An empty table gives an empty list, never null.
         ArrayList<DoNotDisturb2> arrayList = new ArrayList<>(query.getCount());
         while (query.moveToNext()) {
            // Constructor order is created_at, from_hour, from_minute, to_hour, to_minute, active,
            // then sunday through saturday. Any nonzero flag reads as true.
            DoNotDisturb2 doNotDisturb = new DoNotDisturb2(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0, query.getInt(columnIndexOrThrow10) != 0, query.getInt(columnIndexOrThrow11) != 0, query.getInt(columnIndexOrThrow12) != 0, query.getInt(columnIndexOrThrow13) != 0);
            arrayList.add(doNotDisturb);
         }
         return arrayList;
      } finally {
         query.close();
         acquire.h();
      }
   }

   @Override // app.blacklist.NumberRecordDao
   public int update(DoNotDisturb2 doNotDisturb) {
      this.__db.d();
      this.__db.e();
      try {
         // Returns 0 when no row has this created_at. Only that column decides which rows change.
         int rows = this.__updateAdapterOfDoNotDisturb.h(doNotDisturb) + 0;
         this.__db.y();
         return rows;
      } finally {
         this.__db.i();
      }
   }
}
