/*
 * Implements VideoDao over the VideoListBean table using the RoomDatabase passed to the
 * constructor. Inserts and deletes go through adapters prepared once per instance and run inside
 * their own transaction, while the two queries read a pooled statement's cursor and copy each
 * column into a new VideoListBean through its setters. Cursors and statements are always closed
 * and released in finally blocks.
 */
package com.bribeno.video.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bribeno.video.bean.VideoListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  private final RoomDatabase __db;

  // Its SQL is INSERT OR REPLACE, so inserting a bean whose href already exists overwrites that
  // row; inserting href "a" twice leaves one row holding the second bean's values.
  private final EntityInsertionAdapter<VideoListBean> __insertionAdapterOfVideoListBean;

  private final EntityDeletionOrUpdateAdapter<VideoListBean> __deletionAdapterOfVideoListBean;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoListBean = new EntityInsertionAdapter<VideoListBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VideoListBean` (`cover`,`filmName`,`filmType`,`href`,`viewingRecord`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoListBean value) {
        // Null strings are bound as SQL NULL; for cover and filmName this is allowed by the
        // schema.
        if (value.getCover() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCover());
        }
        if (value.getFilmName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilmName());
        }
        // filmType and viewingRecord are primitive ints, bound as longs with no null case.
        stmt.bindLong(3, value.getFilmType());
        if (value.getHref() == null) {
          // A null href hits the NOT NULL primary key; with no column default, SQLite aborts the
          // statement and the insert throws.
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        stmt.bindLong(5, value.getViewingRecord());
      }
    };
    this.__deletionAdapterOfVideoListBean = new EntityDeletionOrUpdateAdapter<VideoListBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by href alone, so other field values on the bean are ignored when
        // deleting.
        return "DELETE FROM `VideoListBean` WHERE `href` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoListBean value) {
        if (value.getHref() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHref());
        }
      }
    };
  }

  @Override
  public void insertFansDB(final VideoListBean... videoBeans) {
    __db.assertNotSuspendingTransaction();
    // All beans in one varargs call share a transaction: if the third of three fails,
    // setTransactionSuccessful is never reached and none of them is saved.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoListBean.insert(videoBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final VideoListBean videoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a bean whose href is not stored deletes nothing
      // and raises no error.
      __deletionAdapterOfVideoListBean.handle(videoBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VideoListBean> getAllVideo() {
    // There is no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "select * from VideoListBean";
    // Statements come from a pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFilmName = CursorUtil.getColumnIndexOrThrow(_cursor, "filmName");
      final int _cursorIndexOfFilmType = CursorUtil.getColumnIndexOrThrow(_cursor, "filmType");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfViewingRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "viewingRecord");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<VideoListBean> _result = new ArrayList<VideoListBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoListBean _item;
        _item = new VideoListBean();
        final String _tmpCover;
        // Nullable text columns are checked so that SQL NULL becomes Java null.
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpFilmName;
        if (_cursor.isNull(_cursorIndexOfFilmName)) {
          _tmpFilmName = null;
        } else {
          _tmpFilmName = _cursor.getString(_cursorIndexOfFilmName);
        }
        _item.setFilmName(_tmpFilmName);
        final int _tmpFilmType;
        // NOT NULL integer columns are read directly without a null check.
        _tmpFilmType = _cursor.getInt(_cursorIndexOfFilmType);
        _item.setFilmType(_tmpFilmType);
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        _item.setHref(_tmpHref);
        final int _tmpViewingRecord;
        _tmpViewingRecord = _cursor.getInt(_cursorIndexOfViewingRecord);
        _item.setViewingRecord(_tmpViewingRecord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoListBean getFavorite(final String href) {
    // Binding a null href makes "href == NULL", which matches no row, so the result is null.
    final String _sql = "select * from VideoListBean where href==?";
    // One placeholder slot is acquired for the single href argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFilmName = CursorUtil.getColumnIndexOrThrow(_cursor, "filmName");
      final int _cursorIndexOfFilmType = CursorUtil.getColumnIndexOrThrow(_cursor, "filmType");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfViewingRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "viewingRecord");
      final VideoListBean _result;
      // Only the first row is read; because href is the primary key, at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new VideoListBean();
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final String _tmpFilmName;
        if (_cursor.isNull(_cursorIndexOfFilmName)) {
          _tmpFilmName = null;
        } else {
          _tmpFilmName = _cursor.getString(_cursorIndexOfFilmName);
        }
        _result.setFilmName(_tmpFilmName);
        final int _tmpFilmType;
        _tmpFilmType = _cursor.getInt(_cursorIndexOfFilmType);
        _result.setFilmType(_tmpFilmType);
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        _result.setHref(_tmpHref);
        final int _tmpViewingRecord;
        _tmpViewingRecord = _cursor.getInt(_cursorIndexOfViewingRecord);
        _result.setViewingRecord(_tmpViewingRecord);
      } else {
        // No match yields null, which callers must check.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, so the cursor never stays open and the statement
      // returns to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
