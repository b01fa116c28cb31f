/*
 * Second step of password recovery: choosing a security question and answering it. It shows the
 * questions held in the activity's shared question map, and a popup list lets the user switch
 * between them. It then sends the account, question ID, question text and answer to the login
 * endpoint with the CheckSecQA method. When the server returns a "true" result, the question and
 * answer go to the activity through goToNewPwd. Wrong answers are counted, and once more than
 * three have been given, a hint dialog replaces the short toast.
 */
package com.zenreren.cpbase.authentication.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.activities.FindPwdActivity;
import com.zenreren.cpbase.authentication.base.BaseTask;
import com.zenreren.cpbase.authentication.base.FileManager;
import com.zenreren.cpbase.authentication.utils.DialogUtil;
import com.zenreren.cpbase.authentication.utils.DimensionUtils;
import com.zenreren.cpbase.authentication.utils.LoginNetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：回答问题界面
 */
public class FindAnswerFragment extends Fragment implements View.OnClickListener {

    private FindPwdActivity activity;

    private EditText etAnswer;

    private TextView tvQue;

    /**
     * Entry view of the activity's question map, taken in onViewCreated and used to fill both
     * lists below.
     */
    private Set<Entry<String, String>> set;

    /**
     * Failed verifications for the current question. It goes back to zero when the user picks a
     * different question, and once it passes 3 the hint dialog is shown.
     */
    private int mErrorCount = 0;

    /**
     * Popup of question rows, built on first opening and reused afterwards, so its rows reflect
     * the question list as it was at that first opening.
     */
    private PopupWindow mPwDropDownList;

    private AlertDialog mchoicDialog;

    /**
     * Ordered copy of the question map entries; its first entry is the default question, and it
     * maps a chosen question text back to its ID.
     */
    private List<Entry<String, String>> list;

    /**
     * Key of the selected question, used both as a request parameter and to look up the question
     * text in the map.
     */
    private String queID;

    private StringBuffer sb;

    private RelativeLayout rlQue;

