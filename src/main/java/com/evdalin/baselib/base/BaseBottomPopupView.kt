/*
 * Gives bottom popups a typed view binding: onCreate lets the popup library build contentView
 * first, then binds VB to it, then calls initView for subclasses to fill in.
 */
package com.evdalin.baselib.base

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom popup whose content (getImplLayoutId) is bound to VB in onCreate, which then calls
 * initView; binding is readable from initView on.
 */
abstract class BaseBottomPopupView<VB : ViewBinding>(context: Context) : BottomPopupView(context) {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    override fun onCreate() {
        super.onCreate()
        _binding = bindPopupView(this, contentView)
        initView()
    }

    open fun initView() {}
}
