/*
 * Base fragment that can obtain a ViewModel before inflating its data-binding layout. In
 * onCreateView, providerContext and providerVMClass decide whether a ViewModel is created and
 * which owner scopes it. The ViewModel is registered as an observer of this fragment's lifecycle
 * and unregistered in onDestroy. The binding then gets this fragment as its lifecycle owner, and
 * onViewCreated runs initView before startObserve, so both can use the binding and, when one was
 * provided, viewModel. It carries the same decor-view tint overlay and window-alpha helpers as
 * BaseVMFragment.
 */
package com.zenreren.znbkk.base.base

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
import com.zenreren.znbkk.base.utils.ToastUtils

abstract class BaseVMFragment2<VM : BaseViewModel, DB : ViewDataBinding> :  Fragment() {
    lateinit var binding: DB
    /**
     * Left uninitialized when providerContext or providerVMClass returns null; reading it then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    private var frameLayout: FrameLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation, so viewModel already exists when initView and startObserve are
        // called.
        providerContext()?.let { initVM(it) }
        binding = DataBindingUtil.inflate(inflater, setLayoutID(), container, false)
        // Lets layout expressions that read LiveData refresh while this fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclass setup runs before super.onViewCreated here, the reverse of the order in
        // BaseVMFragment.
        initView()
        startObserve()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only the type of context matters. A Fragment gives a ViewModel scoped to this fragment, not
     * to the fragment passed in. Anything else gives one stored in the host activity, so fragments
     * of that activity asking for the same class receive the same instance.
     */
    private fun initVM(context: Any) {
        if (context is Fragment) {
            providerVMClass()?.let {
                viewModel = ViewModelProvider(this).get(it)
                lifecycle.addObserver(viewModel)
            }
        } else {
            providerVMClass()?.let {
                viewModel = ViewModelProvider(requireActivity()).get(it)
                lifecycle.addObserver(viewModel)
            }
        }
    }

    override fun onDestroy() {
        // The isInitialized check covers subclasses that never created a ViewModel.
        if (this::viewModel.isInitialized) lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    /**
     *
     * 提供Context对象用于在 ViewModelProvider中创建ViewModel：
     *  传入Fragment时以当前Fragment为owner，否则以宿主Activity为owner
     *  @return 如果不需要初始化viewModel 请返回null
     */
    open fun providerContext(): Any? {
        return null
    }

    /**
     *
     * 提供ViewModel类型，在initVM(context:Any)中初始化
     * @return 如果不需要初始化viewModel 请返回null
     */
    open fun providerVMClass(): Class<VM>? {
        return null
    }
    open fun openAleterWindow(){
        frameLayout= FrameLayout(this.requireContext())
        var layoutParams = ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val windowManager =
            requireActivity().getWindow().decorView as ViewGroup
        windowManager.addView(frameLayout, layoutParams)
        getData()
    }



    /**
     *  关闭护眼模式
     */
    open fun closeHealthEye() {
        val windowManager =
            requireActivity().getWindow().decorView as ViewGroup

        // Removes only the FrameLayout held by the latest openAleterWindow call; a second open
        // replaces the field, and the earlier overlay stays attached.
        windowManager.removeView(frameLayout)

    }



    /**
     * 设置护眼遮罩的颜色
     */
    open fun getData(){
        val alpha = 20 / 80f
        val g = 180f
        val b = 60f

        //计算透明度
        val a = alpha * g

        frameLayout!!.setBackgroundColor(Color.argb(a.toInt(), (200 - 190 * alpha).toInt(), (g - 170 * alpha).toInt(), (b - alpha * b).toInt()))
    }

    /**
     * 将窗口透明度设为0.8
     */
    fun showAnimation() {

        val attributes: WindowManager.LayoutParams = requireActivity().window.attributes
        // The new alpha is applied only through the setAttributes call below.
        attributes.alpha = 0.8f
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().getWindow().setAttributes(attributes)
    }

    /**
     * 把原来的透明度设置回来
     */
    fun dismissAnimation() {
        val attributes: WindowManager.LayoutParams = requireActivity().window.attributes
        //恢复原透明度
        attributes.alpha = 1.0f
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().getWindow().setAttributes(attributes)
    }


    /**
     * Toast弹框
     *
     * @param message  显示的文字
     */
    fun toast(message: String) {
        ToastUtils.showShort(message)
    }
    /**
     * 设置layoutID
     */
    abstract fun setLayoutID(): Int

    /**
     * 初始化 view
     */
    abstract fun initView()

    /**
     * 开始观察数据
     */
    open fun startObserve(){}

}
