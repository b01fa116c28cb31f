/*
 * Sets up the application process: it stores itself as a static instance, registers the
 * network-state receiver and starts Koin with appModule. It then configures the monospace font,
 * ExoMedia's cached OkHttp video sources, ARouter, toasts, MMKV, LoadSir and AutoSize, and it
 * unregisters the receiver and destroys ARouter in onTerminate. registerLifecycle builds an
 * activity hook that counts started activities. When the app comes to the foreground, the hook
 * checks the stored token on a worker thread and calls reLoginReWrite if needed. When the app goes
 * to the background, it finishes a stopped LoginDialogActivity.
 */
package com.zenreren.aikfc.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.devbrackets.android.exomedia.ExoMedia
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.kingja.loadsir.core.LoadSir
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.NetStateChangeReceiver
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.widget.ErrorCallback
import com.zenreren.aikfc.beans.AppInit
import com.zenreren.aikfc.net.appModule
import com.zenreren.aikfc.utils.OSUtils
import com.zenreren.cpbase.authentication.activities.LoginDialogActivity
import com.zenreren.cpbase.authentication.base.AddressOperater
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.cpbase.authentication.base.LoginOperate
import com.zenreren.cpbase.authentication.utils.PermissionUtils
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.mmkv.MMKV
import java.util.concurrent.Executors
import me.jessyan.autosize.AutoSize
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : ApplicationBase() {

    companion object {
        var instance: App? = null

        fun instance(): App {
            // This throws until onCreate has assigned instance, so nothing may call it before the
            // Application is created.
            return instance ?: throw Throwable("instance 还未初始化")
        }
    }

    /**
     * Raised in onActivityStarted only when both storage permissions are granted, and lowered on
     * every onActivityStopped. Zero is read as the app being in the background.
     */
    private var count = 0

    override fun onCreate() {
        super.onCreate()
        NetStateChangeReceiver.registerReceiver(this)
        // This must run before initAroute, which dereferences instance with !! and would throw if
        // the assignment came later.
        instance = this
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }

        initTypeface()
        configureExoMedia(this)
        initAroute()
        ToastUtils.init(this)
        MMKV.initialize(this)
        initSir()

        AutoSize.initCompatMultiProcess(this);
    }

    private fun initSir() {
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .commit()
    }

    private fun initAroute() {
        // Router logging and debug mode are switched on only in debug builds.
        // ARouterRoutes.register is called before ARouter.init.
        if (OSUtils.isApkInDebug(instance!!)) {
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()   // 开启调试模式
        }
        ARouterRoutes.register("app", "arouterapi")
        ARouter.init(instance!!)
    }

    override fun onRegisterInit() {
        registerInitCall(AppInit::class.java)
    }

    fun initBugly() {
        Beta.upgradeDialogLayoutId = R.layout.os_dialog_layout_upgrade
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    override fun onTerminate() {
        super.onTerminate()
        NetStateChangeReceiver.unregisterReceiver(this)
        ARouter.getInstance().destroy()
    }

    private fun initTypeface() {
        // The font is loaded from assets and written into Typeface's static MONOSPACE field by
        // reflection. After that, any view that asks for the monospace family renders Arial. A
        // missing field or a denied access is only printed.
        val typeface = Typeface.createFromAsset(assets, "fonts/Arial.ttf")
        try {
            val field = Typeface::class.java.getDeclaredField("MONOSPACE")
            field.isAccessible = true
            field.set(null, typeface)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    private fun registerLifecycle() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                Log.v("viclee", activity.toString() + "onActivityCreated")
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.v("viclee", activity.toString() + "onActivityDestroyed")
            }

            override fun onActivityPaused(activity: Activity) {
                Log.v("viclee", activity.toString() + "onActivityPaused")
            }

            override fun onActivityResumed(activity: Activity) {
                Log.v("viclee", activity.toString() + "onActivityResumed")
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
                Log.v("viclee", activity.toString() + "onActivitySaveInstanceState")
            }

            override fun onActivityStarted(activity: Activity) {
                // Only when both storage permissions are granted is the start logged and counted,
                // and only then can the foreground check run.
                if (PermissionUtils.checkPermission(
                        applicationContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    && PermissionUtils.checkPermission(
                        applicationContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    Log.v("viclee", activity.toString() + "onActivityStarted")
                    // For example, count is 0 while the app is in the background. The first start
                    // runs the token check and makes count 1, and a second activity then starts at
                    // 1 and skips the check.
                    if (count == 0) {
                        Log.v("viclee", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle")
                        // 从后台切换到前台
                        try {
                            val address = AddressOperater(applicationContext).baseAddress
                            if (!TextUtils.isEmpty(address)) {
                                // The token check runs on a new single-thread executor so that it
                                // stays off the main thread, where onActivityStarted is called.
                                // Exceptions thrown while building the task are swallowed by the
                                // catch below.
                                val fixedThreadPool = Executors.newSingleThreadExecutor()
                                fixedThreadPool.execute {
                                    val loginOperate = LoginOperate(applicationContext)
                                    Log.i("TAG", "currentToken" + UserInfoBean.token)
                                    // 验证
                                    if (!TextUtils.isEmpty(CurrentUser.Token)) {

                                        // A tokenCheck result of exactly 1 keeps the session. Any
                                        // other value, or an empty CurrentUser.Token, leads to
                                        // reLoginReWrite.
                                        val state = loginOperate.tokenCheck(address!!)
                                        Log.i("TAG", "application state:$state")
                                        // 非1时重新登录
                                        if (state != 1) {
                                            loginOperate.reLoginReWrite()
                                        }
                                    } else {
                                        loginOperate.reLoginReWrite()
                                    }
                                }
                            }
                        } catch (what: Exception) {
                        }

                    }
                    count += 1
                }
            }

            override fun onActivityStopped(activity: Activity) {
                Log.v("viclee", activity.toString() + "onActivityStopped")
                // Every stop lowers count, so it reaches 0 when the last started activity stops.
                count -= 1
                if (count == 0) {
                    Log.v("viclee", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle")
                    // 从前台切换到后台
                    if (activity is LoginDialogActivity){
                        // A login dialog still open when the app goes to the background is closed,
                        // so it does not reappear on return.
                        activity!!.finish()
                    }
                }
            }
        })
    }

    private fun configureExoMedia(app: App) {
        // ExoMedia calls this for each data source request. It builds an OkHttp source with the
        // given user agent and listener, wrapped in a cache factory so that the media is read
        // through VideoCache.
        ExoMedia.setDataSourceFactoryProvider { userAgent, listener ->
            val dataSourceFactory = OkHttpDataSourceFactory(OkHttpClient(), userAgent, listener)
            CacheDataSourceFactory(VideoCache.getInstance(app.baseContext), dataSourceFactory)
        }
    }
}
