/*
 * Static helpers for a word card. setKlgTitleStyle fits a word title into its TextView: it starts
 * at the largest font size for phone or tablet, then steps the size down on later layout passes
 * while the line count is over the limit. After that it rebuilds the text from the laid-out lines
 * and inserts " -" wherever a line break splits two Latin letters. showSignAlert shows a dialog
 * anchored to the bottom of the screen, in which the ring image pulses and the sign image drifts
 * diagonally, each driven by an endlessly repeating animator set. The static time field persists
 * across calls and debounces taps on the ring in every dialog shown this way.
 */
package com.zenreren.klgcourseware.ui.newKlg.main.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgEnglishCardHelper {
    /*
    处理单词名称样式，换行时增加-；行数过多时逐级缩小字号
    */
    public static void setKlgTitleStyle(TextView tv_klgName) {
        // Sizes are in sp and are tried in order: the first size allows one line, the second
        // allows two, and the third is final whatever the line count.
        int[] fontSizes = new int[]{40, 32, 24};
        int[] fontSizes_tablet = new int[]{55, 45, 35};

        final Context context = tv_klgName.getContext();

        // Starting from the largest size lets the layout listener below only ever step downward.
        if (KlgToolUtils.isPad(context))
            tv_klgName.setTextSize(fontSizes_tablet[0]);//font
        else
            tv_klgName.setTextSize(fontSizes[0]);//font


        Log.e("eee", "0000");
        // Each setTextSize below triggers another layout pass, so this listener runs again and
        // sees the new line count. Returning early keeps the listener registered for that next
        // pass.
        tv_klgName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineNum = tv_klgName.getLayout().getLineCount();
                // The size is converted back from px to sp and compared with the tables, so which
                // branch is taken depends on px2sp returning the same integer that was set.
                int currentFontSize = KlgToolUtils.px2sp(context, tv_klgName.getTextSize());
                Log.e("eeeeee", lineNum + "...textSize:" + currentFontSize);
                if (KlgToolUtils.isPad(context)) {
                    // Tablet example: a title at 55 sp that wraps to 2 lines moves to 45 sp with
                    // 8dp extra spacing. If it still takes 3 lines, it moves to 35 sp with 15dp.
                    // At 35 sp neither size matches, so the next pass falls through to finishing.
                    if (currentFontSize == fontSizes_tablet[0]) {
                        if (lineNum > 1) {
                            tv_klgName.setTextSize(fontSizes_tablet[1]);
                            tv_klgName.setLineSpacing(KlgToolUtils.dip2px(context, 8), 1.0f);
                            return;
                        }
                    } else if (currentFontSize == fontSizes_tablet[1]) {
                        if (lineNum > 2) {
                            tv_klgName.setTextSize(fontSizes_tablet[2]);
                            tv_klgName.setLineSpacing(KlgToolUtils.dip2px(context, 15), 1.0f);
                            return;
                        }
                    }
                } else {
                    // Phone ladder: 40 sp drops to 32 sp when over one line, and 32 sp drops to 24
                    // sp when over two lines, with 5dp and 10dp of extra line spacing.
                    if (currentFontSize == fontSizes[0]) {
                        if (lineNum > 1) {
                            tv_klgName.setTextSize(fontSizes[1]);//font
                            tv_klgName.setLineSpacing(KlgToolUtils.dip2px(context, 5), 1.0f);
                            return;
                        }
                    } else if (currentFontSize == fontSizes[1]) {
                        if (lineNum > 2) {
                            tv_klgName.setTextSize(fontSizes[2]);//font
                            tv_klgName.setLineSpacing(KlgToolUtils.dip2px(context, 10), 1.0f);
                            return;
                        }
                    }
                }

                //只要没走到上面的条件，都需要移除监听
                tv_klgName.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // This point is reached once the size has settled. The listener is already
                // removed, so the setText at the end does not run the sizing logic again.
                Log.e("aaaa", "文字绘制完毕，共" + lineNum + "行");
                StringBuilder result_line_text = new StringBuilder();
                // The text is rebuilt line by line using the start and end offsets from the
                // current Layout.
                for (int i = 0; i < lineNum; i++) {
                    int start = tv_klgName.getLayout().getLineStart(i);
                    int end = tv_klgName.getLayout().getLineEnd(i);
                    Log.e("aaaa", "第" + i + "行,start:" + start + "...end:" + end);

                    // The first line has no previous line. " -" is added only when the previous
                    // line ends in an ASCII letter and this line starts with one. For example, a
                    // break of "extraordinary" after "extraor" yields "extraor -dinary". A
                    // previous line ending in a space gets nothing.
                    if (start > 0) {
                        char b = tv_klgName.getText().toString().charAt(start);//当前行首位字符，需要换行处理的字符
                        char a = tv_klgName.getText().toString().charAt(start - 1);//上一行的最后一个字符
                        if ((a >= 'A' && a <= 'Z') || (a >= 'a' && a <= 'z')) {
                            Log.e("aaaaa", "需要增加-");
                            if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z')) {
                                result_line_text.append(" -");
                            }
                        } else
                            Log.e("aaaaa", "不需要增加-");
                        Log.e("aaaa", "a:" + a + "...b:" + b);
                    }
                    result_line_text.append(tv_klgName.getText().toString().substring(start, end));
                }

                // The joined string replaces the title text, including any inserted " -" marks.
                tv_klgName.setText(result_line_text.toString());
            }
        });
    }


    //展示签名请光圈
    private static long time;

    /**
     * A null context returns without showing anything. Tapping the ring dismisses the dialog, but
     * a ring tap within 500 ms of the last accepted one is ignored, using the shared static time.
     * Tapping anywhere on the root view also dismisses it, without the debounce.
     */
    public static void showSignAlert(Context context) {

        if (context == null) return;
        final View llview = LayoutInflater.from(context)
                .inflate(R.layout.klg_dialog_sign_light_ring, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.klg_NoBgColorStyle);
        builder.setView(llview);
        AlertDialog dialog = builder.create();
        // The window is adjusted only after show(). Gravity and dim are then applied to the
        // dialog's existing window.
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.1f;//设置为0则背景都不变暗，数值为0-1，数值越高，背景越暗
        window.setAttributes(params);


        ImageView img_ring = llview.findViewById(R.id.img_ring);
        ImageView img_sign = llview.findViewById(R.id.img_sign);
        showFlowAnimation(img_ring);
        showFlowAnimation1(context, img_sign);
        img_ring.setOnClickListener(v -> {
            //防止用户多次点击
            if (System.currentTimeMillis() - time < 500) return;
            time = System.currentTimeMillis();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
        llview.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
        dialog.setOnDismissListener(dialog1 -> {
            if (img_ring != null) {
                img_ring.clearAnimation();
                img_sign.clearAnimation();
            }
        });


    }

    //光圈缩放动效
    private static void showFlowAnimation(ImageView view) {
        // Scales 1 → 1.1 → 1 on both axes. The 1000 ms set on the AnimatorSet applies to both
        // child animators, and each child repeats forever.
        view.clearAnimation();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 1.1f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 1.1f, 1);

        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);

        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Moves the view 7dp right and 7dp down and back together, so it drifts diagonally on the same
     * 1000 ms endless timing as the ring.
     */
    private static void showFlowAnimation1(Context context, ImageView view) {
        view.clearAnimation();
        int distance = KlgToolUtils.dip2px(context, 7);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, distance, 0);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, distance, 0);

        translateX.setRepeatCount(ValueAnimator.INFINITE);
        translateY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateX, translateY);

        animatorSet.setDuration(1000);
        animatorSet.start();
    }

}
