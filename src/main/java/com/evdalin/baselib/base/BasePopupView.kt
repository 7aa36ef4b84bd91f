/*
 * Gives full-screen popups a typed view binding, and holds the helper all three popup bases use.
 * The helper reads VB from the subclass's generic superclass and calls that binding class's static
 * bind on the popup's view.
 */
package com.evdalin.baselib.base

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Full-screen popup whose layout (getInnerLayoutId) is bound to VB in onCreate; binding is
 * readable from onCreate on.
 */
abstract class BasePopupView<VB : ViewBinding>(context: Context) :
    com.lxj.xpopup.core.BasePopupView(context) {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    override fun onCreate() {
        super.onCreate()
        _binding = bindPopupView(this, popupContentView)
    }
}

// 通过反射调用泛型 VB 的 bind 方法，把弹窗的布局绑定到 ViewBinding
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> bindPopupView(popup: Any, view: View): VB {
    // The first parameterized superclass up the chain names the binding type.
    var type = popup.javaClass.genericSuperclass
    // Walks up through plain classes until it reaches a generic one. For class Bar : Foo, where
    // Foo : BasePopupView<FooBinding>, the walk steps from Bar to Foo and stops at
    // BasePopupView<FooBinding>.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val cls = type.actualTypeArguments[0] as Class<VB>
    return cls.getMethod("bind", View::class.java).invoke(null, view) as VB
}
