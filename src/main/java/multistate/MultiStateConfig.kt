/*
 * Holds the texts, icons and fade duration for state pages. Only alphaDuration can be changed
 * after construction.
 */
package multistate

import com.zy.multistatepage.R

data class MultiStateConfig(
    // 错误提示文本
    val errorMsg: String = "哎呀,出错了",
    // 错误图标ID
    val errorIcon: Int = R.mipmap.state_error,
    // 空数据提示文本
    val emptyMsg: String = "这里什么都没有",
    // 空数据图标ID
    val emptyIcon: Int = R.mipmap.state_empty,
    // 加载提示文本
    val loadingMsg: String = "loading...",
    // 动画时长
    var alphaDuration: Long = 500,
)
