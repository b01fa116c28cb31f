/*
 * Base activity that sets the content view from setLayout and runs initData before initView. It
 * then adjusts the window: transparent status bar, top-bar padding, screen kept on, portrait lock,
 * eye-care handling, and registration with AppManager until onDestroy. It offers two loading
 * dialogs, one built lazily with a message and one created on first use without a message. It can
 * also add a tinted eye-care overlay to the decor view and toggle fullscreen. Every touch-down
 * passes through dispatchTouchEvent, which drops fast repeated taps and hides the soft keyboard
 * when a tap lands outside the focused EditText.
 */
package com.zenreren.znbkk.base.base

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
import com.zenreren.klgcourseware.utils.EyeHealthUtil
import com.zenreren.znbkk.base.utils.ButtonUtils
import com.zenreren.znbkk.base.widget.LoadingDialog
import com.zenreren.znbkk.base.widget.LoadingDialogNoMessage
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Activity基类
 */
abstract class KBaseActivity : AppCompatActivity(), CustomAdapt {
    //申请权限返回Code，随便定义（不能重复）
    private val REQUEST_PERMISSION_CODE = 0x1

    /**
     * Set by openAleterWindow and removed by closeHealthEye; it stays null until the overlay has
     * been opened.
     */
    private var frameLayout: FrameLayout? = null

    //加载对话框，懒加载
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private var loadingDialogNoMeaasge:LoadingDialogNoMessage?=null


    /*用户开始加载动画*/
    fun startLoad(message: String = "加载中...") {
        // The first call builds the lazy dialog; later calls reuse it and only swap the text.
        loadingDialog.setMessage(message)
        loadingDialog.show()
    }

    /*隐藏停止加载*/
    fun stopLoad() {
        // Calling this before startLoad still constructs the dialog, only to dismiss it.
        loadingDialog.dismiss()
    }

    fun startLoadNoMessage() {
        // Created on first request and kept for later calls; onDestroy dismisses it if it is still
        // showing.
        if (loadingDialogNoMeaasge==null){
            loadingDialogNoMeaasge= LoadingDialogNoMessage(this)
        }

        if(!loadingDialogNoMeaasge!!.isShowing){
            loadingDialogNoMeaasge!!.show()
        }
    }

    fun stopLoadNoMessage(){
        if (loadingDialogNoMeaasge!=null){
            if(loadingDialogNoMeaasge!!.isShowing){
                loadingDialogNoMeaasge!!.dismiss()
            }
        }

    }

    /**
     * @MethodName setLayout
     * @Description 返回布局文件ID
     */
    protected abstract fun setLayout(): Int
    public fun getHolderActivity():AppCompatActivity{
        return this
    }

    /**
     * @MethodName initData
     * @Description 初始化数据加载逻辑
     */
    protected abstract fun initData()

    /**
     * @MethodName initView
     * @Description 初始化view
     */
    protected abstract fun initView()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set first, so both initData and initView can find views; initData runs
        // before initView.
        setContentView(setLayout())
        initData()
        initView()

