/*
 * Lets the user view, add, modify and delete account security questions, starting from a list of
 * Que objects passed in the intent under FLAG_QUELIST and drawn as rows in llQueList. Each dialog
 * records its target in the shared que field and copies its input boxes into etFirst and etSecond
 * before calling setSecQA, which posts a SetSecQA request with a five-element parameter array
 * whose first element is "0", "1" or "2" for add, modify or delete. setSecQADataParse reads the
 * reply and, on result 1, dealResult updates queList, the rows and the add button, which is hidden
 * once three rows exist. The add dialog can fill its question from a picker of system questions,
 * fetched through GetSysSecQue while the cached list is empty. On leaving, the activity reports
 * success to its caller if any change went through.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.securitysetting.bean.Que;
import com.zenreren.base.userinfo.userinfosetting.activities.AsBaseActivity;
import com.zenreren.base.userinfo.userinfosetting.base.CallBackManager;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.netrequest.UserinfoStringLoader;
import com.zenreren.base.userinfo.userinfosetting.utils.NetParamsUtils;
import com.zenreren.base.userinfo.userinfosetting.utils.StringUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.ZxGsonUtil;
import com.zenreren.base.userinfo.userinfosetting.view.PickerView;
import com.zenreren.cpbase.authentication.view.ProDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Handles the toolbar's back arrow and add button through onClick; the row buttons use
 * QueClickListener instead.
 */
public class PwdQueActivity extends AsBaseActivity implements View.OnClickListener {

    private TextView tvQueAdd;
    /**
     * Questions currently shown, kept in the same order as the rows of llQueList; dealResult
     * relies on that order to find a row by index when modifying.
     */
    private ArrayList<Que> queList;

