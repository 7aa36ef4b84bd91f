/*
 * Runs network calls on viewModelScope and routes each result to the caller's callbacks.
 * launchRequest wraps the suspend request in a one-value flow that calls onStart before it and
 * onEnd after it, and turns thrown exceptions into onError text. ResultCollector then checks the
 * response code to choose onSuccess or onError, and requestNet adds a synchronous try/catch around
 * launchRequest.
 */
package com.evdalin.baselib.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdalin.net.ApiService
import com.evdalin.net.bean.CommonBean
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.network.ApiClient

open class BaseViewModel : ViewModel() {
    /**
     * This is a getter, so every access asks the ApiClient singleton again instead of caching a
     * reference.
     */
    val apiService: ApiService
       get() = ApiClient.getInstance().apiService

    fun <T> requestNet(
        onRequest: suspend () -> CommonBean<T>,
        onSuccess: (T) -> Unit,
        onError: (String) -> Unit = {},
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
    ) {
        try {
            launchRequest(onRequest, onSuccess, onError, onStart, onEnd)
        } catch (e: Exception) {
            onError.invoke("请求异常!")
            LogUtils.i("mms", "请求异常:$e")
        }
    }

    fun <T> launchRequest(
        onRequest: suspend () -> CommonBean<T>,
        onSuccess: (T) -> Unit,
        onError: (String) -> Unit = {},
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
    ) {
        viewModelScope.launch {
            // onCompletion sits before catch, so on a failed request onEnd runs first and then
            // onError receives the exception's toString.
            flow { emit(onRequest()) }
                .onStart { onStart() }
                .onCompletion { onEnd() }
                .catch { onError.invoke(it.toString()) }
                .collect(ResultCollector(onSuccess, onError))
        }
    }

    // 根据返回码分发成功数据或错误信息
    private class ResultCollector<T>(
        private val onSuccess: (T) -> Unit,
        private val onError: (String) -> Unit,
    ) : FlowCollector<CommonBean<T>> {
        override suspend fun emit(value: CommonBean<T>) {
            handleResult(value)
        }

        private suspend fun handleResult(bean: CommonBean<T>) {
            // Only code 200 counts as success; a 200 with null data still goes to onError with a
            // fixed message, and any other code passes the server's msg through.
            if (bean.code == 200) {
                bean.data?.let { onSuccess(it) } ?: onError("数据异常!!")
            } else {
                onError(bean.msg)
            }
        }

    }
}
