/*
 * Builds the scrolling body of a video detail screen for one VideoEntity as a RecyclerView with up
 * to five fixed rows: a blurb, an action menu, episode selection, an ad slot and, when
 * recommendations is non-null, a recommendation grid. getItemViewType maps each position to a view
 * type, onCreateViewHolder inflates the matching holder, and bindItem fills it from videoEntity,
 * episodes, recommendations and videoPlayBean. Most user actions go to the host through Callback,
 * but collecting reads and writes the local videoDao directly. bindItem reads the mutable fields
 * on every bind, so the host must set them before the rows bind or notify the adapter after
 * changing them.
 */
package com.vv.jingcai.shipin.ui.video.adapter

import android.app.Application
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdCallback
import ads.AdPosition
import ads.PlayerAdLoader
import app.analytics2.EventTracker
import app.request.hide
import app.request.setOnClick
import app.request.show
import app.video.column.HomeColumnAdapter
import app.video.column.TagListAdapter
import app.video.column.VideoSelectionAdapter
import com.evdalin.net.bean.VideoPlayBean
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ViewVideoDetailAdBinding
import com.vv.jingcai.shipin.databinding.ViewVideoDetailBlurbBinding
import com.vv.jingcai.shipin.databinding.ViewVideoDetailMenuBinding
import com.vv.jingcai.shipin.databinding.ViewVideoDetailRecommendBinding
import com.vv.jingcai.shipin.databinding.ViewVideoDetailSelectionsBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.dialog.DescPopupView
import com.vv.jingcai.shipin.ui.video.dialog.EpisodePopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * application is used only as the context for the ad loader. videoEntity is a fixed reference that
 * every row reads for titles, ids, counts and the current episode index.
 */
