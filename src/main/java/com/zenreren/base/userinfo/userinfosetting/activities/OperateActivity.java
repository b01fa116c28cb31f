/*
 * Screen that edits one field of a Person profile. The intent carries a Person and a string
 * resource id, and that id picks the field's title, hint, layout, validation and setter. Tapping
 * the right toolbar text trims the input and rejects it if unchanged or invalid. Otherwise it
 * writes the value into the Person and sends all nine profile values in a SetUserInfo request to
 * the base class address with Personalset.token. On a success reply the updated Person is returned
 * in the result intent and the screen closes.
 */
package com.zenreren.base.userinfo.userinfosetting.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.bean.Person;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.netrequest.UserinfoStringLoader;
import com.zenreren.base.userinfo.userinfosetting.utils.NetParamsUtils;
import com.zenreren.base.userinfo.userinfosetting.utils.StringUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;

import io.reactivex.functions.Consumer;

import retrofit2.Retrofit;

public class OperateActivity extends AsBaseActivity implements View.OnClickListener{
    /**
     * Intent key for the Person being edited. The same key carries the updated Person back in the
     * result.
     */
    public static final String FLAG_PERSON = "person";
    /**
     * Intent key for the string resource id that names the field being edited.
     */
    public static final String FLAG_STRING_ID = "stringID";
    private EditText editText;
    private Person person;
    /**
     * -1 when the extra is missing, which matches none of the field ids.
     */
    private int stringID;
    /**
     * Text shown when the screen opened. dealModifyEvent compares against it to detect "no
     * change".
     */
    private String currentStr;
    private TextView tvFinish;
    /**
     * This screen's own progress dialog, separate from the base class mProDialog. It is cancelled
     * in onDestroy.
     */
    private ProDialog proDialog;
    private TextView tv_userinfo_person_operate_hint;
    /**
     * Looked up only for the short-name field.
     */
    TextView mtag;
    TextView mSizeTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because init uses toolbar, which the base class creates inside
        // setContentView.
        setContentView(R.layout.cpuserinfo_activity_userinfo_userinfosetting_person_operate);
        person = getIntent().getParcelableExtra(FLAG_PERSON);
        stringID = getIntent().getIntExtra(FLAG_STRING_ID,-1);
        // Runs before the null check below, so init guards its getAttr call against a missing
        // person itself.
        init();
        if(person == null){
            noDataView();
            tv_userinfo_person_operate_hint.setText(R.string.pass_params_failed);
            return;
        }
        // The signature field gets a taller box. 120dp at density 2 is 240px.
        if(stringID == R.string.manager_person_sign){
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dip2px(this,120));
            editText.setPadding(10, 20, 5, 20);
            editText.setLayoutParams(ll);
        }


    }

    @Override
    protected void onDestroy() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        // Title is "设置" followed by the field name.
        setCenterTitle("设置" + getResources().getString(stringID));
        setLeftEvent(this);

        // Reuses the toolbar's right text as the finish button.
        tvFinish = toolbar.findViewById(R.id.tvActionBarRight);
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setText("完成");
        tvFinish.setOnClickListener(this);

        editText =  findViewById(R.id.editText);
        try {
            // Generic hint that appends "号码". Some fields replace it below.
            editText.setHint("请输入" + getResources().getString(stringID) + "号码");
        }catch (Resources.NotFoundException e){
            Log.e("Userinfo",e.getMessage()+e.getCause());
        }

        if(stringID == R.string.manager_person_sign){
            editText.setHint("请输入" + getResources().getString(stringID));
        }
        if(stringID == R.string.manager_person_email){
            editText.setHint("请输入"+getResources().getString(stringID)+"号码");
        }
        // The short-name field gets a fixed hint and shows its extra tag view.
        if(stringID == R.string.manager_person_shortName){
            mtag = findViewById(R.id.tv_userinfo_userinfoseting_person_operate);
            editText.setHint("请输入用户名");
            mtag.setVisibility(View.VISIBLE);
        }
        if(stringID == R.string.manager_person_telephone){
            editText.setHint("请输入"+getResources().getString(stringID));
        }
        editText.setHintTextColor(Color.parseColor("#808080"));
        tv_userinfo_person_operate_hint = findViewById(R.id.tv_userinfo_top_hint);
        editText.setGravity(Gravity.CENTER_VERTICAL);

        mSizeTxt = findViewById(R.id.tv_activity_userinfo_userinfosetting_person_tag_size);


        // For the signature field only, this shows a running count out of 30 and lays out three
        // top-left-aligned lines.
        if(stringID == R.string.manager_person_sign){//签名且有尺寸提示
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher is attached before setText at the end of init, so the initial
                    // text also updates the counter. For example, a 12-character signature shows
                    // "12/30".
                    mSizeTxt.setText(editText.getText().length()+"/30");
                }
            });
            editText.setLines(3);
            editText.setGravity(Gravity.LEFT|Gravity.TOP);//左上对齐
            mSizeTxt.setVisibility(View.VISIBLE);
        }

        // Empty text when no Person was passed. Otherwise the current value of the chosen field.
        currentStr = person == null ? "" : getAttr();
        editText.setText(currentStr);
        // Tapping the background hides the keyboard.
        findViewById(R.id.linearlayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the right text submits, the background hides the keyboard, and
        // the left icon closes the screen.
        int id = v.getId();
        if (id == R.id.tvActionBarRight) {
            dealModifyEvent();
        } else if (id == R.id.linearlayout) {
            hideKeyboard();
        } else if (id == R.id.ivActionBarLeft) {
            finish();
        }
    }

    /**
     * Maps stringID to the matching Person getter. Any id not listed returns an empty string.
     */
    private String getAttr(){
        if(stringID == R.string.manager_person_shortName){
            return person.getShortName();
        }
        if(stringID == R.string.manager_person_telephone){
            return person.getTelephone();
        }

        if (stringID == R.string.manager_person_email) {
            return person.getEmail();
        }
        if (stringID == R.string.manager_person_qq) {
            return person.getQQ();
        }
        if (stringID == R.string.manager_person_weixin) {
            return person.getWeixin();
        }
        if (stringID == R.string.manager_person_weibo) {
            return person.getWeibo();
        }
        if (stringID == R.string.manager_person_renren) {
            return person.getRenren();
        }
        if (stringID == R.string.manager_person_sign) {
            return person.getSign();
        }
        return "";

    }

    private void dealModifyEvent() {
        boolean ischeck = false;
        String str = editText.getText().toString().trim();
        // The input is trimmed before comparing. If the original is "abc" and the user types " abc
        // ", nothing is sent and the no-change toast shows.
        if(str.equals(currentStr)){
            toast(R.string.manager_person_toast_nomodify);
            return;
        }
        if(stringID == R.string.manager_person_shortName){
            // The shortName check returns an int, and 1 means rejected. The other fields use
            // boolean checks.
            if(StringUtil.checkShortName(str)==1){
                toast(R.string.manager_person_toast_shortname);
                return;
            }else{
                person.setShortName(str);
                ischeck = true;
            }
        }
        if(stringID == R.string.manager_person_telephone){
            if(!StringUtil.checkTelephone(str)){
                toast(R.string.manager_person_toast_telephone);
                return;
            }else{
                person.setTelephone(str);
                ischeck = true;
            }
        }

        if (stringID == R.string.manager_person_email) {
            if (!StringUtil.checkEmail(str)) {
                toast(R.string.manager_person_toast_email);
                return;
            } else {
                person.setEmail(str);
                ischeck = true;
            }
        }
        if (stringID == R.string.manager_person_qq) {
            if (!StringUtil.checkQQ(str)) {
                toast(R.string.manager_person_toast_qq);
                return;
            } else {
                person.setQQ(str);
                ischeck = true;
            }
        }
        if (stringID == R.string.manager_person_weixin) {
            if (!StringUtil.checkWeiXin(str)) {
                toast(R.string.manager_person_toast_weixin);
                return;
            } else {
                person.setWeixin(str);
                ischeck = true;
            }
        }

        if (stringID == R.string.manager_person_weibo) {
            if (!StringUtil.checkSina(str)) {
                toast(R.string.manager_person_toast_weibo);
                return;
            } else {
                person.setWeibo(str);
                ischeck = true;
            }
        }
        if (stringID == R.string.manager_person_renren) {
            if (!StringUtil.checkRenren(str)) {
                toast(R.string.manager_person_toast_renren);
                return;
            } else {
                person.setRenren(str);
                ischeck = true;
            }
        }
        if (stringID == R.string.manager_person_sign) {
            // An empty signature is refused with a toast. It does not return, but ischeck stays
            // false, so no request is sent.
            if (TextUtils.isEmpty(str)) {
                ischeck = false;
                toast(R.string.manager_person_taost_sign);
            }else{
                person.setSign(str);
                ischeck = true;
            }
        }
        // ischeck is true only when a known field passed its check. All nine values are sent in
        // this fixed order, not just the edited one.
        if(ischeck){
            //修改信息
            setUserInfo(NetParamsUtils.getRequestPm(new String[]{person.getPhotoPath(), person.getShortName(), person.getSign(), person.getTelephone(), person.getEmail(), person.getQQ(), person.getWeixin(), person.getWeibo(), person.getRenren()}, true));
        }
    }

    /**
     * Shows the hint with the no-data image above its text and hides the editor and finish button.
     * It relies on the bounds set by the base class.
     */
    private void noDataView() {
        tv_userinfo_person_operate_hint.setVisibility(View.VISIBLE);
        tv_userinfo_person_operate_hint.setCompoundDrawables(null, draw_nodata_view, null, null);
        editText.setVisibility(View.GONE);
        tvFinish.setVisibility(View.GONE);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel value instead of truncating.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }
    /**
     * For example, 120dp at density 2.75 gives 330 + 0.5 = 330.5, which becomes 330.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Creates the dialog on the first use and reuses it afterwards.
     */
    private void showProcesssDialog() {
        if (proDialog == null) {
            proDialog = ProDialog.show(this);
        } else{
            proDialog.show();
        }
    }
    /**
     * Expects proDialog to exist. It is only called from the request callbacks, after
     * showProcesssDialog has run.
     */
    private void dismissProDialogDialog() {
        if (proDialog.isShowing()) {
            proDialog.cancel();
        }

    }

    /**
     * An empty reply means the timeout toast. A top-level error other than 0 gives the generic
     * failure toast. Otherwise data.result decides the outcome: -1 is a short-name error, 0 is a
     * failure for this field, and 1 is success. Any other value gives no message.
     */
    private void PersonInfoModify(String json) {
        if (!TextUtils.isEmpty(json)) {
            JsonObject result = WebApiUtil.getResult(json).getAsJsonObject();
            JsonObject array;
            int error = -1;
            if (result.get("error").getAsInt() == 0) {
                array = result.get("data").getAsJsonObject();
                error = array.get("result").getAsInt();
                if (error == -1) {
                    toast(R.string.manager_person_toast_shortname_error);
                } else if (error == 0) {
                    toast(getResources().getString(stringID)
                            + getResources().getString(R.string.manager_person_toast_modify_fail));
                } else if (error == 1) {
                    toast(getResources().getString(stringID) + getResources().getString(R.string.manager_person_toast_modify));
                    Intent intent = new Intent();
                    intent.putExtra(FLAG_PERSON, person);
                    // Result code 0, with the updated Person under FLAG_PERSON, is what the caller
                    // receives before the screen closes.
                    setResult(0, intent);
                    finish();

                }
            } else {
                toast(R.string.manager_person_toast_modify_fail);
            }
        } else {
            toast(R.string.cpuserinfo_network_timeout);
        }
    }

    /**
     * The dialog is shown before the request, and both the success and the error callbacks dismiss
     * it. The error path shows no message.
     */
    private void setUserInfo(String pm) {
        showProcesssDialog();
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader loader = new UserinfoStringLoader(retrofit);
        // Uses the session token from Personalset and the address read by the base class.
        loader.setUserinfo("SetUserInfo", Personalset.token, pm).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                dismissProDialogDialog();
                PersonInfoModify(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProDialogDialog();
            }
        });
    }
}
