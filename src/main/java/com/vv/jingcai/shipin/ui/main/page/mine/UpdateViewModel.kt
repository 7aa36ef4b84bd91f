/*
 * Requests update information through requestNet and publishes the result to updateData, which is
 * exposed read-only as updates. The third callback passed to requestNet is a shared LogCallback
 * that logs the string it receives.
 */
package com.vv.jingcai.shipin.ui.main.page.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.UpdateBean

class UpdateViewModel : BaseViewModel() {

    private val updateData = MutableLiveData<UpdateBean>()
    val updates: LiveData<UpdateBean> = updateData

    fun update() {
        requestNet({
            apiService.updating()
        }, {
            updateData.value = it
        }, LogCallback.instance)
    }

    /**
     * A single instance is reused for every update call and logs each string at info level.
     */
    private class LogCallback private constructor() : (String) -> Unit {
        override fun invoke(info: String) {
            LogUtils.i(info)
        }

        companion object {
            val instance = LogCallback()
        }
    }
}
