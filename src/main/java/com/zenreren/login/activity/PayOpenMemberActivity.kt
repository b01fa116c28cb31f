/*
 * Runs the screen where a user opens or renews a paid membership, picks a plan and a payment
 * method, can enter an invitation code, and then pays through Alipay or WeChat. The plan comes
 * from a card fragment callback into TYPE_VIP, the method from the two check boxes into
 * payWayCheck, and both feed getPayPrice and getTerm, which build the order request sent through
 * LoginViewModel. An Alipay result comes back on mHandler after a worker thread finishes, and a
 * WeChat result comes back as an EventBus message, so the transaction ID is stored in a field
 * until then. Both paths end in checkPayTradeInfo, which confirms the trade with the server and
 * decides where to navigate. The stored invitation code in UserInfoBean is shared by the price
 * display, the order request and the validation call, so it must be settled before the user pays.
 */
package com.zenreren.login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.InputType
import android.util.Log
import android.view.View

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.zenreren.aikfc.base.base.AppManager
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.PayOrderResult
import com.zenreren.aikfc.base.bean.PayResult
import com.zenreren.aikfc.base.helper.MessageEvent
import com.zenreren.aikfc.base.listener.SoftKeyBoardListener
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.login.R
import com.zenreren.login.fragmnet.PayCardOneFragment
import com.zenreren.login.fragmnet.PayCardTwoFragment
import com.zenreren.login.util.WXPayUtils

