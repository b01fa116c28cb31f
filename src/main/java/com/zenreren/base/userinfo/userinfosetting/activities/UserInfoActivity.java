/*
 * Shows a user's profile as a list, lets the current user edit text fields in a separate screen,
 * and lets them replace the head photo. On create it reads the user id and current-user flag from
 * the launching intent and fetches the profile with the shared token. It parses the JSON into a
 * Person that feeds the adapter, and the top hint area switches between the no-data, error and
 * normal views. Photo replacement runs a camera permission check, a bottom dialog to pick or
 * shoot, a system crop to a fixed file, an upload on an IO thread, and then a SetUserInfo request
 * carrying the new photo path. Successful edits set a change flag, so leaving the screen returns
 * result code 2 with the photo URL.
 */
package com.zenreren.base.userinfo.userinfosetting.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.adapter.InfoAdapter;
import com.zenreren.base.userinfo.userinfosetting.base.CallBackManager;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.bean.InfoItem;
import com.zenreren.base.userinfo.userinfosetting.bean.Person;
import com.zenreren.base.userinfo.userinfosetting.bean.UpLoadHeadResultBean;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.netrequest.UserinfoStringLoader;
import com.zenreren.base.userinfo.userinfosetting.utils.BitmapCut;
import com.zenreren.base.userinfo.userinfosetting.utils.NetParamsUtils;
import com.zenreren.base.userinfo.userinfosetting.utils.PicOperater;
import com.zenreren.base.userinfo.userinfosetting.utils.StringUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.UserInfoToastUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WindowUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.ZxGsonUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import retrofit2.Retrofit;

