/*
 * Builds signed GET requests to a VIP trade service through a Retrofit-generated ISlideServer and
 * passes each one through the inherited observe method, returning an RxJava Observable. Each trade
 * method follows the same recipe. It joins its arguments with a pipe into params, reads the
 * current user token from the VipPayUtils singleton, computes secCode by running
 * EncryptUtil.reverseMD5 over params alone, and sends a fixed method name plus those three values
 * as query parameters. The constructor must receive a configured Retrofit, because every call goes
 * through the proxy it creates, and the request host is whatever base URL that Retrofit holds.
 */
package com.zenreren.base.thirdpayment.api;

import com.zenreren.base.thirdpayment.bean.QueryVipPayIfSucessBean;
import com.zenreren.base.thirdpayment.bean.VIPMemberInformactionBean;
import com.zenreren.base.thirdpayment.bean.VIPMemberRechargeCardTypeBean;
import com.zenreren.base.thirdpayment.bean.VIPPayOrderHistoryBean;
import com.zenreren.base.thirdpayment.bean.VIPWXPayDataBean;
import com.zenreren.base.thirdpayment.bean.VIPYLPayDataBean;
import com.zenreren.base.thirdpayment.bean.VIPZFBPayDataBean;
import com.zenreren.base.thirdpayment.bean.VipCardTypeBean;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;
import com.zenreren.base.thirdpayment.util.LogUtil;
import com.zenreren.base.thirdpayment.util.NetParamsUtils;
import com.zenreren.cpbase.authentication.net.ObjectLoader;
import com.zenreren.base.thirdpayment.util.VipPayUtils;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 网络请求服务接口初始化
 */
public class VipInitLoader extends ObjectLoader {
    /**
     * Proxy created once in the constructor, and every public method routes its request through
     * it.
     */
    private ISlideServer iSlideServer;
    private final String TAG="VipInitLoader";
    /**
     * Read only to prefix the URL that getUserOrderHistory writes to the log; requests themselves
     * use the Retrofit base URL.
     */
    private String baseAddress="http://192.168.2.202:8002/";
    public VipInitLoader(Retrofit retrofit){
        // Retrofit builds the implementation from the interface annotations here; a null retrofit
        // fails at this line with a NullPointerException.
        iSlideServer=retrofit.create(ISlideServer.class);
    }

