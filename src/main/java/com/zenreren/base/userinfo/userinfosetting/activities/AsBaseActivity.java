/*
 * Base activity that gives the user-info screens a shared layout with a toolbar, placeholder
 * images, keyboard helpers and a progress dialog. onCreate inflates the base layout and registers
 * the activity with Personalset. onDestroy unregisters it. Subclasses then call setContentView,
 * which places their layout into root_layout and only then builds the toolbar. So setLeftEvent,
 * setCenterTitle and any use of toolbar must come after that call. The service address from the
 * intent is kept in address for subclass requests.
 */
package com.zenreren.base.userinfo.userinfosetting.activities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.utils.ImmersedStatusbarUtils;
import com.zenreren.cpbase.authentication.utils.StatusBarUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.UserInfoToastUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

public class AsBaseActivity extends AppCompatActivity implements CancelAdapt{
    public static final String TAG = "cloud";
    public static final String FLAG_ADDRESS = "address";

    /**
     * Service address from the FLAG_ADDRESS intent extra. It is null when the extra is absent.
     */
    protected String address;
    /**
     * Assigned only in initToolbar, so it stays null until a subclass calls setContentView.
     */
    protected  Toolbar toolbar;
    /**
     * Placeholder images whose bounds are set in initDrawResouce. setCompoundDrawables draws
     * nothing for a drawable without bounds.
     */
    public Drawable draw_nodata_view;
    public Drawable draw_error_view;


    //输入法管理器
    private InputMethodManager inputManager;

    //actionbar高度
    protected int mActionBarHei;

    //dialog
    ProDialog mProDialog;
    /**
     * Container from the base layout. It is looked up again on every setContentView(View) call.
     */
    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the superclass version directly. The overridden setContentView(int) would look for
        // root_layout before anything is inflated and return without showing anything.
        super.setContentView(R.layout.cpuserinfo_activity_base);
        StatusBarUtil.setTransparentForWindow(this);//沉浸式状态栏
        initDrawResouce();//初始化空数据UI

