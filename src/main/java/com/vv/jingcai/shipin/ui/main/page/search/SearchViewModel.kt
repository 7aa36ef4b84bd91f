/*
 * Loads hot search terms and keyword search results through launchRequest, and exposes each result
 * or failure as LiveData. Both requests share hasError and retryAction, so these reflect whichever
 * request finished last. On failure, a request stores a lambda that repeats the same call with the
 * same argument.
 */
package com.vv.jingcai.shipin.ui.main.page.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.SearchHotBean
import com.blankj.utilcode.util.LogUtils

class SearchViewModel : BaseViewModel() {

    /**
     * Set only in the error branches, where it repeats the failed call; a later success leaves it
     * unchanged.
     */
    var retryAction: (() -> Unit)? = null
    private val _hotData = MutableLiveData<SearchHotBean?>()
    val hotDataLive: LiveData<SearchHotBean?>
        get() = _hotData

    private val _hotErrorData = MutableLiveData<Boolean?>()
    val hotErrorDataLive: LiveData<Boolean?>
        get() = _hotErrorData

    private val _searchErrorData = MutableLiveData<Boolean?>()
    val searchErrorDataLive: LiveData<Boolean?>
        get() = _searchErrorData
    /**
     * Starts true, so it reads as failed until some request succeeds.
     */
    var hasError: Boolean = true

    private val _searchResults = MutableLiveData<List<Any>>()
    val searchResultsLive: LiveData<List<Any>>
        get() = _searchResults

    fun search(searchName: String) {
        launchRequest(
            onRequest = { apiService.search(searchName) },
            onSuccess = { _searchResults.value = it; hasError = false }, // 更新 LiveData
            onError = {
                LogUtils.i(it);
                hasError = true
                _searchErrorData.postValue(true)
                retryAction = { search(searchName) }
            }
        )
    }

    fun loadHotSearch() {
        launchRequest(onRequest = { apiService.searchHot() },
            onSuccess = { _hotData.value = it; hasError = false },
            onError = {
                LogUtils.i(it);
                _hotErrorData.postValue(true);
                hasError = true;
                retryAction = { loadHotSearch() }
            })
    }


}
