/*
 * Stores, reads and removes video history rows in the SQLite table table_video_history through
 * Room. The constructor builds two reusable statement adapters on the shared RoomDatabase: an
 * insert-or-replace writer that maps all 21 entity properties onto positional parameters, and a
 * delete that matches on video_id. insert and delete wrap those adapters in a database transaction
 * of their own. findById, getAll and getLatest run SELECT * queries and copy each cursor row into
 * a new VideoHistoryEntity, looking columns up by name. Every read pairs its acquired query with
 * release and its cursor with close in a finally block, and every method runs synchronously on the
 * caller's thread.
 */
package app.database.video;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdalin.net.entity.VideoHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All three fields are final and set once in the constructor. The two adapters each keep one
 * compiled statement that is reused on every insert or delete call instead of being rebuilt each
 * time.
 */
public final class VideoHistoryDaoImpl implements VideoHistoryDao {
    /**
     * Every query, transaction and adapter in this class goes through this single database
     * instance.
     */
    public final RoomDatabase db;
    /**
     * Used only by insert. It compiles the INSERT OR REPLACE text from createQuery and fills it
     * through bind for each entity written.
     */
    public final EntityInsertionAdapter<VideoHistoryEntity> insertionAdapter;
    /**
     * Although the adapter type also serves updates, here it is configured only with a DELETE
     * keyed on video_id, and only delete uses it.
     */
    public final EntityDeletionOrUpdateAdapter<VideoHistoryEntity> deletionAdapter;

