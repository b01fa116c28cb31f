/*
 * Runs account login, session and lock-point requests against a server whose base address is
 * joined directly with fixed handler paths, and parses JSON replies that carry an error code plus
 * a data object. The constructor takes a configuration file name from FileManager or from the
 * authenFlag manifest meta tag. sysType is filled lazily from the sysType meta tag before any
 * request that sends it. A successful login stores the token in the static CurrentUser.Token and
 * then calls getUserInfo, which decodes the profile into CurrentUser and calls
 * FileManager.write(). The ReWrite variants return "status:extra" strings instead of ints, and the
 * reLogin and state methods run their blocking work in an AsyncTask whose get is bounded by
 * TIME_OUT.
 */
package com.zenreren.cpbase.authentication.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zenreren.login.activity.LoginActivity;
import com.zenreren.cpbase.authentication.activities.LoginDialogActivity;
import com.zenreren.base.userinfo.securitysetting.activities.PwdModifyActivity;
import com.zenreren.cpbase.authentication.bean.TokenResultBean;
import com.zenreren.cpbase.authentication.net.AuthenLoader;
import com.zenreren.cpbase.authentication.net.RetrofitServiceManager;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;
import com.zenreren.cpbase.authentication.utils.Installation;
import com.zenreren.cpbase.authentication.utils.LoginNetUtil;
import com.zenreren.cpbase.authentication.utils.StringUtil;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Keeps no session state of its own besides sysType, the broadcast action and mNoMd5Pwd; the token
 * and profile live in the static CurrentUser, and addresses and credentials are read from and
 * written to the FileManager singleton.
 */
public class LoginOperate {
    /**
     * Supplies the network state check, the IP lookup, the parameter encoding and the blocking
     * JSON GETs that the request methods use.
     */
    private LoginNetUtil netUtil;
    /**
     * Used for package metadata, the installation id and starting activities. getUserInfo and
     * openLoginDialog cast it to Activity, so those paths need an Activity here.
     */
    public Context context;
    /**
     * Key of the top-level status in each reply; only 0 lets the methods go on to read the payload
     * under RESULT_DATA.
     */
    private final String RESULT_ERRPR = "error";
    private final String RESULT_DATA = "data";
    /**
     * Milliseconds. It is both the request timeout passed to netUtil.get and the bound on each
     * AsyncTask.get below, so a reLogin can block its caller for up to 15 seconds.
     */
    private final int TIME_OUT = 15000;
    /**
     * Holds the sysType meta value minus its first seven characters. It stays empty until
     * getSysType runs, and each method that sends it checks it and fills it first.
     */
    private StringBuilder sysType = new StringBuilder();
    private final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;
    /**
     * Per-instance prefix; the constructor appends the configuration file name once, and getAction
     * returns the combined string.
     */
    private String BROAD_CAST_ACTION = "com.zenreren.broadcast.";
    /**
     * Set by loginReWrite and handed by getUserInfo to PwdModifyActivity when the account has no
     * previous login time; it stays null if only login or loginThird ran on this instance.
     */
    private String mNoMd5Pwd;//原始密码 没有进行md5加密

    /**
     * Resolves the file name first, because both the broadcast action and AddressOperater depend
     * on it. Throws NullPointerException when neither FileManager nor the authenFlag meta tag
     * supplies a name, so the host app must declare that tag.
     */
    public LoginOperate(Context context) {
        this.context = context;
        netUtil = new LoginNetUtil();
        String fileName = FileManager.getInstence().getFileName();
        // The manifest is read only when FileManager has no name yet, and the name is then stored
        // back so later instances reuse it. sysType is pre-filled only on this first path.
        if (TextUtils.isEmpty(fileName)) {
            try {
                fileName = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("authenFlag");
                if (TextUtils.isEmpty(fileName))
                    throw new NullPointerException("Not configuration the meta tag which name is authenFlag in AndroidManifest.xml");
                else
                    FileManager.getInstence().setFileName(context, fileName);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is reported with the same message as a missing tag.
                throw new NullPointerException("Not configuration the meta tag which name is authenFlag in AndroidManifest.xml");
            }
            if (TextUtils.isEmpty(sysType)) {
                getSysType();
            }
        }
        // For example, a file name abc makes the action the fixed prefix followed by abc.
        BROAD_CAST_ACTION += fileName;
        // The base address resolved for this file name becomes FileManager's address, which
        // reLogin, logOut, the state checks and the lock calls read back later.
        AddressOperater addressOperater = new AddressOperater(context, fileName);
        FileManager.getInstence().setAddress(addressOperater.getBaseAddress());
        Log.i("TAG", "filfifaosho");
    }

    public String getAction() {
        return BROAD_CAST_ACTION;
    }

