/*
 * Base activity that sets the content layout, runs the subclass hooks and fits optional top bars
 * below a transparent status bar. It keeps the screen on in portrait and registers itself with
 * AppManager until onDestroy. It also intercepts touches: a fast repeat ACTION_DOWN is swallowed,
 * and a tap outside the focused EditText hides the soft keyboard unless BooleanUntils.isClickFree
 * is false. Two loading dialogs are kept, one created lazily and one created on first start, and
 * both are dismissed on destroy. Screen sizes adapt through the AndroidAutoSize CustomAdapt hooks,
 * and the eye-care overlay works as in the fragment bases.
 */
package com.zenreren.aikfc.base.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.jaeger.library.StatusBarUtil
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.listener.SoftKeyBoardListener
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.EyeHealthUtil
import com.zenreren.aikfc.base.widget.LoadingDialog
import com.zenreren.aikfc.base.widget.LoadingDialogNoMessage

import me.jessyan.autosize.internal.CustomAdapt

abstract class KBaseActivity : AppCompatActivity(), CustomAdapt {
    private var frameLayout: FrameLayout? = null
    private val REQUEST_PERMISSION_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayout())
        // initData runs before initView here, the reverse of the fragment bases, so data setup
        // must not touch views that initView prepares.
        initData()
        initView()
        setSoftKeyBoardListener()
        StatusBarUtil.setTransparentForImageView(this, null)
        // Each top bar is optional. When present, its top padding becomes the status bar height
        // plus 6 px, so its content clears the transparent bar.
        findViewById<RelativeLayout>(R.id.RlTopbar)?.setPadding(0, getStatusBarHeight(this) + 6, 0, 16)
        findViewById<RelativeLayout>(R.id.RlTopbar1)?.setPadding(0, getStatusBarHeight(this) + 6, 0, 16)
        findViewById<RelativeLayout>(R.id.RlTopbar2)?.apply {
            setPadding(0, getStatusBarHeight(this@KBaseActivity), 0, 0)
        }
        // 设置常亮
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 设置屏幕竖屏
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        EyeHealthUtil.handleEye(this)
        AppManager.addActivity(this)
    }

    fun getHolderActivity(): AppCompatActivity {
        return this
    }

    /**
     * JvmName keeps this property's getter from clashing on the JVM with the getHolderActivity
     * function above.
     */
    @get:JvmName("holderActivity")
    val holderActivity: AppCompatActivity get() = this

    open fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform status_bar_height dimension; a missing resource yields id 0 and a
        // height of 0.
        val resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // permissions and grantResults are parallel arrays, so each index pairs a permission with
        // its result.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (i in permissions.indices) {
                Log.i("MainActivity",
                    "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i])
            }
        }

    }


    open fun openAleterWindow() {
        val container = this.window.decorView as ViewGroup
        // The overlay is attached to the decor view, so it covers the whole window, including the
        // content and the top bars.
        frameLayout = FrameLayout(this.applicationContext)
        val params1 = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        container.addView(frameLayout, params1)
        getData()
    }

    open fun closeHealthEye() {
        val container = this.window.decorView as ViewGroup
        container.removeView(frameLayout)
    }

    open fun getData() {
        val sharedPreferences = this.getSharedPreferences("myPreference", Context.MODE_PRIVATE)
        val maxC = 80
        val maxA = 180F
        val maxBIAS = 60f
        var realA = 20
        // rate 20/80 = 0.25 gives argb(45, 152, 137, 45). frameLayout must already exist, so call
        // this only after openAleterWindow.
        var rate = realA / maxC.toFloat()
        val a = (maxA * rate).toInt()
        val r = (200 - 190 * rate).toInt()
        val g = (maxA - (170 * rate)).toInt()
        val b = (maxBIAS - rate * maxBIAS).toInt()
        frameLayout!!.setBackgroundColor(Color.argb(a, r, g, b))

    }


    protected abstract fun setLayout(): Int

    protected abstract fun initView()
    protected abstract fun initData()


    fun fullScreen(enable: Boolean) {
        if (enable) {
            val params = window.attributes
            // The fullscreen bit is set on the attributes object, which is then written back.
            // Disabling clears both the fullscreen and the no-limits flags.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val params = window.attributes
            params.flags = params.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Returning true consumes the ACTION_DOWN, so a rapid second tap reaches no view.
            if (ButtonUtils.isFastDoubleClick()) {
                return true
            }
            //获得当前得到焦点的View
            val v = currentFocus
            // isShouldHideKeyboard is evaluated first, so it clears the EditText's focus even when
            // isClickFree is false. v is non-null whenever it returns true.
            if (isShouldHideKeyboard(v, ev) && BooleanUntils.isClickFree) {
                hideKeyboard(v!!.windowToken)
            }

        }

        return super.dispatchTouchEvent(ev)
    }


    open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Compares the touch with the EditText's bounds from getLocationInWindow, and a point
        // exactly on an edge counts as outside. Example: a view at (10, 100) sized 200x50 returns
        // false for a touch at (50, 120), and true for one at (50, 160).
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.clearFocus()
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    open fun hideKeyboard(token: IBinder?) {
        // A null window token skips the call.
        if (token != null) {
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeActivity(this)
        // Dismissed so the dialog windows are not left attached to a destroyed activity.
        if (loadingDialogNoMeaasge?.isShowing == true) {
            loadingDialogNoMeaasge?.dismiss()
        }
        // The isInitialized check avoids constructing the lazy dialog only to dismiss it.
        if (loadingDialogLazy.isInitialized() && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }


    /**
     * With isBaseOnWidth false, AndroidAutoSize scales by screen height against a 667 dp design
     * height.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 667f
    }


    open fun setSoftKeyBoardListener() {
        val helper = SoftKeyBoardListener(this)
        // When the keyboard hides, the focused view loses focus; the show callback does nothing.
        helper.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {}
            override fun keyBoardHide(height: Int) {
                if (currentFocus != null) {
                    currentFocus!!.clearFocus()
                }
            }
        })
    }

    /**
     * Built on first use by startLoad or stopLoad, then reused.
     */
    private val loadingDialogLazy = lazy {
        LoadingDialog(this)
    }
    private val loadingDialog by loadingDialogLazy

    private var loadingDialogNoMeaasge: LoadingDialogNoMessage? = null

    fun startLoadNoMessage() {

        // Created once and reused afterwards; show is skipped while the dialog is already visible.
        if (loadingDialogNoMeaasge == null) {
            loadingDialogNoMeaasge = LoadingDialogNoMessage(this)
        }
        if (loadingDialogNoMeaasge?.isShowing == false) {
            loadingDialogNoMeaasge?.show()
        }
    }

    fun stopLoadNoMessage() {
        if (loadingDialogNoMeaasge?.isShowing == true) {
            loadingDialogNoMeaasge?.dismiss()
        }
    }

    fun startLoad(message: String = "加载中...") {
        // Posted to the UI thread so that callers on background threads can start it. The message
        // is replaced on every call.
        runOnUiThread {
            with(loadingDialog) {
                setMessage(message)
                show()
            }
        }

    }

    fun stopLoad() {
        // Runs on the calling thread, unlike startLoad, and creates the dialog if it was never
        // started.
        loadingDialog.dismiss()
    }

}
