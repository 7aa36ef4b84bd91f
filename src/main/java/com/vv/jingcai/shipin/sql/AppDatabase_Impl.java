/*
 * Builds and checks the SQLite file behind the app's five tables, and hands out one DAO object per
 * interface. createOpenHelper wraps a RoomOpenHelper delegate at schema version 2 in the platform
 * open helper. On first creation the delegate creates the tables and stores IDENTITY_HASH. After
 * migrations it validates every table's columns against the expected definitions. onOpen publishes
 * the database to the base class and starts the invalidation tracker, which watches the five table
 * names. The DAO getters build each implementation lazily, once, under this object's lock.
 */
package com.vv.jingcai.shipin.sql;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.video.DownloadDao;
import app.database.video.DownloadDaoImpl;
import app.database.video.DownloadVideoDao;
import app.database.video.DownloadVideoDaoImpl;
import app.database.video.SearchHistoryDao;
import app.database.video.SearchHistoryDaoImpl;
import app.database.video.VideoCollectDaoImpl;
import app.database.video.VideoDao;
import app.database.video.VideoHistoryDao;
import app.database.video.VideoHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase (version 2). The schema here must match the entities and the
 * SQL of the DAO implementations; Room compares it with the file on every open and after each
 * migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Volatile so that the unlocked first read in the getter sees either null or a fully
    // constructed DAO, never a half-built one; the same holds for the four fields below.
    private volatile DownloadDao _downloadDao;

    private volatile VideoDao _videoDao;

    private volatile SearchHistoryDao _searchHistoryDao;

    private volatile DownloadVideoDao _downloadVideoDao;

    private volatile VideoHistoryDao _videoHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version. RoomOpenHelper runs migrations or this delegate's create
        // and drop methods to bring older files up to it.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_download` (`videoId` TEXT NOT NULL, `title` TEXT NOT NULL, `img` TEXT NOT NULL, `saveTime` INTEGER NOT NULL, `video_type` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_video_collect` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `title_alias` TEXT NOT NULL, `desc` TEXT NOT NULL, `director` TEXT NOT NULL, `performer` TEXT NOT NULL, `cat` TEXT NOT NULL, `year` TEXT NOT NULL, `area` TEXT NOT NULL, `share_url` TEXT, `total_count` TEXT NOT NULL, `update_count` TEXT NOT NULL, `view_type` TEXT NOT NULL, `video_index` INTEGER NOT NULL, `video_type` TEXT NOT NULL, `heng_pic` TEXT NOT NULL, `shu_pic` TEXT NOT NULL, `saveTime` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_video_history` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `title_alias` TEXT NOT NULL, `desc` TEXT NOT NULL, `director` TEXT NOT NULL, `performer` TEXT NOT NULL, `cat` TEXT NOT NULL, `year` TEXT NOT NULL, `area` TEXT NOT NULL, `share_url` TEXT, `total_count` TEXT NOT NULL, `update_count` TEXT NOT NULL, `view_type` TEXT NOT NULL, `heng_pic` TEXT NOT NULL, `shu_pic` TEXT NOT NULL, `progress` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `video_index` INTEGER NOT NULL, `saveTime` INTEGER NOT NULL, `zyTitle` TEXT NOT NULL, `url_type` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL)");
                // Unlike table_download, this table's key is id rather than videoId, so several
                // rows may share one videoId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_video_download` (`videoId` TEXT NOT NULL, `taskData` TEXT NOT NULL, `videoData` TEXT NOT NULL, `index` INTEGER NOT NULL, `percentage` INTEGER NOT NULL, `url` TEXT NOT NULL, `show_index` TEXT NOT NULL, `ip` TEXT, `userAgent` TEXT, `progress` INTEGER NOT NULL, `zyTitle` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the hash that RoomOpenHelper reads on later opens. Any schema
                // change here must come with a new IDENTITY_HASH, or the new tables would be taken
                // for the old ones.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when the file is rebuilt instead of migrated. Only the five data tables go,
                // and the registered callbacks then hear of the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `table_download`");
                _db.execSQL("DROP TABLE IF EXISTS `table_video_collect`");
                _db.execSQL("DROP TABLE IF EXISTS `table_video_history`");
                _db.execSQL("DROP TABLE IF EXISTS `search_history`");
                _db.execSQL("DROP TABLE IF EXISTS `table_video_download`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // so both work against the database just opened.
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
                // Room's own FTS content-sync triggers are removed before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTableDownload = new HashMap<String, TableInfo.Column>(5);
                // The Column arguments are name, type, not-null, position in the primary key (1 is
                // the first key column, 0 means not in the key), default and origin; so videoId is
                // the single key column.
                _columnsTableDownload.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableDownload.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableDownload.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableDownload.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableDownload.put("video_type", new TableInfo.Column("video_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Each table is checked in turn and the first mismatch returns at once, so only
                // one bad table is reported per failure.
                RoomOpenHelper.ValidationResult _result = check(_db, "table_download", "com.evdalin.net.entity.DownloadEntity", _columnsTableDownload);
                if (!_result.isValid) {
                    return _result;
                }
                // The capacity equals the column count: 1 key, 14 texts, share_url and 2 integers,
                // which makes 18.
                final HashMap<String, TableInfo.Column> _columnsTableVideoCollect = new HashMap<String, TableInfo.Column>(18);
                _columnsTableVideoCollect.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                putTexts(_columnsTableVideoCollect, "title", "title_alias", "desc", "director", "performer", "cat", "year", "area",
                        "total_count", "update_count", "view_type", "video_type", "heng_pic", "shu_pic");
                // share_url is the one nullable column, matching "share_url TEXT" without NOT NULL
                // in the CREATE statement.
                _columnsTableVideoCollect.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                putIntegers(_columnsTableVideoCollect, "video_index", "saveTime");
                _result = check(_db, "table_video_collect", "com.evdalin.net.entity.VideoEntity", _columnsTableVideoCollect);
                if (!_result.isValid) {
                    return _result;
                }
                // 1 key, 14 texts, share_url and 5 integers make 21 columns. zyTitle and url_type
                // are the columns the collect table lacks.
                final HashMap<String, TableInfo.Column> _columnsTableVideoHistory = new HashMap<String, TableInfo.Column>(21);
                _columnsTableVideoHistory.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                putTexts(_columnsTableVideoHistory, "title", "title_alias", "desc", "director", "performer", "cat", "year", "area",
                        "total_count", "update_count", "view_type", "heng_pic", "shu_pic", "zyTitle");
                _columnsTableVideoHistory.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                putIntegers(_columnsTableVideoHistory, "progress", "duration", "video_index", "saveTime", "url_type");
                _result = check(_db, "table_video_history", "com.evdalin.net.entity.VideoHistoryEntity", _columnsTableVideoHistory);
                if (!_result.isValid) {
                    return _result;
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _result = check(_db, "search_history", "com.evdalin.net.bean.SearchHistory", _columnsSearchHistory);
                if (!_result.isValid) {
                    return _result;
                }
                // The key id, 6 texts, the nullable ip and userAgent, and 3 integers make 12
                // columns. index is a plain column name here; the CREATE statement quotes it with
                // backticks.
                final HashMap<String, TableInfo.Column> _columnsTableVideoDownload = new HashMap<String, TableInfo.Column>(12);
                _columnsTableVideoDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                putTexts(_columnsTableVideoDownload, "videoId", "taskData", "videoData", "url", "show_index", "zyTitle");
                _columnsTableVideoDownload.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableVideoDownload.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                putIntegers(_columnsTableVideoDownload, "index", "percentage", "progress");
                // As the last table, its result is returned whether valid or not.
                return check(_db, "table_video_download", "com.evdalin.net.entity.DownloadVideoEntity", _columnsTableVideoDownload);
            }
        }, IDENTITY_HASH, LEGACY_HASH);
        // configuration.name is passed through unchanged; a null name gives the platform helper an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    private static final String IDENTITY_HASH = "890f54598b1719311d05a253894333ed";

    // RoomOpenHelper also accepts a stored hash equal to this value, so files stamped by the older
    // hash form still open without a migration.
    private static final String LEGACY_HASH = "6f52e044320a9af740051e7339a791c2";

    /** Not-null TEXT columns that are not part of the primary key. */
    private static void putTexts(Map<String, TableInfo.Column> columns, String... names) {
        for (String name : names) {
            // A name passed twice just overwrites the same map entry, so no duplicate columns can
            // arise.
            columns.put(name, new TableInfo.Column(name, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
    }

    /** Not-null INTEGER columns that are not part of the primary key. */
    private static void putIntegers(Map<String, TableInfo.Column> columns, String... names) {
        for (String name : names) {
            columns.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
    }

    /** Compares the expected columns with the table found in the file (no foreign keys or indices). */
    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase _db, String table, String entity,
                                                         Map<String, TableInfo.Column> columns) {
        final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, table);
        if (!_info.equals(_existing)) {
            // The message names the table and entity and prints both the expected and found
            // descriptions, for the error Room raises when validation fails.
            return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, only the five table names listed below can trigger
        // invalidation.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_download", "table_video_collect", "table_video_history", "search_history", "table_video_download");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes commit together. If one throws, setTransactionSuccessful is skipped
            // and endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_download`");
            _db.execSQL("DELETE FROM `table_video_collect`");
            _db.execSQL("DELETE FROM `table_video_history`");
            _db.execSQL("DELETE FROM `search_history`");
            _db.execSQL("DELETE FROM `table_video_download`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint is run after the transaction ends so the emptied pages leave the WAL
            // file. VACUUM runs only outside any enclosing transaction, because SQLite refuses it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface is mapped to the converters its implementation needs; VideoDao is
        // served by VideoCollectDaoImpl.
        _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VideoDao.class, VideoCollectDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DownloadVideoDao.class, DownloadVideoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VideoHistoryDao.class, VideoHistoryDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so any upgrade to version 2 must come from migrations
        // given to the database builder.
        return Arrays.asList();
    }

    @Override
    public DownloadDao getDownloadDao() {
        // Fast path without the lock. The second null check inside the lock stops two threads that
        // both saw null from creating two instances. The other four getters follow the same
        // pattern.
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized (this) {
                if (_downloadDao == null) {
                    _downloadDao = new DownloadDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }

    @Override
    public VideoDao getVideoDao() {
        if (_videoDao != null) {
            return _videoDao;
        } else {
            synchronized (this) {
                if (_videoDao == null) {
                    _videoDao = new VideoCollectDaoImpl(this);
                }
                return _videoDao;
            }
        }
    }

    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized (this) {
                if (_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    @Override
    public DownloadVideoDao getDownloadVideoDao() {
        if (_downloadVideoDao != null) {
            return _downloadVideoDao;
        } else {
            synchronized (this) {
                if (_downloadVideoDao == null) {
                    _downloadVideoDao = new DownloadVideoDaoImpl(this);
                }
                return _downloadVideoDao;
            }
        }
    }

    @Override
    public VideoHistoryDao getVideoHistoryDao() {
        if (_videoHistoryDao != null) {
            return _videoHistoryDao;
        } else {
            synchronized (this) {
                if (_videoHistoryDao == null) {
                    _videoHistoryDao = new VideoHistoryDaoImpl(this);
                }
                return _videoHistoryDao;
            }
        }
    }
}
