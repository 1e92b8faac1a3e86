/*
 * Creates, checks and opens the SQLite schema behind DatabaseImpl.CallBlockerDatabase. The schema
 * has three tables, blacklist, do_not_disturb and log, each keyed by one column and with no
 * foreign keys or indices. createOpenHelper gives RoomOpenHelper a delegate for schema version 7
 * that builds, drops, validates and opens these tables, then wraps it in the helper made by the
 * configured factory. createInvalidationTracker watches the same three tables, and clearAllTables
 * empties them together in one transaction. Each DAO getter builds its implementation on first use
 * and hands this database to it, so every DAO runs on the same connection setup.
 */
package cz.gartelix.core.dFramework.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.blacklist.BlacklistDao;
import app.blacklist.DoNotDisturbDaoImpl;
import app.blacklist.LogDao;
import app.blacklist.LogDaoImpl;
import app.blacklist.DoNotDisturbDao;
import app.blacklist.RoomBlacklistDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseImpl_CallBlockerDatabase_Impl extends DatabaseImpl.CallBlockerDatabase {
  // Cached DAO instances start as null. They are volatile so that the unlocked null check in each
  // getter sees an object that was fully built inside the synchronized block.
  private volatile BlacklistDao _blacklistDao;

  private volatile DoNotDisturbDao _doNotDisturbDao;

  private volatile LogDao _logDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 7. The two hash strings passed after it serve as
    // identity hashes, and the first one is the same value that createAllTables writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and the key is the raw text original_number, so two rows cannot
        // hold the same number string. Any change here must also be made in the matching column
        // map in onValidateSchema, or validation fails when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blacklist` (`original_number` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `comment` TEXT NOT NULL, `country_code` INTEGER NOT NULL, `national_number` INTEGER NOT NULL, `formatted_number` TEXT NOT NULL, `number_type` INTEGER NOT NULL, `photo_uri` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `share_with_community` INTEGER NOT NULL, `reports_count` INTEGER NOT NULL, `comments_count` INTEGER NOT NULL, PRIMARY KEY(`original_number`))");
        // Rules are keyed by created_at, so two rules saved with the same creation value collide
        // on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `do_not_disturb` (`created_at` INTEGER NOT NULL, `from_hour` INTEGER NOT NULL, `from_minute` INTEGER NOT NULL, `to_hour` INTEGER NOT NULL, `to_minute` INTEGER NOT NULL, `active` INTEGER NOT NULL, `sunday` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, PRIMARY KEY(`created_at`))");
        // Log rows are keyed by timestamp, so two entries with an equal timestamp value cannot
        // both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if this
        // statement runs more than once.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c180f589f00f008b769fd32e3d10796')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three app tables are dropped. room_master_table stays, and registered callbacks
        // are then told a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `blacklist`");
        _db.execSQL("DROP TABLE IF EXISTS `do_not_disturb`");
        _db.execSQL("DROP TABLE IF EXISTS `log`");
        // The callback list may be null when none are registered. When present, the callbacks are
        // called in list order.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker is set up before any callback runs, so
        // callbacks see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are removed before migrations run. None of the three tables here is
        // declared as FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The fourth Column argument is the column's place in the primary key: 1 for
        // original_number and 0 for every other column. The map must list exactly the columns
        // created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsBlacklist = new HashMap<String, TableInfo.Column>(13);
        _columnsBlacklist.put("original_number", new TableInfo.Column("original_number", "TEXT", true, 1, null, 1));
        _columnsBlacklist.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsBlacklist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBlacklist.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsBlacklist.put("country_code", new TableInfo.Column("country_code", "INTEGER", true, 0, null, 1));
        _columnsBlacklist.put("national_number", new TableInfo.Column("national_number", "INTEGER", true, 0, null, 1));
        _columnsBlacklist.put("formatted_number", new TableInfo.Column("formatted_number", "TEXT", true, 0, null, 1));
        _columnsBlacklist.put("number_type", new TableInfo.Column("number_type", "INTEGER", true, 0, null, 1));
        _columnsBlacklist.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", true, 0, null, 1));
        _columnsBlacklist.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsBlacklist.put("share_with_community", new TableInfo.Column("share_with_community", "INTEGER", true, 0, null, 1));
        _columnsBlacklist.put("reports_count", new TableInfo.Column("reports_count", "INTEGER", true, 0, null, 1));
        _columnsBlacklist.put("comments_count", new TableInfo.Column("comments_count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlacklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlacklist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlacklist = new TableInfo("blacklist", _columnsBlacklist, _foreignKeysBlacklist, _indicesBlacklist);
        // TableInfo.read loads the schema as it exists on disk, and equals compares columns,
        // foreign keys and indices. The first table that differs returns a failure naming the
        // expected and found layouts, and any later tables are not checked.
        final TableInfo _existingBlacklist = TableInfo.read(_db, "blacklist");
        if (!_infoBlacklist.equals(_existingBlacklist)) {
          return new RoomOpenHelper.ValidationResult(false, "blacklist(cz.gartelix.core.dFramework.database.entities.BlacklistEntity).\n"
                  + " Expected:\n" + _infoBlacklist + "\n"
                  + " Found:\n" + _existingBlacklist);
        }
        // do_not_disturb has the same layout as its CREATE statement, with created_at as key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsDoNotDisturb = new HashMap<String, TableInfo.Column>(13);
        _columnsDoNotDisturb.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 1, null, 1));
        _columnsDoNotDisturb.put("from_hour", new TableInfo.Column("from_hour", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("from_minute", new TableInfo.Column("from_minute", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("to_hour", new TableInfo.Column("to_hour", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("to_minute", new TableInfo.Column("to_minute", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("sunday", new TableInfo.Column("sunday", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("monday", new TableInfo.Column("monday", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("thursday", new TableInfo.Column("thursday", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("friday", new TableInfo.Column("friday", "INTEGER", true, 0, null, 1));
        _columnsDoNotDisturb.put("saturday", new TableInfo.Column("saturday", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoNotDisturb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoNotDisturb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoNotDisturb = new TableInfo("do_not_disturb", _columnsDoNotDisturb, _foreignKeysDoNotDisturb, _indicesDoNotDisturb);
        final TableInfo _existingDoNotDisturb = TableInfo.read(_db, "do_not_disturb");
        if (!_infoDoNotDisturb.equals(_existingDoNotDisturb)) {
          return new RoomOpenHelper.ValidationResult(false, "do_not_disturb(cz.gartelix.core.dFramework.database.entities.DoNotDisturbEntity).\n"
                  + " Expected:\n" + _infoDoNotDisturb + "\n"
                  + " Found:\n" + _existingDoNotDisturb);
        }
        // The capacity of 3 matches the three log columns; timestamp is the only key column.
        final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(3);
        _columnsLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsLog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsLog.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLog = new TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog);
        final TableInfo _existingLog = TableInfo.read(_db, "log");
        if (!_infoLog.equals(_existingLog)) {
          return new RoomOpenHelper.ValidationResult(false, "log(cz.gartelix.core.dFramework.database.entities.LogEntity).\n"
                  + " Expected:\n" + _infoLog + "\n"
                  + " Found:\n" + _existingLog);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c180f589f00f008b769fd32e3d10796", "835c36fce5996be910ea70a3de09595b");
    // The file name comes from config.name, and the factory in config decides which helper
    // implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The tables listed
    // after them are the ones whose changes are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "blacklist","do_not_disturb","log");
  }

  @Override
  public void clearAllTables() {
    // Runs off the main thread, because the deletes, checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all. If any delete throws,
      // setTransactionSuccessful is skipped and the transaction is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `blacklist`");
      _db.execSQL("DELETE FROM `do_not_disturb`");
      _db.execSQL("DELETE FROM `log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when a delete failed. The WAL checkpoint result is not
      // needed, so the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the connection is still in
      // one, for example an outer transaction that called this method.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports as
    // required, and returns the map to the base class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlacklistDao.class, RoomBlacklistDao.getRequiredConverters());
    _typeConvertersMap.put(DoNotDisturbDao.class, DoNotDisturbDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LogDao.class, LogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BlacklistDao getBlacklistDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The second
    // check inside synchronized(this) ensures two racing threads build only one RoomBlacklistDao.
    if (_blacklistDao != null) {
      return _blacklistDao;
    } else {
      synchronized(this) {
        if(_blacklistDao == null) {
          _blacklistDao = new RoomBlacklistDao(this);
        }
        return _blacklistDao;
      }
    }
  }

  @Override
  public DoNotDisturbDao getDoNotDisturbDao() {
    // Same lazy single-instance pattern as getBlacklistDao, guarded by the same lock on this.
    if (_doNotDisturbDao != null) {
      return _doNotDisturbDao;
    } else {
      synchronized(this) {
        if(_doNotDisturbDao == null) {
          _doNotDisturbDao = new DoNotDisturbDaoImpl(this);
        }
        return _doNotDisturbDao;
      }
    }
  }

  @Override
  public LogDao getLogDao() {
    // Same pattern for LogDaoImpl. All three getters share the lock on this, so building one DAO
    // briefly blocks the others' first creation.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDaoImpl(this);
        }
        return _logDao;
      }
    }
  }
}
