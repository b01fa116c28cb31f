/*
 * Base fragment that pairs a data-binding layout with an optional ViewModel registered as a
 * lifecycle observer. onCreateView first asks providerContext and providerVMClass for a scope and
 * a class and creates the ViewModel. It then inflates the layout with this fragment as the
 * binding's lifecycle owner. onViewCreated runs initView and startObserve before the superclass
 * call, and onDestroy removes the ViewModel observer. The overlay, window-alpha and toast helpers
 * match BaseVMFragment, with frameLayout shared by openAleterWindow, getData and closeHealthEye.
 */
package com.zenreren.aikfc.base.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zenreren.aikfc.base.utils.ToastUtils

/**
 * @Description    新版Fragment基类
 */
abstract class BaseVMFragment2<VM : BaseViewModel, DB : ViewDataBinding> :
    Fragment() {
    lateinit var binding: DB
    /**
     * Stays uninitialized when providerContext or providerVMClass returns null, so subclasses that
     * skip either must not read it.
     */
    lateinit var viewModel: VM

    private var frameLayout: FrameLayout? = null

    /**
     * 提供ViewModel的Class
     */
    open fun providerVMClass(): Class<VM>? = null

    /**
     * 提供作用域对象：为Fragment时ViewModel作用域为当前Fragment，否则为Activity
     */
    open fun providerContext(): Any? = null

    /**
     * 创建ViewModel并注册生命周期观察
     */
    private fun initVM(context: Any) {
        // view Model

        if (context is Fragment) {
            // Passing any Fragment as the scope object scopes the ViewModel to this fragment, not
            // to the one passed in. Any other non-null value shares one instance per class across
            // the hosting activity.
            providerVMClass()?.let {
                val fragmentScopeProvider = ViewModelProvider(this)
                viewModel = fragmentScopeProvider.get(it)
                lifecycle.addObserver(viewModel)
            }



        } else {
            providerVMClass()?.let { vm ->
                val activityScopeProvider = ViewModelProvider(requireActivity())
                viewModel = activityScopeProvider.get(vm)
                lifecycle.addObserver(viewModel)
            }
        }
    }

    /**
     * 提供LayoutID
     */
    abstract fun setLayoutID(): Int

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before inflation, so the ViewModel exists before the layout is built and before
        // initView.
        providerContext()?.also { initVM(it) }
        binding = DataBindingUtil.inflate(inflater, setLayoutID(), container, false)
        // Lets LiveData expressions in the layout update while this fragment is at least started.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        startObserve()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 开始监听LiveData
     */
    open fun startObserve() {

    }

    override fun onDestroy() {
        // The guard is needed because the ViewModel may never have been created, and reading an
        // unset lateinit field would throw.
        if (this::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
        super.onDestroy()
    }

    open fun openAleterWindow() {
        frameLayout = FrameLayout(requireContext())
        val params1 = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val container = requireActivity().window.decorView as ViewGroup
        container.addView(frameLayout, params1)
        getData()
    }

    open fun closeHealthEye() {
        val container = requireActivity().window.decorView as ViewGroup
        container.removeView(frameLayout)
    }

    open fun getData() {
        // Same tint as BaseVMFragment: rate 20/80 = 0.25 gives argb(45, 152, 137, 45). It requires
        // openAleterWindow to have run first.
        val maxC = 80
        val maxA = 180F
        val maxBIAS = 60f
        var realA = 20
        var rate = realA / maxC.toFloat()
        val a = (maxA * rate).toInt()
        val r = (200 - 190 * rate).toInt()
        val g = (maxA - (170 * rate)).toInt()
        val b = (maxBIAS - rate * maxBIAS).toInt()
        frameLayout!!.setBackgroundColor(Color.argb(a, r, g, b))

    }

    fun showAnimation() {
        val lp = requireActivity().window.attributes
        lp.alpha = 0.8f // 0.0-1.0
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.attributes = lp

    }

    fun dismissAnimation() {
        val lp = requireActivity().window.attributes
        lp.alpha = 1f // 0.0-1.0
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.attributes = lp
    }

    fun toast(message: String) {
        ToastUtils.showShort(message)
    }

}
