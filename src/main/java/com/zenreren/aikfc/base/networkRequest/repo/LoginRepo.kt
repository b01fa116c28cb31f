/*
 * Wraps the calls of the LoginService it is given, returning each call's Single to the caller
 * without subscribing, mapping or choosing threads. Several methods forward a caller-supplied
 * token and Params string together with a fixed action name. Others build a parameter map from
 * Constants.createParamas(), or read the session token, userID and AuthorizationCode from
 * UserInfoBean's shared state at call time. UserInfoBean must therefore be filled in before those
 * methods are called, or whatever values it then holds are sent. The four payment methods turn
 * their arguments into a JSON request body.
 */
package com.zenreren.aikfc.base.networkRequest.repo

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenreren.aikfc.base.bean.AliPayOrderBean
import com.zenreren.aikfc.base.bean.UpgradeInforBean
import com.zenreren.aikfc.base.bean.UserByActionBean
import com.zenreren.aikfc.base.bean.WeChatPayBean
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.JcptBaseData
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.Constants
import com.zenreren.aikfc.base.networkRequest.entity.OBSInfo
import com.zenreren.aikfc.base.networkRequest.entity.login.BaseLoginBean
import com.zenreren.aikfc.base.networkRequest.entity.login.BkUserBean
import com.zenreren.aikfc.base.networkRequest.entity.login.LoginBean
import com.zenreren.aikfc.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.aikfc.base.networkRequest.entity.login.UserAssInfo
import com.zenreren.aikfc.base.networkRequest.remote.LoginService

import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Holds no state apart from remote, so one instance can serve any number of calls; each result is
 * the Single from LoginService unchanged.
 */
class LoginRepo(private val remote: LoginService) {


    fun sendSms(msisdn: String): Single<BaseData<Boolean>> {
        return remote.sendSms(msisdn = msisdn)
    }

    fun checkSms(msisdn: String, sms: String): Single<BaseData<Boolean>> {
        return remote.checkSms(msisdn = msisdn, sms = sms)
    }

    /**
     * The string second argument names the action; Params is passed through exactly as given,
     * because its format is not built here.
     */
    fun signUser(token: String, Params: String): Single<JcptBaseData<Int>> {
        return remote.signUser(token, "SignUser", Params)
    }

    fun getUserInfo(token: String, Params: String): Single<BaseLoginBean<BkUserBean>> {
        return remote.getUserInfo(token, "GetUserInfo", Params)
    }

    fun getUserAssInfo(userId: String): Single<BaseData<UserAssInfo>> {
        return remote.getUserAssInfo(userId = userId)
    }

    fun updateSignUserPwd(token: String, Params: String): Single<JcptBaseData<Int>> {
        return remote.updateSignUserPwd(token, "UpdateSignUserPwd", Params)
    }

    /**
     * Unlike the other action-name calls, login sends no token, since the caller has none yet.
     */
    fun login(Params: String): Single<BaseLoginBean<LoginBean>> {
        return remote.login("Login", Params)
    }

    /**
     * Reads UserInfoBean.token at the moment of the call, so calling this before a token is stored
     * checks whatever value is there; "101" is a fixed argument passed as is.
     */
    fun tokenCheck(): Single<BaseLoginBean<TokenResultBean>> {
        return remote.checkToken(UserInfoBean.token, "TokenCheck", "101")
    }

    /**
     * Sends the common entries from Constants.createParamas() and adds nothing.
     */
    fun addLoginRecord(): Single<BaseData<Boolean>> {
        val map = Constants.createParamas()
        return remote.addLoginRecord(map)
    }

    /**
     * 获取上传需要的所有信息
     */
    fun getOsObsInfo(): Single<BaseData<OBSInfo>> {
        val map = Constants.createParamas()
        // This single extra entry is the only difference from getObsInfo below.
        map["Identity"] = 1
        return remote.getOsObsInfo(map)
    }

    /**
     * 获取上传需要的所有信息
     */
    fun getObsInfo(): Single<BaseData<OBSInfo>> {
        val map = Constants.createParamas()
        return remote.getObsInfo(map)
    }

    /**
     * 获取最新的版本信息
     */
    fun getUpgradeInfo(): Single<UpgradeInforBean> {
        return remote.getUpgradeInfo()
    }

    /**
     * 获取用户信息
     */
    fun getUserByAction(): Single<BaseData<UserByActionBean>> {
        // Starts from a plain HashMap rather than createParamas(), so only Token and UserID are
        // sent.
        val map = HashMap<String, Any>()
        map["Token"] = UserInfoBean.token
        map["UserID"] = UserInfoBean.userID
        return remote.getUserByAction(map)
    }

    /**
     * 判断是否开通授权
     */
    fun getInvitationIfOK(invitationID: String): Single<BaseData<String>> {
        val map = Constants.createParamas()
        map["InvitationID"] = invitationID
        return remote.getInvitationIfOK(map)
    }

