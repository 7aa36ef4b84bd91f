/*
 * Base fragment that builds its ViewBinding by reflection and wraps the root in a multi-state
 * container. It returns that container as the fragment's view. onCreateView runs the setup hooks
 * in a fixed order, and onResume calls lazyLoad only on the first resume of each fragment
 * instance.
 */
package com.evdalin.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zy.multistatepage.MultiStateContainer
import multistate.bindMultiState
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseVmFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    var isFirstResume: Boolean = true
    lateinit var multiStateContainer: MultiStateContainer
    val binding: VB get() = _binding!!

    // 通过反射调用泛型 VB 的 inflate 方法创建 ViewBinding
    fun initBinding() {
        // Reflection failures are only printed and leave _binding null, so the binding access in
        // onCreateView then throws NullPointerException.
        try {
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val cls = type as Class<VB>
            val method = cls.getMethod("inflate", LayoutInflater::class.java)

            _binding = method.invoke(null, layoutInflater) as VB
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    abstract fun initView()

    open fun initListener() {}

    abstract fun initData()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        initBinding()
        multiStateContainer = binding.root.bindMultiState()
        initView()
        initListener()
        initData()
        // The fragment hosts the container, not binding.root, as its view.
        return multiStateContainer

    }

    override fun onDestroy() {
        super.onDestroy()
        // Once this is cleared, reading binding throws NullPointerException.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            lazyLoad()
            isFirstResume = false
        }
    }

    open fun lazyLoad() {}
}