        StatusBarUtil.setTransparentForImageView(this, null)
        // Each top-bar id is optional: findViewById returns null when the layout lacks it, and the
        // safe call then skips the padding. RlTopbar and RlTopbar1 get the status bar height plus
        // 10 px on top and 16 px below; RlTopbar2 gets exactly the status bar height. A 72 px
        // status bar, for example, gives 82 px of top padding.
        findViewById<RelativeLayout>(com.zenreren.znbkk.base.R.id.RlTopbar)?.setPadding(
            0,
            getStatusBarHeight(this) + 10,
            0,
            16
        )
        findViewById<RelativeLayout>(com.zenreren.znbkk.base.R.id.RlTopbar1)?.setPadding(
            0,
            getStatusBarHeight(this) + 10,
            0,
            16
        )
        findViewById<RelativeLayout>(com.zenreren.znbkk.base.R.id.RlTopbar2)?.setPadding(
            0,
            getStatusBarHeight(this),
            0,
            0
        )
        // Passing the flag as its own mask turns keep-screen-on on without touching other window
        // flags.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        EyeHealthUtil.handleEye(this)
        // Paired with removeActivity in onDestroy.
        AppManager.addActivity(this)

    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
     * when getIdentifier finds no such resource and returns 0.
     */
    open fun getStatusBarHeight(context: Context): Int {
        var result: Int = 0
        var resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Logs results only for REQUEST_PERMISSION_CODE, reading permissions and grantResults by
        // the same index.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (index in permissions.indices) {
                Log.i(
                    "MainActivity",
                    "申请的权限为：" + permissions[index] + ",申请结果：" + grantResults[index]
                )
            }
        }
    }

    /**
     * 打开护眼模式，其实就是在界面上添加一层遮罩
     */
    open fun openAleterWindow() {
        // The FrameLayout's parent is the decor view, so the tint covers the whole window above
        // the content.
        val windowManager = window.decorView as ViewGroup
        frameLayout = FrameLayout(applicationContext)
        val params = ViewGroup.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        windowManager.addView(frameLayout, params)
        getData()
    }

    /**
     *  关闭护眼模式
     */
    open fun closeHealthEye() {
        val windowManager = window.decorView as ViewGroup
        windowManager.removeView(frameLayout)
    }

    /**
     * 设置护眼遮罩的颜色
     */
    open fun getData() {
        val sharedPreferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE)
        val alpha = 20 / 80f
        val g = 180f
        val b = 60f

        //计算透明度
        val a = alpha * g

        frameLayout!!.setBackgroundColor(Color.argb(a.toInt(), (200 - 190 * alpha).toInt(), (g - 170 * alpha).toInt(), (b - alpha * b).toInt()))
    }

    /**
     * Sets or clears FLAG_FULLSCREEN by bit mask on the current attributes, and sets or clears
     * FLAG_LAYOUT_NO_LIMITS along with it.
     */
    fun fullScreen(enable: Boolean) {
        if (enable) {
            val lp: WindowManager.LayoutParams = window.getAttributes()
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.setAttributes(lp)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val attr: WindowManager.LayoutParams = window.getAttributes()
            attr.flags = attr.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.setAttributes(attr)
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            // A touch-down that ButtonUtils judges a fast double click is consumed here and never
            // reaches any view, and the keyboard check below is skipped.
            if(ButtonUtils.isFastDoubleClick()){
                return true
            }
            val v: View? = currentFocus
            // The base isShouldHideKeyboard returns true only for a non-null EditText, so v!!
            // holds unless an override changes that.
            if (isShouldHideKeyboard(v, ev)) {
                /* 隐藏键盘代码如下 */
                if(BooleanUntils.isClickFree) {
                    hideKeyboard(v!!.windowToken);
                }
            }
        }
        // Every event not consumed above, including touch-downs that just hid the keyboard, still
        // goes on to normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    /*
     * 判断是否需要隐藏键盘
     * */
    open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Compares the touch point with the EditText's rectangle in window coordinates using
        // strict bounds, so a touch exactly on an edge counts as outside. For a 300x50 field at
        // (100, 200), a touch at (150, 220) keeps the keyboard and a touch at (50, 220) hides it.
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            val  editText = v as EditText
            editText.getLocationInWindow(location)
            val left: Int = location[0];
            val top: Int = location[1]
            val bottom= top + editText.getHeight()
            val right = left + editText.getWidth()

            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /*
     * 隐藏键盘
     * */
    open fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeActivity(this)
        // Dismisses the no-message dialog so it is not left showing after the activity is
        // destroyed.
        if (loadingDialogNoMeaasge!=null){
            if(loadingDialogNoMeaasge!!.isShowing){
                loadingDialogNoMeaasge!!.dismiss()
            }
        }

    }

    /**
     * Returning false makes AutoSize adapt by screen height, with getSizeInDp giving a 667-dp
     * design height.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 667f
    }
}
