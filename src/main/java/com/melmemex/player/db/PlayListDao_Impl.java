/*
 * Room's implementation of PlayListDao, which maps FolderEntity objects to PlayListBean rows. Each
 * write runs through an insertion, deletion or shared update statement inside its own transaction.
 * Each read binds saveType into a pooled query, walks the cursor and builds FolderEntity objects.
 * folderId, count and folderName go to the id, saveType and name columns. The videos list is
 * stored as JSON text in fileList: it is written with Gson and read back with
 * VideoListConverter.toPlayList.
 */
package com.melmemex.player.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.AppSingletons;
import app.model2.FolderEntity;
import app.model2.VideoListConverter;

public final class PlayListDao_Impl extends PlayListDao {
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused by every addPlayList call.
   */
  private final EntityInsertionAdapter<FolderEntity> __insertionAdapterOfPlayListBean;

  private final EntityDeletionOrUpdateAdapter<FolderEntity> __deletionAdapterOfPlayListBean;

  /**
   * Shared statements are compiled once, handed out by acquire and returned by release, so each
   * update must release the statement it acquired.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileList;

  private final VideoListConverter __playListConverter = new VideoListConverter();

  public PlayListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayListBean = new EntityInsertionAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlayListBean` (`id`,`saveType`,`name`,`fileList`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderEntity value) {
        // Boxed fields that may be null are bound as SQL NULL instead of being unboxed, which
        // would throw on null.
        if (value.folderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.folderId);
        }
        if (value.count == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.count);
        }
        if (value.folderName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.folderName);
        }
        // The whole videos list is serialized into one JSON string with the shared Gson instance.
        // For example, an empty list is stored as "[]".
        final String _tmp = AppSingletons.getGson().toJson(value.videos);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPlayListBean = new EntityDeletionOrUpdateAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by matching id alone, so the other fields of the passed entity have no
        // effect.
        return "DELETE FROM `PlayListBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderEntity value) {
        if (value.folderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.folderId);
        }
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement sets the id column of every row whose name equals the second argument.
        final String _query = "Update PlayListBean SET id=? WHERE name=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update PlayListBean SET fileList=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void addPlayList(FolderEntity bean) {
    // Room throws here if the call is made inside a coroutine-based transaction, which this
    // blocking method cannot take part in.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayListBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePlayList(FolderEntity... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per entity inside a single transaction. Either every given row is removed,
      // or none is if an exception occurs; an empty array deletes nothing.
      __deletionAdapterOfPlayListBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FolderEntity>> getListByType(int type) {
    final String _sql = "SELECT * FROM playlistbean WHERE saveType=?";
    // Takes a query object from Room's pool, sized for one argument. It must be released once
    // nothing will run it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The LiveData reruns the callable whenever the invalidation tracker reports a change to
    // playlistbean, so observers get a fresh list after writes. The false argument means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"playlistbean"}, false, new Callable<List<FolderEntity>>() {
      @Override
      public List<FolderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The saveType column is read into count, mirroring how bind writes count to saveType.
          // For example, a row with saveType 1 comes back with count 1.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "fileList");
          final List<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FolderEntity _item;
            _item = new FolderEntity();
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _item.folderId = null;
            } else {
              _item.folderId = _cursor.getInt(_cursorIndexOfFolderId);
            }
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _item.count = null;
            } else {
              _item.count = _cursor.getInt(_cursorIndexOfCount);
            }
            // name and fileList are read with getString, which returns null for a NULL column, so
            // they need no isNull check.
            _item.folderName = _cursor.getString(_cursorIndexOfFolderName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideos);
            // Turns the stored JSON text back into the videos list.
            _item.videos = VideoListConverter.toPlayList(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because the
      // LiveData may rerun the same bound query many times.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<FolderEntity> getListByType2(int type) {
    // Same query and mapping as getListByType, but it runs once on the calling thread and returns
    // the list directly.
    final String _sql = "SELECT * FROM playlistbean WHERE saveType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "fileList");
      // The list is sized to the row count up front. An empty result gives an empty list, never
      // null.
      final List<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FolderEntity _item;
        _item = new FolderEntity();
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _item.folderId = null;
        } else {
          _item.folderId = _cursor.getInt(_cursorIndexOfFolderId);
        }
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _item.count = null;
        } else {
          _item.count = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.folderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideos);
        _item.videos = VideoListConverter.toPlayList(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to the pool right after the cursor closes, since nothing uses
      // it after this method returns.
      _statement.release();
    }
  }

  @Override
  public List<FolderEntity> getMusicList(int type) {
    // Same query, binding and mapping as getListByType2.
    final String _sql = "SELECT * FROM playlistbean WHERE saveType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "fileList");
      final List<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FolderEntity _item;
        _item = new FolderEntity();
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _item.folderId = null;
        } else {
          _item.folderId = _cursor.getInt(_cursorIndexOfFolderId);
        }
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _item.count = null;
        } else {
          _item.count = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.folderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideos);
        _item.videos = VideoListConverter.toPlayList(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateName(String id, String name) {
    __db.assertNotSuspendingTransaction();
    // acquire may return the same compiled statement as an earlier call, so both arguments are
    // bound afresh every time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // A null name is bound as NULL, and name=NULL is never true in SQL, so no row is updated.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after the transaction ends, whether or not the update threw.
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public void updateFileList(int id, String fileList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileList.acquire();
    int _argIndex = 1;
    if (fileList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileList);
    }
    _argIndex = 2;
    // id is a primitive int, so it is always bound as a number and has no null case.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileList.release(_stmt);
    }
  }
}
