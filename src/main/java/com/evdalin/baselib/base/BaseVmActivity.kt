/*
 * Base activity that builds its ViewBinding by reflection from the VB type argument and wraps the
 * root view in a multi-state container. onCreate fixes the order: binding, setContentView, state
 * container, then initView, initListener and initData. Subclasses can therefore use binding and
 * multiStateContainer in all three hooks.
 */
package com.evdalin.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.zy.multistatepage.MultiStateContainer
import multistate.MultiStateBinder
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VB : ViewBinding> : AppCompatActivity() {
    private var _binding: VB? = null
    lateinit var  multiStateContainer: MultiStateContainer
    /**
     * Throws NullPointerException if read before initBinding has run in onCreate.
     */
    val binding: VB get() = _binding!!

    open fun setStatusBarColor(color: Int) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(color)
            .init()
    }

    // 通过反射调用泛型 VB 的 inflate 方法创建 ViewBinding
    fun initBinding() {
        // VB is read from the direct superclass, so the immediate subclass must name the concrete
        // binding class; a subclass that is itself generic in VB makes the cast to Class fail.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val cls = type as Class<VB>
        val method = cls.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static on ViewBinding classes, hence the null receiver.
        _binding = method.invoke(null, layoutInflater) as VB
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
    }

    abstract fun initView()

    open fun initListener(){}

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)
        multiStateContainer = MultiStateBinder.bind(binding.root)
        initView()
        initListener()
        initData()
    }

    open fun hideSystemUi(): Unit {
        //隐藏导航栏和状态栏，粘性沉浸模式
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

}
