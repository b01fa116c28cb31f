/*
 * First step of password recovery: the user enters an account to fetch its security questions. The
 * account is checked as non-empty and against StringUtil.checkUserAccount, and then the login
 * endpoint is called with the GetSecQue method. The returned questions are decoded and stored,
 * keyed by ID, in the activity's shared question map, which the answer step reads. The flow moves
 * on through goToAnswer only when at least one question came back.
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
import com.zenreren.cpbase.authentication.utils.LoginNetUtil;
import com.zenreren.cpbase.authentication.utils.StringUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindGetQueFragment extends Fragment implements View.OnClickListener {

    private FindPwdActivity activity;

    private EditText etAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FindPwdActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authentication_find_que, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etAccount = (EditText) view.findViewById(R.id.et_authentication__dialog_Account);

        view.findViewById(R.id.btnNext).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so an account of only spaces is treated as empty.
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            activity.toast("请输入账号！");
        } else if (StringUtil.checkUserAccount(account)) {
            // The progress dialog is shown before getQue, which closes it itself on the
            // missing-address path.
            activity.showDialog();
            getQue(account);
        } else {
            activity.toast(R.string.login_input_account_pattern);
        }
    }

    /**
     * 获取用户的密保问题
     */
    private void getQue(final String account) {
        String address = FileManager.getInstence().getAddress();
        // With no server address configured, it stops before any request and closes the dialog
        // opened by onClick.
        if (TextUtils.isEmpty(address)) {
            activity.closeDialog();
            activity.toast(R.string.serverset_server_not_set);
            return;
        }
        activity.showDialog();
        final LoginNetUtil util = new LoginNetUtil();
        // The account is the only parameter for GetSecQue.
        String afterAdd =util.changeParams("GetSecQue", new String[] { account });
        String url = address + "UserMgr/Login/API/Login.ashx" + afterAdd;

        new BaseTask(util, activity, url) {

            @Override
            protected void onPostExecute(JSONObject jObject) {
                super.onPostExecute(jObject);
                activity.closeDialog();
            }

            @Override
            public void onSuccess(JSONObject jObject) {
                int error;
                try {
                    error = jObject.getInt("error");
                    if (error == 0) {
                        JSONArray data = jObject.getJSONArray("data");
                        Map<String, String> queMap = activity.getQueMap();
                        // Cleared first so questions from an earlier account lookup do not mix
                        // with the new ones in the shared map.
                        queMap.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jo = data.getJSONObject(i);
                            String ID = jo.getString("ID");
                            String que = jo.getString("Que");
                            // Each array item supplies "ID" and "Que", and the question text is
                            // stored only after StringUtil.decode.
                            queMap.put(ID, StringUtil.decode(que));
                        }
                        // An empty array means the account has no usable questions; the answer
                        // step needs at least one, so it stops here.
                        if (queMap.size() <= 0) {
                            activity.toast(R.string.login_find_cant_use);
                            return;
                        }
                        activity.goToAnswer(account);
                        return;
                    } else if (error == -1) {
                        activity.toast(R.string.login_find_canot_use_type);
                        return;
                    }
                } catch (JSONException e) {
                    Log.e("FindGetQueFragment", e.getCause() + e.getMessage());
                }
                activity.toast(R.string.login_find_get_safeque_failed);
            }

        }.execute();

    }

}
