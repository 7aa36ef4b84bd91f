/*
 * Persists search history entries in the search_history table through a Room database, with two
 * columns: id and keyword. The insert and delete adapters and the delete-all statement are
 * compiled once in the constructor. Each write runs in its own transaction that commits only when
 * it completes, and each read borrows a pooled query and frees it in a finally block.
 */
package app.database.video;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdalin.net.bean.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    public final RoomDatabase database;

    /**
     * Reused for each insert. An id of 0 means the id has not been assigned yet, as handled in
     * createQuery below.
     */
    public final EntityInsertionAdapter<SearchHistory> insertAdapter;

    /**
     * Deletes rows by id only; the keyword is not part of the match.
     */
    public final EntityDeletionOrUpdateAdapter<SearchHistory> deleteAdapter;

    public final SharedSQLiteStatement deleteAllStatement;


    public SearchHistoryDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<SearchHistory>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the row gets a generated id when id
                // is an integer primary key. Any other id is stored as given and, with OR REPLACE,
                // overwrites the row that already holds that id.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                final SearchHistory entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getKeyword() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKeyword());
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The object passed to delete must carry the stored id. An object that was never
                // read back still has id 0 and matches no row unless one has id 0.
                return "DELETE FROM `search_history` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                final SearchHistory entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM search_history";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SearchHistory history) {
        // The insert runs in its own transaction, so either the row is written or the exception
        // propagates after a rollback.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(history);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final SearchHistory history) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the bound DELETE. Deleting an entry that is no longer stored affects
            // zero rows and is not an error.
            deleteAdapter.handle(history);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Clears the whole table in one statement. The statement is handed back after the
        // transaction ends so later calls can reuse it.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<SearchHistory> getAll() {
        // Rows come back with the highest id first. For example, ids 1, 2 and 3 are returned as 3,
        // 2, 1.
        final String _sql = "SELECT * FROM search_history ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            // An empty table gives an empty list, never null.
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistory _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpKeyword;
                if (_cursor.isNull(_cursorIndexOfKeyword)) {
                    _tmpKeyword = null;
                } else {
                    _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                }
                // Entries are built through the two-argument constructor, with the id and a
                // keyword that may be null.
                _item = new SearchHistory(_tmpId,_tmpKeyword);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SearchHistory findByKeyword(final String keyword) {
        // Matches the keyword exactly using SQLite's default comparison. A null keyword is bound
        // as NULL, matches nothing, and the method returns null.
        final String _sql = "SELECT * FROM search_history WHERE keyword=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            final SearchHistory _result;
            // Only the first matching row is used, and null is returned when none matches.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpKeyword;
                if (_cursor.isNull(_cursorIndexOfKeyword)) {
                    _tmpKeyword = null;
                } else {
                    _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                }

                _result = new SearchHistory(_tmpId,_tmpKeyword);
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
