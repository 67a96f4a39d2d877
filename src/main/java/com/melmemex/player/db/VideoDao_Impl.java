/*
 * Stores and reads `VideoBean` rows in one SQLite table through Room. Writes go through two insert
 * adapters (ignore or replace on conflict), a delete adapter keyed on url, and six reusable UPDATE
 * statements; each write runs in a transaction on the shared `RoomDatabase` that is ended in a
 * finally block, so an exception rolls it back. Blocking reads run on the caller's thread and
 * close their cursor and release their query before returning. `LiveData` reads register with the
 * invalidation tracker for the table and rerun their query after each write to it. The saveType,
 * fileType and isHistory columns decide which list a row appears in.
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

import app.model2.VideoBean;

/**
 * Every method maps its rows to `VideoBean` by the same 17 column names. Adding or renaming a
 * column means changing both insert adapters' SQL and bind order and every cursor-reading block in
 * step.
 */
public final class VideoDao_Impl extends VideoDao {
  /**
   * The one database shared by all adapters and statements below. Transactions begun on it cover
   * whatever runs on the same thread until `endTransaction`.
   */
  private final RoomDatabase __db;

  /**
   * Used by `addConverter` and `addVideoList`. A row that breaks a table constraint is skipped and
   * the existing row is kept unchanged.
   */
  private final EntityInsertionAdapter<VideoBean> __insertionAdapterOfVideoBean;

  /**
   * Used by `addVideoInfo` and `addVideoListReplace`. On a constraint conflict the old row is
   * deleted and the new one is written in full, so its isHistory, saveType and lastPlayPosition
   * overwrite the stored values.
   */
  private final EntityInsertionAdapter<VideoBean> __replaceAdapterOfVideoBean;

