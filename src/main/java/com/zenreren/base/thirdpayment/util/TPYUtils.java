/*
 * Starts in-app payments through three SDKs: WXPay builds a PayReq from a CommodityBean and sends
 * it through the WeChat Open SDK, ZFBPay runs an Alipay PayTask on a worker thread, and YLPay
 * starts UnionPay with a transaction number. Only ZFBPay reports back: the worker posts its result
 * map to the handler, which passes it to the listener that the latest ZFBPay call stored. The
 * handler uses the no-argument constructor, so it is bound to the Looper of the thread that
 * creates the instance, and onPayResult runs on that thread.
 */
package com.zenreren.base.thirdpayment.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

public class TPYUtils {
    private static final String TAG = "TPYUtils";


    private static final int SDK_PAY_FLAG = 100;

    /**
     * Replaced on every WXPay call by a new instance created for the bean's app id.
     */
    private IWXAPI api;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only SDK_PAY_FLAG messages are acted on; the unchecked cast relies on ZFBPay putting
            // the payV2 result map in obj.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // With no listener stored, the result is dropped.
                    if (null != zfhPayListener) {
                        Map<String, String> resultMap = (Map<String, String>) msg.obj;
                        zfhPayListener.onPayResult(resultMap);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void WXPay(Context context, CommodityBean bean) {
        // registerApp is called with the same app id as the request before sendReq, so the request
        // always goes out under the id it was built with.
        api = WXAPIFactory.createWXAPI(context, bean.getAppid());
        PayReq Ret = new PayReq();
        Ret.appId = bean.getAppid();
        Ret.partnerId = bean.getPartnerid();
        Ret.prepayId = bean.getPrepayid();
        Ret.nonceStr = bean.getNoncestr();
        Ret.timeStamp = bean.getTimestamp();
        Ret.packageValue = "Sign=WXPay";
        Ret.sign = bean.getSign();
        Ret.extData = bean.getExtData();
        boolean checkArgs = Ret.checkArgs();
        Log.e(TAG, "checkArgs=" + checkArgs);
        api.registerApp(bean.getAppid());
        api.sendReq(Ret);
    }

    /**
     * Shared between ZFBPay and the handler: each ZFBPay call overwrites it, so a result still
     * pending from an earlier call reaches the newest listener.
     */
    ZFHPayListener zfhPayListener;

    public void ZFBPay(final Activity context, final String Sign, ZFHPayListener zfhPayListener) {
        this.zfhPayListener = zfhPayListener;
        if (null != zfhPayListener) {
            zfhPayListener.onStartPay();
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on a separate
                // thread rather than the caller's.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(Sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The map is posted rather than handed to the listener here, so onPayResult runs
                // on the handler's thread and not on the worker.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    protected interface OnPayProgressListener {
        void onStartPay();

        void onPayResult(Map<String, String> resultMap);
    }

    public void YLPay(Context context, String tn) {
        YLPay(context, tn, null);
    }

    public void YLPay(Context context, String tn, String envModel) {
        // A null or empty envModel falls back to "01"; any other value reaches startPay unchanged.
        if (null == envModel || envModel.equals("")) {
            envModel = "01";
        }
        UPPayAssistEx.startPay(context, null, null, tn, envModel);
    }
}