import kotlinx.android.synthetic.main.activity_pay_open_member.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayOpenMemberActivity : KBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Starts the screen with a zoom transition; the "IsFirstUse" extra is read back in
         * initData, and it falls back to false if the extra is absent.
         */
        fun launch(activity: Activity, isFirstUse: Boolean) {
            val intent = Intent(activity, PayOpenMemberActivity::class.java)
            intent.putExtra("IsFirstUse", isFirstUse)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.screen_zoom_in,
                R.anim.screen_zoom_out
            )
        }
    }

    private lateinit var mFragmentOneCard: PayCardOneFragment
    private lateinit var mFragmentTwoCard: PayCardTwoFragment
    private val viewModel: LoginViewModel by viewModel()

    /**
     * The true here is only an initial value, because initData always replaces it with the intent
     * extra.
     */
    private var isFirstUse = true//是否首次使用 决定支付成功后是否跳转到账号管理页面
    /**
     * The same string is also sent to the server as the payment-way argument of every order
     * request.
     */
    private var payWayCheck = "QUICK_MSECURITY_PAY"//支付方式   QUICK_MSECURITY_PAY--支付宝  WXPay--微信
    private var aliPayOrder: String = ""//支付宝支付所需参数
    private var aliPayTransactionID: String = ""//支付交易流水号
    private var wxPayTransactionID: String = ""//微信支付交易流水号
    private val VIP_MONTH = 1//月度VIP
    private val VIP_YEAR = 2//年度VIP

    /**
     * Changed only by the card fragment callbacks; the renewal card can only set it to VIP_YEAR.
     */
    private var TYPE_VIP = VIP_MONTH

    override fun setLayout(): Int {
        return R.layout.activity_pay_open_member
    }

    override fun initData() {
        isFirstUse = intent.getBooleanExtra("IsFirstUse", false)
    }

    override fun initView() {
        // Needed so onMessageEvent receives the WeChat result; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)

        keyBoardListen()

        ButtonUtils.addClickAlpha(IvBack)
        IvBack.setOnClickListener(this)

        ButtonUtils.addClickAlpha(Cb1)
        Cb1.setOnClickListener(this)
        ButtonUtils.addClickAlpha(Cb2)
        Cb2.setOnClickListener(this)

        ButtonUtils.addClickAlpha(TvPayMoney)
        TvPayMoney.setOnClickListener(this)

        // The field is editable only when no invitation code is stored yet; a stored code is shown
        // read-only with no underline.
        if (UserInfoBean.InvitationID.isNullOrEmpty()) {
            EdtInvitationalNumber.inputType = InputType.TYPE_CLASS_TEXT
            EdtInvitationalNumber.background = resources.getDrawable(R.drawable.et_underline_selector)
        } else {
            EdtInvitationalNumber.inputType = InputType.TYPE_NULL
            EdtInvitationalNumber.setText(UserInfoBean.InvitationID)
            EdtInvitationalNumber.background = null
        }

        // An empty authorization code selects the new-member flow with two plan cards, and
        // anything else selects the renewal flow, whose card can only be the yearly plan.
        if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) { //没有开通会员
            TvTitle.text = "开通会员"
            mFragmentTwoCard = PayCardTwoFragment()//卡片切换fragment
            mFragmentTwoCard.setClickListener(object :
                PayCardTwoFragment.OnCardListener {
                override fun showCardPrice(
                    mPrice: String
                ) {
                    // The card reports its price as a string, so the plan is chosen by exact text
                    // match; any other string leaves TYPE_VIP as it was, but the price label is
                    // still refreshed.
                    if (mPrice == "1299") {
                        TYPE_VIP = VIP_YEAR
                    } else if (mPrice == "9.9") {
                        TYPE_VIP = VIP_MONTH

                    }
                    showRealityPayMoney()
                }
            })
            supportFragmentManager.beginTransaction()
                .add(R.id.LayoutMemberCard, mFragmentTwoCard)
                .commit()
        } else {
            TvTitle.text = "立即续费"
            mFragmentOneCard = PayCardOneFragment() //只支持续费年度vip
            mFragmentOneCard.setClickListener(object :
                PayCardOneFragment.OnCardListener {
                override fun showCardPrice(mPrice: String) {
                    TYPE_VIP = VIP_YEAR
                    showRealityPayMoney()
                }
            })
            supportFragmentManager.beginTransaction()
                .add(R.id.LayoutMemberCard, mFragmentOneCard)
                .commit()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }
            // The two boxes are kept mutually exclusive by hand, so exactly one method stays
            // checked after each tap.
            R.id.Cb1 -> {
                payWayCheck = "QUICK_MSECURITY_PAY"
                Cb1.isChecked = true
                Cb2.isChecked = false
                showRealityPayMoney()
            }
            R.id.Cb2 -> {
                payWayCheck = "WXPay"
                Cb1.isChecked = false
                Cb2.isChecked = true
                showRealityPayMoney()
            }
            R.id.TvPayMoney -> {
                //确认支付
                if (payWayCheck == "QUICK_MSECURITY_PAY") {
                    doAliPay()
                } else if (payWayCheck == "WXPay") {
                    doWeChatPay()
                }
            }
        }
    }

    private fun payWay(payWay: String): String {
        return if (payWay == "QUICK_MSECURITY_PAY") {
            "支付宝"
        } else if (payWay == "WXPay") {
            "微信"
        } else {
            "确认"
        }
    }

    //调起支付宝支付，结果交给mHandler处理
    private var payRunnable = Runnable {
        // Runs on a worker thread, because payV2 blocks until the Alipay flow returns; its result
        // map is handed to mHandler so the follow-up work runs on the handler's thread.
        stopLoadNoMessage()
        val alipay = PayTask(this)
        val result = alipay.payV2(aliPayOrder, true)
        val msg = Message()
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }

    /**
     * Created with no looper argument while the activity is being constructed, so messages are
     * handled on the main thread, where the later UI work happens.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            val map = msg.obj as Map<String, String>
            var payResult = PayResult(map)
            Log.e("AAApayResult", "======payResult===========$payResult")
            // Only "9000" leads on to server verification; the other listed status codes fall
            // through with no action.
            val resultStatus = map["resultStatus"].toString()
            when (resultStatus) {
                "9000" -> {
                    // The result field is a JSON string whose
                    // alipay_trade_app_pay_response.out_trade_no is the order number that is
                    // passed to the trade query.
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val mAlipayInfoBean = Gson().fromJson(resultInfo, PayOrderResult::class.java)
                    //调用查询交易记录接口
                    aliPayTransactionID = mAlipayInfoBean.alipay_trade_app_pay_response.out_trade_no
                    checkPayTradeInfo(aliPayTransactionID)
                }
                "8000" -> {
                }
                "4000" -> {
                }
                "6001" -> {
                }
                "6002" -> {
                }
            }
        }
    }

    //创建订单
    private fun doAliPay() {
        // New members and renewals use different endpoints with the same four arguments: the
        // invitation code, the term in days, the price and the payment way.
        if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
            viewModel.aliPay(
                UserInfoBean.InvitationID,
                getTerm(),
                getPayPrice(),
                payWayCheck
            ).doOnSubscribe {
                startLoadNoMessage()
            }.bindLifeCycle(this)
                .subscribe({ data ->
                    if (data.code == 1) {
                        // appBody is the signed order string that payV2 consumes, and the loading
                        // indicator stays up until payRunnable stops it.
                        aliPayOrder = data.getData().appBody
                        Thread(payRunnable).start()
                    } else {
                        stopLoadNoMessage()
                    }
                }, {
                    stopLoadNoMessage()
                })
        } else {
            viewModel.renewAliPay(
                UserInfoBean.InvitationID,
                getTerm(),
                getPayPrice(),
                payWayCheck
            ).doOnSubscribe {
                startLoadNoMessage()
            }.bindLifeCycle(this)
                .subscribe({ data ->
                    if (data.code == 1) {
                        aliPayOrder = data.getData().appBody
                        Thread(payRunnable).start()
                    } else {
                        stopLoadNoMessage()
                    }
                }, {
                    stopLoadNoMessage()
                })
        }

    }

    /**
     * Unlike the Alipay path, the loader is stopped as soon as the order returns, because the
     * WeChat result arrives later as an event.
     */
    private fun doWeChatPay() {
        if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
            viewModel.weChatPay(
                UserInfoBean.InvitationID,
                getTerm(),
                getPayPrice(),
                payWayCheck
            ).doOnSubscribe {
                startLoadNoMessage()
            }.bindLifeCycle(this)
                .subscribe({ data ->
                    stopLoadNoMessage()
                    if (data.code == 1) {
                        // Stored so that onMessageEvent can query this order once the WeChat app
                        // reports back.
                        wxPayTransactionID = data.getData().out_trade_no

                        WXPayUtils.WXPayBuilder()
                            .setAppId(data.getData().appid)
                            .setPartnerId(data.getData().partnerid)
                            .setPrepayId(data.getData().prepayid)
                            .setPackageValue("Sign=WXPay")
                            .setNonceStr(data.getData().noncestr)
                            .setTimeStamp(data.getData().timestamp)
                            .setSign(data.getData().sign)
                            .build().toWXPayNotSign(this)
                    }
                }, {
                    stopLoadNoMessage()
                })
        } else { //续费
            viewModel.renewWeChatPay(
                UserInfoBean.InvitationID,
                getTerm(),
                getPayPrice(),
                payWayCheck
            ).doOnSubscribe {
                startLoadNoMessage()
            }.bindLifeCycle(this)
                .subscribe({ data ->
                    stopLoadNoMessage()
                    if (data.code == 1) {
                        wxPayTransactionID = data.getData().out_trade_no

                        WXPayUtils.WXPayBuilder()
                            .setAppId(data.getData().appid)
                            .setPartnerId(data.getData().partnerid)
                            .setPrepayId(data.getData().prepayid)
                            .setPackageValue("Sign=WXPay")
                            .setNonceStr(data.getData().noncestr)
                            .setTimeStamp(data.getData().timestamp)
                            .setSign(data.getData().sign)
                            .build().toWXPayNotSign(this)
                    }
                }, {
                    stopLoadNoMessage()
                })
        }
    }

    /**
     * On a confirmed trade, the monthly price always clears the activity stack and opens account
     * management. The yearly price does the same only when isFirstUse is true, and otherwise just
     * closes this screen. Any non-1 code, or an error, only hides the loader.
     */
    private fun checkPayTradeInfo(transActionID: String) {
        viewModel.getPayTradeInfo(transActionID).doOnSubscribe {
        }.bindLifeCycle(this)
            .subscribe({ data ->
                stopLoadNoMessage()
                if (data.code == 1) {
                    if (getPayPrice() == "9.9") {
                        AppManager.finishAllActivity()
                        AccountManageActivity.launch(this)
                    } else {
                        if (isFirstUse) {
                            AppManager.finishAllActivity()
                            AccountManageActivity.launch(this)
                        } else {
                            finish()
                        }
                    }
                }
            }, {
                stopLoadNoMessage()
            })
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Log.e("TAGAAAVVV", "message is===== " + event.message)
        // Only the "pay_success" message triggers verification, posted 10 ms later on a new
        // main-thread Handler instead of running inline.
        if (event.message == "pay_success") {
            Handler().postDelayed({
                checkPayTradeInfo(wxPayTransactionID)
            }, 10)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Derives the price from the plan and the stored invitation code; for example, VIP_YEAR with
     * code "ABC" gives "799", and VIP_YEAR with no code gives "1299".
     */
    private fun getPayPrice(): String {
        return when (TYPE_VIP) {
            VIP_MONTH -> {
                "9.9"//月度VIP
            }
            VIP_YEAR -> {
                //有邀请码时享受优惠价
                if (UserInfoBean.InvitationID.isNullOrEmpty()) {
                    "1299"//年度VIP
                } else {
                    "799"//年度VIP
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The term depends on the price string rather than on TYPE_VIP: "9.9" gives "31" days, and
     * both yearly prices give "366".
     */
    private fun getTerm(): String {
        return if (getPayPrice() == "9.9") {
            "31"
        } else {
            "366"
        }
    }

    /**
     * 监听键盘
     */
    private fun keyBoardListen() {
        //软键盘收回来的时候 调用验证接口
        SoftKeyBoardListener(this).setListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            // Hiding the keyboard is taken as the end of code entry, so the validation runs on
            // every hide, even if the text has not changed.
            override fun keyBoardHide(height: Int) {
                checkInvitationIfOK()
            }
        })
    }

    //验证邀请码
    private fun checkInvitationIfOK() {
        //输入框可见时取输入的邀请码
        if (EdtInvitationalNumber.visibility == View.VISIBLE) {
            // The field's text replaces the stored code only while the field is visible, including
            // when it is read-only and already shows that code.
            UserInfoBean.InvitationID = EdtInvitationalNumber.text.toString()
        }
        if (UserInfoBean.InvitationID.isNotEmpty()) {
            viewModel.getInvitationIfOK(UserInfoBean.InvitationID).doOnSubscribe {
                startLoad("邀请码校验中...")
            }.bindLifeCycle(this)
                .subscribe({ data ->
                    stopLoad()
                    // A valid code is kept in UserInfoBean, so the refreshed label and later
                    // orders use the discounted yearly price.
                    if (data.code == 1) {//邀请码有效，将享受年度vip价格优惠！
                        MyToast.showToast("邀请码有效，将享受年度vip价格优惠！")
                        showRealityPayMoney()
                    } else {//无效邀请码，请重新输入！
                        // Both the field and the stored code are cleared, so the yearly price
                        // falls back to "1299" in both the label and the order.
                        EdtInvitationalNumber.setText("")
                        UserInfoBean.InvitationID = ""
                        MyToast.showToast("无效邀请码，请重新输入")
                        showRealityPayMoney()
                    }
                }, {
                    // On a request error only the stored code is cleared; the typed text stays in
                    // the field and will be validated again on the next keyboard hide.
                    UserInfoBean.InvitationID = ""
                    stopLoad()
                    MyToast.showToast("校验出错")
                    showRealityPayMoney()
                })
        } else {
            UserInfoBean.InvitationID = ""
            showRealityPayMoney()
        }
    }

    /**
     * Repeats the price choice made in getPayPrice for the label, and also shows the discount
     * marker, so the two must be changed together or the shown and charged prices will differ.
     */
    private fun showRealityPayMoney() {
        when (TYPE_VIP) {
            VIP_MONTH -> {
                TvCheapPrice.visibility = View.INVISIBLE
                TvPayMoney.text =
                    Html.fromHtml(resources.getString(R.string.pay_momey, "9.9"))//月度VIP
            }
            VIP_YEAR -> {
                //有邀请码时显示优惠价
                if (UserInfoBean.InvitationID.isNullOrEmpty()) {
                    TvCheapPrice.visibility = View.INVISIBLE
                    TvPayMoney.text =
                        Html.fromHtml(resources.getString(R.string.pay_momey, "1299"))//年度VIP
                } else {
                    TvCheapPrice.visibility = View.VISIBLE
                    TvPayMoney.text =
                        Html.fromHtml(resources.getString(R.string.pay_momey, "799"))//年度VIP
                }
            }
            else -> {
            }
        }
    }
}
