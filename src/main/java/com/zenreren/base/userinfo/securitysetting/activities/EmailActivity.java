/*
 * Screen for setting or changing the account's security email. init reads the current email from
 * the launching intent and picks one of two modes: with an email, it shows a masked hint and a
 * second field for the new address; without one, a single field for a first address. The "完成"
 * action validates the fields in dealOperate and sends the request through setSecEmail, and
 * setSecEmailDataParse reads the server reply. Only a confirmed change sets isSetSuccess, which
 * exit turns into a result for the caller.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.activities.AsBaseActivity;
import com.zenreren.base.userinfo.userinfosetting.base.CallBackManager;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.netrequest.UserinfoStringLoader;
import com.zenreren.base.userinfo.userinfosetting.utils.NetParamsUtils;
import com.zenreren.base.userinfo.userinfosetting.utils.StringUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;

import io.reactivex.functions.Consumer;

import retrofit2.Retrofit;

public class EmailActivity extends AsBaseActivity implements View.OnClickListener {
    private boolean isHaveEmail = false;// 是否存在密保邮箱
    private boolean isFirst;
    private String email;
    private boolean isSetSuccess = false;// 是否修改密保邮箱成功
    private ProDialog proDialog;

    // 控件
    private TextView rightButton;
    private TextView tvLeftOld;
    private EditText etOldEmail;
    private TextView tvLeftNew;
    private EditText etNewEmail;
    private LinearLayout llNewEmail;
    TextView mTag;

    /**
     * Intent extra key holding the current security email; absent or empty means none is set,
     * which selects the first-address mode.
     */
    public static final String FLAG_EMAIL = "email";

    // ----------------------------------------------方法区---------------------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpuserinfo_activity_userinfo_securitysetting_email);

        init();
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog still showing so it does not outlive the activity's window.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }

        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void init() {
        setCenterTitle(R.string.manager_safe_email_set);
        setLeftEvent(this);

        // The right button lives in the inherited toolbar, not in this layout, so it is looked up
        // there.
        rightButton = (TextView) toolbar.findViewById(R.id.tvActionBarRight);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("完成");
        rightButton.setOnClickListener(this);
        tvLeftOld = (TextView) findViewById(R.id.tvLeftOld);
        etOldEmail = (EditText) findViewById(R.id.etOldEmail);
        llNewEmail = (LinearLayout) findViewById(R.id.llNewEmail);
        tvLeftNew = (TextView) findViewById(R.id.tvLeftNew);
        mTag = (TextView) findViewById(R.id.tv_activity_userinfo_securitysetting_email_tag);
        etNewEmail = (EditText) findViewById(R.id.etNewEmail);
        // 隐藏键盘
        findViewById(R.id.linearlayout).setOnClickListener(this);

        // 取出数据
        Intent intent = getIntent();
        email = intent.getStringExtra(FLAG_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            isHaveEmail = true;
        } else {
            isHaveEmail = false;
        }
        isFirst = isHaveEmail;

        // 设置状态
        setState();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through exit, so a successful change is reported the same way as by
        // the toolbar's left button.
        exit();
    }

    /**
     * 退出activity
     */
    private void exit() {
        // SAFE_RESULT_CODE_SUCCESS is set only after a successful change; otherwise the activity
        // finishes without setting a result.
        if (isSetSuccess) {
            setResult(SafeActivity.SAFE_RESULT_CODE_SUCCESS);
        }
        finish();
    }

    /**
     * 设置界面状态
     */
    private void setState() {
        if (isHaveEmail) {
            // 获取隐藏email
            String hidenEmail = getHideEmail(email);

            String oldText = getString(R.string.manager_safe_email_old)
                    + getString(R.string.manager_safe_email_nor);
            tvLeftOld.setText(oldText);
            etOldEmail.setHint(hidenEmail);
            llNewEmail.setVisibility(View.VISIBLE);
            mTag.setVisibility(View.GONE);

            String newText = getString(R.string.manager_safe_email_new)
                    + getString(R.string.manager_safe_email_nor);
            tvLeftNew.setText(newText);
        } else {
            // With no address on file the old-address label is hidden, and the first field takes
            // the address being set.
            tvLeftOld.setVisibility(View.GONE);
            etOldEmail.setHint("请输入您的密保邮箱");
        }
    }

    /**
     * 隐藏邮箱
     *
     * @param email
     * @return
     */
    private String getHideEmail(String email) {
        StringBuilder sb = new StringBuilder("");
        String[] array;
        if (!TextUtils.isEmpty(email)) {
            array = email.split("@");
            if (array != null && array.length >= 2) {
                if (array[0].length() < 3) {
                    sb.append(array[0].substring(0, 1));
                    sb.append("****");
                } else {
                    sb.append(array[0].substring(0, 3));
                    sb.append("****");
                }

                sb.append("@");
                sb.append(array[1]);
            }
        }

        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvActionBarRight) {
            // isFirst starts equal to isHaveEmail, so in the no-email mode the first tap only
            // shows the input hint and later taps submit.
            if (!isFirst) {
                etOldEmail.setHint(R.string.manager_safe_email_input);
                isFirst = true;
            } else {
                dealOperate();
            }
        } else if (id == R.id.ivActionBarLeft) {
            exit();
        } else if (id == R.id.linearlayout) {
            hideKeyboard();
        }
    }

    /**
     * 处理操作 1）先判断编辑框内容是否符合格式要求 2）向服务器传送修改密保邮箱请求
     * <p>
     * 说明：因为之前已经判断过密保邮箱是否已设置，所以此处只有两种情况需要考虑
     * <p>
     * 如果已经设置过，则传入新旧密保邮箱 如果没有设置过，那么传入空及新密保邮箱
     */
    private void dealOperate() {
        // In change mode the checks run in order: old non-empty, new non-empty, old format, new
        // format; the first failure toasts and stops. The request packs mode "1" with the old and
        // the new address.
        if (isHaveEmail) {
            // 解析编辑框内容
            String oldEmail = etOldEmail.getText().toString().trim();
            String newEmail = etNewEmail.getText().toString().trim();

            // 判断是否为空
            if (TextUtils.isEmpty(oldEmail)) {
                toast(getString(R.string.manager_safe_email_toast_null));
                return;
            }
            if (TextUtils.isEmpty(newEmail)) {
                toast(getString(R.string.manager_safe_email_input_new));
                return;
            }

            // 判断内容是否符合格式
            if (!StringUtil.checkEmail(oldEmail)) {
                toast(getString(R.string.manager_safe_email_old)
                        + getString(R.string.manager_safe_email_toast_type));
                return;
            }
            if (!StringUtil.checkEmail(newEmail)) {
                toast(getString(R.string.manager_safe_email_new)
                        + getString(R.string.manager_safe_email_toast_type));
                return;
            }

            // 向服务器传送请求
            setSecEmail(NetParamsUtils.getRequestPm(new String[]{"1", oldEmail, newEmail}));
        } else {
            // 判断内容是否符合格式
            String oldEmail = etOldEmail.getText().toString().trim();
            if (TextUtils.isEmpty(oldEmail)) {
                toast(R.string.manager_safe_email_input);
                return;
            }
            if (!StringUtil.checkEmail(oldEmail)) {
                toast(R.string.manager_safe_email_toast_type);
                return;
            }

            // In first-address mode the single field holds the new address, so it goes in the
            // third slot after mode "0" and an empty old slot.
            setSecEmail(NetParamsUtils.getRequestPm(new String[]{"0", "", oldEmail}));
        }
    }

    /**
     * 解析数据
     *
     * @param Data
     */
    private void setSecEmailDataParse(String Data) {
        // 解析数据
        if (!TextUtils.isEmpty(Data)) {
            // The reply's "error" field picks the outcome: 0 means data.result decides, matched
            // against "true" ignoring case; 3 is an invalid token, passed to CallBackManager; any
            // other code is a failure. An empty reply is shown as a timeout.
            JsonObject jObject = WebApiUtil.getResult(Data).getAsJsonObject();
            int errorCode = jObject.get("error").getAsInt();

            switch (errorCode) {
                case 0:
                    JsonObject jObjectInfo = jObject.get("data").getAsJsonObject();
                    if ("true".equalsIgnoreCase(jObjectInfo.get("result").getAsString())) {
                        toast(R.string.manager_safe_email_toast_success);
                        // Set before exit so that exit sets SAFE_RESULT_CODE_SUCCESS before
                        // finishing.
                        isSetSuccess = true;
                        exit();
                    } else {
                        toast(R.string.manager_safe_email_toast_fail);
                    }
                    break;
                case 3:
                    toast(R.string.manager_token_invalid);
                    CallBackManager.getInstance().invalid(errorCode);
                    break;
                default:
                    toast(R.string.manager_safe_email_toast_fail);
                    break;
            }
        } else {
            toast(R.string.cpuserinfo_network_timeout);
        }
    }

    /**
     * 设置密保邮箱
     *
     * @param requestParams
     */
    private void setSecEmail(String requestParams) {
        showProcessDialog();
        // address is inherited from the base activity; the request carries the action name
        // "SetSecEmail", the shared Personalset.token and the packed parameters.
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader userinfoStringLoader = new UserinfoStringLoader(retrofit);
        userinfoStringLoader.setSecEmail("SetSecEmail", Personalset.token, requestParams)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        setSecEmailDataParse(s);
                        dismissProcessDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error only the dialog is closed; no message is shown and
                        // the fields keep their text.
                        dismissProcessDialog();
                    }
                });
    }
}