public class UserInfoActivity extends AsBaseActivity {
    private final String TAG = "UserInfoActivity";
    private TextView tv_userinfo_personinfo;
    private RelativeLayout rl_userinfo_top_hint;
    private ListView listView;
    private Person person;
    private InfoAdapter infoAdapter;
    /**
     * Request codes 0 to 3 each route a different result in onActivityResult. They must stay
     * distinct, or a crop result could be taken for a gallery pick.
     */
    private final int REQUEST_OPERATE = 2;
    private final int REQUEST_IMAGE = 0;
    private final int REQUEST_IMAGE_CAMERA = 1;
    private final int REQUEST_CROP = 3;
    private ProDialog proDialog;
    /**
     * Width and height of the crop output, passed to picOperater.cropImageUri, so uploaded heads
     * are 500 by 500.
     */
    private final int HEAD_WID = 500;
    private final int HEAD_HEI = 500;
    /**
     * Assigned only when onCreate passes its user id and token check. It is the file the camera
     * app writes into.
     */
    private Uri tempCameraUri;
    private Uri tempUri;
    /**
     * Both temp files live under this folder on external storage: the camera writes
     * TEMP_CAMERA_PATH, and the crop writes TEMP_PATH, which is the file uploaded.
     */
    private final String PHOTOPATH = Environment.getExternalStorageDirectory() + File.separator + "zenreren" + File.separator + "manager" + File.separator + "head" + File.separator;
    private final String TEMP_CAMERA_PATH = PHOTOPATH + "tempcamera"; // 拍照产生的文件
    private final String TEMP_PATH = PHOTOPATH + "temp";
    private PicOperater picOperater;
    private Dialog bottomFullDialog;
    private AlertDialog picDialog;
    private String uploadAddress;
    /*********************修改用户信息**********************/
    public static final String FLAG_USERID = "userID";
    public static final String FLAG_IS_CURRENT = "isCurrent";
    private String userID;
    /**
     * Set after an edit comes back from OperateActivity or a head change succeeds. exit only
     * returns a result when it is true.
     */
    private boolean isUserInfoChange = false;
    /**
     * Only when true do list item clicks open any editing, so other users' profiles are view-only.
     */
    protected boolean isCurrent = false;
    private boolean isShowLog = true;
    /***********************判断token失效**********************/
    private boolean isTokenInvaild = false;
    /**
     * Shared by the three dialog buttons. The cancel button matches neither id, so for it only the
     * dismiss at the end runs.
     */
    private View.OnClickListener picClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvPicChoose) {//从相册选择
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    startActivityForResult(intent, REQUEST_IMAGE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());
                    toast(R.string.manager_safe_que_getlocalphoto_failed);
                }
            } else if (id == R.id.tvPicTake) {//拍摄照片
                // The camera writes its image to tempCameraUri instead of returning it in the
                // result data, which is why the camera branch of onActivityResult does not check
                // data.
                Intent pickCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                pickCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pickCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempCameraUri);
                try {
                    startActivityForResult(pickCamera, REQUEST_IMAGE_CAMERA);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());
                    toast(R.string.manager_safe_que_takephoto_failed);
                } catch (Exception e) {
                    Log.e(TAG, "cause by:拍照异常");
                    e.printStackTrace();
                }
            }
            // Runs after either branch and for cancel, so the bottom dialog closes whether or not
            // an activity started.
            if(null != bottomFullDialog)
                bottomFullDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isShowLog)
            Log.e(TAG,"OnCreate方法");
        setContentView(R.layout.cpuserinfo_activity_userinfo_userinfosetting_person);
        // init runs before the id and token check so the views exist when errorView is called on
        // the early return.
        init();
        userID = getIntent().getStringExtra(FLAG_USERID);
        isCurrent = getIntent().getBooleanExtra(FLAG_IS_CURRENT, false);
        // With no id or no token the screen shows the error view and skips both the fetch and the
        // uri setup.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(Personalset.token)) {
            errorView();
            return;
        }
        getUserInfo(userID);
        //判断是否为高于7.0版本安卓系统(安卓7.0新增了一项安全策略，就是应用之间不允许再使用 file:// 类型的 URI，否则就抛出 FileUriExposedException 异常)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tempCameraUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", new File(TEMP_CAMERA_PATH));
        else
            tempCameraUri = Uri.fromFile(new File(TEMP_CAMERA_PATH));
        // tempUri stays a file uri on every version. It is only the crop output, and it points at
        // the same file that uploadHeadPhoto later reads by path.
        tempUri = Uri.fromFile(new File(TEMP_PATH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isShowLog)
            Log.e(TAG,"OnResume方法");
        // Refetches after a token-invalid answer, on the assumption that the token may have been
        // renewed while this screen was in the background.
        if(isTokenInvaild){
            getUserInfo(userID);
            isTokenInvaild = false;
        }
    }

    /**
     * dialog消失
     */
    @Override
    protected void onDestroy() {
        // Dialogs still showing are cancelled before destruction so their windows are not left
        // attached to a finished activity.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }
        if(null != picDialog && picDialog.isShowing()){
            picDialog.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        tv_userinfo_personinfo = findViewById(R.id.tv_userinfo_top_hint);
        rl_userinfo_top_hint = findViewById(R.id.rl_userinfo_top_hint);
        listView = findViewById(R.id.lv_userinfo_userinfosetting);

        listView.setOnItemClickListener(new InfoItemClickListener());

        setCenterTitle("基本资料");
        setLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        // person is still null here. The adapter gets real data later through notifyList once the
        // profile is parsed.
        infoAdapter = new InfoAdapter(this, person);
        listView.setAdapter(infoAdapter);

        picOperater = new PicOperater();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OperateActivity hands back the edited Person under the key "person". A null extra leaves
        // the current data and the change flag untouched.
        if (requestCode == REQUEST_OPERATE && data != null) {//操作页面
            Person person = data.getParcelableExtra("person");
            if (person != null) {
                isUserInfoChange = true;
                this.person = person;
                infoAdapter.notifyList(person);
            }
        } else if (requestCode == REQUEST_IMAGE && data != null) {//选择图片回调
            cropImageUri(data.getData(), tempUri);//截取图片
        } else if(requestCode == REQUEST_IMAGE_CAMERA && resultCode != RESULT_CANCELED){//相机拍照回调（取消拍照的话，resultCode为0）
            cropImageUri(tempCameraUri, tempUri);//截取图片
        } else if(requestCode == REQUEST_CROP && data != null) {//图片剪切回调
            showProcessDialog();
            //开始上传头像
            uploadHeadPhoto(TEMP_PATH);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit(){
        if (isUserInfoChange) {
            Intent data = new Intent();
            if(!TextUtils.isEmpty(getUploadAddress()))
                data.putExtra("photopath", getUploadAddress() + person.getPhotoPath());
            setResult(2, data);
        }
        finish();
    }

    //调用系统中自带的图片剪裁
    private void cropImageUri(final Uri uri, final Uri outUri) {
        // Shows a non-cancelable progress dialog, then on the main thread waits 1000 ms, cancels
        // it, and starts the crop for a 500 by 500 result under REQUEST_CROP.
        final ProgressDialog progressDialog = new ProgressDialog(UserInfoActivity.this);
        progressDialog.setMessage(getString(R.string.manager_person_toast_pre_clip));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Handler handler = new Handler();
        //延时避免progressDialog.show()尚未显示就准备cancle导致的异常
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                picOperater.cropImageUri(UserInfoActivity.this, uri, outUri, HEAD_WID, HEAD_HEI, REQUEST_CROP);
            }
        }, 1000);
    }


    /**
     * Takes a View so it can serve as a click handler. It repeats the profile fetch with the id
     * from the intent.
     */
    public void includeOnClickReLoadData(View view) {
        // 初次获取数据失败后调用该方法
        getUserInfo(userID);
    }

    /**
     * Builds a two-line hint: the first string in the 18 size dimension, the rest in the 16 size,
     * all in gray. With "abc" and "de" the text has 6 chars, the size spans cover 0 to 3 and 3 to
     * 6 (the newline goes with the second span), and the color span covers 0 to 6.
     */
    private void setReloadText(final TextView tv, int idOne, int idTwo) {
        String one = getResources().getString(idOne);
        String two = getResources().getString(idTwo);
        SpannableString ss = new SpannableString(one + "\n" + two);
        ss.setSpan(new AbsoluteSizeSpan((int) (getResources().getDimension(R.dimen.cpuserinfo_text_size_18))), 0, one.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan((int) (getResources().getDimension(R.dimen.cpuserinfo_text_size_16))), one.length(), one.length() + 1 + two.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_949494)), 0, one.length() + 1 + two.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(ss);
    }

    /**
     * 显示选择头像方式的底部对话框
     */
    private void showPicDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.cpuserinfo_dialog_userinfo_userinfosetting_person_pic, null);
        // The dialog comes from WindowUtil around the inflated view, so click listeners are bound
        // on contentView, not on the dialog.
        bottomFullDialog = WindowUtil.getBottomFullDialog(this, contentView);
        contentView.findViewById(R.id.tvPicChoose).setOnClickListener(picClick);
        contentView.findViewById(R.id.tvPicTake).setOnClickListener(picClick);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(picClick);
        bottomFullDialog.show();
    }

    /**
     * Position 0 is the head photo and opens the photo flow. Every other editable item opens
     * OperateActivity for that field.
     */
    private class InfoItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Profiles opened for other users ignore taps entirely.
            if (!isCurrent) {
                return;
            }
            InfoItem item = infoAdapter.getItem(position);
            if(item != null) {
                if(0 == position){//点击了头像，如果头像为可以修改项，则弹出修改头像Dialog
                    if(item.isEdit()){
                        // Camera permission is requested on each tap, even to pick from the
                        // gallery. requestEach emits one Permission per requested name, so accept
                        // runs once here.
                        RxPermissions rxPermission = new RxPermissions(UserInfoActivity.this);
                        rxPermission
                                .requestEach(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        // Only a granted permission shows the dialog. Either kind
                                        // of denial just logs and toasts, and the user must tap
                                        // again to be asked.
                                        if (permission.granted) {
                                            // 用户已经同意该权限
                                            showPicDialog();
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                            Log.e("InfoItemClickListener","cause by:用户拒绝了授权");
                                            UserInfoToastUtil.toast(getApplicationContext(), "您拒绝了授权，将导致无法使用更换头像功能");
                                        } else {
                                            // 用户拒绝了该权限，并且选中『不再询问』
                                            UserInfoToastUtil.toast(getApplicationContext(), "您拒绝了授权且勾选了不再提醒，将导致无法使用更换头像功能");
                                            Log.e("InfoItemClickListener","cause by:用户拒绝了授权并勾选了不再提醒");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Log.e("InfoItemClickListener","cause by:授权异常");
                                    }
                                });

                    }
                } else {
                    if (item.isEdit()) {
                        // OperateActivity gets the whole current person, the item's desc under
                        // "stringID" to pick the field, and the server address. It returns under
                        // REQUEST_OPERATE.
                        Intent intent = new Intent(UserInfoActivity.this, OperateActivity.class);
                        intent.putExtra("person", person);
                        intent.putExtra("stringID", item.getDesc());
                        intent.putExtra("address",address);
                        startActivityForResult(intent, REQUEST_OPERATE);
                    }
                }
            }
        }
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    /**
     * 上传用户头像，上传成功后调用函数修改个人信息
     * @param path 预处理图片地址
     */
    private void uploadHeadPhoto(final String path){
        // The current photo path is needed because the upload base URL is cut out of it.
        String phtotoPath = person.getPhotoPath();
        Log.e("UserInfoActivity","phtotoPath=" + phtotoPath);
        if(TextUtils.isEmpty(phtotoPath)){
            dismissProcessDialog();
            UserInfoToastUtil.toast(getApplicationContext(), "上传头像失败，未获取到上传地址!");
            return;
        }
        //头像地址形如"http://主机/UserInfo/NoImage.jpg"时，截取"UserInfo"之前的部分作为上传地址
        if(phtotoPath.startsWith("http://")){
            phtotoPath = StringUtil.safeSubString(phtotoPath ,0, phtotoPath.indexOf("UserInfo"));
            uploadAddress = phtotoPath;
        }
        // Fails when no base could be found, either from this path or from an earlier one.
        if(TextUtils.isEmpty(uploadAddress)){
            dismissProcessDialog();
            UserInfoToastUtil.toast(getApplicationContext(), "上传头像失败，未获取到上传地址!");
            return;
        }
        final String uploadUrl = uploadAddress + "Upload.ashx";
        if(TextUtils.isEmpty(path)) {
            dismissProcessDialog();
            return;
        }
        // The blocking upload runs on an IO thread, and its response string is handled on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(picOperater.uploadByOkHttp(uploadUrl, Personalset.token, path));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, "accept cause by:" + s);
                        // An empty response ends the flow, so the profile is never saved with a
                        // new photo.
                        if(TextUtils.isEmpty(s)){
                            dismissProcessDialog();
                            toast("更换头像失败，未获取到返回值");
                            return;
                        }
                        UpLoadHeadResultBean msg = new Gson().fromJson(s, UpLoadHeadResultBean.class);
                        if(null == msg){
                            dismissProcessDialog();
                            toast("更换头像失败，未获取到返回值");
                            return;
                        }
                        // Status 200 means the server stored the file, and data holds the new
                        // photo path, which is written into person before the save.
                        if(msg.getStatus() == 200){
                            person.setPhotoPath(msg.getData());
                            // SetUserInfo takes the whole editable field set, so the unchanged
                            // fields are sent along with the new photo path.
                            String param = NetParamsUtils.getRequestPm(person.getPhotoPath(), person.getShortName(), person.getSign(), person.getTelephone(), person.getEmail(), person.getQQ(), person.getWeixin(), person.getWeibo(), person.getRenren());
                            setUserinfo(param);
                            dismissProcessDialog();
                        }else{
                            dismissProcessDialog();
                            toast("更换头像失败," + msg.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or upload exceptions land here. The error toast carries the
                        // exception message, and the progress dialog is closed.
                        Log.e(TAG, "cause by:" + throwable.getCause());
                        toast("更换头像失败" + throwable.getMessage());
                        dismissProcessDialog();
                    }
                });
    }

    /**
     * 解析个人信息数据
     *
     */
    private void PersonInfoDataParse(String result) {
        // An empty response is treated as a network timeout and shows the error view with the
        // tap-to-reload hint.
        if (!TextUtils.isEmpty(result)) {
            try {
                JsonObject root = new JsonParser().parse(result).getAsJsonObject();
                // error 0 means success, 3 means the token is invalid, and any other value is a
                // fetch failure with a reload hint.
                int error = root.get("error").getAsInt();
                if (error == 0) {
                    // The no-data view is shown first and is only replaced by the list when data
                    // is not the empty object "{}".
                    noDataView();
                    if (!root.get("data").toString().equals("{}")) {
                        normalView();
                        ZxGsonUtil gson = new ZxGsonUtil();
                        person = gson.jsonToObject(root.get("data").toString(), Person.class);
                        // The parsed person passes through its decode method before it reaches the
                        // adapter.
                        person = person.decode(person);
                        infoAdapter.notifyList(person);
                    }
                } else if(error == 3){
                    noDataView();

                    // The flag makes onResume refetch, and CallBackManager is given the error
                    // code.
                    isTokenInvaild = true;
                   tv_userinfo_personinfo.setText(R.string.manager_token_invalid);
                    CallBackManager.getInstance().invalid(error);
                } else {
                    noDataView();
                    setReloadText(tv_userinfo_personinfo, R.string.manager_get_userinfo_failed, R.string.manager_click_to_getrefreshdata);
                }
            } catch (Exception e) {
                noDataView();
                setReloadText(tv_userinfo_personinfo, R.string.data_parse_error, R.string.manager_click_to_getrefreshdata);
                e.printStackTrace();
                Log.e(TAG,e.getMessage());
            }
        } else {
            errorView();
            setReloadText(tv_userinfo_personinfo, R.string.cpuserinfo_network_timeout, R.string.manager_click_to_getrefreshdata);
        }
    }

    /**
     * Handles the SetUserInfo answer. Inside error 0 the data result code decides: -1 is a short
     * name error, 0 is a failed head save, and 1 is success.
     */
    private void PersonInfoModifyDataParse(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
            JsonObject root = WebApiUtil.getResult(result).getAsJsonObject();
            int error = root.get("error").getAsInt();
            if (error == 0) {
                JsonObject data = root.get("data").getAsJsonObject();
                int resultCode = data.get("result").getAsInt();
                if (resultCode == -1) {
                    toast(R.string.manager_person_toast_shortname_error);
                } else if (resultCode == 0) {//保存头像失败会进来
                    // 这里无法得到更新头像具体失败原因
                    toast(R.string.manager_safe_que_update_headimg_failed);
                } else if (resultCode == 1) {
                    // 更换头像成功
                    BitmapCut.getInstance().ResetTime();
                    toast(R.string.manager_safe_que_update_headimg_success);
                    infoAdapter.genrateRandomUrl();
                    infoAdapter.notifyList(person);
                    isUserInfoChange = true;
                }
            } else if(error == 3){
                // A token failure here only toasts and notifies CallBackManager. Unlike the fetch,
                // it does not set isTokenInvaild.
                toast(R.string.manager_person_toast_tokeninvalid);
                CallBackManager.getInstance().invalid(error);
            } else {
                toast(R.string.manager_person_toast_modify_fail);
            }
        } else {
            toast(R.string.manager_person_toast_modify_fail);
        }
    }

    /**
     * Hides the list and shows the hint area with the no-data drawable on top of the text.
     */
    private void noDataView() {
        rl_userinfo_top_hint.setVisibility(View.VISIBLE);
        tv_userinfo_personinfo.setVisibility(View.VISIBLE);
        tv_userinfo_personinfo.setCompoundDrawables(null, draw_nodata_view, null, null);
        listView.setVisibility(View.GONE);
    }

    /**
     * Same as noDataView but with the error drawable.
     */
    private void errorView() {
        rl_userinfo_top_hint.setVisibility(View.VISIBLE);
        tv_userinfo_personinfo.setVisibility(View.VISIBLE);
        tv_userinfo_personinfo.setCompoundDrawables(null, draw_error_view, null, null);
        listView.setVisibility(View.GONE);
    }

    /**
     * Hides the hint area and its text so only the list shows.
     */
    private void normalView() {
        rl_userinfo_top_hint.setVisibility(View.GONE);
        tv_userinfo_personinfo.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取UserInfo
     *
     * @param id 用户id
     */
    private void getUserInfo(String id) {
        // A Retrofit instance is built from address on each call. The response string is parsed
        // only after the progress dialog is dismissed.
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader userinfoStringLoader = new UserinfoStringLoader(retrofit);
        userinfoStringLoader.getUserInfo("GetUserInfo", Personalset.token, id).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                dismissProcessDialog();
                PersonInfoDataParse(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network error hides the progress dialog and shows the error view with the reload hint.
                dismissProcessDialog();
                errorView();
                setReloadText(tv_userinfo_personinfo, R.string.cpuserinfo_network_timeout, R.string.manager_click_to_getrefreshdata);
            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param result 用户信息请求参数
     */
    private void setUserinfo(String result) {
        // Sends the request parameter string built from the person fields. A failed request only
        // hides the dialog and shows no message.
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader userinfoStringLoader = new UserinfoStringLoader(retrofit);
        userinfoStringLoader.setUserinfo("SetUserInfo", Personalset.token, result).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                dismissProcessDialog();
                PersonInfoModifyDataParse(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProcessDialog();
            }
        });
    }

}
