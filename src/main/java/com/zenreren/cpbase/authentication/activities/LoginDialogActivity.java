/*
 * Shows a login form, validates the account, password and optional captcha, and then signs in on a
 * background task. The flow runs from onCreate through init, dealTitle and dealShow to set up the
 * form, and from a tap on the login button through dealLoginEvent to LoginTask. The failCount
 * field is shared by the local checks and the task result, and it decides when the
 * verification-code row appears. A global-layout listener tracks the visible window height to
 * resize the scroll view and scroll the login button into view when the soft keyboard opens.
 */
package com.zenreren.cpbase.authentication.activities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.base.FileManager;
import com.zenreren.cpbase.authentication.base.LoginOperate;
import com.zenreren.cpbase.authentication.utils.ActivityManageUtils;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;
import com.zenreren.cpbase.authentication.utils.StatusBarUtil;
import com.zenreren.cpbase.authentication.utils.StringUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;
import com.zenreren.cpbase.authentication.view.VerifyCodeView;

public class LoginDialogActivity extends BaseActivity implements View.OnClickListener {

    private TextView btnLogin;
    private EditText etAccount;
    private EditText etPassword;
    /**
     * Holds the trimmed password before hashing, because LoginTask sends both the hashed and the
     * plain form to loginReWrite.
     */
    private String noMd5Pwd;
    /**
     * Counts failed attempts from the local password-format check and from server results 2 and 3;
     * no reset is shown, so once it reaches 3 the captcha row stays required.
     */
    private int failCount;

    private ProDialog proDialog;
    private LoginOperate operate;
    /**
     * True when the account field is prefilled from FileManager and locked, which skips the
     * account empty and pattern checks in dealLoginEvent.
     */
    private boolean isAccountExit = true;

    private LinearLayout llVerify;
    private LinearLayout ll_pwdFindText;
    private LinearLayout ll_serverset;
    private VerifyCodeView verifyView;
    private EditText etVerifyCode;
    private String verifyCode;

    private LinearLayout llThird;
    private LinearLayout llWeibo;
    private LinearLayout llQQ;
    private LinearLayout llWechat;

    private FileManager fileManager;
    private String third;
    private boolean isLoginSuccess = false;
    private boolean isExit = true;

