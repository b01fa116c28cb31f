/*
 * Keeps one shared session for VIP membership screens and queries: user id, token, school id, the
 * resolved service address and the input address it was resolved from. The open methods store the
 * session and obtain a resolved address, either as given or by requesting an encrypted value and
 * decrypting it. They then start a membership screen directly, or first fetch member information
 * to set the extras of a payment screen. The query methods reset the status, fetch member
 * information and report VIP, free VIP or not VIP through OnQueryFinishDo. Open outcomes go to the
 * single openListener, and payment results are relayed through setSuccess and setFaile.
 */
package com.zenreren.base.thirdpayment.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.activity.MemberRechargeActivity;
import com.zenreren.base.thirdpayment.activity.PayDialogActivity;
import com.zenreren.base.thirdpayment.activity.VIPMembershipContent;
import com.zenreren.base.thirdpayment.api.VipInitLoader;
import com.zenreren.base.thirdpayment.bean.VIPMemberInformactionBean;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;

import io.reactivex.functions.Consumer;

import retrofit2.Retrofit;

public class VipPayUtils {
    /**
     * Created lazily by getInstance without locking; every caller shares its fields, so each open
     * or query call overwrites the session left by the previous one.
     */
    private static VipPayUtils vipCurrentUser = null;
    private VipPaySuccess vipPaySuccess;
    /**
     * Reset to STATUS_NOT_VIP before each member-info query and set from the reply in
     * QueryIsVipWithGetInformaction, where it picks which OnQueryFinishDo callback fires.
     */
    private int vipStatus = STATUS_NOT_VIP;
    /**
     * The input address that BaseAdress was last resolved from, used as the cache key. It is set
     * only after a successful decrypt and cleared to "" by the methods that take an address
     * directly, so a later resolving call must request again instead of reusing a directly given
     * address.
     */
    private String OldIntentAdress;
    private String UserId;//账户登录Id
    private String UserToken;//账户登录的token
    /**
     * The resolved address that member-info requests are built from; it changes only through this
     * class's open and query methods.
     */
    private String BaseAdress;//地址
    private String SchoolID;//学校Id

