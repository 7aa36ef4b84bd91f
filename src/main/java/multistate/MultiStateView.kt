/*
 * Wraps this View by calling MultiStateBinder.bind and returns the resulting container.
 */
package multistate

import android.view.View
import com.zy.multistatepage.MultiStateContainer

/**
 * 为View绑定多状态功能
 * @return 绑定后的MultiStateContainer
 */
fun View.bindMultiState(): MultiStateContainer {
    return MultiStateBinder.bind(this)
}
