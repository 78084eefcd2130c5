/*
 * Implements the database's schema lifecycle on top of Room. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the single VideoListBean table, checks its shape on open
 * and forwards create, open and destructive-migration events to registered callbacks.
 * createInvalidationTracker watches that one table, clearAllTables empties it, and fansDao lazily
 * builds one VideoDao_Impl that every caller shares.
 */
package com.bribeno.video.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDB_Impl extends VideoDB {
  // Volatile so the unlocked read in fansDao sees a fully built DAO published by another thread.
  private volatile VideoDao _videoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the first hash passed at the end of this call is the same one written into
    // room_master_table below, and Room compares the stored value with these on open to decide
    // whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // href is the primary key and NOT NULL, so each href appears at most once; filmType and
        // viewingRecord are NOT NULL integers, while cover and filmName may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoListBean` (`cover` TEXT, `filmName` TEXT, `filmType` INTEGER NOT NULL, `href` TEXT NOT NULL, `viewingRecord` INTEGER NOT NULL, PRIMARY KEY(`href`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, however often the table
        // set is created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c4e412ff68c699203fdf14ec4041055')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table and its rows are dropped, then every
        // registered callback is told so it can react.
        _db.execSQL("DROP TABLE IF EXISTS `VideoListBean`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before callbacks run, so
        // callback code that queries the database finds it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns mirror the CREATE TABLE statement: only filmType, href and
        // viewingRecord are not-null, and href alone has primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsVideoListBean = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoListBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListBean.put("filmName", new TableInfo.Column("filmName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListBean.put("filmType", new TableInfo.Column("filmType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListBean.put("href", new TableInfo.Column("href", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListBean.put("viewingRecord", new TableInfo.Column("viewingRecord", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoListBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoListBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoListBean = new TableInfo("VideoListBean", _columnsVideoListBean, _foreignKeysVideoListBean, _indicesVideoListBean);
        final TableInfo _existingVideoListBean = TableInfo.read(_db, "VideoListBean");
        // Any difference from the table actually on disk, including a missing table, yields an
        // invalid result whose message shows both the expected and found descriptions.
        if (! _infoVideoListBean.equals(_existingVideoListBean)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoListBean(com.bribeno.video.bean.VideoListBean).\n"
                  + " Expected:\n" + _infoVideoListBean + "\n"
                  + " Found:\n" + _existingVideoListBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c4e412ff68c699203fdf14ec4041055", "1381e3612874a45badea983849d09871");
    // The open helper uses the configured database name and the callback above, and the factory in
    // the configuration decides which SQLite implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only VideoListBean is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoListBean");
  }

  @Override
  public void clearAllTables() {
    // Enforces Room's thread rule before opening the writable database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete sits in a transaction and is committed only if it finishes; endTransaction in
      // finally runs either way.
      _db.execSQL("DELETE FROM `VideoListBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, and VACUUM runs only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Only VideoDao is registered, and its converter list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist for this schema.
    return Arrays.asList();
  }

  @Override
  public VideoDao fansDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two racing threads from each building one.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }
}
