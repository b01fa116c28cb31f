/*
 * Shows the user's third-party account bindings (QQ, Weibo, WeChat) as an expandable list with one
 * group per enabled platform, and binds or unbinds accounts through server calls to the address
 * passed in the intent. onCreate reads the intent extras, builds the groups from the platform
 * flags and fills them from a JSON string of existing bindings before installing the adapter.
 * Clicking a group's placeholder child starts that platform's authorization and records the group
 * index in loginPosition. Each platform callback then collects an openId, nickname and avatar URL
 * and calls bindOpen, whose parsed reply inserts or replaces the entry in that group.
 * showDeleteDialog leads to unBindOpen, which removes the entry; any success sets isSuccess so
 * that exit returns result code 3.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.securitysetting.adapter.ThirdAdapter;
import com.zenreren.base.userinfo.securitysetting.utils.UsersAPI;
import com.zenreren.base.userinfo.userinfosetting.activities.AsBaseActivity;
import com.zenreren.base.userinfo.userinfosetting.base.CallBackManager;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.netrequest.UserinfoStringLoader;
import com.zenreren.base.userinfo.userinfosetting.utils.NetParamsUtils;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WindowUtil;
import com.zenreren.cpbase.authentication.view.ProDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class ThirdActivity extends AsBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for a JSON array of already bound accounts, read by initThirdStr; each
     * element needs OpenType, OpenID, NickName and PhotoPath.
     */
    public static final String FLAG_THIRD_STR = "thirdStr";
    private final String TAG = "ThirdActivity";

    /**
     * Set to true after any successful bind or unbind, so exit reports result code 3 to the
     * caller.
     */
    private boolean isSuccess = false;
    private RelativeLayout rl_userinfo_top_hint;
    private TextView tv_userinfo_top_hint;
    /**
     * Cancelled in onDestroy if it is still showing.
     */
    private ProDialog proDialog = null;

    /**
     * The same list instance is handed to the adapter, so changes to it only appear after
     * notifyDataSetChanged.
     */
    private List<Group> groupList;
    private ThirdAdapter adapter;
    private ExpandableListView listView;
    private String thirdStr;
    /**
     * Indexed by open type; only indexes 1, 2 and 4 are read, so the array must hold at least five
     * entries.
     */
    private boolean mLoginPlatform[];

    // QQ device authen 2-属性
    private static Tencent mTencent;
    private UserInfo mInfo;
    /**
     * The app ids stay empty until getDataFromConfig fills them from manifest meta-data, and they
     * remain empty if a key is missing.
     */
    private String QQ_APPID = "";

    // 微博平台授权信息对象
    private String WEIBO_APPKEY = "";
    private String WEIBO_REDIRECT_URL = "";
    private final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    private AuthInfo mAuthInfo;
    private Oauth2AccessToken mAccessToken;
    private SsoHandler mSsoHandler;

    //微信配置
    private String WEIXIN_APPID = "";

    private String address;

    /**
     * Group index of the last clicked placeholder; it is sent in the bind params and read by
     * bindOpenDataParse to pick the group, using whatever value it holds when the platform
     * callback arrives.
     */
    private int loginPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpuserinfo_activity_userinfo_securitysetting_third);
        // init runs before the early return so the views exist for noDataView and the app ids are
        // loaded.
        init();
        address = getIntent().getStringExtra("address");
        thirdStr = getIntent().getStringExtra(FLAG_THIRD_STR);

        mLoginPlatform = getIntent().getBooleanArrayExtra("FLAG_LOGIN_PLATFORM");

        // A missing address, an empty global token or a missing flag array shows the hint only; no
        // groups or adapter are built in that case.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(Personalset.token)
                || mLoginPlatform == null) {
            noDataView();
            tv_userinfo_top_hint.setText(R.string.pass_params_failed);
            return;
        }

        for (int i = 0; i < mLoginPlatform.length; i++) {
            Log.e("ThirdLogin", "开启平台" + mLoginPlatform[i]);
        }

        // Runs after thirdStr is read because building the groups also parses it.
        initShreSDK();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();

        // An intent whose loginflag extra equals "bind" carries the WeChat openid, nickname and
        // head URL, which are bound as open type 4 into the group at loginPosition.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("loginflag"))
                && bundle.getString("loginflag").equals("bind")) {

            if (bundle != null) {
                String weixinOpenId = bundle.getString("WEIXIN_OPENID");
                String weixinNickName = bundle.getString("WEIXIN_NICKNAME");
                String weixinHeadUrl = bundle.getString("WEIXIN_HEADURL");

                // Param order is type, openId, nickname, head URL, group position; the QQ and
                // Weibo paths use the same order.
                String params = NetParamsUtils.getRequestPm(new String[]{"" + 4, weixinOpenId,
                        weixinNickName, weixinHeadUrl, loginPosition + ""});

                bindOpen(params, 4, loginPosition, weixinOpenId, weixinNickName,
                        weixinHeadUrl);
            }

        } else if (bundle != null) {
            String logincode = bundle.getString(Personalset.token);
            if (!TextUtils.isEmpty(logincode)) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the dialog before the activity is torn down so it is not left showing once the
        // activity is gone.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // QQ login (11101) and QQ API (10102) request codes
        if (requestCode == 11101 && data != null ||
                requestCode == 10102 && data != null) {
            // The SDK parses the result and calls loginListener, which stores the token and then
            // asks for the profile.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }

        // The Weibo result is forwarded whatever the request code; the handler is only non-null
        // after weiboAuthen has run.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void init() {
        setCenterTitle(R.string.manager_safe_third);
        setLeftEvent(this);

        rl_userinfo_top_hint = (RelativeLayout) findViewById(R.id.rl_userinfo_top_hint);
        tv_userinfo_top_hint = (TextView) findViewById(R.id.tv_userinfo_top_hint);

        listView = (ExpandableListView) findViewById(R.id.expandListview);
        // These listeners dereference adapter, so they rely on initShreSDK having installed it
        // before any click.
        listView.setOnGroupExpandListener(new GroupExpandListener());
        listView.setOnGroupCollapseListener(new GroupCollapseListener());
        listView.setOnChildClickListener(new ThirdItemClickListener());

        groupList = new ArrayList<>();

        // Loading here makes the app ids available before any authorization click.
        getDataFromConfig();
    }

    /**
     * Each array element becomes a bound Third and goes into the group whose type matches
     * OpenType; elements whose type has no group are dropped.
     */
    private void initThirdStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The string must be a JSON array whose elements hold all four keys as primitives; other
        // input makes the Gson calls throw.
        JsonArray jsonArray = new JsonParser().parse(str).getAsJsonArray();
        if (jsonArray == null || jsonArray.size() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArray.size(); ++i) {
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            int openType = jsonObject.get("OpenType").getAsInt();
            Third third = new Third(openType);
            third.isNull = false;
            third.openId = jsonObject.get("OpenID").getAsString();
            third.nickName = jsonObject.get("NickName").getAsString();
            third.headUrl = jsonObject.get("PhotoPath").getAsString();
            addThird(third);
        }
    }

    /**
     * Adds to every group with a matching type; since initShreSDK creates at most one group per
     * type, that means at most one.
     */
    private void addThird(Third third) {
        for (Group group : groupList) {
            if (group.type == third.type) {
                group.addThird(third);
            }
        }
    }

    /**
     * thirdList always ends with the placeholder Third created in the constructor. addThird
     * inserts just before it, so the placeholder stays last. Example: [P], then addThird(A)
     * inserts at index 0 giving [A, P], then addThird(B) inserts at index 1 giving [A, B, P].
     */
    public class Group {
        public String thirdName;
        public boolean isExpand = false;
        public int type;
        public List<Third> thirdList;

        public Group(String thirdName, int type) {
            this.thirdName = thirdName;
            this.type = type;
            thirdList = new ArrayList<Third>();
            thirdList.add(new Third(type));
        }

        public void addThird(Third third) {
            thirdList.add(thirdList.size() - 1, third);
        }
    }

    /**
     * isNull true marks the placeholder slot that starts authorization when clicked; bound entries
     * set it to false and fill openId, nickname and headUrl.
     */
    public class Third {
        public boolean isNull = true;
        public String openId;
        public String nickName;
        public String headUrl;
        public int type;

        public Third(int type) {
            this.type = type;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivActionBarLeft) {
            exit();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Result code 3 is set only when a bind or unbind succeeded; otherwise the activity finishes
     * without setting a result.
     */
    private void exit() {
        if (isSuccess) {
            setResult(3);
        }
        this.finish();
    }

    /**
     * On confirm, the child is read from the adapter at that moment and its type and openId are
     * sent; the same positions are later used by unBindOpenDataParse to remove it.
     */
    public void showDeleteDialog(final int groupPos, final int childPos) {
        WindowUtil.showSysAlertDialog(
                this,
                getString(R.string.manager_safe_third_delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Third third = adapter.getChild(groupPos, childPos);
                        String params = NetParamsUtils.getRequestPm(
                                new String[]{third.type + "", third.openId});
                        unBindOpen(params, groupPos, childPos);
                    }
                });
    }

    /**
     * Hides the list and shows the hint with the draw_nodata_view drawable on top.
     */
    private void noDataView() {
        rl_userinfo_top_hint.setVisibility(View.VISIBLE);
        tv_userinfo_top_hint.setVisibility(View.VISIBLE);
        tv_userinfo_top_hint.setCompoundDrawables(null, draw_nodata_view, null, null);
        listView.setVisibility(View.GONE);
    }

    /***************************** 第三方授权 Start **********************************/
    private void initShreSDK() {
        // Labels are indexed 0 QQ, 1 Weibo, 2 renren, 3 WeChat; index 2 is not used by any group
        // here.
        String int_platform[] = {
                getString(R.string.manager_person_qq),
                getString(R.string.manager_person_weibo),
                getString(R.string.manager_person_renren),
                getString(R.string.manager_person_weixin),};
        if (mLoginPlatform[1]) { // QQ登录,数组中的值不能调整,改变时要对应修改
            groupList.add(new Group(int_platform[0], 1));
        }
        if (mLoginPlatform[2]) { // 微博
            groupList.add(new Group(int_platform[1], 2));
        }
        if (mLoginPlatform[4]) { // 微信
            groupList.add(new Group(int_platform[3], 4));
        }
        // Parsing must come after the groups are added because addThird only fills groups that
        // already exist; bindings for disabled platforms are discarded.
        initThirdStr(thirdStr);
        // The adapter is built last so it starts with the complete group list.
        adapter = new ThirdAdapter(this, groupList);
        listView.setAdapter(adapter);
    }

    /**
     * Ignores null and empty JSON responses and passes the rest to doComplete, which does nothing
     * unless overridden; errors and cancels are ignored.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {

        }
    }

    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            // The token must be stored first because getQQUserInfo only proceeds when ready sees a
            // valid session and an openId.
            initOpenidAndToken(values);
            getQQUserInfo();
        }
    };

    // Open types: 1 = QQ, 2 = Weibo, 4 = WeChat
    private void thirdAuthen(int type) {
        switch (type) {
            case 1:
                qqAuthen();
                break;
            case 2:
                weiboAuthen();
                break;
            case 4:
                weixinAuthen();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new Tencent instance with the configured app id, replacing any earlier one held in
     * the static field.
     */
    private void qqAuthen() {
        mTencent = Tencent.createInstance(QQ_APPID, getApplicationContext());
    }

    private class UserInfoIUIListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // Binds as type 1 with figureurl_qq_1 as the head URL; figureurl is only logged. A
            // missing key throws JSONException, which is caught, and no bind is sent.
            JSONObject json = (JSONObject) response;
            try {
                String qqnn = json.getString("nickname");

                String qqic = json.getString("figureurl_qq_1");

                String qqzone = json.getString("figureurl");
                Log.i(TAG, "nickname=" + qqnn + "qqic=" + qqic + "qqzone30" + qqzone);
                String params = NetParamsUtils.getRequestPm(
                        new String[]{"" + 1, mTencent.getOpenId(), qqnn, qqic, loginPosition + ""});
                bindOpen(params, 1, loginPosition, mTencent.getOpenId(), qqnn, qqic);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError arg0) {

        }

    }

    /**
     * mTencent is updated only when all three values are non-empty; any exception, including a
     * missing key or a null instance, is swallowed and leaves it unchanged.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /*********************************** QQ device authen Start *********************************/
    private void getQQUserInfo() {
        // A false result stops here, so no profile request and no bind happen.
        if (ThirdActivity.ready(this)) {
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(new UserInfoIUIListener());
        }
    }

    public static boolean ready(Context context) {
        // Without an instance it returns false and shows no toast; otherwise a toast is shown
        // whenever the session or openId is missing.
        if (mTencent == null) {
            return false;
        }
        boolean ready = mTencent.isSessionValid()
                && mTencent.getQQToken().getOpenId() != null;
        if (!ready) {
            Toast.makeText(context, "login and get openId first, please!", Toast.LENGTH_SHORT)
                    .show();
        }
        return ready;
    }
    /*********************************** QQ device authen End **************************************/

    /*************************************** Weibo device authen Start *****************************/
    private void weiboAuthen() {
        // A new handler is created on each call, so onActivityResult forwards to the most recent
        // one.
        mAuthInfo = new AuthInfo(this, WEIBO_APPKEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE);
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(authorizeListener);
    }

    /**
     * 当 SSO 授权 Activity 退出时，该函数被调用。
     */
    private WbAuthListener authorizeListener = new WbAuthListener() {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Only a valid session with a non-empty uid leads to a profile lookup; the uid is
            // parsed as a long and mListener performs the binding.
            mAccessToken = token;
            if (mAccessToken.isSessionValid()) {
                if (!TextUtils.isEmpty(mAccessToken.getUid())) {
                    UsersAPI usersAPI = new UsersAPI(getApplicationContext(),
                            WEIBO_APPKEY, mAccessToken);
                    usersAPI.show(Long.valueOf(mAccessToken.getUid()), mListener);
                }
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
        }

        @Override
        public void cancel() {
        }
    };

    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // An empty response is ignored. Otherwise id, name and profile_image_url become the
            // openId, nickname and head URL bound as type 2 into the group at loginPosition.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject infoJSONObject = new JSONObject(response);
                    String openId = infoJSONObject.getString("id");
                    String weiboNickName = infoJSONObject.getString("name");
                    String weiboHeadUrl = infoJSONObject.getString("profile_image_url");
                    String params = NetParamsUtils.getRequestPm(
                            new String[]{2 + "", openId, weiboNickName, weiboHeadUrl, loginPosition +
                                    ""});
                    bindOpen(params, 2, loginPosition, openId, weiboNickName,
                            weiboHeadUrl);

                } catch (JSONException e) {
                    // A missing key lands here and no bind request is sent.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException arg0) {
        }
    };
    /**************************************** Weibo device authen End **********************************/

    /**************************************** WeChat device authen Start *******************************/
    private void weixinAuthen() {
        // Registers the app id and sends an auth request with a fixed scope and state; no response
        // is read here, and onNewIntent is the path in this class that binds WeChat fields.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        api.registerApp(WEIXIN_APPID);

        // 发起登录请求
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zenreren_weixin_login_thirdbind";
        api.sendReq(req);
    }

    /*************************************** 第三方授权 End ********************************************/

    private void getDataFromConfig() {
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Non-digit characters are stripped from the QQ and Weibo ids, while the redirect URL
            // and WeChat id are kept as given. Because one try covers all four lines, a missing
            // QQ_APPID throws NullPointerException on the first line and all four values stay
            // empty.
            QQ_APPID = appInfo.metaData.getString("QQ_APPID").replaceAll("[^0-9]", "");
            WEIBO_APPKEY = appInfo.metaData.getString("WEIBO_APPKEY").replaceAll("[^0-9]", "");
            WEIBO_REDIRECT_URL = appInfo.metaData.getString("WEIBO_REDIRECT_URL");
            WEIXIN_APPID = appInfo.metaData.getString("WEIXIN_APPID");
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {

        }
    }

    private void bindOpen(final String params, int openType, final int selectedPosition,
                          final String openId, final String nick_name, final String photo_path) {

        // Shows the progress dialog and posts OpenBind with the global token; a successful reply
        // is parsed and the dialog dismissed, while an error only dismisses the dialog and shows
        // no message.
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader loader = new UserinfoStringLoader(retrofit);
        loader.openBind("OpenBind", Personalset.token, params)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        bindOpenDataParse(s, openType, selectedPosition, openId, nick_name, photo_path);
                        dismissProcessDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProcessDialog();

                    }
                });
    }

    private void bindOpenDataParse(String matchjson, int openType, final int selectedPosition,
                                   String openId, String nick_name, String photo_path) {

        // An empty body is treated as a network error.
        if (TextUtils.isEmpty(matchjson)) {
            toast(R.string.cpuserinfo_network_error);
            return;
        }

        // Success needs error 0 and data.result equal to "true", ignoring case; error 3 means the
        // token is invalid, and every other case shows the bind-failed toast.
        JsonObject result = WebApiUtil.getResult(matchjson).getAsJsonObject();
        int error = result.get("error").getAsInt();
        if (error == 0) {
            JsonObject data = result.get("data").getAsJsonObject();
            boolean resultDate = "true".equalsIgnoreCase(data.get("result").getAsString());
            if (resultDate) {
                toast(R.string.manager_safe_third_toast_bind_success);
                isSuccess = true;

                Third mThird = new Third(openType);
                mThird.isNull = false;
                mThird.openId = openId;
                mThird.nickName = nick_name;
                mThird.headUrl = photo_path;

                // The group is chosen by position, not by openType, so it depends on loginPosition
                // still pointing at the group that started the authorization.
                Group group = adapter.getGroup(selectedPosition);
                List<Third> list = group.thirdList;

                // An existing entry with the same openId is replaced in place; otherwise the new
                // one goes before the placeholder, whose null openId never matches. Example: [A,
                // P] rebinding A gives [A', P], while binding B gives [A, B, P].
                int indexOfOldThird = -1;
                if (list.size() > 0) {
                    for (Third third : list) {
                        if (openId.equals(third.openId)) {
                            indexOfOldThird = group.thirdList.indexOf(third);
                            break;
                        }
                    }
                }

                if (indexOfOldThird != -1) {
                    group.thirdList.remove(indexOfOldThird);
                    group.thirdList.add(indexOfOldThird, mThird);
                } else {
                    group.addThird(mThird);
                }

                // Posted through runOnUiThread, which runs the change at once when already on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                toast(R.string.manager_safe_third_toast_bind_fail);
            }

        } else {
            if (error == 3) {
                toast(R.string.manager_token_invalid);
                // The error code is passed to CallBackManager, and the method returns so the
                // generic failure toast is not also shown.
                CallBackManager.getInstance().invalid(error);
                return;
            }
            toast(R.string.manager_safe_third_toast_bind_fail);
        }
    }

    /**
     * Same request flow as bindOpen, using the UnBindOpen action and params of type and openId.
     */
    private void unBindOpen(final String params, final int groupPos, final int childPos) {

        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit(address);
        UserinfoStringLoader loader = new UserinfoStringLoader(retrofit);
        loader.unBindOpen("UnBindOpen", Personalset.token, params)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        unBindOpenDataParse(s, groupPos, childPos);
                        dismissProcessDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProcessDialog();

                    }
                });
    }

    private void unBindOpenDataParse(String matchjson, final int groupPos, final int childPos) {

        // An empty body is treated as a network error.
        if (TextUtils.isEmpty(matchjson)) {
            toast(R.string.cpuserinfo_network_error);
            return;
        }

        JsonObject result = WebApiUtil.getResult(matchjson).getAsJsonObject();
        int error = result.get("error").getAsInt();
        if (error == 0) {
            JsonObject data = result.get("data").getAsJsonObject();
            boolean resultDate = "true".equalsIgnoreCase(data.get("result").getAsString());
            if (resultDate) {
                toast(R.string.manager_safe_third_toast_success);
                isSuccess = true;
                // Removes by the positions captured when the dialog was opened; the placeholder is
                // never offered for deletion because only isNull children are handled by the click
                // listener.
                adapter.getGroup(groupPos).thirdList.remove(childPos);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

            } else {
                toast(R.string.manager_safe_third_toast_fail);
            }

        } else {
            // Token invalid: CallBackManager is notified and the generic unbind-failed toast is
            // skipped.
            if (error == 3) {
                toast(R.string.manager_token_invalid);
                CallBackManager.getInstance().invalid(error);
                return;
            }
            toast(R.string.manager_safe_third_toast_fail);
        }
    }

    private class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

        @Override
        public void onGroupCollapse(int groupPosition) {
            // Keeps the adapter's isExpand flag in step with the list's collapsed state.
            adapter.getGroup(groupPosition).isExpand = false;
        }
    }

    private class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

        @Override
        public void onGroupExpand(int groupPosition) {
            // Expanding one group collapses every other one, so at most one group is open at a
            // time, and each group's isExpand flag is updated to match.
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    adapter.getGroup(i).isExpand = false;
                    listView.collapseGroup(i);
                } else {
                    adapter.getGroup(i).isExpand = true;
                }
            }
        }
    }

    private class ThirdItemClickListener implements ExpandableListView.OnChildClickListener {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
            // Only placeholders start authorization, and clicks on bound entries do nothing here.
            // loginPosition is set right after thirdAuthen, before any asynchronous result can
            // come back.
            Third third = adapter.getChild(groupPosition, childPosition);
            if (third.isNull) {
                thirdAuthen(third.type);
                loginPosition = groupPosition;
            }
            // Returning false leaves the click unconsumed by this listener.
            return false;
        }
    }
}
