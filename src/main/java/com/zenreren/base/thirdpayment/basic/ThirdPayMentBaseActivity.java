/*
 * Base Activity for the payment screens that places each subclass layout inside a shared root
 * layout topped by a custom Toolbar. It also supplies helpers for toasts, a progress dialog,
 * keyboard hiding and popup placement. onCreate installs the base layout, optionally registers
 * with EventBus and makes the status bar translucent. A later setContentView call from a subclass
 * appends the subclass view to root_layout and then runs initToolbar, which sizes the bar as
 * action bar height plus status bar height so it extends under the translucent status bar. The
 * title and image setters search mFrameWorkToolbar, so they must run after setContentView has
 * assigned it.
 */
package com.zenreren.base.thirdpayment.basic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.util.EventBusUtils;
import com.zenreren.cpbase.authentication.view.ProDialog;
import com.zenreren.cpbase.authentication.utils.StatusBarUtil;
import com.zenreren.base.thirdpayment.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdPayMentBaseActivity extends AppCompatActivity {

    public static final String TAG = "ThirdPayMentBaseActivity";
    /**
     * Fetched on the first hideKeyboard call and cached afterwards.
     */
    private InputMethodManager inputManager;
    private LinearLayout mFrameWorkRootLayout;
    /**
     * Created lazily by showProcessDialog and then reused.
     */
    public ProDialog proDialog;
    protected Toolbar mFrameWorkToolbar;
    /**
     * Theme action bar size in pixels, set by initToolbar or initToolBar; stays 0 if the theme
     * does not resolve actionBarSize.
     */
    protected int mActionBarHeight;
    private ThirdPayMentBaseActivity mThirdPayMentBaseActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must go through super: the overridden setContentView looks for root_layout, which exists
        // only once this base layout has been set.
        super.setContentView(R.layout.basethirdpayment_activity_base);
        // isRegisteredEventBus returns false in this class, so only subclasses that override it
        // subscribe.
        if (isRegisteredEventBus())
            EventBusUtils.register(this);
        //初始化透明状态栏
        StatusBarUtil.setTransparentForWindow(this);
        // On API 19 and above the translucent-status flag is OR-ed into the current window flags,
        // keeping any flags already set.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        mThirdPayMentBaseActivity=this;
    }

    /**
     * Toggles fitsSystemWindows on the first child of the content frame, which is the root of
     * whatever layout was set; it does nothing when that frame has no child yet.
     */
    public static  void setFitsSystemWindows(Activity activity, boolean status){
        ViewGroup contentViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = contentViewGroup.getChildAt(0);
        if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            rootView.setFitsSystemWindows(status);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the onCreate check, so unregister runs only where register did, as long as
        // isRegisteredEventBus returns the same value both times.
        if (isRegisteredEventBus())
            EventBusUtils.unregister(this);
    }

    /**
     * Runs from setContentView(View) after the subclass content is added. For example, a 56 dp
     * action bar at density 3 gives 168 px, and a 72 px status bar brings the toolbar to 240 px.
     */
    protected void initToolbar() {
         //标题栏
        mFrameWorkToolbar = (Toolbar) findViewById(R.id.toolbar);
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        int statusBarHeight = getStatusBarHeight();
        int realActionbarHeight = mActionBarHeight + statusBarHeight;
        //用代码重新设置Toolbar的高度(用style的方法是同样的效果)
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realActionbarHeight);
        mFrameWorkToolbar.setLayoutParams(params);
        //标题隐藏掉
        if (mFrameWorkToolbar != null) {
            // Adds the default bar layout as a new child on each call; only initToolBar clears old
            // children before inflating.
            View _actionbar_base = View.inflate(this, R.layout.basethirdpayment_actionbar_base, null);
            mFrameWorkToolbar.addView(_actionbar_base);
            setSupportActionBar(mFrameWorkToolbar);
            // Turns off the framework title so that only the inflated layout shows a title,
            // through its own TextView.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Sets the toolbar to GONE, so it takes no space but stays in the hierarchy and can be shown
     * again.
     */
    public void RemoveToolbar(){
         LinearLayout m=(LinearLayout)findViewById(R.id.root_layout);
         ((Toolbar) m.findViewById(R.id.toolbar)).setVisibility(View.GONE);
    }
    /**
     * 设置默认Toolbar中间标题
     */
    public void setCenterTitle(int resouceId){
        // getString throws Resources.NotFoundException for an unknown ID rather than returning
        // null.
        String title=getResources().getString(resouceId);
        if (title!=null){
            setCenterTitle(title);
        }
    }

    public void setCenterTitle(String title){
        // Looks up the TextView inside the current toolbar, so after initToolBar inflates a custom
        // layout without this ID, the call silently does nothing.
        TextView _bartxt = (TextView)mFrameWorkToolbar.findViewById(R.id.tv_basethirdpayment_actionbarbase_centerbartxt);
        if (_bartxt != null) {
            _bartxt.setText(title);
        }
    }

    /**
     * 设置右边图片
     */
    public void setRightImagineView(int resouceId){
        // Also forces the view visible, so the image shows once it is set; if the inflated bar
        // lacks this ID, nothing happens.
        ImageView _barrightImagineView =(ImageView)mFrameWorkToolbar.findViewById(R.id.iv_basethirdpayment_actionbarbase_rightimg);
        if (_barrightImagineView != null) {
            _barrightImagineView.setVisibility(View.VISIBLE);
            _barrightImagineView.setImageResource(resouceId);
        }
    }
    /**
     * 设置默认Toolbar右边图片点击事件
     */
    public void setRightImgClick(View.OnClickListener _click){
        // Setting a listener also makes the right image visible, even if no image has been
        // assigned yet.
        ImageView _barrightImagineView =(ImageView)mFrameWorkToolbar.findViewById(R.id.iv_basethirdpayment_actionbarbase_rightimg);
        if (_barrightImagineView != null) {
            _barrightImagineView.setVisibility(View.VISIBLE);
            _barrightImagineView.setOnClickListener(_click);
        }
    }
    /**
     * 设置默认Toolbar左边图片
     */
    public void setLeftImagineView(int resouceId){
        ImageView _barleftImagineView =(ImageView)mFrameWorkToolbar.findViewById(R.id.iv_basethirdpayment_actionbarbase_leftbackimg);
        if (_barleftImagineView != null) {
            _barleftImagineView.setVisibility(View.VISIBLE);
            _barleftImagineView.setImageResource(resouceId);
        }
    }
    /**
     * 设置默认Toolbar左边图片点击事件
     */
    public void setLeftImgClick(View.OnClickListener _click){
        // Mirrors setRightImgClick for the left back image, making it visible along with the
        // listener.
        ImageView _barleftImagineView =(ImageView)mFrameWorkToolbar.findViewById(R.id.iv_basethirdpayment_actionbarbase_leftbackimg);
        if (_barleftImagineView != null) {
            _barleftImagineView.setVisibility(View.VISIBLE);
            _barleftImagineView.setOnClickListener(_click);
        }
    }
    /**
     * Variant of initToolbar that inflates a caller-chosen layout. It first removes the existing
     * toolbar children, so repeated calls replace the bar instead of stacking copies, and any
     * exception from that removal is printed and ignored.
     */
    protected void initToolBar(int resouceId) {
        if (mFrameWorkToolbar != null) {
            try {
                mFrameWorkToolbar.removeAllViews();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        mFrameWorkToolbar = (Toolbar) findViewById(R.id.toolbar);
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        int statusBarHeight = getStatusBarHeight();
        int realActionbarHeight = mActionBarHeight + statusBarHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realActionbarHeight);
        mFrameWorkToolbar.setLayoutParams(params);
        if (mFrameWorkToolbar != null) {
            View _actionbar_base = View.inflate(this, resouceId, null);
            mFrameWorkToolbar.addView(_actionbar_base);
            setSupportActionBar(mFrameWorkToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
    /**
     * Shows the PopupWindow below the anchor. On Android 7.0 and later it is placed
     * by screen coordinates; on 7.1 its height is recomputed to fit below the anchor.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xOff, int yOff) {
        // Example: for an anchor at screen y=300, 100 px tall, with yOff 10, the popup is placed
        // at y=410, with x equal to xOff measured from the screen's left edge. On API 25 with a
        // 2000 px display, its height becomes 2000-300-100-10 = 1590.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                pw.setHeight( ((WindowManager) pw.getContentView().getContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight() - location[1] - anchor.getHeight() - yOff);
            }

            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, location[1] + anchor.getHeight() + yOff);

        } else {
            pw.showAsDropDown(anchor, xOff, yOff);
        }
    }
    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Returns 0 when the platform exposes no status_bar_height dimen, so the toolbar height
        // then falls back to the action bar size alone.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Skips the wrapping: it replaces the whole window content, dropping the base layout and its
     * toolbar, so the toolbar setters cannot be used afterwards.
     */
    protected void initContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent ignores the root's layout_* attributes;
        // setContentView(View) then applies MATCH_PARENT in both directions.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        //加载framework_base
        mFrameWorkRootLayout =(LinearLayout) findViewById(R.id.root_layout);
        mFrameWorkRootLayout.setBackgroundColor(Color.rgb(242,242,242));
        if (mFrameWorkRootLayout == null) {
            return;
        }
       // The subclass view is appended after the toolbar that root_layout already holds.
       mFrameWorkRootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This is where mFrameWorkToolbar becomes non-null, which the title and image setters rely
        // on.
        initToolbar();//初始化toolbar
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
    }

    /**
     * 接收到分发的粘性事件
     *
     * @param event 粘性事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage event) {
    }

    /**
     * toast提示
     *
     * @param resId
     */
    public void toast(int resId) {
        ToastUtil.toast(getApplicationContext(), resId);
    }

    /**
     * toast提示
     *
     * @param text
     */
    public void toast(String text) {
        ToastUtil.toast(getApplicationContext(), text);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (inputManager == null)
            inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips when the window is set to keep the keyboard hidden, or when nothing has focus,
        // because the window token is taken from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
        /*隐藏软键盘*/
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Drops the part after the last colon and turns slashes into dashes: "x/y 10:30:15" becomes
     * "x-y 10:30", while "10:30" keeps its minutes because it has only one colon. A null input
     * throws inside the try, is printed, and null is returned.
     */
    public String formatTime(String timestr) {
        try {
            String[] temp = timestr.split(":");
            if (temp.length > 2) {
                timestr = timestr.substring(0, timestr.lastIndexOf(":"));
            }
            if (timestr.contains("/")) {
                timestr = timestr.replaceAll("/", "-");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return timestr;
    }


    public boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() != 0;
    }

    public boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public boolean isNotEmpty(List<?> list) {
        return list != null && list.size() != 0;
    }

    /**
     * Returns false if either side is null, so two nulls count as unequal.
     */
    public boolean SafeEquels(String str1, String str2) {
        if (str1 == null)
            return false;
        if (str2 == null)
            return false;
        if (str1.equals(str2))
            return true;
        return false;
    }

    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The first call creates the dialog through ProDialog.show, and later calls show the same
     * instance again.
     */
    public void showProcessDialog() {
        if (proDialog == null) {
            proDialog = ProDialog.show(this);
        } else {
            proDialog.show();
        }
    }

    public void dismissProcessDialog() {
        // Cancels only a dialog that is showing, so calling this twice, or before any show, does
        // nothing.
        if (proDialog != null) {
            if (proDialog.isShowing()) {
                proDialog.cancel();
            }
        }
    }

    protected int getScreenWidth() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Full width of the default display in pixels, read through the application's window
        // service.
        return dm.widthPixels;
    }
    /**
     * 判断程序是否运行在后台
     */
    public  boolean isBackground(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only, the most recent one; if the list is empty the method returns
        // false.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        if (!appProcesses.isEmpty()) {
            ComponentName cn = appProcesses.get(0).topActivity;
            // Reports background when that task's top activity belongs to a package other than the
            // given context's.
            if (!cn.getPackageName().equals(context.getPackageName())) {
                return true;
            }else {

                return false;
            }
        }
        return false;
    }
    /**
     * 自定义显示pop的动画，使得在Android 7.0中不会遮住父布局
     */
    public  void showAsDropDownAt(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // Differs from the static showAsDropDown only in its version test: here the height is
        // recomputed on every release above API 24, not just on 25.
        if (Build.VERSION.SDK_INT >= 24) {
            //兼容7.0
            int[] a = new int[2];
            anchor.getLocationOnScreen(a);
            if (Build.VERSION.SDK_INT > 24) {
                popupWindow.setHeight(((WindowManager) popupWindow.getContentView().getContext()
                        .getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight() - a[1] - anchor.getHeight() - yoff);
            }

            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, a[1] + anchor.getHeight() + yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