class VideoDetailAdapter(
    private val application: Application,
    val videoEntity: VideoEntity,
    val callback: Callback
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * These are host-side handlers that the adapter calls from row listeners. The adapter itself
     * only forwards indexes and requests.
     */
    interface Callback {
        /**
         * The index arrives unchanged from either VideoSelectionAdapter's listener or
         * EpisodePopupView's listener.
         */
        fun onEpisodeSelected(index: Int)
        /**
         * This is called with videoEntity.video_index, and only from the download row, which is
         * wired only when videoPlayBean is set and its is_download is 1.
         */
        fun onDownloadRequested(index: Int)
        fun onChangeSource()
        fun onShare()
    }

    /**
     * When this is null, getItemCount returns 4 and the recommendation row is dropped. When it is
     * null or empty, the grid adapter gets no data.
     */
    var recommendations: List<VideoEntity>? = null
    /**
     * This list is passed as-is to the inline selection adapter and to the episode popup. For
     * video_type "5" it is also indexed by video_index to get the tracked title.
     */
    var episodes: List<VideoZyListBean>? = null
    /**
     * Holds the adapter created by the latest selections bind, so bindPayloads can refresh that
     * list without rebuilding it.
     */
    private var episodeAdapter: VideoSelectionAdapter? = null
    /**
     * This may never be set. The menu row checks isInitialized before reading it and keeps
     * download and change-source hidden until it is set.
     */
    lateinit var videoPlayBean: VideoPlayBean

    /**
     * Each holder binds its view binding once at construction, so bindItem can reach the child
     * views after its type check.
     */
    class RecommendViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ViewVideoDetailRecommendBinding = ViewVideoDetailRecommendBinding.bind(itemView)
    }

    class SelectionsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ViewVideoDetailSelectionsBinding = ViewVideoDetailSelectionsBinding.bind(itemView)
    }

    class BlurbViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ViewVideoDetailBlurbBinding = ViewVideoDetailBlurbBinding.bind(itemView)
    }

    class VideoMenuViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ViewVideoDetailMenuBinding = ViewVideoDetailMenuBinding.bind(itemView)
    }

    class ADViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ViewVideoDetailAdBinding = ViewVideoDetailAdBinding.bind(itemView)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * The base implementation of this overload calls the two-argument onBindViewHolder, so a
     * payload update first rebuilds the row fully through bindItem and only then runs
     * bindPayloads.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        bindPayloads(holder, position, payloads)
    }

    /**
     * The branch is chosen by holder class, not by position, so the row order is defined only in
     * getItemViewType and onCreateViewHolder. Every bind creates new layout managers and child
     * adapters for the row.
     */
    private fun bindItem(holder: BaseViewHolder, position: Int) {
        if (holder is RecommendViewHolder) {
            val binding = holder.binding
            binding.recyclerViewRecommend.layoutManager = GridLayoutManager(holder.itemView.context, 3)
            val homeColumnAdapter = HomeColumnAdapter()
            recommendations?.let { list ->
                if (list.isNotEmpty()) {
                    // More than 12 items are cut to the first 12, e.g. 20 recommendations show as
                    // 12 across 4 rows of the 3-column grid.
                    // show at most 12 recommendations
                    if (list.size > 12) {
                        homeColumnAdapter.setList(list.subList(0, 12))
                    } else {
                        homeColumnAdapter.setList(list)
                    }
                }
            }
            binding.recyclerViewRecommend.adapter = homeColumnAdapter
        } else if (holder is SelectionsViewHolder) {
            val binding = holder.binding
            val layoutManager = LinearLayoutManager(holder.itemView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerViewSelections.layoutManager = layoutManager

            // The selection adapter gets updateCount and the current video_index, and its listener
            // forwards choices straight to the host. Replacing episodeAdapter here means later
            // payloads refresh this newest instance.
            episodeAdapter = VideoSelectionAdapter(videoEntity.updateCount, videoEntity.video_index, object : VideoSelectionAdapter.OnSelectionListener {
                override fun onSelect(index: Int) {
                    callback.onEpisodeSelected(index)
                }
            })
            // For video_type "5", the tracked label is the title of the episode at video_index,
            // and nothing is sent while episodes or that title is null. For other types the label
            // is the 1-based number, e.g. video_index 0 is tracked as "1". Tracking runs again on
            // each bind of this row.
            if (videoEntity.video_type == "5") {
                var episodeTitle: String? = null
                episodes?.let { episodeTitle = it[videoEntity.video_index]?.title }
                episodeTitle?.let {
                    EventTracker.trackVideoDetail(it, videoEntity.video_id, videoEntity.title)
                }
            } else {
                EventTracker.trackVideoDetail((videoEntity.video_index + 1).toString(), videoEntity.video_id, videoEntity.title)
            }
            episodeAdapter?.videos = episodes

            binding.recyclerViewSelections.scrollToPosition(videoEntity.video_index)
            binding.recyclerViewSelections.adapter = episodeAdapter

            // One fixed label is used when updateCount equals totalCount. Otherwise the label
            // carries updateCount, e.g. 12 of 40 episodes puts 12 in the text.
            if (videoEntity.updateCount == videoEntity.totalCount) {
                binding.tvUpdateTitle.text = "全集 >"
            } else {
                binding.tvUpdateTitle.text = "更新至第${videoEntity.updateCount}集 >"
            }
            binding.tvUpdateTitle.setOnClick {
                // A new popup is built on each click with the same episodes list. Its selections
                // reach the host exactly like picks from the inline row.
                XPopup.Builder(binding.tvUpdateTitle.context)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(false)
                    .isViewMode(false)
                    .statusBarBgColor(0)
                    .navigationBarColor(0)
                    .shadowBgColor(0)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .dismissOnTouchOutside(true)
                    .asCustom(
                        EpisodePopupView(
                            videoEntity,
                            binding.tvUpdateTitle.context, episodes,
                            object : EpisodePopupView.EpisodeSelectListener {
                                override fun onEpisodeSelected(index: Int) {
                                    callback.onEpisodeSelected(index)
                                }

                            })
                    )
                    .show()
            }
        } else if (holder is BlurbViewHolder) {
            val binding = holder.binding
            val layoutManager = LinearLayoutManager(holder.itemView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerViewTags.layoutManager = layoutManager
            val tagListAdapter = TagListAdapter()
            // Tags are added in order: area, then year, then categories. An empty area or year
            // adds nothing.
            if (videoEntity.area.isNotEmpty()) {
                tagListAdapter.addData(videoEntity.area)
            }
            try {
                if (videoEntity.year.isNotEmpty()) {
                    // A year such as "2019-03-01" becomes "2019". A value shorter than 4
                    // characters throws, and the catch below leaves out the year tag.
                    val year = videoEntity.year.substring(0, 4)
                    tagListAdapter.addData(year)
                }
            } catch (_: java.lang.Exception) {
            }
            try {
                if (videoEntity.cat.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    val cats = GsonUtils.fromJson(videoEntity.cat, ArrayList::class.java) as ArrayList<String>
                    for (cat in cats) {
                        tagListAdapter.addData(cat)
                    }
                }
            } catch (_: Exception) {
            }
            binding.recyclerViewTags.adapter = tagListAdapter
            binding.tvVideoName.text = videoEntity.title
            // Tapping the description opens a bottom popup built from the whole videoEntity.
            binding.tvDesc.setOnClick {
                XPopup.Builder(binding.tvDesc.context)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(false)
                    .isViewMode(false)
                    .statusBarBgColor(0)
                    .navigationBarColor(0)
                    .shadowBgColor(0)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .dismissOnTouchOutside(true)
                    .asCustom(
                        DescPopupView(binding.tvDesc.context, videoEntity)
                    )
                    .show()
            }
        } else if (holder is VideoMenuViewHolder) {
            val binding = holder.binding
            // This starts from whether the database has a row with this video_id. It is captured
            // by the click listener below, so each click acts on the latest state, and a rebind
            // reloads it from the database.
            var collected: Boolean
            val videoDao =
                AppDatabase.getDatabase(holder.itemView.context).videoDao
            collected = videoDao.findByVideoId(videoEntity.video_id) != null
            if (collected) {
                binding.ivCollect.setImageResource(R.mipmap.icon_collected)
                binding.tvCollect.setText(R.string.cancel_collect)
            } else {
                binding.ivCollect.setImageResource(R.mipmap.ic_collect)
                binding.tvCollect.setText(R.string.collect)
            }
            // toggles the collected state of the video
            binding.rlCollect.setOnClick {
                // The state, icon and text change only after the database call returns without an
                // exception. On failure only a toast shows and collected keeps its value.
                if (collected) {
                    try {
                        videoDao.deleteByVideoId(videoEntity.video_id)
                        ToastUtils.showShort("取消收藏成功")
                        binding.ivCollect.setImageResource(R.mipmap.ic_collect)
                        binding.tvCollect.setText(R.string.collect)
                        collected = false
                    } catch (_: Exception) {
                        ToastUtils.showShort("取消收藏失败")
                    }
                } else {
                    try {
                        // The stored copy carries only the title, video_id, shu_pic, the counts
                        // converted to strings, and the current time in milliseconds as saveTime.
                        val collectedVideo = VideoEntity(
                            title = videoEntity.title,
                            video_id = videoEntity.video_id,
                            shu_pic = videoEntity.shu_pic,
                            update_count = videoEntity.updateCount.toString(),
                            total_count = videoEntity.totalCount.toString(),
                            saveTime = System.currentTimeMillis()
                        )
                        videoDao.insert(collectedVideo)
                        ToastUtils.showShort("收藏成功")
                        binding.ivCollect.setImageResource(R.mipmap.icon_collected)
                        binding.tvCollect.setText(R.string.cancel_collect)
                        collected = true
                    } catch (e: Exception) {
                        Log.d("hh", e.toString())
                        ToastUtils.showShort("添加收藏失败")
                    }
                }
            }

            // The listener is always attached, but the row stays hidden while videoPlayBean is
            // unset.
            binding.rlChangeSource.setOnClick {
                callback.onChangeSource()
            }
            // If videoPlayBean is set and is_download is 1, download is white and forwards
            // video_index. If it is set with any other value, download is gray and hidden. If it
            // is unset, download and change-source are both gray and hidden. The empty listeners
            // replace any earlier listener on a reused view.
            if (this::videoPlayBean.isInitialized) {
                if (videoPlayBean.is_download == 1) {
                    binding.tvDownload.setTextColor(Color.WHITE)
                    binding.rlDownload.setOnClick {
                        callback.onDownloadRequested(videoEntity.video_index)
                    }
                    binding.rlDownload.show()
                } else {
                    binding.tvDownload.setTextColor(Color.GRAY)
                    binding.rlDownload.setOnClick {}
                    binding.rlDownload.hide()
                }
                binding.tvSwitchSource.setTextColor(Color.WHITE)
                binding.rlChangeSource.show()
            } else {
                binding.tvDownload.setTextColor(Color.GRAY)
                binding.rlDownload.setOnClick { }
                binding.rlDownload.hide()
                binding.tvSwitchSource.setTextColor(Color.GRAY)
                binding.rlChangeSource.hide()
            }
            binding.rlShare.setOnClick {
                callback.onShare()
            }

        } else if (holder is ADViewHolder) {
            val binding = holder.binding
            // Both close and shut hide the ad and both buttons. They come back only if a later
            // bind loads a new ad.
            binding.close.setOnClick {
                binding.ad.hide()
                binding.shut.hide()
                binding.close.hide()
            }
            binding.shut.setOnClick {
                binding.ad.hide()
                binding.shut.hide()
                binding.close.hide()
            }
            // Each bind starts a new loader for slot XXL4. The ad and its two buttons are shown
            // only from onAdLoaded and hidden again by onAdClosed.
            PlayerAdLoader().loadingAd(AdPosition.XXL4, application, binding.ad, callback = object : AdCallback {
                override fun onAdLoaded(adType: String) {
                    binding.ad.show()
                    binding.close.show()
                    binding.shut.show()
                }

                override fun onAdClosed() {
                    binding.ad.hide()
                    binding.close.hide()
                    binding.shut.hide()
                }
            })
        }

    }

    /**
     * Only the "adjust_episode" payload is acted on; other payloads get just the full rebind.
     * episodeAdapter is null if the selections row has never bound, and then nothing is refreshed.
     */
    private fun bindPayloads(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains("adjust_episode")) {
            episodeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * View types map to layouts as 0 blurb, 1 menu, 2 selections and 4 ad. Any other type, which
     * means 3 from getItemViewType, gets the recommendation layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val holder: BaseViewHolder =
            when (viewType) {
                0 -> {
                    val itemView = LayoutInflater.from(context).inflate(R.layout.view_video_detail_blurb, parent, false)
                    BlurbViewHolder(itemView)
                }

                1 -> {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.view_video_detail_menu, parent, false)
                    VideoMenuViewHolder(itemView)
                }

                2 -> {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.view_video_detail_selections, parent, false)
                    SelectionsViewHolder(itemView)
                }

                4->{
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.view_video_detail_ad, parent, false)
                    ADViewHolder(itemView)
                }
                else -> {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.view_video_detail_recommend, parent, false)
                    RecommendViewHolder(itemView)
                }
            }
        return holder
    }

    /**
     * Four rows run from the blurb to the ad, and a non-null recommendations list adds a fifth at
     * position 4. Changing recommendations from null later changes the count, so the host has to
     * notify the adapter.
     */
    override fun getItemCount(): Int {
        return if (recommendations == null) {
            4
        } else {
            5
        }
    }

    // position 3 holds the ad, any later position the recommendations
    override fun getItemViewType(position: Int): Int {
        // For example, position 4 maps to type 3, which falls to the else branch of
        // onCreateViewHolder and becomes a RecommendViewHolder.
        return when (position) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 4
            else -> 3
        }
    }

    companion object {

    }

}
