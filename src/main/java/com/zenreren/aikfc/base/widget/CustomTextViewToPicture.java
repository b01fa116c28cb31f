/*
 * Shows HTML in a TextView, drawing each embedded image first as a placeholder and later as a
 * bitmap loaded by Glide. MyImageGetter returns one MyDrawableWrapper per image source and starts
 * its load. When the load finishes, BitmapTarget scales the bitmap, puts it into that same wrapper
 * and re-sets the TextView text. Context and TextView are kept as fields because those callbacks
 * run after the constructor returns.
 */
package com.zenreren.aikfc.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;

/**
 * 功 能：将含图片的HTML文本显示到TextView中.
 */
public class CustomTextViewToPicture {
    private Context context;
    private TextView tv;


    public CustomTextViewToPicture(Context ctx, TextView textView, String html) {
        this.context = ctx;
        this.tv = textView;
        tv.setText(Html.fromHtml(html, new MyImageGetter(), null));
    }

    /**
     * 获取一个ImageGetter的实现类，内含Drawable返回，以供tv显示
     */
    class MyImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {

            final MyDrawableWrapper myDrawableWrapper = new MyDrawableWrapper();
            // The placeholder uses its intrinsic size as bounds, so the text lays out around it
            // until the real image arrives.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_zanwei);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            myDrawableWrapper.setDrawable(drawable);
            Glide.with(context).asBitmap().load(source).into(new BitmapTarget(myDrawableWrapper));
            return myDrawableWrapper;
        }
    }

    /**
     * 获取一个SimpleTarget的实现类，在图片加载成功后回调
     */
    class BitmapTarget extends SimpleTarget<Bitmap> {

        private final MyDrawableWrapper myDrawable;

        public BitmapTarget(MyDrawableWrapper myDrawable) {
            this.myDrawable = myDrawable;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Drawable d = new BitmapDrawable(context.getResources(), resource);
            int intrinsicWidth = d.getIntrinsicWidth();
            int intrinsicHeight = d.getIntrinsicHeight();

            Log.e("BitmapTarget", "==============width============" + intrinsicWidth);
            Log.e("BitmapTarget", "==============height============" + intrinsicHeight);


            // The longer side is scaled to 400 and the other side by the same rounded factor;
            // square images take the else branch. For 800x600, v is 0.5 and the bounds become
            // 400x300; for 600x800 they become 300x400; smaller images are enlarged, so 200x100
            // becomes 400x200.
            int aimWidth = 400;
            int AimHeight = 300;
            if (intrinsicWidth > intrinsicHeight) {
                //根据宽度计算缩放比例
                double v = round(aimWidth, intrinsicWidth, 2);
                AimHeight = (int) (intrinsicHeight * v);

            } else {
                //根据高度计算缩放比例
                double v = round(aimWidth, intrinsicHeight, 2);
                aimWidth = (int) (intrinsicWidth * v);
                AimHeight = (int) (intrinsicHeight * v);
            }

            // Image and wrapper get the scaled bounds, keeping the aspect ratio.
            d.setBounds(0, 0, aimWidth, AimHeight);
            myDrawable.setBounds(0, 0, aimWidth, AimHeight);
            myDrawable.setDrawable(d);

            // Setting the same text again makes the TextView lay out its spans anew, so the
            // wrapper's new bounds take effect.
            tv.setText(tv.getText());
            tv.invalidate();
        }

    }

    /**
     * Divides in float and rounds half-up to i decimals, so 400/3000 gives 0.13.
     */
    private double round(int n1, int n2, int i) {
        BigDecimal b1 = new BigDecimal((float) n1 / n2);
        return b1.setScale(i, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
