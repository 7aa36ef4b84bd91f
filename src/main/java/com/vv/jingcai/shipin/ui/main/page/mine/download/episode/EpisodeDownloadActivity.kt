/*
 * Shows the downloaded episodes of one video, whose id comes from the intent extra set by start,
 * and lets the user play, resume or retry them, or select and delete them in edit mode. initData
 * loads the rows from DownloadVideoDao into EpisodeAdapter, whose items list is then the only copy
 * the screen changes. The two LiveEventBus listeners find an item by id and patch its task data or
 * progress. Deleting removes each selected episode's file or download, deletes its row, and
 * re-inserts and posts the parent DownloadEntity for that video.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.download.episode

import adapter.EpisodeAdapter
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.video.DownloadDao
import app.database.video.DownloadVideoDao
import app.request.hide
import app.request.setOnClick
import app.request.show
import com.evdalin.baselib.base.BaseVmActivity
import com.evdalin.downloader.VideoDownloadManager
import com.evdalin.net.entity.DownloadEntity
import com.evdalin.net.entity.DownloadVideoEntity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityEpisodeDownloadBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.local.LocalVideoActivity
import download.DownloadTask
import event.DownloadEvent
import util.FileNameUtils
import java.io.File

class EpisodeDownloadActivity : BaseVmActivity<ActivityEpisodeDownloadBinding>() {
    private lateinit var dao: DownloadVideoDao
    private lateinit var downloadDao: DownloadDao
    private lateinit var mAdapter: EpisodeAdapter

    /**
     * 所有剧集的列表
     */
    private lateinit var datas: List<DownloadVideoEntity>

    /**
     * Scans items for the entity's id, counting positions so the third item refreshes as index 2.
     * If the row is gone from the database the item is removed and the whole list redrawn;
     * otherwise only its taskData is copied and that row redrawn. The loop breaks right after a
     * remove, so it never goes on over the changed list.
     */
    private val eventListener: (entity: DownloadVideoEntity) -> Unit = {
        var index = 0
        for (item in mAdapter.items) {
            if (item.id == it.id) {
                if (dao.findById(it.id) == null) {
                    mAdapter.items.remove(item)
                    mAdapter.notifyDataSetChanged()
                } else {
                    item.taskData = it.taskData
                    mAdapter.notifyItemChanged(index)
                }
                break
            }
            index++
        }
    }

    /**
     * Copies only the progress value onto the matching item and redraws that one row.
     */
    private val progressListener: (event: DownloadEvent) -> Unit = {
        var index = 0
        for (item in mAdapter.items) {
            if (item.id == it.entity.id) {
                item.progress = it.entity.progress
                mAdapter.notifyItemChanged(index)
                break
            }
            index++
        }
    }

    override fun initView() {
    }

    override fun initListener() {
        super.initListener()
        // Both observers are bound to this activity's lifecycle.
        LiveEventBus.get(DownloadVideoEntity::class.java).observe(this, eventListener)
        LiveEventBus.get(DownloadEvent::class.java).observe(this, progressListener)
    }

    override fun initData() {
        setStatusBarColor(R.color.primary_black)
        dao = AppDatabase.getDatabase(this).downloadVideoDao
        downloadDao = AppDatabase.getDatabase(this).downloadDao
        binding.includeLayout.tvTitle.text = "缓存管理"
        val videoId = intent.getStringExtra("key_video_id")
        // Throws if the extra is missing; start always sets it.
        datas = dao.findAllByVideoId(videoId!!)
        binding.includeLayout.ivBack.setOnClick { finish() }
        binding.includeLayout.edit.text = "编辑"
        binding.includeLayout.edit.show()
        // Tapping does nothing on an empty list. Leaving edit mode clears the selection and resets
        // both bottom labels.
        binding.includeLayout.edit.setOnClick {
            if (mAdapter.items.isEmpty()) {
                return@setOnClick
            }
            mAdapter.isEditMode = !mAdapter.isEditMode
            if (mAdapter.isEditMode) {
                binding.includeLayout.edit.text = "完成"
                binding.llSelect.show()
            } else {
                binding.includeLayout.edit.text = "编辑"
                mAdapter.selectedItems.clear()
                binding.tvAllSelect.text = "全选"
                binding.tvDelete.text = "删除"
                binding.tvDelete.setTextColor(Color.WHITE)
                binding.llSelect.hide()
            }
            mAdapter.notifyDataSetChanged()
        }

        // Picks the empty view or the list from the initial query result.
        if (datas.isEmpty()) {// 空的时候
            binding.rlEmpty.show()
            binding.recyclerView.hide()
            binding.includeLayout.edit.hide()
        } else {// 非空的时候
            binding.rlEmpty.hide()
            binding.recyclerView.show()
            binding.includeLayout.edit.show()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With no animator, the frequent notifyItemChanged calls from progress events redraw rows
        // without a change animation.
        binding.recyclerView.itemAnimator = null
        mAdapter = EpisodeAdapter()
        mAdapter.items.addAll(datas)
        binding.recyclerView.adapter = mAdapter
        binding.tvDelete.setOnClick {
            if (mAdapter.selectedItems.size == 0) {
                ToastUtils.showShort("请至少选择一个")
                return@setOnClick
            }
            // Throws if no DownloadEntity exists for this video id. The same entity is reused for
            // every selected episode.
            var downloadEntity = downloadDao.findByVideoId(videoId)!!
            mAdapter.selectedItems.forEach {
                val task = it.videoItemTask
                // 已完成的下载
                if (task.isCompleted) {
                    // The path is rebuilt as dir + "/" + MD5 of the url + ".video" (the name the
                    // download manager gives it) before the file is deleted.
                    task.filePath = "${task.dir}/${FileNameUtils.getMd5(task.url)}.video"
                    if (task.filePath != null) {
                        File(task.filePath!!).delete()
                    }
                } else {
                    VideoDownloadManager.getInstance().cancel(task, true)
                }
                // For each episode the row is deleted, the parent entity is re-inserted (an
                // SQLiteException is ignored) and posted. So the insert and post repeat once per
                // deleted episode.
                dao.deleteById(it.id)
                try {
                    downloadDao.insert(downloadEntity)
                } catch (_: SQLiteException) {
                }
                LiveEventBus.get(DownloadEntity::class.java).post(downloadEntity)
                // Items are removed from the adapter list while the loop walks selectedItems, a
                // different collection.
                mAdapter.items.remove(it)
            }
            mAdapter.selectedItems.clear()
            binding.tvAllSelect.text = "全选"
            binding.tvDelete.text = "删除"
            binding.tvDelete.setTextColor(Color.WHITE)
            mAdapter.notifyDataSetChanged()
            // Once nothing is left, edit mode's controls go away and the empty view shows.
            if (mAdapter.items.isEmpty()) {
                binding.llSelect.hide()
                binding.includeLayout.edit.hide()
                binding.rlEmpty.show()
                binding.recyclerView.hide()
            }// 空的时候
        }
        binding.tvAllSelect.setOnClick {
            val selectedCount = mAdapter.selectedItems.size
            // 已全部选中时，清空选择
            if (selectedCount == mAdapter.items.size) {
                mAdapter.selectedItems.clear()
                binding.tvAllSelect.text = "全选"
                binding.tvDelete.text = "删除"
                binding.tvDelete.setTextColor(getColor(R.color.white))
            } else {// 全部选中
                for (i in 0..<mAdapter.items.size) {
                    mAdapter.selectedItems.add(mAdapter.items[i])
                }
                binding.tvAllSelect.text = "取消全选"
                binding.tvDelete.text = "删除(${mAdapter.selectedItems.size})"
                binding.tvDelete.setTextColor(getColor(R.color.secondary))
            }
            mAdapter.notifyDataSetChanged()
        }
        // In edit mode a tap flips the row's selection and refreshes the delete count and the
        // select-all label. Outside edit mode it acts on the task state.
        mAdapter.setOnItemClickListener { baseAdapter, view, position ->
            val data = mAdapter.items[position]
            if (mAdapter.isEditMode) {
                if (mAdapter.selectedItems.contains(data)) {
                    mAdapter.selectedItems.remove(data)
                } else {
                    mAdapter.selectedItems.add(data)
                }
                if (mAdapter.selectedItems.size > 0) {
                    binding.tvDelete.text = "删除(${mAdapter.selectedItems.size})"
                    binding.tvDelete.setTextColor(getColor(R.color.secondary))
                } else {
                    binding.tvDelete.text = "删除"
                    binding.tvDelete.setTextColor(getColor(R.color.white))
                }
                if (mAdapter.items.isEmpty()) {
                    binding.rlEmpty.show()
                    binding.recyclerView.hide()
                } else {
                    binding.rlEmpty.hide()
                    binding.recyclerView.show()
                }
                val selectedCount = mAdapter.selectedItems.size
                // The select-all label follows whether the selection count equals the item count.
                if (selectedCount == mAdapter.items.size) {
                    binding.tvAllSelect.text = "取消全选"
                } else {
                    binding.tvAllSelect.text = "全选"
                }
                mAdapter.notifyItemChanged(position)
            } else {
                // The three state checks below are separate ifs, not else-ifs. Each one that holds
                // for the task runs.
                val item = mAdapter.items[position]
                if (item.videoItemTask.isCompleted) {
                    // 播放下载完成的文件
                    LocalVideoActivity.start(this@EpisodeDownloadActivity, item)
                } else {
                    if (item.videoItemTask.isPaused) {
                        VideoDownloadManager.getInstance().restart(item.videoItemTask.url)
                    }
                    if (item.videoItemTask.isFailed) {
                        restartDownload(data) // 重新开启下载
                    }
                    if (item.videoItemTask.isNotStarted) { // 任务未开始（重试下载）
                        VideoDownloadManager.getInstance().enqueue(item.videoItemTask)
                    }
                }
            }
        }
        // Goes through the edit button's click, so a long press toggles edit mode under the same
        // empty-list check.
        mAdapter.setOnItemLongClickListener { baseAdapter, view, position ->
            binding.includeLayout.edit.callOnClick()
        }
    }

    /**
     * 重新下载
     */
    fun restartDownload(data: DownloadVideoEntity) {
        // The old task is cancelled and removed by url before a fresh one for the same url is
        // enqueued.
        ToastUtils.showShort("重新开始下载!")
        // 取消
        VideoDownloadManager.getInstance().cancelAndRemove(data.url, true)
        // 重新构建 taskData 和数据库
        val video = data.videoItemTask
        // The new task keeps only the url, file name, mime type and size of the old one.
        val item = DownloadTask(
            video.url, video.fileName, video.mimeType, video.size
        )
        // The new task is stored on the entity as Gson JSON in taskData.
        val jsonString = GsonUtils.toJson(item)
        data.taskData = jsonString
        // 更新缓存记录
        Thread { saveEntity(data) }.start()
        // 刷新列表展示
        mAdapter.notifyDataSetChanged()
        // 开启下载
        VideoDownloadManager.getInstance().enqueue(item)
    }

    /**
     * Runs on the background thread started in restartDownload. If the insert throws an
     * SQLiteException, the entity stays unsaved and the app does not crash.
     */
    private fun saveEntity(data: DownloadVideoEntity) {
        try {
            dao.insert(data)
        } catch (_: SQLiteException) {

        }
    }

    companion object {
        /**
         * Stores videoId under "key_video_id", the extra that initData reads.
         */
        fun start(context: Context, videoId: String) {
            val intent = Intent(context, EpisodeDownloadActivity::class.java)
            intent.putExtra("key_video_id", videoId)
            context.startActivity(intent)
        }
    }

}
