/*
 * Shows the user's collected videos from the local database in a three-column grid, with an edit
 * mode for selecting all items or deleting them, plus a banner ad in the toolbar and an
 * interstitial ad. initView starts both ad loads, and initData wires up the toolbar, the adapter,
 * the database query and the click handlers. The edit toggle, the select-all button and the
 * adapter's selection callback share isEditing, isAllSelected and the adapter's selected items to
 * keep the button labels in step. The banner callbacks switch the toolbar between an ad layout and
 * a plain titled layout, and the close and shut buttons also restore the plain layout.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.collect

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.database.video.VideoDao
import app.request.hide
import app.request.setOnClick
import app.request.show
import com.blankj.utilcode.util.ScreenUtils
import com.evdalin.baselib.base.BaseVmActivity
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityCollectBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import adapter.CollectAdapter
import ads.AdCallback
import ads.AdPlatform
import ads.AdPosition
import ads.PlayerAdLoader

class CollectActivity : BaseVmActivity<ActivityCollectBinding>() {

    private lateinit var mAdapter: CollectAdapter
    private lateinit var videoCollectDao: VideoDao
    /**
     * Flips on each edit click and is passed to the adapter, which decides whether items appear
     * selectable.
     */
    private var isEditing = false
    /**
     * Changed only by the select-all button's own presses; the selection callback updates the
     * button label but not this flag.
     */
    private var isAllSelected = false
    private val viewModel by viewModels<CollectViewModel>()


    /**
     * The banner load sizes the toolbar's ad container before requesting the ad.
     */
    override fun initView() {
        loadInterstitialAd()
        loadBannerAd()
    }


    override fun initData() {
        binding.run {
            setStatusBarColor(R.color.primary_black)
            includeLayout.ivBack.setOnClickListener {
                finish()
            }
            includeLayout.tvTitle.text = getString(R.string.my_collect)
            val editButton = includeLayout.edit
            editButton.setOnClickListener {
                isEditing = !isEditing
                // The adapter switches item mode before the toolbar labels change; leaving edit
                // mode only swaps the label and hides the bottom bar.
                mAdapter.setEditMode(isEditing)
                // 显示“全选”按钮
                if (isEditing) {
                    editButton.setText(R.string.accomplish)
                    linearLayout.show()
                    selectAll.setText(R.string.check_all)
                    delete.setText(R.string.delete)
                } else {
                    editButton.setText(R.string.redact)
                    linearLayout.hide()
                }
            }
            recyclerView.layoutManager = GridLayoutManager(this@CollectActivity, 3)
            mAdapter = CollectAdapter()
            recyclerView.adapter = mAdapter
            // The grid starts in view mode because isEditing begins false.
            mAdapter.setEditMode(isEditing)

            // The query runs directly on this thread; with no results the edit button is not shown
            // and the empty-state image and text appear instead.
            videoCollectDao = AppDatabase.getDatabase(applicationContext).videoDao
            // 查询所有已收藏的视频
            val allVideos = videoCollectDao.allVideos
            if (allVideos.isNotEmpty()) {
                editButton.show()
                mAdapter.setData(allVideos)
            } else {
                ivLeer.show()
                tvLeer.show()
            }
            //监听选择项数量变化
            mAdapter.setOnSelectionChanged {
                // When the adapter reports zero items, the edit button and the bottom bar are
                // hidden and the labels are left unchanged.
                if (mAdapter.itemCount == 0) {
                    editButton.hide()
                    linearLayout.hide()
                    return@setOnSelectionChanged
                } else {
                    if (mAdapter.selectedItems.size > 0) {
                        // For example, 3 selected items put the count in the delete label.
                        delete.text = "删除(${mAdapter.selectedItems.size})"
                    } else {
                        delete.text = "删除"
                    }
                    // 根据选中的视频数量决定按钮文本
                    if (mAdapter.selectedItems.size == mAdapter.itemCount) {
                        selectAll.setText(R.string.deselect_all)
                    } else {
                        selectAll.setText(R.string.check_all)
                    }
                }
            }

            // 设置全选按钮的点击事件
            selectAll.setOnClick {
                // Both branches call toggleAll and differ only in the flag and the label, so what
                // toggleAll does to each item decides the actual selection.
                if (isAllSelected) {
                    mAdapter.toggleAll()
                    isAllSelected = false
                    selectAll.setText(R.string.check_all)
                } else {
                    mAdapter.toggleAll()
                    isAllSelected = true
                    selectAll.setText(R.string.deselect_all)
                }
            }
            // 设置删除按钮的点击事件
            delete.setOnClick {
                // 删除选中的视频
                mAdapter.deleteSelected()
                // An empty list after deletion brings back the empty-state views.
                if (mAdapter.itemCount == 0) {
                    ivLeer.show()
                    tvLeer.show()
                }
            }
            // 关闭广告
            includeLayout.close.setOnClick(::onCloseClick)
            includeLayout.shut.setOnClick(::onShutClick)
        }
    }

    /**
     * Restores the plain toolbar by hiding the ad and both of its buttons, showing the title and
     * returning the black background and normal back icon; onShutClick does the same steps.
     */
    private fun onCloseClick(view: View) {
        binding.includeLayout.run {
            ad.hide()
            close.hide()
            shut.hide()
            tvTitle.show()
            tvTitle.text = "我的收藏"
            toolbarLayout.setBackgroundResource(R.color.black)
            ivBack.setImageResource(R.drawable.ic_back)
        }
    }

    private fun onShutClick(view: View) {
        binding.includeLayout.run {
            ad.hide()
            shut.hide()
            close.hide()
            tvTitle.show()
            tvTitle.text = "我的收藏"
            toolbarLayout.setBackgroundResource(R.color.black)
            ivBack.setImageResource(R.drawable.ic_back)
        }
    }

    private fun loadBannerAd() {
        binding.run {
            // 1. 控制广告容器高度（若需要）
            val adWidth = ScreenUtils.getScreenWidth()
            // Keeps a 345:194 width-to-height ratio using integer division; a 1080-pixel-wide
            // screen gives 1080*194/345 = 209520/345 = 607 after truncation.
            val adHeight = adWidth * 194 / 345  // 动态计算竖图广告高度
            includeLayout.ad.layoutParams.height = adHeight

            // 2. 使用 PlayerAdLoader 加载广告（传入 XML 容器）
            PlayerAdLoader().loadingAd(
                adPosition = AdPosition.XXL3,
                context = application,
                adContainer = includeLayout.ad,  // 直接传入广告容器
                callback = object : AdCallback {
                    // Only the KS platform's brand gets the close icon; any other adType gets a
                    // transparent background on the close view instead.
                    override fun onAdLoaded(adType: String) {
                        when (adType) {
                            AdPlatform.KS.brand -> includeLayout.close.setImageResource(R.drawable.ic_close)
                            else -> includeLayout.close.setBackgroundResource(R.color.transparent)
                        }
                        includeLayout.ad.show()
                        includeLayout.close.show()
                        includeLayout.shut.show()
                        // While the ad shows, the toolbar uses the primary color, the title is
                        // hidden and the back icon switches to the circled variant.
                        includeLayout.toolbarLayout.setBackgroundResource(R.color.primary)
                        includeLayout.tvTitle.hide()
                        includeLayout.ivBack.setImageResource(R.drawable.ic_back_circle_black)

                    }

                    // On failure the toolbar returns to the same plain state that the close
                    // buttons restore.
                    override fun onAdFailed() {
                        // 广告加载失败时的处理
                        includeLayout.ad.hide()
                        includeLayout.close.hide()
                        includeLayout.shut.hide()
                        includeLayout.toolbarLayout.setBackgroundResource(R.color.black)
                        includeLayout.tvTitle.show()
                        includeLayout.ivBack.setImageResource(R.drawable.ic_back)

                    }
                }
            )
        }
    }


    private fun loadInterstitialAd() {
        // The interstitial load also receives this activity; both callbacks are empty, so its
        // result does not change this screen.
        PlayerAdLoader().loadingAd(
            adPosition = AdPosition.CHAPING,
            context = application,
            activity = this@CollectActivity,
            callback = object : AdCallback {
                override fun onAdLoaded(adType: String) {
                    // 广告加载成功时的处理
                }

                override fun onAdFailed() {
                    // 广告加载失败时的处理
                }
            }
        )
    }
}