    /**
     * Intent extra key for the parcelable ArrayList of Que the caller must supply; without it the
     * screen shows only an error hint.
     */
    public static final String FLAG_QUELIST = "queList";
    private RelativeLayout rl_userinfo_top_hint;
    private TextView tv_userinfo_top_hint;
    private LinearLayout llQueList;
    /**
     * Row view used by delete: QueClickListener sets it to the tapped row before the delete dialog
     * opens, and dealResult removes it on success. addQueView also overwrites it with each new
     * row.
     */
    private View queView;
    private LayoutInflater inflater;
    /**
     * Input boxes of the dialog last confirmed, copied here so dealResult can read the new text
     * and clear them after the reply arrives.
     */
    private EditText etFirst;
    private EditText etSecond;
    private AlertDialog mAddDialog;
    private AlertDialog mModifyDialog;
    private AlertDialog mDeleteDialog;
    /**
     * Operation codes passed through setSecQA to setSecQADataParse and dealResult; they are kept
     * apart from the string codes packed into the request data.
     */
    private final int TYPE_ADD = 0;
    private final int TYPE_MODIFY = 1;
    private final int TYPE_DELETE = 2;
    /**
     * Question the pending request concerns: the tapped row's Que for modify and delete, or a
     * fresh Que for add that receives its text and, on success, the server's newid.
     */
    private Que que;
    /**
     * Texts of the system questions shown in the picker; filled by getSysSecQueDataParse, and
     * while it is empty a tap on the picker icon triggers a fetch.
     */
    private List<String> ques;
    private AlertDialog mChooseDialog;
    /**
     * Text last selected in the picker; empty until the user moves it.
     */
    private StringBuffer sb;
    /**
     * Set once a SetSecQA reply carries result 1 and never cleared; read by exit.
     */
    private boolean isSueccess = false;
    /**
     * Id of the question the last built dialog was made for; shared by all three dialogs and
     * compared in their rebuild check.
     */
    private StringBuffer sbBeforeQueId = new StringBuffer();
    private ProDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpuserinfo_activity_userinfo_securitysetting_que);
        findView();
        // A null extra means the caller passed nothing; the screen keeps the error hint and
        // returns before init, so no rows are built and the inflater stays unset.
        queList = getIntent().getParcelableArrayListExtra(FLAG_QUELIST);
        if (queList == null) {
            noDataView();
            tv_userinfo_top_hint.setText(R.string.pass_params_failed);
            return;
        } else if (queList.size() == 0) {
            noDataView();
        }
        tv_userinfo_top_hint.setText("暂未设置密保问题");

        ques = new ArrayList<>();

        Log.d("cloud", queList.toString());
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancels every dialog still showing so none stays attached to the window of the activity
        // being destroyed.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }
        if (mAddDialog != null && mAddDialog.isShowing()) {
            mAddDialog.cancel();
        }
        if (mChooseDialog != null && mChooseDialog.isShowing()) {
            mChooseDialog.cancel();
        }
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.cancel();
        }
        if (mModifyDialog != null && mModifyDialog.isShowing()) {
            mModifyDialog.cancel();
        }
        super.onDestroy();
    }

    private void findView() {
        tv_userinfo_top_hint = (TextView) findViewById(R.id.tv_userinfo_top_hint);
        llQueList = (LinearLayout) findViewById(R.id.llQueList);
        // The add button is the toolbar's right-hand text view, so its click arrives in onClick
        // with id tvActionBarRight.
        tvQueAdd = (TextView) toolbar.findViewById(R.id.tvActionBarRight);
        //设置按钮的展示和文字
        tvQueAdd.setVisibility(View.VISIBLE);
        tvQueAdd.setText("添加");
        tvQueAdd.setOnClickListener(this);

        rl_userinfo_top_hint = (RelativeLayout) findViewById(R.id.rl_userinfo_top_hint);
    }

    private void init() {
        setCenterTitle(R.string.manager_safe_que_set);
        setLeftEvent(this);
        tvQueAdd.setOnClickListener(this);
        inflater = LayoutInflater.from(this);
        // Adds a row per question. For example, with three questions the first two calls return
        // true and the third returns false, hiding the add button; further questions still get
        // rows.
        if (queList.size() > 0) {
            for (Que que : queList) {
                if (!addQueView(que)) {
                    tvQueAdd.setVisibility(View.GONE);
                }
            }
        } else {
            //为0 显示添加按钮
            tvQueAdd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates one row, binds its modify and delete buttons to the given Que, appends it and
     * reports whether the list still has fewer than three rows, which callers use to decide on the
     * add button. With two rows already present the new row makes three and the method returns
     * false.
     */
    private boolean addQueView(Que que) {
        queView = inflater.inflate(R.layout.userinfo_securitysetting_que_item, null);
        TextView tvQueCon = (TextView) queView.findViewById(R.id.tvQueCon);

        // Both buttons share one listener class; QueClickListener tells them apart by view id.
        queView.findViewById(R.id.tvQueModify).setOnClickListener(new QueClickListener(que));
        queView.findViewById(R.id.tvQueDelete).setOnClickListener(new QueClickListener(que));
        tvQueCon.setText(que.getQueCon());
        llQueList.addView(queView);
        if (llQueList.getChildCount() < 3) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ivActionBarLeft is the toolbar's back arrow, wired to this listener by setLeftEvent in
        // init.
        if (id == R.id.ivActionBarLeft) {
            exit();
        } else if (id == R.id.tvActionBarRight) {
            showAddDialog();
        }
    }

    /**
     * Shared by the toolbar back arrow and the back key so both report the same result; without a
     * success the result code is left at Android's default.
     */
    private void exit() {
        // SAFE_RESULT_CODE_SUCCESS is set only if at least one SetSecQA call reported result 1.
        if (isSueccess) {
            setResult(SafeActivity.SAFE_RESULT_CODE_SUCCESS);
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Records que as the target and shows a dialog asking for its answer; the dialog is reused
     * only if one exists and que.equals holds against the recorded id string, otherwise it is
     * rebuilt around this question.
     */
    private void showDeleteDialog(Que que) {
        this.que = que;
        if (mDeleteDialog == null || !que.equals(sbBeforeQueId.toString())) {
            View dialogView = inflater.inflate(R.layout.cpuserinfo_dialog_manager_safe_dialog_safe_que, null);
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.manager_safe_que_delete);
            TextView tvName = (TextView) dialogView.findViewById(R.id.tvName);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(que.getQueCon());
            EditText etFirst = (EditText) dialogView.findViewById(R.id.etFirst);
            etFirst.setHint(R.string.manager_safe_que_hint_ans);

            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
            TextView tvSure = (TextView) dialogView.findViewById(R.id.tvSure);
            tvCancel.setText(R.string.manager_safe_que_close_dialog);
            tvSure.setText(R.string.manager_safe_que_dialog_delete);

            // Cancel clears the answer so a reused dialog opens empty.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteDialog.cancel();
                    etFirst.setText("");
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String queAnswer = etFirst.getText().toString().trim();
                    if (!TextUtils.isEmpty(queAnswer)) {
                        // Copies the local box into the field so dealResult can clear it after the
                        // reply.
                        PwdQueActivity.this.etFirst = etFirst;
                        // Delete request: operation "2", the question's id and text, the typed
                        // answer, and an empty fifth element.
                        String data = NetParamsUtils.getRequestPm(new String[]{"2", que.getQueID(), que.getQueCon(), queAnswer, ""});
                        setSecQA(data, TYPE_DELETE);
                    } else {
                        toast(R.string.manager_safe_que_toast_ans_null);
                    }
                }
            });

            mDeleteDialog = new AlertDialog.Builder(this, R.style.dialog_soft_input).setView(dialogView).create();
            // Not cancelable, so the user closes it only through Cancel or a successful reply,
            // both of which clear the input.
            mDeleteDialog.setCancelable(false);

            if (sbBeforeQueId != null) {
                if (sbBeforeQueId.length() > 0) {
                    sbBeforeQueId.delete(0, sbBeforeQueId.length());
                }
            }
            // Records which question this dialog was built for, for the check at the top of the
            // next dialog call.
            sbBeforeQueId.append(que.getQueID());
        }

        mDeleteDialog.show();
    }

    /**
     * Same reuse rule as the delete dialog; here the first box takes the new question text and the
     * second its answer.
     */
    private void showModifyDialog(Que que) {
        this.que = que;
        if (mModifyDialog == null || !que.equals(sbBeforeQueId.toString())) {
            View dialogView = inflater.inflate(R.layout.cpuserinfo_dialog_manager_safe_dialog_safe_que, null);
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.manager_safe_que_modify);
            TextView tvName = (TextView) dialogView.findViewById(R.id.tvName);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(que.getQueCon());
            EditText etFirst = (EditText) dialogView.findViewById(R.id.etFirst);
            etFirst.setHint(R.string.manager_safe_que_hint_modify);
            EditText etSecond = (EditText) dialogView.findViewById(R.id.etSecond);
            etSecond.setHint(R.string.manager_safe_que_hint_ans2);
            View llSecond = dialogView.findViewById(R.id.llSecond);
            llSecond.setVisibility(View.VISIBLE);


            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
            TextView tvSure = (TextView) dialogView.findViewById(R.id.tvSure);
            tvCancel.setText(R.string.manager_safe_que_close_dialog);
            tvSure.setText(R.string.manager_safe_que_dialog_modify);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mModifyDialog.cancel();
                    etFirst.setText("");
                    etSecond.setText("");
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String queCon = etFirst.getText().toString().trim();
                    String queAnswer = etSecond.getText().toString().trim();
                    if (!TextUtils.isEmpty(queCon) && !TextUtils.isEmpty(queAnswer)) {
                        PwdQueActivity.this.etFirst = etFirst;
                        PwdQueActivity.this.etSecond = etSecond;
                        // Modify request: operation "1", the id and old text, then the new text
                        // and answer; on success dealResult reads the new text back from etFirst.
                        String data = NetParamsUtils.getRequestPm(new String[]{"1", que.getQueID(), que.getQueCon(), queCon, queAnswer});
                        setSecQA(data, TYPE_MODIFY);
                    } else {
                        toast(R.string.manager_safe_que_toast_ans_null);
                    }
                }
            });

            mModifyDialog = new AlertDialog.Builder(this, R.style.dialog_soft_input).setView(dialogView).create();
            mModifyDialog.setCancelable(false);

            if (sbBeforeQueId != null) {
                if (sbBeforeQueId.length() > 0) {
                    sbBeforeQueId.delete(0, sbBeforeQueId.length());
                }
            }
            sbBeforeQueId.append(que.getQueID());
        }

        mModifyDialog.show();
    }

    /**
     * que is a fresh Que on every call, so the rebuild check depends on how Que.equals treats the
     * recorded id string.
     */
    private void showAddDialog() {
        que = new Que();
        if (mAddDialog == null || !que.equals(sbBeforeQueId.toString())) {
            View dialogView = inflater.inflate(R.layout.cpuserinfo_dialog_manager_safe_dialog_safe_que, null);
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.manager_safe_que_add);
            final EditText etFirst = (EditText) dialogView.findViewById(R.id.etFirst);
            etFirst.setHint(R.string.manager_safe_que_hint_add);
            // The choice icon appears only in the add dialog and lets the user take a system
            // question instead of typing one.
            ImageView ivChoice = (ImageView) dialogView.findViewById(R.id.ivChoice);
            ivChoice.setVisibility(View.VISIBLE);
            EditText etSecond = (EditText) dialogView.findViewById(R.id.etSecond);
            etSecond.setHint(R.string.manager_safe_que_hint_ans);
            View llSecond = dialogView.findViewById(R.id.llSecond);
            llSecond.setVisibility(View.VISIBLE);

            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
            TextView tvSure = (TextView) dialogView.findViewById(R.id.tvSure);
            tvCancel.setText(R.string.manager_safe_que_close_dialog);
            tvSure.setText(R.string.manager_safe_que_dialog_add);

            final EditText finalEtSecond2 = etSecond;
            ivChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker writes into the etFirst field, so it is pointed at this dialog's
                    // box first. With no cached system questions, the fetch opens the picker
                    // itself once the reply has been parsed.
                    PwdQueActivity.this.etFirst = etFirst;
                if (ques == null || ques.size() <= 0) {
                    getSysSecQue("");
                } else {
                    showSysQue(etFirst);
                }


                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddDialog.cancel();
                    etFirst.setText("");
                    finalEtSecond2.setText("");
                }
            });
            final EditText finalEtSecond = etSecond;
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String queCon = etFirst.getText().toString().trim();
                    String queAnswer = finalEtSecond.getText().toString().trim();
                    // Checks run in the order question empty, question format by
                    // StringUtil.checkSecQue, answer empty, each stopping with its own toast.
                    if (TextUtils.isEmpty(queCon)) {
                        toast(R.string.manager_safe_que_toast_que_null);
                        return;
                    }
                    if (!StringUtil.checkSecQue(queCon)) {
                        toast(R.string.manager_safe_que_toast_que_formaterror);
                        return;
                    }
                    if (TextUtils.isEmpty(queAnswer)) {
                        toast(R.string.manager_safe_que_toast_ans_null);
                    } else {
                        PwdQueActivity.this.etFirst = etFirst;
                        PwdQueActivity.this.etSecond = finalEtSecond;
                        // The plain text goes into que for the new row, while the request carries
                        // both texts URL-encoded by Uri.encode.
                        que.setQueCon(queCon);
                        // Add request: operation "0", an empty id, the encoded question and
                        // answer, and an empty fifth element.
                        String data = NetParamsUtils.getRequestPm(new String[]{"0", "",
                                Uri.encode(queCon),
                                Uri.encode(queAnswer),
                                ""});
                        setSecQA(data, TYPE_ADD);
                    }
                }
            });

            mAddDialog = new AlertDialog.Builder(this, R.style.dialog_soft_input).setView(dialogView).create();
            mAddDialog.setCancelable(false);

            if (sbBeforeQueId != null) {
                if (sbBeforeQueId.length() > 0) {
                    sbBeforeQueId.delete(0, sbBeforeQueId.length());
                }
            }
            sbBeforeQueId.append(que.getQueID());
        }
        mAddDialog.show();
    }

    /**
     * Applies the outcome of a SetSecQA reply to the screen; on failure it only shows a toast and
     * leaves the dialog open for another try.
     */
    private void dealResult(int type, boolean isSusscess) {
        if (type == TYPE_ADD) {
            if (isSusscess) {

                toast(R.string.manager_safe_que_toast_add_success);
                // que has received its newid before this call, so the stored entry carries the
                // server's id for a later modify or delete.
                queList.add(que);

                if (!addQueView(que)) {
                    tvQueAdd.setVisibility(View.GONE);
                }
                if (mAddDialog != null && mAddDialog.isShowing()) {
                    mAddDialog.cancel();
                }
                etFirst.setText("");
                etSecond.setText("");
                // Hides the top hint now that at least one row exists.
                resetVisiblity();

            } else {
                toast(R.string.manager_safe_que_toast_add_fail);
            }
        } else if (TYPE_MODIFY == type) {
            if (isSusscess) {
                toast(R.string.manager_safe_que_toast_modify_success);
                mModifyDialog.cancel();
                // etFirst still holds the new text typed in the modify dialog; cancelling the
                // dialog does not clear it.
                String newCon = etFirst.getText().toString().trim();
                que.setQueCon(newCon);
                // Finds the row by identity, relying on queList and the rows sharing order: index
                // i of the list is child i of llQueList.
                for (int i = 0; i < queList.size() && i < llQueList.getChildCount(); i++) {
                    if (queList.get(i) == que) {
                        ((TextView) llQueList.getChildAt(i).findViewById(R.id.tvQueCon)).setText(newCon);
                        break;
                    }
                }
                etFirst.setText("");
                etSecond.setText("");
            } else {
                toast(R.string.manager_safe_que_toast_modify_fail);
            }
        } else if (TYPE_DELETE == type) {
            if (isSusscess) {
                toast(R.string.manager_safe_que_toast_delete_success);
                // queList.remove matches through Que.equals, while the row removed is queView, set
                // when the delete button was tapped.
                queList.remove(que);
                llQueList.removeView(queView);
                // The add button is shown again after every successful delete.
                tvQueAdd.setVisibility(View.VISIBLE);
                if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                    mDeleteDialog.cancel();
                }
                etFirst.setText("");
                resetVisiblity();
            } else {
                toast(R.string.manager_safe_que_toast_delete_fail);
            }
        }
    }

    /**
     * Builds the picker dialog once with the current ques list and reuses it afterwards; the
     * parameter only supplies the context, and the chosen text goes into the etFirst field.
     */
    private void showSysQue(EditText etFirst) {
        if (mChooseDialog == null) {
            View dialogView = LayoutInflater.from(etFirst.getContext()).inflate(R.layout.cpuserinfo_dialog_userinfo_securitysetting_safe_choosequestion, null);
            PickerView pvChoice = (PickerView) dialogView.findViewById(R.id.pv_manager_safe_dialog_choosequestion);
            TextView tvSure = (TextView) dialogView.findViewById(R.id.tvSure);
            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);

            pvChoice.setData(ques);
            // sb is created with the dialog, so a selection made in an earlier opening is still
            // used if the user confirms without moving the picker.
            sb = new StringBuffer();
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no selection made yet, the middle entry is used, index ques.size() / 2;
                    // for five questions that is index 2.
                    if (TextUtils.isEmpty(sb.toString())) {
                        if(ques.size() >= 0){
                            PwdQueActivity.this.etFirst.setText(ques.get(ques.size() / 2));
                        }else{
                            PwdQueActivity.this.etFirst.setText("");
                        }

                    } else {
                        PwdQueActivity.this.etFirst.setText(sb.toString());
                    }
                    mChooseDialog.dismiss();

                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChooseDialog.dismiss();
                }
            });
            pvChoice.setSelectedListener(new PickerView.OnItemSelectListener() {
                @Override
                public void onItemSelect(String text) {
                    // Keeps only the latest selection in sb.
                    if (sb.length() > 0) {
                        sb.delete(0, sb.length());
                    }
                    sb.append(text);
                }
            });
            mChooseDialog = new AlertDialog.Builder(etFirst.getContext(), R.style.dialog_soft_input).setView(dialogView).create();
            mChooseDialog.setCancelable(false);
        }
        mChooseDialog.show();
    }


    /**
     * Per-row listener holding the Que its row shows, so a tap on modify or delete targets that
     * question.
     */
    private class QueClickListener implements View.OnClickListener {

        private Que que;

        public QueClickListener(Que que) {
            this.que = que;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvQueModify) {
                showModifyDialog(que);
            } else if (id == R.id.tvQueDelete) {
                // The delete button sits two levels below the row root, so its grandparent is the
                // row that dealResult removes on success.
                queView = (View) v.getParent().getParent();
                showDeleteDialog(que);
            }
        }
    }

    /**
     * Shows the no-questions hint and hides the list; resetVisiblity makes the list visible again
     * after an add or delete.
     */
    private void noDataView() {
        rl_userinfo_top_hint.setVisibility(View.VISIBLE);
        tv_userinfo_top_hint.setText("暂未设置密保问题");
        llQueList.setVisibility(View.GONE);
    }

    /**
     * Fetches the system question list with the stored token and the given keyword; the reply goes
     * to getSysSecQueDataParse, and both outcomes dismiss the progress dialog, a failure with no
     * message.
     */
    private void getSysSecQue(String keyword) {
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader loader = new UserinfoStringLoader(retrofit);
        loader.getSysSecQue("GetSysSecQue", Personalset.token, keyword).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getSysSecQueDataParse(s);
                dismissProcessDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProcessDialog();
            }
        });

    }

    /**
     * error 0 fills ques with each question's text and opens the picker, error 3 reports an
     * invalid token through CallBackManager, and any other error or an empty reply shows a failure
     * toast.
     */
    private void getSysSecQueDataParse(String data) {
        if (!TextUtils.isEmpty(data)) {
            ZxGsonUtil gsonUtil = new ZxGsonUtil();
            JsonElement result = WebApiUtil.getResult(data);
            JsonObject jsonObject = result.getAsJsonObject();
            int error = jsonObject.get("error").getAsInt();
            if (error == 0) {
                JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
                // This local list shadows the field, so the questions shown on screen stay as they
                // are.
                List<Que> queList = gsonUtil.jsonToList(dataArray.toString(), Que.class);
                if (queList == null || queList.size() <= 0) {
                    toast(R.string.manager_safe_que_toast_sysque_no);
                    return;
                }
                if (queList != null) {
                    // Replaces rather than appends, so ques matches the latest reply.
                    ques.clear();
                    for (Que q : queList) {
                        ques.add(q.getQueCon());
                    }
                }
                showSysQue(etFirst);
            } else if (error==3) {
                toast(R.string.manager_token_invalid);
                CallBackManager.getInstance().invalid(error);

            }else  {
                toast(R.string.manager_safe_que_toast_sysque_fail);
            }
        } else {
            toast(R.string.manager_safe_que_toast_sysque_fail);
        }
    }

    /**
     * Sends one SetSecQA request with the stored token and the packed parameters; type travels
     * with the callback so the reply is applied to the right operation.
     */
    private void setSecQA(String data, final int type) {
        showProcessDialog();

        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader loader = new UserinfoStringLoader(retrofit);
        loader.setSecQA("SetSecQA", Personalset.token, data).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                setSecQADataParse(s, type);
                dismissProcessDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProcessDialog();
            }
        });
    }

    /**
     * result -1 asks the user to verify, 0 is a plain failure passed to dealResult, 1 is success,
     * 4 means the question already exists, and any other result, an error other than 0 or 3, or an
     * empty reply shows the generic update failure.
     */
    private void setSecQADataParse(String data, int type) {
        if (!TextUtils.isEmpty(data)) {
            JsonElement result = WebApiUtil.getResult(data);
            JsonObject jsonObject = result.getAsJsonObject();
            int error = jsonObject.get("error").getAsInt();
            if (error == 0) {
                JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                int resultINT = dataObject.get("result").getAsInt();
                if(resultINT == -1){
                    toast(R.string.manager_safe_que_toast_verify);
                }else  if (resultINT == 0) {

                    dealResult(type, false);
                } else if (resultINT == 1) {
                    if (type == TYPE_ADD) {
                        // For an add, the server's newid is stored on que before dealResult puts
                        // it in the list; without newid the id stays as the fresh Que had it.
                        if (dataObject.has("newid")) {
                            String newid = dataObject.get("newid").getAsString();
                            que.setQueID(newid);
                        }
                    }

                    dealResult(type, true);
                    // Never reset, so a later failure does not undo a success already reported.
                    isSueccess = true;
                } else if(resultINT == 4){
                    toast("添加的密保问题重复");
                }else {
                    toast(R.string.manager_safe_que_update_failed);
                }
            }  else if (error==3) {
                toast(R.string.manager_token_invalid);
                CallBackManager.getInstance().invalid(error);
            }else {
                toast(R.string.manager_safe_que_update_failed);
            }
        } else {
            toast(R.string.manager_safe_que_update_failed);
        }
    }

    /**
     * Shows the hint only when no rows remain; the list stays visible in every branch, undoing
     * noDataView's hiding. The branch for three or more rows does the same as the one for one or
     * two.
     */
    private void resetVisiblity() {
        int childCount = llQueList.getChildCount();
        if (childCount >= 3) {
            rl_userinfo_top_hint.setVisibility(View.GONE);
            tv_userinfo_top_hint.setVisibility(View.GONE);
            llQueList.setVisibility(View.VISIBLE);
        } else if (childCount == 0) {
            rl_userinfo_top_hint.setVisibility(View.VISIBLE);
            tv_userinfo_top_hint.setVisibility(View.VISIBLE);
            llQueList.setVisibility(View.VISIBLE);
        } else {
            rl_userinfo_top_hint.setVisibility(View.GONE);
            tv_userinfo_top_hint.setVisibility(View.GONE);
            llQueList.setVisibility(View.VISIBLE);
        }

    }

}
