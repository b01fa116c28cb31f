/*
 * Wraps a SingEngine speech evaluator. The constructor starts a background thread that configures
 * the engine for cloud scoring with WAV recording, creates it, and then requests a warrant over
 * HTTP. A successful warrant reply is installed into the engine and reported through
 * CreateSuccessCallback, so that callback must be registered before the reply arrives. The start
 * methods then pick a scoring core type and begin recording, and results go to the listener set
 * with setResultListener. The getResult and getScore methods turn a result JSON into display text.
 * mSingEngine is written on the background thread and read by every other method, so calls that
 * use it belong after the success callback.
 */
package com.zenreren.aikfc.base.utils.soundUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.google.gson.Gson;
import com.zenreren.aikfc.base.net.URLConstant;
import com.zenreren.aikfc.base.utils.NetWorkUtils;
import com.zenreren.aikfc.base.utils.soundUtils.entity.ResultEntity;
import com.zenreren.aikfc.base.utils.soundUtils.entity.WarrantEntity;
import com.ralrato.xiansheng.net.HttpCallback;
import com.ralrato.xiansheng.net.HttpsUtils;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xs.utils.AiUtil;
import com.xs.utils.MD5Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音评测工具类
 */
public class ZnbkSingSoundUtil {
    /**
     * Assigned only inside the thread started by initEngine, so it stays null until that thread
     * reaches newInstance.
     */
    private SingEngine mSingEngine;
    private Activity mActivity;
    private Thread mThread;
    /**
     * Invoked after each successful warrant reply, including replies to requests made by the
     * engine's warrant update callback.
     */
    private CreateSuccessCallback mCreateSuccessCallback;

    public interface CreateSuccessCallback {
        void success();
    }

    private static ZnbkSingSoundUtil singSoundUtil;
    /**
     * Offline source handed to the engine during setup; read only in initEngine.
     */
    OffLineSourceEnum mSource;

    /**
     * 获取实例，未保存实例时每次新建
     *
     * @param activity
     * @param source   离线源
     * @return
     */
    public static ZnbkSingSoundUtil getInstance(Activity activity, OffLineSourceEnum source) {
        if (null == singSoundUtil)
            return new ZnbkSingSoundUtil(activity, source);

        return singSoundUtil;
    }

    public ZnbkSingSoundUtil(Activity activity, OffLineSourceEnum source) {
        mActivity = activity;
        mSource = source;
        // The constructor returns before the engine exists, because setup continues on the new
        // thread.
        initEngine();
    }


