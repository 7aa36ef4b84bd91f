/*
 * Fetches a column's additional items for the given plate id through launchRequest, exposing the
 * resulting list and a failure event as read-only LiveData while the loading flag records whether
 * the loading page should show.
 */
package com.vv.jingcai.shipin.ui.main.page.home.columndetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdalin.baselib.base.BaseViewModel
import com.blankj.utilcode.util.LogUtils

class ColumnDetailViewModel : BaseViewModel() {
    private val mutableList: MutableLiveData<List<*>> = MutableLiveData()
    val list: LiveData<List<*>> = mutableList

    private val mutableErrorEvent: MutableLiveData<Boolean> = MutableLiveData()
    val errorEvent: LiveData<Boolean> = mutableErrorEvent

    //是否显示加载页面
    var loading = true

    fun loadColumnMore(plateId: String) {
        launchRequest(
            {
                apiService.homeColumnMore(plateId)
            },
            {
                // Assigning value must happen on the main thread, whereas the error branch uses
                // postValue.
                mutableList.value = it
                // Cleared only after a list has been published.
                loading = false
            },
            {
                LogUtils.i(it)
                // On failure the loading page is shown again; errorEvent only ever receives
                // true, and only from this branch.
                loading = true
                mutableErrorEvent.postValue(true)
            }
        )
    }
}
