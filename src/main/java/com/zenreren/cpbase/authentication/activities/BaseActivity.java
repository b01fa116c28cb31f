/*
 * Provides a base screen for the authentication activities: onCreate installs a fixed frame layout
 * and registers the activity with ActivityManageUtils, and onDestroy unregisters it. A subclass's
 * setContentView(int) inflates its layout and passes it to setContentView(View), which adds it to
 * root_layout, with a toolbar ahead of it when isAddToolbar() returns true, and then builds the
 * toolbar in initToolbar. The toolbar helpers (title, left icon or text, right text) only work
 * after that step has set the toolbar field. The class also offers shared helpers for toasts, the
 * soft keyboard, screen size and a reusable progress dialog.
 */
package com.zenreren.cpbase.authentication.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.utils.ActivityManageUtils;
import com.zenreren.cpbase.authentication.utils.AuthenToastUtil;
import com.zenreren.cpbase.authentication.utils.StatusBarUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

public class BaseActivity extends
        AppCompatActivity implements CancelAdapt {
    public static final String TAG = "login";
    /**
     * Fetched lazily on the first hideKeyboard call and kept for later calls.
     */
    private InputMethodManager inputManager;
    /**
     * Created on the first showProcessDialog call and reused after that.
     */
    public ProDialog proDialog;
    /**
     * Action bar height in pixels, set by initToolbar; it stays 0 if the theme does not resolve
     * actionBarSize.
     */
    public int mActionBarHei;
    /**
     * Container in the base layout that receives the toolbar and the subclass content.
     */
    private LinearLayout rootLayout;
    protected Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly because the overridden setContentView(int) would look for
        // root_layout before any layout exists and return without setting anything.
        super.setContentView(R.layout.activity_authentication_base);
        // Paired with removeActivity in onDestroy, so the registry holds only live instances.
        ActivityManageUtils.getInstance().addActivity(this);
    }

    /**
     * Receives the inflated toolbar include from setContentView(View), after it has been added to
     * root_layout.
     */
    protected void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TypedValue tv = new TypedValue();
        // 确定ActionBar的高度
        if (getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme dimension to pixels, e.g. 56dp at density 3.0 gives 168 px.
            mActionBarHei = TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());
        }
        // The toolbar height is the action bar height plus the status bar height, e.g. 168 + 72 =
        // 240 px, while the inner content below gets only the action bar height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, mActionBarHei + getStatusBarHeight());
        toolbar.setLayoutParams(layoutParams);

        if (toolbar != null) {
            View toolBarContentView = View.inflate(this,
                    R.layout.actionbar_authentication_baseactivity, null);
            toolBarContentView.setLayoutParams(new Toolbar.LayoutParams(
                    LayoutParams.MATCH_PARENT, mActionBarHei));
            toolbar.addView(toolBarContentView);
            setSupportActionBar(toolbar);
            // Hides the built-in title; setCenterTitle writes to tv_authentication_Title instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Default back action; a subclass can pass its own listener to setLeftEvent.
            setLeftEvent(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Looks up the platform dimen by name; getIdentifier returns 0 when it is missing, so the
     * result is 0 px.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Shows the exit text and makes the left icon INVISIBLE, so the icon keeps its space but
     * cannot be seen.
     */
    public void setLeftTextListener(View.OnClickListener listener) {
        if (toolbar != null) {
            TextView textView = (TextView) toolbar.findViewById(R.id.tv_base_exit);
            textView.setVisibility(View.VISIBLE);
            ImageView leftIcon = (ImageView) toolbar.findViewById(R.id.iv_authentication_Left);//隐藏左边图标
            leftIcon.setVisibility(View.INVISIBLE);
            textView.setOnClickListener(listener);
        }
    }

    /**
     * Sends layout ids through the View overload so the content ends up inside root_layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        View contentView = View.inflate(this, layoutResID, null);
        setContentView(contentView);
    }

    /**
     * 无标题栏
     *
     * @param layoutResID
     */
    protected void initContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // Without root_layout, for example after initContentView, the view is not added at all.
        if (rootLayout == null)
            return;
        // The toolbar is added before the content, and initToolbar runs only once its view is
        // attached.
        if (isAddToolbar()) {
            StatusBarUtil.setTransparentForWindow(this);
            View toolBarContentView = View.inflate(this,
                    R.layout.include_authentication_toolbar, null);
            rootLayout.addView(toolBarContentView, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            rootLayout.addView(view, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            initToolbar(toolBarContentView);
        } else {
            rootLayout.addView(view, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            StatusBarUtil.setTransparentForWindow(this);
        }
    }

    /**
     * Has no null check, so it needs a toolbar that has already been built.
     */
    public void setLeftEvent(View.OnClickListener listener) {
        View leftview = toolbar.findViewById(R.id.iv_authentication_Left);
        leftview.setVisibility(View.VISIBLE);
        leftview.setOnClickListener(listener);
    }

    /**
     * Like setLeftEvent, this needs a toolbar to exist.
     */
    public void setCenterTitle(int resId) {
        ((TextView) toolbar.findViewById(R.id.tv_authentication_Title))
                .setText(resId);
    }

    public void setCenterTitle(String str) {
        ((TextView) toolbar.findViewById(R.id.tv_authentication_Title))
                .setText(str);
    }

    public void setleftIconInVisiable() {
        //  左边的图标不可见
        if (toolbar != null) {
            ImageView imageView = toolbar.findViewById(R.id.iv_authentication_Left);
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the application context so the toast does not hold a reference to this activity.
     */
    public void toast(int id) {
        AuthenToastUtil.show(getApplicationContext(), id, Toast.LENGTH_SHORT);
    }

    /**
     * 是否添加Toolbar，默认true，添加；子类可以改写返回false，则不添加;
     * ps:不用每个xml文件都添加toolbar
     * */
    public boolean isAddToolbar(){
        return true;
    }

    /**
     * 设置右侧文字点击
     */
    public void setRightText(String txt,View.OnClickListener listener){
        // Does nothing when no toolbar was built.
        if (toolbar!=null){
            TextView textView = (TextView) toolbar.findViewById(R.id.tvActionBarRight);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(listener);
            textView.setText(txt);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManageUtils.getInstance().removeActivity(this);
    }

    public void toast(String text) {
        AuthenToastUtil.show(getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public void hideKeyboard() {
        if (inputManager == null)
            inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN; otherwise
        // it hides the keyboard only when some view has focus, because the window token comes from
        // that view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示输入法
     */
    public void showInput(final EditText et) {
        // Waits 200 ms on the Timer's thread, then posts to the UI thread, because focus and
        // keyboard calls must run on the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) et
                                .getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et, 0);
                    }
                });
            }
        }, 200);
    }

    public boolean isTabletDevice(Context c) {
        // Masks the size bits of screenLayout, so LARGE and XLARGE layouts count as tablets and
        // SMALL or NORMAL do not.
        return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public int getScreenWidth() {
        WindowManager m = (WindowManager) getApplication().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;

    }

    public int getScreenHeight() {
        WindowManager m = (WindowManager) getApplication().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 显示进度框
     */
    public void showProcessDialog() {
        // The first call creates and shows the dialog through ProDialog.show; later calls show the
        // same instance again.
        if (proDialog == null) {
            proDialog = ProDialog.show(this);
        } else {
            proDialog.show();
        }
    }

    /**
     * 关闭进度框
     */
    public void dismissProcessDialog() {
        // Cancels only a dialog that exists and is currently showing.
        if (proDialog != null)
            if (proDialog.isShowing())
                proDialog.cancel();
    }


}
