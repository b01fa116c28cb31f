/*
 * Wraps the login, SMS check, sign-up, password, storage-info, upgrade and payment requests of
 * LoginRepo for data-bound views, handing each back as a Single passed through async(). The
 * ObservableFields hold form input that the view binds to. sendSms, checkSms, signUser and
 * updateSignUserPwd read phoneTxt, code and password when they are called, so the view must fill
 * those fields first. Only getObsInfo keeps its result, in a private field.
 */
package com.zenreren.aikfc.base.networkRequest.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.zenreren.aikfc.base.bean.AliPayOrderBean
import com.zenreren.aikfc.base.bean.UpgradeInforBean
import com.zenreren.aikfc.base.bean.UserByActionBean
import com.zenreren.aikfc.base.bean.WeChatPayBean
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.JcptBaseData
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.async
import com.zenreren.aikfc.base.networkRequest.entity.OBSInfo
import com.zenreren.aikfc.base.networkRequest.entity.login.BaseLoginBean
import com.zenreren.aikfc.base.networkRequest.entity.login.BkUserBean
import com.zenreren.aikfc.base.networkRequest.entity.login.LoginBean
import com.zenreren.aikfc.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.aikfc.base.networkRequest.entity.login.UserAssInfo
import com.zenreren.aikfc.base.networkRequest.repo.LoginRepo
import com.zenreren.cpbase.authentication.utils.EncryptUtil
import io.reactivex.Single

class LoginViewModel(private var repo: LoginRepo): ViewModel() {

    val title = ObservableField<String>("")

    val phone = ObservableField<String>("")

    /**
     * Every request and token below reads phoneTxt, not phone.
     */
    var phoneTxt = ObservableField<String>("")

    val code = ObservableField<String>("")

    val codeTime = ObservableField<String>("")

    /**
     * Starts from UserInfoBean.userID as it is when the view model is built; later changes there
     * do not reach this field.
     */
    val account = ObservableField<String>(UserInfoBean.userID)

    val password = ObservableField<String>("")

    val password2 = ObservableField<String>("")

    /**
     * Written only in getObsInfo's success callback; getOsObsInfo leaves it untouched.
     */
    private val obsInfo = ObservableField<BaseData<OBSInfo>>()

    /**
     * The !! throws NullPointerException if phoneTxt was set to null; an empty string is sent as
     * it is.
     */
    fun sendSms(): Single<BaseData<Boolean>> {
        return repo.sendSms(phoneTxt.get()!!).async().doOnSuccess {

        }
    }

    fun checkSms(): Single<BaseData<Boolean>> {
        // Both the phone and the code are forced non-null, so either being null fails before any
        // request is made.
        return repo.checkSms(phoneTxt.get()!!, code.get()!!).async()
            .doOnSuccess {

            }
    }

    fun signUser(): Single<JcptBaseData<Int>> {
        // The token and the parameters are computed when signUser is called, not when the Single
        // is subscribed, so later field edits do not change them.
        return repo.signUser(getSignMd5Token(), getSignParams()).async()
            .doOnSuccess {
            }
    }

    fun getUserInfo(params: String): Single<BaseLoginBean<BkUserBean>> {
        // Sends the stored UserInfoBean.token along with the params string built by the caller.
        return repo.getUserInfo(UserInfoBean.token, params).async()
            .doOnSuccess {
            }
    }

    fun getUserAssInfo(userId: String): Single<BaseData<UserAssInfo>> {
        return repo.getUserAssInfo(userId).async()
            .doOnSuccess {
            }
    }

    fun updateSignUserPwd(): Single<JcptBaseData<Int>> {
        return repo.updateSignUserPwd(getPwdMd5Token(), getPwdParams()).async()
            .doOnSuccess {
            }
    }

    fun login(params: String): Single<BaseLoginBean<LoginBean>> {
        return repo.login(params).async()
            .doOnSuccess {
            }
    }

    fun tokenCheck(): Single<BaseLoginBean<TokenResultBean>> {
        return repo.tokenCheck().async()
            .doOnSuccess {
            }
    }
    fun addLoginRecord(): Single<BaseData<Boolean>> {
        return repo.addLoginRecord().async()
            .doOnSuccess {
            }
    }

    /**
     * Joins phone and code with no separator before hashing, so phone 13800000000 with code 1234
     * hashes the text "138000000001234".
     */
    fun getSignMd5Token(): String = EncryptUtil.MD5(phoneTxt.get()+code.get())

    /**
     * Joins the same two values with "|", giving for example "13800000000|1234".
     */
    fun getSignParams() = "${phoneTxt.get()}|${code.get()}"

    /**
     * Built like the sign-up token, with the password in place of the code.
     */
    fun getPwdMd5Token(): String = EncryptUtil.MD5(phoneTxt.get()+password.get())

    fun getPwdParams() = "${phoneTxt.get()}|${password.get()}"

    fun getOsObsInfo(): Single<BaseData<OBSInfo>> {
        return repo.getOsObsInfo().async()
            .doOnSuccess {
            }
    }
    fun getObsInfo(): Single<BaseData<OBSInfo>> {
        return repo.getObsInfo().async()
            .doOnSuccess {
                // Stores the response before downstream subscribers receive it.
                obsInfo.set(it)
            }
    }

    fun getUpgradeInfo(): Single<UpgradeInforBean> {
        return repo.getUpgradeInfo().async()
            .doOnSuccess {
            }
    }

    fun getUserByAction(): Single<BaseData<UserByActionBean>> {
        return repo.getUserByAction().async()
            .doOnSuccess {
            }
    }

    fun getInvitationIfOK(price: String): Single<BaseData<String>> {
        return repo.getInvitationIfOK(price).async()
            .doOnSuccess {
            }
    }

    /**
     * The payment calls add no success hook and pass all four arguments to the repo unchanged.
     */
    fun aliPay(invitationID: String, term: String, payMoney: String, productID: String):
            Single<BaseData<AliPayOrderBean>> {
        return repo.aliPay(invitationID, term, payMoney, productID).async()
    }

    fun renewAliPay(invitationID: String, term: String, payMoney: String, productID: String):
            Single<BaseData<AliPayOrderBean>> {
        return repo.renewAliPay(invitationID, term, payMoney, productID).async()
    }

    fun weChatPay(invitationID: String, term: String, payMoney: String, productID: String):
            Single<BaseData<WeChatPayBean>> {
        return repo.weChatPay(invitationID, term, payMoney, productID).async()
    }

    fun renewWeChatPay(invitationID: String, term: String, payMoney: String, productID: String):
            Single<BaseData<WeChatPayBean>> {
        return repo.renewWeChatPay(invitationID, term, payMoney, productID).async()
    }

    /**
     * The trade-status answer comes back as a Boolean inside BaseData.
     */
    fun getPayTradeInfo(transactionID: String): Single<BaseData<Boolean>> {
        return repo.getPayTradeInfo(transactionID).async()
    }
}
