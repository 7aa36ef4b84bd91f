/*
 * Builds one process-wide Room database over the download, video, watch-history, search-history
 * and download-video tables, and hands out their five DAOs. The companion creates a single
 * instance lazily under a lock. On open it upgrades schema version 1 to 2 by adding a zyTitle
 * column to two tables.
 */
package com.vv.jingcai.shipin.sql

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.video.DownloadDao
import app.database.video.DownloadVideoDao
import app.database.video.SearchHistoryDao
import app.database.video.VideoDao
import app.database.video.VideoHistoryDao
import com.evdalin.net.bean.SearchHistory
import com.evdalin.net.entity.DownloadEntity
import com.evdalin.net.entity.DownloadVideoEntity
import com.evdalin.net.entity.VideoEntity
import com.evdalin.net.entity.VideoHistoryEntity

/**
 * Raising the version needs a matching Migration passed to addMigrations. Without one, Room throws
 * when it opens a database file left at an older version.
 */
@Database(
    entities = [DownloadEntity::class, VideoEntity::class, VideoHistoryEntity::class, SearchHistory::class, DownloadVideoEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract val downloadDao: DownloadDao

    abstract val videoDao: VideoDao

    abstract val searchHistoryDao: SearchHistoryDao

    abstract val downloadVideoDao: DownloadVideoDao

    abstract val videoHistoryDao: VideoHistoryDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        /**
         * ALTER TABLE can add a NOT NULL column only when it has a default, so rows that exist
         * before the upgrade get an empty zyTitle.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE table_video_download ADD COLUMN zyTitle TEXT not null default ''")
                database.execSQL("ALTER TABLE table_video_history ADD COLUMN zyTitle TEXT not null default ''")
            }
        }

        fun getDatabase(context: Context): AppDatabase {
            // Once the instance is built, the unlocked read skips the lock. The second null check
            // inside synchronized stops two threads that both saw null from each building an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).addMigrations(migration1To2).allowMainThreadQueries().build().also {
                    instance = it
                }
            }
        }
    }
}
