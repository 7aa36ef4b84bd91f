/*
 * Gives centred popups a typed view binding: once the popup library's own onCreate has built
 * contentView, bindPopupView binds VB to it, so subclasses read binding after calling
 * super.onCreate.
 */
package com.evdalin.baselib.base

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Centred popup whose content (getImplLayoutId) is bound to VB in onCreate; binding is readable
 * from onCreate on.
 */
abstract class BaseCenterPopupView<VB : ViewBinding>(context: Context) : CenterPopupView(context) {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    override fun onCreate() {
        super.onCreate()
        _binding = bindPopupView(this, contentView)
    }
}