    /**
     * Only wires the adapters to the database and runs no SQL itself. Each adapter's SQL text is
     * compiled later, when that adapter first acquires its statement.
     */
    public VideoHistoryDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<VideoHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order in this list fixes parameter positions 1 to 21 used by bind
                // below, so adding, removing or reordering a column means changing both places
                // together. Because of OR REPLACE, writing an entity whose key or unique value
                // matches an existing row replaces that row instead of failing. Saving the same
                // video again therefore overwrites its progress and saveTime rather than adding a
                // second row.
                return "INSERT OR REPLACE INTO `table_video_history` (`video_id`,`title`,`title_alias`,`desc`,`director`,`performer`,`cat`,`year`,`area`,`share_url`,`total_count`,`update_count`,`view_type`,`heng_pic`,`shu_pic`,`progress`,`duration`,`video_index`,`saveTime`,`zyTitle`,`url_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoHistoryEntity value) {
                // video_id is bound like every other text column, so a null id is written as NULL
                // and is not rejected by this method.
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
                if (value.getHeng_pic() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getHeng_pic());
                }
                if (value.getShu_pic() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getShu_pic());
                }
                // progress, duration and saveTime are bound as longs, and video_index (112 onward)
                // and url_type (120) are ints widened to long. Since a number is always bound
                // here, rows written through this adapter never hold NULL in these five columns,
                // which the read methods rely on.
                stmt.bindLong(16, value.getProgress());
                stmt.bindLong(17, value.getDuration());
                stmt.bindLong(18, value.getVideo_index());
                stmt.bindLong(19, value.getSaveTime());
                // zyTitle sits between the numeric columns at position 20. Indexes follow the
                // column list, not a grouping by type, so this null check breaks up the run of
                // bindLong calls.
                if (value.getZyTitle() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getZyTitle());
                }
                stmt.bindLong(21, value.getUrl_type());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VideoHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // Removes rows whose video_id equals the bound entity's id. None of the entity's
                // other properties take part in the match.
                return "DELETE FROM `table_video_history` WHERE `video_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoHistoryEntity value) {
                // For a null id the statement becomes `video_id = NULL`, which SQL never treats as
                // true, so nothing is deleted in that case.
                if (value.getVideo_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVideo_id());
                }
            }
        };
    }

    @Override
    public void insert(final VideoHistoryEntity obj) throws SQLiteException {
        // Guards against calling this blocking method from inside one of Room's suspending
        // transactions. It must come before beginTransaction so the check runs before any lock is
        // taken.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(obj);
            // Marking success must be the last step inside try. Anything that could throw after it
            // would still commit, because endTransaction reads this flag.
            db.setTransactionSuccessful();
        } finally {
            // Runs on both the success and failure paths, so the transaction begun above is always
            // closed and the database is not left locked.
            db.endTransaction();
        }
    }

    @Override
    public void delete(final VideoHistoryEntity obj) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapter.handle(obj);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public VideoHistoryEntity findById(String videoId) {
        final String sql = "SELECT * FROM table_video_history WHERE video_id = (?)";
        // Takes a query object sized for one argument from Room's shared pool. It must be handed
        // back through release in the finally block below, or the pooled object is never reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // Statement arguments are numbered from 1, matching the single placeholder in sql.
        int _argIndex = 1;
        if (videoId == null) {
            // bindNull is used for a null id because bindString does not accept null, and the
            // query then simply finds no row, as described above.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means there is no
        // cancellation signal. The cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Each column position is looked up by name once, before any row is read, so the
            // mapping still holds if SELECT * returns columns in a different order. If a named
            // column is missing, getColumnIndexOrThrow throws before any entity is built.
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
            final int _cursorIndexOfHengPic = CursorUtil.getColumnIndexOrThrow(_cursor, "heng_pic");
            final int _cursorIndexOfShuPic = CursorUtil.getColumnIndexOrThrow(_cursor, "shu_pic");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfVideoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "video_index");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final int _cursorIndexOfZyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "zyTitle");
            final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
            final VideoHistoryEntity _result;
            // Only the first row is read. If several rows ever shared the same video_id, the later
            // ones would be ignored.
            if (_cursor.moveToFirst()) {
                _result = new VideoHistoryEntity();
                final String _tmpVideo_id;
                // Each text column follows the same pattern: isNull decides between a Java null
                // and getString, so a stored NULL stays null on the entity instead of being turned
                // into some other value.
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
                // The numeric columns are read with no isNull check. That is sound for rows
                // written by insert, which always binds a number at these positions.
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _result.setProgress(_tmpProgress);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpVideo_index;
                // video_index was written from an int widened to long, so reading it back with
                // getInt returns the same value. For example, 7 is stored as 7 and read back as 7.
                _tmpVideo_index = _cursor.getInt(_cursorIndexOfVideoIndex);
                _result.setVideo_index(_tmpVideo_index);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _result.setSaveTime(_tmpSaveTime);
                final String _tmpZyTitle;
                if (_cursor.isNull(_cursorIndexOfZyTitle)) {
                    _tmpZyTitle = null;
                } else {
                    _tmpZyTitle = _cursor.getString(_cursorIndexOfZyTitle);
                }
                _result.setZyTitle(_tmpZyTitle);
                final int _tmpUrl_type;
                // url_type makes the same int-to-long-to-int round trip as video_index.
                _tmpUrl_type = _cursor.getInt(_cursorIndexOfUrlType);
                _result.setUrl_type(_tmpUrl_type);
            } else {
                // An empty result, such as an id never saved or one removed by delete, gives null
                // rather than an empty entity, so callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when column lookup or
            // mapping throws. After release the query object may be handed to another caller, so
            // it must not be touched afterward.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VideoHistoryEntity> getAll() {
        // saveTime DESC puts larger values first. For example, rows saved at 100, 300 and 200 come
        // back in the order 300, 200, 100, and the order of rows with equal saveTime is left to
        // SQLite.
        final String sql = "SELECT * FROM table_video_history ORDER BY saveTime DESC";
        // No placeholders appear in this query, so the pooled object is acquired with zero
        // arguments and nothing is bound before running it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are resolved once for the whole result, not per row, and then
            // reused for every row in the loop below.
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
            final int _cursorIndexOfHengPic = CursorUtil.getColumnIndexOrThrow(_cursor, "heng_pic");
            final int _cursorIndexOfShuPic = CursorUtil.getColumnIndexOrThrow(_cursor, "shu_pic");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfVideoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "video_index");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final int _cursorIndexOfZyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "zyTitle");
            final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
            // The list is presized to the cursor's row count so it does not need to grow while
            // rows are added. With 0 rows it starts empty, and the loop body never runs.
            final List<VideoHistoryEntity> _result = new ArrayList<VideoHistoryEntity>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both reaches the first row
            // and advances through the rest. It returns false after the last row, which ends the
            // loop.
            while (_cursor.moveToNext()) {
                final VideoHistoryEntity _item;
                // A new entity is created for each row, so the returned objects share no state
                // with each other or with the cursor.
                _item = new VideoHistoryEntity();
                final String _tmpVideo_id;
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
                final long _tmpProgress;
                // progress, duration and saveTime are read as longs to match how insert binds
                // them, and this is what allows the ORDER BY on saveTime to compare them as
                // numbers.
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpVideo_index;
                _tmpVideo_index = _cursor.getInt(_cursorIndexOfVideoIndex);
                _item.setVideo_index(_tmpVideo_index);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _item.setSaveTime(_tmpSaveTime);
                final String _tmpZyTitle;
                if (_cursor.isNull(_cursorIndexOfZyTitle)) {
                    _tmpZyTitle = null;
                } else {
                    _tmpZyTitle = _cursor.getString(_cursorIndexOfZyTitle);
                }
                _item.setZyTitle(_tmpZyTitle);
                final int _tmpUrl_type;
                _tmpUrl_type = _cursor.getInt(_cursorIndexOfUrlType);
                _item.setUrl_type(_tmpUrl_type);
                // Rows are added in cursor order, so the list keeps the descending saveTime order
                // from the query.
                _result.add(_item);
            }
            // The list is returned before finally closes the cursor, but each entity already holds
            // its own copied values, so it stays usable after the cursor is closed.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VideoHistoryEntity getLatest() {
        // LIMIT 1 is applied after the descending sort, so only the row with the largest saveTime
        // is fetched. When two rows tie, which one comes back is left to SQLite.
        final String sql = "SELECT * FROM table_video_history ORDER BY saveTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // Queries here do not begin a transaction themselves, but they are still blocked from
        // running inside a suspending transaction, the same as the write methods.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
            final int _cursorIndexOfHengPic = CursorUtil.getColumnIndexOrThrow(_cursor, "heng_pic");
            final int _cursorIndexOfShuPic = CursorUtil.getColumnIndexOrThrow(_cursor, "shu_pic");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfVideoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "video_index");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final int _cursorIndexOfZyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "zyTitle");
            final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
            final VideoHistoryEntity _result;
            // moveToFirst fails only when the table is empty, because LIMIT 1 otherwise yields
            // exactly one row.
            if (_cursor.moveToFirst()) {
                _result = new VideoHistoryEntity();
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
                final long _tmpProgress;
                _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                _result.setProgress(_tmpProgress);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpVideo_index;
                _tmpVideo_index = _cursor.getInt(_cursorIndexOfVideoIndex);
                _result.setVideo_index(_tmpVideo_index);
                final long _tmpSaveTime;
                _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                _result.setSaveTime(_tmpSaveTime);
                final String _tmpZyTitle;
                if (_cursor.isNull(_cursorIndexOfZyTitle)) {
                    _tmpZyTitle = null;
                } else {
                    _tmpZyTitle = _cursor.getString(_cursorIndexOfZyTitle);
                }
                _result.setZyTitle(_tmpZyTitle);
                final int _tmpUrl_type;
                _tmpUrl_type = _cursor.getInt(_cursorIndexOfUrlType);
                _result.setUrl_type(_tmpUrl_type);
            } else {
                // An empty table leads here, so callers get null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // The same cleanup as in findById runs on both the return and the exception paths,
            // freeing the cursor and returning the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        // Collections.emptyList returns a shared immutable list, so callers can read it but cannot
        // add to it.
        return Collections.emptyList();
    }
}
