/*
 * Computes per-video totals over the task rows stored for one videoId. Each function runs its own
 * DAO query, so a single row bind queries several times.
 */
package app.download2

import app.database.video.DownloadVideoDao

object DownloadStats {
    fun sumPercents(dao: DownloadVideoDao, videoId: String): Int {
        val list = dao.findAllByVideoId(videoId)
        var total = 0
        if (list.isNotEmpty()) {
            for (entity in list) {
                // The sum is truncated to Int after each addition, not once at the end.
                total = (total + entity.videoItemTask.getPercent()).toInt()
            }
        }
        return total
    }

    fun countUnfinished(dao: DownloadVideoDao, videoId: String): Int {
        return dao.findAllByVideoId(videoId).count { !it.videoItemTask.isCompleted() }
    }

    fun countFinished(dao: DownloadVideoDao, videoId: String): Int {
        return dao.findAllByVideoId(videoId).count { it.videoItemTask.isCompleted() }
    }

    // each video contributes 100 to the maximum progress
    fun calcMaxProgress(dao: DownloadVideoDao, videoId: String): Int {
        // No rows gives 0.
        return dao.findAllByVideoId(videoId).size * 100
    }
}
