// Stand-in for the app-update dialog + apk downloader library (not served): a plain AlertDialog
// showing version name, size and intro; its button downloads the apk with OkHttp into the app's
// files and reports done or failed.
package update

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Toast
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

class UpdateDialog private constructor(private val b: Builder) {
    private var dialog: AlertDialog? = null

    /** Where the apk is saved: the app's files folder. */
    val apkFile: File get() = File(b.activity.filesDir, b.fileName)

    fun show() {
        val d = AlertDialog.Builder(b.activity)
            .setTitle("发现新版本 ${b.versionName}")
            .setMessage(message(""))
            .setCancelable(!b.forceUpdate)
            .setPositiveButton("立即更新", null)
            .apply { if (!b.forceUpdate) setNegativeButton("以后再说", null) }
            .create()
        if (b.iconRes != 0) d.setIcon(b.iconRes)
        d.show()
        // Set after show so the dialog stays open while the download runs.
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { download() }
        dialog = d
    }

    private fun message(state: String) = "大小：${b.fileSize}\n\n${b.updateIntro}" + if (state.isEmpty()) "" else "\n\n$state"

    private fun download() {
        val d = dialog ?: return
        d.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        d.setMessage(message("正在下载…"))
        client.newCall(Request.Builder().url(b.downloadUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = finished(false)

            override fun onResponse(call: Call, response: Response) {
                val ok = try {
                    response.use { r ->
                        if (!r.isSuccessful) false
                        else { apkFile.outputStream().use { r.body!!.byteStream().copyTo(it) }; true }
                    }
                } catch (e: IOException) {
                    false
                }
                finished(ok)
            }
        })
    }

    private fun finished(ok: Boolean) = b.activity.runOnUiThread {
        val text = if (ok) "下载完成" else "下载失败"
        Toast.makeText(b.activity, text, Toast.LENGTH_SHORT).show()
        if (ok) {
            dialog?.dismiss()
        } else {
            dialog?.setMessage(message(text))
            dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = true
        }
    }

    class Builder(val activity: Activity) {
        internal var downloadUrl = ""
        internal var fileName = "update.apk"
        internal var iconRes = 0
        internal var showNotification = false
        internal var forceUpdate = false
        internal var versionCode = 0
        internal var versionName = ""
        internal var fileSize = ""
        internal var updateIntro = ""

        fun setDownloadUrl(url: String) = apply { downloadUrl = url }
        fun setFileName(name: String) = apply { fileName = name }
        fun setIcon(res: Int) = apply { iconRes = res }
        /** Accepted; this stand-in reports in the dialog and a toast, not in a notification. */
        fun setShowNotification(show: Boolean) = apply { showNotification = show }
        /** A forced update has no "later" button and can't be dismissed. */
        fun setForceUpdate(force: Boolean) = apply { forceUpdate = force }
        fun setVersionCode(code: Int) = apply { versionCode = code }
        fun setVersionName(name: String) = apply { versionName = name }
        fun setFileSize(size: String) = apply { fileSize = size }
        fun setUpdateIntro(intro: String) = apply { updateIntro = intro }
        fun build() = UpdateDialog(this)
    }

    private companion object {
        val client = OkHttpClient()
    }
}
