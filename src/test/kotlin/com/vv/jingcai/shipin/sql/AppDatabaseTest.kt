/*
 * Exercises the Room DAOs through the app's singleton database. Each test inserts rows and checks
 * order, lookups and deletions, and forget() closes the singleton after every test. The last test
 * builds a version-1 file by hand: it takes the current CREATE statements minus the later column
 * and stamps the version. It then opens the file through getDatabase, so the 1 to 2 migration must
 * run over rows that already exist.
 */
package com.vv.jingcai.shipin.sql

import com.vv.jingcai.shipin.forgetDatabase
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.evdalin.net.bean.SearchHistory
import com.evdalin.net.entity.DownloadEntity
import com.evdalin.net.entity.DownloadVideoEntity
import com.evdalin.net.entity.VideoEntity
import com.evdalin.net.entity.VideoHistoryEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every access goes through getDatabase and after forgetDatabase gets a fresh
     * instance.
     */
    private val db get() = AppDatabase.getDatabase(context)

    /** The singleton outlives Robolectric's per-test data folder: close it and forget it. */
    @After
    fun forget() {
        forgetDatabase()
    }

    @Test
    fun watchHistoryComesBackLatestFirstWithProgress() {
        val dao = db.videoHistoryDao
        dao.insert(VideoHistoryEntity(video_id = "a", title = "甲", progress = 1_000, saveTime = 1))
        dao.insert(VideoHistoryEntity(video_id = "b", title = "乙", progress = 2_000, saveTime = 2))
        // The expected order is by saveTime, newest first: the row saved at 2 comes before the row
        // saved at 1.
        assertEquals(listOf("b" to 2_000L, "a" to 1_000L), dao.all.map { it.video_id to it.progress })
        assertEquals("乙", dao.latest.title)
        assertEquals(1_000L, dao.findById("a").progress)
    }

    @Test
    fun searchWordsNewestFirstThenCleared() {
        val dao = db.searchHistoryDao
        dao.insert(SearchHistory(keyword = "三体"))
        dao.insert(SearchHistory(keyword = "繁花"))
        // Both keywords are inserted with no time given, and the one inserted later is expected
        // first.
        assertEquals(listOf("繁花", "三体"), dao.all.map { it.keyword })
        dao.deleteAll()
        assertEquals(0, dao.all.size)
    }

    @Test
    fun collectedVideoIsListedThenRemoved() {
        val dao = db.videoDao
        dao.insert(VideoEntity(video_id = "7", title = "收藏", saveTime = 5))
        assertEquals(listOf("收藏"), dao.allVideos.map { it.title })
        dao.deleteByVideoId("7")
        assertNull(dao.findByVideoId("7"))
    }

    @Test
    fun downloadWithTwoEpisodesThenDeletedByVideoId() {
        db.downloadDao.insert(DownloadEntity(videoId = "9", title = "下载", saveTime = 3))
        // Index 1 is inserted before index 0, so the expected order shows findAllByVideoId sorting
        // by index rather than insertion; percentage is 50 * i, which gives 0 and 50.
        for (i in listOf(1, 0)) {
            db.downloadVideoDao.insert(DownloadVideoEntity(videoId = "9", index = i, percentage = 50 * i, id = "9_$i"))
        }
        assertEquals("下载", db.downloadDao.findByVideoId("9").title)
        assertEquals(listOf(0 to 0, 1 to 50), db.downloadVideoDao.findAllByVideoId("9").map { it.index to it.percentage })
        // After deletion by video id the download row is gone and the table is empty; the episode
        // rows are not checked here.
        db.downloadDao.deleteByVideoId("9")
        assertNull(db.downloadDao.findByVideoId("9"))
        assertEquals(0, db.downloadDao.all.size)
    }

    @Test
    fun versionOneFileMigratesKeepingRows() {
        // Version 1 = today's tables without the columns the 1->2 migration adds.
        val current = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // Skips Room's bookkeeping table and the SQLite and Android internal tables, leaving only
        // the app's own tables.
        val v1Tables = current.query("SELECT sql FROM sqlite_master WHERE type='table' " +
                "AND name NOT IN ('room_master_table','android_metadata','sqlite_sequence')", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.map { it.replace(", `zyTitle` TEXT NOT NULL", "") }
        current.close()
        // The file goes at the path for app_database, the file the later getDatabase calls are
        // expected to open.
        val file = context.getDatabasePath("app_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            v1Tables.forEach { execSQL(it) }
            execSQL("INSERT INTO table_video_history (video_id, title, title_alias, `desc`, director, performer, cat, year, area, total_count, update_count, view_type, heng_pic, shu_pic, progress, duration, video_index, saveTime, url_type) VALUES ('h', '旧', '', '', '', '', '', '', '', '1', '1', '1', '', '', 42, 90, 1, 1, 0)")
            execSQL("INSERT INTO table_video_download (videoId, taskData, videoData, `index`, percentage, url, show_index, progress, id) VALUES ('d', '{}', '{}', 0, 100, 'u', '1', -1, 'd_0')")
            // Setting the file's user version to 1 makes Room treat it as version 1 and apply the
            // migrations from there.
            version = 1
            close()
        }
        // Exactly five app tables were copied into the old file.
        assertEquals(5, v1Tables.size)
        assertEquals(42L, db.videoHistoryDao.findById("h").progress)
        // The old row reads back with an empty zyTitle after migration.
        assertEquals("", db.videoHistoryDao.findById("h").zyTitle)
        assertEquals(100, db.downloadVideoDao.findById("d_0").percentage)
    }
}