    public static VipPayUtils getInstance() {
        if (vipCurrentUser == null) {
            vipCurrentUser = new VipPayUtils();
        }
        return vipCurrentUser;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public String getBaseAdress() {
        return BaseAdress;
    }

    /**
     * Private, so callers cannot set the address apart from OldIntentAdress and break the cache
     * pairing.
     */
    private void setBaseAdress(String baseAdress) {
        BaseAdress = baseAdress;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    /**
     * IntentBaseAdress 如果是老接口的地址需要去终端管理那里获取,相同则不重复获取
     * 新接口BaseAdress未加密的地址
     *
     * @param context
     * @param IntentBaseAdress
     * @param finishDo
     */
    public void openVipMemberActivity(Context context, String UserId, String UserToken, String IntentBaseAdress, String SchoolId, onOpenListener finishDo) {
        // Each open call replaces the listener before any request starts, so the outcome of this
        // call is reported to finishDo.
        this.openListener = finishDo;
        {
            setUserId(UserId);
            setUserToken(UserToken);
            setSchoolID(SchoolId);

        }

        // A cache hit needs all three: a previous input, a resolved address and an equal input,
        // and then no request is made. For example, after a successful call with input A, calling
        // again with A opens the screen at once, while input B, or A after a direct-address call,
        // resolves again.
        if (!TextUtils.isEmpty(OldIntentAdress) && !TextUtils.isEmpty(BaseAdress) && OldIntentAdress.equals(IntentBaseAdress)) {
            Intent IntentVIPActivity = new Intent(context, VIPMembershipContent.class);
            context.startActivity(IntentVIPActivity);
            if (openListener != null) {
                openListener.onOpenSucess();
            }
        } else {
            // The input address is used only to fetch the encrypted address, never for member
            // information.
            Retrofit retrofit = RetrofitServiceManager.getXmlRetrofit(IntentBaseAdress);
            // The current time in milliseconds goes with the request as its only argument.
            long Time = System.currentTimeMillis();
            VipInitLoader loader = new VipInitLoader(retrofit);
            loader.getCloldBaseeAdress(Time).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // A null from decrypt is reported like a network failure, and nothing is
                    // stored, so a failed attempt leaves the previous cache in place.
                    String IntentBaseAdressE = EncryptUtil.LgMgr_ParamDecrypt(s);
                    if (IntentBaseAdressE != null) {
                        // OldIntentAdress is set together with BaseAdress, so the next call with
                        // the same input takes the cached branch.
                        OldIntentAdress = IntentBaseAdress;
                        setBaseAdress(IntentBaseAdressE);
                        Intent IntentVIPActivity = new Intent(context, VIPMembershipContent.class);
                        context.startActivity(IntentVIPActivity);
                        if (openListener != null) {
                            openListener.onOpenSucess();
                        }
                    } else {
                        if (openListener != null) {
                            openListener.onNetWorkFailed();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A request error ends in the same callback as a null decrypt, so the listener
                    // cannot tell the two apart.
                    if (openListener != null) {
                        openListener.onNetWorkFailed();
                    }
                }
            });
        }
    }

    /**
     * IntentBaseAdress  未加密的地址
     *
     * @param context
     * @param IntentBaseAdress
     * @param finishDo
     */
    public void openVipMemberActivityWithAddress(Context context, String UserId, String UserToken, String IntentBaseAdress, String SchoolId, onOpenListener finishDo) {
        // The address given here is stored as the resolved address with no request or decrypt.
        this.openListener = finishDo;
        {
            setUserId(UserId);
            setUserToken(UserToken);
            setSchoolID(SchoolId);
            // Clearing OldIntentAdress makes the cache checks in openVipMemberActivity,
            // openVipPayActivity and QueryVip miss, because this address was not resolved from any
            // input.
            OldIntentAdress = "";
            setBaseAdress(IntentBaseAdress);

        }
        // In the shown code only this method calls onOpenFailed, and only for a null or empty
        // address; the address is not checked by any request.
        if (IntentBaseAdress == null || IntentBaseAdress.equals("")) {
            if (openListener != null) {
                openListener.onOpenFailed();
            }
        } else {
            Intent IntentVIPActivity = new Intent(context, VIPMembershipContent.class);
            context.startActivity(IntentVIPActivity);
            if (openListener != null) {
                openListener.onOpenSucess();
            }
        }

    }

    /**
     * 该方法也能打开VIP会员支付,但获取会员信息时会重新请求是否开通VIP信息
     *
     * @param context
     * @param UserId
     * @param UserToken
     * @param IntentBaseAdress
     * @param SchoolId
     * @param finishDo
     */
    public void openVipPayActivityWithAdress(Context context, String UserId, String UserToken, String IntentBaseAdress, String SchoolId, onOpenListener finishDo) {
        // Same direct-address setup as openVipMemberActivityWithAddress, but here an empty address
        // is not rejected before the request.
        this.openListener = finishDo;
        {
            setUserId(UserId);
            setUserToken(UserToken);
            setSchoolID(SchoolId);
            OldIntentAdress = "";
            setBaseAdress(IntentBaseAdress);
        }

        // The given address goes straight to the member-info request, with no decrypt step.
        OpenVipPayActiviyWithGetMemberInformaction(context, IntentBaseAdress);

    }

    /**
     * 请求会员信息后以弹窗形式打开VIP会员支付
     * @param context
     * @param UserId
     * @param UserToken
     * @param IntentBaseAdress
     * @param SchoolId
     * @param finishDo
     */
    public void openVipPayDialogWithAddress(Activity context, String UserId, String UserToken, String IntentBaseAdress, String SchoolId, onOpenListener finishDo) {
        // Takes an Activity rather than a Context because the transition animation below needs
        // one.
        this.openListener = finishDo;
        {
            setUserId(UserId);
            setUserToken(UserToken);
            setSchoolID(SchoolId);
            OldIntentAdress = "";
            setBaseAdress(IntentBaseAdress);
        }
        // Unlike the helper, this request is built from the parameter, which equals the BaseAdress
        // just stored.
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(IntentBaseAdress);
        VipInitLoader loader = new VipInitLoader(retrofit);
        loader.getMemberInformaction().subscribe(new Consumer<VIPMemberInformactionBean>() {
            @Override
            public void accept(VIPMemberInformactionBean vipMemberInformactionBean) throws Exception {
                // Any nonzero error code is reported through onNetWorkFailed, the same as a failed
                // request.
                if (vipMemberInformactionBean.getError() == 0) {
                    VIPMemberInformactionBean.Data Data = vipMemberInformactionBean.getData();
                    Intent IntentVIPActivity = new Intent(context, PayDialogActivity.class);
                    // OpenType is added only when non-empty, and ChargeType only when it is 1 or
                    // 2, so for other values the dialog sees no such extra.
                    if (Data != null && !TextUtils.isEmpty(Data.getOpenStatus())) {
                        IntentVIPActivity.putExtra("OpenType", Data.getOpenStatus());
                    }
                    if (Data != null && (Data.getChargeType() == 1 || Data.getChargeType() == 2)) {
                        IntentVIPActivity.putExtra("ChargeType", Data.getChargeType());
                    }
                    context.startActivity(IntentVIPActivity);
                    // Called straight after startActivity so the enter and exit animations apply
                    // to this launch.
                    context.overridePendingTransition(R.anim.thirpay_setting_enter_anim,
                            R.anim.thirpay_setting_exit_anim);
                    if (openListener != null) {
                        openListener.onOpenSucess();
                    }
                } else {
                    if (openListener != null) {
                        openListener.onNetWorkFailed();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (openListener != null) {
                    openListener.onNetWorkFailed();
                }
            }
        });
    }

    /**
     * 获取会员信息时会重新请求是否开通VIP信息
     *
     * @param context
     * @param UserId
     * @param UserToken
     * @param IntentBaseAdress
     * @param SchoolId
     * @param finishDo
     */
    public void openVipPayActivity(Context context, String UserId, String UserToken, String IntentBaseAdress, String SchoolId, onOpenListener finishDo) {
        // Uses the same resolve-and-cache path as openVipMemberActivity, but ends at the recharge
        // screen after a member-info request.
        this.openListener = finishDo;
        {
            setUserId(UserId);
            setUserToken(UserToken);
            setSchoolID(SchoolId);
        }
        // Same cache rule as openVipMemberActivity; on a hit the stored resolved address is used
        // for the member-info request.
        if (!TextUtils.isEmpty(OldIntentAdress) && !TextUtils.isEmpty(BaseAdress) && OldIntentAdress.equals(IntentBaseAdress)) {
            OpenVipPayActiviyWithGetMemberInformaction(context, BaseAdress);
        } else {
            Retrofit retrofit = RetrofitServiceManager.getXmlRetrofit(IntentBaseAdress);
            long Time = System.currentTimeMillis();
            VipInitLoader loader = new VipInitLoader(retrofit);
            loader.getCloldBaseeAdress(Time).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // A null decrypt ends in onNetWorkFailed and leaves the cache unchanged.
                    String IntentBaseAdressE = EncryptUtil.LgMgr_ParamDecrypt(s);
                    if (IntentBaseAdressE != null) {
                        OldIntentAdress = IntentBaseAdress;
                        setBaseAdress(IntentBaseAdressE);
                        // The freshly decrypted address is passed explicitly; it equals the
                        // BaseAdress just set.
                        OpenVipPayActiviyWithGetMemberInformaction(context, IntentBaseAdressE);
                    } else {
                        if (openListener != null) {
                            openListener.onNetWorkFailed();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (openListener != null) {
                        openListener.onNetWorkFailed();
                    }
                }
            });
        }
    }

    /**
     * 获取会员信息时会重新请求是否开通VIP信息
     *
     * @param context
     * @param BaseAdress
     */
    private void OpenVipPayActiviyWithGetMemberInformaction(Context context, String BaseAdress) {
        // Built from the parameter, not the field: callers pass either the stored BaseAdress or a
        // value they just resolved and stored.
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(BaseAdress);
        VipInitLoader loader = new VipInitLoader(retrofit);
        loader.getMemberInformaction().subscribe(new Consumer<VIPMemberInformactionBean>() {
            @Override
            public void accept(VIPMemberInformactionBean vipMemberInformactionBean) throws Exception {
                // On success MemberRechargeActivity gets the same OpenType and ChargeType rules as
                // the dialog path, and only then is onOpenSucess called.
                if (vipMemberInformactionBean.getError() == 0) {
                    VIPMemberInformactionBean.Data Data = vipMemberInformactionBean.getData();
                    Intent IntentVIPActivity = new Intent(context, MemberRechargeActivity.class);
                    if (Data != null && !TextUtils.isEmpty(Data.getOpenStatus())) {
                        IntentVIPActivity.putExtra("OpenType", Data.getOpenStatus());
                    }
                    // A ChargeType of 0 or 3, for example, adds no extra.
                    if (Data != null && (Data.getChargeType() == 1 || Data.getChargeType() == 2)) {
                        IntentVIPActivity.putExtra("ChargeType", Data.getChargeType());
                    }
                    context.startActivity(IntentVIPActivity);
                    if (openListener != null) {
                        openListener.onOpenSucess();
                    }
                } else {
                    if (openListener != null) {
                        openListener.onNetWorkFailed();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (openListener != null) {
                    openListener.onNetWorkFailed();
                }
            }
        });
    }

    /**
     * One listener for all open methods; each call replaces it, so a callback from an earlier
     * request still in flight reaches the newest listener.
     */
    private onOpenListener openListener;


    /**
     * onOpenSucess follows each startActivity, onOpenFailed comes only from an empty direct
     * address, and onNetWorkFailed covers request errors, null decrypts and nonzero error codes.
     */
    public interface onOpenListener {
        void onOpenSucess();

        void onOpenFailed();

        void onNetWorkFailed();
    }

    /**
     * Kept apart from openListener and finishDo; setSuccess and setFaile forward to it.
     */
    public void setOnVipPayResultListener(VipPaySuccess vipPaySuccess) {
        this.vipPaySuccess = vipPaySuccess;
    }

    /**
     * Filled in by whoever calls setSuccess or setFaile, not by any request in this class.
     */
    public interface VipPaySuccess {
        void paySuccess(int status);

        void payFailed();

    }

    /**
     * Forwards the status unchanged; with no listener registered the call does nothing.
     */
    public void setSuccess(int status) {
        if (vipPaySuccess != null) {
            vipPaySuccess.paySuccess(status);
        }
    }

    /**
     * With no listener registered the call does nothing.
     */
    public void setFaile() {
        if (vipPaySuccess != null) {
            vipPaySuccess.payFailed();
        }
    }

    /**
     * Separate from openListener; set by QueryVip and QueryVipWithSpecilaAdress and read by their
     * asynchronous callbacks, so a newer query redirects older results.
     */
    private OnQueryFinishDo finishDo;

    /**
     * 调用该方法会重新请求是否开通VIP信息,baseAdress是已解析出的地址,即当前地址
     *
     * @param context
     * @param baseAdress            当前地址
     * @param UserId
     * @param UserToken
     * @param SchoolId
     * @param onQueryFinishDo
     */
    public void QueryVipWithSpecilaAdress(Context context, String baseAdress, String UserId, String UserToken, String SchoolId, OnQueryFinishDo onQueryFinishDo) {
        // The caller supplies an already resolved address, so no decrypt step takes place.
        this.finishDo = onQueryFinishDo;
        {
            setUserId(UserId);
            setUserToken(UserToken);
            setSchoolID(SchoolId);
        }

        // In every case BaseAdress ends up equal to baseAdress: the first branch assigns it, and
        // the else branch is reached only when both are non-empty and already equal. Both branches
        // reset the status and query; OldIntentAdress is left as it is.
        if (TextUtils.isEmpty(BaseAdress) || BaseAdress.equals("") || BaseAdress == null || TextUtils.isEmpty(baseAdress) || !BaseAdress.equals(baseAdress)) {
            BaseAdress = baseAdress;
            setVip(STATUS_NOT_VIP);
            QueryIsVipWithGetInformaction(context);
        } else {
            setVip(STATUS_NOT_VIP);
            QueryIsVipWithGetInformaction(context);
        }
    }

    /**
     * 调用该方法会重新请求是否开通VIP信息
     *
     * @param context
     * @param IntentBaseAdress      未加密的地址
     * @param UserId
     * @param UserToken
     * @param SchoolId
     * @param onQueryFinishDo
     */
    public void QueryVip(Context context, String IntentBaseAdress, String UserId, String UserToken, String SchoolId, OnQueryFinishDo onQueryFinishDo) {
        // The input address is used only to fetch the encrypted address on a cache miss.
        this.finishDo = onQueryFinishDo;
        {
            setUserId(UserId);
            setUserToken(UserToken);
            setSchoolID(SchoolId);
        }
        // Unlike the open methods, this cache check looks only at OldIntentAdress and not at
        // BaseAdress, and a hit queries with the stored BaseAdress.
        if (!TextUtils.isEmpty(OldIntentAdress) && OldIntentAdress.equals(IntentBaseAdress)) {
            setVip(STATUS_NOT_VIP);
            QueryIsVipWithGetInformaction(context);
        } else {
            // The status is not reset on this path until decrypt succeeds, so a failure here
            // leaves the previous status.
            Retrofit retrofit = RetrofitServiceManager.getXmlRetrofit(IntentBaseAdress);
            long Time = System.currentTimeMillis();
            VipInitLoader loader = new VipInitLoader(retrofit);
            loader.getCloldBaseeAdress(Time).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    String IntentBaseAdressE = EncryptUtil.LgMgr_ParamDecrypt(s);
                    if (IntentBaseAdressE != null) {
                        OldIntentAdress = IntentBaseAdress;
                        setBaseAdress(IntentBaseAdressE);
                        setVip(STATUS_NOT_VIP);
                        QueryIsVipWithGetInformaction(context);
                    } else if (finishDo != null) {
                        finishDo.onNetWorkFailed();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (finishDo != null) {
                        finishDo.onNetWorkFailed();
                    }
                }
            });
        }
    }

    /**
     * 查询是否开通VIP
     */
    private void QueryIsVipWithGetInformaction(Context context) {
        // Reads the BaseAdress field when called, so it uses whatever address the last open or
        // query call stored.
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(BaseAdress);
        VipInitLoader loader = new VipInitLoader(retrofit);
        loader.getMemberInformaction().subscribe(new Consumer<VIPMemberInformactionBean>() {
            @Override
            public void accept(VIPMemberInformactionBean vipMemberInformactionBean) throws Exception {
                // Any nonzero error code is reported as onNetWorkFailed, not as NotVip.
                if (vipMemberInformactionBean.getError() == 0) {
                    // Expects data to be present whenever error is 0; EndTime is null for a user who never opened VIP.
                    String OpenStatus = vipMemberInformactionBean.getData().getOpenStatus();
                    String EndTime = vipMemberInformactionBean.getData().getEndTime();
                    // 只保留空格前的日期部分
                    String Date = EndTime != null && EndTime.contains(" ") ? EndTime.substring(0, EndTime.indexOf(" ")) : EndTime;
                    // OpenStatus "1" or "4" gives STATUS_IS_VIP and IsVip(Date); "0" gives
                    // STATUS_FREE_VIP and freeVip(Date); null, empty or any other value gives
                    // NotVip with no date.
                    if (TextUtils.isEmpty(OpenStatus)) {
                        vipStatus = STATUS_NOT_VIP;
                    } else if (OpenStatus.equals("1") || OpenStatus.equals("4")) {
                        vipStatus = STATUS_IS_VIP;
                    } else if (OpenStatus.equals("0")) {
                        vipStatus = STATUS_FREE_VIP;
                    } else {
                        vipStatus = STATUS_NOT_VIP;
                    }

                    // With no finishDo the status is still updated, but nobody is told.
                    if (finishDo != null) {
                        if (vipStatus == STATUS_IS_VIP) {
                            finishDo.IsVip(Date);
                        } else if (vipStatus == STATUS_FREE_VIP) {
                            finishDo.freeVip(Date);
                        } else {
                            finishDo.NotVip();
                        }
                    }
                } else {
                    // Status stays STATUS_NOT_VIP here, since it was reset before the request.
                    if (finishDo != null) {
                        finishDo.onNetWorkFailed();
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (finishDo != null) {
                    finishDo.onNetWorkFailed();
                }
            }
        });
    }

    /**
     * Public, so callers can override the status; the query methods call it to reset before each
     * member-info request.
     */
    public void setVip(int vip) {
        this.vipStatus = vip;
    }

    /**
     * Three distinct codes that the shown code only compares with one another.
     */
    public static final int STATUS_IS_VIP = 17;
    public static final int STATUS_NOT_VIP = 18;
    public static final int STATUS_FREE_VIP = 19;

    /**
     * IsVip and freeVip receive the end time cut at its first space, which may be null; NotVip and
     * onNetWorkFailed receive nothing.
     */
    public interface OnQueryFinishDo {
        void IsVip(String DateTime);

        void NotVip();

        void freeVip(String DateTime);

        void onNetWorkFailed();
    }

}