    /**
     * 初始化引擎
     */
    private void initEngine() {
        mThread = new Thread(() -> {
            try {
                // All settings are applied to this instance before createEngine is called, and
                // audio errors are only logged.
                mSingEngine = SingEngine.newInstance(mActivity);
                // 设置服务器类型
                mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                // 设置输出同步日志
                mSingEngine.setOutputLog(true);
                // 设置录音时候的log等级
                mSingEngine.setLogLevel(4L);
                // Recordings go to a record_temp folder under the app files directory, for example
                // <filesDir>/record_temp/.
                mSingEngine.setWavPath(AiUtil.getFilesDir(mActivity.getApplicationContext()).getPath() + "/record_temp/");
                mSingEngine.setAudioType(AudioTypeEnum.WAV);
                // 关闭VAD
                mSingEngine.setOpenVad(false, null);
                // 离线源
                mSingEngine.setOffLineSource(mSource);

                JSONObject jInit = mSingEngine.buildInitJson("YOUR_APP_ID", "YOUR_APP_SECRET");
                mSingEngine.setNewCfg(jInit);

                // warrantId需要更新时重新获取
                mSingEngine.setWarrantIdNeedUpdateCallback(() -> getWarrantId());

                // 设置是否获取收音的音量
                mSingEngine.enableVolume();

                // 创建引擎
                mSingEngine.createEngine();

                mSingEngine.setAudioErrorCallback(i -> {
                    Log.d("shishisaonian", "audioError");
                });

                // The first warrant request is made here; later ones come from the update callback
                // registered above. Any exception during setup is only printed, so in that case no
                // success callback fires.
                getWarrantId();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mThread.start();
    }

    /**
     * 获取warrantID
     */
    private void getWarrantId() {
        // 签名与请求参数使用同一个时间戳
        String timestamp = System.currentTimeMillis() / 1000 + "";
        // The signed string repeats these parameter values with its keys in alphabetical order
        // (app_secret, appid, timestamp, user_client_ip, user_id). The client IP is read once for
        // the parameter and once more for the signature.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", "1822436152");
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", timestamp);
        params.put("user_client_ip", NetWorkUtils.getClientIp(mActivity));
        params.put("request_sign", MD5Utils.getStrMD5("app_secret=" + "YOUR_APP_SECRET" + "&appid=" + "YOUR_APP_ID" + "&timestamp=" + timestamp + "&user_client_ip=" + NetWorkUtils.getClientIp(mActivity) + "&user_id=" + "1822436152"));
        params.put("warrant_available", "72000");
        Log.d("shishisaonian开始", System.currentTimeMillis() + "");
        // Only a non-empty reply with code 0 and message "success" installs the warrant. Any other
        // reply, or onFaild, leaves the engine unchanged and sends no callback.
        // the one backend setting (URLConstant.BACKEND_URL), when set, takes this call too
        String url = URLConstant.Companion.getBACKEND_URL() == null ? URLConstant.SingSound_Url : URLConstant.Companion.getBACKEND_URL() + "auth/authorize";
        HttpsUtils.requestUrl(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    WarrantEntity warrantEntity = getWarrantEntity(response);
                    if (warrantEntity.code == 0 && TextUtils.equals("success", warrantEntity.message)) {
                        WarrantEntity.WarrantDetailEntity data = warrantEntity.data;
                        // expireAt is passed on exactly as parsed from expire_at, with no unit
                        // conversion.
                        mSingEngine.setAuthInfo(data.warrantId, data.expireAt);
                        Log.d("shishisaonian结束", System.currentTimeMillis() + "");
                        mCreateSuccessCallback.success();
                    }
                }
            }

            @Override
            public void onFaild() {
            }
        });
    }

