/*
 * Shows one Baidu native feed ad as a full-page video, picked by position from the shared
 * VideoPageAdapter.dataList. initData binds the ad to the XNativeView, registers the root for
 * interaction, and fills in the title, description and image. onResume renders and starts the
 * video while pendingRender is set, then posts PageSelectEvent with this page's position. Every
 * AdFragment observing that event whose position differs marks itself pending, so it renders again
 * on its next resume.
 */
package com.vv.jingcai.shipin.ui.main.page.shortvideo

import android.os.Bundle
import android.util.Log
import android.view.View
import app.request.loadImage
import app.request.setOnClick
import com.baidu.mobads.sdk.api.INativeVideoListener
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.evdalin.baselib.base.BaseVmFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.databinding.FragmentAdVideoBinding
import com.zy.multistatepage.MultiStateContainer
import search.state.ErrorState
import ad.VideoPageAdapter
import event.AdEvent
import event.PageSelectEvent

class AdFragment : BaseVmFragment<FragmentAdVideoBinding>() {

    /**
     * Stays -1 until initData reads the index passed to newInstance.
     */
    private var position = -1
    private var playing = false
    private var rendered = false
    /**
     * Starts true so the first onResume renders; after that only onSelectionChanged sets it again.
     */
    private var pendingRender = true

    companion object {
        /**
         * Stores the page index under the key that initData reads; a fragment created without
         * these arguments makes initData throw.
         */
        fun newInstance(position: Int): AdFragment {
            val bundle = Bundle()
            bundle.putInt("key_position", position)
            val fragment = AdFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private var nativeResponse: NativeResponse? = null
    override fun initData() {
        position=arguments?.getInt("key_position")!!
        // Must run after position is read, because getCurrentAd indexes the shared list with it.
        nativeResponse = getCurrentAd()
        binding.videoView.setUseDownloadFrame(true)
        binding.videoView.setVideoMute(false)
        binding.videoView.setNativeItem(nativeResponse)
        binding.videoView.setNativeViewClickListener{v ->onNativeViewClick(v) }
        binding.videoView.setNativeVideoListener(object : INativeVideoListener{
            override fun onCompletion() {
                Log.d("mms", "onCompletion")
            }

            override fun onPause() {
                Log.d("mms", "onPause")
            }

            override fun onRenderingStart() {
                Log.d("mms", "onRenderingStart")
            }

            override fun onResume() {
                Log.d("mms", "onResume")
            }

            override fun onError() {
                // A playback error replaces the page with the error state; the other callbacks
                // only log.
                getStateContainer().show(ErrorState())
            }
        })

        // Only rlMessage is passed as a click view, and the creative view list is passed empty.
        val clickViews: MutableList<View> = ArrayList()
        clickViews.add(binding.rlMessage)
        val creativeViews: MutableList<View> = ArrayList()
        nativeResponse?.registerViewForInteraction(
            binding.root,
            clickViews, creativeViews,
             AdInteractionHandler()
        )
        nativeResponse?.setAdPrivacyListener( AdPrivacyHandler())
        binding.apply {
            tvTitle.text=nativeResponse?.getTitle()
            tvDesc.text=nativeResponse?.getDesc()
            nativeResponse?.getImageUrl()?.let {
                ic.loadImage(it)
            }
        }
        binding.viewStartPause.setOnClick {
            // Taps before the first render are ignored; otherwise the playing flag chooses pause
            // or resume and is flipped to match.
            if(!isRendered()) return@setOnClick
            if (isPlaying()) {
                binding.videoView.pause()
                setPlaying(false)
            } else {
                binding.videoView.resume()
                setPlaying(true)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // A resume with no page change in between does not render again. This fragment also
        // receives its own event, but the equal position leaves the flag false.
        if (pendingRender) {
            setRendered(true)
            setPlaying(true)
            binding.videoView.render()
            LiveEventBus.get(PageSelectEvent::class.java).post(PageSelectEvent(position))
            pendingRender = false
        }
    }

    fun onNativeViewClick(view: XNativeView?) {
    }
    override fun initListener() {
        super.initListener()
        LiveEventBus.get(PageSelectEvent::class.java).observe(this) {onSelectionChanged(it)}
        LiveEventBus.get(AdEvent::class.java).observe(this) { onAdEvent(it) }
    }
    fun onSelectionChanged(event: PageSelectEvent) {
        // another page was selected, so render again when this page resumes
        if (event.position != position) {
            pendingRender = true
        }
    }

    fun onAdEvent(event: AdEvent?) {
    }
    private fun getStateContainer(): MultiStateContainer {
        return multiStateContainer
    }

    private fun isRendered(): Boolean {
        return rendered
    }

    private fun setRendered(rendered: Boolean) {
        this.rendered = rendered
    }

    private fun isPlaying(): Boolean {
        return playing
    }

    private fun setPlaying(playing: Boolean) {
        this.playing = playing
    }


    override fun initView() {

    }

    /**
     * Returns the entry at position, e.g. position 2 gives the third ad; a list shorter than
     * position + 1 throws IndexOutOfBoundsException.
     */
    fun getCurrentAd(): NativeResponse {
        val dataList: MutableList<NativeResponse> = VideoPageAdapter.dataList
            return dataList.get(position)

    }
}
