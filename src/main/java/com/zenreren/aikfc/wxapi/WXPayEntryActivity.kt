/*
 * Receives WeChat SDK callbacks for payment results. onCreate and onNewIntent hand the incoming
 * intent to an IWXAPI, which calls back onResp or onReq on this activity. A successful payment is
 * posted on the default EventBus as a MessageEvent so other screens can react, while cancellation
 * or any other error code shows a toast instead; all three outcomes then finish the activity.
 */
package com.zenreren.aikfc.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.helper.MessageEvent
import com.zenreren.aikfc.base.utils.MyToast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        api?.handleIntent(intent, this)
    }

    //重写回调方法
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is stored first so getIntent stays in step with the one the SDK handles next.
        setIntent(intent) //必须要调用这句
        // The API object is only created in onCreate, so this line relies on onCreate having
        // already run.
        api!!.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        // Only responses with type 5 are handled; any other response type leaves the activity
        // open.
        if (resp.type == 5) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    EventBus.getDefault().post(MessageEvent("pay_success"))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    MyToast.showToast("取消支付")
                }

                else -> {
                    MyToast.showToast("支付失败")
                }
            }
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {
        Log.e("baseReqbaseReq", "==========baseReq=================$baseReq")
    }
}
