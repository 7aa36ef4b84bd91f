/*
 * Puts a MultiStateContainer in the place of a given view and returns it. bind finds the view's
 * index in its parent, removes the view, and adds the container at that index with the view's
 * layout parameters. It then calls initialization. The private defaultConfig is only exposed
 * through getConfig.
 */
package multistate

import android.view.View
import android.view.ViewGroup
import com.zy.multistatepage.MultiStateContainer

/**
 * 状态绑定器 - 负责创建和管理MultiStateContainer
 */
object MultiStateBinder {
    
    private var defaultConfig = MultiStateConfig()
    
    /**
     * 获取默认配置
     */
    fun getConfig(): MultiStateConfig = defaultConfig
    
    /**
     * 将多状态容器包装到目标View外部
     * @param targetView 需要被包装的View
     * @return 包装后的MultiStateContainer
     */
    @JvmStatic
    fun bind(targetView: View): MultiStateContainer {
        // A view with no parent still gets a container, but that container is not added to any
        // layout.
        val parent = targetView.parent as ViewGroup?
        val context = targetView.context
        
        // 创建多状态容器
        val container = MultiStateContainer(context, targetView)
        
        // 获取targetView在父容器中的索引和布局参数
        parent?.let { viewGroup ->
            val index = (0 until viewGroup.childCount).firstOrNull { 
                viewGroup.getChildAt(it) == targetView 
            } ?: 0
            
            // 移除原View
            viewGroup.removeView(targetView)
            
            // 将容器添加到原View的位置
            viewGroup.addView(container, index, targetView.layoutParams)
        }
        
        container.initialization()
        
        return container
    }
}
