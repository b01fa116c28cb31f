/*
 * Base fragment that inflates a data-binding layout, builds a cancelable loading dialog and then
 * drives the subclass setup hooks. onCreateView fills mBinding and the dialog. onViewCreated then
 * calls initView, initData and startObserver in that order, and onDestroy unbinds mBinding. The
 * overlay methods share frameLayout: openAleterWindow adds it over the whole window and tints it
 * through getData, and closeHealthEye removes it. The window-alpha helpers and toast wrap platform
 * calls.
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

import com.android.tu.znbkloadingdialog.LoadingDialog
import com.zenreren.aikfc.base.utils.ToastUtils

abstract class BaseVMFragment<T : ViewDataBinding> : Fragment() {
    /**
     * Set in onCreateView, so reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T
        protected set

    private var frameLayout: FrameLayout? = null

    private var _loadingDialog: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    /**
     * Throws a NullPointerException if read before onCreateView has built the dialog; showDialog
     * and dismissDialog check the backing field first instead.
     */
    val loadingDialog: LoadingDialog
        get() = _loadingDialog!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        _loadingDialog = LoadingDialog.Builder(context)
            .setMessage("加载中...")
            .setCancelable(true)
            .setCancelOutside(true)
            .create()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        startObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
    }

    abstract fun initView(view: View)

    open fun initData() {

    }

    open fun startObserver() {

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
        // With realA 20 and maxC 80, rate is 0.25, giving a 45, r 152 (200 - 47.5 truncated), g
        // 137 and b 45. frameLayout must already exist, so call this only after openAleterWindow
        // has created it.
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
        // Makes the whole activity window 80% opaque; dismissAnimation sets alpha back to 1.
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


    fun showDialog() {
       // Does nothing before onCreateView has run, and skips show when the dialog is already
       // visible.
       _loadingDialog?.let {
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            }
        }
    }

    fun dismissDialog() {
        _loadingDialog?.let {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }
}
