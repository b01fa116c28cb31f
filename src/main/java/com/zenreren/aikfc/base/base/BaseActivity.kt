package com.zenreren.aikfc.base.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.widget.LoadingDialog

/**
 * Activity base of the diagnosis, note and favourite screens: sets the layout, hides the action
 * bar unless the screen needs a tool bar, then runs initView.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The loading dialog the screens show while they fetch data.
     */
    private val loadingDialogLazy = lazy { LoadingDialog(this) }
    val loadingDialog by loadingDialogLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayout())
        if (!isNeedToolBar()) {
            supportActionBar?.hide()
        }
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initView()
        AppManager.addActivity(this)
    }

    protected abstract fun setLayout(): Int

    protected abstract fun initView()

    open fun isNeedToolBar(): Boolean = true

    fun getHolderActivity(): AppCompatActivity = this

    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeActivity(this)
        if (loadingDialogLazy.isInitialized() && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }
}
