/*
 * A FrameLayout that inflates its own layout into itself and starts playback as soon as it is
 * built. Both buttons go through close, which releases the player, destroys the float window and
 * clears the app's float view reference. The back button then opens the detail screen for the same
 * videoEntity with auto-play on.
 */
package com.vv.jingcai.shipin.utils.floatUtil

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evdalin.net.entity.VideoEntity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import floatwindow.FloatWindow

/**
 * The float window's content: a small player that plays url from position (ms) at once, with a
 * close button (ends the window and the playback) and a back button (reopens the video's detail
 * screen and closes the window). progress is the caller's percent played, kept as given.
 */
@SuppressLint("ViewConstructor")
class FloatPlayerView(
    context: Context,
    val url: String,
    val progress: Int,
    val position: Long,
    val videoEntity: VideoEntity
) : FrameLayout(context) {

    val player: StandardGSYVideoPlayer

    init {
        LayoutInflater.from(context).inflate(R.layout.view_float_player, this, true)
        player = findViewById(R.id.float_player)
        player.setUp(url, false, videoEntity.title)
        // Only a positive position seeks; 0 or a negative value starts from the beginning.
        if (position > 0) player.setSeekOnStart(position)
        player.startPlayLogic()
        findViewById<View>(R.id.iv_float_close).setOnClickListener { close() }
        findViewById<View>(R.id.iv_float_back).setOnClickListener {
            // The window is closed before the detail screen opens, so the two players never play
            // at once.
            close()
            VideoDetailActivity.startAutoPlay(context, videoEntity, true)
        }
    }

    /** Stops the playback and takes the window away. */
    fun close() {
        player.release()
        FloatWindow.destroy()
        // Cleared only when the app still points at this view, so a newer float view registered
        // since then is left in place.
        if (App.getFloatView() === this) App.setFloatView(null)
    }
}
