/*
 * Stores and reads download records in the table_video_download table through a Room database. The
 * constructor builds one insertion adapter and two reusable delete statements, all tied to the
 * same database. insert and deleteById run their write inside a transaction that they open and
 * always end. The find methods bind one argument into a pooled query, map each cursor row column
 * by column into a new DownloadVideoEntity, then close the cursor and return the query to its pool
 * in a finally block. Each method first checks that it is not running inside a suspending
 * transaction.
 */
package app.database.video;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdalin.net.entity.DownloadVideoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state lives in the final fields set in the constructor, and each of them is bound to the
 * same database instance passed in.
 */
public final class DownloadVideoDaoImpl implements DownloadVideoDao {
    public final RoomDatabase __db;
    /**
     * Writes one entity per call with INSERT OR REPLACE, so when a row breaks a uniqueness
     * constraint of the table, SQLite deletes the old row and stores the new one instead of
     * failing the insert.
     */
    public final EntityInsertionAdapter<DownloadVideoEntity> __insertionAdapterOfDownloadVideoEntity;
    /**
     * Compiled once and reused: acquire hands out the statement, and release must follow so the
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public DownloadVideoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadVideoEntity = new EntityInsertionAdapter<DownloadVideoEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind positions below, from videoId at 1 to id at
                // 12. Adding or moving a column means renumbering every bind call to match.
                return "INSERT OR REPLACE INTO `table_video_download` (`videoId`,`taskData`,`videoData`,`index`,`percentage`,`url`,`show_index`,`ip`,`userAgent`,`progress`,`zyTitle`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadVideoEntity value) {
                // Each nullable string field takes this branch, so a null value is stored as SQL
                // NULL rather than being passed to bindString.
                if (value.getVideoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVideoId());
                }

                if (value.getTaskData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskData());
                }

                if (value.getVideoData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVideoData());
                }

                // index and percentage are bound directly, without the null branch that the string
                // fields have; bindLong takes them as long values.
                stmt.bindLong(4, value.getIndex());
                stmt.bindLong(5, value.getPercentage());
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }

                if (value.getShow_index() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShow_index());
                }

                if (value.getIp() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIp());
                }

                if (value.getUserAgent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserAgent());
                }

                // progress also has no null branch. It is read back with getLong, while index and
                // percentage are read back with getInt.
                stmt.bindLong(10, value.getProgress());
                if (value.getZyTitle() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getZyTitle());
                }

                // id is the column that deleteById and findById match on, and it is bound last, at
                // position 12.
                if (value.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getId());
                }

            }
        };
        this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has the same one-placeholder shape as the id delete, but matches on url instead.
                String _query = "DELETE FROM table_video_download WHERE url = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM table_video_download WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(DownloadVideoEntity downloadVideoEntity) throws SQLiteException {
        // Room throws here if the call is made inside a suspending transaction, before any work
        // starts.
        this.__db.assertNotSuspendingTransaction();
        // The transaction is ended in finally and commits only if setTransactionSuccessful was
        // reached. An exception from the insert therefore rolls the write back and still reaches
        // the caller.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfDownloadVideoEntity.insert(downloadVideoEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteById(String id) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken out here and given back in the finally below, after the
        // transaction ends. Without that release it could not be handed out again.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        // A null id binds NULL, and because id = NULL is never true in SQL, the delete then
        // removes nothing.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }

        // Binding happens before the transaction opens, and only the execution is wrapped, so a
        // failure in executeUpdateDelete leaves the table as it was.
        this.__db.beginTransaction();

        try {
            // The affected-row count is dropped, so deleting an id that is not present is not
            // treated as an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(_stmt);
        }

    }

    @Override
    public DownloadVideoEntity findById(String id) {
        // Takes a query object sized for one argument from Room's shared pool; release in the
        // finally block hands it back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_video_download WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is attached to the query.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        DownloadVideoEntity _result;
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws here rather than producing a partly filled entity.
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskData");
            int _cursorIndexOfVideoData = CursorUtil.getColumnIndexOrThrow(_cursor, "videoData");
            int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "show_index");
            int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            int _cursorIndexOfZyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "zyTitle");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Only the first matching row is mapped, and any further rows with the same id are
            // ignored. When no row matches, the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new DownloadVideoEntity();
                _result.setVideoId(_cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId));
                _result.setTaskData(_cursor.isNull(_cursorIndexOfTaskData) ? null : _cursor.getString(_cursorIndexOfTaskData));
                _result.setVideoData(_cursor.isNull(_cursorIndexOfVideoData) ? null : _cursor.getString(_cursorIndexOfVideoData));
                // index and percentage are read as int and progress as long, with no isNull check,
                // mirroring how insert binds them without a null branch.
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setPercentage(_cursor.getInt(_cursorIndexOfPercentage));
                _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _result.setShow_index(_cursor.isNull(_cursorIndexOfShowIndex) ? null : _cursor.getString(_cursorIndexOfShowIndex));
                _result.setIp(_cursor.isNull(_cursorIndexOfIp) ? null : _cursor.getString(_cursorIndexOfIp));
                _result.setUserAgent(_cursor.isNull(_cursorIndexOfUserAgent) ? null : _cursor.getString(_cursorIndexOfUserAgent));
                _result.setProgress(_cursor.getLong(_cursorIndexOfProgress));
                _result.setZyTitle(_cursor.isNull(_cursorIndexOfZyTitle) ? null : _cursor.getString(_cursorIndexOfZyTitle));
                _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            } else {
                _result = null;
            }
        } finally {
            // Runs on every path, including a throw from a missing column, so the cursor is always
            // closed and the query object is returned to the pool.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public DownloadVideoEntity findByUrl(String url) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_video_download WHERE url = ?", 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        DownloadVideoEntity _result;
        try {
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskData");
            int _cursorIndexOfVideoData = CursorUtil.getColumnIndexOrThrow(_cursor, "videoData");
            int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "show_index");
            int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            int _cursorIndexOfZyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "zyTitle");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // When several rows share a url, the query has no ORDER BY, so SQLite decides which
            // row comes first and is mapped.
            if (_cursor.moveToFirst()) {
                _result = new DownloadVideoEntity();
                _result.setVideoId(_cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId));
                _result.setTaskData(_cursor.isNull(_cursorIndexOfTaskData) ? null : _cursor.getString(_cursorIndexOfTaskData));
                _result.setVideoData(_cursor.isNull(_cursorIndexOfVideoData) ? null : _cursor.getString(_cursorIndexOfVideoData));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setPercentage(_cursor.getInt(_cursorIndexOfPercentage));
                _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _result.setShow_index(_cursor.isNull(_cursorIndexOfShowIndex) ? null : _cursor.getString(_cursorIndexOfShowIndex));
                _result.setIp(_cursor.isNull(_cursorIndexOfIp) ? null : _cursor.getString(_cursorIndexOfIp));
                _result.setUserAgent(_cursor.isNull(_cursorIndexOfUserAgent) ? null : _cursor.getString(_cursorIndexOfUserAgent));
                _result.setProgress(_cursor.getLong(_cursorIndexOfProgress));
                _result.setZyTitle(_cursor.isNull(_cursorIndexOfZyTitle) ? null : _cursor.getString(_cursorIndexOfZyTitle));
                _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public List<DownloadVideoEntity> findAllByVideoId(String videoId) {
        // Rows are sorted by index ascending. The column name is back-quoted because INDEX is an
        // SQL keyword.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_video_download WHERE videoId = ? ORDER BY `index` ASC ", 1);
        if (videoId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, videoId);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<DownloadVideoEntity> _resultList;
        try {
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskData");
            int _cursorIndexOfVideoData = CursorUtil.getColumnIndexOrThrow(_cursor, "videoData");
            int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "show_index");
            int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            int _cursorIndexOfZyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "zyTitle");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count. When nothing matches, the method returns this empty list,
            // never null.
            List<DownloadVideoEntity> _result = new ArrayList<>(_cursor.getCount());

            // moveToNext starts before the first row, so the loop visits each row once, in the
            // query's index order. For example, rows stored with index 2, 0 and 1 come back in the
            // list as 0, 1, 2.
            while(_cursor.moveToNext()) {
                DownloadVideoEntity _item = new DownloadVideoEntity();
                _item.setVideoId(_cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId));
                _item.setTaskData(_cursor.isNull(_cursorIndexOfTaskData) ? null : _cursor.getString(_cursorIndexOfTaskData));
                _item.setVideoData(_cursor.isNull(_cursorIndexOfVideoData) ? null : _cursor.getString(_cursorIndexOfVideoData));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setPercentage(_cursor.getInt(_cursorIndexOfPercentage));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setShow_index(_cursor.isNull(_cursorIndexOfShowIndex) ? null : _cursor.getString(_cursorIndexOfShowIndex));
                _item.setIp(_cursor.isNull(_cursorIndexOfIp) ? null : _cursor.getString(_cursorIndexOfIp));
                _item.setUserAgent(_cursor.isNull(_cursorIndexOfUserAgent) ? null : _cursor.getString(_cursorIndexOfUserAgent));
                _item.setProgress(_cursor.getLong(_cursorIndexOfProgress));
                _item.setZyTitle(_cursor.isNull(_cursorIndexOfZyTitle) ? null : _cursor.getString(_cursorIndexOfZyTitle));
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _resultList;
    }

    /**
     * Returns an empty list because the mapping in this class only reads and writes strings and
     * numbers, so no converter classes are involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
