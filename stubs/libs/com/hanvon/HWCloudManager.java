// Stand-in for the Hanvon cloud OCR SDK (com.hanvon.HWCloudManager): no Hanvon account or service here, recognition answers ResultNullError.
package com.hanvon;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

public class HWCloudManager {
    public static String UID = "";

    private final Context context;
    // Read by name (reflection) by the app. No whitelist is issued here, so the app's own
    // recognition call answers ResultNullError without going to the network.
    private String androidKey;
    private String whitelist;

    public HWCloudManager(Context context, String apiKey) {
        this.context = context;
        this.androidKey = apiKey;
        UID = generateID();
    }

    public String generateID() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String generalTextLanguage(String isText, String picturePath) {
        return ResultNullError.getValue();
    }

    public String generalTextLanguage(String isText, Bitmap bitmap) {
        return ResultNullError.getValue();
    }
}