    private List<String> quenamelist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FindPwdActivity) getActivity();
        list = new ArrayList<Map.Entry<String, String>>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authentication_find_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etAnswer = (EditText) view.findViewById(R.id.etAnswer);
        tvQue = (TextView) view.findViewById(R.id.tvQue);
        rlQue = (RelativeLayout) view.findViewById(R.id.rlQue);
        ImageView ivChoiceFlag = (ImageView) view.findViewById(R.id.ivChoiceFlag);

        rlQue.setOnClickListener(this);
        view.findViewById(R.id.btnNext).setOnClickListener(this);

        // The map must hold at least one question, since list.get(0) throws on an empty list; the
        // question-fetch step calls goToAnswer only after the map has at least one entry.
        set = activity.getQueMap().entrySet();
        list.addAll(set);
        Entry<String, String> entry = list.get(0);
        tvQue.setText(entry.getValue());
        queID = entry.getKey();//默认显示的问题的ID
        // With a single question there is nothing to choose, so the arrow is hidden, although the
        // row still opens the popup when clicked.
        if (list.size() <= 1) {
            ivChoiceFlag.setVisibility(View.GONE);
        }

        // Filled from the same set as list, so the row texts follow the same iteration order as
        // the entries used for ID lookup.
        quenamelist = new ArrayList<String>();
        for (Entry<String, String> entry2 : set) {
            quenamelist.add(entry2.getValue());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking the question row toggles the popup: it closes if showing, otherwise it
            // opens.
            case R.id.rlQue:
                if (mPwDropDownList != null && mPwDropDownList.isShowing()) {
                    mPwDropDownList.dismiss();
                } else {
                    showSelectQueDropDownListDialog(tvQue);
                }
                break;
            case R.id.btnNext:
                dealAnswerEvent();
                break;
            default:
                break;
        }
    }

    private void showSelectQueDropDownListDialog(final TextView tvQue) {
        if (quenamelist != null && quenamelist.size() >= 0) {
            if (mPwDropDownList == null) {
                LinearLayout layout = new LinearLayout(getActivity());
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                layout.setLayoutParams(params);
                layout.setBackgroundColor(Color.WHITE);
                layout.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < quenamelist.size();i++) {
                    final TextView textView = new TextView(getActivity());
                    textView.setMinHeight(DimensionUtils.dip2px(getActivity(), 40));
                    textView.setLayoutParams(params);
                    textView.setText(quenamelist.get(i));
                    textView.setPadding(DimensionUtils.dip2px(getActivity(), 10), 0, 0, 10);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String str = textView.getText().toString();
                            // Choosing a question whose text differs from the shown one (ignoring
                            // case and surrounding spaces) starts the error count over.
                            if (!str.equalsIgnoreCase(tvQue.getText().toString().trim())) {
                                mErrorCount = 0;
                            }

                            tvQue.setText(textView.getText().toString());

                            // Looks up the ID by exact text match across all entries, so if two
                            // questions share a text, the last match wins.
                            for (Entry<String, String> entry : list) {
                                if (str.equals(entry.getValue())) {
                                    queID = entry.getKey();
                                }
                            }
                            mPwDropDownList.dismiss();
                        }

                    });

                    layout.addView(textView);
                }

                mPwDropDownList = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Places the popup just below the row, e.g. row top at y=300 with height 120 puts the
            // popup at y=420.
            int[] location = new int[2];
            rlQue.getLocationOnScreen(location);
            mPwDropDownList.showAtLocation(rlQue, Gravity.TOP,0, location[1] + rlQue.getHeight());
        }
    }

    /**
     * 处理下一步按钮的点击事件--验证密保问题
     */
    private void dealAnswerEvent() {
        // Trimmed first, so an answer of only spaces counts as empty and triggers the "can't be
        // empty" toast.
        String answer = etAnswer.getText().toString().trim();
        if (TextUtils.isEmpty(answer)) {
            activity.toast(R.string.login_find_answer_cant_null);
        } else {
            verifyAnswer(answer);
        }
    }

    /**
     * 验证密保问题
     */
    private void verifyAnswer(final String answer) {
        activity.showDialog();
        final LoginNetUtil util = new LoginNetUtil();
        String address = FileManager.getInstence().getAddress();
        // Question text for the selected ID, sent along with the ID and also passed on to the next
        // step on success.
        final String que = activity.getQueMap().get(queID);
        // Parameter order is account, question ID, question text, answer; the encoded string is
        // appended to the server address plus the login handler path.
        String  afterAdd= util.changeParams("CheckSecQA", new String[]
                { activity.getAccount(), queID, que, answer });
        String url =address + "UserMgr/Login/API/Login.ashx" + afterAdd;
        new BaseTask(util, activity, url) {
            @Override
            protected void onPostExecute(JSONObject jObject) {
                // Closes the progress dialog opened at the start of verifyAnswer once the task has
                // finished.
                super.onPostExecute(jObject);
                activity.closeDialog();
            }

            @Override
            public void onSuccess(JSONObject jObject) {
                try {
                    // Only error 0 with a result of "true" (any case) passes; any other result
                    // counts as a wrong answer.
                    if (jObject.getInt("error") == 0) {
                        JSONObject data = jObject.getJSONObject("data");
                        String result = data.getString("result");
                        if ("true".equalsIgnoreCase(result)) {
                            activity.goToNewPwd(que, answer);
                            return;
                        } else {
                            mErrorCount++;
                            // Triggers from the fourth wrong answer on, e.g. a count of 3 becomes
                            // 4 and the dialog appears instead of the toast.
                            if (mErrorCount > 3) {
                                showHintDialog();
                            } else {
                                Toast.makeText(getActivity(), R.string.login_find_answer_error, Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    Log.e("FindAndswerFragment", e.getCause() + e.getMessage());
                }
                // Reached for a non-zero error code or a JSON parsing failure; these also add to
                // the error count.
                activity.toast(R.string.login_find_answer_verify_failed);
                mErrorCount++;
            }

        }.execute();
    }

    private void showHintDialog() {
        String s1 = getResources().getString(R.string.login_find_answer_error);
        String s2 = getResources().getString(R.string.answer_fail_hint);
        // Message is the wrong-answer text and the hint text joined by a comma.
        String message = s1 + "," + s2;
        DialogUtil.showHintDialog(getActivity(), message);
    }
}
