// Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils): loads an image (http(s) address or file path) into a view off the main thread, through a memory cache and a disk cache in the given folder.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Context context;
    private final File cacheDir;
    private final BitmapDisplayConfig config = new BitmapDisplayConfig();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The address each view waits for, so a reused view shows only its latest image. */
    private final Map<View, String> pending = new WeakHashMap<>();
    private boolean paused;

    public BitmapUtils(Context context, String diskCachePath) {
        this.context = context.getApplicationContext();
        this.cacheDir = new File(diskCachePath);
    }

    public void configDefaultLoadingImage(int resId) {
        config.loadingDrawable = ContextCompat.getDrawable(context, resId);
    }

    public void configDefaultLoadFailedImage(int resId) {
        config.loadFailedDrawable = ContextCompat.getDrawable(context, resId);
    }

    public void configDefaultBitmapConfig(Bitmap.Config bitmapConfig) {
        config.bitmapConfig = bitmapConfig;
    }

    public synchronized void pauseTasks() {
        paused = true;
    }

    public synchronized void resumeTasks() {
        paused = false;
        notifyAll();
    }

    private synchronized void waitWhilePaused() throws InterruptedException {
        while (paused) {
            wait();
        }
    }

    public <T extends View> void display(final T container, final String uri, final DefaultBitmapLoadCallBack<T> callBack) {
        if (uri == null || uri.isEmpty()) {
            pending.remove(container);
            callBack.onLoadFailed(container, uri, config.loadFailedDrawable);
            return;
        }
        Bitmap cached = MEMORY.get(uri);
        if (cached != null) {
            pending.remove(container);
            callBack.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        pending.put(container, uri);
        callBack.onLoadStarted(container, uri, config);
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            BitmapLoadFrom from = BitmapLoadFrom.DISK_CACHE;
            try {
                waitWhilePaused();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = config.bitmapConfig;
                File file = uri.startsWith("http://") || uri.startsWith("https://")
                        ? new File(cacheDir, Integer.toHexString(uri.hashCode())) : new File(uri);
                if (!file.exists()) {
                    from = BitmapLoadFrom.URI;
                    download(uri, file);
                }
                // This stub decodes at full size, while xUtils samples the image down to the
                // display config's maximum size.
                bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            } catch (Exception ignored) {
                // shown as a failed load
            }
            final Bitmap result = bitmap;
            final BitmapLoadFrom source = from;
            main.post(() -> {
                if (!uri.equals(pending.get(container))) {
                    return;
                }
                pending.remove(container);
                if (result != null) {
                    MEMORY.put(uri, result);
                    callBack.onLoadCompleted(container, uri, result, config, source);
                } else {
                    callBack.onLoadFailed(container, uri, config.loadFailedDrawable);
                }
            });
        });
    }

    private static void download(String uri, File file) throws Exception {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(uri).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (!part.renameTo(file)) {
            throw new java.io.IOException("cannot keep " + file);
        }
    }
}
