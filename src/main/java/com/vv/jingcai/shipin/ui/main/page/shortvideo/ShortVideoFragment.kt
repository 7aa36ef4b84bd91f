/*
 * Shows Baidu feed ads in a vertical pager with pull-to-refresh and load-more. Each loadAd call
 * requests one batch, and onNativeLoad appends it to the shared VideoPageAdapter.dataList. The
 * adapter is built on the first load after start or refresh; later loads only notify it. The flags
 * mInitialLoad, mRefreshLoad, mLoadingMore and mRefreshing record which gesture started a request,
 * so the success and failure paths finish the matching animation. Selecting a page enables
 * load-more only on the last page and fetches another batch at the second-to-last.
 */
package com.vv.jingcai.shipin.ui.main.page.shortvideo

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import app.multistate.StateViewFactory
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.evdalin.baselib.base.BaseVmFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.vv.jingcai.shipin.databinding.FragmentShortVideoBinding
import com.zy.multistatepage.MultiStateContainer
import com.scwang.smart.refresh.layout.api.RefreshLayout
import search.state.LoadingState
import search.state.RetryErrorState
import ad.AdConfig
import ad.VideoPageAdapter
import androidx.viewpager2.widget.ViewPager2

class ShortVideoFragment : BaseVmFragment<FragmentShortVideoBinding>() {
    //百度广告变量
    private var nativeManager: BaiduNativeManager? = null
    private var mAdapter: VideoPageAdapter? = null
    private val mAdPlaceId: String = AdConfig.adPlaceId()
    /**
     * Set true by the first non-empty batch, and nothing here sets it back to false; once true,
     * failures no longer show the retry state.
     */
    private var mAdsLoaded: Boolean = false
    /**
     * While true, the next non-empty batch creates a new adapter; it is cleared after that and set
     * again by onRefresh.
     */
    private var mInitialLoad = true
    /**
     * Chooses finishRefresh over finishLoadMore. It starts true, so the first load is finished as
     * a refresh.
     */
    private var mRefreshLoad = true
    /**
     * Set only by onLoadMore; a successful load then moves the pager one page forward.
     */
    private var mLoadingMore: Boolean = false
    /**
     * Set by onRefresh and onLoadMore; the failure toast appears only when this flag and
     * mRefreshLoad are both true.
     */
    private var mRefreshing = false
    private var mCurrentIndex = 0



