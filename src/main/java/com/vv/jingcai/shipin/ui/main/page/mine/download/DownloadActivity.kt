/*
 * Shows the downloaded videos stored in the local database, newest save time first, and lets the
 * user open, pause, resume, restart or delete them. initData gets the two DAOs, reads the parent
 * rows and builds the adapter; the list, toolbar and empty view are driven from there. The event
 * bus observers in initListener prune or redraw that list when downloads change elsewhere, so they
 * depend on adapter and the DAOs that initData assigns. An edit mode shares the adapter's
 * selection set with the "select all" and delete buttons. initView also loads a banner into the
 * toolbar and an interstitial.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.download

import ads.AdCallback
import ads.AdPlatform
import ads.AdPosition
import ads.PlayerAdLoader
import android.database.sqlite.SQLiteException
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdalin.baselib.base.BaseVmActivity
import com.evdalin.downloader.VideoDownloadManager
import com.evdalin.net.entity.DownloadEntity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityDownloadBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.main.page.mine.download.episode.EpisodeDownloadActivity
import com.vv.jingcai.shipin.ui.video.local.LocalVideoActivity
import app.database.video.DownloadDao
import app.database.video.DownloadVideoDao
import app.download2.DownloadAdapter
import event.DownloadEntityEvent
import event.DownloadEvent
import app.request.hide
import app.request.setOnClick
import app.request.show
import java.io.File
import download.DownloadTask
import util.FileNameUtils

class DownloadActivity : BaseVmActivity<ActivityDownloadBinding>() {
    /**
     * Parent rows, one per videoId as far as this class uses them: it reads them sorted by save
     * time and deletes them by videoId.
     */
    lateinit var downloadDao: DownloadDao
    /**
     * Episode rows, looked up by videoId; a parent whose episode rows are gone gets removed from
     * the list.
     */
    lateinit var videoDownloadDao: DownloadVideoDao

    /**
     * Snapshot of the parent rows; it is read again from the database after a bulk delete and then
     * passed to adapter.setData.
     */
    lateinit var datas: List<DownloadEntity>
    lateinit var adapter: DownloadAdapter
    /**
     * Both ad loads start here; their views live in the included toolbar layout.
     */
    override fun initView() {
        loadInterstitialAd()
        loadBannerAd()
    }

    override fun initListener() {
        super.initListener()
        // Each observer is bound to this activity's lifecycle, so events only reach it while the
        // activity is active.
        LiveEventBus.get(DownloadEntity::class.java).observe(this) {
            onDownloadEntityRemoved(it)
        }
        LiveEventBus.get(DownloadEntityEvent::class.java).observe(this) {
            onDownloadEventRemoved(it)
        }
        LiveEventBus.get(DownloadEvent::class.java).observe(this) {
            onRefreshEvent(it)
        }

    }

    /**
     * Finds the first row with the same videoId. If that video has no episode rows left, it
     * deletes the parent row from the database and drops the row from the list. Otherwise it only
     * redraws that row, e.g. one of three episodes deleted leaves two rows and a refreshed item.
     */
    private fun onDownloadEntityRemoved(downloadEntity: DownloadEntity) {
        // 在adapter列表中内删除对应已删除的数据对象
        var entityToRemove: DownloadEntity? = null
        for (i in adapter.data.indices) {
            val item = adapter.data[i]
            if (item.videoId == downloadEntity.videoId) {
                val episodeRows = videoDownloadDao.findAllByVideoId(downloadEntity.videoId)
                if (episodeRows.isEmpty()) {
                    downloadDao.deleteByVideoId(downloadEntity.videoId)
                    entityToRemove = item
                } else {
                    adapter.notifyItemChanged(i)
                }
                // Only the first matching row is handled.
                break
            }
        }
        // The empty view is toggled only when a row was actually removed; a mere redraw leaves the
        // layout as it is.
        if (entityToRemove != null) {
            adapter.data.remove(entityToRemove)
            adapter.notifyDataSetChanged()
            if (adapter.data.isEmpty()) {
                binding.rlEmpty.show()
                binding.recyclerView.hide()
            } else {
                binding.rlEmpty.hide()
                binding.recyclerView.show()
            }
        }
    }

    /**
     * Unlike onDownloadEntityRemoved, this removes the row from the list only and leaves the
     * parent row in the database. A match that still has episodes does not stop the scan, so later
     * rows with the same videoId are checked too.
     */
    private fun onDownloadEventRemoved(event: DownloadEntityEvent) {
        // 在adapter列表中内删除对应已删除的数据对象
        var indexToRemove = -1
        for (i in adapter.data.indices) {
            val item = adapter.data[i]
            if (item.videoId == event.downloadEntity.videoId) {
                val episodeRows = videoDownloadDao.findAllByVideoId(event.downloadEntity.videoId)
                if (episodeRows.isEmpty()) {
                    indexToRemove = i
                    break
                }
            }
        }
        if (indexToRemove >= 0) {
            adapter.data.removeAt(indexToRemove)
        }
        // Runs whether or not a row was removed, so this also refreshes progress or state shown in
        // the rows.
        adapter.notifyDataSetChanged()
    }

    private fun onRefreshEvent(event: DownloadEvent) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets up the DAOs, the list, the edit/select controls, the delete flow and the ad close
     * buttons; the adapter must exist before the listeners below use it.
     */
    override fun initData() {
        setStatusBarColor(R.color.primary_black)
        binding.includeLayout.tvTitle.text = "缓存管理"
        downloadDao = AppDatabase.getDatabase(this).downloadDao
        videoDownloadDao = AppDatabase.getDatabase(this).downloadVideoDao
        datas = downloadDao.getAllSortedBySaveTime()
        binding.includeLayout.edit.text = "编辑"
        binding.includeLayout.edit.show()
        binding.includeLayout.ivBack.setOnClick {
            finish()
        }
        // Leaving select mode clears the selection and resets both button labels and the delete
        // color; entering it only shows the bottom bar.
        binding.includeLayout.edit.setOnClick {
            if (adapter.isSelectMode) {
                binding.llSelect.hide()
                adapter.selectedItems.clear()
                binding.tvAllSelect.text = "全选"
                binding.tvDelete.text = "删除"
                binding.tvDelete.setTextColor(Color.WHITE)
                binding.includeLayout.edit.text = "编辑"
            } else {
                binding.llSelect.show()
                binding.includeLayout.edit.text = "完成"
            }

            // The flag flips last, so the branch above reads the mode being left.
            adapter.isSelectMode = !adapter.isSelectMode
        }
        val edit = binding.includeLayout.edit

        // With no downloads the edit button is hidden too, since there is nothing to select.
        if (datas.isEmpty()) {
            binding.rlEmpty.show()
            edit.hide()
            binding.recyclerView.hide()
        } else {
            edit.show()
            binding.recyclerView.show()
            binding.rlEmpty.hide()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        binding.recyclerView.itemAnimator = null
        adapter = DownloadAdapter()
        adapter.setHasStableIds(true)
        adapter.data.addAll(datas)
        binding.recyclerView.adapter = adapter
        // Compares sizes to decide: with 4 rows and 4 selected it clears everything, otherwise it
        // adds every row and the delete label shows the resulting count.
        binding.tvAllSelect.setOnClick {
            if (adapter.selectedItems.size == adapter.data.size) {
                adapter.selectedItems.clear()
                binding.tvAllSelect.text = "全选"
                binding.tvDelete.text = "删除"
                binding.tvDelete.setTextColor(getColor(R.color.white))
            } else {
                for (i in adapter.data.indices) {
                    adapter.selectedItems.add(adapter.data[i])
                }
                binding.tvAllSelect.text = "取消全选"
                binding.tvDelete.text = "删除(${adapter.selectedItems.size})"
                binding.tvDelete.setTextColor(getColor(R.color.secondary))
            }
            adapter.notifyDataSetChanged()
        }

        binding.tvDelete.setOnClick {

            // Deleting with nothing selected only shows a toast.
            if (adapter.selectedItems.size == 0) {
                ToastUtils.showShort("请至少选择一个")
                return@setOnClick
            }

            // Each selected row is one videoId. Unfinished episode tasks are handed to the
            // download manager to drop the task and its file. Finished ones lose their file
            // (dir + MD5 of the url + ".video", as the manager names it) and cover image here.
            // Every episode row is deleted, and then the parent row, even when no episode rows
            // were found.
            for (downloadEntity in adapter.selectedItems) {
                // The DAO is looked up again for each selected video; it is the same kind of DAO
                // as videoDownloadDao.
                val downloadVideoDao = AppDatabase.getDatabase(this).downloadVideoDao
                val episodeRows = downloadVideoDao.findAllByVideoId(downloadEntity.videoId)
                if (episodeRows.isNotEmpty()) {
                    for (task in episodeRows) {
                        if (!task.videoItemTask.isSucceed) {
                            VideoDownloadManager.getInstance().removeTaskAndFile(task.videoItemTask.key, true)
                        } else {
                            // 任务完成，删除封面图
                            File(task.videoItemTask.dir + "/" + FileNameUtils.getMd5(task.videoItemTask.url) + ".video").delete()
                            // The cover file is deleted only when a path was stored.
                            if (task.videoItemTask.diskImagePath != null) {
                                File(task.videoItemTask.diskImagePath).delete()
                            }
                        }
                        downloadVideoDao.deleteById(task.id)
                    }
                }
                downloadDao.deleteByVideoId(downloadEntity.videoId)
            }
            // The list is rebuilt from the database, not edited in place, so it matches exactly
            // what the deletes left.
            datas = downloadDao.getAllSortedBySaveTime()
            adapter.setData(datas)

            adapter.selectedItems.clear()
            binding.tvAllSelect.text = "全选"
            binding.tvDelete.text = "删除"
            binding.tvDelete.setTextColor(Color.WHITE)
            // Only the now-empty case changes the layout; otherwise the activity stays in select
            // mode with an empty selection.
            if (datas.isEmpty()) {
                binding.rlEmpty.show()
                binding.includeLayout.edit.hide()
                binding.recyclerView.hide()
                binding.llSelect.hide()
            }
        }
        // Closing the banner restores the normal toolbar: black background, plain back icon and
        // the title text. This matches onAdClosed, which does not set the text again.
        binding.includeLayout.close.setOnClick {
            binding.includeLayout.ad.hide()
            binding.includeLayout.close.hide()
            binding.includeLayout.shut.hide()
            binding.includeLayout.tvTitle.show()
            binding.includeLayout.tvTitle.text = "缓存管理"
            binding.includeLayout.toolbarLayout.setBackgroundResource(R.color.black)
            binding.includeLayout.ivBack.setImageResource(R.drawable.ic_back)
        }

        // Same steps as the close button.
        binding.includeLayout.shut.setOnClick {
            binding.includeLayout.ad.hide()
            binding.includeLayout.shut.hide()
            binding.includeLayout.close.hide()
            binding.includeLayout.tvTitle.show()
            binding.includeLayout.tvTitle.text = "缓存管理"
            binding.includeLayout.toolbarLayout.setBackgroundResource(R.color.black)
            binding.includeLayout.ivBack.setImageResource(R.drawable.ic_back)
        }
        adapter.setOnItemClickListener { _, _, i ->
            onItemClick(binding, i)
        }
    }

    /**
     * In select mode a tap toggles the row's selection and updates the delete count and the
     * select-all label. Otherwise the tap acts on the download, depending on video_type.
     */
    private fun onItemClick(binding: ActivityDownloadBinding, i: Int) {
        val entity = adapter.data[i]
        if (adapter.isSelectMode) {
            if (adapter.selectedItems.contains(entity)) {
                adapter.selectedItems.remove(entity)
            } else {
                adapter.selectedItems.add(entity)
            }
            if (adapter.selectedItems.size > 0) {
                binding.tvDelete.text = "删除(${adapter.selectedItems.size})"
                binding.tvDelete.setTextColor(getColor(R.color.secondary))
            } else {
                binding.tvDelete.text = "删除"
                binding.tvDelete.setTextColor(getColor(R.color.white))
            }
            // Selecting does not change the list size, so this check only re-applies the current
            // empty or list state.
            if (adapter.data.isEmpty()) {
                binding.rlEmpty.show()
                binding.recyclerView.hide()
            } else {
                binding.rlEmpty.hide()
                binding.recyclerView.show()
            }
            // The label switches to "cancel select all" once every row is selected, e.g. 3 of 3.
            if (adapter.selectedItems.size == adapter.data.size) {
                binding.tvAllSelect.text = "取消全选"
            } else {
                binding.tvAllSelect.text = "全选"
            }
            adapter.notifyItemChanged(i)
        } else {
            val item = adapter.data[i]
            LogUtils.i("Dev2023", "类型:${item.video_type}")
            // Type 3 is handled here through its first episode row; any other type opens the
            // per-episode screen for the videoId.
            if (item.video_type == 3) {
                val videoDownloadDao = AppDatabase.getDatabase(this).downloadVideoDao
                val downloadVideoEntity = videoDownloadDao.findAllByVideoId(item.videoId)[0]
                // The state decides the action: finished plays locally, downloading pauses, paused
                // resumes, and any other state restarts from scratch.
                if (downloadVideoEntity.videoItemTask.isSucceed) {
                    // 启动影视详情
                    LocalVideoActivity.start(this@DownloadActivity, downloadVideoEntity)
                } else if (downloadVideoEntity.videoItemTask.isDownloading) {
                    // Pause and the restart removal below use the row's url; resume passes the
                    // stored task object.
                    VideoDownloadManager.getInstance().pause(downloadVideoEntity.url)
                } else if (downloadVideoEntity.videoItemTask.isPause) {
                    VideoDownloadManager.getInstance().startDownload(downloadVideoEntity.videoItemTask)
                } else {
                    // Restart: removes the old task and its file, builds a new DownloadTask from
                    // the stored key, cover URL, title and group name, and stores it as JSON in
                    // taskData before the download begins.
                    ToastUtils.showShort("重新开始下载!")
                    VideoDownloadManager.getInstance().removeTaskAndFile(downloadVideoEntity.url, true)
                    val downloadTask = DownloadTask(
                        downloadVideoEntity.videoItemTask.key,
                        downloadVideoEntity.videoItemTask.coverUrl,
                        downloadVideoEntity.videoItemTask.title,
                        downloadVideoEntity.videoItemTask.groupName
                    )
                    val json = GsonUtils.toJson(downloadTask)
                    downloadVideoEntity.taskData = json
                    // An SQLiteException from the insert is swallowed, so the list refresh and the
                    // new download still go ahead.
                    try {
                        videoDownloadDao.insert(downloadVideoEntity)
                    } catch (ignored: SQLiteException) {
                    }
                    adapter.notifyDataSetChanged()
                    VideoDownloadManager.getInstance().startDownload(downloadTask)
                }
            } else {
                // 启动影视详情
                EpisodeDownloadActivity.start(this, adapter.data[i].videoId)
            }
        }
    }


    /**
     * 加载横幅广告
     */
    fun loadBannerAd() {
        // 动态设置高度
        binding.includeLayout.ad.layoutParams.height = ScreenUtils.getScreenWidth() * 194 / 345
        // Loads the banner into the toolbar container, whose height was just set to screen width ×
        // 194 / 345 in integer math; a 1080 px screen gives 209520 / 345 = 607 px.
        PlayerAdLoader().loadingAd(
            AdPosition.XXL3, application, binding.includeLayout.ad,
            callback = object : AdCallback {
                override fun onAdLoaded(adType: String) {
                    // KS ads get an image on the close button; others get a transparent background
                    // on it instead.
                    if (adType == AdPlatform.KS.brand) {
                        binding.includeLayout.close.setImageResource(R.drawable.ic_close)
                    } else {
                        binding.includeLayout.close.setBackgroundResource(R.color.transparent)
                    }
                    binding.includeLayout.ad.show()
                    binding.includeLayout.close.show()
                    binding.includeLayout.shut.show()
                    // While the banner shows, the toolbar switches to the primary color, hides the
                    // title and uses the circled back icon.
                    binding.includeLayout.toolbarLayout.setBackgroundResource(R.color.primary)
                    binding.includeLayout.tvTitle.hide()
                    binding.includeLayout.ivBack.setImageResource(R.drawable.ic_back_circle_black)
                }

                // Undoes what onAdLoaded changed so the toolbar returns to its plain look.
                override fun onAdClosed() {
                    binding.includeLayout.ad.hide()
                    binding.includeLayout.close.hide()
                    binding.includeLayout.shut.hide()
                    binding.includeLayout.toolbarLayout.setBackgroundResource(R.color.black)
                    binding.includeLayout.tvTitle.show()
                    binding.includeLayout.ivBack.setImageResource(R.drawable.ic_back)
                }
            },
        )

    }

    /**
     * Interstitial whose callbacks are empty, so nothing in this activity reacts to its loading or
     * closing.
     */
    fun loadInterstitialAd() {
        PlayerAdLoader().loadingAd(
            AdPosition.CHAPING, application, activity = this,
            callback = object : AdCallback {
                override fun onAdLoaded(adType: String) {
                }

                override fun onAdClosed() {
                }
            },
        )
    }
}
