/*
 * Loads an image file downscaled toward 960x640 and encodes it with BitmapUtil. It puts the result
 * into a JSON body with uid, isText and image, then posts that to the general-text recognition
 * endpoint with key, code and whitelist in the query. It returns the raw response string,
 * ResultNullError's value when any input is null, or null when an exception is thrown.
 */
package com.zenreren.hanvon.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hanvon.HWCloudManager;
import com.hanvon.ResultNullError;
import com.hanvon.utils.BitmapUtil;

import org.json.JSONObject;

/**
 * 	通用文字识别
 */
public class SDK_GeneralTextLanguage {

    public static String GeneralTextDiscern(String isText, String _fileLocation,
                                            String key, String whiteList) {
        String result = null;
        // Checked before any decoding or network use, so null input never reaches the server.
        if (_fileLocation == null || key == null || whiteList == null) {
            return ResultNullError.getValue();
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the bounds so BitmapUtil can pick a sample size; the
            // second decode loads the pixels at that reduced size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(_fileLocation, options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 960, 640);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(_fileLocation, options);
            String encodeImage = BitmapUtil.encodeBitmapData(bitmap);
            // JSON

            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("uid", HWCloudManager.UID);
            jsonObjectRequest.put("isText", isText);
            jsonObjectRequest.put("image", encodeImage);

            String Parameter = "key=" + key;
            String url = "https://api.hanvon.com/rt/ws/v1/ocr/generaltext/recg?" + Parameter
                    + "&code=YOUR_HANVON_CODE&whitelist=" + whiteList;
            result = SDK_HttpClientHelper.postData(url, jsonObjectRequest.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
