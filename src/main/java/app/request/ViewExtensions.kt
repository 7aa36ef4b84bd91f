/*
 * View helpers for clicks, time-limited clicks and visibility.
 */
package app.request

import android.view.View

fun View.setOnClick(block: (View) -> Unit) {
    // 使用标准的 setOnClickListener
    setOnClickListener {
        block(it)
    }
}

fun View.setOnClickThrottled(interval: Int, block: (View) -> Unit) {
    // 使用标准的 setOnClickListener
    setOnClickListener(object : View.OnClickListener {
        // -1 means no click has been accepted yet, so the first click always runs.
        var lastClick: Long = -1L
        override fun onClick(v: View) {
            if (lastClick == -1L) {
                lastClick = System.currentTimeMillis()
                block(v)
            } else {
                // Ignored clicks don't move lastClick; with interval 500, clicks at 0, 300 and 600
                // ms run at 0 and 600.
                if (System.currentTimeMillis() - lastClick >= interval) {
                    lastClick = System.currentTimeMillis()
                    block(v)
                }
            }
        }
    })
}

fun View.setOnClickDebounced(interval: Int, block: (View) -> Unit) {
    // Same time-window behaviour as setOnClickThrottled.
    setOnClickThrottled(interval, block)
}

// 隐藏视图
fun View.hide() {
    this.visibility = View.GONE
}

// 显示视图
fun View.show() {
    this.visibility = View.VISIBLE
}
