package com.zenreren.login.util

import android.content.Context
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends an order that the server has already signed to WeChat Pay. WeChat answers in
 * wxapi.WXPayEntryActivity.
 */
class WXPayUtils private constructor(private val request: PayReq) {

    /**
     * "NotSign": the request goes out with the server's sign as it came, nothing is signed here.
     */
    fun toWXPayNotSign(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, null)
        api.registerApp(request.appId)
        api.sendReq(request)
    }

    class WXPayBuilder {
        private val request = PayReq()

        fun setAppId(appId: String) = apply { request.appId = appId }
        fun setPartnerId(partnerId: String) = apply { request.partnerId = partnerId }
        fun setPrepayId(prepayId: String) = apply { request.prepayId = prepayId }
        fun setPackageValue(packageValue: String) = apply { request.packageValue = packageValue }
        fun setNonceStr(nonceStr: String) = apply { request.nonceStr = nonceStr }
        fun setTimeStamp(timeStamp: String) = apply { request.timeStamp = timeStamp }
        fun setSign(sign: String) = apply { request.sign = sign }
        fun build() = WXPayUtils(request)
    }
}
