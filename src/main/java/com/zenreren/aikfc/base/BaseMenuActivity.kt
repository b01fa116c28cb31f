package com.zenreren.aikfc.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.AppManager
import com.zenreren.aikfc.base.utils.EyeHealthUtil

/**
 * Base of the screens that host pages (main tabs, guide): sets the layout, then initView.
 */
abstract class BaseMenuActivity : AppCompatActivity() {
    lateinit var eyeHealthUtil: EyeHealthUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayout())
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Kept so the day/night toggle (PersonalFragment) can remove the layer it laid on.
        eyeHealthUtil = EyeHealthUtil.handleEye(this)
        initView()
        AppManager.addActivity(this)
    }

    protected abstract fun setLayout(): Int

    protected abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeActivity(this)
    }
}