    /**
     * 解析warrant
     *
     * @param response
     * @return
     */
    private WarrantEntity getWarrantEntity(String response) {
        // optInt and optString fall back to 0 and an empty string for missing keys, so code 0
        // alone does not prove success and the message must also equal success. On malformed JSON
        // the entity keeps code 0 and a null message, which fails that check.
        WarrantEntity warrantEntity = new WarrantEntity();
        try {
            JSONObject object = new JSONObject(response);
            int code = object.optInt("code");
            String message = object.optString("message");
            warrantEntity.code = code;
            warrantEntity.message = message;
            JSONObject data = object.optJSONObject("data");
            // data stays null when the reply has no data object.
            if (data != null) {
                WarrantEntity.WarrantDetailEntity detailEntity = new WarrantEntity.WarrantDetailEntity();
                long expireAt = data.optLong("expire_at");
                String warrant_id = data.optString("warrant_id");
                detailEntity.expireAt = expireAt;
                detailEntity.warrantId = warrant_id;
                warrantEntity.data = detailEntity;
            }
            return warrantEntity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return warrantEntity;
    }

    /**
     * 开始评测   全文
     * 英文听说的段落朗读
     */
    public void startArticle() {
        try {
            JSONObject jDyn = new JSONObject();
            // Paragraph scoring sends no refText, unlike startWord and startSent.
            jDyn.put("coreType", "en.longsent.rec");
            // Each start rebuilds the start config from the fixed user id and the core settings.
            // Exceptions are printed and nothing is rethrown to the caller.
            JSONObject jStart = mSingEngine.buildStartJson("1822436152", jDyn);
            mSingEngine.setStartCfg(jStart);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始评测  单词
     * 背单词
     *
     * @param refText
     */
    public void startWord(String refText) {
        try {
            JSONObject jDyn = new JSONObject();
            // Single-word core; refText is the word to be scored.
            jDyn.put("coreType", "en.word.score");
            jDyn.put("refText", refText);
            JSONObject jStart = mSingEngine.buildStartJson("1822436152", jDyn);
            mSingEngine.setStartCfg(jStart);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始评测  单句
     *
     * @param refText 参考文本
     */
    public void startSent(String refText) {
        try {
            JSONObject jDyn = new JSONObject();
            // Sentence core; refText is the expected sentence.
            jDyn.put("coreType", "en.sent.score");
            jDyn.put("refText", refText);
            JSONObject jStart = mSingEngine.buildStartJson("1822436152", jDyn);
            mSingEngine.setStartCfg(jStart);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止评测
     */
    public void stop() {
        // Ends the recording begun by one of the start methods.
        mSingEngine.stop();
    }

    /**
     * 清除引擎生成的wav文件
     */
    public void clearWavWithDefaultPath() {
        // This static call clears files by the engine's default location for this activity, not by
        // the instance's current wav path.
        SingEngine.clearWavWithDefaultPath(mActivity);
    }

    /**
     * 获取录的音频数据的路径
     *
     * @return
     */
    public String getAudioFile() {
        return mSingEngine.getWavPath();
    }


    /**
     * 获取中文解析结果
     *
     * @param json
     * @return
     */
    public String getResultZW(JSONObject json) {
        ResultEntity mResultEntity;
        try {
            // A parse failure yields an empty string instead of an exception.
            mResultEntity = new Gson().fromJson(String.valueOf(json), ResultEntity.class);
        } catch (Exception e) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mResultEntity.getResult().getWrd_details().size(); i++) {
            ResultEntity.ResultBean.WrdDetailsBean bean = mResultEntity.getResult().getWrd_details().get(i);

            if (bean.getCharX().equals(",") || bean.getCharX().equals(".")) {
                sb.append(bean.getCharX());
            } else {
                if (i == mResultEntity.getResult().getWrd_details().size() - 1) {
                    sb.append(bean.getCharX());
                    sb.append(". ");
                } else {
                    sb.append(bean.getCharX());
                    sb.append(" ");
                }
            }
        }

        return sb.toString();
    }

    /**
     * 获取JDT解析结果
     *
     * @param json
     * @return
     */
    public String getResultJDT(JSONObject json) {
        ResultEntity mResultEntity;
        try {
            mResultEntity = new Gson().fromJson(String.valueOf(json), ResultEntity.class);
        } catch (Exception e) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mResultEntity.getResult().getWrd_details().size(); i++) {
            ResultEntity.ResultBean.WrdDetailsBean bean = mResultEntity.getResult().getWrd_details().get(i);

            if (bean.getCharX().equals(",") || bean.getCharX().equals(".")) {
                sb.append(bean.getCharX());
            } else {
                if (i == mResultEntity.getResult().getWrd_details().size() - 1) {
                    sb.append(bean.getCharX());
                    sb.append("");
                } else {
                    sb.append(bean.getCharX());
                    sb.append(" ");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns the overall score converted to text by string concatenation, or an empty string on
     * parse failure.
     */
    public String getScore(JSONObject json) {
        ResultEntity mResultEntity;
        try {
            mResultEntity = new Gson().fromJson(String.valueOf(json), ResultEntity.class);
        } catch (Exception e) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(mResultEntity.getResult().getOverall() + "");

        return sb.toString();
    }

    /**
     * 释放资源
     */
    public void delete() {
        // Cancels any running evaluation first, then releases the engine.
        mSingEngine.cancel();
        mSingEngine.delete();
    }

    public void deleteSafe() {
        // Releases the engine through deleteSafe, without the separate cancel that delete
        // performs.
        mSingEngine.deleteSafe();
    }

    public void setWavePath(String path) {
        // Replaces the record_temp path that was set during setup.
        mSingEngine.setWavPath(path);
    }

    public void setResultListener(ResultListener listener) {
        // Evaluation results from the engine are delivered to this listener.
        mSingEngine.setListener(listener);
    }

    public void setCreateSuccessCallback(CreateSuccessCallback mCreateSuccessCallback) {
        // Must be set before the first warrant reply, because the reply handler calls it directly.
        this.mCreateSuccessCallback = mCreateSuccessCallback;
    }
}
