/*
 * Loads ranking data through launchRequest and publishes it as LiveData, with a shared error flag
 * and an isIdle marker that the fragment checks before it retries.
 */
package com.vv.jingcai.shipin.ui.main.page.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.RankingTabBean
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.LogUtils

class RankingPageViewModel : BaseViewModel() {

    /**
     * Starts true, becomes false after either request succeeds, and becomes true again when one
     * fails.
     */
    var isIdle: Boolean = true

    private val errorFlag = MutableLiveData<Boolean>()
    /**
     * It is only ever given true, because no code here resets it.
     */
    val errorLive: LiveData<Boolean> = errorFlag

    private val pageList = MutableLiveData<List<RankingTabBean>>()
    val pageListLive: LiveData<List<RankingTabBean>> = pageList

    private val itemList = MutableLiveData<List<VideoEntity>>()
    val itemListLive: LiveData<List<VideoEntity>> = itemList

    fun loadItems(columnId: String) {
        launchRequest({ apiService.rankingColumn(columnId) }, {
            itemList.value = it
            isIdle = false
        }, {
            LogUtils.i(it)
            isIdle = true
            errorFlag.postValue(true)
        })
    }

    /**
     * Fills pageListLive with the ranking tab list and shares isIdle and the error flag with
     * loadItems.
     */
    fun loadPage() {
        launchRequest({ apiService.rankingPage() }, {
            pageList.value = it
            isIdle = false
        }, {
            LogUtils.i(it)
            isIdle = true
            errorFlag.postValue(true)
        })
    }
}
