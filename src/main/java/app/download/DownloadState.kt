/*
 * Models each download phase as a closed set: idle, in progress, APK ready, completed, or failed.
 */
package app.download

import java.io.File

/**
 * 下载状态
 */
sealed class DownloadState {
    object Idle : DownloadState()
    data class Downloading(val max: Int, val progress: Int) : DownloadState()
    class ApkReady(val apk: File) : DownloadState()
    object Completed : DownloadState()
    data class Error(val e: Throwable) : DownloadState()
}
