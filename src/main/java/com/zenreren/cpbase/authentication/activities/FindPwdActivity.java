/*
 * Runs a three-step password recovery screen inside fl_authentication_content: question lookup,
 * then answer, then new password. goToAnswer stores the account and swaps the first fragment for
 * the second, and goToNewPwd stores the question and answer and swaps in the third. The getters
 * and the shared queMap give all three steps access to these values. On recreation, the values are
 * restored from the saved bundle and the fragment fields are pointed at the fragment already on
 * screen. finishByRequest closes the screen and returns the account.
 */
package com.zenreren.cpbase.authentication.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.fragment.FindAnswerFragment;
import com.zenreren.cpbase.authentication.fragment.FindGetQueFragment;
import com.zenreren.cpbase.authentication.fragment.FindNewpwdFragment;
import com.zenreren.cpbase.authentication.view.ProDialog;

import java.util.HashMap;
import java.util.Map;

public class FindPwdActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Extra key under which finishByRequest returns the account.
     */
    public final static String FLAG = "flag";
    private ImageView iv_authentication_Left;
    private FindGetQueFragment queFragment;
    private FindAnswerFragment answerFragment;
    private FindNewpwdFragment newpwdFragment;
    private String account;
    private String que;
    private String answer;
    /**
     * Created empty in init; getQueMap returns this same map, so callers can fill it directly.
     */
    private Map<String, String> queMap;

    /**
     * A separate field from BaseActivity.proDialog: showDialog and closeDialog use this one, and
     * showProcessDialog uses the inherited one.
     */
    private ProDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the restore branch, because init creates the queMap that the saved
        // questions are copied into.
        init();
        queFragment = new FindGetQueFragment();
        answerFragment = new FindAnswerFragment();
        newpwdFragment = new FindNewpwdFragment();
        // On recreation the FragmentManager has already restored the visible fragment, so it is
        // only added on a fresh start or when nothing was restored.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_authentication_content, queFragment).commit();
        } else {
            account = savedInstanceState.getString("account");
            que = savedInstanceState.getString("que");
            answer = savedInstanceState.getString("answer");
            // The answer step lists the questions from queMap, so they are restored too.
            Map<String, String> savedQue = (Map<String, String>) savedInstanceState.getSerializable("queMap");
            if (savedQue != null)
                queMap.putAll(savedQue);
            // Swaps in the fragment already on screen so later remove calls act on it; e.g. if the
            // screen is recreated during the answer step, goToNewPwd removes the restored answer
            // fragment.
            Fragment current = getFragmentManager().findFragmentById(R.id.fl_authentication_content);
            if (current instanceof FindGetQueFragment)
                queFragment = (FindGetQueFragment) current;
            else if (current instanceof FindAnswerFragment)
                answerFragment = (FindAnswerFragment) current;
            else if (current instanceof FindNewpwdFragment)
                newpwdFragment = (FindNewpwdFragment) current;
            else if (current == null)
                getFragmentManager().beginTransaction().add(R.id.fl_authentication_content, queFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("account", account);
        outState.putString("que", que);
        outState.putString("answer", answer);
        // Stores a copy of the map as a Serializable HashMap.
        outState.putSerializable("queMap", new HashMap<>(queMap));
    }

    private void init() {
        // Goes through BaseActivity's wrapper, so toolbar is set by the time the next line reads
        // it.
        setContentView(R.layout.activity_authentication_findpwd);
        iv_authentication_Left = (ImageView) toolbar.findViewById(R.id.iv_authentication_Left);
        setCenterTitle(R.string.login_find);
        setLeftEvent(this);
        // A tap on the background closes the keyboard.
        findViewById(R.id.linearlayout_authentication).setOnClickListener(this);
        queMap = new HashMap<>();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_authentication_Left) {
            finish();
        } else if (id == R.id.linearlayout_authentication) {
            hideKeyboard();
        }
    }

    public void showDialog() {
        if (proDialog == null)
            proDialog = ProDialog.show(this);
        else
            proDialog.show();
    }

    public void closeDialog() {
        // Unlike dismissProcessDialog, this does not first check isShowing.
        if (proDialog != null)
            proDialog.cancel();
    }

    public Map<String, String> getQueMap() {
        return queMap;
    }

    public String getAccount() {
        return account;
    }

    public String getQue() {
        return que;
    }

    public String getAnswer() {
        return answer;
    }

    public void finishByRequest() {
        Intent intent = new Intent();
        intent.putExtra(FLAG, account);
        // Returns RESULT_CANCELED together with the account in the FLAG extra.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void goToAnswer(String data) {
        account = data;
        // Removal and addition are committed as two separate transactions.
        getFragmentManager().beginTransaction().remove(queFragment).commit();
        getFragmentManager().beginTransaction().add(R.id.fl_authentication_content, answerFragment).commit();
    }

    public void goToNewPwd(String que, String answer) {
        this.que = que;
        this.answer = answer;
        getFragmentManager().beginTransaction().remove(answerFragment).commit();
        getFragmentManager().beginTransaction().add(R.id.fl_authentication_content, newpwdFragment).commit();
    }
}
