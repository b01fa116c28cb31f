/*
 * Binds a third-party platform account to a local account. The platform type, openId, nick and
 * photo come from the launching Intent, and without a type or openId the screen closes at once. On
 * binding, the typed account and password are checked and the password is MD5-hashed. An OpenBind
 * request is then sent through a BaseTask to Login.ashx under the base address held by
 * FileManager. A reply with error 0 and data.result "true" returns result code 1 with FLAG_RESULT
 * true, the openId and the type; any other reply shows a failure toast.
 */
package com.zenreren.cpbase.authentication.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.base.BaseTask;
import com.zenreren.cpbase.authentication.base.FileManager;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;
import com.zenreren.cpbase.authentication.utils.LoginNetUtil;
import com.zenreren.cpbase.authentication.utils.StringUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginThirdActivity extends BaseActivity {
    public static final String PLATFORM_TYPE = "platType";
    public static final String PLATFORM_OPENID = "openId";
    public static final String PLATFORM_NICK = "nick";
    public static final String PLATFORM_PHOTO = "photo";
    /**
     * Boolean extra in the result Intent that tells the caller whether binding succeeded.
     */
    public static final String FLAG_RESULT = "flagResult";

    private EditText etAccount;
    private EditText etPwd;
    private LoginNetUtil netUtil;
    private ProDialog proDialog;

    private String platType;
    private String openId;
    private String nick;
    private String photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_third);
        init();
        netUtil = new LoginNetUtil();
        platType = getIntent().getStringExtra(PLATFORM_TYPE);
        openId = getIntent().getStringExtra(PLATFORM_OPENID);
        nick = getIntent().getStringExtra(PLATFORM_NICK);
        photo = getIntent().getStringExtra(PLATFORM_PHOTO);
        // finish only schedules the close, so onCreate still completes with the views already set
        // up.
        if (TextUtils.isEmpty(platType) || TextUtils.isEmpty(openId))
            finish();
    }

    private void init() {
        setCenterTitle(R.string.login_third_bind);
        setLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(FLAG_RESULT, false);
                finish();
            }
        });

        etAccount = (EditText) findViewById(R.id.et_authentication__dialog_Account);
        etPwd = (EditText) findViewById(R.id.et_authentication_Pwd);

        findViewById(R.id.tv_authentication_Binding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBinding();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a progress dialog that is still open so it does not outlive the activity's
        // window.
        if (proDialog != null)
            proDialog.cancel();
        super.onDestroy();
    }

    /**
     * Both fields are trimmed before the StringUtil format checks, and only the hash of the
     * password is passed on.
     */
    private void onBinding() {
        String userCode = etAccount.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (!StringUtil.checkUserAccount(userCode)) {
            toast(R.string.login_input_account_pattern);
            return;
        }
        if (!StringUtil.check6Pwd(pwd)) {
            toast(R.string.old_password_no_part);
            return;
        }

        String pwdCode = EncryptUtil.MD5(pwd);
        bindThird(userCode, pwdCode);
    }

    private void bindThird(String userCode, String pwd) {
        // The endpoint path is appended directly, so the stored base address is expected to end
        // with a slash.
        String baseAddress = FileManager.getInstence().getAddress();
        if (TextUtils.isEmpty(baseAddress)) {
            toast(R.string.serverset_server_not_set);
            return;
        }
        // The dialog is created once and reused on later taps.
        if (proDialog == null) {
            proDialog = ProDialog.show(LoginThirdActivity.this);
        } else {
            proDialog.show();
        }
        // changeParams builds the OpenBind query from six values in this order: account, password
        // hash, platform type, openId, nick and photo.
        String thirUrl = baseAddress + "UserMgr/Login/API/Login.ashx" +
                netUtil.changeParams("OpenBind", new String[]{
                        userCode,
                        pwd,
                        platType,
                        openId,
                        nick,
                        photo
                });
        // The query holds the account and password hash, so only the endpoint is logged
        Log.i("bbb", "thirUrl:" + baseAddress + "UserMgr/Login/API/Login.ashx");
        new BaseTask(netUtil, this, thirUrl) {
            // Dismisses the dialog after the base class has handled the result.
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.cancel();
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // A nonzero error, or a missing field that raises JSONException, falls through
                    // to the failure toast at the end. The return inside the error 0 branch keeps
                    // a second toast from showing.
                    int error = result.getInt("error");
                    Log.i("bbb", "error:" + error);
                    if (error == 0) {
                        JSONObject data = result.getJSONObject("data");
                        String flag = data.getString("result");
                        Log.i("bbb", "flag:" + flag);
                        if ("true".equals(flag)) {
                            Intent intent = new Intent();
                            intent.putExtra(FLAG_RESULT, true);
                            intent.putExtra(PLATFORM_OPENID, openId);
                            intent.putExtra(PLATFORM_TYPE, platType);
                            setResult(1, intent);
                            finish();
                        } else {
                            toast(R.string.login_third_bind_fail);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    Log.e("login", e.getMessage() + e.getCause());
                }
                toast(R.string.login_third_bind_fail);
            }
        }.execute();
    }
}
