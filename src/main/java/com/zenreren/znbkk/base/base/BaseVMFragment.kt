/*
 * Base fragment that inflates a data-binding layout from getLayoutId and builds a cancelable
 * loading dialog. Once the view exists, it hands setup to subclasses in a fixed order: initView,
 * then initData, then startObserver. Subclasses reach views through mBinding and toggle the dialog
 * with showDialog and dismissDialog. A full-screen tinted FrameLayout can be laid over the
 * activity's decor view with openAleterWindow and taken off with closeHealthEye; the two share the
 * frameLayout field, so removal expects a prior add. showAnimation and dismissAnimation switch the
 * host window's alpha between 0.8 and 1.0.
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
import com.android.tu.loadingdialog.LoadingDialog
import com.zenreren.znbkk.base.utils.ToastUtils

abstract class BaseVMFragment<T : ViewDataBinding> : Fragment() {

    /**
     * Built in onCreateView and null before that, which is why showDialog and dismissDialog use
     * safe calls.
     */
    private var loadingDialogInstance: LoadingDialog? = null
    protected lateinit var mBinding: T
    private var frameLayout: FrameLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        loadingDialogInstance = LoadingDialog.Builder(context)
            .setMessage("加载中...")
            .setCancelable(true)
            .setCancelOutside(true)
            .create()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // At this point mBinding is already inflated, and initView finishes before initData and
        // startObserver run.
        initView(view)
        initData()
        startObserver()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    open fun initData() {}

    open fun startObserver(){}

    /**
     * Throws NullPointerException if read before onCreateView has built the dialog.
     */
    val loadingDialog: LoadingDialog
        get() = loadingDialogInstance!!

    override fun onDestroy() {
        super.onDestroy()
        // mBinding is lateinit, so this throws UninitializedPropertyAccessException if
        // onCreateView never set it.
        mBinding.unbind()
    }

    open fun openAleterWindow(){
        frameLayout= FrameLayout(this.requireContext())
        var layoutParams = ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val windowManager =
            requireActivity().getWindow().decorView as ViewGroup
        // Adding the overlay to the decor view rather than the fragment's own layout makes the
        // tint cover the whole activity window, including other fragments.
        windowManager.addView(frameLayout, layoutParams)
        getData()
    }



    /**
     *  关闭护眼模式
     */
    open fun closeHealthEye() {
        val windowManager =
            requireActivity().getWindow().decorView as ViewGroup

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

        // With alpha 0.25 this gives argb(45, 152, 137, 45): 0.25*180 is 45, 200-47.5 truncates to
        // 152, 180-42.5 truncates to 137, and 60-15 is 45.
        frameLayout!!.setBackgroundColor(Color.argb(a.toInt(), (200 - 190 * alpha).toInt(), (g - 170 * alpha).toInt(), (b - alpha * b).toInt()))
    }

    /**
     * 将窗口透明度设为0.8
     */
    fun showAnimation() {

        val attributes: WindowManager.LayoutParams = requireActivity().window.attributes
        attributes.alpha = 0.8f
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().getWindow().setAttributes(attributes)
    }

    /**
     * 把原来的透明度设置回来
     */
    fun dismissAnimation() {
        val attributes: WindowManager.LayoutParams = requireActivity().window.getAttributes()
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
     * 显示加载对话框
     */
    fun showDialog() {
        // Skips show when the dialog is already visible, so repeated calls do not stack dialogs.
        loadingDialogInstance?.let { if (!it.isShowing) it.show() }
    }

    /**
     * 隐藏加载对话框
     */
    fun dismissDialog() {
        loadingDialogInstance?.let { if (it.isShowing) it.dismiss() }
    }
}
