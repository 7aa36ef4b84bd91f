/*
 * Shows the watch-history list with an edit mode for selecting and deleting entries, plus a
 * toolbar banner ad and an interstitial ad. initData reads every history row from the DAO into a
 * HistoryAdapter. The edit, select-all and delete buttons drive the adapter, and its selection
 * callback keeps the button labels in step with its counts. loadBannerAd swaps the toolbar between
 * an ad layout and a plain titled layout, and either close button restores the plain layout.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.history

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.database.video.VideoHistoryDao

import app.request.setOnClick as click
import app.request.hide
import app.request.show

import ads.AdCallback
import ads.AdPlatform
import ads.AdPosition
import ads.PlayerAdLoader

import com.evdalin.baselib.base.BaseVmActivity
import com.blankj.utilcode.util.ScreenUtils
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityHistoryBinding
import com.vv.jingcai.shipin.sql.AppDatabase

import ui.history.HistoryAdapter

class HistoryActivity : BaseVmActivity<ActivityHistoryBinding>() {
    private val viewModel: HistoryViewModel by viewModels()
    private lateinit var mAdapter: HistoryAdapter
    /**
     * Whether rows show selection controls; it starts false, the edit button flips it, and each
     * new value is pushed into the adapter.
     */
    var editMode = false
    lateinit var videoHistoryDao: VideoHistoryDao
    /**
     * Tracks which label the select-all button shows; only the select-all handler changes it.
     */
    private var allSelected = false
    override fun initView() {
        loadBannerAd()
        loadInterstitialAd()

    }

    override fun initData() {
        setStatusBarColor(R.color.primary_black)

        binding.run {
            includeLayout.ivBack.setOnClickListener {
                finish()
            }
            // Each tap flips edit mode; entering it reveals the action bar and resets its labels,
            // and leaving it hides the bar.
            includeLayout.edit.setOnClickListener {
                editMode = !editMode
                mAdapter.setEditMode(editMode)
                if (editMode) {
                    includeLayout.edit.setText(R.string.accomplish)
                    linearLayout.show()
                    selectAll.setText(R.string.check_all)
                    delete.setText(R.string.delete)
                } else {
                    includeLayout.edit.setText(R.string.redact)
                    linearLayout.hide()
                }
            }
            includeLayout.tvTitle.text = getString(R.string.watch_history)

            recyclerView.layoutManager = LinearLayoutManager(this@HistoryActivity)
            mAdapter = HistoryAdapter()
            recyclerView.adapter = mAdapter
            mAdapter.setEditMode(editMode)
            videoHistoryDao = AppDatabase.getDatabase(applicationContext).videoHistoryDao
            // Reads all history rows in one call; when there are none, the empty-state image and
            // text appear and the edit button is not shown here.
            val list = videoHistoryDao.all
            if (list.isNotEmpty()) {
                includeLayout.edit.show()
                mAdapter.setList(list)
            } else {
                ivLeer.show()
                tvLeer.show()
            }

            // Both branches call toggleAll; the flag only decides which label follows, so the
            // label alternates with each tap.
            selectAll.click {
                if (allSelected) {
                    mAdapter.toggleAll()
                    allSelected = false
                    selectAll.setText(R.string.check_all)
                } else {
                    mAdapter.toggleAll()
                    allSelected = true
                    selectAll.setText(R.string.deselect_all)
                }
            }
            delete.click {
                mAdapter.deleteSelected()
                // Once the last row is deleted, the empty-state views come back.
                if (mAdapter.itemCount == 0) {
                    ivLeer.show()
                    tvLeer.show()
                }
            }
            // Rewrites the labels from the adapter's live counts; with zero rows it hides the edit
            // button and action bar and stops. With 3 of 5 rows selected, the delete button reads
            // 删除(3) and select-all stays check_all; at 5 of 5 it switches to deselect_all.
            mAdapter.setOnSelectionChanged {
                if (mAdapter.itemCount==0){
                    includeLayout.edit.hide()
                    linearLayout.hide()
                    return@setOnSelectionChanged
                }
                if (mAdapter.selectedPositions.size > 0) {
                    delete.text = "删除(${mAdapter.selectedPositions.size})"
                } else {
                    delete.text = "删除"
                }
                if (mAdapter.selectedPositions.size == mAdapter.itemCount) {
                    selectAll.setText(R.string.deselect_all)
                } else {
                    selectAll.setText(R.string.check_all)
                }
            }

            // Close and shut run the same steps: they hide the ad and both buttons and return the
            // toolbar to its black, titled layout, as onAdFailed does.
            includeLayout.close.click{
                includeLayout.ad.hide()
                includeLayout.close.hide()
                includeLayout.shut.hide()
                includeLayout.tvTitle.show()
                includeLayout.tvTitle.text = "观看历史"
                includeLayout.toolbarLayout.setBackgroundResource(R.color.black)
                includeLayout.ivBack.setImageResource(R.drawable.ic_back)
            }
            includeLayout.shut.click {
                includeLayout.ad.hide()
                includeLayout.shut.hide()
                includeLayout.close.hide()
                includeLayout.tvTitle.show()
                includeLayout.tvTitle.text = "观看历史"
                includeLayout.toolbarLayout.setBackgroundResource(R.color.black)
                includeLayout.ivBack.setImageResource(R.drawable.ic_back)
            }

        }
    }
    private fun loadBannerAd() {
        binding.apply {
            // Fixes the ad height at 194:345 of the screen width using integer division, so a
            // screen 1080 px wide gives 1080*194/345 = 607.
            includeLayout.ad.layoutParams.height = ScreenUtils.getScreenWidth() * 194 / 345
            PlayerAdLoader().loadingAd(
                AdPosition.XXL3,
                application,
                includeLayout.ad,
                callback = object : AdCallback {
                    override fun onAdLoaded(adType: String) {
                        // For the KS platform the close button gets an icon; for other platforms
                        // its background is made transparent instead.
                        if (adType == AdPlatform.KS.brand) {
                            includeLayout.close.setImageResource(R.drawable.ic_close)
                        } else {
                            includeLayout.close.setBackgroundResource(R.color.transparent)
                        }
                        // A loaded ad takes over the toolbar: the title is hidden, the background
                        // turns primary and the back button switches to a circular icon.
                        includeLayout.ad.show()
                        includeLayout.close.show()
                        includeLayout.shut.show()
                        includeLayout.toolbarLayout.setBackgroundResource(R.color.primary)
                        includeLayout.tvTitle.hide()
                        includeLayout.ivBack.setImageResource(R.drawable.ic_back_circle_black)
                    }

                    // On failure the ad area and both close buttons are hidden and the plain black
                    // titled toolbar is kept.
                    override fun onAdFailed() {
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
        // Requests an interstitial for this activity; neither callback changes the screen.
        PlayerAdLoader().loadingAd(
            AdPosition.CHAPING,
            application,
            activity = this,
            callback = object : AdCallback {
                override fun onAdLoaded(adType: String) {
                }

                override fun onAdFailed() {

                }

            }
        )
    }

}