  /**
   * Deletes by the bean's url alone; every other field of the passed bean is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<VideoBean> __deletionAdapterOfVideoBean;

  /**
   * Each of these six holds one SQL text and hands out a reusable compiled statement through
   * `acquire`/`release`. A caller must release what it acquired, or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPrivate;

  private final SharedSQLiteStatement __preparedStmtOfSetCustom;

  private final SharedSQLiteStatement __preparedStmtOfSetCollect;

  private final SharedSQLiteStatement __preparedStmtOfSetHistory;

  private final SharedSQLiteStatement __preparedStmtOfNotHistory;

  /**
   * Changes only the title column; the other columns of the matching row stay as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  /**
   * Builds all adapters and statements up front against the given database, so every method below
   * can use them without null checks.
   */
  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The 17 `?` placeholders follow the column list in order, and `bind` must fill positions 1 to
    // 17 in that same order. Swapping two positions would store one field's value in another
    // column.
    this.__insertionAdapterOfVideoBean = new EntityInsertionAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a conflicting insert a silent no-op instead of an exception. For
        // example, inserting a bean whose url collides with a stored row leaves the stored title
        // and times untouched.
        return "INSERT OR IGNORE INTO `VideoBean` (`url`,`extend`,`uri`,`title`,`artist`,`size`,`duration`,`createTime`,`openTime`,`album`,`format`,`resolution`,`lastPlayPosition`,`fileType`,`isHistory`,`saveType`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        // String fields may be null and are bound as SQL NULL. A NULL saveType later fails both
        // `saveType!='2'` and `saveType='3'` under SQL's three-valued logic, so such a row shows
        // up in none of the show, search, converter or collect lists.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.extend == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.extend);
        }
        if (value.uri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uri);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.artist == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.artist);
        }
        // Numeric fields are primitives, so they are bound directly with no null check. They are
        // widened to long for binding whether the bean holds an int or a long.
        stmt.bindLong(6, value.size);
        stmt.bindLong(7, value.duration);
        stmt.bindLong(8, value.createTime);
        stmt.bindLong(9, value.openTime);
        if (value.album == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.album);
        }
        if (value.format == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.format);
        }
        if (value.resolution == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.resolution);
        }
        // lastPlayPosition, fileType, isHistory and groupId are bound as longs but read back with
        // `getInt`. This is only lossless while the stored values fit in an int.
        stmt.bindLong(13, value.lastPlayPosition);
        stmt.bindLong(14, value.fileType);
        stmt.bindLong(15, value.isHistory);
        if (value.saveType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.saveType);
        }
        stmt.bindLong(17, value.groupId);
      }
    };
    // Same column list and bind order as the ignore adapter; only the conflict clause differs.
    // Keep the two `bind` bodies identical when changing either one.
    this.__replaceAdapterOfVideoBean = new EntityInsertionAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes the conflicting row first, so a replaced row does not keep old values
        // for columns the new bean leaves at null or 0. If a list holds two beans with the same
        // url, the later one is the one kept.
        return "INSERT OR REPLACE INTO `VideoBean` (`url`,`extend`,`uri`,`title`,`artist`,`size`,`duration`,`createTime`,`openTime`,`album`,`format`,`resolution`,`lastPlayPosition`,`fileType`,`isHistory`,`saveType`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.extend == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.extend);
        }
        if (value.uri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uri);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.artist == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.artist);
        }
        stmt.bindLong(6, value.size);
        stmt.bindLong(7, value.duration);
        stmt.bindLong(8, value.createTime);
        stmt.bindLong(9, value.openTime);
        if (value.album == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.album);
        }
        if (value.format == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.format);
        }
        if (value.resolution == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.resolution);
        }
        stmt.bindLong(13, value.lastPlayPosition);
        stmt.bindLong(14, value.fileType);
        stmt.bindLong(15, value.isHistory);
        if (value.saveType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.saveType);
        }
        stmt.bindLong(17, value.groupId);
      }
    };
    // The delete adapter binds one value per bean, and `handleMultiple` runs it once for each bean
    // passed.
    this.__deletionAdapterOfVideoBean = new EntityDeletionOrUpdateAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        // With a null url the bound NULL makes `url = ?` never true, so nothing is deleted and no
        // error is raised.
        return "DELETE FROM `VideoBean` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
      }
    };
    // setPrivate, setCustom and setCollect write saveType '2', '0' and '3'. Each also stamps
    // openTime, which orders the private and collect lists.
    this.__preparedStmtOfSetPrivate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats table names without regard to case, so videoBean here names the same table
        // as `VideoBean` in the inserts.
        final String _query = "Update videoBean SET saveType='2',openTime=? WHERE url=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCustom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update videoBean SET saveType='0',openTime=? WHERE url=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCollect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update videoBean SET saveType='3',openTime=? WHERE url=?";
        return _query;
      }
    };
    // Marks a row as played. It records the time, the fileType and the resume position in one
    // statement, so they cannot fall out of step.
    this.__preparedStmtOfSetHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bind order is openTime, fileType, lastPlayPosition, url. `setHistory` binds arguments in
        // that order rather than in its own parameter order.
        final String _query = "Update videoBean SET openTime=? , isHistory='1', fileType=?,lastPlayPosition=? WHERE url=?";
        return _query;
      }
    };
    // Clears the history flag and sets fileType. openTime and lastPlayPosition keep their values,
    // so a row marked played again starts from its stored position until `setHistory` overwrites
    // it.
    this.__preparedStmtOfNotHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // After this the row no longer matches `isHistory='1'`, so it leaves both history lists on
        // their next refresh.
        final String _query = "Update videoBean SET  isHistory='0', fileType=? WHERE url=?";
        return _query;
      }
    };
    // Bind order is title first, then url, the reverse of `updateTitle`'s parameter order.
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update videoBean SET title=? WHERE url=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one bean with the ignore adapter inside a transaction. A bean whose row already
   * conflicts leaves the table unchanged and the call still succeeds.
   */
  @Override
  public void addConverter(final VideoBean video) {
    // Fails at once if this thread is inside a coroutine-style suspending transaction, instead of
    // blocking within it. Every blocking method here begins with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoBean.insert(video);
      // Marks the transaction to commit. If `insert` throws, this line is skipped and
      // `endTransaction` in the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or overwrites one bean. Use this rather than `addConverter` when the stored row should
   * take all of the new bean's values.
   */
  @Override
  public void addVideoInfo(final VideoBean videoInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replaceAdapterOfVideoBean.insert(videoInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every bean in the list inside one transaction. Conflicting beans are skipped one by
   * one while the rest are still inserted. An empty list commits an empty transaction.
   */
  @Override
  public void addVideoList(final List<VideoBean> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoBean.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like `addVideoList` but replacing on conflict. If any insert throws, the whole batch rolls
   * back, because the commit mark comes only after all of them.
   */
  @Override
  public void addVideoListReplace(final List<VideoBean> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replaceAdapterOfVideoBean.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every passed bean by url in a single transaction, so either all deletes take effect or
   * none do. Passing no beans commits without changing anything.
   */
  @Override
  public void deleteVideo(final VideoBean... video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideoBean.handleMultiple(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking read of rows with saveType '3', newest openTime first. Because `setCollect` stamps
   * openTime, the most recently collected row comes first.
   */
  @Override
  public List<VideoBean> getCollectList() {
    final String _sql = "SELECT * FROM videobean WHERE saveType='3' ORDER BY openTime DESC";
    // Takes a pooled query object sized for zero arguments. It is released in the finally block,
    // so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the live cursor rather than a copy, which is why the cursor is
    // closed in finally. The cancellation signal is null, so the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order of columns in
      // `SELECT *` does not matter. A missing column throws before any row is read.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      // Sized to the row count so the list does not grow while being filled. With no matching rows
      // the method returns an empty list, never null.
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        // The url goes through the constructor and every other field is assigned after it. A new
        // column needs both a lookup above and an assignment here.
        _item = new VideoBean(_tmpUrl);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.artist = _cursor.getString(_cursorIndexOfArtist);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
        _item.album = _cursor.getString(_cursorIndexOfAlbum);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.resolution = _cursor.getString(_cursorIndexOfResolution);
        _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws, so a failed read
      // holds no database resources.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of rows whose fileType is 2 and whose saveType is not '2', newest createTime
   * first.
   */
  @Override
  public LiveData<List<VideoBean>> getConverterList() {
    final String _sql = "SELECT * FROM videobean WHERE saveType!='2' AND fileType==2 ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs off the main thread when the `LiveData` becomes active, and again whenever
    // the videobean table is written. The false means the query is not wrapped in a transaction.
    // Any write here, such as `updateTitle`, refreshes every active list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"videobean"}, false, new Callable<List<VideoBean>>() {
      @Override
      public List<VideoBean> call() {
        // No not-suspending check here, because this runs on the tracker's executor rather than on
        // the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoBean _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new VideoBean(_tmpUrl);
            _item.extend = _cursor.getString(_cursorIndexOfExtend);
            _item.uri = _cursor.getString(_cursorIndexOfUri);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.artist = _cursor.getString(_cursorIndexOfArtist);
            _item.size = _cursor.getLong(_cursorIndexOfSize);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _item.album = _cursor.getString(_cursorIndexOfAlbum);
            _item.format = _cursor.getString(_cursorIndexOfFormat);
            _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
            _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
            _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays bound, because the same one
          // is rerun on each table change.
          _cursor.close();
        }
      }

      // The query object lives as long as the callable, so it is returned to the pool only when
      // the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable history list for fileType 1, most recently opened first. It has no saveType filter,
   * so rows marked private still appear here.
   */
  @Override
  public LiveData<List<VideoBean>> getMusicHistoryList() {
    // For example, `setHistory(1, u, 5000, 30)` sets isHistory to '1', fileType to 1 and openTime
    // to 5000 on row u, so u appears here ahead of any row with an earlier openTime.
    final String _sql = "SELECT * FROM videobean WHERE isHistory='1' AND fileType=1 ORDER BY openTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"videobean"}, false, new Callable<List<VideoBean>>() {
      @Override
      public List<VideoBean> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoBean _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new VideoBean(_tmpUrl);
            _item.extend = _cursor.getString(_cursorIndexOfExtend);
            _item.uri = _cursor.getString(_cursorIndexOfUri);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.artist = _cursor.getString(_cursorIndexOfArtist);
            _item.size = _cursor.getLong(_cursorIndexOfSize);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _item.album = _cursor.getString(_cursorIndexOfAlbum);
            _item.format = _cursor.getString(_cursorIndexOfFormat);
            _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
            _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
            _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read with the same filter and order as `getMusicShowList`. It returns a snapshot that
   * does not follow later writes.
   */
  @Override
  public List<VideoBean> getMusicList() {
    final String _sql = "SELECT * FROM videobean WHERE saveType!='2' AND fileType==1 ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new VideoBean(_tmpUrl);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.artist = _cursor.getString(_cursorIndexOfArtist);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
        _item.album = _cursor.getString(_cursorIndexOfAlbum);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.resolution = _cursor.getString(_cursorIndexOfResolution);
        _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking search over rows with fileType 1, excluding saveType '2', newest createTime first.
   */
  @Override
  public List<VideoBean> getMusicSearchList(final String name) {
    // The name is bound as the whole LIKE pattern, so the caller supplies any wildcards. "%rain%"
    // matches titles containing "rain", while "rain" matches only that exact title. SQLite's
    // default LIKE ignores case only for ASCII letters.
    final String _sql = "SELECT * FROM videobean WHERE saveType!='2' AND fileType==1 AND title LIKE? ORDER BY createTime DESC";
    // The argument count of 1 must match the single placeholder, or binding position 1 would fall
    // out of range.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. LIKE NULL is never true, so the result is empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new VideoBean(_tmpUrl);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.artist = _cursor.getString(_cursorIndexOfArtist);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
        _item.album = _cursor.getString(_cursorIndexOfAlbum);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.resolution = _cursor.getString(_cursorIndexOfResolution);
        _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of `getMusicList`. It reruns after every write to the table and keeps the same
   * order.
   */
  @Override
  public LiveData<List<VideoBean>> getMusicShowList() {
    final String _sql = "SELECT * FROM videobean WHERE saveType!='2' AND fileType==1 ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"videobean"}, false, new Callable<List<VideoBean>>() {
      @Override
      public List<VideoBean> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoBean _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new VideoBean(_tmpUrl);
            _item.extend = _cursor.getString(_cursorIndexOfExtend);
            _item.uri = _cursor.getString(_cursorIndexOfUri);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.artist = _cursor.getString(_cursorIndexOfArtist);
            _item.size = _cursor.getLong(_cursorIndexOfSize);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _item.album = _cursor.getString(_cursorIndexOfAlbum);
            _item.format = _cursor.getString(_cursorIndexOfFormat);
            _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
            _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
            _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of rows with saveType '2', newest openTime first. These are exactly the rows the
   * show, search and converter lists leave out.
   */
  @Override
  public List<VideoBean> getPrivateList() {
    final String _sql = "SELECT * FROM videobean WHERE saveType='2' ORDER BY openTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new VideoBean(_tmpUrl);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.artist = _cursor.getString(_cursorIndexOfArtist);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
        _item.album = _cursor.getString(_cursorIndexOfAlbum);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.resolution = _cursor.getString(_cursorIndexOfResolution);
        _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same search as `getMusicSearchList` but over fileType 0 rows. Wildcards and null name behave
   * the same way.
   */
  @Override
  public List<VideoBean> getSearchList(final String name) {
    final String _sql = "SELECT * FROM videobean WHERE saveType!='2' AND fileType==0 AND title LIKE? ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new VideoBean(_tmpUrl);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.artist = _cursor.getString(_cursorIndexOfArtist);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
        _item.album = _cursor.getString(_cursorIndexOfAlbum);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.resolution = _cursor.getString(_cursorIndexOfResolution);
        _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up rows by exact url, limited to fileType 0. It returns a list, so no match gives an
   * empty list, and a url stored with another fileType is not found.
   */
  @Override
  public List<VideoBean> getVideoByUrl(final String url) {
    // Matching uses `=`, so case and trailing characters must agree exactly; a null url matches
    // nothing.
    final String _sql = "SELECT * FROM videobean WHERE url=? AND fileType=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new VideoBean(_tmpUrl);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.artist = _cursor.getString(_cursorIndexOfArtist);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
        _item.album = _cursor.getString(_cursorIndexOfAlbum);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.resolution = _cursor.getString(_cursorIndexOfResolution);
        _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable history list for fileType 0, most recently opened first. Like the other history
   * list it ignores saveType.
   */
  @Override
  public LiveData<List<VideoBean>> getVideoHistoryList() {
    final String _sql = "SELECT * FROM videobean WHERE isHistory='1' AND fileType=0 ORDER BY openTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"videobean"}, false, new Callable<List<VideoBean>>() {
      @Override
      public List<VideoBean> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoBean _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new VideoBean(_tmpUrl);
            _item.extend = _cursor.getString(_cursorIndexOfExtend);
            _item.uri = _cursor.getString(_cursorIndexOfUri);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.artist = _cursor.getString(_cursorIndexOfArtist);
            _item.size = _cursor.getLong(_cursorIndexOfSize);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _item.album = _cursor.getString(_cursorIndexOfAlbum);
            _item.format = _cursor.getString(_cursorIndexOfFormat);
            _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
            _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
            _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of fileType 0 rows, excluding saveType '2', newest createTime first.
   * `setPrivate` removes a row from it on the next refresh and `setCustom` brings it back.
   */
  @Override
  public LiveData<List<VideoBean>> getVideoShowList() {
    final String _sql = "SELECT * FROM videobean WHERE saveType!='2' AND fileType==0 ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"videobean"}, false, new Callable<List<VideoBean>>() {
      @Override
      public List<VideoBean> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLastPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayPosition");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoBean _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new VideoBean(_tmpUrl);
            _item.extend = _cursor.getString(_cursorIndexOfExtend);
            _item.uri = _cursor.getString(_cursorIndexOfUri);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.artist = _cursor.getString(_cursorIndexOfArtist);
            _item.size = _cursor.getLong(_cursorIndexOfSize);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _item.album = _cursor.getString(_cursorIndexOfAlbum);
            _item.format = _cursor.getString(_cursorIndexOfFormat);
            _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            _item.lastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
            _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
            _item.saveType = _cursor.getString(_cursorIndexOfSaveType);
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Clears the history flag for the row with this url and writes the given fileType in the same
   * statement.
   */
  @Override
  public void notHistory(final int fileType, final String url) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in the same
    // finally that ends it. That keeps it held for exactly one call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNotHistory.acquire();
    int _argIndex = 1;
    // Positions follow the SQL: fileType at 1, url at 2.
    _stmt.bindLong(_argIndex, fileType);
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    // Binding happens before `beginTransaction`, so the transaction covers only the execution.
    __db.beginTransaction();
    try {
      // The returned count of changed rows is not used. A url with no stored row changes nothing
      // and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction` so the statement is not reused while this transaction is
      // still open.
      __preparedStmtOfNotHistory.release(_stmt);
    }
  }

  /**
   * Sets saveType '3' and openTime on the row with this url. It then shows in `getCollectList`
   * ordered by this openTime.
   */
  @Override
  public void setCollect(final String url, final long openTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCollect.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, openTime);
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCollect.release(_stmt);
    }
  }

  /**
   * Sets saveType '0' and openTime. This clears a private or collect mark, so the row meets
   * `saveType!='2'` again and returns to the show and search lists.
   */
  @Override
  public void setCustom(final String url, final long openTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCustom.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, openTime);
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCustom.release(_stmt);
    }
  }

  /**
   * Marks the row with this url as played. For example, `(0, "v", 9000, 120)` stores openTime
   * 9000, isHistory '1', fileType 0 and lastPlayPosition 120, so "v" appears in
   * `getVideoHistoryList`.
   */
  @Override
  public void setHistory(final int fileType, final String url, final long openTime,
      final int lastPlayPosition) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHistory.acquire();
    int _argIndex = 1;
    // Arguments are bound in the SQL's order (openTime, fileType, lastPlayPosition, url), not in
    // parameter order. Reordering the SET clause requires reordering these binds.
    _stmt.bindLong(_argIndex, openTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lastPlayPosition);
    _argIndex = 4;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHistory.release(_stmt);
    }
  }

  /**
   * Sets saveType '2' and openTime. The row disappears from every list filtered on `saveType!='2'`
   * and appears in `getPrivateList`, where this openTime orders it.
   */
  @Override
  public void setPrivate(final String url, final long openTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPrivate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, openTime);
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPrivate.release(_stmt);
    }
  }

  /**
   * Renames the row with this url. A null title stores SQL NULL, and the row is then read back
   * with a null title.
   */
  @Override
  public void updateTitle(final String url, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    // Title takes position 1 and url position 2, matching `SET title=? WHERE url=?`.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }
}
