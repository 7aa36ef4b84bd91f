/*
 * Exposes a toast message and an update-check result to observers, with the mutable LiveData kept
 * private behind read-only getters. update() runs apiService.updating() through the base class's
 * launchRequest. It stores the returned bean in updateResult and passes LogMessageAction, which
 * logs any string it receives at info level.
 */
package com.vv.jingcai.shipin.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.UpdateBean

class MainViewModel : BaseViewModel() {
    /** 弹出消息  */
    private val mutableToast: MutableLiveData<String> = MutableLiveData()
    val toast: LiveData<String> get() = mutableToast

    // 升级
    private val mutableUpdateResult : MutableLiveData<UpdateBean> = MutableLiveData<UpdateBean>()
    val updateResult: LiveData<UpdateBean> get() = mutableUpdateResult

    object LogMessageAction : (String) -> Unit {
        override fun invoke(it: String) {
            LogUtils.i(it)
        }
    }
    fun update() {

        launchRequest(
            {
                apiService.updating()
            },
            {
                // Assigning value rather than calling postValue means this callback must run on
                // the main thread.
                mutableUpdateResult.value = it
            },
            LogMessageAction,
        )
    }
}
