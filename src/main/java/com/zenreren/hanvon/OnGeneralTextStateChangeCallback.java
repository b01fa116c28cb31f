package com.zenreren.hanvon;

/**
 * Required by setCallback(Activity, ...); wait for onManagerCreated(false) before calling
 * recognize.
 */
public interface OnGeneralTextStateChangeCallback extends OnGeneralTextCallback {


    /**
     * HWCloudManager 创建成功回调
     * 用来判断权限全否 可以进行后续 调用操作
     *
     * @param isDenied 是否拒绝权限
     */
    void onManagerCreated(boolean isDenied);

}
