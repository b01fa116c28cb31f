/*
 * Base fragment that inflates a data binding from getLayoutId in onCreateView. onViewCreated then
 * calls initView with the root view, followed by initData. The binding is unbound in onDestroy
 * rather than in onDestroyView.
 */
package com.zenreren.answer.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseVMFragment<T : ViewDataBinding> : Fragment() {
    private var frameLayout: FrameLayout? = null
    protected lateinit var mBinding: T

    //绑定布局id
    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //给 ViewBinding 赋值
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // mBinding is assigned before initView runs, so subclasses can use it there.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    abstract fun initView(view: View)

    open fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // This relies on onCreateView having assigned mBinding; otherwise the lateinit access
        // throws.
        mBinding.unbind()
    }

}