    /**
     * 获取用户订单历史
     */
    public Observable<VIPPayOrderHistoryBean> getUserOrderHistory(String userID, String PageArg){
        // The server gets one combined string rather than separate fields, e.g. userID "42" and
        // PageArg "1" become "42|1".
        String params=userID+"|"+PageArg;
        String token=VipPayUtils.getInstance().getUserToken();
        // secCode is derived from params only; the token and the method name play no part in it.
        String secCode=EncryptUtil.reverseMD5(params);
        // Logs the full request URL with the token shown as *** while params and secCode appear as
        // sent; the name and value arrays are listed in matching order.
        LogUtil.d(TAG,baseAddress+"SysMgr/VipMgr/Api/Service_Trade.ashx?"+NetParamsUtils.getRequestParams(new String[]{"method","params","token","secCode"},
                new String[]{"lglsbase.trade.getuserorder",params,"***",secCode}));
        // The proxy's Observable is handed to the inherited observe before being returned, so
        // callers receive whatever that wrapper produces.
        return observe(iSlideServer.getUserOrderHistory("lglsbase.trade.getuserorder",params,token,secCode));
    }
    /**
     * 获取支付宝支付信息
     */
    public Observable<VIPZFBPayDataBean> getZFBPayData(String userID, String fee){
        // Same recipe as the order history call with fee in the second slot, e.g. "42|0.01";
        // unlike that call, nothing is logged.
        String params=userID+"|"+fee;
        String token= VipPayUtils.getInstance().getUserToken();
        String secCode=EncryptUtil.reverseMD5(params);
        return observe(iSlideServer.getZFBPayData("alipay.trade.getreqdata",params,token,secCode));
    }
    /**
     * 获取微信支付信息
     */
    public Observable<VIPWXPayDataBean> getWXPayData(String userID, String fee){
        String params=userID+"|"+fee;
        String token=VipPayUtils.getInstance().getUserToken();
        String secCode=EncryptUtil.reverseMD5(params);
        // Identical params and signing to getZFBPayData; only the method value and the response
        // type differ.
        return observe(iSlideServer.getWXPayData("wxpay.trade.getreqdata",params,token,secCode));
    }
    /**
     * 获取银联支付信息
     */
    public Observable<VIPYLPayDataBean> getYLPayData(String userID, String fee){
        String params=userID+"|"+fee;
        String token=VipPayUtils.getInstance().getUserToken();
        String secCode=EncryptUtil.reverseMD5(params);
        // Third variant of the pay-data request, again signing "userID|fee".
        return observe(iSlideServer.getYLPayData("unionpay.trade.getreqdata",params,token,secCode));
    }
    /**
     * 查询当前订单支付是否成功
     */
    public Observable<QueryVipPayIfSucessBean> QueryIsOpenSuccess(String userID, String orderNum){
        // orderNum fills the second slot, so the same user checking two orders sends two different
        // secCode values.
        String params=userID+"|"+orderNum;
        String token=VipPayUtils.getInstance().getUserToken();
        String secCode=EncryptUtil.reverseMD5(params);
        return observe(iSlideServer.QueryIsOpenSuccess("lglsbase.trade.openvip",params,token,secCode));
    }
    /**
     * 获取会员信息
     */
    public Observable<VIPMemberInformactionBean> getMemberInformaction(){
        // params is the school ID alone with no pipe, so the signature covers just that ID and no
        // user ID is sent.
        String params= VipPayUtils.getInstance().getSchoolID();
        // Prints the request URL to standard output with the token masked; reverseMD5 is computed
        // here and again on the next line over the same params.
        System.out.println("https://www.vip-pay.example:80/VipMgr/Api/Service_Trade.ashx?method=lglsbase.trade.getmyvip&params="+params +"&token=***"+"&secCode="+EncryptUtil.reverseMD5(params));
        return observe(iSlideServer.getMemberInforMaction("lglsbase.trade.getmyvip",params, VipPayUtils.getInstance().getUserToken(),EncryptUtil.reverseMD5(params)));
    }
    /**
     * 获取会员充值卡的类型
     */
    public Observable<VIPMemberRechargeCardTypeBean> getMemberVipCar(){
        // Both card-type calls sign the user ID read from VipPayUtils, not a value supplied by the
        // caller.
        String params=VipPayUtils.getInstance().getUserId();
        String secCode=EncryptUtil.reverseMD5(params);
        return observe(iSlideServer.getMemberVipCar("lglsbase.trade.getvipcar",params,VipPayUtils.getInstance().getUserToken(),secCode));
    }
    /**
     * 获取会员充值卡的类型
     */
    public Observable<VipCardTypeBean> getViewCardType(){
        String params=VipPayUtils.getInstance().getUserId();
        String secCode=EncryptUtil.reverseMD5(params);
        // Although its doc comment matches getMemberVipCar, this call goes through the QueryIsVip
        // endpoint and yields VipCardTypeBean rather than VIPMemberRechargeCardTypeBean.
        return observe(iSlideServer.QueryIsVip("lglsbase.trade.getpaytype",params,VipPayUtils.getInstance().getUserToken(),secCode));
    }
    /**
     * 获取CloudBaase地址
     */
    public Observable<String> getCloldBaseeAdress(long mRequestTime){
        // Signs the request time rather than a params string: the long is first turned into
        // decimal text, e.g. 12345 becomes "12345", and that text is hashed.
        String secCodes=EncryptUtil.reverseMD5(mRequestTime+"");
        System.out.println("获取地址：http://192.168.129.2:8002/Base/WS/Service_Basic.asmx/WS_G_GetCloudBaseServerAddr?requestTime="+mRequestTime+"&secCode="+secCodes);
        // Sends no token, only requestTime and secCode, and expects the body as a plain String.
        return observe(iSlideServer.getCloldBaseAdress(mRequestTime+"",secCodes));
    }
    /**
     * Apart from the address lookup, every endpoint shares one relative path and is told apart
     * only by the method query value, so adding an operation needs a new method string, not a new
     * path.
     */
    public interface ISlideServer{
        //地址
        @GET("Base/WS/Service_Basic.asmx/WS_G_GetCloudBaseServerAddr")
        Observable<String> getCloldBaseAdress(@Query("requestTime")String mRequestTime,@Query("secCode") String secCode);
        //客户端查询当前的是否是会员
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<VipCardTypeBean> QueryIsVip(@Query("method")String method,
                                               @Query("params") String params,
                                               @Query("token") String token,
                                               @Query("secCode") String secCode);
        //获取用户订单历史
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<VIPPayOrderHistoryBean> getUserOrderHistory(@Query("method")String method,
                                                               @Query("params") String params,
                                                               @Query("token") String token,
                                                               @Query("secCode") String secCode);
        //获取支付宝支付信息
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<VIPZFBPayDataBean> getZFBPayData(@Query("method")String method,
                                                                     @Query("params") String params,
                                                                     @Query("token") String token,
                                                                     @Query("secCode") String secCode);
        //获取微信支付信息
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<VIPWXPayDataBean> getWXPayData(@Query("method")String method,
                                                                     @Query("params") String params,
                                                                     @Query("token") String token,
                                                                     @Query("secCode") String secCode);
        //获取银联支付信息
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<VIPYLPayDataBean> getYLPayData(@Query("method")String method,
                                                                     @Query("params") String params,
                                                                     @Query("token") String token,
                                                                     @Query("secCode") String secCode);
        //查询当前订单支付是否成功
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<QueryVipPayIfSucessBean> QueryIsOpenSuccess(@Query("method")String method,
                                                               @Query("params") String params,
                                                               @Query("token") String token,
                                                               @Query("secCode") String secCode);
        //查询当前用户会员的相关信息
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<VIPMemberInformactionBean> getMemberInforMaction(@Query("method")String method,
                                                                    @Query("params") String params,
                                                                    @Query("token") String token,
                                                                    @Query("secCode") String secCode);
        //获取会员充值卡的类型
        @GET("VipMgr/Api/Service_Trade.ashx")
        Observable<VIPMemberRechargeCardTypeBean> getMemberVipCar(@Query("method")String method,
                                                                  @Query("params") String params,
                                                                  @Query("token") String token,
                                                                  @Query("secCode") String secCode);

    }
}
