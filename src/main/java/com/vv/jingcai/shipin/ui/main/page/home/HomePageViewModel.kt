/*
 * Runs three network requests through launchRequest and publishes each outcome on its own LiveData
 * for the UI to observe. Home page and column requests share the loading flag, set false on
 * success and true on failure, and both report failure through errorEvent. Hot-search failures go
 * to searchHotFailed instead and store a retry lambda in retryAction.
 */
package com.vv.jingcai.shipin.ui.main.page.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.HomeColumnBean
import com.evdalin.net.bean.SearchHotBean
import com.blankj.utilcode.util.LogUtils

class HomePageViewModel : BaseViewModel() {

    private val errorMutable = MutableLiveData<Boolean>()
    val errorEvent: LiveData<Boolean>
        get() = errorMutable

    /**
     * Set only when a hot-search request fails, holding a lambda that reruns loadSearchHot;
     * passing null clears it.
     */
    private var retryAction: (() -> Unit)? = null
    private val pageListMutable = MutableLiveData<List<Any>>()
    val pageList: LiveData<List<Any>>
        get() = pageListMutable

    // true until a request succeeds, set back to true when one fails
    private var loading: Boolean = true

    fun isLoading() = loading

    fun setRetryAction(action: (() -> Unit)?) {
        retryAction = action
    }

    fun setLoading(value: Boolean) {
        this.loading = value
    }

    /**
     * Success publishes the list and clears loading. Failure logs the error, sets loading back to
     * true and posts true on errorEvent. loadHomeColumn shares errorEvent, so an observer cannot
     * tell which request failed.
     */
    fun loadHomePage(){
        launchRequest({
            apiService.homePage()
        },onSuccess = {
            pageListMutable.value = it
            setLoading(false)
        },onError = {
            LogUtils.i(it)
            setLoading(true)
            errorMutable.postValue(true)

        })
    }

    private val searchHotMutable = MutableLiveData<SearchHotBean?>()

    val searchHot : LiveData<SearchHotBean?>
        get() = searchHotMutable

    private val searchHotFailedMutable = MutableLiveData<Boolean>()
    val searchHotFailed : LiveData<Boolean>
        get() = searchHotFailedMutable

    /**
     * Unlike the other loaders, this one leaves loading untouched and reports failure only through
     * searchHotFailed.
     */
    fun loadSearchHot(){
        launchRequest({
             apiService.searchHot()
        },onSuccess = {
            searchHotMutable.value = it
        }, onError = {
            LogUtils.i(it)
            searchHotFailedMutable.postValue(true)
            setRetryAction {
                loadSearchHot()
            }
        })

    }

    private val homeColumnMutable = MutableLiveData<HomeColumnBean?>()

    val homeColumn : LiveData<HomeColumnBean?>
    get() = homeColumnMutable

    /**
     * columnId is passed unchanged to the column endpoint, and success and failure are handled the
     * same way as in loadHomePage.
     */
    fun loadHomeColumn(columnId:String){
        launchRequest({
            apiService.homeColumn(columnId)
        }, onSuccess = {
            homeColumnMutable.setValue(it)
            setLoading(false)
        }, onError = {
            LogUtils.i(it)
            setLoading(true)
            errorMutable.postValue(true)
        })
    }
}
