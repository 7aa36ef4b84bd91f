/*
 * Runs two API requests through the inherited launchRequest. Each call passes a request block, a
 * success block and a failure block. Only loadUserInfo keeps its result, and it publishes that
 * result through userInfo, a read-only view of the private userInfoLiveData.
 */
package com.vv.jingcai.shipin.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.UserInformation
import com.blankj.utilcode.util.LogUtils

class SplashViewModel : BaseViewModel() {

    private val userInfoLiveData = MutableLiveData<UserInformation>()

    val userInfo: LiveData<UserInformation> = userInfoLiveData

    /**
     * The success result is ignored; a failure is only passed to LogUtils.i.
     */
    fun activate() {
        launchRequest(
            { apiService.activate() },
            { },
            { LogUtils.i(it) }
        )
    }

    fun loadUserInfo() {
        launchRequest(
            { apiService.userInformation() },
            { userInfoLiveData.value = it },
            { LogUtils.i(it) }
        )
    }

}
