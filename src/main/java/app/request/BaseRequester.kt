/*
 * Runs a suspend API call as a one-value flow on GlobalScope and routes the result to caller
 * callbacks.
 */
package app.request

import app.network.ApiClient
import com.blankj.utilcode.util.ToastUtils
import com.evdalin.net.ApiService
import com.evdalin.net.bean.CommonBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class BaseRequester {
    val apiService: ApiService get() = ApiClient.getInstance().apiService

    fun <T> requestNet(
        onRequest: suspend () -> CommonBean<T>,       // 请求体
        onSuccess: (T & Any) -> Unit,                 // 成功回调
        onError: (String) -> Unit = {},               // 失败回调
        onStart: () -> Unit = {},                     // 开始请求
        onEnd: () -> Unit = {}                        // 请求结束
    ) {
        // Not tied to any lifecycle; callbacks run on the default dispatcher, off the main thread.
        GlobalScope.launch {
            flow {
                // 执行请求
                emit(onRequest())
            }.onStart {
                onStart.invoke() // 开始请求
            }.onCompletion {
                // Placed before catch, so it fires on success and on failure, before onError when
                // an exception is thrown.
                onEnd.invoke() // 请求结束
            }.catch { e ->
                // 请求失败
                ToastUtils.showShort(e.toString())
                onError.invoke(e.toString())
            }.collect {
                // 请求成功
                if (it.code == 200) {
                    // A code of 200 with null data calls neither onSuccess nor onError.
                    it.data?.let { data ->
                        onSuccess.invoke(data)
                    }
                } else {
                    // Non-200 replies reach onError with msg but, unlike exceptions, show no
                    // toast.
                    onError.invoke(it.msg)
                }
            }
        }
    }
}
