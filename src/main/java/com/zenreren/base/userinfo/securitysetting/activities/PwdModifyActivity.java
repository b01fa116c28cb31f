/*
 * Activity where a signed-in user changes their password. The right-hand toolbar action calls
 * dealPwdEvent, which checks the old, new and confirmation fields locally. It then sends MD5
 * hashes of the old and new passwords, plus the device IP, to modifyPwd. modifyPwd shows a
 * progress dialog and makes a Retrofit call with Personalset.token, then passes the reply to
 * modifyPwdDataParse, which maps the server's codes to toasts. The dialog is dismissed in both
 * subscriber callbacks and cancelled in onDestroy if it is still up.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.activities.AsBaseActivity;
import com.zenreren.base.userinfo.userinfosetting.base.CallBackManager;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.netrequest.UserinfoStringLoader;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.NetParamsUtils;
import com.zenreren.base.userinfo.userinfosetting.utils.StringUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;

import io.reactivex.functions.Consumer;

import retrofit2.Retrofit;

/**
 * 修改密码
 */
public class PwdModifyActivity extends AsBaseActivity implements View.OnClickListener{

	private EditText mOldEditText;
	private EditText mNewEditText;
	private EditText mAffirmEditText;

	/**
	 * Shown only while the update request is running.
	 */
	private ProDialog proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cpuserinfo_activity_userinfo_securitysetting_pwd);
		init();
	}

	@Override
	protected void onDestroy() {
		// Cancels a dialog left open by a pending request before the window is torn down.
		if (proDialog!=null && proDialog.isShowing()){
			proDialog.cancel();
		}
		super.onDestroy();
	}

	private void init(){
		//修改密码
		setCenterTitle(R.string.manager_safe_pwd);
		setLeftEvent(this);
		// The toolbar's right text view doubles as the submit button; its clicks reach onClick,
		// which dispatches by view id.
		TextView textView=(TextView)toolbar.findViewById(R.id.tvActionBarRight);
		textView.setVisibility(View.VISIBLE);
		textView.setText("完成");
		textView.setOnClickListener(this);

		mOldEditText=(EditText)findViewById(R.id.pwdOld);
		mNewEditText=(EditText)findViewById(R.id.pwdNew);
		mAffirmEditText=(EditText)findViewById(R.id.pwdAffaim);

		//点击空白处隐藏软键盘
		findViewById(R.id.linearlayout).setOnClickListener(this);
		showInput(mOldEditText);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id==R.id.tvActionBarRight){//确定按钮 进行密码修改操作
			dealPwdEvent();
		}else if (id==R.id.linearlayout){
			hideKeyboard();
		}else if (id==R.id.ivActionBarLeft){
			finish();
		}
	}

	/**
	 * 修改密码
	 */
	private void dealPwdEvent(){
		hideKeyboard();
		// Values are trimmed, so leading or trailing spaces are never part of the hashed password.
		String old=mOldEditText.getText().toString().trim();
		String newpwd=mNewEditText.getText().toString().trim();
		String aff=mAffirmEditText.getText().toString().trim();

		//非空校验
		if(TextUtils.isEmpty(old)){
			toast(R.string.manager_safe_pwd_toast_originpwd_null);
			return;
		}

		if(TextUtils.isEmpty(newpwd)){
			toast(R.string.manager_safe_pwd_toast_newpwd_null);
			return;
		}

		if(TextUtils.isEmpty(aff)){
			toast(R.string.manager_safe_pwd_toast_confirmpwd_null);
			return;
		}
		// Checks run in a fixed order and stop at the first failure with its own toast. The old
		// password is tested with check6Password, while the new one must pass both checkPassword
		// and checkSafety.
		if (!StringUtil.check6Password(old)){
			toast(R.string.login_input_password_oldpwd_notpattern);
			return;
		}
		if (!StringUtil.checkPassword(newpwd)){
			toast(R.string.login_input_password_newpwd_notpattern);
			return;
		}
		if (!StringUtil.checkSafety(newpwd)) {
			toast(R.string.new_password_no_part);
			return;
		}
		//判断两次密码是否相同
		if(newpwd.equals(aff)){
			//发起网络请求去修改密码
			String impath = address;
			String ip=WebApiUtil.getIPAddress();
			// A null IP becomes an empty string, so the parameter array always holds three entries
			// in the order old hash, new hash, ip.
			if(ip==null){
				ip="";
			}
			String strJson = NetParamsUtils.getRequestPm(new String[]{
					EncryptUtil.MD5(old),EncryptUtil.MD5(newpwd),ip});
			modifyPwd(strJson);
		}else{
			toast(R.string.manager_safe_pwd_toast_notequals);
		}

	}

	/**
	 * 解析服务器返回的修改密码 数据
	 */
	private void modifyPwdDataParse(String updatePwdData){
		if(!TextUtils.isEmpty(updatePwdData)){
			JsonObject res=WebApiUtil.getResult(updatePwdData).getAsJsonObject();
			// Top-level error 0 means the request went through; the real outcome is in
			// data.result.
			int error=res.get("error").getAsInt();
			if(error==0){
				//请求数据成功
				JsonObject data=res.get("data").getAsJsonObject();
				int result=data.get("result").getAsInt();
				// Result codes: -1 wrong old password, 0 failure, 1 success, 2 new equals old; any
				// other value is treated as failure.
				if(result==-1){
					//原密码错误
					toast(R.string.manager_safe_pwd_toast_pwderror);
				}else if(result==0){
					//修改失败
					toast(R.string.manager_safe_pwd_toast_fail);
				}else if(result==1){
					//修改成功
					toast(R.string.manager_safe_pwd_toast_success);
					// Lets the calling SafeActivity tell a successful change from a plain back
					// press.
					setResult(SafeActivity.SAFE_RESULT_CODE_SUCCESS);
					//返回
					finish();
				}else if(result==2){
					//新旧密码相同
					toast(R.string.manager_pwd_failed_old_new_same);
				}else{
					toast(R.string.manager_safe_pwd_toast_fail);
				}
			}else{
				// Error 3 is the invalid-token case, which is also reported to CallBackManager;
				// every other nonzero error shows only the generic failure toast.
				if(error == 3){
					toast(R.string.manager_token_invalid);
					//token值失效
					CallBackManager.getInstance().invalid(error);
				}else{
					toast(R.string.manager_safe_pwd_toast_fail);
				}
			}

		}else{
			toast(R.string.manager_safe_pwd_toast_fail);
		}
	}

	/**
	 * 修改密码
	 */
	private void modifyPwd(String request_PM){
		showProcessDialog();//显示加载动画
		// The string Retrofit is built from the inherited address field, so the raw reply text
		// reaches the parser unconverted.
		Retrofit sr = RetrofitServiceManager.getStringRetrofit(address);
		new UserinfoStringLoader(sr).updatePwd("UpdatePwd", Personalset.token, request_PM)
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String urlRespose) throws Exception {
						modifyPwdDataParse(urlRespose);
						dismissProcessDialog();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On a network or parse failure only the dialog is dismissed; the user
						// gets no toast.
						dismissProcessDialog();
					}
				});
	}
}
