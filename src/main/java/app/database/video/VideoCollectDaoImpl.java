/*
 * Stores, removes and reads VideoEntity rows in the table_video_collect table through a
 * RoomDatabase. The constructor prepares three reusable SQL helpers: an upsert covering all
 * eighteen columns, a delete keyed on video_id for a whole entity, and a delete that takes a bare
 * id. The write methods run each statement inside its own transaction, so a failure rolls it back.
 * The read methods bind arguments to a pooled query, map every cursor row column by column into a
 * new VideoEntity, and close the cursor and return the query to its pool whatever happens.
 */
package app.database.video;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdalin.net.entity.VideoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements VideoDao with hand-written binding and cursor mapping. Any change to the table's
 * columns has to be made in the insert SQL, its bind indexes and both read mappers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCollectDaoImpl implements VideoDao {
    // Database that supplies every statement, transaction and cursor used here; it is passed to
    // each helper built in the constructor.
    public final RoomDatabase __db;

    // Built once and reused, so the upsert SQL is compiled lazily and shared across calls to
    // insert.
    public final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;

    // Reused by delete; it reads only video_id from the entity passed in.
    public final EntityDeletionOrUpdateAdapter<VideoEntity> __deletionAdapterOfVideoEntity;

    // Pooled statement for deleteByVideoId; each use must acquire it and then release it
    // afterwards so later calls can reuse it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByVideoId;

    // All helpers are created here against the same database, and none of them runs any SQL until
    // a DAO method is called.
    public VideoCollectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique key and then
        // writes the new one, so re-saving the same video refreshes its data and saveTime instead
        // of throwing.
        this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                // The 18 placeholders are filled by bind in the same order as this column list:
                // position 1 is video_id, 14 is video_index and 18 is saveTime.
                return "INSERT OR REPLACE INTO `table_video_collect` (`video_id`,`title`,`title_alias`,`desc`,`director`,`performer`,`cat`,`year`,`area`,`share_url`,`total_count`,`update_count`,`view_type`,`video_index`,`video_type`,`heng_pic`,`shu_pic`,`saveTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indexes are 1-based and must line up with the column list above; shifting one column
            // without the others would write values into the wrong fields.
            @Override
            public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
                // Each nullable String is written as SQL NULL when absent, because passing a null
                // string to bindString is not allowed.
                if (value.getVideo_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVideo_id());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getTitle_alias() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle_alias());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDesc());
                }
                if (value.getDirector() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDirector());
                }
                if (value.getPerformer() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPerformer());
                }
                if (value.getCat() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCat());
                }
                if (value.getYear() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getYear());
                }
                if (value.getArea() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getArea());
                }
                if (value.getShare_url() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getShare_url());
                }
                if (value.getTotal_count() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTotal_count());
                }
                if (value.getUpdate_count() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUpdate_count());
                }
                if (value.getView_type() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getView_type());
                }
                // video_index is a primitive int, so it is always bound as a number and has no
                // NULL branch.
                stmt.bindLong(14, value.getVideo_index());
                if (value.getVideo_type() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVideo_type());
                }
                if (value.getHeng_pic() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getHeng_pic());
                }
                if (value.getShu_pic() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getShu_pic());
                }
                // saveTime is a primitive long, bound last at position 18; getAllVideos sorts on
                // this value.
                stmt.bindLong(18, value.getSaveTime());
            }
        };
        // Matches rows on video_id alone, so every other field of the entity passed to delete is
        // ignored.
        this.__deletionAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_video_collect` WHERE `video_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
                // A null video_id binds NULL, and since NULL = NULL is not true in SQL, such a
                // delete removes no rows.
                if (value.getVideo_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVideo_id());
                }
            }
        };
        // Unlike the adapters, this statement takes its argument straight from the caller rather
        // than from an entity.
        this.__preparedStmtOfDeleteByVideoId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same table as the adapters; the names are simply written without backticks here.
                return "DELETE FROM table_video_collect WHERE video_id = ?";
            }
        };
    }

    // Runs the upsert in its own transaction, so a failure inside the adapter leaves the table
    // unchanged.
    @Override
    public void insert(final VideoEntity entity) throws SQLiteException {
        // Blocks the call if it is made from inside a suspending Room transaction, where this
        // blocking form must not run.
        this.__db.assertNotSuspendingTransaction();
        // If this call is already inside an outer transaction, it becomes part of that one.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfVideoEntity.insert(entity);
            // Marking success has to be the last step in the try block; if the adapter throws,
            // this line is skipped and endTransaction rolls the work back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction is always closed, whether it is committed or
            // rolled back.
            this.__db.endTransaction();
        }
    }

    // Removes the row whose video_id matches the entity's, using the same commit-or-rollback
    // pattern as insert.
    @Override
    public void delete(final VideoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity and runs the prepared delete; if no row matches, the table
            // is left as it was and no error is raised.
            this.__deletionAdapterOfVideoEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Deletes by a plain id without building an entity; it has the same effect as delete on an
    // entity with that video_id.
    @Override
    public void deleteByVideoId(final String id) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared statement from its holder; the finally block below has to give it back.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByVideoId.acquire();
        // A null id binds NULL, which matches no row, so the call deletes nothing.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        // The argument is bound before the transaction begins; only the execution itself is
        // covered by it.
        this.__db.beginTransaction();
        try {
            // Returns the number of rows removed, which is ignored here; that number is 0 or 1 if
            // video_id is unique.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction so the statement can be reused by the next call even
            // when the delete throws.
            this.__preparedStmtOfDeleteByVideoId.release(_stmt);
        }
    }

    // Returns every saved video, newest first, as a new list; an empty table gives an empty list,
    // never null.
    @Override
    public List<VideoEntity> getAllVideos() {
        // With DESC, a row saved at 2000 is listed before one saved at 1500; rows with equal
        // saveTime come back in no set order.
        final String _sql = "SELECT * FROM table_video_collect ORDER BY saveTime DESC";
        // The 0 declares that the query has no bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query outside any explicit transaction; false asks DBUtil not to copy the
        // cursor, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each column position is looked up once, before the loop; a missing column throws
            // here before any row is read.
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "title_alias");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfPerformer = CursorUtil.getColumnIndexOrThrow(_cursor, "performer");
            final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
            final int _cursorIndexOfUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
            final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
            final int _cursorIndexOfVideoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "video_index");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
            final int _cursorIndexOfHengPic = CursorUtil.getColumnIndexOrThrow(_cursor, "heng_pic");
            final int _cursorIndexOfShuPic = CursorUtil.getColumnIndexOrThrow(_cursor, "shu_pic");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            // Sized from the row count so that the list does not need to grow while rows are
            // added.
            final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
            // moveToNext starts before the first row; with no rows, the loop body never runs and
            // the empty list is returned.
            while (_cursor.moveToNext()) {
                final VideoEntity _item;
                _item = new VideoEntity();
                final String _tmpVideo_id;
                // Checked with isNull so that a NULL column becomes a null field rather than
                // whatever getString returns for it.
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideo_id = null;
                } else {
                    _tmpVideo_id = _cursor.getString(_cursorIndexOfVideoId);
                }
                _item.setVideo_id(_tmpVideo_id);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpTitle_alias;
                if (_cursor.isNull(_cursorIndexOfTitleAlias)) {
                    _tmpTitle_alias = null;
                } else {
                    _tmpTitle_alias = _cursor.getString(_cursorIndexOfTitleAlias);
                }
                _item.setTitle_alias(_tmpTitle_alias);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _item.setDesc(_tmpDesc);
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                _item.setDirector(_tmpDirector);
                final String _tmpPerformer;
                if (_cursor.isNull(_cursorIndexOfPerformer)) {
                    _tmpPerformer = null;
                } else {
                    _tmpPerformer = _cursor.getString(_cursorIndexOfPerformer);
                }
                _item.setPerformer(_tmpPerformer);
                final String _tmpCat;
                if (_cursor.isNull(_cursorIndexOfCat)) {
                    _tmpCat = null;
                } else {
                    _tmpCat = _cursor.getString(_cursorIndexOfCat);
                }
                _item.setCat(_tmpCat);
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                _item.setYear(_tmpYear);
                final String _tmpArea;
                if (_cursor.isNull(_cursorIndexOfArea)) {
                    _tmpArea = null;
                } else {
                    _tmpArea = _cursor.getString(_cursorIndexOfArea);
                }
                _item.setArea(_tmpArea);
                final String _tmpShare_url;
                if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                    _tmpShare_url = null;
                } else {
                    _tmpShare_url = _cursor.getString(_cursorIndexOfShareUrl);
                }
                _item.setShare_url(_tmpShare_url);
                final String _tmpTotal_count;
                if (_cursor.isNull(_cursorIndexOfTotalCount)) {
                    _tmpTotal_count = null;
                } else {
                    _tmpTotal_count = _cursor.getString(_cursorIndexOfTotalCount);
                }
                _item.setTotal_count(_tmpTotal_count);
                final String _tmpUpdate_count;
                if (_cursor.isNull(_cursorIndexOfUpdateCount)) {
                    _tmpUpdate_count = null;
                } else {
                    _tmpUpdate_count = _cursor.getString(_cursorIndexOfUpdateCount);
                }
                _item.setUpdate_count(_tmpUpdate_count);
                final String _tmpView_type;
                if (_cursor.isNull(_cursorIndexOfViewType)) {
                    _tmpView_type = null;
                } else {
                    _tmpView_type = _cursor.getString(_cursorIndexOfViewType);
                }
                _item.setView_type(_tmpView_type);
                final int _tmpVideo_index;
                // Read as an int with no null check, mirroring the primitive field.
                _tmpVideo_index = _cursor.getInt(_cursorIndexOfVideoIndex);
                _item.setVideo_index(_tmpVideo_index);
                final String _tmpVideo_type;
                if (_cursor.isNull(_cursorIndexOfVideoType)) {
                    _tmpVideo_type = null;
                } else {
                    _tmpVideo_type = _cursor.getString(_cursorIndexOfVideoType);
                }
                _item.setVideo_type(_tmpVideo_type);
                final String _tmpHeng_pic;
                if (_cursor.isNull(_cursorIndexOfHengPic)) {
                    _tmpHeng_pic = null;
                } else {
                    _tmpHeng_pic = _cursor.getString(_cursorIndexOfHengPic);
                }
                _item.setHeng_pic(_tmpHeng_pic);
                final String _tmpShu_pic;
                if (_cursor.isNull(_cursorIndexOfShuPic)) {
                    _tmpShu_pic = null;
                } else {
                    _tmpShu_pic = _cursor.getString(_cursorIndexOfShuPic);
                }
                _item.setShu_pic(_tmpShu_pic);
                final long _tmpSaveTime;
                // Read as a long with no null check; this is the value the ORDER BY clause sorted
                // on.
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _item.setSaveTime(_tmpSaveTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both steps are in finally so the cursor is closed and the query goes back to its
            // pool even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose video_id equals the id, or null when none matches; a null id
    // always yields null, since NULL = NULL matches nothing.
    @Override
    public VideoEntity findByVideoId(final String id) {
        final String _sql = "SELECT * FROM table_video_collect WHERE video_id = ?";
        // One argument slot, filled at index 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // bindNull is used for a null id because bindString does not take null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs the query with the argument already bound; as in getAllVideos, the cursor is not
        // copied.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "title_alias");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfPerformer = CursorUtil.getColumnIndexOrThrow(_cursor, "performer");
            final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
            final int _cursorIndexOfUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
            final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
            final int _cursorIndexOfVideoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "video_index");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
            final int _cursorIndexOfHengPic = CursorUtil.getColumnIndexOrThrow(_cursor, "heng_pic");
            final int _cursorIndexOfShuPic = CursorUtil.getColumnIndexOrThrow(_cursor, "shu_pic");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final VideoEntity _result;
            // Only the first row is mapped; if more rows share this video_id, the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new VideoEntity();
                final String _tmpVideo_id;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideo_id = null;
                } else {
                    _tmpVideo_id = _cursor.getString(_cursorIndexOfVideoId);
                }
                _result.setVideo_id(_tmpVideo_id);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpTitle_alias;
                if (_cursor.isNull(_cursorIndexOfTitleAlias)) {
                    _tmpTitle_alias = null;
                } else {
                    _tmpTitle_alias = _cursor.getString(_cursorIndexOfTitleAlias);
                }
                _result.setTitle_alias(_tmpTitle_alias);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _result.setDesc(_tmpDesc);
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                _result.setDirector(_tmpDirector);
                final String _tmpPerformer;
                if (_cursor.isNull(_cursorIndexOfPerformer)) {
                    _tmpPerformer = null;
                } else {
                    _tmpPerformer = _cursor.getString(_cursorIndexOfPerformer);
                }
                _result.setPerformer(_tmpPerformer);
                final String _tmpCat;
                if (_cursor.isNull(_cursorIndexOfCat)) {
                    _tmpCat = null;
                } else {
                    _tmpCat = _cursor.getString(_cursorIndexOfCat);
                }
                _result.setCat(_tmpCat);
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                _result.setYear(_tmpYear);
                final String _tmpArea;
                if (_cursor.isNull(_cursorIndexOfArea)) {
                    _tmpArea = null;
                } else {
                    _tmpArea = _cursor.getString(_cursorIndexOfArea);
                }
                _result.setArea(_tmpArea);
                final String _tmpShare_url;
                if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                    _tmpShare_url = null;
                } else {
                    _tmpShare_url = _cursor.getString(_cursorIndexOfShareUrl);
                }
                _result.setShare_url(_tmpShare_url);
                final String _tmpTotal_count;
                if (_cursor.isNull(_cursorIndexOfTotalCount)) {
                    _tmpTotal_count = null;
                } else {
                    _tmpTotal_count = _cursor.getString(_cursorIndexOfTotalCount);
                }
                _result.setTotal_count(_tmpTotal_count);
                final String _tmpUpdate_count;
                if (_cursor.isNull(_cursorIndexOfUpdateCount)) {
                    _tmpUpdate_count = null;
                } else {
                    _tmpUpdate_count = _cursor.getString(_cursorIndexOfUpdateCount);
                }
                _result.setUpdate_count(_tmpUpdate_count);
                final String _tmpView_type;
                if (_cursor.isNull(_cursorIndexOfViewType)) {
                    _tmpView_type = null;
                } else {
                    _tmpView_type = _cursor.getString(_cursorIndexOfViewType);
                }
                _result.setView_type(_tmpView_type);
                final int _tmpVideo_index;
                _tmpVideo_index = _cursor.getInt(_cursorIndexOfVideoIndex);
                _result.setVideo_index(_tmpVideo_index);
                final String _tmpVideo_type;
                if (_cursor.isNull(_cursorIndexOfVideoType)) {
                    _tmpVideo_type = null;
                } else {
                    _tmpVideo_type = _cursor.getString(_cursorIndexOfVideoType);
                }
                _result.setVideo_type(_tmpVideo_type);
                final String _tmpHeng_pic;
                if (_cursor.isNull(_cursorIndexOfHengPic)) {
                    _tmpHeng_pic = null;
                } else {
                    _tmpHeng_pic = _cursor.getString(_cursorIndexOfHengPic);
                }
                _result.setHeng_pic(_tmpHeng_pic);
                final String _tmpShu_pic;
                if (_cursor.isNull(_cursorIndexOfShuPic)) {
                    _tmpShu_pic = null;
                } else {
                    _tmpShu_pic = _cursor.getString(_cursorIndexOfShuPic);
                }
                _result.setShu_pic(_tmpShu_pic);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _result.setSaveTime(_tmpSaveTime);
            } else {
                // An empty result gives null rather than an empty entity, so callers must check
                // for it.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as getAllVideos: the cursor is closed and the query returned to its
            // pool on every path.
            _cursor.close();
            _statement.release();
        }
    }

    // An empty list means this DAO relies on no type converters; every column is bound and read
    // directly as a string or a number.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
