/*
 * Base class for data-binding activities. onCreate sets the layout from setLayoutID, then runs
 * initView, initData and fullScreen(false) in that order. fullScreen lets content draw under a
 * transparent status bar: it uses system UI flags from Lollipop on, and the translucent-status
 * flag before that. It then pads the R.id.rl_toolbar view down by the status bar height. Every
 * subclass layout must therefore contain rl_toolbar as a RelativeLayout, because setBarPadding
 * takes a non-null View.
 */
package com.zenreren.answer.view.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenreren.answer.R
import com.zenreren.answer.util.DensityUtils

abstract class BaseVMActivity<DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mBinding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView and initData, which run against it.
        mBinding = DataBindingUtil.setContentView(this, setLayoutID())
        initView()
        initData()
        // This runs after initData, so the toolbar padding is applied once the subclass has set up
        // its views.
        fullScreen(false)
    }

    abstract fun setLayoutID(): Int

    abstract fun initView()

    open fun initData() {}

    fun fullScreen(dark: Boolean) {
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            if (dark) {
                // The light-status-bar flag asks the system for dark status bar icons.
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.systemUiVisibility = option
            } else {
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
            }
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            val attributes = window.attributes
            val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }

        val rl_layout = findViewById<RelativeLayout>(R.id.rl_toolbar)
        setBarPadding(rl_layout)
    }

    private fun setBarPadding(view: View) {
        // The top padding is replaced, but the bottom padding grows by 6dp on every call. For
        // example, calling fullScreen twice on a toolbar with 0 bottom padding leaves 12dp.
        view.setPadding(0, getStatusBarHeight(), 0, view.paddingBottom + DensityUtils.dip2px(6f,this))
    }

    private fun getStatusBarHeight():Int{
        val resources = resources
        // getIdentifier returns 0 when no such platform dimension exists.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

}