    /**
     * 开通会员（支付宝支付）
     */
    fun aliPay(invitationID: String, term: String, payMoney: String, productID: String): Single<BaseData<AliPayOrderBean>> {
        // Every value is put as a string, so with userID "u1", invitationID "i9", term "12",
        // payMoney "30" and productID "p2" the body carries "OuterUserID":"u1",
        // "InvitationID":"i9", "Term":"12", "PayMoney":"30" and "ProductID":"p2".
        val jsonObject = JSONObject()
        jsonObject.put("OuterUserID", UserInfoBean.userID)
        jsonObject.put("InvitationID", invitationID)
        jsonObject.put("Term", term)
        jsonObject.put("PayMoney", payMoney)
        jsonObject.put("ProductID", productID)
        val gson = Gson()
        // Parsing the org.json text into a Gson JsonObject and serialising it again yields a JSON
        // string of the same fields.
        val je = gson.fromJson(jsonObject.toString(), JsonObject::class.java)
        val params = gson.toJson(je)//params 就是你拿到的字符串
        Log.e("aliPay", "========支付宝@@开通会员========$params")
        // The media type literal is valid, so the body goes out labelled as UTF-8 JSON.
        val body: RequestBody =
            params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Token and userID are also passed as separate arguments, in addition to userID appearing
        // in the body as OuterUserID.
        return remote.aliPay(UserInfoBean.token, UserInfoBean.userID, body)
    }

    /**
     * 会员续费（支付宝）
     */
    fun renewAliPay(invitationID: String, term: String, payMoney: String, productID: String): Single<BaseData<AliPayOrderBean>> {
        val jsonObject = JSONObject()
        jsonObject.put("OuterUserID", UserInfoBean.userID)
        jsonObject.put("InvitationID", invitationID)
        jsonObject.put("Term", term)
        jsonObject.put("PayMoney", payMoney)
        jsonObject.put("ProductID", productID)
        // Renewal differs from opening only by this field, read from UserInfoBean, and by the
        // endpoint it calls.
        jsonObject.put("AuthorizationCode", UserInfoBean.AuthorizationCode)
        val gson = Gson()
        val je = gson.fromJson(jsonObject.toString(), JsonObject::class.java)
        val params = gson.toJson(je)//params 就是你拿到的字符串
        Log.e("aliPay", "========支付宝@@会员续费========")
        val body: RequestBody =
            params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.renewAliPay(UserInfoBean.token, UserInfoBean.userID, body)
    }

    /**
     * 开通会员（微信支付）
     */
    fun weChatPay(invitationID: String, term: String, payMoney: String, productID: String): Single<BaseData<WeChatPayBean>> {
        // Builds the same body as aliPay; only the service call and the WeChatPayBean response
        // type differ.
        val jsonObject = JSONObject()
        jsonObject.put("OuterUserID", UserInfoBean.userID)
        jsonObject.put("InvitationID", invitationID)
        jsonObject.put("Term", term)
        jsonObject.put("PayMoney", payMoney)
        jsonObject.put("ProductID", productID)
        val gson = Gson()
        val je = gson.fromJson(jsonObject.toString(), JsonObject::class.java)
        val params = gson.toJson(je)//params 就是你拿到的字符串
        Log.e("aliPay", "========支付宝@@开通会员========$params")
        val body: RequestBody =
            params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.weChatPay(UserInfoBean.token, UserInfoBean.userID, body)
    }

    /**
     * 会员续费（微信）
     */
    fun renewWeChatPay(invitationID: String, term: String, payMoney: String, productID: String): Single<BaseData<WeChatPayBean>> {
        val jsonObject = JSONObject()
        jsonObject.put("OuterUserID", UserInfoBean.userID)
        jsonObject.put("InvitationID", invitationID)
        jsonObject.put("Term", term)
        jsonObject.put("PayMoney", payMoney)
        jsonObject.put("ProductID", productID)
        // As in renewAliPay, the stored AuthorizationCode is the only field added to the opening
        // request.
        jsonObject.put("AuthorizationCode", UserInfoBean.AuthorizationCode)
        val gson = Gson()
        val je = gson.fromJson(jsonObject.toString(), JsonObject::class.java)
        val params = gson.toJson(je)//params 就是你拿到的字符串
        Log.e("aliPay", "========支付宝@@会员续费========")
        val body: RequestBody =
            params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return remote.renewWeChatPay(UserInfoBean.token, UserInfoBean.userID, body)
    }

    /**
     * 验证是否支付成功
     */
    fun getPayTradeInfo(transactionID: String): Single<BaseData<Boolean>> {
        // Sends only the TransactionID, with no token or common parameters, so the caller must
        // supply the ID returned by an earlier payment.
        val map = HashMap<String, Any>()
        map["TransactionID"] = transactionID
        return remote.getPayTradeInfo(map)
    }
}
