/*
 * An image span that draws one of three volume icons, chosen by showVolumeIndex and vertically
 * centred on its text line. startVolumeAnimation runs a Timer that steps the index every 500ms and
 * posts an invalidate to the given TextView, so each redraw shows the next frame.
 * stopVolumeAnimation and destoryVolumeImageSpan cancel the timer and return to the first frame,
 * and the destroy call also drops the timer.
 */
package com.zenreren.klgcourseware.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.zenreren.klgcourseware.R;

import java.util.Timer;
import java.util.TimerTask;

public class VolumeAlignImageSpan extends ImageSpan {

    private Context mContext;
    private int showVolumeIndex;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Frames in display order. The index cycles 0, 1, 2, then back to 0.
     */
    private final int[] volumeResArray = new int[]{R.drawable.klg_volume_cyan_mini_3, R.drawable.klg_volume_cyan_mini_1
            , R.drawable.klg_volume_cyan_mini_2};

    public VolumeAlignImageSpan(Context context, Bitmap b) {
        super(context, b);
        mContext = context.getApplicationContext();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (mContext == null) {
            return;
        }
        // The current frame is decoded again on every draw. The constructor bitmap is never drawn
        // here, though ImageSpan still sizes the span from it.
        Bitmap resourceBitmap = BitmapFactory.decodeResource(mContext.getResources(), volumeResArray[showVolumeIndex]);
        BitmapDrawable b = new BitmapDrawable(resourceBitmap);
        b.setBounds(0, 0, Math.max(b.getIntrinsicWidth(), 0), Math.max(b.getIntrinsicHeight(), 0));
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int fontSize = fm.descent - fm.ascent;
        // center the icon vertically on the text line
        int transY = y + fm.descent - fontSize / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    public void startVolumeAnimation(TextView tv) {
        // Cancelling the previous timer keeps a restart from leaving two timers stepping the
        // index.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.e("aaaa", "showVolumeIndex:" + showVolumeIndex);
                if (showVolumeIndex == volumeResArray.length - 1) {
                    showVolumeIndex = 0;
                } else {
                    showVolumeIndex++;
                }
                // invalidate must run on the UI thread, while TimerTask runs on the timer's own
                // thread.
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tv != null) {
                            tv.invalidate();
                        }
                    }
                });
            }
        };
        mContext = tv.getContext();
        // The first step comes after 500ms, then one every 500ms.
        timer.schedule(timerTask, 500, 500);
    }

    public void stopVolumeAnimation(TextView tv) {
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
        }
        // The index goes back to the first frame, and the span is redrawn to show it.
        showVolumeIndex = 0;
        tv.invalidate();
    }

    public void destoryVolumeImageSpan(TextView tv) {
        showVolumeIndex = 0;
        tv.invalidate();
        // Both references are cleared, so the next start builds a fresh timer and task.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
