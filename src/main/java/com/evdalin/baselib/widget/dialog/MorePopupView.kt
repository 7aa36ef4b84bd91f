/*
 * Shows a player settings popup. Its rows pass video source, collect and download taps to the
 * Callback, and three labels choose a VideoSize. Two seek bars set window brightness and
 * music-stream volume directly. The size labels do not change the display mode themselves: they
 * hand the choice to the callback and then recolor from GSYVideoType's current show type, so the
 * highlight follows whatever the callback applied.
 */
package com.evdalin.baselib.widget.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.widget.SeekBar
import app.request.setOnClick
import com.evdalin.baselib.R
import com.evdalin.baselib.base.BasePopupView
import com.evdalin.baselib.databinding.PopupViewMoreBinding
import com.blankj.utilcode.util.BrightnessUtils
import com.blankj.utilcode.util.VolumeUtils
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class MorePopupView(context: Context, private var callback: Callback) :
    BasePopupView<PopupViewMoreBinding>(context) {
    interface Callback {
        fun setVideoSize(size: VideoSize)
        fun onCollect()
        fun onDownload()
        fun onVideoSourceClick()
    }

    enum class VideoSize {
        AUTO, TILE, DRAW
    }

    /**
     * Passes every progress change, from the user or from code, to onProgress; touch start and
     * stop do nothing.
     */
    abstract class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        abstract fun onProgress(progress: Int)
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            onProgress(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        //隐藏虚拟按键
        setSystemUiVisibility(4102)

        binding.rl.setOnClick() {
            dismiss()
        }
        binding.llVideoSource.setOnClick() {
            callback.onVideoSourceClick()
        }
        binding.llCollect.setOnClick() {
            callback.onCollect()
        }
        binding.llDownload.setOnClick() {
            callback.onDownload()
        }
        // The callback runs before highlightVideoSize, which reads the show type the callback may
        // have just changed; in the other order the highlight would show the previous choice.
        binding.tvAuto.setOnClick() {
            callback.setVideoSize(VideoSize.AUTO)
            highlightVideoSize(binding)
        }
        binding.tvDraw.setOnClick() {
            callback.setVideoSize(VideoSize.DRAW)
            highlightVideoSize(binding)
        }
        binding.tvTile.setOnClick() {
            callback.setVideoSize(VideoSize.TILE)
            highlightVideoSize(binding)
        }
        // The popup must be built with an Activity context; any other context makes this cast
        // throw ClassCastException.
        val activity = context as Activity
        // Progress is set before the listener is attached, so opening the popup writes no
        // brightness back.
        binding.seekBarBrightness.progress = BrightnessUtils.getWindowBrightness(activity.window)
        binding.seekBarBrightness.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onProgress(progress: Int) {
                BrightnessUtils.setWindowBrightness(activity.window, progress)
            }
        })
        // Range and start come from VolumeUtils.getMaxVolume and getVolume before the listener exists, so setting
        // them changes no volume.
        binding.seekBarVoice.max = VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekBarVoice.progress = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC)
        binding.seekBarVoice.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onProgress(progress: Int) {
                // FLAG_REMOVE_SOUND_AND_VIBRATE keeps each volume step from playing a sound or
                // vibrating.
                VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
            }
        })
        // Sets the initial highlight from the current show type.
        highlightVideoSize(binding)
    }

    /**
     * All three labels are reset to white first, so at most one is marked. SCREEN_TYPE_18_9 marks
     * Tile, SCREEN_TYPE_DEFAULT marks Auto and SCREEN_MATCH_FULL marks Draw. Any other show type
     * leaves all three white.
     */
    private fun highlightVideoSize(binding: PopupViewMoreBinding) {
        binding.tvAuto.setTextColor(Color.WHITE)
        binding.tvTile.setTextColor(Color.WHITE)
        binding.tvDraw.setTextColor(Color.WHITE)

        val bgColor = Color.parseColor("#FB8C00")
        when (GSYVideoType.getShowType()) {
            GSYVideoType.SCREEN_TYPE_18_9 -> {
                binding.tvTile.setTextColor(bgColor)
            }
            GSYVideoType.SCREEN_TYPE_DEFAULT -> binding.tvAuto.setTextColor(bgColor)
            GSYVideoType.SCREEN_MATCH_FULL -> binding.tvDraw.setTextColor(bgColor)
        }

    }

    override fun getInnerLayoutId(): Int {
        return R.layout.popup_view_more
    }
}
