/*
 * A bottom popup that lists a video's episodes for caching. Which episodes count as downloaded is
 * tracked in mAdapter.downloadedIndices. That set is seeded from downloadVideoDao when the view is
 * set up. It grows when "cache all" starts episodes and when progress events arrive for this
 * video. Taps on episodes that are not yet downloaded, and the "cache all" button, hand 0-based
 * episode positions to the DownloadCallback. LiveEventBus observers bound to this popup keep the
 * selection and the downloaded marks current while it is shown.
 */
package com.vv.jingcai.shipin.ui.video.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.drawable.ScreenLayout
import event.DownloadEntityEvent
import event.DownloadListEvent
import event.DownloadProgressEvent
import app.request.setOnClick
import app.video.adapter.VideoDetailDownloadAdapter
import com.evdalin.baselib.base.BaseBottomPopupView
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.PopupViewDownloadBinding
import com.vv.jingcai.shipin.sql.AppDatabase

/**
 * 视频缓存
 */
@SuppressLint("ViewConstructor")
class DownloadPopupView(
    context: Context,
    var videoEntity: VideoEntity,
    var videoListBean: List<VideoZyListBean>?,
    var downloadCallback: DownloadCallback
) :
    BaseBottomPopupView<PopupViewDownloadBinding>(context) {

    /**
     * This is assigned in initView. The click listener dereferences it, which works because clicks
     * can only arrive after the assignment.
     */
    private lateinit var mAdapter: VideoDetailDownloadAdapter

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_download
    }

    override fun initView() {
        super.initView()
        binding.ivClose.setOnClick {
            dismiss()
        }

        // A single tap does not add the position to downloadedIndices. The position joins that set
        // only when a matching DownloadProgressEvent arrives.
        mAdapter = VideoDetailDownloadAdapter(videoEntity.updateCount, videoEntity.video_index, object: VideoDetailDownloadAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mAdapter.downloadedIndices.contains(position)) {
                    ToastUtils.showShort("已下载")
                } else {
                    downloadCallback.download(position)
                }
            }
        })
        mAdapter.items = videoListBean
        val dao = AppDatabase.getDatabase(context).downloadVideoDao
        // Each episode is looked up synchronously by the key video_id + "_" + index. For example,
        // video_id "88" and i = 3 give "88_3". Indices run from 0 to updateCount - 1.
        for (i in 0 until videoEntity.updateCount) {
            val downloadedEpisode = dao.findById(videoEntity.video_id + "_" + i)
            if (downloadedEpisode != null) {
                mAdapter.downloadedIndices.add(i)
            }
        }

        // A video_type of "5" gets a single column; every other type gets two.
        var spanCount = 2
        if (videoEntity.video_type == "5") {
            spanCount = 1
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.adapter = mAdapter

        // Each index that is started is marked as downloaded immediately, so pressing the button
        // again finds nothing left to start. For example, with updateCount 4 and episode 1 already
        // downloaded, download is called for 0, 2 and 3, followed by one full refresh. If nothing
        // was started, only the toast appears.
        binding.tvAllCache.setOnClick {
            var startedAny = false
            for (i in 0 until videoEntity.updateCount) {
                if (!mAdapter.downloadedIndices.contains(i)) {
                    downloadCallback.download(i)
                    mAdapter.downloadedIndices.add(i)
                    startedAny = true
                }
            }
            if (startedAny) {
                mAdapter.notifyDataSetChanged()
                ToastUtils.showShort("开始缓存全部")
            } else {
                ToastUtils.showShort("已经全部缓存了")
            }
        }
        binding.tvLookCache.setOnClick {
            // The target is named by its class-name string, so this string must match that
            // activity's fully qualified name.
            context.startActivity(Intent().setClassName(context, "com.vv.jingcai.shipin.ui.main.page.mine.download.DownloadActivity"))
            dismiss()
        }

        // The event's index becomes the highlighted episode, and the whole list is redrawn.
        LiveEventBus.get(DownloadListEvent::class.java).observe(this) {
            mAdapter.selectedIndex = it.index
            mAdapter.notifyDataSetChanged()
        }

        // Progress events for other videos are ignored. For this video, only the reported item is
        // marked and redrawn.
        LiveEventBus.get(DownloadProgressEvent::class.java).observe(this) {
            if (videoEntity.video_id == it.videoId) {
                mAdapter.downloadedIndices.add(it.index)
                mAdapter.notifyItemChanged(it.index)
            }
        }

        LiveEventBus.get(DownloadEntityEvent::class.java).observe(this) {
        }

        // Same top offset as the description popup: ScreenLayout.topOffset() plus BarUtils.getStatusBarHeight().
        var layoutParams = binding.rl.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ScreenLayout.topOffset() + BarUtils.getStatusBarHeight()
        binding.rl.setLayoutParams(layoutParams);
    }

    /**
     * Implemented by the creator of this popup. The position is the 0-based episode index, the
     * same number used for adapter positions and as the DAO key suffix.
     */
    interface DownloadCallback {
        fun download(position: Int)
    }

}
