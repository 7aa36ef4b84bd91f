/*
 * Exposes download data as read-only LiveData backed by a private mutable holder that only this
 * class can set.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdalin.baselib.base.BaseViewModel

class DownloadViewModel : BaseViewModel() {
    private val mutableDownloads = MutableLiveData<Any>()
    val downloads: LiveData<Any> = mutableDownloads
}
