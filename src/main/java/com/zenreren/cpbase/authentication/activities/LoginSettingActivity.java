/*
 * Lets the user enter, verify and store the server base address. On creation it loads any stored
 * address from AddressOperater, shows it without scheme or trailing slash, and keeps the stored
 * form as preAddress and in mCurrentSchoolAddress. Confirming or resetting builds a new
 * SchoolAddress and an AddressType of type 2 from the field text. saveAddress starts a background
 * check only when that address differs from preAddress. On a check result of 1, the address and
 * type are written to AddressOperater and FileManager, result code 9 is set and the screen closes.
 */
package com.zenreren.cpbase.authentication.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.base.AddressOperater;
import com.zenreren.cpbase.authentication.base.FileManager;
import com.zenreren.cpbase.authentication.base.LoginOperate;
import com.zenreren.cpbase.authentication.bean.AddressType;
import com.zenreren.cpbase.authentication.bean.SchoolAddress;
import com.zenreren.cpbase.authentication.utils.AuthenToastUtil;
import com.zenreren.cpbase.authentication.utils.DialogUtil;

import java.io.IOException;
import java.util.List;

public class LoginSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 服务器地址设置成功的code
     */
    private static final int SET_SERVER_SUCCESS_CODE = 9;
    public static final int REQUEST_SELECT_SCHOOL_CODE = 17;
    private final static int REQUEST_CODE_SCAN = 0x22;
    private AddressOperater mAddressOperater;
    private LoginOperate mLoginOperate;
    private TextView mTvLoginSettingHint;
    private TextView mEtSelectSchool;
    private Button mBtnSure;
    private Button mBtnResetSure;
    /**
     * The address the field currently stands for: the stored one after initAddress, or the saved
     * form of the typed text after cheAddress or resetServer. The text watcher compares the field
     * against it to pick the icon, and saveAddress reads it.
     */
    private SchoolAddress mCurrentSchoolAddress;
    /**
     * Type written next to the address once verification succeeds; only cheAddress and resetServer
     * set it, always as type 2 with an empty school name.
     */
    private AddressType mCurrentAddressType;
    private ImageView mIvClear;
    /**
     * True while the field text matches the current address; the icon then shows the success image
     * and tapping it does nothing.
     */
    private boolean mIsFirst = true;
    /**
     * Address stored when the screen opened, in saved form. When it is empty, back and the left
     * title action ask before exiting the app, and saveAddress does not re-verify an address equal
     * to it ignoring case.
     */
    private String preAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_setting);
        initToolView();
    }

    private void initToolView() {
        initView();
        setCenterTitle(getResources().getString(R.string.address_set));
        initAddress();
        // The watcher is added only after initAddress has filled the field, so that first setText
        // does not run it; mIsFirst stays true and the icon keeps the success image set in
        // initView.
        initClick();
    }

    private void initClick() {
        findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the text equals the current address the icon is a success mark rather than
                // a clear button, so the tap is ignored.
                if (mIsFirst) return;
                mEtSelectSchool.setText("");
            }
        });
        mEtSelectSchool.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text disables the confirm button and hides the icon; any other text
                // enables the button and shows the icon.
                String input = s.toString().trim();
                if (input.length() == 0){
                    mBtnSure.setBackgroundResource(R.drawable.authentication_btn_setting_un_select_background);
                    mBtnSure.setEnabled(false);
                    mIvClear.setVisibility(View.INVISIBLE);
                } else {
                    mBtnSure.setBackgroundResource(R.drawable.authentication_btn_setting_background);
                    mBtnSure.setEnabled(true);
                    mIvClear.setVisibility(View.VISIBLE);
                }
                // No saved address yet when none has been configured
                if (mCurrentSchoolAddress != null
                        && input.equals(getShowAddress(mCurrentSchoolAddress.getSchoolAddress()))) {
                    mIsFirst = true;
                    mIvClear.setImageResource(R.drawable.authen_ic_chenggong);
                } else {
                    // Only the first change away from the current address swaps the image, so
                    // later edits do not set it again.
                    if (mIsFirst) {
                        mIsFirst = false;
                        mIvClear.setImageResource(R.drawable.authen_ic_qingchu);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        mTvLoginSettingHint = (TextView) findViewById(R.id.tv_login_setting_hint);
        mEtSelectSchool = (TextView) findViewById(R.id.edt_input_server);
        mBtnSure = (Button) findViewById(R.id.btn_login_setting_sure);
        mBtnResetSure = (Button) findViewById(R.id.btn_login_reset_sure);
        mEtSelectSchool.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mBtnResetSure.setOnClickListener(this);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        // Starts with the success image to match mIsFirst being true at start.
        mIvClear.setImageResource(R.drawable.authen_ic_chenggong);
    }

    /**
     * Pending verification task; a new check cancels the previous one, so a cancelled task's
     * onPostExecute does not run and only the latest result is acted on.
     */
    private AsyncTask<Void, Void, Integer> mTaskVerify;

    /**
     * With no stored address, the hint is shown and the left title action asks before exiting the
     * app. Otherwise the field shows the display form, followed by the school name in parentheses
     * for type 1, and mCurrentSchoolAddress is rebuilt from the stored value. A type other than 1
     * or 2 leaves mCurrentSchoolAddress null.
     */
    private void initAddress() {
        mLoginOperate = new LoginOperate(this);
        mAddressOperater = new AddressOperater(this);
        preAddress = mAddressOperater.getBaseAddress();
        if (TextUtils.isEmpty(preAddress)) {
            mTvLoginSettingHint.setVisibility(View.VISIBLE);
            setLeftTextListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtil.showHintDialog(LoginSettingActivity.this, "您尚未配置服务器地址,确定要退出吗?", new DialogUtil.SureClickListener() {
                        @Override
                        public void sure(AlertDialog dialog) {
                            dialog.dismiss();
                            exitApp(LoginSettingActivity.this);
                        }
                    });
                }
            });
        } else {
            mTvLoginSettingHint.setVisibility(View.GONE);
            String currentAddress = getShowAddress(preAddress);
            AddressType addressType = mAddressOperater.getAddressType();
            // A missing type is handled like type 2: plain address with an empty school name.
            if (addressType != null) {
                int type = addressType.getType();
                if (type == 1) {
                    mEtSelectSchool.setText(currentAddress + "(" + addressType.getSchoolName() + ")");
                    SchoolAddress school = new SchoolAddress();
                    school.setSchoolAddress(preAddress);
                    school.setSchoolName(addressType.getSchoolName());
                    mCurrentSchoolAddress = school;
                } else if (type == 2) {
                    mEtSelectSchool.setText(currentAddress);
                    SchoolAddress school = new SchoolAddress();
                    school.setSchoolAddress(preAddress);
                    school.setSchoolName("");
                    mCurrentSchoolAddress = school;
                }
            } else {
                mEtSelectSchool.setText(currentAddress);
                SchoolAddress school = new SchoolAddress();
                school.setSchoolAddress(preAddress);
                school.setSchoolName("");
                mCurrentSchoolAddress = school;
            }
        }
    }

    private String getShowAddress(String baseAddress) {
        String res = baseAddress;
        if (res.startsWith("http://"))
            res = res.substring(7);
        else if (res.startsWith("https://"))
            res = res.substring(8);

        if (baseAddress.endsWith("/"))
            res = res.substring(0, res.length() - 1);
        else if (baseAddress.endsWith(":80"))
            res = res.substring(0, res.length() - 3);
        return res;
    }

    private String getSaveAddress(String input) {
        String res = input;
        if (!res.startsWith("http://") && !res.startsWith("https://"))
            res = "http://" + res;
        if (!input.endsWith("/"))
            res += "/";
        return res;
    }

    @Override
    public void onClick(View v) {
        // Order matters: cheAddress rebuilds mCurrentSchoolAddress and mCurrentAddressType from
        // the field, and saveAddress then checks and verifies them.
        if (v.getId() == R.id.btn_login_setting_sure) {
            cheAddress();
            saveAddress();
        } else if (v.getId() == R.id.btn_login_reset_sure) {
            // Reset puts the fixed default host in the field and stores it through resetServer,
            // which stops early if that host is already the current address.
            mEtSelectSchool.setText("www.server.example");
            resetServer("www.server.example");
        }
    }

    private void cheAddress() {
        String input = mEtSelectSchool.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            AuthenToastUtil.show(LoginSettingActivity.this, "服务器地址不能为空!", Toast.LENGTH_SHORT);
            return;
        }
        String address = getSaveAddress(input);
        SchoolAddress school = new SchoolAddress();
        school.setSchoolAddress(address);
        school.setSchoolName("");
        mCurrentSchoolAddress = school;

        AddressType type = new AddressType();
        type.setType(2);
        type.setSchoolName("");
        mCurrentAddressType = type;
    }

    private void resetServer(String input) {
        if (mCurrentSchoolAddress != null) {
            String preAddress = getShowAddress(mCurrentSchoolAddress.getSchoolAddress());
            if (preAddress.equals(input)) {
                AuthenToastUtil.show(LoginSettingActivity.this, "已是默认设置！", Toast.LENGTH_SHORT);
                return;
            }
        }
        mEtSelectSchool.setText(input);
        String address = getSaveAddress(input);
        SchoolAddress school = new SchoolAddress();
        school.setSchoolAddress(address);
        school.setSchoolName("");
        mCurrentSchoolAddress = school;

        AddressType type = new AddressType();
        type.setType(2);
        type.setSchoolName("");
        mCurrentAddressType = type;
        // saveAddress still compares against preAddress, so resetting to the address stored at
        // startup shows the unchanged toast instead of running a network check.
        saveAddress();
    }

    /**
     * Rejects a missing or empty address, then skips verification when the address equals
     * preAddress ignoring case; otherwise the check runs asynchronously and any saving happens
     * only in its callback.
     */
    private void saveAddress() {
        if (mCurrentSchoolAddress == null || TextUtils.isEmpty(mCurrentSchoolAddress.getSchoolAddress())) {
            AuthenToastUtil.show(LoginSettingActivity.this, "服务器地址不能为空!", Toast.LENGTH_SHORT);
            return;
        }
        String serverAddress = mCurrentSchoolAddress.getSchoolAddress();
        if (serverAddress.equalsIgnoreCase(preAddress)) {
            AuthenToastUtil.show(LoginSettingActivity.this, R.string.authentication_serverset_serverNotChange, Toast.LENGTH_SHORT);
        } else {
            verifyAddress(serverAddress);
        }
    }

    /**
     * Shows the progress dialog, then calls LoginOperate.addressCheck on a background thread,
     * passing 6000. The handled result codes are -2 for timeout, -1 for no network, 0 for failure
     * and 1 for success; any other code only closes the dialog.
     */
    private void verifyAddress(final String serverAddress) {
        showProcessDialog();
        if (mTaskVerify != null)
            mTaskVerify.cancel(true);
        mTaskVerify = new AsyncTask<Void, Void, Integer>() {
            protected Integer doInBackground(Void... voids) {
                return mLoginOperate.addressCheck(serverAddress, 6000);
            }

            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                dismissProcessDialog();
                switch (result) {
                    case -2:
                        toast(R.string.authentication_network_timeout);
                        break;
                    case -1:
                        toast(R.string.authentication_network_no_network);
                        break;
                    case 0:
                        toast(R.string.authentication_serverset_fail);
                        break;
                    case 1:
                        // 地址校验成功
                        toast(R.string.authentication_serverset_right);
                        // Writes the address, then its type, then FileManager's copy, which other
                        // screens use as the base URL. The result code and finish happen only
                        // after all three writes. On an IOException the screen stays open and
                        // shows a write-failure toast.
                        try {
                            mAddressOperater.writeAddress(serverAddress);
                            mAddressOperater.writeAddressType(mCurrentAddressType);
                            FileManager.getInstence().setAddress(serverAddress);
                            setResult(SET_SERVER_SUCCESS_CODE);
                            finish();
                        } catch (PackageManager.NameNotFoundException e) {
                        } catch (IOException e) {
                            toast(R.string.authentication_serverset_write_fail);
                        }
                        hideKeyboard();
                        break;
                    default:
                        break;
                }
            }
        };
        mTaskVerify.execute();
    }

    /**
     * On API 21 and later, finishes and removes every task of the app so none stays in the recents
     * list, then kills the app's own process and exits the VM.
     */
    public static void exitApp(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                task.finishAndRemoveTask();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no stored address asks for confirmation and consumes the key; confirming ends
        // the whole app instead of returning to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(preAddress)) {
                DialogUtil.showHintDialog(this, "您尚未配置服务器地址,确定要退出吗?", new DialogUtil.SureClickListener() {
                    @Override
                    public void sure(AlertDialog dialog) {
                        dialog.dismiss();
                        exitApp(LoginSettingActivity.this);
                    }
                });
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
