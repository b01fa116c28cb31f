package com.zenreren.hanvon;

/**
 * Delivered through Global.runOnUiThread; text is "" whenever recognition fails.
 */
public interface OnGeneralTextCallback {

    /**
     * 通用文本识别 回调
     *
     * @param isRequestOk 是否请求成功
     * @param isKeyUseful 是否可以使用（http code 434 非法请求）
     * @param text        文本
     */
    void onGeneralText(boolean isRequestOk, boolean isKeyUseful, String text);

}
