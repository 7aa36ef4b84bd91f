/*
 * Stores and reads download records in table_download through a Room database, one row per
 * DownloadEntity with the columns videoId, title, img, saveTime and video_type. The statements for
 * insert and delete are compiled once in the constructor and reused for each call. Each write runs
 * inside beginTransaction, setTransactionSuccessful and endTransaction, so a failure before the
 * success mark rolls the change back. Each read borrows a pooled RoomSQLiteQuery, copies the
 * cursor rows into new entities, and closes the cursor and releases the query in a finally block.
 */
package app.database.video;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdalin.net.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Every statement below is compiled against this database, and every transaction in this class
     * runs on it.
     */
    public final RoomDatabase database;

    /**
     * Built once and reused by each insert call. Because of OR REPLACE, an existing row that
     * conflicts with the new one on a unique constraint is removed and replaced instead of raising
     * an error.
     */
    public final EntityInsertionAdapter<DownloadEntity> insertAdapter;

    /**
     * A single compiled DELETE that each deleteByVideoId call borrows with acquire and hands back
     * with release.
     */
    public final SharedSQLiteStatement deleteStatement;


    /**
     * Only prepares the adapter and the statement; no SQL runs until one of the methods is called.
     */
    public DownloadDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<DownloadEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 5 that bind uses below, so the
                // two must change together.
                return "INSERT OR REPLACE INTO `table_download` (`videoId`,`title`,`img`,`saveTime`,`video_type`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                final DownloadEntity entity) {
                // Null string fields are bound as SQL NULL rather than being passed to bindString.
                if (entity.getVideoId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getVideoId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getImg() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImg());
                }
                // saveTime and video_type are primitives, so they are always bound as integers and
                // have no null case.
                statement.bindLong(4, entity.getSaveTime());
                statement.bindLong(5, entity.getVideo_type());
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM table_download WHERE videoId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DownloadEntity download) throws SQLiteException {
        // Fails fast if this blocking call is made inside a coroutine-based transaction before any
        // database work starts.
        database.assertNotSuspendingTransaction();
        // The transaction makes the insert all or nothing: endTransaction in the finally block
        // commits only after setTransactionSuccessful and otherwise rolls back while the exception
        // continues upward.
        database.beginTransaction();
        try {
            insertAdapter.insert(download);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<DownloadEntity> getAll() {
        final String _sql = "SELECT * FROM table_download";
        // Borrows a query with zero bind arguments from Room's pool; the finally block must
        // release it, or the pooled object is never reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name, so the column order that SELECT * returns does not
            // matter; a missing column throws instead of reading the wrong data.
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
            // The list is sized to the row count up front. An empty table gives an empty list,
            // never null.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                _item = new DownloadEntity();
                final String _tmpVideoId;
                // NULL columns are checked first so that the entity holds null instead of a value
                // read from a NULL cell.
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                _item.setVideoId(_tmpVideoId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpImg;
                if (_cursor.isNull(_cursorIndexOfImg)) {
                    _tmpImg = null;
                } else {
                    _tmpImg = _cursor.getString(_cursorIndexOfImg);
                }
                _item.setImg(_tmpImg);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _item.setSaveTime(_tmpSaveTime);
                final int _tmpVideo_type;
                _tmpVideo_type = _cursor.getInt(_cursorIndexOfVideoType);
                _item.setVideo_type(_tmpVideo_type);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // when the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadEntity> getAllSortedBySaveTime() {
        // Rows come back with the largest saveTime first. For example, saved times 100, 300 and
        // 200 are returned as 300, 200, 100. The query leaves the order of equal saveTime values
        // undefined.
        final String _sql = "SELECT * FROM table_download ORDER BY saveTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
            // The mapping from here on is the same as in getAll; only the row order differs.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                _item = new DownloadEntity();
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                _item.setVideoId(_tmpVideoId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpImg;
                if (_cursor.isNull(_cursorIndexOfImg)) {
                    _tmpImg = null;
                } else {
                    _tmpImg = _cursor.getString(_cursorIndexOfImg);
                }
                _item.setImg(_tmpImg);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _item.setSaveTime(_tmpSaveTime);
                final int _tmpVideo_type;
                _tmpVideo_type = _cursor.getInt(_cursorIndexOfVideoType);
                _item.setVideo_type(_tmpVideo_type);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByVideoId(final String videoId) {
        // If videoId is null, the statement compares videoId = NULL, which is never true in SQL,
        // so no row is deleted.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        if (videoId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, videoId);
        }
        // The row count from executeUpdateDelete is ignored, so deleting an id that is not stored
        // is not an error.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is handed back only after the transaction ends, so the shared
            // statement can be reused by later calls.
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public DownloadEntity findByVideoId(final String videoId) {
        final String _sql = "SELECT * FROM table_download WHERE videoId = ?";
        // Borrows a query with one bind argument, which is filled at index 1 just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null videoId is bound as NULL, so the query matches nothing and the method returns
        // null.
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
            final DownloadEntity _result;
            // Only the first row is mapped. If no row matches, the method returns null. If several
            // rows match, which one is returned is not defined by the query.
            if (_cursor.moveToFirst()) {
                _result = new DownloadEntity();
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                _result.setVideoId(_tmpVideoId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpImg;
                if (_cursor.isNull(_cursorIndexOfImg)) {
                    _tmpImg = null;
                } else {
                    _tmpImg = _cursor.getString(_cursorIndexOfImg);
                }
                _result.setImg(_tmpImg);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _result.setSaveTime(_tmpSaveTime);
                final int _tmpVideo_type;
                _tmpVideo_type = _cursor.getInt(_cursorIndexOfVideoType);
                _result.setVideo_type(_tmpVideo_type);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
