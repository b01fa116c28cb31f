package com.zenreren.answer.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hanvon.HWCloudManager;
import com.mellevia.easyphotos.callback.RecogniteCallback;
import com.mellevia.easyphotos.models.album.entity.Photo;
import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.hanvon.GeneralText;
import com.zenreren.hanvon.Tool;
import com.zenreren.hanvon.sdk.SDK_GeneralTextLanguage;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Runs text recognition on a picked photo and appends the text to the item.
 */
public class PictureRecognitionHelper {


    /**
     * 图片识别
     *
     * @param context
     * @param compressedList
     * @param item
     * @param callback
     */
    public static void startPictureRecognition(Context context,
                                               ArrayList<Photo> compressedList,
                                               RecogniteCallback callback,
                                               Item item) {

        // onStart always fires first. If there is no task control bean, nothing else is called
        // afterwards.
        callback.onStart();
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;

        taskControlBean.getTrainSence();
        long s = System.currentTimeMillis();

        // An empty photo list counts as success at once, with no recognition.
        if (compressedList.size() == 0) {

            callback.onSuccess(compressedList);
        } else {

            // Makes sure the item has a path list before recognition starts.
            if (item.getImagePathList() == null) {
                Log.e("imgPath", "图片重置了");
                item.setImagePathList(new ArrayList<>());
            }

            Single
                    .fromCallable(() -> {

                        // Only the first photo of the list is recognised.
                        String imgPath = compressedList.get(0).compressPath;

                        String appKey = "HANVON_APP_KEY_PLACEHOLDER";

                        /* 参数配置 */
                        HWCloudManager manager = new HWCloudManager(context, appKey) {
                            @Override
                            public String generalTextLanguage(String mode, String dataPath) {
                                // Routes recognition to SDK_GeneralTextLanguage, passing the
                                // manager's "androidKey" and "whitelist" fields read by name.
                                return SDK_GeneralTextLanguage.GeneralTextDiscern(mode, dataPath, Tool.findFieldValueOfHWCloudManager(this, "androidKey"), Tool.findFieldValueOfHWCloudManager(this, "whitelist"));
                            }

                            @Override
                            public String generateID() {

                                return "GT2021";

                            }
                        };

                        /* 调用通用文字识别 */
                        String docResult = "";
                        // Recognition errors are swallowed here. The empty result then leads to
                        // the empty-content dialog, not the retry dialog.
                        try {
                            docResult = manager.generalTextLanguage("0", imgPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        /* 解析Json字符串 */
                        String content = "";
                        GeneralText.Result result = null;
                        // A null response is treated as empty so the JSON parse below gets a
                        // string.
                        if (docResult == null) {
                            docResult = "";
                        }
                        Log.e("识别结果", "内容：" + docResult);
                        try {
                            Gson gson = new Gson();
                            result = gson.fromJson(docResult, GeneralText.Result.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (result != null) {
                            content = result.get();
                        }
                        String imgRecognitionTxt = item.getImgRecognitionTxt();

                        if (!TextUtils.isEmpty(content)) {
                            // New text is joined to any earlier text with one space, so repeated
                            // runs add to it rather than replace it.
                            result.appendContend = content;

                            if (!TextUtils.isEmpty(imgRecognitionTxt)) {
                                item.setImgRecognitionTxt(imgRecognitionTxt + " " + content);
                            } else {
                                item.setImgRecognitionTxt(content);
                            }
                        }
                        // Always returns a non-null string, and it is empty when nothing was
                        // recognised.
                        return content;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as((LifecycleOwner) context))
                    .subscribe(result -> {
                        if (result == null) {
                            showRecognitionAgainDialog(context, compressedList, callback, item);
                            return;
                        }

                        if (TextUtils.isEmpty(result)) {
                            showRecognitionContentEmptyDialog(context, compressedList, callback);
                            return;
                        }

                        long tt = System.currentTimeMillis() - s;
                        Log.e("识别结果", "耗时：" + tt);

                        Log.e("识别最终结果", item.getImgRecognitionTxt());

                        callback.onSuccess(compressedList);
                    }, throwable -> {

                        showRecognitionAgainDialog(context, compressedList, callback, item);
                    });
        }
    }


    /**
     * 图片识别失败、异常弹框
     *
     * @param context
     * @param arrayList
     * @param callback
     * @param item
     */
    private static void showRecognitionAgainDialog(Context context, ArrayList<Photo> arrayList, RecogniteCallback callback, Item item) {

        // onFailed is reported before the dialog opens. Cancel then still calls onSuccess with the
        // same photos, and retry runs the whole recognition again.
        callback.onFailed(arrayList, "");
        String error = context.getString(R.string.ev_recognition_picture_error);
        String cancel = context.getString(R.string.ev_cancel);
        String retry = context.getString(R.string.ev_retry);

        ConfirmDialogHelper.showConfirmDialog(context, 2, context.getString(R.string.ev_kindly_prompt), error, retry, cancel, new ConfirmDialogHelper.ConfirCallBack() {
            @Override
            public void onCancel() {
                super.onCancel();
                callback.onSuccess(arrayList);
            }

            @Override
            public void onSure() {
                super.onSure();
                startPictureRecognition(context, arrayList, callback, item);
            }
        });
    }


    /**
     * 图片识别成功但是结果为空
     *
     * @param context
     * @param arrayList
     * @param callback
     */
    private static void showRecognitionContentEmptyDialog(Context context, ArrayList<Photo> arrayList, RecogniteCallback callback) {
        // onFailed is reported first. Confirming then calls onSuccess so the flow carries on
        // without text.
        callback.onFailed(arrayList, "");
        String ok = "我知道了";
        String des = "该图片未识别出文本！";
        SingleConfirmDialogHelper.showConfirmDialog(context, context.getString(R.string.ev_kindly_prompt), des, ok, new SingleConfirmDialogHelper.ConfirCallBack() {
            @Override
            public void onSure() {
                super.onSure();
                callback.onSuccess(arrayList);
            }
        });
    }
}
