/*
 * Base data-binding Activity whose onCreate sets the content view, then runs initView, initData,
 * the full-screen setup, startObserve and EyeHealthUtil in that order, so subclasses can use
 * mBinding from initView onward. It lays the window under a transparent status bar and pads an
 * optional top bar below it. Touches outside the focused EditText hide the soft keyboard, and
 * touches that ButtonUtils reports as fast double clicks are dropped. It also offers helpers for
 * the loading dialog, window dimming, toasts and starting activities, and tells AutoSize to adapt
 * layouts to a 667 dp screen height.
 */
package com.zenreren.aikfc.base.base

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.android.tu.znbkloadingdialog.LoadingDialog
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.EyeHealthUtil
import com.zenreren.aikfc.base.utils.ToastUtils
import me.jessyan.autosize.internal.CustomAdapt

//ViewModel
abstract class BaseVMActivity<DB : ViewDataBinding> : AppCompatActivity(), CustomAdapt {
    lateinit var mBinding: DB //Activity的binding
    //init是在onCreate方法被调用了，所以下面mBinding不会为空
    abstract fun setLayoutID(): Int

    abstract fun initView()
    open fun initData() {}
    open fun startObserve() {}


    //加载进度提示框
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.Builder(this).setMessage("加载中...").setCancelable(true)
            .setCancelOutside(true).create()
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: initView and fullScreen's lookup of rl_topbar both rely on the inflated
        // layout.
        mBinding = DataBindingUtil.setContentView(this, setLayoutID())
        initView()
        initData()
        fullScreen(false)
        startObserve()//todo 每个Activity都需要这个？
        EyeHealthUtil.handleEye(this)
    }

    protected fun startActivity(z: Class<*>) {
        startActivity(Intent(this, z))
    }


    protected fun startActivity(z: Class<*>, name: String, value: Boolean) {
        var intent = Intent(this, z).putExtra(name, value);
        startActivity(intent)
    }

    /**
     * 全屏方法
     */
    fun fullScreen(dark: Boolean) {
        // From Lollipop the layout extends under a transparent status bar; older versions fall
        // back to the translucent status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            if (dark) {
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.systemUiVisibility = option
            } else {
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                decorView.systemUiVisibility = option
            }
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            val localLayoutParams = window.attributes
            localLayoutParams.flags =
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
            window.attributes = localLayoutParams
        }
        // rl_topbar is optional; layouts without it pass null and get no padding.
        setBarPadding(findViewById(R.id.rl_topbar))
    }

    /**
     * 调整顶部Bar上下边距
     */
    private fun setBarPadding(barLayout: RelativeLayout?) {
        if (barLayout != null) {
            // Top padding becomes the status bar height plus 6 dp, so the bar's content sits below
            // the status bar. The bottom adds 16 dp to whatever padding it already had.
            barLayout.setPadding(
                0,
                getStatusBarHeight() + DensityUtils.dip2px(6f, this),
                0,
                barLayout.paddingBottom + DensityUtils.dip2px(16f, this)
            )
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels for
        // the current density.
        return resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
        )
    }


    /**
     * 点击空白关闭EditText，并防止快速点击
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 防止快速点击
            if (ButtonUtils.isFastDoubleClick()) {
                // Consuming ACTION_DOWN without dispatching it means the rest of that gesture
                // never reaches the child views.
                return true
            }
            
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                // Only the focused view's window token is used; focus itself stays on the
                // EditText.
                v?.windowToken?.let { hideKeyboard(it) }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 获取 InputMethodManager，隐藏软键盘
     */
    open fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 判定是否需要隐藏
     */
    open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && (v is EditText)) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // Edges are exclusive. For an EditText at left 100 and width 200, a touch at x 150
            // keeps the keyboard open, while a touch at x 300 hides it.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * 窗口部分透明
     */
    fun showAnimation() {
        val lp = window.attributes
        // Makes the whole window 20% transparent, with dimming applied behind it.
        lp.alpha = 0.8f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    /**
     * 窗口恢复不透明
     */
    fun dismissAnimation() {
        val lp = window.attributes
        lp.alpha = 1f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    fun toast(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * 显示加载对话框
     */
    fun showDialog() {
        // The dialog is created lazily on first access, and show is skipped while it is already
        // visible, so repeated calls don't stack.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * 隐藏加载对话框
     */
    fun dismissDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 适配
     */
    override fun getSizeInDp(): Float {
        // Design height in dp; because isBaseOnWidth returns false, AutoSize scales layouts by
        // screen height.
        return 667f;
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
