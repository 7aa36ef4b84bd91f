package com.evdalin.baselib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.tabs.TabLayout

class MinSpacingTabLayout : TabLayout {
    /**
     * Every constructor calls applyMinSpacing after super, so the value is set whichever
     * constructor inflation uses.
     */
    constructor(context: Context) : super(context) {
        applyMinSpacing()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyMinSpacing()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyMinSpacing()
    }

    /**
     * Sets TabLayout's private field requestedTabMinWidth to 180 by reflection. If the field is missing or can't be
     * set, the trace is printed and the layout keeps its default.
     */
    fun applyMinSpacing() {
        try {
            // 获取 TabLayout 的私有字段 requestedTabMinWidth
            val field = TabLayout::class.java.getDeclaredField("requestedTabMinWidth")
            field.isAccessible = true // 允许访问私有字段
            field.set(this, 180) // 设置期望的最小间距宽度
        } catch (e: Exception) {
            e.printStackTrace() // 打印错误信息以便调试
        }
    }
}
