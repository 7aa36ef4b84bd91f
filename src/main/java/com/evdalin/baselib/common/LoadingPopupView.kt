/*
 * Shows a centered XPopup loading popup. show builds it, displays it and returns it so the caller
 * can dismiss it later. onCreate binds the layout from getImplLayoutId and gives its ll container
 * a background from ShapeUtils.roundRectDrawable.
 */
package com.evdalin.baselib.common

import android.content.Context
import android.graphics.Color
import app.drawable.ShapeUtils
import com.evdalin.baselib.R
import com.evdalin.baselib.databinding.PopupViewLoadingBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class LoadingPopupView(context: Context) : CenterPopupView(context) {
    companion object {
        fun show(context: Context): LoadingPopupView {
            val loadingPopupView = LoadingPopupView(context)
            // Back press dismisses the popup but a touch outside does not, so apart from code
            // calling dismiss on the returned view, only the back key closes it.
            XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(loadingPopupView).show()
            return loadingPopupView
        }
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupViewLoadingBinding.bind(contentView)
        binding.ll.background=ShapeUtils.roundRectDrawable(Color.parseColor("#33000000"),8)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_loading
    }
}
