/*
 * Base activity for the course screens. onCreate locks portrait, registers with EventBus and keeps
 * the screen on, then sets the subclass layout and makes the status bar transparent. It builds the
 * toolbar and finally hands off to the subclass through setViewAndUpdata. The loading and error
 * layouts are ViewStubs: they are inflated on first use and only toggled by visibility after that.
 * Subclasses supply the layout id, title and setup, and may override reloadData and
 * destroyActivity. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.zenreren.klgcourseware.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.event.KlgSwitchKlgTrainEventBean;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用作KLG模块，Activity的基类，减少代码量
 * <p>
 * 功能 ：1）初始化，Toolbar界面；2）异常界面和加载界面的通用
 */
public abstract class BaseKlgActivity extends AppCompatActivity implements View.OnClickListener {
    protected Toolbar mToolbar;
    protected TextView tv_title;
    /**
     * Both stay null until their ViewStub is first inflated by showLoadingProgress or
     * showFailureLoad.
     */
    protected RelativeLayout loadingView, netTipLayout;
    private ImageView img_errorLogo;
    private TextView tv_refreshPage;

    protected long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // EventBus rejects a subscriber class that has no @Subscribe method; onSwitchKlgEvent
        // below lets every subclass register even if it declares none.
        EventBus.getDefault().register(this);
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //获取布局id
        setContentView(getContentViewId());
        // The order matters. The layout must exist before the toolbar can be found, the status bar
        // must be see-through before the toolbar is padded under it, and subclass setup runs last
        // so the toolbar and views are ready.
        setStatusBarColor(this);
        initToolbar();
        setViewAndUpdata();
    }


    /**
     * 初始化Toolbar
     */
    public void initToolbar() {
        // The content layout must contain toolbar_title, because tv_title is used without a null
        // check; the toolbar itself is optional.
        mToolbar = findViewById(R.id.toolbar);
        tv_title = findViewById(R.id.toolbar_title);
        //设置标题栏的标题
        tv_title.setText(getTitleName());
        if (mToolbar != null) {
            //隐藏原有的标题栏
            mToolbar.setTitle("");
            //使用现有的Toolbar代替ActionBar
            setSupportActionBar(mToolbar);
            mToolbar.setBackgroundResource(R.drawable.klg_shape_top_bg);
            //修改返回箭头的按钮资源图 一定要先setSupportAtionBar之后才有效
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.klg_icon_back);
            // Runs only after setSupportActionBar, once the toolbar is the action bar.
            setTitleBarPaddingTop();
        }
    }

    /**
     * 设置标题栏透明后,标题栏向下移动的解决方法
     */
    public void setTitleBarPaddingTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Keeps left and bottom padding, sets right padding to 0, and raises the top padding
            // so the toolbar content clears the status bar that the layout now extends under.
            mToolbar.setPadding(mToolbar.getPaddingLeft(), getTopPadding(), 0, mToolbar.getPaddingBottom());
        }
    }

    public int getTopPadding() {
        // For example, a status bar of 72 px and 5 dp converting to 15 px give a toolbar with top
        // padding 0 a new top padding of 57 px.
        return mToolbar.getPaddingTop() + KlgToolUtils.getStatusHeight(this) - KlgToolUtils.dip2px(this, 5.0f);
    }

    /**
     * 沉浸式状态栏，并将该Activity放置在状态栏下方
     */
    @SuppressLint("NewApi")
    protected void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        // API 21 and above draws its own transparent status bar; API 19–20 uses the translucent
        // flag instead; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//api 21
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // 由应用绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 布局延伸到状态栏下方
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 部分机型的statusbar会有半透明的黑色背景,设置statusbar颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 返回键监听功能
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow closes the activity, but the item is still passed to super and its
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();  //关闭当前activity
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLoadingProgress() {
        // After inflate() the stub is removed from the hierarchy, so later lookups return null and
        // the else branch only toggles visibility; the layout must contain the stub for the first
        // call to work.
        ViewStub viewStub = findViewById(R.id.viewstub_loading);
        if (viewStub != null) {//第一次inflate
            viewStub.inflate();
            loadingView = findViewById(R.id.rl_loading);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        //加载更多时回到了刷新数据的状态时
        if (netTipLayout != null && netTipLayout.getVisibility() == View.VISIBLE) {
            netTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载过程中出现异常
     */
    protected void showFailureLoad(ErrorStates status) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        ViewStub viewStub = findViewById(R.id.viewstub_error_network);
        if (viewStub != null) {//异常
            viewStub.inflate();
            netTipLayout = findViewById(R.id.rl_error);
            img_errorLogo = findViewById(R.id.img_error_logo);
            tv_refreshPage = findViewById(R.id.tv_refresh_page);
            tv_refreshPage.setOnClickListener(this);
        } else {
            netTipLayout.setVisibility(View.VISIBLE);
        }
        // DATAERROR shows the data icon and hides the refresh button; any other state shows the
        // network icon and a visible refresh button, so only those states can retry.
        img_errorLogo.setImageResource(status == ErrorStates.DATAERROR ? R.mipmap.klg_icon_data_error : R.mipmap.klg_icon_network_error);
        tv_refreshPage.setVisibility(status == ErrorStates.DATAERROR ? View.GONE : View.VISIBLE);
    }

    protected void dismissLoadingLayout() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh_page) {

            // Before retrying, the global base URL is reloaded from a private shared-preferences
            // file, and the current value is kept if no URL is stored.
            KlgDbConstant.klg_baseUrl = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE).getString("zenreren_sp_klg_course_url", KlgDbConstant.klg_baseUrl);

            netTipLayout.setVisibility(View.GONE);
            // This does nothing unless a subclass overrides reloadData.
            reloadData();
        }
    }

    /**
     * 授权操作，启动录音，读文件权限，写文件权限
     */
    public boolean requestPermission() {
        /* 版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /* 检查是否有录音权限 */
            int isAllowRecord = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            /* 检查是否有写存储权限 */
            int isAllowSave_permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Returns true only when all three permissions are granted, or below API 23. Otherwise
            // it starts the asynchronous system request and returns false, so the caller must wait
            // for the permission result callback.
            int isAllowREAD_permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (isAllowRecord == PackageManager.PERMISSION_GRANTED && isAllowSave_permission == PackageManager.PERMISSION_GRANTED
                    && isAllowREAD_permission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {  /* 请求获取录音和读写存储权限 */
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                return false;
            }
        } else {  /* 6.0以下不用判断权限是否获取 */
            return true;
        }
    }

    /**
     * 重新加载
     */
    protected void reloadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();//解绑
        // Matches the register call in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every live subclass instance receives this on the main thread when the event is posted, and
     * each forwards the salt to destroyActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchKlgEvent(KlgSwitchKlgTrainEventBean bean) {
        destroyActivity(bean.getSalt());
    }

    /**
     * Does nothing by default; subclasses decide from the value whether to close.
     */
    protected void destroyActivity(String bean) {
    }

    /**
     * Layout inflated by onCreate; it must hold the toolbar title and, if used, the loading and
     * error stubs.
     */
    protected abstract int getContentViewId();

    /**
     * Called at the end of onCreate, after the content view and toolbar are set.
     */
    protected abstract void setViewAndUpdata();

    protected abstract String getTitleName();
}