        // Paired with removeActivity in onDestroy, so Personalset holds the activity only while it
        // is alive.
        Personalset.addActivity(this);
        //获取传入的服务地址
        address = getIntent().getStringExtra(FLAG_ADDRESS);
        if(!TextUtils.isEmpty(Personalset.token) && TextUtils.isEmpty(address)){

        }

    }

    /**
     * 显示输入键盘
     */
    public void showInput(final EditText et){
        // Waits 200 ms on a Timer thread, then switches to the UI thread, because views and the
        // input method may only be touched there. Each call starts a new Timer.
        new Timer().schedule(new TimerTask() {//延时调用输入法
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et, 0);

                    }
                });
            }
        }, 200);
    }

    /**
     * 设置toolbar
     */
    protected void initToolbar(){
        // mActionBarHei stays 0 if the theme has no actionBarSize.
        toolbar = findViewById(R.id.toolbar);
        TypedValue tv = new TypedValue();

        if(getTheme().resolveAttribute(android.R.attr.actionBarSize,tv,true)){
            mActionBarHei = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        // The height adds the status bar because the window is transparent under it. For example,
        // 56dp at density 3 is 168px, plus a 72px status bar, gives 240px.
        LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mActionBarHei + getStatusBarHeight());
        toolbar.setLayoutParams(toolbarParams);
        if (toolbar != null) {

            // Custom bar content. setLeftEvent, setCenterTitle and subclasses look up their views
            // under toolbar.
            View toolbarContainer = View.inflate(this, R.layout.cpuserinfo_actionbar_userinfo, null);
            toolbar.addView(toolbarContainer);
            setSupportActionBar(toolbar);
            // Hides the default title so only the custom center title shows.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            try {
                PackageManager packageManager = getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // Reads MainPageTitle from the manifest meta-data. Only when it equals the fixed
                // platform title does the toolbar get a left-to-right gradient from start_color to
                // end_color.
                String MainPageTitle = info.metaData.getString("MainPageTitle");//获取平台名称配置值
                if (!TextUtils.isEmpty(MainPageTitle) && MainPageTitle.equals("AI英语教学云平台")){//是AI的平台就修改样式
                    int[] startColor = {getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color)};//toolbar渐变色
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,startColor);
                    toolbar.setBackground(gradientDrawable);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The exception is only logged, and the toolbar keeps its default background.
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing if called before the toolbar exists.
     */
    public void setToolbarBackground(int id){
        if(null != toolbar){
            toolbar.setBackgroundResource(id);
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name. It returns 0 when the resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent, so the layout params come from the addView call in
        // setContentView(View).
        setContentView(View.inflate(this,layoutResID,null));
    }

    @Override
    public void setContentView(View view) {
        rootLayout = this.findViewById(R.id.root_layout);
        // Without root_layout the view is dropped and the toolbar is never set up.
        if(null == rootLayout)
            return;
        rootLayout.addView(view,new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        // The toolbar is built after the content is added, so subclass toolbar calls must follow
        // setContentView.
        initToolbar();
    }

    protected void setStatusBar(){
        // On API 23 and above it uses the theme-aware getColor overload.
        ImmersedStatusbarUtils.setColor(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                getResources().getColor(R.color.color_2884ec,null) :
                getResources().getColor(R.color.color_2884ec));
    }

    @Override
    protected void onDestroy() {
        Personalset.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the left icon and hooks the click. It needs toolbar to be set already.
     */
    public void setLeftEvent(View.OnClickListener event){
        View leftView = toolbar.findViewById(R.id.ivActionBarLeft);
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(event);

    }

    public void setCenterTitle(int id){
        TextView tvActionBarCenter = toolbar.findViewById(R.id.tvActionBarCenter);
        tvActionBarCenter.setText(id);
    }
    public void setCenterTitle(String string){
        TextView tvActionBarCenter = toolbar.findViewById(R.id.tvActionBarCenter);
        tvActionBarCenter.setText(string);
    }
    public void toast(int id){
        // Toasts use the application context, so the message does not depend on this activity's
        // window.
        UserInfoToastUtil.show(getApplicationContext(),getResources().getString(id),Toast.LENGTH_SHORT);
    }
    public void toast(String str){
        UserInfoToastUtil.show(getApplicationContext(),str,Toast.LENGTH_SHORT);
    }

    /**
     * The input manager is fetched lazily on the first call. The keyboard is hidden only when some
     * view has focus and the soft input mode is not the hidden state.
     */
    public void hideKeyboard() {
        if (inputManager == null) {
            inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initDrawResouce() {
        // API 21 and above pass a null theme to getDrawable. Older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 21){
            draw_nodata_view = getResources().getDrawable(R.drawable.cpuserinfo_global_nodata_image, null);
            draw_nodata_view.setBounds(0, 0, draw_nodata_view.getMinimumWidth(), draw_nodata_view.getMinimumHeight());
            draw_error_view = getResources().getDrawable(R.drawable.cpuserinfo_nonetwork_image_view, null);
        }else {
            draw_nodata_view = getResources().getDrawable(R.drawable.cpuserinfo_global_nodata_image);
            draw_nodata_view.setBounds(0, 0, draw_nodata_view.getMinimumWidth(), draw_nodata_view.getMinimumHeight());
            draw_error_view = getResources().getDrawable(R.drawable.cpuserinfo_nonetwork_image_view);
        }
        draw_error_view.setBounds(0, 0, draw_error_view.getMinimumWidth(), draw_error_view.getMinimumHeight());
    }


    /**
     * Creates the dialog through ProDialog.show on the first call and reuses the same instance
     * afterwards.
     */
    protected void showProcessDialog() {
        if (mProDialog == null) {
            mProDialog = ProDialog.show(this);
        } else{
            mProDialog.show();
        }
    }
    /**
     * Can be called even if the dialog was never shown.
     */
    protected void dismissProcessDialog() {
        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.cancel();
        }
    }
}