    override fun initData() {
        getScreenInfo()
        // Must be created before loadAd, which dereferences it with !!.
        nativeManager = BaiduNativeManager(requireActivity(), mAdPlaceId, true)
        loadAd()
        // Stays until onNativeLoad shows StateViewFactory or a failure on the initial load shows
        // the retry state.
        multiStateContainer.show(LoadingState())

        binding.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // Off at first; onPageSelected turns it on only on the last page.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentIndex(position)
                // With 10 ads, selecting page 9 enables load-more and page 8 calls requestMoreAds.
                // That call leaves the mode flags as they are, so its result is finished like the
                // last gesture that set them.
                if (position == getTotalAds() - 1) {
                    binding.smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                }
                if (position == getTotalAds() - 2) {
                    requestMoreAds()
                }
            }
        })
        // Keeps up to 10 pages on either side of the current one attached, so their fragments are
        // not recreated on short swipes.
        binding.viewPager2.offscreenPageLimit = 10
        val header = MaterialHeader(requireActivity())
        val color = Color.parseColor("#FB8C00")
        header.setColorSchemeColors(color, color, color, color)
        binding.smartRefreshLayout.setRefreshHeader(header)
        val footer = BallPulseFooter(requireActivity())
        footer.setNormalColor(color)
        footer.setAnimatingColor(color)
        binding.smartRefreshLayout.setRefreshFooter(footer)
    }
    override fun initView() {  }

    private fun getScreenInfo() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    }

    fun loadAd() {
        // Width and height are both the screen width.
        val requestParams: RequestParameters = RequestParameters.Builder()
            .setWidth(ScreenUtils.getScreenWidth()).setHeight(ScreenUtils.getScreenWidth()).downloadAppConfirmPolicy(
                1
            ).build()
        nativeManager!!.setCacheVideoOnlyWifi(false)
        nativeManager?.setAppSid("YOUR_APP_SID")
        nativeManager!!.loadFeedAd(requestParams, object : BaiduNativeManager.FeedAdListener {
            override fun onNativeLoad(ads: List<NativeResponse>) {
                // An empty batch leaves the list and adapter untouched, but the state view and
                // spinners below are still updated.
                if (!ads.isEmpty()) {
                    if (isInitialLoad()) {
                        setAdsLoaded(true)
                        // A fresh adapter over the shared list; after a refresh, onRefresh has
                        // already emptied that list.
                        setAdapter(VideoPageAdapter(requireActivity()))
                        VideoPageAdapter.dataList.addAll(ads)
                        binding.viewPager2.adapter = getAdapter()
                        setInitialLoad(false)
                        // mCurrentIndex is not reset by a refresh, so load-more is enabled only
                        // when the stored index equals the new count, e.g. index 5 with 5 loaded
                        // ads.
                        if (getCurrentIndex() == getTotalAds()) {
                            binding.smartRefreshLayout.setEnableLoadMore(true)
                        } else {
                            binding.smartRefreshLayout.setEnableLoadMore(false)
                        }
                    } else {
                        VideoPageAdapter.dataList.addAll(ads)
                        // Appended pages mean the current page is no longer the last one.
                        binding.smartRefreshLayout.setEnableLoadMore(false)
                        getAdapter()?.notifyDataSetChanged()
                    }
                }

                getStateContainer().show(StateViewFactory())
                if (isRefreshLoad()) {
                    binding.smartRefreshLayout.finishRefresh(true)
                    mRefreshing = false
                } else {
                    binding.smartRefreshLayout.finishLoadMore(true)
                    // After a user load-more, the pager moves to the first new page 1000 ms later,
                    // e.g. from page 9 of 10 old ads to page 10.
                    if (isLoadingMore()) {
                        // move on to the first newly loaded page
                        binding.root.postDelayed({ binding.viewPager2.setCurrentItem(getCurrentIndex() + 1, true) }, 1000)
                        setLoadingMore(false)
                    }
                }
            }

            override fun onNoAd(code: Int, msg: String) {
                // An empty result and a failure are handled the same way.
                onAdLoadFailed()
            }

            override fun onNativeFail(code: Int, msg: String) {
                onAdLoadFailed()
            }

            override fun onVideoDownloadFailed() {
                Log.d("mms", "视频缓存失败")
            }

            override fun onLpClosed() {
            }

            override fun onVideoDownloadSuccess() {
                Log.d("mms", "视频缓存成功")
            }
        })
    }
    /**
     * Ends the animation for the current mode as failed. The toast appears only for a user
     * pull-to-refresh. The retry state appears only if no batch has ever loaded and an initial
     * load is pending; retry calls loadAd with the flags unchanged.
     */
    private fun finishLoading() {
        if (mRefreshLoad) {
            binding.smartRefreshLayout.finishRefresh(false)
            if (mRefreshing) {
                ToastUtils.showShort("下拉刷新失败!")
                mRefreshing = false
            }
        } else {
            binding.smartRefreshLayout.finishLoadMore(false)
        }
        if (mAdsLoaded) {
            return
        } else if (mInitialLoad) {
            val retryErrorState = RetryErrorState()
            retryErrorState.retry(object : RetryErrorState.RetryListener {
                override fun retry() {
                    onRetry()
                }
            })
            getStateContainer().show(retryErrorState)
        }
    }

    private fun onAdLoadFailed() {
        finishLoading()
    }

    private fun onRetry() {
        loadAd()
    }

    private fun requestMoreAds() {
        loadAd()
    }

    fun onRefresh(refreshLayout: RefreshLayout) {
        // The shared list is emptied (and the pager told) before loading, and mInitialLoad makes
        // the next success rebuild the adapter.
        mInitialLoad = true
        mRefreshLoad = true
        VideoPageAdapter.dataList.clear()
        getAdapter()?.notifyDataSetChanged()
        mRefreshing = true
        loadAd()
    }
    fun onLoadMore(refreshLayout: RefreshLayout) {
        // Switches the finish path to load-more; mLoadingMore makes a successful load advance the
        // pager.
        mRefreshLoad = false
        mRefreshing = true
        mLoadingMore = true
        loadAd()
    }

   private  fun getStateContainer(): MultiStateContainer {
        return multiStateContainer
    }

    /**
     * Counts the shared list, so it already includes pages appended by the latest batch.
     */
    private fun getAdCount(): Int {
        return VideoPageAdapter.dataList.size
    }

    private fun getCurrentIndex(): Int {
        return mCurrentIndex
    }

    private fun setCurrentIndex(currentIndex: Int) {
        this.mCurrentIndex = currentIndex
    }

    private fun getTotalAds(): Int {
        return getAdCount()
    }

    private fun getAdapter(): VideoPageAdapter? {
        return mAdapter
    }

    private fun isInitialLoad(): Boolean {
        return mInitialLoad
    }

    private fun setInitialLoad(initialLoad: Boolean) {
        this.mInitialLoad = initialLoad
    }

    private fun isRefreshLoad(): Boolean {
        return mRefreshLoad
    }

    private fun isLoadingMore(): Boolean {
        return mLoadingMore
    }

    private fun setLoadingMore(loadingMore: Boolean) {
        this.mLoadingMore = loadingMore
    }

    private fun setAdsLoaded(adsLoaded: Boolean) {
        this.mAdsLoaded = adsLoaded
    }

    private fun setAdapter(adapter: VideoPageAdapter) {
        this.mAdapter = adapter
    }
}
