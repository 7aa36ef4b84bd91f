/*
 * Does the same binding and multi-state setup as the plain base activity, on top of
 * GsyBaseActivityDetail parameterised with JinCaiVideoPlayer. onCreate calls super first, inflates
 * VB by reflection and sets it as content. It then binds the state container and runs initView,
 * initListener and initData in that order.
 */
package com.evdalin.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.evdalin.baselib.widget.JinCaiVideoPlayer
import com.zy.multistatepage.MultiStateContainer
import multistate.MultiStateBinder
import java.lang.reflect.ParameterizedType

abstract class BaseVmPlayerActivity<VB : ViewBinding> : GsyBaseActivityDetail<JinCaiVideoPlayer>() {
    private var _binding: VB? = null
    lateinit var multiStateContainer: MultiStateContainer
    val binding: VB get() = _binding!!

    // 通过反射调用泛型 VB 的 inflate 方法创建 ViewBinding
    private fun initBinding() {
        // VB must be the concrete type argument of the immediate subclass, or the casts here fail.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val cls = type as Class<VB>
        val method = cls.getMethod("inflate", LayoutInflater::class.java)
        _binding = method.invoke(null, layoutInflater) as VB
    }

    abstract fun initView()

    open fun initListener() {}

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
}
