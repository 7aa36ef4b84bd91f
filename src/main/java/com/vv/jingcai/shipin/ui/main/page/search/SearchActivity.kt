/*
 * Runs a search screen that shows hot keywords and stored history while the query is empty, and
 * sends each changed query to SearchViewModel while tabbed result pages are visible. Results
 * arrive through searchResultsLive, are split by video_type and broadcast on LiveEventBus as
 * VideoListEvent values keyed by type, so the pages read their lists from the bus rather than from
 * this activity. Clicks on a hot word or history chip go through search(), which writes the text
 * into the SearchView so its text listener drives the panel switch. A banner ad sized from the
 * screen width is loaded at start and hidden on failure or by either close control.
 */
package com.vv.jingcai.shipin.ui.main.page.search

import search.adapter.ClassifyPagerAdapter
import search.adapter.HotSearchAdapter
import ads.AdCallback
import ads.AdPlatform
import ads.AdPosition
import ads.PlayerAdLoader
import app.analytics2.EventTracker
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.evdalin.baselib.base.BaseVmActivity
import com.evdalin.net.bean.SearchBean
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivitySearchBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.main.page.search.classify.ClassifyFragment
import app.database.video.SearchHistoryDao
import event.RefreshEvent
import event.VideoListEvent
import app.request.hide
import app.request.setOnClick
import app.request.show
import app.multistate.StateViewFactory
import com.google.android.material.shape.ShapeAppearanceModel
import search.state.LoadingState

/**
 * Implementing HistoryCallback lets onHistoryUpdated be called from outside this activity to
 * rebuild the history chips.
 */
class SearchActivity : BaseVmActivity<ActivitySearchBinding>(), ClassifyFragment.HistoryCallback {
    private val viewModel: SearchViewModel by viewModels()
    /**
     * Assigned in initData and again in every onHistoryUpdated call; reading it before either has
     * run throws, because it is lateinit.
     */
    private lateinit var searchHistoryDao: SearchHistoryDao
    /**
     * True after the query was cleared to show the history panel; the next non-empty query uses it
     * to reset the result pages once.
     */
    private var historyShown = false

    /**
     * Leaves the loading state showing until the hot-word observer or the hot-word error observer
     * replaces it.
     */
    override fun initView() {
        setupAd()
        onHistoryUpdated()
        viewModel.loadHotSearch()
        multiStateContainer.show(LoadingState())
    }

    override fun initListener() {
        // Only SearchBean items contribute, and their data lists are joined in the order they
        // arrive.
        viewModel.searchResultsLive.observe(this) {
            val list = ArrayList<VideoEntity>()
            it.filterIsInstance<SearchBean>().forEach { bean-> list.addAll(bean.data) }
            multiStateContainer.show(StateViewFactory())

            val listInfo: ArrayList<VideoEntity> = ArrayList()
            val listShortPlay: ArrayList<VideoEntity> = ArrayList()
            val listComic: ArrayList<VideoEntity> = ArrayList()
            val entityShowNews: ArrayList<VideoEntity> = ArrayList()

            // An item whose video_type is outside "2" to "5" stays only in the full list. For
            // types 2, 2, 5, 7, key "0" gets four items, "2" gets two, "5" gets one, and "3" and
            // "4" get empty lists.
            for (videoBean in list) {
                when (videoBean.video_type) {
                    "2" -> listInfo.add(videoBean)
                    "3" -> listShortPlay.add(videoBean)
                    "4" -> listComic.add(videoBean)
                    "5" -> entityShowNews.add(videoBean)
                }
            }

            // Five events are posted on every result, empty lists included, so the receiver of
            // each key always gets the current result set, even when that type has no matches.
            LiveEventBus.get(VideoListEvent::class.java).post(VideoListEvent("0", list))
            LiveEventBus.get(VideoListEvent::class.java).post(VideoListEvent("2", listInfo))
            LiveEventBus.get(VideoListEvent::class.java).post(VideoListEvent("3", listShortPlay))
            LiveEventBus.get(VideoListEvent::class.java).post(VideoListEvent("4", listComic))
            LiveEventBus.get(VideoListEvent::class.java).post(VideoListEvent("5", entityShowNews))
        }
        // A null value leaves the hot-word list as it was but still clears the loading state.
        viewModel.hotDataLive.observe(this) {
            it?.let {
                showHotWords(it.hot_word_list)
            }
            multiStateContainer.show(StateViewFactory())
        }
        viewModel.hotErrorDataLive.observe(this) {
            multiStateContainer.show(StateViewFactory())
        }
        // A failed search posts no list; it only sends a RefreshEvent on the bus.
        viewModel.searchErrorDataLive.observe(this) {
            LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
        }
    }