    private TextView tv_authentication_exit;
    /**
     * Last usable height seen by the layout listener; the scroll view is resized only when this
     * changes.
     */
    private int visibleHeightPrevious = 0;
    private boolean isSoftKeyBoardVisible = false;
    /**
     * Layout params of the scroll view, resized in place by the listener; they are set right after
     * the listener is registered, before any layout pass can call it.
     */
    private ViewGroup.LayoutParams vlp;
    private ScrollView sv_authentication_content;
    /**
     * Reused by the listener as the window's visible frame, so it must exist before the first
     * layout callback.
     */
    private Rect rect;
    private int ll_verifycode_hei = 0;//验证码布局高度
    private boolean isShowVerifyCode = false;//是否显示验证码
    private ImageView mIvLoginIcon;
    private LinearLayout mLlLoginIconBg;
    private TextView tvloginDialogTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_authentication_login);
        ll_pwdFindText = findViewById(R.id.ll_pwdFindText);
        ll_pwdFindText.setVisibility(View.GONE);
        ll_serverset = findViewById(R.id.ll_serverset);
        ll_serverset.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForWindow(this);
        // Defaults to true, which labels the exit button with the exit text; false labels it
        // cancel.
        isExit = getIntent().getBooleanExtra("isShowExit", true);
        // Must run before dealTitle, because init assigns mIvLoginIcon, which dealTitle sets a
        // background on.
        init();
        dealTitle();
        rect = new Rect();
        // Extra scroll distance added once when the captcha row appears; at density 3.0 this gives
        // 195 px.
        ll_verifycode_hei = dip2px(LoginDialogActivity.this, 65);
        // Keeps the login button visible above the soft keyboard by scrolling the content view.
        recomputeAndAutoScroll(sv_authentication_content, btnLogin);
        dealShow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }

    /**
     * Reads the MainPageTitle meta-data from the manifest, shows it as the title and picks a logo
     * by matching that text. The package-name check runs after the title checks, so it overrides
     * any logo chosen by them.
     */
    private void dealTitle() {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // The logo and title stay unchanged when the key is absent or empty.
            String mainPageTitle = appInfo.metaData.getString("MainPageTitle");
            tvloginDialogTitle = findViewById(R.id.tv_authentication_MainPagetitle);
            if (!TextUtils.isEmpty(mainPageTitle)) {
                if (mainPageTitle.equalsIgnoreCase("智能考试辅导")) {
                    mIvLoginIcon.setBackgroundResource(R.drawable.authentication_ic_login_logo_back);
                    getApplication().getPackageName();
                } else if (mainPageTitle.equalsIgnoreCase("人工智能考试")) {
                    mIvLoginIcon.setBackgroundResource(R.drawable.authentication_ic_logo_logo_ai_exam);
                } else if (mainPageTitle.contains("AI考试复习")) {
                    mIvLoginIcon.setBackgroundResource(R.drawable.authention_ic_bk_student);
                } else if (mainPageTitle.equalsIgnoreCase("AI考试辅导")) {
                    mIvLoginIcon.setBackgroundResource(R.drawable.authen_ic_bk_teacher);
                } else if (mainPageTitle.contains("蓝鸽远程会议")) {
                    mIvLoginIcon.setBackgroundResource(R.drawable.authentication_logo_remote_metting);
                } else if (mainPageTitle.contains("智慧课堂")) {
                    //logo修改
                    mIvLoginIcon.setBackgroundResource(R.drawable.authentication_logo_wisdom_classroom);
                }
                if (getApplication().getPackageName().equalsIgnoreCase("com.zenreren.aiLessonPreparatio")) {
                    mIvLoginIcon.setBackgroundResource(R.drawable.authentication_ic_logo_ai);
                }

                tvloginDialogTitle.setText(mainPageTitle);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Registers a listener that runs on every layout pass of rootView. Each pass treats a drop of
     * more than a quarter of the root height as an open keyboard and shrinks rootView to the
     * usable height. When the keyboard is up, or the target lies below the visible frame, it
     * scrolls so that the target's bottom plus 50 px is on screen.
     */
    public void recomputeAndAutoScroll(final ScrollView rootView, final View scrollView) {
        if (rootView != null && scrollView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootView.getWindowVisibleDisplayFrame(rect);

                    int usableHeightNow = computeUsableHeight(rootView);
                    int[] location = new int[2];
                    // Skips the resize and requestLayout when nothing changed, which avoids a
                    // relayout loop, since requestLayout triggers this listener again.
                    if (usableHeightNow != visibleHeightPrevious) {
                        int heightOfRootView = rootView.getRootView().getHeight();
                        int heightDifference = heightOfRootView - usableHeightNow;
                        // Example: a root of 1920 and a usable height of 1000 give a difference of
                        // 920, which is more than 480, so the keyboard counts as visible and the
                        // height becomes 1000.
                        if (heightDifference > (heightOfRootView / 4)) {
                            isSoftKeyBoardVisible = true;
                            vlp.height = usableHeightNow;
                        } else {
                            isSoftKeyBoardVisible = false;
                            vlp.height = heightOfRootView;
                        }

                        rootView.requestLayout();
                        visibleHeightPrevious = usableHeightNow;
                    }

                    scrollView.getLocationOnScreen(location);

                    // location[1] is the target's top on screen, so the scroll amount grows the
                    // further it sits below the visible frame's bottom.
                    if (isSoftKeyBoardVisible || location[1] > rect.bottom) {
                        if (isShowVerifyCode) {
                            rootView.smoothScrollTo(0, (location[1] - rect.bottom + scrollView.getHeight() + rect.top + 50) + ll_verifycode_hei);//有验证码
                            // Cleared so the captcha height is added to one scroll only; later
                            // layout passes use the plain offset.
                            isShowVerifyCode = false;
                        } else {
                            rootView.smoothScrollTo(0, location[1] - rect.bottom + scrollView.getHeight() + rect.top + 50);
                        }
                    }
                }
            });
            vlp = rootView.getLayoutParams();
        }
    }

    /**
     * Returns the visible window height. On KitKat and newer it adds the decor frame's top (the
     * status bar height), because the window is drawn translucent under the status bar.
     */
    private int computeUsableHeight(View v) {
        Rect r1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r1);
        int statusHeight = r1.top;

        Rect r2 = new Rect();
        v.getWindowVisibleDisplayFrame(r2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return (r2.bottom - r2.top) + statusHeight;
        }

        return r2.bottom - r2.top;
    }


    /**
     * Binds views and click handlers, labels the exit button from isExit and creates the
     * LoginOperate used by LoginTask. The forgot-password link and the left exit label are hidden,
     * and the right exit label is shown.
     */
    private void init() {
        sv_authentication_content = (ScrollView) findViewById(R.id.sv_authentication_content);
        etAccount = (EditText) findViewById(R.id.userNameText);
        etPassword = (EditText) findViewById(R.id.passwordText);
        llVerify = (LinearLayout) findViewById(R.id.ll_authentication__dialog_Verify);
        verifyView = (VerifyCodeView) findViewById(R.id.verifyView__authentication);
        etVerifyCode = (EditText) findViewById(R.id.edtTxtVerifyCode);
        llThird = (LinearLayout) findViewById(R.id.ll_authentication_Third);
        llQQ = (LinearLayout) findViewById(R.id.llQQ);
        llWechat = (LinearLayout) findViewById(R.id.llWechat);
        llWeibo = (LinearLayout) findViewById(R.id.llWeibo);
        findViewById(R.id.pwdFindText).setVisibility(View.GONE);

        verifyView.setOnClickListener(this);
        btnLogin = (TextView) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.linearlayout_authentication).setOnClickListener(this);
        TextView authentication_left_exit = (TextView) findViewById(R.id.tv_authentication_left_exit);
        authentication_left_exit.setVisibility(View.INVISIBLE);
        tv_authentication_exit = (TextView) findViewById(R.id.tv_authentication_exit);
        tv_authentication_exit.setVisibility(View.VISIBLE);
        tv_authentication_exit.setOnClickListener(this);
        if (isExit) {
            tv_authentication_exit.setText(R.string.login_dialog_exit);
        } else {
            tv_authentication_exit.setText(R.string.cancel);
        }

        operate = new LoginOperate(this);
        mIvLoginIcon = findViewById(R.id.iv_login_icon);
        mLlLoginIconBg = findViewById(R.id.ll_login_icon_bg);
        // Opens the soft keyboard on the password field at startup.
        showInput(etPassword);
    }

    /**
     * Decides whether third-party login rows show, or whether a stored account prefills and locks
     * the account field. An unrecognised third value clears it and leaves the account field
     * editable.
     */
    private void dealShow() {
        fileManager = FileManager.getInstence();
        third = fileManager.getLoginThird();
        if (!TextUtils.isEmpty(third)) {
            llThird.setVisibility(View.VISIBLE);
            llQQ.setVisibility(View.VISIBLE);
            if (third.equals("QQ")) {
                llQQ.setVisibility(View.VISIBLE);
            } else if (third.equals("Wechat")) {
                llWechat.setVisibility(View.VISIBLE);
            } else if (third.equals("SinaWeibo")) {
                llWeibo.setVisibility(View.VISIBLE);
            } else {
                llThird.setVisibility(View.GONE);
                third = "";

                etAccount.setVisibility(View.VISIBLE);
                isAccountExit = false;
            }
        } else {
            // A stored account is written in and disabled, so dealLoginEvent skips its account
            // validation.
            if (!TextUtils.isEmpty(fileManager.getAccount())) {
                isAccountExit = true;
                etAccount.setText(fileManager.getAccount());
                etAccount.setEnabled(false);
            } else {
                isAccountExit = false;
            }
        }
    }

    protected void onDestroy() {
        if (proDialog != null) {
            proDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Routes taps: the captcha view draws a new code, the background hides the keyboard, and the
     * exit label closes this screen.
     */
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the captcha image fetches a fresh code, so the stored verifyCode always matches
        // what is shown.
        if (id == R.id.verifyView__authentication) {
            verifyCode = verifyView.getVertifyCode();
        } else if (id == R.id.btnLogin) {
            dealLoginEvent();
        } else if (id == R.id.linearlayout_authentication) {
            hideKeyboard();
        } else if (id == R.id.tv_authentication_exit) {
            exit();
        }
    }

    /**
     * Used by both back and the exit label, so back never falls through to the default behaviour.
     */
    private void exit() {
        ActivityManageUtils.getInstance().finishActivity(LoginDialogActivity.class);
    }


    /**
     * @Description 处理登录请求
     */
    private void dealLoginEvent() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        noMd5Pwd = password;

        // The account is checked only when it was not prefilled by dealShow.
        if (!isAccountExit) {
            if (TextUtils.isEmpty(account)) {
                toast(R.string.login_input_accountIsNull);
                return;
            } else if (!StringUtil.checkUserAccount(account)) {
                toast(R.string.login_input_account_pattern);
                return;
            }
        }
        if (TextUtils.isEmpty(password)) {
            toast(R.string.login_input_passwordIsNull);
            return;
        }
        // A password that fails the format check counts as a failed attempt, so the captcha can
        // appear before any server call is made.
        boolean check6Pwd = StringUtil.check6Pwd(password);
        if (!check6Pwd) {
            toast(R.string.old_password_no_part);
            failCount += 1;
            // The third failure shows the captcha row and draws its first code; below three the
            // row stays hidden.
            if (failCount >= 3) {
                llVerify.setVisibility(View.VISIBLE);
                verifyCode = verifyView.getVertifyCode();
                isShowVerifyCode = true;
            } else {
                llVerify.setVisibility(View.GONE);
                isShowVerifyCode = false;
            }
            return;
        }
        // Stops before hashing when no server address is stored, because LoginTask needs it.
        if (TextUtils.isEmpty(fileManager.getAddress())) {
            toast(R.string.serverset_server_not_set);
            return;
        }

        // Only the hashed form goes into params; the plain form stays in noMd5Pwd.
        password = EncryptUtil.reverseMD5(password);
        // The captcha is checked only while its row is visible. A mismatch draws a new code and
        // clears the field, so each guess is made against a fresh code.
        if (llVerify.getVisibility() == View.VISIBLE) {
            String strVerifyCode = etVerifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(strVerifyCode)) {
                toast(R.string.login_verify_please_input);
                return;
            } else if (!verifyCode.equalsIgnoreCase(strVerifyCode)) {
                verifyCode = verifyView.getVertifyCode();
                if (etVerifyCode != null) {
                    etVerifyCode.setText("");
                }
                toast(R.string.login_verify_error);
                return;
            }

            if (etVerifyCode != null) {
                etVerifyCode.setText("");
            }
        }

        // The progress dialog is created once and reused on later attempts, and it is closed in
        // onPostExecute and onDestroy.
        if (proDialog == null) {
            proDialog = ProDialog.show(this);
        } else {
            proDialog.show();
        }

        // params[0] is the account and params[1] is the hashed password.
        new LoginTask().execute(new String[]{account, password});
    }


    /**
     * Runs the network login off the main thread and turns the returned status string into a
     * message, the finish of this screen, or another failed attempt.
     */
    private class LoginTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... params) {
            System.out.println("===" + fileManager.getAddress() + "====" + params[0]);
            // The stored address is read again here, on the worker thread.
            return operate.loginReWrite(fileManager.getAddress(), params[0], params[1], noMd5Pwd);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.cancel();
            }
            hideKeyboard();
            // 结果格式: 状态码:消息
            int resultCode = Integer.valueOf(result.split(":")[0]);
            String resultTxt = result.split(":")[1];
            // Only real message text is decoded; the literal "null" marks a result with no
            // message.
            if (!resultTxt.equals("null")) {
                resultTxt = StringUtil.decode(resultTxt);
            }
            // Negative codes come from local failures (no server, no network, timeout), and the
            // positive codes come from the server's reply.
            switch (resultCode) {
                case -3:// 没有配置服务器
                    toast(R.string.serverset_server_not_set);
                    break;
                case -1:
                    /**
                     * 连接不上网络
                     */
                    toast(R.string.network_no_network);
                    break;
                case -2:
                    /**
                     * 登陆超时
                     */
                    toast(R.string.network_timeout);
                    break;
                case 4:
                    toast(R.string.login_fail_login_other_location);
                    break;
                case 2:
                    toast(R.string.login_fail_noaccount);
                    // 账号不存在
                    failCount += 1;
                    break;
                case 3:
                    /**
                     * 密码错误
                     */
                    toast(R.string.login_fail_password_error);
                    failCount += 1;
                    break;
                case 1:
                    /**
                     * 登录成功
                     */
                    isLoginSuccess = true;
                    // Success closes this screen through the shared activity manager and skips any
                    // further attempt counting.
                    ActivityManageUtils.getInstance().finishActivity(LoginDialogActivity.class);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // Codes 5 to 9 add the decoded server text after the generic failure label.
                    toast(getResources().getString(R.string.login_failed) + resultTxt);

                    break;
                case 0:
                    toast(R.string.network_error_checkserver);
                    break;
                default:
                    toast(R.string.login_failed);
                    break;

            }

            hideKeyboard();
            // This repeats the threshold rule after every server result, so a third wrong account
            // or password reveals the captcha.
            if (failCount >= 3) {
                llVerify.setVisibility(View.VISIBLE);
                verifyCode = verifyView.getVertifyCode();
                isShowVerifyCode = true;
            } else {
                llVerify.setVisibility(View.GONE);
                isShowVerifyCode = false;
            }
        }
    }


    /**
     * Converts dp to px with rounding; 65 dp at density 2.0 gives 130.5, which truncates to 130.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
