/*
 * Last step of password recovery: entering and confirming a new password. Checks run in a fixed
 * order (new not empty, confirm not empty, StringUtil.checkPassword, StringUtil.checkSafety, then
 * equality), and the first failing check chooses the toast. When every check passes, only the MD5
 * hash of the password is sent with the ResetPwd method. The request also carries the account, the
 * device IP, and the question and answer encrypted with EncryptCode. On a "true" result the
 * activity shows a success toast and ends through finishByRequest.
 */
package com.zenreren.cpbase.authentication.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.activities.FindPwdActivity;
import com.zenreren.cpbase.authentication.base.BaseTask;
import com.zenreren.cpbase.authentication.base.FileManager;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;
import com.zenreren.cpbase.authentication.utils.LoginNetUtil;
import com.zenreren.cpbase.authentication.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：输入新密码界面
 */
public class FindNewpwdFragment extends Fragment implements View.OnClickListener {

    private FindPwdActivity activity;

    private EditText etNewPwd;

    private EditText etConfirmPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FindPwdActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authentication_find_newpwd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etNewPwd = (EditText) view.findViewById(R.id.etNewPwd);
        etConfirmPwd = (EditText) view.findViewById(R.id.etConfirmPwd);

        view.findViewById(R.id.btnFinish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before validating, on every click.
        activity.hideKeyboard();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        // Only the first failing check is reported, e.g. new "abc" with an empty confirm shows the
        // confirm hint and skips the format checks.
        if (TextUtils.isEmpty(newPwd)) {
            activity.toast(R.string.login_find_newpwd_hint0);
        } else if (TextUtils.isEmpty(confirmPwd)) {
            activity.toast(R.string.login_find_newpwd_hint1);
        } else {
            if (StringUtil.checkPassword(newPwd)) {
                if (StringUtil.checkSafety(newPwd)) {
                    // Equality is checked last, so a mismatch is reported only once the new
                    // password passes both the format and safety checks.
                    if (newPwd.equals(confirmPwd)) {
                        resetPwd(EncryptUtil.MD5(newPwd));
                    } else {
                        activity.toast(R.string.login_input_password_not_equals);
                    }
                } else {
                    activity.toast(R.string.new_password_no_part);
                }
            } else {
                activity.toast(R.string.password_no_part);
            }
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd(String pwd) {
        activity.showDialog();
        final LoginNetUtil util = new LoginNetUtil();
        String address = FileManager.getInstence().getAddress();
        // Parameter order is account, hashed password, IP address, then one field holding the
        // question and the answer, each encrypted with "UserMgr_Login" and joined by a comma.
        String afterAdd = util.changeParams("ResetPwd", new String[] { activity.getAccount(),
                pwd, util.getIPAddress(),
                EncryptUtil.EncryptCode("UserMgr_Login", activity.getQue()) + ","
                + EncryptUtil.EncryptCode("UserMgr_Login", activity.getAnswer()) });
        String url =address + "UserMgr/Login/API/Login.ashx" + afterAdd;

        new BaseTask(util, activity, url) {

            @Override
            protected void onPostExecute(JSONObject jObject) {
                super.onPostExecute(jObject);
                activity.closeDialog();
            }

            @Override
            public void onSuccess(JSONObject jObject) {
                try {
                    // Success needs error 0 and a result of "true" (any case); every other
                    // outcome, including a parsing failure, ends at the failure toast.
                    if (jObject.getInt("error") == 0) {
                        JSONObject data = jObject.getJSONObject("data");
                        String result = data.getString("result");
                        if ("true".equalsIgnoreCase(result)) {
                            activity.toast(R.string.login_find_resetpwd_success);
                            // Ends the recovery flow through the activity once the reset succeeds.
                            activity.finishByRequest();
                            return;
                        }
                    }
                } catch (JSONException e) {
                    Log.e("FindNewpwFragment", e.getCause() + e.getMessage());
                }
                activity.toast(R.string.login_find_resetpwd_failed);
            }

        }.execute();

    }

}
