/*
 * Lets the user pick one of four font-size levels (0 to 3) in a bottom-anchored dialog and stores
 * the choice in shared preferences. A level is turned into a TextView text size and a WebView text
 * zoom, with larger values on pads. showFontSizeChangeAlertDialog seeds the FontSizeView from the
 * stored level, then saves and reports each slider change through upDateFontSize. When the dialog
 * is cancelled, it reports the last level again through upDateAllFontSize. getTextSize and
 * getTextZoom read the same preference key, defaulting to level 1, so they reflect what the dialog
 * last saved.
 */
package com.mellevia.stu.dialoglib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.widget.FontSizeView;

public class FontSizeChangeUtils {
    /**
     * Preference file and key shared by the dialog and the two getters; renaming either loses the
     * stored level.
     */
    private static final String LG_FREESTUDY_SP = "zenreren_freeStudy_sp";
    private static final String SP_FONT_SIZE = "sp_font_size";
    /**
     * Time in ms the dialog was last opened, used to ignore a second open within 500 ms.
     */
    private static long time;

    /**
     * 字体大小改变回调
     */
    public interface FontSizeChangeCallBack {
        /**
         * 字体大小改变回调
         *
         * @param size       滑动后字体档位
         * @param textSize   滑动后textview字体大小参数
         * @param top2ZoomLv 滑动后webview字体大小参数
         */
        void upDateFontSize(int size, int textSize, int top2ZoomLv);

        /**
         * 字体大小统一改变回调
         */
        void upDateAllFontSize(int size, int textSize, int top2ZoomLv);
    }

    /**
     * Level most recently chosen in the open dialog. It is static so the cancel listener can
     * report the last slider position, and it is overwritten each time a dialog opens.
     */
    private static int size;

    /**
     * 显示字体大小改变弹窗
     */
    public static void showFontSizeChangeAlertDialog(Context mContext, FontSizeChangeCallBack fontSizeChangeCallBack) {
        // A second call within 500 ms returns without showing anything, as with a quick double tap
        // on the control that opens it.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        SharedPreferences sp = mContext.getSharedPreferences(LG_FREESTUDY_SP, Context.MODE_PRIVATE);
        // A missing preference counts as level 1. That level maps to 15 (phone) or 18 (pad) for
        // TextView and to 100 or 120 for WebView.
        int fontSize = sp.getInt(SP_FONT_SIZE, 1);
        size = fontSize;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.lg_dialog_font_size_change, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_NoBgColorStyle);
        builder.setView(contentView);
        final AlertDialog alertDialog = builder.create();
        FontSizeView fsv_font_size = contentView.findViewById(R.id.fsv_font_size);

        // This button only dismisses, and Android's dismiss() does not invoke the
        // OnCancelListener, so closing this way sends no upDateAllFontSize.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Window attributes are set after show(). The width is the full screen width in px from
        // ToolsUtils, and the dialog is placed at the bottom.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolsUtils.getWidthInPx(mContext);
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.lg_DialogAnimation);  //添加动画

        //修正开始指向
        fsv_font_size.setDefaultPosition(fontSize);
        //更改字体大小反馈
        fsv_font_size.setChangeCallbackListener(new FontSizeView.OnChangeCallbackListener() {

            @Override
            public void onChangeListener(int mDefPostion) {
                // Each change is saved with apply(), an asynchronous write, and reported at once.
                // A change to level 3 on a phone reports 19 and 140.
                size = mDefPostion;
                SharedPreferences sp = mContext.getSharedPreferences(LG_FREESTUDY_SP, Context.MODE_PRIVATE);
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sp.edit();
                editor.putInt(SP_FONT_SIZE, mDefPostion);
                editor.apply();
                if (fontSizeChangeCallBack != null) {
                    fontSizeChangeCallBack.upDateFontSize(mDefPostion,
                            getFontSizeForTextView(mDefPostion,ToolsUtils.isPad(mContext)),
                            getFontSizeForWebView(mDefPostion,ToolsUtils.isPad(mContext)));
                }
            }

        });
        // Fires when the dialog is cancelled, for example by the back key, since the builder's
        // default cancelable setting is kept. It passes the last chosen size so the caller can
        // apply it everywhere.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (fontSizeChangeCallBack != null) {
                    fontSizeChangeCallBack.upDateAllFontSize(size,getFontSizeForTextView(size,ToolsUtils.isPad(mContext)),
                            getFontSizeForWebView(size,ToolsUtils.isPad(mContext)));
                }
            }
        });
    }

    /**
     * 获取字体大小参数
     */
    public static int getTextSize(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(LG_FREESTUDY_SP, Context.MODE_PRIVATE);
        int fontSize = sp.getInt(SP_FONT_SIZE, 1);
        return getFontSizeForTextView(fontSize,ToolsUtils.isPad(mContext));
    }

    /**
     * 获取缩放比例参数
     */
    public static int getTextZoom(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(LG_FREESTUDY_SP, Context.MODE_PRIVATE);
        int fontSize = sp.getInt(SP_FONT_SIZE, 1);
        return getFontSizeForWebView(fontSize,ToolsUtils.isPad(mContext));
    }

    /**
     * 获取TextView字体大小
     *
     * @param size 0 1 2 3
     */
    private static int getFontSizeForTextView(int size, boolean isipad) {
        // Pads get 3 more than phones at every level, and levels step by 2. So 0 to 3 map to
        // 13/15/17/19 on phones and 16/18/20/22 on pads, and any other level returns 100.
        int textSize;
        switch (size) {
            case 0:
                textSize = isipad ? 16 : 13;
                break;
            case 1:
                textSize = isipad ? 18 : 15;
                break;
            case 2:
                textSize = isipad ? 20 : 17;
                break;
            case 3:
                textSize = isipad ? 22 : 19;
                break;
            default:
                textSize = 100;
                break;
        }

        return textSize;
    }

    /**
     * webView 字体缩放比例
     *
     * @param fontSize 0 1 2 3
     */
    public static int getFontSizeForWebView(int fontSize, boolean isipad) {
        // Zoom percentages step by 20 per level, with pads one level ahead: phone 80/100/120/140,
        // pad 100/120/140/160. Any other level returns 100.
        int textZoomTemp;
        switch (fontSize) {
            case 0:
                textZoomTemp = isipad ? 100 : 80;
                break;
            case 1:
                textZoomTemp = isipad ? 120 : 100;
                break;
            case 2:
                textZoomTemp = isipad ? 140 : 120;
                break;
            case 3:
                textZoomTemp = isipad ? 160 : 140;
                break;
            default:
                textZoomTemp = 100;
                break;
        }
        return textZoomTemp;
    }
}
