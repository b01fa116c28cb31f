/*
 * No-op OnPayProgressListener whose start and result callbacks do nothing, for callers that ignore
 * pay progress.
 */
package com.zenreren.base.thirdpayment.util;

import java.util.Map;

/**
 * 空实现的支付进度监听器。
 */
public class ZFHPayListener implements TPYUtils.OnPayProgressListener {

    @Override
    public void onStartPay() {

    }

    @Override
    public void onPayResult(Map<String, String> result) {

    }

}
