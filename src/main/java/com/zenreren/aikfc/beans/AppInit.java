/*
 * Runs the app's one-time startup work and leaves the low-memory hook empty. onCreateInit prepares
 * the SharedPreferences helper, gives Fresco a size-limited disk cache and a downsampling
 * pipeline, and installs a process-wide RxJava error handler. It then writes a fixed server
 * address into the app settings, persists them and refreshes the app context.
 */
package com.zenreren.aikfc.beans;

import android.app.Application;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.logging.FLog;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.zenreren.aikfc.base.AppConstant;
import com.zenreren.aikfc.base.AppContext;
import com.zenreren.aikfc.base.AppSettingsBean;
import com.zenreren.aikfc.base.IApplicationStateCall;
import com.zenreren.aikfc.utils.SharedPreferencesUtils;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;

public class AppInit extends IApplicationStateCall {
    @Override
    public void onCreateInit(Application ap) {
        //初始化SharedPreferences
        SharedPreferencesUtils.getInstance(ap);

        // Images are cached in a picCache folder under AppConstant.PicCacheDir, with lower caps of
        // 100 MB and 50 MB when the device is low or very low on disk space.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(ap)
                .setBaseDirectoryPath(new File(AppConstant.PicCacheDir))
                .setBaseDirectoryName("picCache")
                .setMaxCacheSize(200 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(100 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(50 * ByteConstants.MB)
                .setMaxCacheSize(80 * ByteConstants.MB)
                .build();

        // Downsampling lets Fresco decode large images at a reduced size instead of full
        // resolution, which cuts memory use.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(ap)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true).build();
        //图片加载框架
        Fresco.initialize(ap, config);
        //日志级别设置
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);

        //异常处理
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // RxJava wraps errors that no subscriber is left to receive, so the wrapper is
                // removed first and the type checks below test the real cause.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                // I/O failures and interrupts are dropped silently, and any type not matched below
                // is ignored the same way.
                if ((e instanceof IOException)) {
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                // Null-pointer, illegal-argument and illegal-state errors go to the current
                // thread's uncaught-exception handler, so they surface as crashes rather than
                // being swallowed.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
            }
        });

        // The base IP and port are overwritten on every start and saved through the persistent
        // data center, and only after that save is ReFresh called.
        AppSettingsBean appSettingsBean = AppContext.getInstance(ap).getSettingsBean();
        appSettingsBean.setBaseIp("192.168.4.49");
        appSettingsBean.setBasePort(10102);
        AppContext.getInstance(ap).getPersistentDataCenter().saveAppSettingBeanFromSource(appSettingsBean);
        AppContext.getInstance(ap).ReFresh();
    }

    @Override
    public void onLowMemory(Application ap) {

    }
}
