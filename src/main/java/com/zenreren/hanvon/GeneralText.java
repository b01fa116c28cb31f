/*
 * Wraps a cloud text-recognition client. One of the two setters builds an HWCloudManager and
 * stores the callback, then recognize sends an image path through that manager and reports the
 * parsed text back. setCallback builds the manager only after runtime permissions are granted, so
 * the Activity must forward permission results to onRequestPermissionsResult; setCallbackEasy
 * builds it at once. recognize returns silently while no manager exists, so a setter must run
 * first. The request and JSON parsing run inside the task handed to Global.submit, and the
 * callback is delivered through Global.runOnUiThread.
 */
package com.zenreren.hanvon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.hanvon.HWCloudManager;
import com.zenreren.ai.test.base.lib.Global;
import com.zenreren.ai.test.base.lib.JsonUtil;
import com.zenreren.ai.test.base.lib.permission.PermissionsManager;
import com.zenreren.ai.test.base.lib.permission.PermissionsResultAction;
import com.zenreren.hanvon.sdk.SDK_GeneralTextLanguage;

import java.util.ArrayList;

/**
 * 汉王云平台____通用文本
 */
public class GeneralText {

    /**
     * Key used only by the no-argument constructor.
     */
    private static final String KEY = "YOUR_HANVON_API_KEY";
    private HWCloudManager mHWCloudManager;
    private OnGeneralTextCallback mCallback;
    /**
     * Key passed to every HWCloudManager this instance builds, from either setter.
     */
    private String mKey;

    @Deprecated
    public GeneralText() {
        this(KEY);
    }

    public GeneralText(String key) {
        mKey = key;
    }

    /**
     * 升级版
     * 功能增强版 必须解决权限申请问题
     * 全局设置回调函数
     *
     * @param activity 上下文
     * @param callback 回调函数
     */
    public void setCallback(Activity activity, OnGeneralTextStateChangeCallback callback) {
        // A null callback returns before any permission request, so no manager is built and
        // recognize stays a no-op.
        if (callback == null) return;
        mCallback = callback;
        requestAllPermissions(activity);
    }

    private void requestAllPermissions(Activity activity) {
        final String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
        };
        final Context context = activity.getApplicationContext();
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, permissions, new PermissionsResultAction() {
            // onManagerCreated(false) is reported only after the manager exists; the cast relies
            // on mCallback still holding the callback given to setCallback.
            @Override
            public void onGranted() {
                // Both overrides are built with the application context: recognition goes to
                // SDK_GeneralTextLanguage with the androidKey and whitelist values Tool reads off
                // this manager, and the ID comes from Tool.generateIDCompat.
                mHWCloudManager = new HWCloudManager(context, mKey) {
                    @Override
                    public String generateID() {
                        return Tool.generateIDCompat(context);
                    }

                    @Override
                    public String generalTextLanguage(String isText, String picturePath) {
                        return SDK_GeneralTextLanguage.GeneralTextDiscern(isText, picturePath,
                                Tool.findFieldValueOfHWCloudManager(this, "androidKey"),
                                Tool.findFieldValueOfHWCloudManager(this, "whitelist"));
                    }
                };
                ((OnGeneralTextStateChangeCallback) mCallback).onManagerCreated(false);
            }

            // No manager is built on denial, so recognize does nothing unless an earlier setter
            // built one; the callback gets onManagerCreated(true).
            @Override
            public void onDenied(String permission) {
                ((OnGeneralTextStateChangeCallback) mCallback).onManagerCreated(true);
            }
        });
    }

    /**
     * NECESSARY
     *
     * @param permissions  the requested permissions. Never null.
     * @param grantResults the grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // Grant results reach PermissionsManager only through this call, so without it the
        // onGranted or onDenied branch started by setCallback never runs.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 最简版
     * 最简单的初始化
     * 不需要手动申请权限
     */
    public void setCallbackEasy(Context context, OnGeneralTextCallback callback) {
        if (callback == null) return;
        mCallback = callback;
        // Built synchronously from the given context with no permission request, and generateID
        // returns a fixed string instead of calling Tool.generateIDCompat.
        mHWCloudManager = new HWCloudManager(context, mKey) {
            @Override
            public String generalTextLanguage(String isText, String picturePath) {
                return SDK_GeneralTextLanguage.GeneralTextDiscern(isText, picturePath,
                        Tool.findFieldValueOfHWCloudManager(this, "androidKey"),
                        Tool.findFieldValueOfHWCloudManager(this, "whitelist"));
            }

            @Override
            public String generateID() {
                return "GT2021";
            }
        };
    }

    public void recognize(String picturePath) {
        if (mHWCloudManager == null) return;
        Global.submit(new Runnable() {
            @Override
            public void run() {
                // isText "0" is passed into the request body. If parsing yields null, the callback
                // gets isRequestOk false, isKeyUseful true and empty text.
                final Result result = JsonUtil.parseJson(mHWCloudManager.generalTextLanguage("0", picturePath), Result.class);
                boolean isOkRequest = true, isKeyUseful = true;
                String text = "";
                if (result != null) {
                    text = result.get();
                    // A parsed reply with code "434" keeps isRequestOk true but marks the key
                    // unusable, and its text is "" because get requires code "0".
                    isKeyUseful = !"434".equals(result.code);
                } else {
                    isOkRequest = false;
                }
                // Copied into finals so the UI-thread Runnable can capture them.
                final boolean finalIsRequestOk = isOkRequest;
                final boolean finalIsKeyUseful = isKeyUseful;
                final String finalText = text;
                Global.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onGeneralText(finalIsRequestOk, finalIsKeyUseful, finalText);
                    }
                });
            }
        });
    }

    public static class Result {
        String code;
        String result;
        ArrayList<Document> documents;

        public String appendContend = "";

        /**
         * 文本拼装
         */
        public String get() {
            // Any code other than "0", or a missing or empty document list, yields empty text.
            if (!"0".equals(code) || documents == null || documents.isEmpty())
                return "";
            final StringBuilder sb = new StringBuilder();
            int size = documents.size();
            // Joins the texts with one space each, counts a null text as empty, and trims only the
            // ends. For example, ["Hello", null, "World"] gives "Hello  World" with two inner
            // spaces, and ["", "abc"] gives "abc".
            for (int i = 0; i < size; i++) {
                String text = documents.get(i).text;
                sb.append(text == null ? "" : text);
                if (i != size - 1) sb.append(" ");
            }
            return sb.toString().trim();
        }

    }

    private static class Document {
        // text == 文档文字
        String text;
    }

}
