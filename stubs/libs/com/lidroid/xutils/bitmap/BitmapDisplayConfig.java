// Stand-in for xUtils 2's BitmapDisplayConfig (com.lidroid.xutils): how a BitmapUtils shows its images.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class BitmapDisplayConfig {
    public Drawable loadingDrawable;
    public Drawable loadFailedDrawable;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
}
