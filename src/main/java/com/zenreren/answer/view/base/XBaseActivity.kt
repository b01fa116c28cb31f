/*
 * Base activity that inflates the view binding named by its VB type argument, sets it as content
 * and then calls the subclass's initView. It then makes the status bar transparent, applies
 * AndroidBug5497Workaround and registers a keyboard listener. Touch dispatch drops fast repeated
 * taps and hides the keyboard when a tap lands outside a focused EditText. startLoad and stopLoad
 * drive one lazily built DialogLoading.
 */
package com.zenreren.answer.view.base

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.zenreren.aikfc.base.listener.SoftKeyBoardListener
import com.zenreren.answer.util.AndroidBug5497Workaround
import com.zenreren.answer.util.DpUtils
import com.zenreren.answer.util.FastClickUtils
import com.zenreren.answer.view.dialog.DialogLoading
import java.lang.reflect.InvocationTargetException
import java.util.Objects

abstract class XBaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    /**
     * Built on first use, so an activity that never calls startLoad or stopLoad never creates the
     * dialog.
     */
    private val loadingDialog: DialogLoading by lazy {
        DialogLoading(this)
    }

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val layoutInflater = layoutInflater
            // The binding class comes from the subclass's VB type argument; initView below relies
            // on binding having been set here.
            binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
            setContentView(binding.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        initView()
        changeStatusBarTransparent(this)
        AndroidBug5497Workaround.assistActivity(this)
        //注册一个监听连接
        setSoftKeyBoardListener()
    }

    /**
     * An empty or blank message makes DialogLoading hide its text view and show only the loading
     * view.
     */
    fun startLoad(message: String = "") {
        loadingDialog.setMessage(message)
        loadingDialog.show()
    }

    fun stopLoad() {
        loadingDialog.dismiss()
    }

    private fun changeStatusBarTransparent(activity: AppCompatActivity) {
        if (Build.VERSION.SDK_INT < 19) { //19以下设备不处理
            return
        }
        val window = activity.window
        if (Build.VERSION.SDK_INT >= 21) { //21及以上，设置状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加Flag把状态栏设为可绘制模式
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content lay out underneath the
            // status bar; getStatusBarHeight gives the height that such top views sit under.
            var systemUiVisibility = window.decorView.systemUiVisibility
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = systemUiVisibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the bar is fully transparent, while API 21 and 22 get a partly
                // transparent black instead.
                window.statusBarColor = Color.parseColor("#00000000")
            } else {
                window.statusBarColor = Color.parseColor("#20000000")
            }
        } else { //19及以上，设置状态栏半透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    open fun getStatusBarHeight(): Int {
        var statusBarHeight = DpUtils.dip2px(this, 25f)
        try {
            // Reads the internal status_bar_height resource id by reflection and converts it to
            // pixels; any exception keeps the value computed from 25f above.
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = field[obj].toString().toInt()
            statusBarHeight = resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {  //判断手势按下的动作
            // Returning true consumes the down event, so a tap judged too fast after the previous
            // one never reaches any view.
            if (FastClickUtils.isFastDoubleClick){
                //判断是否是快速点击
                return true
            }
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                val token = v!!.windowToken
                hideKeyboard(token)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     * @param event
     * @return
     */
    open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Focus is cleared before the bounds check, even for taps inside. Example: an EditText at
        // (40, 200) sized 300 by 80 spans x 40 to 340 and y 200 to 280; a tap at (100, 250)
        // returns false, and one at (100, 280) fails the strict comparison and returns true.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.clearFocus()
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom) //点击的是输入框区域，保留点击EditText的事件
        }
        return false
    }

    open fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = Objects.requireNonNull(
                getSystemService(Context.INPUT_METHOD_SERVICE),
                "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
            ) as InputMethodManager
            // A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard that the user opened
            // explicitly still showing.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    open fun setSoftKeyBoardListener() {
        val softKeyBoardListener = SoftKeyBoardListener(this)
        //注册一个监听连接
        softKeyBoardListener.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            override fun keyBoardHide(height: Int) {
                //执行键盘隐藏事件
                val view = currentFocus
                // When the keyboard closes, the focused view loses focus so that no field keeps a
                // cursor without a keyboard.
                view?.clearFocus()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
