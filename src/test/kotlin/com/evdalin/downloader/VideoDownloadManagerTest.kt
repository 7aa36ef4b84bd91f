/*
 * Runs the download manager end to end against a local StubServer. Each test inserts an episode
 * row into the download table and hands the same task to the manager. It then polls the stored row
 * and the task states posted on the event bus until the expected end state appears. The observer
 * registered at construction appends every posted state to states, so tests can check the order of
 * transitions. close() must remove that observer because the bus outlives each test instance, then
 * shuts the server and drops the database singleton so the next test opens a fresh file.
 */
package com.evdalin.downloader

import com.vv.jingcai.shipin.forgetDatabase
import com.vv.jingcai.shipin.awaitTrue
import android.os.Looper
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.vv.jingcai.shipin.sql.AppDatabase
import com.evdalin.net.entity.DownloadVideoEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.stubserver.StubServer
import download.DownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoDownloadManagerTest {
    /**
     * Port 0 lets the server take any free port; every URL is built with mediaUrl so it carries
     * that port.
     */
    private val server = StubServer(0)
    /**
     * A getter rather than a stored value, so after forgetDatabase the next access opens the
     * database again for the current test.
     */
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).downloadVideoDao
    private val manager = VideoDownloadManager.getInstance()
    private val states = mutableListOf<Int>()
    /**
     * Keeps only the state of each posted entity and keeps repeats, which is why the first test
     * compares states.distinct().
     */
    private val observer = Observer<DownloadVideoEntity> { states.add(it.videoItemTask.state) }

    init {
        LiveEventBus.get(DownloadVideoEntity::class.java).observeForever(observer)
    }

    @After
    fun close() {
        LiveEventBus.get(DownloadVideoEntity::class.java).removeObserver(observer)
        server.close()
        forgetDatabase()
    }

    /** Queues an episode row as the detail screen does and returns its task. */
    private fun queue(url: String): DownloadTask {
        val task = DownloadTask(url, "", "山海远行", "3001")
        // The row's id is the URL, the same value stored() looks up and pause and restart receive;
        // the row is inserted before startDownload is called.
        dao.insert(DownloadVideoEntity(videoId = "3001", taskData = GsonUtils.toJson(task), url = url, id = url))
        manager.startDownload(task)
        return task
    }

    private fun stored(url: String) = dao.findById(url).videoItemTask

    /**
     * Puts the states seen so far in the timeout message, then drains the main looper once more so
     * posts queued as the condition turned true reach the observer before the assertions run.
     */
    private fun waitUntil(condition: () -> Boolean) {
        awaitTrue({ "states seen: $states" }, condition = condition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadsTheFileAndPostsItsProgress() {
        val url = server.mediaUrl("3001", 0, 1)
        queue(url)
        // Both conditions are awaited because the assertions below read the stored row and also
        // the recorded states.
        waitUntil { stored(url).isCompleted && DownloadTask.STATE_COMPLETED in states }
        // The test expects exactly 48_000 bytes on disk for this media URL.
        assertEquals(48_000L, File(stored(url).filePath).length())
        assertEquals(100, dao.findById(url).percentage)
        assertEquals(listOf(DownloadTask.STATE_DOWNLOADING, DownloadTask.STATE_COMPLETED), states.distinct())
    }

    @Test
    fun pausesAndResumesWhereItStopped() {
        // 200_000 bytes at 100_000 bytes per second takes about two seconds, which leaves time to
        // pause partway.
        server.setMediaSize(200_000)
        server.setMediaBytesPerSecond(100_000)
        val url = server.mediaUrl("3001", 0, 1)
        queue(url)
        // Waiting for some bytes first makes the pause land on a partly written file.
        waitUntil { stored(url).downloadedBytes > 0 }
        manager.pause(url)
        waitUntil { stored(url).isPaused }
        val kept = File(stored(url).filePath).length()
        // Any length from 1 to 199_999 shows the file was neither empty nor complete when paused.
        assertTrue(kept in 1 until 200_000)
        manager.restart(url)
        // The restarted download must run to the same completed state, seen both in the row and on
        // the bus.
        waitUntil { stored(url).isCompleted && DownloadTask.STATE_COMPLETED in states }
        assertEquals(200_000L, File(stored(url).filePath).length())
    }

    @Test
    fun aBrokenLinkEndsFailed() {
        // Per the test's name this URL is a broken link; the last state posted on the bus must be
        // FAILED.
        val url = server.mediaUrl("3001", 0, 99)
        queue(url)
        waitUntil { stored(url).isFailed }
        assertEquals(DownloadTask.STATE_FAILED, states.last())
    }
}
