/*
 * Bitmap helpers. zoomImage rescales a bitmap with a Matrix and passes the result to
 * compressImage. compressImage re-encodes as JPEG at falling quality until the data fits a
 * kilobyte limit, then decodes it back. getImageScale decodes an image file and returns the factor
 * that maps its width to the screen width of the given Activity.
 */
package com.zenreren.klgcourseware.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;

public class KlgBitmapUtils {

    /**
     * 缩放图片
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // A zero width means keep the original size; the given height is then ignored too, so both
        // factors become 1.
        if (newWidth == 0) {
            newWidth = width;
            newHeight = height;
        }
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The source rectangle is the whole bitmap and filtering smooths the scaled pixels; for
        // example, 400x300 to 200x150 gives factors 0.5 and 0.5.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return compressImage(bitmap, 50);
    }

    /**
     * The second argument is a size limit in kilobytes. Quality starts at 80 and drops by 10 while
     * the encoded size, in whole KB rounded down, exceeds it: 120 KB at 80, 70 at 70 and 45 at 60
     * stops at 60 against a 50 KB limit. The loop also ends at quality 0, so the result can stay
     * over the limit.
     */
    public static Bitmap compressImage(Bitmap image, int width) {
        //质量压缩方法，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        int length = baos.toByteArray().length / 1024; // 压缩后大小
        while (length > width && options > 0) {
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            length = baos.toByteArray().length / 1024;// 压缩后大小
        }
        byte[] ss = baos.toByteArray();
        if (ss.length == 0) return null;
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
    }

    /**
     * 获取图片放大缩小倍数
     *
     * @param context
     * @param imagePath
     * @return
     */
    public static float getImageScale(Context context, String imagePath) {
        // An empty path or a failed decode, including running out of memory, yields 2 instead of a
        // computed factor.
        if (TextUtils.isEmpty(imagePath)) return 2;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (null == bitmap) return 2;
        //获取图片的宽高
        int pWidth = bitmap.getWidth();
        int pHeight = bitmap.getHeight();
        //获取设备分辨率
        WindowManager windowManager = ((Activity) context).getWindowManager();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // 锁定宽度，高度按比率缩放
        float scaleSize = 1;
        // Every branch gives screenWidth / pWidth, so a 540-wide image on a 1080-wide screen gives
        // 2.0. A width below the screen's with a height exactly equal to it matches no branch and
        // keeps 1.
        if (pWidth > screenWidth && pHeight > screenHeight) {
            scaleSize = screenWidth * 1.0f / pWidth;
        } else if (pWidth < screenWidth && pHeight < screenHeight) {
            scaleSize = screenWidth * 1.0f / pWidth;
        } else if (pWidth <= screenWidth && pHeight > screenHeight) {
            scaleSize = screenWidth * 1.0f / pWidth;
        } else if (pWidth > screenWidth && pHeight <= screenHeight) {
            scaleSize = screenWidth * 1.0f / pWidth;
        }
        // The bitmap was needed only for its size, so it is recycled before returning.
        bitmap.recycle();
        return scaleSize;
    }

}
