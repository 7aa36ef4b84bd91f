/*
 * Control runs from startDownload, which records one Job per url and hands it to the thread pool,
 * into run. run waits for any earlier job of the same url, streams the body to disk and calls save
 * at each step. pause and cancel only flip the job's volatile stop flag, which the read loop
 * checks between blocks. The jobs and retired maps, changed under synchronized(jobs), and each
 * Job's latch together keep two threads from writing one url's file at once.
 */
package com.evdalin.downloader

import com.blankj.utilcode.util.GsonUtils
import com.vv.jingcai.shipin.App
import com.evdalin.net.entity.DownloadEntity
import com.evdalin.net.entity.DownloadVideoEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.sql.AppDatabase
import download.DownloadTask
import okhttp3.OkHttpClient
import okhttp3.Request
import util.FileNameUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Downloads episode files into the app's storage (files/download/<md5 of url>.video), at most
 * [MAX_RUNNING] at a time; the others wait in line. A task is known by its url. Each state change
 * and, while running, the progress (at most every [POST_INTERVAL_MS]) is written to the
 * table_video_download row with that url (taskData, percentage) and that row is posted on
 * LiveEventBus as a DownloadVideoEntity (EpisodeDownloadActivity follows it), then the video's
 * table_download row as a DownloadEntity (DownloadActivity redraws that video's row). No
 * DownloadEvent is posted: the detail screen closes on that one. A paused
 * download resumes from the bytes it has (HTTP Range).
 */
class VideoDownloadManager private constructor() {
    private val client = OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build()
    private val executor = Executors.newFixedThreadPool(MAX_RUNNING)

    /** The live job of each url: queued, running, or paused (kept so [restart] finds it). */
    private val jobs = ConcurrentHashMap<String, Job>()

    /** Cancelled jobs whose thread may still be writing; a new job of that url waits for it. */
    private val retired = ConcurrentHashMap<String, Job>()

    /**
     * previous is the earlier job of the same url; run waits on its latch before touching the
     * file.
     */
    private class Job(val task: DownloadTask, val previous: Job?) {
        // Written by pause and cancel on other threads and read by the worker between blocks.
        @Volatile
        var stop = RUN
        var deleteFile = false
        val done = CountDownLatch(1)
    }

    /** Queues the task; a url that is already queued or running is left alone. */
    fun startDownload(task: DownloadTask) {
        val url = task.url ?: return
        synchronized(jobs) {
            val old = jobs[url]
            if (old != null && old.stop == RUN) return
            // Reusing a paused job's task keeps its filePath and byte count. previous is that
            // paused job or, after a cancel, the retired job that may still be writing.
            val job = Job(old?.task ?: task, old ?: retired[url])
            jobs[url] = job
            executor.execute { run(job) }
        }
    }

    fun enqueue(task: DownloadTask) = startDownload(task)

    /** Resumes the paused (or failed) download of this url. */
    fun restart(url: String) {
        // After a pause the in-memory job still holds the task. Otherwise the task comes from the
        // row's stored videoItemTask, and with neither nothing starts.
        val task = jobs[url]?.task ?: findRow(url)?.videoItemTask ?: return
        startDownload(task)
    }

    /** Stops the download of this url after the block being written; it can be resumed. */
    fun pause(url: String) {
        jobs[url]?.let { if (it.stop == RUN) it.stop = PAUSE }
    }

    /** Stops the task and forgets it; with deleteFile its partial or finished file goes too. */
    fun cancel(task: DownloadTask, deleteFile: Boolean) = cancelAndRemove(task.url, deleteFile, task.filePath)

    fun cancelAndRemove(url: String, deleteFile: Boolean) = cancelAndRemove(url, deleteFile, null)

    fun removeTaskAndFile(key: String, deleteFile: Boolean) = cancelAndRemove(key, deleteFile, null)

    private fun cancelAndRemove(url: String, deleteFile: Boolean, path: String?) {
        // Removing and retiring under startDownload's lock means a start right after a cancel
        // finds the retired job and waits for its thread.
        val job = synchronized(jobs) { jobs.remove(url)?.also { retired[url] = it } }
        // deleteFile is set before the volatile stop write, so a worker that reads CANCEL also
        // sees deleteFile.
        job?.deleteFile = deleteFile
        job?.stop = CANCEL
        if (deleteFile) {
            // Deleted now and again in run's finally, because the worker may write one more block
            // before it sees CANCEL.
            File(path ?: job?.task?.filePath ?: fileFor(url).path).delete()
        }
    }

    private fun run(job: Job) {
        val task = job.task
        try {
            // Returns at once if the earlier job has already counted down.
            job.previous?.done?.await()
            if (job.stop != RUN) return
            val file = File(task.filePath ?: fileFor(task.url).path)
            file.parentFile?.mkdirs()
            task.dir = file.parent
            task.filePath = file.path
            // Bytes already on disk are the resume point; for example, a 1,000-byte file asks for
            // bytes=1000-.
            var done = if (file.exists()) file.length() else 0L
            task.state = DownloadTask.STATE_DOWNLOADING
            save(job)
            val request = Request.Builder().url(task.url)
            findRow(task.url)?.getHeader()?.forEach { (name, value) -> request.header(name, value) }
            if (done > 0) request.header("Range", "bytes=$done-")
            client.newCall(request.build()).execute().use { response ->
                if (response.code == 416 && done > 0 && done == task.size) {
                    task.state = DownloadTask.STATE_COMPLETED
                    return
                }
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${task.url}")
                // A 200 answer to a Range request carries the whole file, so counting restarts at
                // 0 and the stream overwrites instead of appending.
                if (response.code != 206) done = 0
                val body = response.body!!
                // For example, 1,000 bytes on disk plus a 4,000-byte 206 body gives 5,000; an
                // unknown length gives 0.
                task.size = if (body.contentLength() >= 0) done + body.contentLength() else 0
                var posted = System.currentTimeMillis()
                FileOutputStream(file, done > 0).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(16 * 1024)
                    while (job.stop == RUN) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        task.downloadedBytes = done
                        if (System.currentTimeMillis() - posted >= POST_INTERVAL_MS) {
                            save(job)
                            posted = System.currentTimeMillis()
                        }
                    }
                }
                if (job.stop == RUN) {
                    // A body cut short of the known size fails the job, for example at 3,000 of
                    // 5,000. With an unknown size, the count read becomes the size.
                    if (task.size > 0 && done < task.size) throw IOException("connection closed at $done of ${task.size}")
                    task.size = done
                }
            }
            if (job.stop == RUN) task.state = DownloadTask.STATE_COMPLETED
        } catch (e: Exception) {
            // An exception after a pause or cancel is not marked failed; finally settles the
            // state.
            if (job.stop == RUN) task.state = DownloadTask.STATE_FAILED
        } finally {
            if (job.stop == PAUSE) task.state = DownloadTask.STATE_PAUSED
            if (job.stop == CANCEL && job.deleteFile) task.filePath?.let { File(it).delete() }
            save(job)
            synchronized(jobs) {
                // Paused jobs stay so they can be resumed with their task. The identity check
                // leaves a newer job of the same url in place.
                if (jobs[task.url] === job && task.state != DownloadTask.STATE_PAUSED) jobs.remove(task.url)
            }
            retired.remove(task.url, job)
            job.done.countDown()
        }
    }

    /**
     * Writes the task onto its row and posts the row. A cancelled or replaced job writes nothing,
     * so a row deleted by the screen is not brought back.
     */
    private fun save(job: Job) {
        val entity = synchronized(jobs) {
            // A replaced or cancelled job, or a url with no row, leaves save with nothing written
            // or posted.
            if (jobs[job.task.url] !== job) return
            val row = findRow(job.task.url) ?: return
            row.taskData = GsonUtils.toJson(job.task)
            row.percentage = job.task.percent.toInt()
            AppDatabase.getDatabase(App.instance()).downloadVideoDao.insert(row)
            row
        }
        LiveEventBus.get(DownloadVideoEntity::class.java).post(entity)
        AppDatabase.getDatabase(App.instance()).downloadDao.findByVideoId(entity.videoId)
            ?.let { LiveEventBus.get(DownloadEntity::class.java).post(it) }
    }

    /** The episode row of a url (DownloadVideoDao.findByUrl selects by url). */
    private fun findRow(url: String): DownloadVideoEntity? =
        AppDatabase.getDatabase(App.instance()).downloadVideoDao.findByUrl(url)

    private fun fileFor(url: String): File {
        val root = App.instance().getExternalFilesDir(null) ?: App.instance().filesDir
        // The md5 name maps a url to the same file every time, which is how a later run finds the
        // earlier bytes.
        return File(File(root, "download"), FileNameUtils.getMd5(url) + ".video")
    }

    companion object {
        const val MAX_RUNNING = 3
        const val POST_INTERVAL_MS = 300L
        private const val RUN = 0
        private const val PAUSE = 1
        private const val CANCEL = 2

        private val manager by lazy { VideoDownloadManager() }

        @JvmStatic
        fun getInstance(): VideoDownloadManager = manager
    }
}
