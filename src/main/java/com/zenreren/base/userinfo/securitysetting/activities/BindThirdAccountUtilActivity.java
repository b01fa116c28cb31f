/*
 * Drives third-party account binding for three providers through their SDKs: thirdAuthen picks the
 * provider by type code, and each flow authorizes, fetches the user's id, name and avatar, and
 * ends in bindOpen with the matching type code. QQ runs loginListener, then initOpenidAndToken,
 * then getQQUserInfo and UserInfoIUIListener; Weibo runs SsoHandler, then authorizeListener, then
 * getWeiboUserInfo over Retrofit; WeChat sends an auth request, and a bind arrives later through
 * onNewIntent. onActivityResult forwards results so the QQ and Weibo callbacks fire.
 * getDataFromConfig has to run before thirdAuthen, since every key starts as an empty string.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenreren.base.userinfo.securitysetting.utils.InitLoader;
import com.zenreren.base.userinfo.userinfosetting.activities.AsBaseActivity;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class BindThirdAccountUtilActivity extends AsBaseActivity {
    public BindThirdAccountUtilActivity() {
    }

    /**
     * Filled by getDataFromConfig from manifest meta-data; it stays empty until that runs, and an
     * empty QQ id makes thirdAuthen refuse the QQ flow.
     */
    private String QQ_APPID = "";
    private String WEIBO_APPKEY = "";
    private String WEIBO_REDIRECT_URL = "";
    private String WEIXIN_APPID = "";
    /**
     * Static so the static helpers initOpenidAndToken and ready can reach the session; it is null
     * until qqAuthen first runs and is replaced on every QQ attempt.
     */
    private static Tencent mTencent;
    private UserInfo mInfo;
    private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    /**
     * Type codes passed to bindOpen; they match the cases in thirdAuthen: 1 QQ, 2 Weibo, 4 WeChat.
     */
    public int BindWXType = 4;
    public int BindQQType = 1;
    public int BindWBType = 2;

    /**
     * Dispatches on the type code; 3 and any unknown value do nothing. Only the QQ branch checks
     * its configured key here.
     */
    public void thirdAuthen(int opeType) {
        switch (opeType) {
            case 1:
                if (TextUtils.isEmpty(QQ_APPID)) {
                    toast("没有正确配置第三方信息!");
                    return;
                }
                this.qqAuthen();
                break;
            case 2:
                this.weiboAuthen();
                break;
            case 3:
            default:
                break;
            case 4:
                this.weixinAuthen();
        }
    }

    private void qqAuthen() {
        mTencent = Tencent.createInstance(QQ_APPID, this.getApplicationContext());
        // The "all" scope requests every permission; the result comes back through
        // onActivityResult, which hands it to loginListener.
        this.mTencent.login(this, "all", this.loginListener);
    }

    private void getQQUserInfo() {
        // When the session lacks a valid token or open id, ready shows a toast and no user-info
        // request is sent.
        if (ready(this)) {
            mInfo = new UserInfo(this, this.mTencent.getQQToken());
            mInfo.getUserInfo(new UserInfoIUIListener());
        }

    }

    IUiListener loginListener = new BindThirdAccountUtilActivity.BaseUiListener() {
        protected void doComplete(JSONObject values) {
            // Stores the login's token and open id on the shared session before the user-info
            // call, which reads them through getQQToken.
            BindThirdAccountUtilActivity.initOpenidAndToken(values);
            getQQUserInfo();
        }
    };

    /**
     * Reads access_token, expires_in and openid, and applies them only when all three are
     * non-empty. A missing key throws JSONException and a null session throws
     * NullPointerException; both are swallowed, leaving the session as it was.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns false silently when no session exists yet; otherwise it returns true only when the
     * session is valid and carries an open id, and shows a toast when it does not.
     */
    public static boolean ready(Context context) {
        if (mTencent == null) {
            return false;
        } else {
            boolean ready = mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null;
            if (!ready) {
                Toast.makeText(context, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
            }

            return ready;
        }
    }

    private class BaseUiListener implements IUiListener {
        private BaseUiListener() {
        }

        /**
         * Null responses and empty JSON objects stop here; only a non-empty object reaches
         * doComplete, which subclasses such as loginListener override.
         */
        public void onComplete(Object response) {
            if (null != response) {
                JSONObject jsonObj = (JSONObject) response;
                if (jsonObj != null && jsonObj.length() == 0) {
                    return;
                }

                this.doComplete((JSONObject) response);
            }

        }

        protected void doComplete(JSONObject values) {
        }

        public void onError(UiError e) {
        }

        public void onCancel() {
        }
    }

    private class UserInfoIUIListener implements IUiListener {
        private UserInfoIUIListener() {
        }

        public void onComplete(Object response) {
            // Takes the name from "nickname" and the avatar from "figureurl_qq_1", and binds with
            // type 1 and the session's open id. If any of the three keys read is missing, a
            // JSONException is printed and the bind is skipped.
            JSONObject jsonObj = (JSONObject) response;

            try {
                String nickName = jsonObj.getString("nickname");
                String headurl = jsonObj.getString("figureurl_qq_1");
                String headurl_small = jsonObj.getString("figureurl");
                bindOpen(BindQQType, mTencent.getOpenId(), nickName, headurl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public void onError(UiError uiError) {
        }

        public void onCancel() {
        }
    }

    private WbAuthListener authorizeListener = new WbAuthListener() {
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Log.e("SlideThirdActivity", "cause by:" + errorMessage.getErrorCode() + errorMessage.getErrorMessage());
        }

        public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
            mAccessToken = oauth2AccessToken;
            Log.e("SlideThirdActivity", "cause by:" + mAccessToken.getUid());
            // Fetches the profile only when the token is valid and at least one of uid or token is
            // non-empty; otherwise authorization ends without a bind.
            if (mAccessToken.isSessionValid() && (!TextUtils.isEmpty(mAccessToken.getUid()) || !TextUtils.isEmpty(mAccessToken.getToken()))) {
                getWeiboUserInfo(mAccessToken.getToken(), mAccessToken.getUid());
            }

        }

        public void cancel() {
            Log.e("SlideThirdActivity", "cause by:取消新浪授权");
        }
    };

    private void weiboAuthen() {
        this.mAuthInfo = new AuthInfo(this, WEIBO_APPKEY, WEIBO_REDIRECT_URL, "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Registers the SDK with the auth info before the SsoHandler is built.
        WbSdk.install(this, this.mAuthInfo);
        this.mSsoHandler = new SsoHandler(this);
        this.mSsoHandler.authorize(this.authorizeListener);
    }

    private void getWeiboUserInfo(String token, final String uid) {
        showProcessDialog();
        // A separate Retrofit bound to the Weibo API host, returning raw strings that the success
        // consumer parses as JSON.
        Retrofit retrofit = RetrofitServiceManager.getStringRetrofit("https://api.weibo.com/");
        final InitLoader init = new InitLoader(retrofit);
        init.getWeiboUserInfo(token, uid).subscribe(new Consumer<String>() {
            public void accept(String s) throws Exception {
                Log.e("SlideThirdActivity", "新浪微博授权成功" + s);
                JSONObject jsonObj = new JSONObject(s);
                String iconUrl = jsonObj.getString("profile_image_url");
                String screen_name = jsonObj.getString("name");
                // Binds with type 2 using the uid from authorization, not one from the response;
                // the dialog is dismissed only after bindOpen returns.
                bindOpen(BindWBType, uid, screen_name, iconUrl);
                dismissProcessDialog();
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                Log.e("SlideThirdActivity", "新浪微博授权失败" + throwable.getCause() + throwable.getMessage());
                dismissProcessDialog();
            }
        });
    }

    private void weixinAuthen() {
        if (!this.checkWeixinClient()) {
            toast("您尚未安装微信客户端，无法使用微信绑定功能");
        } else {
            // The state value tags the request as a bind; nothing returns to this method, and a
            // type 4 bind comes in through onNewIntent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, this.WEIXIN_APPID, true);
            msgApi.registerApp(this.WEIXIN_APPID);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "zenreren_weixin_login_thirdbind";
            msgApi.sendReq(req);
        }

    }

    private boolean checkWeixinClient() {
        // Scans all installed packages for the WeChat package name, ignoring case; an empty list
        // or no match returns false.
        List<PackageInfo> packages = this.getPackageManager().getInstalledPackages(0);
        Iterator<PackageInfo> iterator = packages.iterator();

        PackageInfo pi;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            pi = iterator.next();
        } while (!pi.packageName.equalsIgnoreCase("com.tencent.mm"));

        return true;
    }

    public void getDataFromConfig() {
        try {
            // GET_META_DATA is needed for metaData to be filled. The QQ id and Weibo key keep
            // digits only, e.g. a stored "id12345" becomes "12345". A missing key makes replaceAll
            // throw NullPointerException, which is caught and leaves that field and all later ones
            // unchanged.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            this.QQ_APPID = appInfo.metaData.getString("QQ_APPID").replaceAll("[^0-9]", "");
            this.WEIBO_APPKEY = appInfo.metaData.getString("WEIBO_APPKEY").replaceAll("[^0-9]", "");
            this.WEIBO_REDIRECT_URL = appInfo.metaData.getString("WEIBO_REDIRECT_URL");
            this.WEIXIN_APPID = appInfo.metaData.getString("WEIXIN_APPID");
        } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes, and only with data, go to the Tencent SDK, which calls
        // loginListener; every result also goes to the Weibo handler once one exists.
        if ((requestCode == 11101 && data != null || requestCode == 10102 && data != null)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this.loginListener);
        }

        if (this.mSsoHandler != null) {
            this.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -5 is the default when the extra is absent, so only intents with SourceType 2 and a
        // loginflag of "bind" lead to a WeChat bind.
        int sourceType = intent.getIntExtra("SourceType", -5);
        if (sourceType == 2) {
            Bundle weixinBundle = intent.getExtras();
            if (weixinBundle == null) {
                return;
            }

            if (!TextUtils.isEmpty(weixinBundle.getString("loginflag")) && weixinBundle.getString("loginflag").equals("bind")) {
                String openId = weixinBundle.getString("WEIXIN_OPENID");
                String nickname = weixinBundle.getString("WEIXIN_NICKNAME");
                String headimgurl = weixinBundle.getString("WEIXIN_HEADURL");
                this.bindOpen(this.BindWXType, openId, nickname, headimgurl);
            }
        }

    }

    /**
     * Common end point of all three flows: type code, the provider's account id, display name and
     * avatar URL.
     */
    public void bindOpen(int type, String openid, String name, String headurl) {
    }
}
