/*
 * Builds the SQLite open helper for VideoDatabase: the first open creates VideoBean, PlayListBean
 * and room_master_table, and every open binds the database and starts change tracking. The
 * invalidation tracker watches both data tables so Room observers refresh after writes. Each DAO
 * is created lazily, once per database object, under a lock.
 */
package com.melmemex.player.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of VideoDatabase, in the form room-compiler generates: the schema of the
 * tables VideoBean and PlayListBean as VideoDao_Impl and PlayListDao_Impl read and write them.
 */
public final class VideoDatabase_Impl extends VideoDatabase {
  /**
   * Volatile so a DAO created under the lock is seen by threads that read the field without
   * locking.
   */
  private volatile VideoDao _videoDao;

  private volatile PlayListDao _playListDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1, matching the @Database annotation; both hash arguments equal the identity
    // hash written into room_master_table, which is compared on open to notice a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // url is the primary key, so two rows cannot share a url; the NOT NULL integer columns
        // have no defaults, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoBean` (`url` TEXT NOT NULL, `extend` TEXT, `uri` TEXT, `title` TEXT, `artist` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `openTime` INTEGER NOT NULL, `album` TEXT, `format` TEXT, `resolution` TEXT, `lastPlayPosition` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `saveType` TEXT, `groupId` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // id is AUTOINCREMENT, so SQLite assigns it when an insert leaves it null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayListBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `saveType` INTEGER, `name` TEXT, `fileList` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f0c8a1e6b2d9a7c3e5f1b0d8c6a4e21')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `VideoBean`");
        db.execSQL("DROP TABLE IF EXISTS `PlayListBean`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened database for the base class and sets up change tracking; observers
        // receive no invalidations before this runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Reports the schema as valid without inspecting any table, so an existing file is opened
        // as it is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f0c8a1e6b2d9a7c3e5f1b0d8c6a4e21", "4f0c8a1e6b2d9a7c3e5f1b0d8c6a4e21");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoBean","PlayListBean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: either both tables are emptied or, on failure, neither
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VideoBean`");
      _db.execSQL("DELETE FROM `PlayListBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies logged pages into the main file
      // and VACUUM then rebuilds it to free space; SQLite refuses VACUUM inside a transaction,
      // hence the inTransaction check when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlayListDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Nothing to migrate automatically at version 1.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public VideoDao videoDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating one.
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

  @Override
  public PlayListDao playListDao() {
    // Same lazy, locked creation as videoDao.
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized(this) {
        if(_playListDao == null) {
          _playListDao = new PlayListDao_Impl(this);
        }
        return _playListDao;
      }
    }
  }
}