    /**
     * 登录操作
     *
     * @param address  地址
     * @param userName 用户名
     * @param passWord 密码
     * @return 1代表登录成功，0代表登录失败，-1代表网络异常，-2登录超时,-10老用户没有设置密保信息
     */
    public int login(String address, String userName, String passWord) {
        // Cheap checks come first: no network or no IP returns -1 before any URL is built.
        if (netUtil.getNetworkState(context) == 0)
            return -1;
        String ip = netUtil.getIPAddress();
        if (ip == null)
            return -1;
        if (TextUtils.isEmpty(sysType))
            getSysType();
        FileManager fileManager = FileManager.getInstence();
        // A non-empty token is tried first. If getUserInfo still returns 1, the session is reused
        // and no login request is sent; any other result, such as 0 or -2, falls through to a
        // fresh login.
        if (!"".equals(CurrentUser.Token)) {
            int result = -2;
            if ((result = getUserInfo(address)) == 1) {
                return result;
            }
        }
        String deviceId = Installation.id(context);
        // Positional parameters for the Login action, in this order: user name, password, sysType,
        // a fixed 3, IP, installation id, and the OS release prefixed with Android. changeParams
        // turns the action and these values into the suffix appended to the handler path.
        String[] values = new String[]{userName, passWord, sysType.toString(), "3", ip, deviceId, "Android" + android.os.Build.VERSION.RELEASE};
        String action = "Login";
        String params = netUtil.changeParams(action, values);
        // The address is concatenated without a separator, so callers must pass a base address
        // that ends in a slash.
        String loginUrl = address + "UserMgr/Login/API/Login.ashx" + params;
        JSONObject json;
        try {
            // A socket timeout maps to -2; a null reply skips the parsing and ends as 0.
            json = netUtil.get(loginUrl, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return -2;
        }
        if (json != null) {
            try {
                // A non-zero error code is returned unchanged as the login result, so callers can
                // see values outside the documented set.
                int error = json.getInt(RESULT_ERRPR);
                if (error == 0) {
                    JSONObject data = json.getJSONObject(RESULT_DATA);
                    int result = data.getInt("result");
                    // Only result 1 stores the token and the credentials. It sets the third-party
                    // fields to empty so that reLogin later takes the account and password branch.
                    // The final status is whatever getUserInfo returns, for example 102 when
                    // LockerState decodes to 2.
                    if (result == 1) {
                        CurrentUser.Token = data.getString("token");
                        fileManager.setAccount(userName);
                        fileManager.setPassword(passWord);
                        fileManager.setLoginThird("");
                        fileManager.setSetInfo("");
                        return getUserInfo(address);
                    } else {
                        return result;
                    }
                } else {
                    return error;
                }
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * @param address  地址
     * @param userName 用户名
     * @param passWord 密码
     * @return
     * <p>
     * 1代表登录成功，0代表登录失败，-1代表网络异常，-2登录超时,
     * 获取用户信息时0代表用户信息获取失败 -10老用户没有设置密保信息
     */
    public String loginReWrite(String address, String userName, String passWord, String mNoMd5Pwd) {
        this.mNoMd5Pwd = mNoMd5Pwd;//将原始密码赋值给这个全局变量
        //获取网络状态
        if (netUtil.getNetworkState(context) == 0)
            return "-1:null";
        //获取IP
        String ip = netUtil.getIp(context);
        // Unlike login, the IP here comes from getIp(context) rather than getIPAddress().
        if (ip == null)// Status=-1 获取ip地址失败提示用户
            return "-1:null";
        //获取系统类型
        if (TextUtils.isEmpty(sysType))
            getSysType();
        //登录前验证token
        FileManager fileManager = FileManager.getInstence();
        // Same session reuse as login, but the early success comes back as "1:null".
        if (!"".equals(CurrentUser.Token)) {
            // Status=-2 get userInfo超时
            // Status=-1 验证Token没联网，提示用户
            int result = -2;
            if ((result = getUserInfo(address)) == 1) {
                return result + ":null";
            }
        }
        //获取设备标识码
        String deviceId = Installation.id(context);
        //请求参数数据
        String[] values = new String[]{userName, passWord, sysType.toString(), "3", ip, deviceId, "Android" + android.os.Build.VERSION.RELEASE};
        String action = "Login";
        // Sends the same Login request as login; only the shape of the return value differs.
        String params = netUtil.changeParams(action, values);
        String loginUrl = address + "UserMgr/Login/API/Login.ashx" + params;
        JSONObject json;
        try {//网络异常
            json = netUtil.get(loginUrl, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return "-2:null";
        }
        if (json != null) {
            try {
                int error = json.getInt(RESULT_ERRPR);
                if (error == 0) {
                    JSONObject data = json.getJSONObject(RESULT_DATA);
                    int result = data.getInt("result");
                    if (result == 1) {
                        CurrentUser.Token = data.getString("token");
                        fileManager.setAccount(userName);
                        fileManager.setPassword(passWord);
                        fileManager.setLoginThird("");
                        fileManager.setSetInfo("");
                        // Success still resolves through getUserInfo, so the string starts with
                        // its code, for example "1:null", "-10:null" or "102:null".
                        return getUserInfo(address) + ":null";
                    } else if (result == 5 || result == 6 || result == 7 || result == 8 || result == 9) {
                        // For results 5 to 9, the reply's token field is carried after the colon,
                        // so the caller receives it along with the status. reLoginReWrite reads
                        // the status back from the part before the first colon.
                        return result + ":" + data.getString("token");
                    } else
                        return result + ":null";
                } else {
                    // Non-zero error codes keep their value, for example "3:null".
                    return error + ":null";
                }
            } catch (Exception e) {
                return "0:null";
            }
        }
        return "0:null";
    }

    /**
     * 获取用户信息
     *
     * @param address
     * @return 1代表获取成功，0代表获取失败，-1代表网络异常
     */
    public int getUserInfo(String address) {
        // Result codes: -1 offline, -2 on timeout, 0 for a null reply, a non-zero error or a JSON
        // failure, key + 100 for a LockerState other than 1, -10 when there is no previous login
        // time, and 1 on success.
        if (netUtil.getNetworkState(context) == 0)
            return -1;
        if (TextUtils.isEmpty(sysType))
            getSysType();
        int result = -2;
        String action = "GetUserInfo";
        String[] values = {sysType.toString()};
        String params = netUtil.changeParams(action, values);
        // The token is appended raw after the encoded parameters and is read from CurrentUser at
        // call time.
        String userInfoUrl = address + "UserMgr/Login/API/Login.ashx" + params + "&token=" + CurrentUser.Token;
        JSONObject json;
        try {
            json = netUtil.get(userInfoUrl, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return result;
        }
        try {
            if (json != null && json.getInt(RESULT_ERRPR) == 0) {
                JSONObject data = json.getJSONObject(RESULT_DATA);
                // LockerState defaults to 1 when it is missing or not numeric after decoding. Only
                // an explicit other value blocks the login, returned as key + 100; for example, 3
                // gives 103.
                int key = 1;
                try {
                    key = Integer.valueOf(StringUtil.decode(data.getString("LockerState")));
                } catch (Exception e) {
                    Log.i("laotianye", "getUserInfo: 异常了 = " + e.toString());
                    key = 1;
                }
                Log.i("laotianye", "getUserInfo: key = " + key);
                if (key == 1) {
                    // These fields are required. A missing one ends the method with 0 through the
                    // outer catch, and the CurrentUser fields assigned before it keep their new
                    // values.
                    CurrentUser.UserID = StringUtil.decode(data.getString("UserID"));
                    CurrentUser.UserName = StringUtil.decode(data.getString("UserName"));
                    CurrentUser.Gender = StringUtil.decode(data.getString("Gender"));
                    CurrentUser.GradeID = StringUtil.decode(data.getString("GradeID"));
                    CurrentUser.GradeName = StringUtil.decode(data.getString("GradeName"));
                    CurrentUser.GroupID = StringUtil.decode(data.getString("GroupID"));
                    CurrentUser.GroupName = StringUtil.decode(data.getString("GroupName"));
                    CurrentUser.SubjectIDs = StringUtil.decode(data.getString("SubjectIDs"));
                    CurrentUser.SubjectNames = StringUtil.decode(data.getString("SubjectNames"));
                    CurrentUser.UserType = data.getInt("UserType");
                    CurrentUser.UserClass = data.getInt("UserClass");
                    CurrentUser.PhotoPath = StringUtil.decode(data.getString("PhotoPath"));
                    CurrentUser.PreLoginIP = StringUtil.decode(data.getString("PreLoginIP"));
                    CurrentUser.ShortName = StringUtil.decode(data.getString("ShortName"));
                    CurrentUser.Sign = StringUtil.decode(data.getString("Sign"));
                    CurrentUser.SchoolID = StringUtil.decode(data.getString("SchoolID"));
                    CurrentUser.UpdateTime = StringUtil.decode(data.getString("UpdateTime"));
                    CurrentUser.LoginInfo = StringUtil.decode(data.getString("LoginInfo"));
                    // The region, school and grade fields are optional: each missing key becomes
                    // an empty string instead of failing the whole lookup.
                    try {
                        CurrentUser.CityID = StringUtil.decode(data.getString("CityID"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.CityID = "";
                    }
                    try {
                        CurrentUser.CityName = StringUtil.decode(data.getString("CityName"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.CityName = "";
                    }
                    try {
                        CurrentUser.CountyID = StringUtil.decode(data.getString("CountyID"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.CountyID = "";
                    }
                    try {
                        CurrentUser.CountyName = StringUtil.decode(data.getString("CountyName"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.CountyName = "";
                    }
                    try {
                        CurrentUser.ProvinceID = StringUtil.decode(data.getString("ProvinceID"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.ProvinceID = "";
                    }
                    try {
                        CurrentUser.ProvinceName = StringUtil.decode(data.getString("ProvinceName"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.ProvinceName = "";
                    }
                    try {
                        CurrentUser.SchoolUrl = StringUtil.decode(data.getString("SchoolUrl"));
                        // Makes SchoolUrl end with a slash, so abc becomes abc/; an empty value
                        // stays empty.
                        if (!TextUtils.isEmpty(CurrentUser.SchoolUrl) && !CurrentUser.SchoolUrl.endsWith("/"))
                            CurrentUser.SchoolUrl = CurrentUser.SchoolUrl + "/";
                    } catch (org.json.JSONException e) {
                        CurrentUser.SchoolUrl = "";
                    }
                    try {
                        CurrentUser.SchoolName = StringUtil.decode(data.getString("SchoolName"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.SchoolName = "";
                    }

                    try {
                        CurrentUser.GlobalGrade = StringUtil.decode(data.getString("GlobalGrade"));
                    } catch (org.json.JSONException e) {
                        CurrentUser.GlobalGrade = "";
                    }
                    // A GlobalGrade of K6, in any letter case, fixes StudyLevel to B without
                    // reading the reply's StudyLevel.
                    if (CurrentUser.GlobalGrade.equalsIgnoreCase("K6")) {
                        CurrentUser.StudyLevel = "B";
                    } else {
                        try {
                            CurrentUser.StudyLevel = StringUtil.decode(data.getString("StudyLevel"));
                        } catch (org.json.JSONException e) {
                            CurrentUser.StudyLevel = "";
                        }
                    }
                    // Required like the fields above; an empty value, not a missing one, triggers
                    // the branch below.
                    CurrentUser.PreLoginTime = StringUtil.decode(data.getString("PreLoginTime"));
                    //没有上次登录时间时跳转到修改密码界面
                    if (TextUtils.isEmpty(CurrentUser.PreLoginTime)) {
                        // Hands the token and the unhashed password to PwdModifyActivity, then
                        // clears CurrentUser.Token so that a later login does not reuse this
                        // session. It finishes the current Activity, and the caller gets -10.
                        Intent pwdModifyIntent = new Intent(context, PwdModifyActivity.class);
                        pwdModifyIntent.putExtra("token", CurrentUser.Token);
                        pwdModifyIntent.putExtra("passWord", mNoMd5Pwd);
                        CurrentUser.Token = "";
                        context.startActivity(pwdModifyIntent);
                        ((Activity) context).finish();
                        return -10;
                    }
                    // Reached only with a complete profile and a non-empty previous login time.
                    FileManager.getInstence().write();
                    return 1;
                } else return key + 100;
            } else
                return 0;
        } catch (org.json.JSONException e) {
            return 0;
        }
    }

    /**
     * Reads the sysType meta tag and keeps everything after its first seven characters; a
     * ten-character value, for example, leaves its last three. An empty or missing tag throws
     * NullPointerException, and a value shorter than seven characters throws
     * IndexOutOfBoundsException. A value of exactly seven leaves sysType empty, so the tag is read
     * again on the next call. If the package lookup fails, the stack trace is printed and sysType
     * stays empty.
     */
    private void getSysType() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            String string = appInfo.metaData.getString("sysType");

            if (TextUtils.isEmpty(string))
                throw new NullPointerException("Not configuration the meta tag which name is sysType in AndroidManifest.xml");
            else {
                if (!TextUtils.isEmpty(string)) {
                    try {
                        // Clears any earlier value so that repeated calls replace it rather than
                        // append to it.
                        if (sysType.length() != 0)
                            sysType.delete(0, sysType.length());
                        sysType.append(string.substring(7, string.length()));
                    } catch (IndexOutOfBoundsException e) {
                        Log.e("LoginOperate", e.getMessage() + e.getCause());
                        throw new IndexOutOfBoundsException("Not configuration the meta tag which name is sysType in AndroidManifest.xml corrent,check you config!!!");

                    }
                }
            }
        }
    }

    /**
     * 地址验证
     *
     * @param address url地址
     * @param timeOut 连接超时（毫秒数）
     * @return 1代表地址联通，0代表地址不联通，-1联网错误，-2联网超时
     */
    public int addressCheck(String address, int timeOut) {
        // Reachability only. No action parameters are sent, any non-null reply counts as connected
        // (1) whatever its error field says, and a null reply gives 0.
        if (netUtil.getNetworkState(context) == 0)
            return -1;
        String params = address + "UserMgr/Login/API/Login.ashx";
        JSONObject json;
        try {
            json = netUtil.get(params, timeOut);
        } catch (SocketTimeoutException e) {
            return -2;
        }
        if (json == null)
            return 0;
        else
            return 1;
    }

    /**
     * 校验当前Token
     *
     * @param address
     * @return 1验证成功 0验证失败 -1网络错误 -2联网超时
     */
    public synchronized int tokenCheck(String address) {
        // Synchronized on this instance, so concurrent checks through one LoginOperate run one at
        // a time.
        if (netUtil.getNetworkState(context) == 0)
            return -1;
        if (TextUtils.isEmpty(sysType))
            getSysType();

        String action = "TokenCheck";
        String[] values = {sysType.toString()};
        String params = netUtil.changeParams(action, values);
        // Checks CurrentUser.Token, not a token passed in; checkToken is the variant that takes
        // one.
        String tokenCheckUrl = address + "UserMgr/Login/API/Login.ashx" + params + "&token=" + CurrentUser.Token;
        JSONObject json;
        try {
            json = netUtil.get(tokenCheckUrl, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return -2;
        }
        try {
            if (json != null && json.getInt(RESULT_ERRPR) == 0) {
                JSONObject data = json.getJSONObject(RESULT_DATA);
                String result = data.getString("result");
                // Only a data.result of true, in any letter case, gives 1; every other reply gives
                // 0.
                if ("true".equalsIgnoreCase(result))
                    return 1;
                else
                    return 0;
            } else
                return 0;
        } catch (org.json.JSONException e) {
            // A malformed reply is reported as -2, the same code as a timeout.
            return -2;
        }

    }

    /**
     * 异步校验token
     *
     * @param address
     * @param token
     * @param listener 1验证成功 0验证失败 -1网络错误 -2联网超时
     */
    public void checkToken(String address, String token, final TokenStatusListener listener) {
        // Asynchronous counterpart of tokenCheck. It sends the token argument through a Gson
        // Retrofit service built for the address.
        if (netUtil.getNetworkState(context) == 0) {
            listener.tokenStatus(-1);
        }
        if (TextUtils.isEmpty(sysType))
            getSysType();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(address);
        // No scheduler is chosen here, so the listener runs on whichever thread the AuthenLoader
        // stream emits on.
        new AuthenLoader(retrofit).checkToken(new String[]{sysType.toString()}, token).subscribe(new Consumer<TokenResultBean>() {
            @Override
            public void accept(TokenResultBean tokenResultBean) throws Exception {
                // Success needs error to equal "0" and data.result to equal "true" exactly,
                // including letter case, unlike tokenCheck; any error emitted by the stream maps
                // to -2.
                if (tokenResultBean.getError().equals("0") && tokenResultBean.getData().isResult().equals("true")) {
                    listener.tokenStatus(1);
                } else {
                    listener.tokenStatus(0);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                listener.tokenStatus(-2);
            }
        });
    }

    /**
     * Receives 1 for a valid token, 0 for a rejected one, -1 when offline and -2 for a stream
     * error from checkToken.
     */
    public interface TokenStatusListener {
        void tokenStatus(int code);
    }

    /***
     * 查询用户在线状态
     *
     * @param address 地址
     * @param paramUserIds 用户id（多个用“,”分隔）
     *
     * @return 在线状态json
     */
    public String isOnLine(String address, String paramUserIds) {
        // Builds the query by hand instead of through changeParams, passing paramUserIds
        // unencoded; for example, ids a,b give params=a,b. No network check is made here;
        // getUserState makes it.
        String action = "IsOnline";
        String url = address + "UserMgr/Login/API/Login.ashx" + "?method=" + action + "&params=" + paramUserIds + "&datatype=json&token=" + CurrentUser.Token;
        JSONObject json = null;
        try {
            json = netUtil.get(url, TIME_OUT);
        } catch (SocketTimeoutException e) {
            // Returns "-2" on timeout, and null when the reply is missing, reports an error or
            // lacks the fields; otherwise it returns the server's result string unparsed.
            return "-2";
        }
        try {
            if (json == null || json.getInt(RESULT_ERRPR) != 0)
                return null;
            JSONObject data = json.getJSONObject(RESULT_DATA);
            return data.getString("result");
        } catch (org.json.JSONException e) {
            return null;
        }
    }


    /**
     * 退出此次登陆
     *
     * @return 1代表退出成功，0代表退出失败，-1代表网络异常，-2超时
     */
    public int exit(String address, String token) {
        if (netUtil.getNetworkState(context) == 0)
            return -1;

        String action = "Logout";
        // Logout sends the single value -1 together with the given token, which need not be the
        // current one.
        String[] values = {"-1"};
        String params = netUtil.changeParams(action, values);
        String exitUrl = address + "UserMgr/Login/API/Login.ashx" + params + "&token=" + token;
        JSONObject json;
        try {
            json = netUtil.get(exitUrl, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return -2;
        }
        try {
            if (json != null && json.getInt(RESULT_ERRPR) == 0) {
                JSONObject data = json.getJSONObject(RESULT_DATA);
                String result = data.getString("result");
                // Only a data.result of true, in any letter case, returns 1; every other reply or
                // parse error returns 0.
                if ("true".equalsIgnoreCase(result))
                    return 1;
            }
        } catch (org.json.JSONException e) {
            return 0;
        }
        return 0;
    }


    /**
     * 第三方登录
     *
     * @param address    url地址
     * @param openId     第三方用户标识
     * @param loginThird 第三方登录系统标识
     * @param setInfo    第三方登录附加信息
     * @return 1代表登录成功，0代表登录失败，-1代表网络异常，-2get请求超时
     */
    public int loginThird(String address, String openId, String loginThird, String setInfo) {
        // Same flow as login but with the OpenLogin action.
        if (netUtil.getNetworkState(context) == 0)
            return -1;
        String ip = netUtil.getIPAddress();
        if (ip == null)
            return -1;
        if (TextUtils.isEmpty(sysType))
            getSysType();
        FileManager fileManager = FileManager.getInstence();
        if (!"".equals(CurrentUser.Token)) {
            int result = -2;
            if ((result = getUserInfo(address)) == 1) {
                return result;
            }
        }

        // Parameter order: openId, loginThird, setInfo, sysType, a fixed 3, IP, installation id
        // and OS release. The IP is looked up again here, and this second value is the one sent.
        String[] values = new String[]{openId, loginThird, setInfo, sysType.toString(), "3", netUtil.getIPAddress(), Installation.id(context), "Android" + android.os.Build.VERSION.RELEASE};
        String action = "OpenLogin";
        String params = netUtil.changeParams(action, values);
        String loginUrl = address + "UserMgr/Login/API/Login.ashx" + params;
        JSONObject json;
        try {
            // The timeout argument is not passed here, unlike login.
            json = netUtil.get(loginUrl);
            if (json != null) {
                int error = json.getInt(RESULT_ERRPR);
                if (error == 0) {
                    JSONObject data = json.getJSONObject(RESULT_DATA);
                    int result = data.getInt("result");
                    // On success only the third-party markers are stored, leaving the saved
                    // account and password as they were, so reLogin takes its third-party branch
                    // next time.
                    if (result == 1) {
                        CurrentUser.Token = data.getString("token");
                        fileManager.setLoginThird(loginThird);
                        fileManager.setSetInfo(setInfo);
                        return getUserInfo(address);
                    } else
                        return result;
                } else {
                    // Unlike login, a non-zero error code collapses to 0.
                    return 0;
                }
            } else
                return 0;
        } catch (SocketTimeoutException e) {
            return -2;
        } catch (org.json.JSONException e) {
            return 0;
        }
    }

    /**
     * 第三方登录
     *
     * @param address    url地址
     * @param openId     第三方用户标识
     * @param loginThird 第三方登录系统标识
     * @param setInfo    第三方登录附加信息
     * @return 1代表登录成功，0代表登录失败，-1代表网络异常，-2get请求超时
     */
    public String loginThirdReWrite(String address, String openId, String loginThird, String setInfo) {
        // String form of loginThird, with the same checks and request.
        if (netUtil.getNetworkState(context) == 0)
            return "-1:null";
        String ip = netUtil.getIPAddress();
        if (ip == null)
            return "-1:null";
        if (TextUtils.isEmpty(sysType))
            getSysType();
        FileManager fileManager = FileManager.getInstence();
        if (!"".equals(CurrentUser.Token)) {
            int result = -2;
            if ((result = getUserInfo(address)) == 1) {
                return result + ":null";
            }
        }

        String[] values = new String[]{openId, loginThird, setInfo, sysType.toString(), "3", netUtil.getIPAddress(), Installation.id(context), "Android" + android.os.Build.VERSION.RELEASE};
        String action = "OpenLogin";
        String params = netUtil.changeParams(action, values);
        String loginUrl = address + "UserMgr/Login/API/Login.ashx" + params;
        JSONObject json;
        try {
            json = netUtil.get(loginUrl);
            if (json != null) {
                int error = json.getInt(RESULT_ERRPR);
                if (error == 0) {
                    JSONObject data = json.getJSONObject(RESULT_DATA);
                    int result = data.getInt("result");
                    if (result == 1) {
                        CurrentUser.Token = data.getString("token");
                        fileManager.setLoginThird(loginThird);
                        fileManager.setSetInfo(setInfo);
                        return getUserInfo(address) + ":null";
                    } else if ((result == 5) | (result == 6) | (result == 7)) {// Status=5 提示用户账号已经在其他设备登录 Status=6 该用户已经被本系统其他人锁定  Status=7通知
                        // Only 5, 6 and 7 carry the token here, whereas loginReWrite also carries
                        // it for 8 and 9.
                        return result + ":" + data.getString("token");
                    } else
                        return result + ":null";
                } else {
                    return "0:null";
                }
            } else
                return "0:null";
        } catch (SocketTimeoutException e) {
            return "-2:null";
        } catch (org.json.JSONException e) {
            return "0:null";
        }
    }

    /**
     * 重连第三方登录系统
     *
     * @param address 第三方系统访问Url
     * @return 1代表登录成功，0代表登录失败，-1代表网络异常，-2get请求失败
     */
    private int reLoginThird(String address) {
        // Replays the stored third-party login. The guard uses TextUtils.isEmpty, so a null token
        // is also skipped, and a still-valid session returns 1 without a new request.
        FileManager fileManager = FileManager.getInstence();
        String setInfo = fileManager.getSetInfo();
        String loginThird = fileManager.getLoginThird();
        String openId = fileManager.getOpenId();
        if (!TextUtils.isEmpty(CurrentUser.Token)) {
            int result = -2;
            if ((result = getUserInfo(address)) == 1) {
                return result;
            }
        }

        return loginThird(address, openId, loginThird, setInfo);
    }

    /**
     * 重连第三方登录系统
     *
     * @param address 第三方系统访问Url
     * @return 1代表登录成功，0代表登录失败，-1代表网络异常，-2get请求失败
     */
    private String reLoginThirdReWrite(String address) {
        // Same replay as reLoginThird; the result keeps the "status:extra" shape from
        // loginThirdReWrite.
        FileManager fileManager = FileManager.getInstence();
        String setInfo = fileManager.getSetInfo();
        String loginThird = fileManager.getLoginThird();
        String openId = fileManager.getOpenId();
        if (!TextUtils.isEmpty(CurrentUser.Token)) {
            int result = -2;
            if ((result = getUserInfo(address)) == 1) {
                return result + ":null";
            }
        }

        return loginThirdReWrite(address, openId, loginThird, setInfo);
    }

    /**
     * 重新登录操作 超时时间为15秒
     *
     * @return 1代表登录成功，0代表登录失败，-1代表网络异常，-2get请求超时 ，-3未指定地址等错误，-4缺少账号或密码
     */
    public int reLogin() {
        // Stays 0 if get throws, so a timeout, an interruption or a failure inside the task all
        // report 0.
        int result = 0;
        try {
            // execute().get blocks the calling thread until the task finishes or TIME_OUT passes.
            result = new AsyncTask<String, Void, Integer>() {
                protected Integer doInBackground(String... params) {
                    FileManager fileManager = FileManager.getInstence();
                    int flag = fileManager.read();
                    // Only a read() result of 1 continues; -1 maps to -3 and any other value maps
                    // to 0.
                    if (flag == 1) {
                        String address = fileManager.getAddress();
                        if (TextUtils.isEmpty(address))
                            return -3;

                        String openId = fileManager.getLoginThird();
                        // A stored third-party marker selects the OpenLogin path, and a -3 from it
                        // is reported as 5.
                        if (!TextUtils.isEmpty(openId)) {
                            int result = reLoginThird(address);
                            if (result == -3)
                                result = 5;
                            return result;
                        } else {
                            String userName = fileManager.getAccount();
                            String passWord = fileManager.getPassword();
                            // Without both stored credentials, the account path stops at -4 before
                            // any request.
                            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord))
                                return -4;

                            return login(address, userName, passWord);
                        }
                    } else if (flag == -1) {
                        return -3;
                    } else {
                        return 0;
                    }
                }
            }.execute().get(TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * 重新登录操作 超时时间为15秒
     *
     * @return 1代表登录成功，0代表登录失败，-1代表网络异常，-2get请求超时 ，-3未指定地址等错误，-4缺少账号或密码
     */
    public String reLoginReWrite() {
        try {
            return new AsyncTask<String, Void, String>() {
                protected String doInBackground(String... params) {
                    FileManager fileManager = FileManager.getInstence();
                    int flag = fileManager.read();
                    if (flag == 1) {
                        String address = fileManager.getAddress();
                        if (TextUtils.isEmpty(address))
                            return "-3:null";

                        String openId = fileManager.getLoginThird();
                        if (!TextUtils.isEmpty(openId)) {
                            String result = reLoginThirdReWrite(address);
                            // Parses the status before the first colon; for example, "-3:null"
                            // gives -3 and is relabelled "5:null".
                            int status = Integer.valueOf(result.split(":")[0]);
                            if (status == -3)
                                return "5:" + result.split(":")[1];
                            return result;
                        } else {
                            String userName = fileManager.getAccount();
                            String passWord = fileManager.getPassword();
                            if (TextUtils.isEmpty(userName)
                                    || TextUtils.isEmpty(passWord))
                                return "-4:null";

                            return loginReWrite(address, userName, passWord, "mNoMd5Pwd");
                        }
                    } else if (flag == -1) {
                        // Same read() handling as reLogin, returned as strings.
                        return "-3:null";
                    } else {
                        return "0:null";
                    }
                }
            }.execute().get(TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return "0:null";
        }
    }

    /**
     * 获取当前用户状态
     *
     * @return 返回状态码，0网络异常，1获取成功，2获取失败，3上次登陆显示信息，4缺少登录参数
     */
    public int getCurrentUserState() {
        // Outcome: with no address even after a read, 3 when offline or 0 when online. With a
        // token, tokenCheck 1 gives 1, 0 gives 3 or 0 depending on the network, and -1 or -2 give
        // 2. Without a token the result is 4.
        int result = 0;
        try {
            result = new AsyncTask<Void, Void, Integer>() {
                protected Integer doInBackground(Void... params) {
                    FileManager fileManager = FileManager.getInstence();
                    String address = fileManager.getAddress();
                    if (TextUtils.isEmpty(address)) {
                        // read() is attempted only when getReadState() returns 0.
                        if (fileManager.getReadState() == 0) {
                            fileManager.read();
                            address = fileManager.getAddress();
                        }
                    }
                    if (TextUtils.isEmpty(address)) {
                        if (netUtil.getNetworkState(context) == 0) {
                            return 3;
                        } else {
                            return 0;
                        }
                    } else {
                        if (!TextUtils.isEmpty(CurrentUser.Token)) {
                            int result = tokenCheck(address);
                            if (result == 0) {
                                if (netUtil.getNetworkState(context) == 0) {
                                    return 3;
                                } else {
                                    return 0;
                                }
                            } else if (result == 1) {
                                return 1;
                            } else {
                                return 2;
                            }
                        } else {
                            return 4;
                        }
                    }
                }
            }.execute().get(TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // When get times out or fails, 3 is reported if the device is offline; otherwise
            // result keeps its initial 0.
            if (netUtil.getNetworkState(context) == 0)
                result = 3;
        }
        return result;
    }

    /**
     * 获取当前用户状态
     *
     * @param listener 0网络异常，1没登陆地址为空，2没登陆，3 Token校验失败，4获取成功
     */
    public void getCurrentTokenStatus(final CurrentStatusListener listener) {
        // Everything up to checkToken runs on the calling thread. The FileManager read happens
        // first, and the offline, no-address and no-token exits then report synchronously in that
        // order of precedence.
        FileManager fileManager = FileManager.getInstence();
        String address = fileManager.getAddress();
        if (TextUtils.isEmpty(address)) {
            if (fileManager.getReadState() == 0) {
                fileManager.read();
                address = fileManager.getAddress();
            }
        }
        if (netUtil.getNetworkState(context) == 0) {
            listener.status(0);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            listener.status(1);
            return;
        } else {
            if (TextUtils.isEmpty(CurrentUser.Token)) {
                listener.status(2);
                return;
            }
        }
        checkToken(address, CurrentUser.Token, new TokenStatusListener() {
            @Override
            public void tokenStatus(int code) {
                // Translates checkToken's scale into this listener's: 1 becomes 4, 0 becomes 3,
                // and -1 and -2 both become 0.
                switch (code) {
                    case 1:
                        listener.status(4);
                        break;
                    case 0:
                        listener.status(3);
                        break;
                    case -1:
                    case -2:
                        listener.status(0);
                        break;
                }


            }
        });
    }

    /**
     * 判断用户在线状态(异步)
     *
     * @param paramUserIds 用户Ids（多个用“,”分隔）
     * @return -1网络连接错误,-2访问超时,-3地址为空
     */
    public String getUserState(final String paramUserIds) {
        // Blocks for up to TIME_OUT; a timeout or any other exception from get returns "-2", and a
        // null from isOnLine is returned as null.
        try {
            return new AsyncTask<Void, Void, String>() {
                protected String doInBackground(Void... voids) {
                    if (netUtil.getNetworkState(context) == 0) {
                        return "-1";
                    } else {
                        String address = FileManager.getInstence().getAddress();
                        if (TextUtils.isEmpty(address))
                            return "-3";
                        else
                            return isOnLine(address, paramUserIds);
                    }
                }
            }.execute().get(TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return "-2";
        }
    }

    /**
     * 打开Token验证界面
     */
    public void openLoginDialog() {
        // getCurrentUserState blocks for up to TIME_OUT. Every state except 1 opens
        // LoginDialogActivity with isShowExit set to true, and context must be an Activity for the
        // cast.
        int key = getCurrentUserState();
        Log.e("alexalex", "当前用户状态值为:" + key + "注0—用户信息不存在，1—用户信息存在且与网络联通，2—用户信息存在但网络错误");
        if (key == 1)
            return;

        else {
            Intent intent = new Intent();
            intent.putExtra("isShowExit", true);
            intent.setClass(context, LoginDialogActivity.class);
            ((Activity) context).startActivity(intent);
        }
    }

    /**
     * 注销
     *
     * @return 1代表注销成功，0代表注销失败,-3未指定地址
     */
    public int logOut() {
        // Returns -3 without changing anything when no address is stored.
        FileManager fileManager = FileManager.getInstence();
        final String address = fileManager.getAddress();
        if (TextUtils.isEmpty(address))
            return -3;
        // Clears the registered LoginBack; this is the only step logOutOnlyClearMemory leaves out.
        TokenManager.getInstance().setLoginBack(null);
        // The token is copied before the thread starts, so the server logout targets the session
        // being ended even if CurrentUser.Token changes meanwhile. The exit result is discarded.
        final String token = CurrentUser.Token;
        new Thread() {
            public void run() {
                exit(address, token);
            }
        }.start();
        // The return value reflects only the local writeExit, not whether the server accepted the
        // logout.
        if (fileManager.writeExit()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 退出登录（清除内存中的登录状态） 只有用户的信息保存留
     *
     * @return
     */
    public int logOutOnlyClearMemory() {
        // Same steps as logOut, except that the LoginBack stays registered.
        FileManager fileManager = FileManager.getInstence();
        final String address = fileManager.getAddress();
        if (TextUtils.isEmpty(address))
            return -3;
        final String token = CurrentUser.Token;
        new Thread() {
            public void run() {
                exit(address, token);
            }
        }.start();
        if (fileManager.writeExit()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 检查在线人数
     *
     * @param locktype 0 锁用户id ，1 锁设备id
     * @return 返回码，-2 网络超时 -100未指定系统类型 1代表登录可用 其他代表不可用
     */
    public int checkLockerState(int locktype) {
        String id;
        int mLockPoint;
        // A locktype of 0 locks on CurrentUser.UserID and returns -100 when no user is loaded; any
        // other value locks on the installation id.
        if (locktype == 0) {
            if (TextUtils.isEmpty(CurrentUser.UserID)) {
                return -100;
            } else {
                id = CurrentUser.UserID;
            }
        } else {
            id = Installation.id(context);
        }
        if (TextUtils.isEmpty(sysType))
            getSysType();
        String address = FileManager.getInstence().getAddress();
        // params joins sysType and the id with a pipe. SecCode is EncryptUtil.reverseMD5 over the
        // same two strings without the pipe; sysType S and id 42, for example, send params S|42
        // and reverseMD5 of S42.
        String paramsStr = sysType.toString() + "|" + id;
        String action = "SetNewLockPoint";
        String url = address + "LockerMgr/API/Service_LockerMgr.ashx" + "?method=" + action
                + "&params=" + paramsStr + "&SecCode=" + EncryptUtil.reverseMD5(sysType.toString() + id);
        JSONObject json;
        try {
            json = netUtil.get(url, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return -2;
        }
        try {
            if (json != null && json.getInt(RESULT_ERRPR) == 0) {
                JSONObject data = json.getJSONObject(RESULT_DATA);
                // The verdict comes from data.Result with a capital R. A missing reply, a non-zero
                // error or a parse failure becomes -100, so -100 covers more than a missing user.
                mLockPoint = data.getInt("Result");
            } else {
                mLockPoint = -100;
            }
        } catch (Exception e) {
            mLockPoint = -100;
        }
        return mLockPoint;
    }

    /**
     * 同步锁计数
     *
     * @param locktype 0 锁用户id ，1 锁设备id
     * @return Status: 0 Msg: aa Type: 0
     */
    public int refreshLockPoint(int locktype) {
        String id;
        int mLockPoint;
        // Same id selection and URL shape as checkLockerState, with the RefreshLockPoint action.
        if (locktype == 0) {
            if (TextUtils.isEmpty(CurrentUser.UserID)) {
                return -100;
            } else {
                id = CurrentUser.UserID;
            }
        } else {
            id = Installation.id(context);
        }
        if (TextUtils.isEmpty(sysType))
            getSysType();
        String address = FileManager.getInstence().getAddress();
        String paramsStr = sysType.toString() + "|" + id;
        String action = "RefreshLockPoint";
        String url = address + "LockerMgr/API/Service_LockerMgr.ashx" + "?method=" + action
                + "&params=" + paramsStr + "&SecCode=" + EncryptUtil.reverseMD5(sysType.toString() + id);
        JSONObject json;

        try {
            json = netUtil.get(url, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return -2;
        }
        try {
            // Here the status is the top-level error field itself, so 0 means the server accepted
            // the refresh; data is not read.
            if (json != null)
                mLockPoint = json.getInt(RESULT_ERRPR);
            else
                mLockPoint = -100;
        } catch (Exception e) {
            mLockPoint = -100;
        }
        return mLockPoint;
    }

    /**
     * 释放锁
     *
     * @param locktype 0 锁用户id ，1 锁设备id
     * @return
     */
    public int freeLockPoint(int locktype) {
        String id;
        int mLockPoint;
        // Same id selection as checkLockerState, with the FreeLockPoint action.
        if (locktype == 0) {
            if (TextUtils.isEmpty(CurrentUser.UserID)) {
                return -100;
            } else {
                id = CurrentUser.UserID;
            }
        } else {
            id = Installation.id(context);
        }
        if (TextUtils.isEmpty(sysType))
            getSysType();
        String address = FileManager.getInstence().getAddress();
        String paramsStr = sysType.toString() + "|" + id;
        String action = "FreeLockPoint";
        String url = address + "LockerMgr/API/Service_LockerMgr.ashx" + "?method=" + action
                + "&params=" + paramsStr + "&SecCode=" + EncryptUtil.reverseMD5(sysType.toString() + id);
        JSONObject json;
        try {
            json = netUtil.get(url, TIME_OUT);
        } catch (SocketTimeoutException e) {
            return -2;
        }
        try {
            // Like refreshLockPoint, this returns the reply's error field, -2 on timeout, and -100
            // when there is no reply or the field cannot be read.
            if (json != null)
                mLockPoint = json.getInt(RESULT_ERRPR);
            else
                mLockPoint = -100;
        } catch (Exception e) {
            mLockPoint = -100;
        }
        return mLockPoint;
    }

    /**
     * Plain launch with no callback; the context used is the argument, not the field.
     */
    public void goToLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public void goToLoginActivity(Context context, LoginBack loginBack) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Registers loginBack in TokenManager before the activity starts, so it is in place when
        // LoginActivity runs.
        TokenManager.getInstance().setLoginBack(loginBack);
        intent.putExtra("flagBack", false);//设置从此Activity开始登录
        context.startActivity(intent);
    }

    /**
     * Called synchronously for the early exits of getCurrentTokenStatus, and from checkToken's
     * callback otherwise.
     */
    public interface CurrentStatusListener {
        void status(int statusCode);
    }
}
