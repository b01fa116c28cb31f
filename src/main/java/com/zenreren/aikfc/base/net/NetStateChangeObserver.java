package com.zenreren.aikfc.base.net;

/**
 * 网络状态变化观察者
 */

public interface NetStateChangeObserver {

    /**
     * 网络连接或切换时
     */
    void onNetConnected(NetworkType networkType);

    /**
     * 网络断开时
     */
    void onNetDisconnected();
}
