/*
 * Shows the account security screen. It fetches security info for the current token, shows a
 * masked email and a password hint, and opens child screens for password, security questions,
 * email and third-party binding. getSecInfo shows a progress dialog and hands the response string
 * to secInfoDataParse. That method stores the email, question list, password state and binding
 * text in fields, which onClick later passes to the child screens. A fresh fetch runs when a child
 * returns SAFE_RESULT_CODE_SUCCESS, or on a resume after a token-invalid response.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.securitysetting.bean.Que;
import com.zenreren.base.userinfo.securitysetting.utils.VersionUtil;
import com.zenreren.base.userinfo.userinfosetting.activities.AsBaseActivity;
import com.zenreren.base.userinfo.userinfosetting.base.CallBackManager;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.netrequest.UserinfoStringLoader;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.ZxGsonUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class SafeActivity extends AsBaseActivity implements View.OnClickListener {

    /**
     * Request codes for the child screens. onActivityResult checks only the result code, so a
     * success result from any of them leads to a reload.
     */
    private final int REQUEST_EMAIL = 0;
    private final int REQUEST_QUE = 1;
    private final int REQUEST_PWD = 2;
    private final int REQUEST_THIRD = 3;

    private String email;
    private ArrayList<Que> queList;
    /**
     * Password state from the server. It stays -1 until a successful response arrives, and 0 shows
     * the original-password hint.
     */
    private int pwdState = -1;
    /**
     * Result code a child screen must return for this screen to reload its security info.
     */
    public static final int SAFE_RESULT_CODE_SUCCESS = 3;

    private TextView mEmailTextView;

    private LinearLayout llThird;
    private TextView tHint;

    /* 第三方登录渠道的标记，共5个渠道 */
    private boolean[] mLoginPlatform = new boolean[5];
    /**
     * Raw JSON text of the OpenBinder value, passed unchanged to the third-party binding screen.
     */
    private String thirdStr;
    private ProDialog proDialog;

    /**
     * Set when the server reports error 3. onResume then fetches again once and clears it.
     */
    private boolean isTokenInvalid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpuserinfo_activity_userinfo_securitysetting_safe);
        init();

        // Array elements already start as false; the loop keeps the flags cleared before any
        // fetch.
        for (int i = 0; i < mLoginPlatform.length; i++) {
            mLoginPlatform[i] = false;
        }

        // Created before the first fetch, so secInfoDataParse can add to it and onClick can pass
        // it even if no response has arrived.
        queList = new ArrayList<Que>();
        // Starts the first load; every shown caller passes an empty code.
        getSecInfo("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isTokenInvalid) {
            getSecInfo("");
            isTokenInvalid = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a progress dialog that is still showing when the screen is destroyed, for
        // example while a request is pending.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        setLeftEvent(this);
        setCenterTitle(R.string.manager_safe_actionbar_title);
        findViewById(R.id.llPwd).setOnClickListener(this);
        LinearLayout llQue = (LinearLayout) findViewById(R.id.llQue);
        LinearLayout llEmail = (LinearLayout) findViewById(R.id.llEmail);
        findViewById(R.id.llQue).setOnClickListener(this);
        findViewById(R.id.llEmail).setOnClickListener(this);

        llThird = (LinearLayout) findViewById(R.id.llThird);
        llThird.setOnClickListener(this);

        tHint = (TextView) findViewById(R.id.tHint);
        mEmailTextView = (TextView) findViewById(R.id.tvEmail);


        if (VersionUtil.getIsHiddenThirdAccount(this)) {
            llThird.setVisibility(View.GONE);
        } else {
            llThird.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View v) {
        // Each row opens its child screen for a result and passes the inherited address; the left
        // action-bar button only closes this screen.
        int id = v.getId();
        if (id == R.id.llPwd) {
            Intent pwdIntent = new Intent(SafeActivity.this, PwdModifyActivity.class);
            pwdIntent.putExtra("address", address);
            startActivityForResult(pwdIntent, REQUEST_PWD);
        } else if (id == R.id.llQue) {
            Intent queIntent = new Intent(SafeActivity.this, PwdQueActivity.class);
            // Sends the current question list, which stays empty until a response has filled it.
            queIntent.putParcelableArrayListExtra("queList", queList);
            queIntent.putExtra("address", address);
            startActivityForResult(queIntent, REQUEST_QUE);
        } else if (id == R.id.llEmail) {
            Intent emailIntent = new Intent(SafeActivity.this, EmailActivity.class);
            // email is null until a successful response sets it.
            emailIntent.putExtra("email", email);
            emailIntent.putExtra("address", address);
            startActivityForResult(emailIntent, REQUEST_EMAIL);
        } else if (id == R.id.llThird) {
            Intent thirdIntent = new Intent(SafeActivity.this, BindThirdAccountActivity.class);
            thirdIntent.putExtra("address", address);
            thirdIntent.putExtra("FLAG_LOGIN_PLATFORM", mLoginPlatform);
            thirdIntent.putExtra("thirdStr", thirdStr);
            startActivityForResult(thirdIntent, REQUEST_THIRD);
        } else if (id == R.id.ivActionBarLeft) {//返回
            finish();
        }
    }


    private void initData() {
        if (!TextUtils.isEmpty(email)) {
            String hideEmail = getHideEmail(email);
            mEmailTextView.setText(hideEmail);
        }
    }

    private String getHideEmail(String email) {
        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(email)) {
            String[] em = email.split("@");
            if (em.length >= 2) {
                if (em[0].length() < 3) {
                    sb.append(em[0].substring(0, 1));
                    sb.append("****");
                } else {
                    sb.append(em[0].substring(0, 3));
                    sb.append("****");
                }
                sb.append("@");
                sb.append(em[1]);
            }
        }
        return sb.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns the success code triggers a reload, whatever the request code
        // was.
        if (resultCode == SAFE_RESULT_CODE_SUCCESS) {
            getSecInfo("");
        }
    }


    private void getSecInfo(String mailValidCode) {
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        new UserinfoStringLoader(retrofit)
                .getUserSecInfo("GetSecInfo", Personalset.token, mailValidCode)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Parsing runs before the dismiss, so the dialog stays up until the views
                        // are filled.
                        secInfoDataParse(s);
                        dismissProcessDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the dialog is dismissed; no message is shown and the
                        // fields keep their previous values.
                        dismissProcessDialog();
                    }
                });
    }

    private void secInfoDataParse(String json) {
        if (!TextUtils.isEmpty(json)) {
            ZxGsonUtil gsonUtil = new ZxGsonUtil();
            // The result element must be a JSON object holding an int error field.
            JsonObject ds = WebApiUtil.getResult(json).getAsJsonObject();
            int error = ds.get("error").getAsInt();
            if (error == 0) {
                JsonObject data = ds.get("data").getAsJsonObject();
                pwdState = data.get("PwdState").getAsInt();
                if (pwdState == 0) {
                    tHint.setText(R.string.manager_safe_originalpassword);
                } else {
                    tHint.setText("");
                }
                // Calling toString on a JSON null element gives the text null, which is how an
                // absent question set is skipped.
                String secQue = data.get("SecQue").toString();
                if (!"null".equalsIgnoreCase(secQue)) {
                    List<Que> qes = gsonUtil.jsonToList(secQue, Que.class);
                    // Any non-null list, including an empty one, replaces the stored questions, so
                    // a server with no questions clears them here too.
                    if ((qes != null && qes.size() > 0) || (qes != null && qes.size() == 0)) {
                        if (queList != null && queList.size() > 0) {
                            queList.clear();
                        }
                        queList.addAll(qes);
                    }
                }
                // The fields are saved before initData, which reads email.
                email = data.get("SecEmail").getAsString();
                thirdStr = data.get("OpenBinder").toString();
                initData();
            } else if (error == 3) {
                isTokenInvalid = true;
                CallBackManager.getInstance().invalid(error);
                toast(R.string.manager_token_invalid);
                CallBackManager.getInstance().invalid(error);
            } else {
                toast(R.string.manager_get_safeuserinfo_failed);
            }
        } else {
            // An empty response is reported as a network timeout.
            toast(R.string.cpuserinfo_network_timeout);
        }
    }

}
