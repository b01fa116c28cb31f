/*
 * Builds and shows the app's dialogs and toasts from one lazily created shared instance obtained
 * through getInstance. Each dialog method follows the same path: inflate a layout, build an
 * AlertDialog with a no-background style, show it, size its window to a share of the screen width
 * chosen by isPad, fill the text views and wire taps to one of the callback interfaces declared at
 * the end of the class. The ensure, cancel, retrain and next buttons only report the tap, so
 * closing the dialog afterwards is left to the callback; close icons and taps on the root
 * container dismiss directly. The instance also holds state across calls: the isEnterSure flag
 * read by the dismiss listeners of the cancelable notice, tip and edit dialogs, the last toast,
 * and the last progress dialog, which upDataProgress, hideProgressDialog and release act on.
 */
package com.mellevia.stu.dialoglib;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.mellevia.stu.dialoglib.adapter.SubTitleChoiceAdapter;
import com.mellevia.stu.dialoglib.widget.ProgressLoadDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogManager {

    /**
     * The single shared instance. It is created by getInstance on first use and stays null until
     * then, so go through getInstance rather than reading this field directly.
     */
    public static DialogManager instance;

    /**
     * Lazily creates the shared instance. The unlocked first check avoids taking the class lock on
     * every call once the instance exists. The second check inside the lock stops two threads that
     * both saw null from each building their own object.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null)
                    instance = new DialogManager();
            }
        }
        return instance;
    }

    public DialogManager setCancelable(boolean b) {
        return instance;
    }

    /**
     * Shows a non-cancelable notice with one button and returns it, or returns null when content
     * or context is null. The ensure button only forwards to onEnsure, and setCancelable(false)
     * blocks back press and outside taps, so the dialog stays up until the callback dismisses it.
     * This overload never calls onCancel.
     */
    public AlertDialog showEnsureDialog(final Context context, String title, String content, final String ensureText, final DialogCallBack callBack) {

        if (content == null)
            return null;
        if (context == null)
            return null;
        View view = null;
        // A non-empty title containing the fixed marker text selects the question layout; any
        // other title, including null or empty, uses the single-button layout. Both layouts must
        // provide tv_content, tv_ensure and tv_title, because the lookups below use those ids
        // without null checks.
        if (!TextUtils.isEmpty(title)&&title.contains("问卷说明")){
            view =  LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_usal_alert_question, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_usal_alert_single, null);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle)
                .setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_NoBgColorStyle);
        // The dialog is shown before its window is resized. The width is written after show(),
        // once the dialog's window has its layout parameters.
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });

        //调整dialog的大小
        if (context instanceof Activity) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is a share of the activity's display width. On a 1080 px display a phone
            // gets (int)(1080 * 0.8) = 864 px, and a large or larger screen gets (int)(1080 * 0.5)
            // = 540 px. A non-Activity context skips this block, and the window keeps its current
            // width.
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            if(isPad(context.getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        // Text shorter than 50 characters is centered by giving the view full-width, wrap-height
        // FrameLayout params with CENTER gravity. For example, 30 characters are centered, while
        // 50 or more keep the params from the layout file.
        if(content.length()<50){
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity=Gravity.CENTER;
            tvContent.setLayoutParams(params);
        }

        if (content != null)
            tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        // Tapping ensure does not dismiss the dialog. The callback receives the dialog so that it
        // can close it.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });
        return dialog;
    }

    /**
     * Set when the ensure button of the cancelable notice, tip or edit dialogs is tapped, and read
     * by their dismiss listeners to tell a confirm from a cancel. Each of those show methods
     * resets it to false. It is one field on the shared instance, so opening another such dialog
     * also resets it for any that is still showing.
     */
    private boolean isEnterSure;

    /**
     * Cancelable variant of the string notice. It adds a root-container tap that dismisses, and
     * reports onCancel through the dismiss listener whenever the dialog closes without ensure
     * having been tapped. Null content or context returns null before the flag matters.
     */
    public AlertDialog showEnsureDialog(final Context context, String title, String content, final String ensureText,boolean cancelable, final DialogCallBack callBack) {
        isEnterSure = false;
        if (content == null)
            return null;
        if (context == null)
            return null;
        Log.e("aaaaaaaaaaaaaaaa","标题："+title);
        View view = null;
        if (!TextUtils.isEmpty(title)&&title.contains("问卷说明")){
            view =  LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_usal_alert_question, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_usal_alert_single, null);
        }
        // When cancelable is true, back press and, by AlertDialog's default, an outside touch also
        // dismiss the dialog, and so produce onDismiss followed by onCancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.dialog_NoBgColorStyle).setCancelable(cancelable);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_NoBgColorStyle);
        dialog.show();
        // Every dismissal, whether by back, outside touch, the parent tap or the callback, calls
        // onDismiss first and then onCancel unless ensure was tapped. Tapping ensure and
        // dismissing from onEnsure gives onEnsure then onDismiss. Pressing back gives onDismiss
        // then onCancel. Nothing is reported when callBack is null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                if (callBack != null) {
                    callBack.onDismiss();
                    if(!isEnterSure){
                        callBack.onCancel(dialog);
                    }
                }
            }
        });

        //调整dialog的大小
        if (context instanceof Activity) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            if(isPad(context.getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if(content.length()<50){
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity=Gravity.CENTER;
            tvContent.setLayoutParams(params);
        }
        if (content != null)
            tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);

        // Tapping the root container dismisses the dialog, which runs the listener above. If
        // ensure was not tapped first, that listener also reports onCancel.
        view.findViewById(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e("aaaaa","点击了整个弹窗parent。。。。");
            }
        });

        // The flag is set before the callback runs, so a dismiss() made inside onEnsure already
        // counts as a confirm and suppresses onCancel.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnterSure = true;
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });
        return dialog;
    }




    /**
     * Shows a cancelable tip near the top of the screen, with a hint line, a tip icon before the
     * content, an ensure button and a close icon. It returns null when content or context is null.
     * Ensure, close and root taps follow the same isEnterSure protocol as the cancelable notice.
     */
    public AlertDialog showTalkSameTipDialog(final Context context, String title,String content,String hint, String ensureText, boolean cancelable, final DialogCallBack callBack) {
        isEnterSure = false;
        if (content == null)
            return null;
        if (context == null)
            return null;
        Log.e("aaaaaaaaaaaaaaaa","标题："+title);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talk_practice_usal_alert_single_same, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle).setCancelable(cancelable);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The window animation comes from dialog_style, while the builder theme stays
        // dialog_NoBgColorStyle.
        dialog.getWindow().setWindowAnimations(R.style.dialog_style);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                if (callBack != null) {
                    callBack.onDismiss();
                    if(!isEnterSure){
                        callBack.onCancel(dialog);
                    }
                }
            }
        });

        //调整dialog的大小
        if (context instanceof Activity) {
            Window window = dialog.getWindow();
            // TOP gravity pins the dialog to the top edge. The y offset below is then measured
            // downward from there in pixels, 100 px, and does not scale with screen density.
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            if(isPad(context.getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            lp.y = 100;
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        if (hint != null)
            tvHint.setText(hint);

        if (content != null)
            tvContent.setText(content);

        // The tip icon is drawn to the left of the content. setCompoundDrawables uses the bounds
        // set here, a square with side ToolsUtils.dip2px(context, 15), rather than the drawable's
        // own size. The bounds must be set first or the icon has no size.
        Drawable drawable = context.getResources().getDrawable( R.mipmap.dialog_ic_tip);
        drawable.setBounds( 0, 0, ToolsUtils.dip2px(context,15), ToolsUtils.dip2px(context,15));
        tvContent.setCompoundDrawables( drawable, null, null, null);


        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        view.findViewById(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e("aaaaa","点击了整个弹窗parent。。。。");
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnterSure = true;
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });

        // The close icon dismisses without setting the flag, so it yields onDismiss followed by
        // onCancel.
        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }



    /**
     * Same flow, sizing and listeners as showTalkSameTipDialog, but with the other talk tip
     * layout. Both layouts need tv_content, tv_hint, tv_ensure, tv_title, rl_parent and iv_close.
     */
    public AlertDialog showTalkTipDialog(final Context context, String title,String content,String hint, String ensureText, boolean cancelable, final DialogCallBack callBack) {
        isEnterSure = false;
        if (content == null)
            return null;
        if (context == null)
            return null;
        Log.e("aaaaaaaaaaaaaaaa","标题："+title);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talk_practice_usal_alert_single, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle).setCancelable(cancelable);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_style);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                if (callBack != null) {
                    callBack.onDismiss();
                    if(!isEnterSure){
                        callBack.onCancel(dialog);
                    }
                }
            }
        });

        //调整dialog的大小
        if (context instanceof Activity) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            if(isPad(context.getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            lp.y = 100;
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        if (hint != null)
            tvHint.setText(hint);

        if (content != null)
            tvContent.setText(content);

        // The content icon is sized the same way as in showTalkSameTipDialog. Its bounds must be
        // set before setCompoundDrawables, which does not measure the drawable itself.
        Drawable drawable = context.getResources().getDrawable( R.mipmap.dialog_ic_tip);
        drawable.setBounds( 0, 0, ToolsUtils.dip2px(context,15), ToolsUtils.dip2px(context,15));
        tvContent.setCompoundDrawables( drawable, null, null, null);


        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        view.findViewById(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e("aaaaa","点击了整个弹窗parent。。。。");
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnterSure = true;
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });

        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }



    /**
     * Shows a cancelable top-anchored dialog with a numeric field and returns it, or null when
     * content or context is null. Content is used as the field's hint, not as body text. Ensure
     * passes the typed text through EditCallBack.onEnsure(dialog, text) only when the field is
     * non-empty. The cancel button reports onCancel without dismissing, and close or root taps
     * dismiss.
     */
    public AlertDialog showEditDialog(final Context context, String title,String content, String ensureText,String cancel,boolean cancelable, final EditCallBack callBack) {
        isEnterSure = false;
        if (content == null)
            return null;
        if (context == null)
            return null;
        Log.e("aaaaaaaaaaaaaaaa","标题："+title);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talk_edit_single, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle).setCancelable(cancelable);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_style);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                if (callBack != null) {
                    callBack.onDismiss();
                    if(!isEnterSure){
                        callBack.onCancel(dialog);
                    }
                }
            }
        });


        //调整dialog的大小
        if (context instanceof Activity) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            if(isPad(context.getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            // The 100 px downward offset from the top edge matches the tip dialogs.
            lp.y = 100;
            window.setAttributes(lp);
        }

        InputFilter inputFilter = new InputFilter() {
            //只允许数字和小数点
            private Pattern emoji = Pattern.compile("^[0-9.]*$",Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            // Each edit is checked before it is applied. Inserted text with any character other
            // than a digit or '.' is dropped by returning an empty string. Deletions arrive as an
            // empty source and are accepted unchanged.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //判断新输入的字符
                if ( !emoji.matcher(source).find()) {
                    return "";
                }
                String a = source.toString();
                // The candidate value is the current text with the new text appended at its end,
                // whatever the cursor position. For example, dest "12" and source "5" are checked
                // as "125".
                String b = dest.toString()+a;
                if(!TextUtils.isEmpty(source)){
                    Log.e("ccc","被触发了"+source);
                    Log.e("ccc","被触发了"+dest.toString());

                    // A value starting with a dot, such as ".5", is rejected before parsing is
                    // attempted.
                    if(b.startsWith(".")){
                        return "";
                    }
                    // Text that Float.parseFloat cannot read is dropped silently, with no toast.
                    try {
                        Float.parseFloat(b);
                    } catch (NumberFormatException e) {
                        return "";
                    }
                    // Accepted values lie in 1 to 10000. Typing "1" after "1000" gives 10001,
                    // which is rejected with a warning toast. A leading "0" gives 0, which is
                    // below 1 and also rejected, so the field cannot start with zero.
                    if(Float.parseFloat(b)>10000){
                        DialogManager.getInstance().showToast(context,1,"只能输入1至10000范围内的数字！");
                        return "";
                    }
                    if(Float.parseFloat(b)<1){
                        DialogManager.getInstance().showToast(context,1,"只能输入1至10000范围内的数字！");
                        return "";
                    }
                }
                // Returning null keeps the inserted text as typed.
                return null;
            }
        };


        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        if (cancel != null)
            tvCancel.setText(cancel);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        final EditText et = (EditText) view.findViewById(R.id.et);
        if (content!=null)
            et.setHint(content);

        // setFilters replaces any filters from the layout, including a maxLength, so the range
        // check above is the only limit on the field.
        et.setFilters(new InputFilter[]{inputFilter});

        // The key listener accepts only the ten digits from key input, so the dot branch in the
        // filter only matters for text that arrives through other input paths.
        et.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // The hint disappears on first focus and is not restored when focus leaves, even if the
        // field is empty.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et.setHint(null);
                }
            }
        });

        view.findViewById(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e("aaaaa","点击了整个弹窗parent。。。。");
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty field shows a warning toast and keeps the dialog open without touching
                // isEnterSure or the callback.
                if(et.getText().toString().equals("")){
                    showToast(context, 1,"请输入次数！");
                    return;
                }

                isEnterSure = true;
                if (callBack != null) {
                    callBack.onEnsure(dialog,et.getText().toString());
                }
            }
        });
        // Cancel clears the flag and calls onCancel but leaves the dialog open. If the callback
        // then dismisses it, the dismiss listener calls onCancel a second time.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnterSure = false;
                if (callBack != null) {
                    callBack.onCancel(dialog);
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Shows a non-cancelable dialog whose content has every occurrence of highlightText colored
     * and underlined. It returns null only when context is null. Tapping the content reports
     * onEnsure and the close image reports onCancel; neither dismisses, so the callback must close
     * the dialog.
     */
    public AlertDialog showReviewDialog(Context context, String title, String content, String answer, final String highlightText, final DialogCallBack callBack) {

        if (context == null)
            return null;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_h_dialog_answer_sheet, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle)
                .setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_NoBgColorStyle);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });

        //设置dialog的大小
        if (context instanceof Activity) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            if(isPad(context.getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            window.setAttributes(lp);
        }

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        ImageView imgClose = (ImageView)view.findViewById(R.id.img_close);
        // The close image goes straight to onCancel. There is no isEnterSure handling here, and
        // the dismiss listener only reports onDismiss.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel(dialog);
                }
            }
        });
        // When content is non-null, highlightText must be non-null as well, because highlight
        // calls contains on it.
        if (content != null) {
            SpannableStringBuilder s = highlight(context, content, highlightText);
            tvContent.setText(s);
        }
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });

        return dialog;
    }

    /**
     * Shows a non-cancelable dialog whose body comes from a string resource id. The ensure button
     * calls onClose(dialog, true) and leaves dismissal to the callback, and any dismissal reports
     * onDismiss. Null context returns null.
     */
    public AlertDialog showSimpleDialog(final Context context, String title, @StringRes int content, String ensureText, final SimpleDialogCallBack callBack) {
        if (context == null)
            return null;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        final View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.dialog_fsbl_public_dialog_pic, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextWeakReference.get(), R.style.dialog_NoBgColorStyle)
                .setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_NoBgColorStyle);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });

        //调整dialog的大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (contextWeakReference.get() instanceof Activity) {
            Display d = ((Activity) contextWeakReference.get()).getWindowManager().getDefaultDisplay();
            if(isPad(contextWeakReference.get().getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // setText with an int looks the id up as a string resource, so an invalid id makes the
        // view throw when it resolves the text.
        tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClose(dialog, true);
                }
            }
        });

        return dialog;
    }

    /**
     * Spanned overload of the non-cancelable notice, so styled text keeps its spans. The layout is
     * chosen from the plain-text length instead of the title.
     */
    public AlertDialog showEnsureDialog(final Context context, String title, Spanned content, final String ensureText, final DialogCallBack callBack) {
        if (context == null)
            return null;
        if (content == null)
            return null;
        View view = null;
        // Text longer than 50 characters uses the remind layout. For example, 51 characters pick
        // remind, while exactly 50 keep the single layout.
        if(content.toString().length()>50){
            view = LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_usal_alert_remind, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_usal_alert_single, null);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle)
                .setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_NoBgColorStyle);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });

        //调整dialog的大小
        if (context instanceof Activity) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            if(isPad(context.getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (content != null)
            tvContent.setText(content);

        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });
        return dialog;
    }

    /**
     * Non-cancelable notice with a checkbox. The ensure tap reports the checkbox state through
     * DialogCheckListener.onEnsure and does not dismiss. Null context returns null, and null texts
     * keep the layout defaults.
     */
    public AlertDialog showEnsureAndCheckDialog(Context context, String title, String content, String ensureText, DialogCheckListener callBack) {
        if (context == null)
            return null;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        final View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.dialog_fsbl_practice_usal_alert_single_check, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextWeakReference.get(), R.style.dialog_NoBgColorStyle)
                .setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_NoBgColorStyle);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });

        //调整dialog的大小
        if (contextWeakReference.get() instanceof Activity) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) contextWeakReference.get()).getWindowManager().getDefaultDisplay();
            if(isPad(contextWeakReference.get().getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (content != null)
            tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_no_longer);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The checkbox is read at tap time, so the value passed is its state at the
                    // moment ensure was pressed.
                    callBack.onEnsure(dialog, checkBox.isChecked());
                }
            }
        });
        return dialog;
    }

    /**
     * Same as the checkbox dialog above, except that cancelable decides whether back or an outside
     * touch can close it. Those closes report only onDismiss.
     */
    public AlertDialog showEnsureAndCheckDialog(Context context, String title, String content, String ensureText, boolean cancelable, DialogCheckListener callBack) {
        if (context == null)
            return null;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        final View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.dialog_fsbl_practice_usal_alert_single_check, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextWeakReference.get(), R.style.dialog_NoBgColorStyle)
                .setCancelable(cancelable);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialog_NoBgColorStyle);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });

        //调整dialog的大小
        if (contextWeakReference.get() instanceof Activity) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = ((Activity) contextWeakReference.get()).getWindowManager().getDefaultDisplay();
            if(isPad(contextWeakReference.get().getApplicationContext())){
                lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
            }else {
                lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
            }
            window.setAttributes(lp);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (content != null)
            tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_no_longer);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(dialog, checkBox.isChecked());
                }
            }
        });
        return dialog;
    }


    /**
     * Non-cancelable two-button dialog that requires an Activity and returns null when given null.
     * Cancel reports onCancel and ensure reports onEnsure, and neither dismisses. The dismiss
     * listener is attached after show(), so it covers every later dismissal.
     */
    public AlertDialog showEnsureAndCancelDialog(Activity activity, String content, String ensureText, String cancelText, final DialogCallBack callBack) {
        if (activity == null)
            return null;
        WeakReference<Activity> contextWeakReference = new WeakReference<>(activity);
        View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.dialog_fsbl_practice_usal_alert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextWeakReference.get(), R.style.dialog_NoBgColorStyle);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        //调整dialog的大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is taken from the activity's default display. No instanceof check is needed
        // here because the parameter is already an Activity. There is no window animation override
        // in this overload.
        Display d = ((Activity) contextWeakReference.get()).getWindowManager().getDefaultDisplay();
        if(isPad(contextWeakReference.get())){
            lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
        }else {
            lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
        }
        window.setAttributes(lp);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (content != null)
            tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The layout's cancel button is made visible here, so this single layout can also serve
        // dialogs that have only one button.
        tvCancel.setVisibility(View.VISIBLE);
        if (cancelText != null)
            tvCancel.setText(cancelText);
        if (ensureText != null)
            tvEnsure.setText(ensureText);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel(dialog);
                }
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * Titled two-button dialog on an Activity. cancelable decides whether back or outside touches
     * close it. It uses the dialog_NoBgColorStyle1 theme, while its sibling overloads use
     * dialog_NoBgColorStyle.
     */
    public AlertDialog showEnsureAndCancelDialog(Activity activity, String title, String content, String ensureText, String cancelText, boolean cancelable, final DialogCallBack callBack) {
        if (activity == null)
            return null;
        WeakReference<Activity> contextWeakReference = new WeakReference<>(activity);
        View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.dialog_fsbl_practice_usal_alert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextWeakReference.get(), R.style.dialog_NoBgColorStyle1);
        builder.setView(view);
        builder.setCancelable(cancelable);
        final AlertDialog dialog = builder.create();
        dialog.show();

        //调整dialog的大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = ((Activity) contextWeakReference.get()).getWindowManager().getDefaultDisplay();
        if(isPad(contextWeakReference.get())){
            lp.width =(int) (d.getWidth() * 0.5); //宽度为屏幕的50%
        }else {
            lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的80%
        }
        window.setAttributes(lp);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        if (content != null)
            tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(View.VISIBLE);
        if (cancelText != null)
            tvCancel.setText(cancelText);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel(dialog);
                }
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * Titled two-button dialog for any Context. It differs from the Activity overload in how it
     * measures the screen: the width comes from resource display metrics rather than an Activity's
     * display, so it is applied for every context type.
     */
    public AlertDialog showEnsureAndCancelDialog(Context context, String title,String content, String ensureText,String cancelText,boolean cancelable ,DialogCallBack callBack) {
        if (context == null)
            return null;


        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.dialog_fsbl_practice_usal_alert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextWeakReference.get(), R.style.dialog_NoBgColorStyle);
        builder.setView(view);
        builder.setCancelable(cancelable);
        final AlertDialog dialog = builder.create();
        dialog.show();

        //调整dialog的大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // widthPixels comes from the context's resources. On a 1440 px wide phone the dialog gets
        // (int)(1440 * 0.8) = 1152 px, and on a large screen of the same width (int)(1440 * 0.5) =
        // 720 px.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        if(isPad(contextWeakReference.get())){
            lp.width =(int) (screenWidth * 0.5); //宽度为屏幕的50%
        }else {
            lp.width = (int) (screenWidth * 0.8); //宽度为屏幕的80%
        }
        window.setAttributes(lp);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null)
            tvTitle.setText(title);
        if (content != null)
            tvContent.setText(content);
        TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(View.VISIBLE);
        if (cancelText != null)
            tvCancel.setText(cancelText);
        if (ensureText != null)
            tvEnsure.setText(ensureText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel(dialog);
                }
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(dialog);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        return dialog;
    }


    /**
     * Non-cancelable result dialog with retrain and next buttons. Content is a SpannableString, so
     * styling set by the caller is kept. Null context returns null.
     */
    public AlertDialog showSubmitDialog(Context context, String title, SpannableString content, String retrainText, String nextText, final DialogCallBack callBack) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_submit_alert, null);
        builder.setCancelable(false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        if (context instanceof Activity) {
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The display comes from the dialog window's own WindowManager rather than the
            // activity's, but the block still runs only for Activity contexts.
            Display display = window.getWindowManager().getDefaultDisplay();
            // Large screens get 60% of the display width here instead of the 50% used elsewhere.
            // For example, 2048 px gives (int)(2048 * 0.6) = 1228 px.
            if(isPad(context)){
                params.width = (int) (display.getWidth() * 0.6);
            }else {
                params.width = (int) (display.getWidth() * 0.8);
            }
            window.setAttributes(params);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        if (content != null) {
            tvContent.setText(content);
        }
        TextView tvRetrain = (TextView) view.findViewById(R.id.tv_retrain);
        TextView tvNextTest = (TextView) view.findViewById(R.id.tv_next_test);
        if (retrainText != null) {
            tvRetrain.setText(retrainText);
        }
        if (nextText != null) {
            tvNextTest.setText(nextText);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null) {
            tvTitle.setText(title);
        }
        // Retrain maps to onCancel and next maps to onEnsure. Neither dismisses, so the callback
        // must close the dialog.
        tvRetrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel(alertDialog);
                }
            }
        });
        tvNextTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(alertDialog);
                }
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        return alertDialog;
    }

    /**
     * Variant without custom retrain text, where showRetrain decides whether the rl_retrain block
     * is visible.
     */
    public AlertDialog showSubmitDialog(Context context, String title, SpannableString content, String nextText, boolean showRetrain, final DialogCallBack callBack) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_submit_alert, null);
        builder.setCancelable(false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show(); 
        if (context instanceof Activity) {
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            if(isPad(context)){
                params.width = (int) (display.getWidth() * 0.6);
            }else {
                params.width = (int) (display.getWidth() * 0.8);
            }
            window.setAttributes(params);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        if (content != null) {
            tvContent.setText(content);
        }
        TextView tvRetrain = (TextView) view.findViewById(R.id.tv_retrain);
        TextView tvNextTest = (TextView) view.findViewById(R.id.tv_next_test);
        if (nextText != null) {
            tvNextTest.setText(nextText);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null) {
            tvTitle.setText(title);
        }
        tvRetrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel(alertDialog);
                }
            }
        });
        tvNextTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(alertDialog);
                }
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });


        // Visibility is set after show(), which takes effect on the next layout pass. With
        // showRetrain false the retrain listener above stays attached, but its block is GONE and
        // cannot be tapped.
        if(showRetrain){
            view.findViewById(R.id.rl_retrain).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.rl_retrain).setVisibility(View.GONE);
        }

        return alertDialog;
    }

    /**
     * Same as the first submit dialog, but cancelable controls back and outside dismissal. Those
     * closes report only onDismiss.
     */
    public AlertDialog showSubmitDialog(Context context, String title, SpannableString content, String retrainText, String nextText, boolean cancelable, final DialogCallBack callBack) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fsbl_practice_submit_alert, null);
        builder.setCancelable(cancelable);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        if (context instanceof Activity) {
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            if(isPad(context)){
                params.width = (int) (display.getWidth() * 0.6);
            }else {
                params.width = (int) (display.getWidth() * 0.8);
            }
            window.setAttributes(params);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        if (content != null) {
            tvContent.setText(content);
        }
        TextView tvRetrain = (TextView) view.findViewById(R.id.tv_retrain);
        TextView tvNextTest = (TextView) view.findViewById(R.id.tv_next_test);
        if (retrainText != null) {
            tvRetrain.setText(retrainText);
        }
        if (nextText != null) {
            tvNextTest.setText(nextText);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (title != null) {
            tvTitle.setText(title);
        }
        tvRetrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel(alertDialog);
                }
            }
        });
        tvNextTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEnsure(alertDialog);
                }
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        return alertDialog;
    }

    /**
     * Treats a device as a pad when the screen-size bits of screenLayout are LARGE or XLARGE.
     * Masking with SCREENLAYOUT_SIZE_MASK keeps the other screenLayout flags out of the
     * comparison, and the >= test relies on the size constants growing with screen size.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /*****************************
     * 高亮主函数
     *****************************/
    public static SpannableStringBuilder highlight(Context context, String text, String target) {

        // Escapes regex metacharacters in target so that it matches literally, then colors and
        // underlines every match in text. The backslash must be escaped first. Otherwise the
        // backslashes added by the later steps would be doubled again, and the pattern would match
        // a literal backslash followed by the character. target must be non-null.
        if (target.contains("\\")) {
            // The regex "\\\\" matches one backslash, and the replacement "\\\\\\\\" writes two,
            // because backslashes in a replaceAll replacement string are escapes themselves.
            target = target.replaceAll("\\\\", "\\\\\\\\");
        }
        if (target.contains("+")) {
            target = target.replaceAll("\\+", "\\\\+");
        }
        if (target.contains("?")) {
            target = target.replaceAll("\\?", "\\\\?");
        }
        if (target.contains("(")) {
            target = target.replaceAll("\\(", "\\\\(");
        }
        if (target.contains(")")) {
            target = target.replaceAll("\\)", "\\\\)");
        }

        if (target.contains("{")) {
            target = target.replaceAll("\\{", "\\\\{");
        }

        if (target.contains("}")) {
            target = target.replaceAll("\\}", "\\\\}");
        }

        // 《 and 》 are not regex metacharacters, so a backslash before them still matches them
        // literally and leaves the match unchanged.
        if (target.contains("《")) {
            target = target.replaceAll("\\《", "\\\\《");
        }

        if (target.contains("》")) {
            target = target.replaceAll("\\》", "\\\\》");
        }

        if (target.contains("[")) {
            target = target.replaceAll("\\[", "\\\\[");
        }

        if (target.contains("]")) {
            target = target.replaceAll("\\]", "\\\\]");
        }
        if (target.contains("|")) {
            target = target.replaceAll("\\|", "\\\\|");
        }
        if (target.contains(".")) {
            target = target.replaceAll("\\.", "\\\\.");
        }
        if (target.contains("*")) {
            target = target.replaceAll("\\*", "\\\\*");
        }
        if (target.contains("^")) {
            target = target.replaceAll("\\^", "\\\\^");
        }
        // The replacement needs "\\\\\\$". In a replacement string $ starts a group reference, so
        // it is written as an escaped backslash followed by an escaped dollar, which produces \$
        // in the pattern.
        if (target.contains("$")) {
            target = target.replaceAll("\\$", "\\\\\\$");
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Matching runs on the builder itself, which is a CharSequence, so match offsets equal
        // span offsets. For example, "a+b" escaped as "a\+b" in "x a+b y" gives start 2 and end 5.
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(spannableStringBuilder);

        // The matches cannot overlap, and each match gets its own color span and underline span.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the styling.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0099ff"));
            spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableStringBuilder.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


    /**
     * The last toast shown through showToast. Keeping it lets the next call cancel it, so only one
     * toast from this manager is showing at a time. release clears it.
     */
    public Toast toast = null;

    // flag: 0 错误, 1 警告, 2 成功
    public void showToast(Context context, int flag, String s) {
        // Null text shows nothing. The custom view is inflated from the application context, so a
        // toast does not hold the calling activity. A non-null context is required, because
        // getApplicationContext is called on it without a check.
        if (s == null)
            return;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        View view = LayoutInflater.from(contextWeakReference.get().getApplicationContext()).inflate(R.layout.dialog_item_toast, null);
        // Any earlier toast is cancelled before the new one is made. Rapid calls replace the
        // message instead of queuing several toasts.
        if (toast == null) {
            toast = new Toast(contextWeakReference.get().getApplicationContext());
        } else {
            toast.cancel();
            toast = new Toast(contextWeakReference.get().getApplicationContext());
        }
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
        ImageView iv_toast_icon = (ImageView) view.findViewById(R.id.iv_toast_icon);

        // The flag picks the icon: 0 error, 1 warning and 2 success. Any other value leaves the
        // icon view with whatever background the layout gives it.
        switch (flag) {
            case 0:
                iv_toast_icon.setBackgroundResource(R.drawable.dialog_vector_toast_error);
                break;
            case 1:
                iv_toast_icon.setBackgroundResource(R.drawable.dialog_vector_toast_warning);
                break;
            case 2:
                iv_toast_icon.setBackgroundResource(R.drawable.dialog_vector_toast_correct);
                break;
        }
        textView.setText(s);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Resolves the string resource and delegates to the text overload. Any exception, such as an
     * unknown id or a null context, is caught and only printed, so the caller gets no toast and no
     * error.
     */
    public void showToast(Context context, int flag, @StringRes int contentRes) {
        try {
            showToast(context, flag, context.getString(contentRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换字幕的弹窗
    public void showSubTitleChoiceDialog(final Context context, boolean originalContent, int pageCount, int curPosition, int toggle, final SubTitleChoiceAdapter.ChangeSubTitleCallBack callBack) {
        // Bottom sheet-style dialog that lets the user pick between original text and subtitles,
        // and returns nothing. The adapter reports a choice through its callback, which dismisses
        // the dialog first and then forwards position and toggle to the caller's callback. The
        // cancel text only dismisses.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_high_subtitle_change, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle);
        builder.setView(root);
        final AlertDialog subtitleChangeDialog = builder.create();

        subtitleChangeDialog.show();
        Window window = subtitleChangeDialog.getWindow();
        // If the window is missing, the method returns after show(), and the dialog stays up
        // without a size, an adapter or a cancel listener.
        if ( window == null ) return;
        window.setWindowAnimations(R.style.lg_DialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and half the screen height, taken from ToolsUtils. For example, a
        // reported height of 1920 px gives a 960 px tall dialog, anchored to the bottom edge.
        params.width = ToolsUtils.getWidthInPx( context );
        params.height = (ToolsUtils.getHeightInPx( context ))/2;
        window. setGravity(Gravity.BOTTOM);

        window.setAttributes(params);
        Log.e("eeee","showSubTitleChangeDialog");

        RecyclerView recyclerView_subtitle = root.findViewById(R.id.recyclerView_subtitle);
        recyclerView_subtitle.setLayoutManager(new LinearLayoutManager(context));
        // Rows are added conditionally, giving zero, one or two entries. The original-text row
        // comes only when originalContent is true, and the subtitle row only when pageCount is
        // positive, always in that order. pageCount, curPosition and toggle are also passed to the
        // adapter.
        List<String> list = new ArrayList<>();
        if(originalContent){
            list.add("原文");
        }
        if(pageCount>0){
            list.add("字幕");
        }
        SubTitleChoiceAdapter adapter = new SubTitleChoiceAdapter(list, pageCount, curPosition, toggle);
        // The dialog is dismissed before the caller is notified, so the callback may open another
        // dialog without the old one still on screen.
        adapter.setChangeSubTitleCallBack(new SubTitleChoiceAdapter.ChangeSubTitleCallBack() {
            @Override
            public void changeSubTitle(int position, int toggle) {
                subtitleChangeDialog.dismiss();
                if (null != callBack)
                    callBack.changeSubTitle(position, toggle);
            }
        });

        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subtitleChangeDialog.dismiss();
            }
        });
        recyclerView_subtitle.setAdapter(adapter);
    }



    /**
     * The most recent progress dialog. Each showProgressDialog call replaces it, so upDataProgress
     * and hideProgressDialog act only on the latest one, and an earlier dialog still showing is no
     * longer reachable through this manager.
     */
    private ProgressLoadDialog loadDialog;

    /**
     * Creates and shows a progress dialog starting at 0 and returns it, or returns null unless
     * context is an Activity. canCancle is passed to setShowPrint, and the dismiss callback goes
     * to the dialog itself.
     */
    public ProgressLoadDialog showProgressDialog(Context context,boolean canCancle, ProgressLoadDialog.IDismissCallBack dismissCallBack) {
        if(!(context instanceof Activity)) {
            return null;
        }
        loadDialog = new ProgressLoadDialog(context, R.style.ProgressDialog);
        loadDialog.setShowPrint(canCancle);
        loadDialog.setCallBack(dismissCallBack);
        loadDialog.setCurrent(0);
        loadDialog.show();
        return loadDialog;
    }

    /**
     * Same as the overload above, but also sets a message before showing, so the text is in place
     * on first display.
     */
    public ProgressLoadDialog showProgressDialog(Context context,String msg,boolean canCancle, ProgressLoadDialog.IDismissCallBack dismissCallBack) {
        if(!(context instanceof Activity)) {
            return null;
        }
        loadDialog = new ProgressLoadDialog(context, R.style.ProgressDialog);
        loadDialog.setShowPrint(canCancle);
        loadDialog.setCallBack(dismissCallBack);
        loadDialog.setCurrent(0);
        loadDialog.setMsg(msg);
        loadDialog.show();
        return loadDialog;
    }

    /**
     * Forwards the value to the current progress dialog. When none has been created it does
     * nothing, so early or late calls are harmless.
     */
    public void upDataProgress(int progress) {
        if (null != loadDialog)
            loadDialog.setCurrent(progress);
    }

    /**
     * Resets progress to 0 before dismissing, so a later show of the same object does not briefly
     * display the old value. The reference is kept, and only release clears it.
     */
    public void hideProgressDialog() {
        if (loadDialog != null){
            loadDialog.setCurrent(0);
            loadDialog.dismiss();
        }
    }

    /**
     * Callback for the notice, tip, two-button, review and submit dialogs. onEnsure and onCancel
     * carry the dialog so that the receiver can dismiss it, and onDismiss runs from the dialog's
     * dismiss listener.
     */
    public interface DialogCallBack {
        void onDismiss();

        void onEnsure(AlertDialog alertDialog);

        void onCancel(AlertDialog alertDialog);
    }

    /**
     * Callback for showSimpleDialog. onClose receives the dialog and a flag that the ensure button
     * always passes as true.
     */
    public interface SimpleDialogCallBack extends DialogDismissCallBack {
        void onClose(AlertDialog alertDialog, boolean checked);
    }

    /**
     * Callback for the checkbox dialogs. onEnsure receives the checkbox state read at tap time.
     */
    public interface DialogCheckListener extends DialogDismissCallBack {
        void onEnsure(AlertDialog alertDialog, boolean checked);

        void onCancel(AlertDialog alertDialog);
    }

    /**
     * Base interface holding only the dismiss notification. The simple and checkbox callbacks and
     * the loading dialog share it.
     */
    public interface DialogDismissCallBack {
        void onDismiss();
    }


    /**
     * Callback for showEditDialog. It adds an onEnsure that carries the field's text. Because it
     * extends DialogCallBack, implementers must also provide the one-argument onEnsure, which
     * showEditDialog does not call.
     */
    public interface EditCallBack extends DialogCallBack {
        @Override
        public void onDismiss();
        public void onEnsure(AlertDialog alertDialog,String content);
        @Override
        public void onCancel(AlertDialog alertDialog);
    }

    //加载动画
    public LoadingDailog showLoadingDialog(Context context,boolean canCancle,boolean hasMessage,String message,final DialogDismissCallBack back){
        // Builds and shows a LoadingDailog from the library builder and returns it. canCancle
        // controls back dismissal, and hasMessage controls whether message is displayed. The
        // dismiss listener is attached after show() and reports to back when it is non-null.
        // Unlike the progress dialog, the result is not stored on the manager, so release does not
        // close it.
        LoadingDailog.Builder   loadBuilder  = new LoadingDailog.Builder(context);
        loadBuilder.setCancelable(canCancle);
        loadBuilder.setMessage(message);
        loadBuilder.setShowMessage(hasMessage);
        LoadingDailog loadingDailog = loadBuilder.create();
        loadingDailog.show();
        loadingDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (back!=null)
                    back.onDismiss();
            }
        });
        return loadingDailog;
    }

    /**
     * Convenience form with the message hidden, since hasMessage is false.
     */
    public LoadingDailog showLoadingDialog(Context context,boolean canCancle,final DialogDismissCallBack back){
        return showLoadingDialog(context, canCancle, false, "", back);
    }


    /**
     * Cancels the last toast and dismisses the last progress dialog, then clears both references
     * so that a later call starts fresh. Loading dialogs and AlertDialogs returned to callers are
     * not tracked, so they must be closed by their holders.
     */
    public void release(){
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        if (loadDialog!=null){
            loadDialog.dismiss();
            loadDialog = null;
        }
    }


}
