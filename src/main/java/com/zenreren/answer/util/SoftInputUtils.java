/*
 * Helpers for the soft keyboard and EditText input. They decide from a touch whether it fell
 * outside the focused EditText, hide or toggle the keyboard, and build input filters that strip or
 * reject characters outside allowed sets. hideSoftInputOutSite ties the check and the hide
 * together for ACTION_DOWN events from an activity.
 */
package com.zenreren.answer.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoftInputUtils {

    /**
     * Compares the event's x and y with the view's bounds in its window, so event coordinates must
     * be window-relative. The comparisons are strict, so a touch exactly on an edge counts as
     * outside.
     */
    public static boolean shouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int [] l = {0,0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    public static void hideSoftInput(IBinder token, Context context) {
        // With a null token nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput hides the keyboard if it is already shown.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭键盘
     */
    public static void hideSoftInput(final Activity context) {
        Log.e("softKey","关闭键盘");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设置EditText禁止输入表情等特殊字符
     * @param mEditText
     */
    public static void setEditTextInputSpace(EditText mEditText){
        InputFilter filter=new InputFilter(){
            // A negated character class, so any single char not in the listed set matches.
            Pattern emoji = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e\u2713\u221a\n\u2192\u2227\u2014]",Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Log.e("ee我-",""+source);
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    // 有表情等字符的话去掉匹配到的内容
                    Log.e("eee","");
                    // Removes every occurrence of the first disallowed char found. The returned
                    // String replaces the inserted text and drops its spans, while a null return
                    // keeps the input as typed.
                    return source.toString().replace(emojiMatcher.group(),"");
                }
                return null;
            }
        };

        // Caps the text at 10000 chars and runs after the character filter. setFilters replaces
        // any filters set earlier.
        InputFilter maxSizeFilter = new InputFilter.LengthFilter(10000);

        mEditText.setFilters(new InputFilter[] { filter,maxSizeFilter  });
    }
    /**
     * 构建输入表情的过滤器
     *
     * @return
     */
    public static InputFilter getEmojiFilter() {
        // A negated class: one char outside these ranges rejects the whole inserted chunk, so a
        // paste containing it inserts nothing.
        InputFilter emojiFilter = new InputFilter() {
            // 正则表达式
            Pattern emoji = Pattern.compile(
                    "[^ -~\u00A0-\u00BE\u2E80-\uA4CF\uF900-\uFAFF\uFE30-\uFE4F\uFF00-\uFFEF\u2000-\u201F\r\n]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    // 优先查找是否有表情，有表情的话返回空串
                    return "";
                }
                return null;
            }
        };
        return emojiFilter;
    }

    /**
     * 填空题 点击控件外事件 用户点击屏幕其他地方隐藏软键盘
     */

    public static void hideSoftInputOutSite(MotionEvent event, Activity activity) {
        // Acts only on ACTION_DOWN, so the check runs once per gesture.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            View v = activity.getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                // Because an Activity is passed, this call resolves to the private overload below,
                // not the public Context one.
                hideSoftInput(v.getWindowToken(), activity);
            }
        }
    }

    /**
     * The same window-bounds check as shouldHideInput, with the same strict edges and a false
     * result for null or non-EditText views.
     */
    private static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int [] l = {0,0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private static void hideSoftInput(IBinder token, Activity activity) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