    override fun initData() {
        setupTabs()
        // With no hot_word extra, the hint is set to null and the automatic search at the end of
        // this method does not run.
        val hintWord = intent.getStringExtra("hot_word")
        binding.etSearch.setQueryHint(hintWord)
        binding.etSearch.requestFocus()
        searchHistoryDao = AppDatabase.getDatabase(applicationContext).searchHistoryDao
        setStatusBarColor(R.color.primary_black)

        binding.ivBack.setOnClickListener {
            finish()
        }
        // After the table and the chips are cleared, onHistoryUpdated finds no rows and hides the
        // delete button and the history header.
        binding.deleteBtn.setOnClick {
            searchHistoryDao.deleteAll()
            binding.historyChipGroup.removeAllViews()
            onHistoryUpdated()
        }

        binding.etSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returns true without acting, because a search already runs on every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every non-empty change, each keystroke included, is tracked and searched right
                // away, with no delay or grouping.
                if (newText.isNotEmpty()) {
                    EventTracker.trackSearch( newText )
                }
                if (newText.isEmpty()) {
                    historyShown = true
                    binding.tabLayout.hide()
                    binding.viewPager2.hide()
                    binding.relativeLayout.show()
                    binding.viewPager2.currentItem = 0
                } else {
                    // On the first non-empty text after the history panel, a "-1" event with a
                    // null list is posted before the new results arrive, and the pager goes back
                    // to its first page.
                    if (historyShown) {
                        LiveEventBus.get(VideoListEvent::class.java).post(VideoListEvent("-1", null))
                        binding.viewPager2.currentItem = 0
                    }
                    binding.tabLayout.show()
                    binding.viewPager2.show()
                    historyShown = false
                    binding.relativeLayout.hide()
                    viewModel.search(newText)
                }
                return true
            }
        })
        // Close and shut hide the same four views, so either control dismisses the ad area.
        binding.close.setOnClick {
            binding.ad.hide()
            binding.ivBack.hide()
            binding.close.hide()
            binding.shut.hide()
        }
        binding.shut.setOnClick {
            binding.ad.hide()
            binding.ivBack.hide()
            binding.shut.hide()
            binding.close.hide()
        }
        hintWord?.let { binding.root.post { search(it) } } // a hot word from home is searched once the screen is up
    }

    private fun showHotWords(hotSearchList: List<String>) {
        // A new two-column grid and a new adapter replace the previous ones each time hot data
        // arrives.
        binding.searchResult.layoutManager = GridLayoutManager(this, 2)
        val adapter = HotSearchAdapter()
        adapter.setNewData(hotSearchList.toMutableList())
        binding.searchResult.adapter = adapter
        // A null item is skipped, but the keyboard is still hidden.
        adapter.setOnItemClickListener { _, _, position ->
            val keyword = adapter.getItem(position)
            keyword?.let {
                search(keyword)
            }
            KeyboardUtils.hideSoftInput(this)
        }
    }

    private fun setupAd() {
        // 宽高比
        val width = 345
        val height = 194
        val screenWidthInPx = ScreenUtils.getScreenWidth()
        // 广告高度
        val adHeight = screenWidthInPx * height / width
        // 动态设置高度
        val layoutParams = binding.ad.layoutParams
        layoutParams.height = adHeight        // 设置计算出的高度
        val adLoader = PlayerAdLoader()
        adLoader.loadingAd( AdPosition.XXL1, application,
            binding.ad,
            callback = object : AdCallback {
                override fun onAdLoaded(brand: String) {
                    // The KS brand gets the close drawable; any other brand gets a transparent
                    // background and keeps whatever image close already has.
                    if (brand == AdPlatform.KS.brand) {
                        binding.close.setImageResource(R.drawable.ic_close)
                    } else {
                        binding.close.setBackgroundResource(R.color.transparent)
                    }
                    binding.ad.show()
                    binding.ivBack.show()
                    binding.close.show()
                    binding.shut.show()
                }

                override fun onAdFailed() {
                    binding.ad.hide()
                    binding.ivBack.hide()
                    binding.close.hide()
                    binding.shut.hide()
                }
            })
    }

    private fun search(keyword: String) {
        // Only the space character is removed, from the ends and inside, so "  ab c " becomes
        // "abc"; tabs and other whitespace inside stay.
        var kw = keyword.trim()
        kw = kw.replace(" ", "")
        viewModel.search(kw)
        // Setting the query also fires onQueryTextChange with the same text. That switches to the
        // result panel and calls viewModel.search again with it.
        binding.etSearch.setQuery(kw, true)
        // Keeps the SearchView expanded so the text just set stays visible.
        binding.etSearch.isIconified = false
    }

    private fun setupTabs() {
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        // Up to five pages on each side of the current one stay created off screen.
        binding.viewPager2.offscreenPageLimit = 5
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val adapter = ClassifyPagerAdapter(this)
        binding.viewPager2.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                KeyboardUtils.hideSoftInput(this@SearchActivity)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Positions 0 to 4 get tab ids 1 to 5 and fixed labels; a tab at any higher position gets
        // neither.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> {
                    tab.setId(1)
                    tab.setText("全部")
                }

                1 -> {
                    tab.setId(2)
                    tab.setText("电影")
                }
                2 -> {
                    tab.setId(3)
                    tab.setText("电视剧")
                }
                3 -> {
                    tab.setId(4)
                    tab.setText("动漫")
                }
                4 -> {
                    tab.setId(5)
                    tab.setText("综艺")
                }
            }
        }).attach()
    }

    override fun onHistoryUpdated() {
        // Gets the DAO here rather than relying on initData, so this method still works when
        // initView calls it before that field is assigned.
        searchHistoryDao = AppDatabase.getDatabase(applicationContext).searchHistoryDao
        val histories = searchHistoryDao.all
        val chipGroup = binding.historyChipGroup

        chipGroup.removeAllViews()
        var layout: LinearLayout? = null
        for ((index, entity) in histories.withIndex()) {
            // A new row starts at every even index. For five histories, rows start at indexes 0, 2
            // and 4, so there are three rows, and the last one holds one chip filling half its
            // width against weightSum 2.
            if (index % 2 == 0) {
                // 每两个历史记录创建一个新的 LinearLayout
                layout = LinearLayout(chipGroup.context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layout.weightSum = 2f
                layout.layoutParams = layoutParams
                layout.orientation = LinearLayout.HORIZONTAL
                chipGroup.addView(layout)
            }
            val chip = Chip(chipGroup.context)
            chip.text = entity.keyword
            chip.chipStrokeWidth =0f
            chip.textSize =11f
            val shapeAppearanceModel =  ShapeAppearanceModel().withCornerSize(40f)
            chip.shapeAppearanceModel = shapeAppearanceModel
            chip.setChipBackgroundColorResource(R.color.black_40)
            chip.isCloseIconVisible = false
            chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
            chip.setTextColor(chip.resources.getColor(R.color.white))
            val chipLayoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A width of 0 with weight 1 splits each row evenly between its two chips.
            chipLayoutParams.weight = 1f
            chipLayoutParams.setMarginStart(20)
            chipLayoutParams.setMarginEnd(20)
            chip.layoutParams = chipLayoutParams
            chip.ellipsize = TextUtils.TruncateAt.END
            chip.maxLines = 1
            // Clicking a chip sends its stored keyword through search(), which strips spaces
            // before querying.
            chip.setOnClick {
                search(entity.keyword)
                KeyboardUtils.hideSoftInput(this@SearchActivity)
            }
            layout?.addView(chip)
        }
        // The header and delete button show only when at least one history row exists.
        if (histories.isEmpty()) {
            binding.deleteBtn.hide()
            binding.historySearchText.hide()
        } else {
            binding.deleteBtn.show()
            binding.historySearchText.show()

        }
    }
}
