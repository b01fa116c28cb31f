/*
 * Shows an image from a URL inline in a TextView, starting with a bundled placeholder. Until a
 * bitmap arrives, each getDrawable call starts a Glide bitmap load. When one arrives, a 50 ms
 * main-thread timer tied to the view through RxLife scales it to at most half the screen width. It
 * then swaps the bitmap into ImageSpan's private drawable field by reflection and resets the
 * TextView's text so layout picks it up.
 */
package com.zenreren.answer.widget.span;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenreren.answer.R;
import com.zenreren.answer.util.DpUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class UrlImageSpan extends ImageSpan {
    private String url;
    private TextView tv;
    /**
     * Set once any load delivers a bitmap; from then getDrawable returns the stored drawable
     * without loading again.
     */
    private boolean picShowed;

    public UrlImageSpan(Context context, String url, TextView tv) {
        super(context, R.mipmap.ev_ic_load_music);
        this.url = url;
        this.tv = tv;
    }

    @Override
    public Drawable getDrawable() {
        if (picShowed) {
            return super.getDrawable();
        }
        // Until the bitmap has loaded, each call starts a Glide load but returns the current drawable right away.
        Glide.with(tv.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    // Set before the delayed swap, so getDrawable calls during the 50 ms wait
                    // return the placeholder without starting new loads.
                    picShowed = true;

                    //延后设置
                    Single.timer(50, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(RxLife.as(tv))
                            .subscribe(s -> {
                                if (tv == null) {
                                    Log.e("error", "图片没有绘制" + url);
                                    return;
                                }
                                Log.e("error", "图片绘制了" + url);
                                // The bitmap's pixel width is treated as dp and converted: a 300
                                // px bitmap at density 3 gives 900.
                                int orginalWidth = DpUtils.dip2px(tv.getContext(), bitmap.getWidth());
                                Resources res = tv.getContext().getResources();
                                //赋值 调整图片大小  最大为屏幕一半
                                int min = Math.min(orginalWidth, DpUtils.getWidthInPx(tv.getContext()) / 2);
                                Log.e("error", "orginalWidth:" + orginalWidth);
                                Bitmap bitmap1 = zoom(bitmap, min);
                                Drawable drawable = new BitmapDrawable(res, bitmap1);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                                //通过反射最终设置
                                Field field = ImageSpan.class.getDeclaredField("mDrawable");
                                field.setAccessible(true);
                                // Overwrites the placeholder that ImageSpan's getDrawable would
                                // otherwise return.
                                field.set(UrlImageSpan.this, drawable);

                                Field field1 = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                field1.setAccessible(true);
                                // Clearing the cached reference makes DynamicDrawableSpan call
                                // getDrawable again, which now returns the new drawable because
                                // picShowed is true.
                                field1.set(UrlImageSpan.this, null);
                                // Setting the same text again makes the view lay out and draw the
                                // span with the new drawable's size.
                                tv.setText(tv.getText());
                            }, throwable -> {

                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return super.getDrawable();
    }

    public static Bitmap zoom(Bitmap bitmap, int targetWidth) {
        int orginalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // Both axes use the same factor, so the aspect ratio is kept: a 1080 px wide bitmap with
        // target 540 gives 0.5.
        float scal = targetWidth / (float) orginalWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scal, scal);
        return Bitmap.createBitmap(bitmap, 0, 0, orginalWidth, originalHeight, matrix, true);
    }
}
