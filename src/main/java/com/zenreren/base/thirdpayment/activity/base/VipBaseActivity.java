/*
 * Base screen for buying VIP membership: it turns a user ID and an order type into a payment
 * through one of three channels, then asks the server whether the membership was granted. Each
 * getXXReqData method shows a progress dialog, requests signed payment data from the server at
 * baseAddress, maps the response code to a toast or hands the data to TPYUtils, and closes the
 * dialog when the response or the error arrives. A finished payment reaches QueryIsOpen by one of
 * three routes: the ZFB listener calls it directly, WX arrives as an event with code 500, and YL
 * arrives through onActivityResult. The WX and YL routes read the order number saved in
 * CurrentPayOrderNumber. QueryIsOpen polls while the server reports the order as pending, then
 * shows a result dialog whose buttons post events or record the outcome in VipPayUtils.
 * CurrentOpenStates, which this class only reads, chooses renewal wording or first-opening
 * wording.
 */
package com.zenreren.base.thirdpayment.activity.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.api.VipInitLoader;
import com.zenreren.base.thirdpayment.basic.EventMessage;
import com.zenreren.base.thirdpayment.basic.ThirdPayMentBaseActivity;
import com.zenreren.base.thirdpayment.bean.QueryVipPayIfSucessBean;
import com.zenreren.base.thirdpayment.bean.VIPWXPayDataBean;
import com.zenreren.base.thirdpayment.bean.VIPYLPayDataBean;
import com.zenreren.base.thirdpayment.bean.VIPZFBPayDataBean;
import com.zenreren.base.thirdpayment.util.CommodityBean;
import com.zenreren.base.thirdpayment.util.EventBusUtils;
import com.zenreren.base.thirdpayment.util.PayResult;
import com.zenreren.base.thirdpayment.util.RetrofitServiceManager;
import com.zenreren.base.thirdpayment.util.TPYUtils;
import com.zenreren.base.thirdpayment.util.VipPayUtils;
import com.zenreren.base.thirdpayment.util.ZFHPayListener;
import com.zenreren.base.thirdpayment.view.CommonDialog;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

/**
 * Vip基础Activity
 */
public class VipBaseActivity extends ThirdPayMentBaseActivity {
    /**
     * Order number of the WX or YL payment in progress. It is written just before the pay SDK is
     * launched, so that onReceiveEvent and onActivityResult can later query that order. The ZFB
     * path does not use it. Both WX and YL write this same field, so only the most recently
     * started order is remembered.
     */
    public String CurrentPayOrderNumber;//当前支付订单号
    /**
     * Root address passed to RetrofitServiceManager on every request. onCreate replaces a null
     * from VipPayUtils with an empty string, so no request is ever built with a null base address.
     */
    public String baseAddress;//接口基础地址
    /**
     * Read only inside QueryIsOpen. The values "1", "3" and "4" select renewal messages and the
     * renewal retry button label. Null or any other value selects first-opening messages.
     */
    public String CurrentOpenStates;//当前会员开通状态，用于控制不同的UI显示
    /**
     * 支付类型
     */
    public static final int ZFB_PAYTYPE = 1;//支付宝支付
    /**
     * These constants are not read in this class. The buyType strings passed to QueryIsOpen use
     * the same numbers as text: "1" after ZFB, "2" after WX and "3" after YL.
     */
    public static final int WX_PAYTYPE = 2;//微信支付
    public static final int YL_PAYTYPE = 3;//银联支付

    private boolean IsDestory = false;

    /**
     * Always true for this class and any subclass that does not override it. onReceiveEvent
     * depends on bus events reaching this activity.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, at creation. A later change in VipPayUtils is not seen by requests from this
        // instance, because every request uses the stored field.
        baseAddress = VipPayUtils.getInstance().getBaseAdress();
        if (baseAddress == null)
            baseAddress = "";
        IsDestory = false;
    }

    //获取服务器的支付宝支付数据
    public void getZFBReqData(final String UserGUID, String OrderType) {
        // The progress dialog opened here is closed at the end of both the response consumer and
        // the error consumer below, whichever branch runs.
        showProcessDialog();
        // A new Retrofit instance and loader are built on every call from the current baseAddress.
        // Nothing is cached between requests in this class.
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader zenrerenApi = new VipInitLoader(retrofit);
        // The first consumer handles a parsed response and the second handles a failed request.
        // Both end by dismissing the progress dialog.
        zenrerenApi.getZFBPayData(UserGUID, OrderType).subscribe(new Consumer<VIPZFBPayDataBean>() {
                                                                   @Override
                                                                   public void accept(VIPZFBPayDataBean vipZFBPayDataBean) throws Exception {
                                                                       // Error 0 means the server answered. Any other value
                                                                       // is reported as a connection failure without
                                                                       // looking at the data. When the error is 0 but the
                                                                       // data is null, no message is shown and only the
                                                                       // dialog is dismissed.
                                                                       if (vipZFBPayDataBean.getError() == 0) {
                                                                           if (vipZFBPayDataBean.getData() != null) {
                                                                               //提交数据到服务器请求签名信息。如果签名成功则进行支付宝支付
                                                                               String sign = vipZFBPayDataBean.getData().get(0).getTirdPay();
                                                                               // Only the first element of the data list is read.
                                                                               // The sign, respCode and OrderNumber all come from
                                                                               // that one element.
                                                                               String respCode = vipZFBPayDataBean.getData().get(0).getRespCode();
                                                                               // Declared final so the pay listener below can pass
                                                                               // exactly this order to QueryIsOpen, instead of
                                                                               // relying on CurrentPayOrderNumber, which another
                                                                               // channel may overwrite.
                                                                               final String OrderNumber = vipZFBPayDataBean.getData().get(0).getOrderNumber();
                                                                               // A null code gets a generic error toast. A code
                                                                               // that matches none of the branches below produces
                                                                               // no message at all, only the dialog dismissal at
                                                                               // the end.
                                                                               if (respCode == null) {
                                                                                   toast("支付出现异常");
                                                                               } else if (respCode.equals("SUCCESS")) {
                                                                                   // The server's sign string goes unchanged to
                                                                                   // TPYUtils.ZFBPay together with a listener. The
                                                                                   // payment outcome comes back through onPayResult,
                                                                                   // separately from this consumer.
                                                                                   TPYUtils tpyresult = new TPYUtils();
                                                                                   tpyresult.ZFBPay(VipBaseActivity.this, sign, new ZFHPayListener() {

                                                                                       @Override
                                                                                       public void onStartPay() {
                                                                                           // Only the listener's default behaviour runs here.
                                                                                           // Nothing extra happens when the payment starts.
                                                                                           super.onStartPay();

                                                                                       }

                                                                                       @Override
                                                                                       public void onPayResult(
                                                                                               Map<String, String> result) {
                                                                                           // PayResult wraps the raw result map so that the
                                                                                           // status, result text and memo can be read by name.
                                                                                           // Only resultStatus decides what happens next.
                                                                                           super.onPayResult(result);
                                                                                           // 同步返回需要验证的信息
                                                                                           PayResult payResult = new PayResult(result);
                                                                                           /**
                                                                                            对于支付结果，请商户依赖服务端的异步通知结果。
                                                                                            同步通知
                                                                                            参数仅供参考，防止异步通知丢失。
                                                                                            **/
                                                                                           String resultInfo = payResult.getResult();
                                                                                           // Status strings are compared with TextUtils.equals,
                                                                                           // which accepts null. A null status therefore falls
                                                                                           // through to the unknown-error message instead of
                                                                                           // throwing.
                                                                                           String resultStatus = payResult.getResultStatus();
                                                                                           String memo = payResult.getMemo();
                                                                                           // 判断resultStatus 为“9000”则代表支付成功
                                                                                           if (TextUtils.equals(resultStatus, "9000")) {
                                                                                               // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                                                                               //支付成功后查询会员开通情况
                                                                                               Toast.makeText(VipBaseActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                                                                               // Status "9000" is the only one that leads to the
                                                                                               // membership query. For example, order number N
                                                                                               // taken from the first data element becomes
                                                                                               // QueryIsOpen(N, "1").
                                                                                               QueryIsOpen(OrderNumber, "1");
                                                                                           } else {
                                                                                               // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                                                                                               String showMsg = "";
                                                                                               // Every status other than "9000" only shows a toast,
                                                                                               // and none of them queries the server. This includes
                                                                                               // "8000" and "6004", whose messages ask the user to
                                                                                               // check the membership later by other means.
                                                                                               if (TextUtils.equals(resultStatus, "8000")) {

                                                                                                   showMsg = "订单处理中！请稍后查询会员开通情况";
                                                                                               } else if (TextUtils.equals(resultStatus, "4000")) {

                                                                                                   showMsg = "订单支付失败";
                                                                                               } else if (TextUtils.equals(resultStatus, "5000")) {

                                                                                                   showMsg = "支付失败！此订单已被支付";
                                                                                               } else if (TextUtils.equals(resultStatus, "6001")) {

                                                                                                   showMsg = "支付失败！您已关闭支付";
                                                                                               } else if (TextUtils.equals(resultStatus, "6002")) {

                                                                                                   showMsg = "支付失败！网络连接出错";
                                                                                               } else if (TextUtils.equals(resultStatus, "6004")) {

                                                                                                   showMsg = "支付结果暂无法获取，请稍后查询会员开通情况";
                                                                                               } else {
                                                                                                   // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                                                                                   showMsg = "支付出现未知错误！支付失败";
                                                                                               }
                                                                                               // One toast shows the mapped message. The activity
                                                                                               // is not finished, so the user stays on this screen
                                                                                               // and can start another payment.
                                                                                               Toast.makeText(VipBaseActivity.this, showMsg, Toast.LENGTH_SHORT).show();
                                                                                           }
                                                                                       }

                                                                                   });
                                                                               } else if (respCode.equals("ERROR_ORDER_NULL")) {
                                                                                   // The four known error codes map one-to-one to fixed
                                                                                   // toasts. The same mapping is repeated in the WX and
                                                                                   // YL paths, so a new server code has to be added in
                                                                                   // all three places.
                                                                                   toast("无效的订单号");
                                                                               } else if (respCode.equals("ERROR_MEMBER_TYPE")) {
                                                                                   toast("无效的充值卡ID");
                                                                               } else if (respCode.equals("ERROR_ORDER_INSERT")) {
                                                                                   toast("下单失败");
                                                                               } else if (respCode.equals("ERROR_TRADE_PRECREATE")) {
                                                                                   toast("支付参数加签异常");
                                                                               }
                                                                           }
                                                                       } else {
                                                                           // Reached only for a non-zero error value. The data
                                                                           // list is never read in that case.
                                                                           toast("服务器连接失败");
                                                                       }
                                                                       // Runs for every parsed response, whichever branch
                                                                       // was taken. In the SUCCESS branch it also runs
                                                                       // after ZFBPay has been called.
                                                                       dismissProcessDialog();
                                                                   }
                                                               }, new Consumer<Throwable>() {
                                                                   @Override
                                                                   public void accept(Throwable throwable) throws Exception {
                                                                       // Network failures and failures to parse the
                                                                       // response both land here. The message comes from a
                                                                       // string resource, not a literal.
                                                                       toast(R.string.basethirdpayment_net_connect_error);
                                                                       dismissProcessDialog();

                                                                   }
                                                               }
        );

    }

    //获取服务器的微信支付数据
    public void getWXReqData(final String UserGUID, String OrderType) {
        // Same request pattern as getZFBReqData: the progress dialog opened here is closed at the
        // end of both consumers.
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader zenrerenApi = new VipInitLoader(retrofit);
        // Unlike the ZFB and YL responses, respCode is read from the top-level bean, not from the
        // first data element. The code is therefore checked before the data list is.
        zenrerenApi.getWXPayData(UserGUID, OrderType).subscribe(new Consumer<VIPWXPayDataBean>() {
                                                                  @Override
                                                                  public void accept(VIPWXPayDataBean vipwxPayDataBean) throws Exception {
                                                                      // A non-zero error value skips respCode entirely and
                                                                      // is reported as a connection failure.
                                                                      if (vipwxPayDataBean.getError() == 0) {
                                                                          //提交数据到服务器请求签名信息。如果签名成功则进行微信支付
                                                                          String respCode = vipwxPayDataBean.getRespCode();
                                                                          if (respCode == null) {
                                                                              toast("支付出现异常");
                                                                          } else if (respCode.equals("SUCCESS")) {
                                                                              // Payment is attempted only when the
                                                                              // installed-package scan finds the expected client.
                                                                              // Otherwise the user gets a toast, and
                                                                              // CurrentPayOrderNumber keeps its previous value.
                                                                              if (checkWeixinClient()) {
                                                                                  // Null or empty data after SUCCESS is reported as a
                                                                                  // payment exception, not as a server failure. The
                                                                                  // size check stops get(0) from being called on an
                                                                                  // empty list.
                                                                                  if (vipwxPayDataBean.getData() != null && vipwxPayDataBean.getData().size() > 0) {
                                                                                      TPYUtils tpyresult = new TPYUtils();
                                                                                      // CommodityBean receives the six server fields
                                                                                      // unchanged from the first data element, and then
                                                                                      // hands them to TPYUtils.WXPay.
                                                                                      CommodityBean commodityBean = new CommodityBean();
                                                                                      commodityBean.setAppid(vipwxPayDataBean.getData().get(0).getAppid());
                                                                                      commodityBean.setPartnerid(vipwxPayDataBean.getData().get(0).getPartnerid());
                                                                                      commodityBean.setPrepayid(vipwxPayDataBean.getData().get(0).getPrepayid());
                                                                                      commodityBean.setNoncestr(vipwxPayDataBean.getData().get(0).getNoncestr());
                                                                                      commodityBean.setTimestamp(vipwxPayDataBean.getData().get(0).getTimestamp());
                                                                                      commodityBean.setSign(vipwxPayDataBean.getData().get(0).getSign());
                                                                                      // The extra data value is a fixed marker string, not
                                                                                      // taken from the server response.
                                                                                      commodityBean.setExtData("AndroidPay");
                                                                                      // Stored before WXPay is called because the outcome
                                                                                      // comes back later as an event with code 500.
                                                                                      // onReceiveEvent reads the order number from this
                                                                                      // field, not from the event.
                                                                                      CurrentPayOrderNumber = vipwxPayDataBean.getData().get(0).getOrderNumber();
                                                                                      tpyresult.WXPay(VipBaseActivity.this, commodityBean);
                                                                                  } else {
                                                                                      toast("支付出现异常");
                                                                                  }
                                                                              } else {
                                                                                  toast("您手机未安装微信，无法进行微信支付");
                                                                              }
                                                                          } else if (respCode.equals("ERROR_ORDER_NULL")) {
                                                                              toast("无效的订单号");
                                                                          } else if (respCode.equals("ERROR_MEMBER_TYPE")) {
                                                                              toast("无效的充值卡ID");
                                                                          } else if (respCode.equals("ERROR_ORDER_INSERT")) {
                                                                              toast("下单失败");
                                                                          } else if (respCode.equals("ERROR_TRADE_PRECREATE")) {
                                                                              toast("支付参数加签异常");
                                                                          }

                                                                      } else {
                                                                          toast("服务器连接失败");
                                                                      }
                                                                      // Dismissed as soon as the response is handled. What
                                                                      // happens after WXPay is reported later through
                                                                      // onReceiveEvent.
                                                                      dismissProcessDialog();
                                                                  }
                                                              }, new Consumer<Throwable>() {
                                                                  @Override
                                                                  public void accept(Throwable throwable) throws Exception {
                                                                      toast(R.string.basethirdpayment_net_connect_error);
                                                                      dismissProcessDialog();
                                                                  }
                                                              }
        );

    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // The base handler runs first. After that, only code 500 is acted on here; any other code
        // is ignored by this override.
        super.onReceiveEvent(event);
        // 500：微信支付回调
        if (event.getCode() == 500) {
            // A null or empty order number skips the query, for instance when no WX or YL payment
            // was started in this instance. Otherwise the saved order is queried with buyType "2".
            if (isNotEmpty(CurrentPayOrderNumber))
                QueryIsOpen(CurrentPayOrderNumber, "2");
        }
    }

    /**
     * 是否存在微信客户端
     */
    private boolean checkWeixinClient() {
        // Lists the installed packages with flags 0 and returns true on the first one whose name
        // equals temp, ignoring case. An empty list returns false.
        final PackageManager pm = this.getPackageManager();
        List<PackageInfo> packagelist = pm.getInstalledPackages(0);
        String temp = "com.tencent.mm";
        for (PackageInfo packageinfo : packagelist) {
            if (packageinfo.packageName.equalsIgnoreCase(temp)) {
                return true;
            }
        }
        return false;
    }


    //获取服务器的银联支付数据
    public void getYLReqData(final String UserGUID, String OrderType) {
        // Same request pattern as the other two channels: the progress dialog opened here is
        // closed at the end of both consumers.
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader zenrerenApi = new VipInitLoader(retrofit);
        zenrerenApi.getYLPayData(UserGUID, OrderType).subscribe(new Consumer<VIPYLPayDataBean>() {
                                                                  @Override
                                                                  public void accept(VIPYLPayDataBean vipylPayDataBean) throws Exception {
                                                                      // As in the ZFB path, respCode sits inside the first
                                                                      // data element. Here, though, null or empty data is
                                                                      // reported as a connection failure instead of being
                                                                      // passed over silently.
                                                                      if (vipylPayDataBean.getError() == 0) {
                                                                          //提交数据到服务器请求签名信息。如果签名成功则进行银联支付
                                                                          if (vipylPayDataBean.getData() != null && vipylPayDataBean.getData().size() > 0) {
                                                                              // tn is the only value handed to the pay SDK.
                                                                              // respCode and OrderNumber come from the same first
                                                                              // element.
                                                                              String tn = vipylPayDataBean.getData().get(0).getTn();
                                                                              String respCode = vipylPayDataBean.getData().get(0).getRespCode();
                                                                              final String OrderNumber = vipylPayDataBean.getData().get(0).getOrderNumber();
                                                                              if (respCode == null) {
                                                                                  toast("支付出现异常");
                                                                              } else if (respCode.equals("SUCCESS")) {
                                                                                  TPYUtils tpyresult = new TPYUtils();
                                                                                  // Set before YLPay so that onActivityResult, which
                                                                                  // receives the outcome, knows which order to query.
                                                                                  CurrentPayOrderNumber = OrderNumber;
                                                                                  tpyresult.YLPay(VipBaseActivity.this, tn);
                                                                              } else if (respCode.equals("ERROR_ORDER_NULL")) {
                                                                                  toast("无效的订单号");
                                                                              } else if (respCode.equals("ERROR_MEMBER_TYPE")) {
                                                                                  toast("无效的充值卡ID");
                                                                              } else if (respCode.equals("ERROR_ORDER_INSERT")) {
                                                                                  toast("下单失败");
                                                                              } else if (respCode.equals("ERROR_TRADE_PRECREATE")) {
                                                                                  toast("支付参数加签异常");
                                                                              }
                                                                          } else {
                                                                              toast("服务器连接失败");
                                                                          }
                                                                      } else {
                                                                          toast("服务器连接失败");
                                                                      }
                                                                      // Runs for every parsed response, including after
                                                                      // YLPay has been launched.
                                                                      dismissProcessDialog();
                                                                  }
                                                              }, new Consumer<Throwable>() {
                                                                  @Override
                                                                  public void accept(Throwable throwable) throws Exception {
                                                                      toast(R.string.basethirdpayment_net_connect_error);
                                                                      dismissProcessDialog();
                                                                  }
                                                              }
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is examined, whatever the requestCode and resultCode are. Only a
        // pay_result extra equal to "success" leads to a query.
        if (data != null) {
            Bundle bundle = data.getExtras();
            // Missing extras give null, which isNotEmpty rejects before equals is ever called on
            // the result.
            String  result        = bundle != null ? bundle.getString("pay_result") : null;
            if(isNotEmpty(result)){
                if(result.equals("success")){
                    // Queries the order saved by getYLReqData with buyType "3". Any other
                    // pay_result value, or an empty order number, does nothing.
                    if(isNotEmpty(CurrentPayOrderNumber))
                        QueryIsOpen(CurrentPayOrderNumber,"3");
                }
            }
        }
    }

    //支付成功后，查询网络会员开通情况
    private void QueryIsOpen(final String OrderNumber, final String buyType) {
        // Opens the progress dialog on every call, including each polling retry. The consumers
        // below close it.
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader zenrerenApi = new VipInitLoader(retrofit);
        // OrderNumber and buyType pass through unchanged and are reused for retries, so a polled
        // query keeps the channel it started with.
        zenrerenApi.QueryIsOpenSuccess(OrderNumber, buyType).subscribe(new Consumer<QueryVipPayIfSucessBean>() {
                                                                         @Override
                                                                         public void accept(final QueryVipPayIfSucessBean queryVipPayIfSucessBean) throws Exception {
                                                                             // msg acts only as a flag. When it ends up
                                                                             // non-empty, the result dialog is shown, but msg's
                                                                             // own text is never displayed. The dialog text is
                                                                             // built separately from the Result value and
                                                                             // CurrentOpenStates.
                                                                             String msg = "";
                                                                             // Stays empty on success, so in that case the first
                                                                             // dialog button gets an empty label. Only failures
                                                                             // give it a retry label.
                                                                             String buttontxt = "";
                                                                             // A non-zero error value only shows a toast and
                                                                             // leaves msg empty. No dialog appears and no retry
                                                                             // is scheduled.
                                                                             if (queryVipPayIfSucessBean.getError() == 0) {
                                                                                 //0：查询正常（根据Result确定VIP会员是否开通）,其他：查询异常
                                                                                 if (queryVipPayIfSucessBean.getData() != null) {
                                                                                     // Only the first element's Result is read. Every
                                                                                     // recognised value below sets msg, except "-1",
                                                                                     // which schedules a retry instead.
                                                                                     String Res = queryVipPayIfSucessBean.getData().get(0).getResult();
                                                                                     //Result=1 表示VIP会员开通成功
                                                                                     if (!isEmpty(Res)) {
                                                                                         //1：支付成功
                                                                                         if (Res.equals("1")) {
                                                                                             // The same test repeats in the branches below: state
                                                                                             // "1", "3" or "4" gives renewal wording. A null or
                                                                                             // other state gives first-opening wording.
                                                                                             if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                                 msg = "VIP会员续费成功";
                                                                                             } else {
                                                                                                 msg = "VIP会员开通成功";
                                                                                             }
                                                                                         } else if (Res.equals("2")) {
                                                                                             //2：失败,订单号异常
                                                                                             if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                                 msg = "续费失败，订单号异常";
                                                                                             } else
                                                                                                 msg = "开通失败，订单号异常";
                                                                                         } else if (Res.equals("3")) {
                                                                                             //3：失败,订单号异常
                                                                                             if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                                 msg = "续费失败，订单号异常";
                                                                                             } else
                                                                                                 msg = "开通失败，订单号异常";
                                                                                         } else if (Res.equals("4")) {
                                                                                             //4：失败, 订单与用户不匹配
                                                                                             if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                                 msg = "续费失败，订单与用户不匹配";
                                                                                             } else
                                                                                                 msg = "开通失败，订单与用户不匹配";
                                                                                         } else if (Res.equals("5")) {
                                                                                             //5：失败，订单失效
                                                                                             if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                                 msg = "续费失败，订单失效";
                                                                                             } else
                                                                                                 msg = "开通失败，订单失效";
                                                                                         } else if (Res.equals("-1")) {
                                                                                             //-1：订单处理中，稍后再次查询
                                                                                             if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                                 toast("订单处理中，请稍等...");
                                                                                             } else {
                                                                                                 toast("订单处理中，请稍等...");
                                                                                             }
                                                                                             // Retry loop: while Result stays "-1", a new query
                                                                                             // runs 2500 ms later, each with its own progress
                                                                                             // dialog and toast. It stops when the activity is
                                                                                             // finishing or the server returns another value. No
                                                                                             // retry counter is kept, so polling continues as
                                                                                             // long as the screen stays open.
                                                                                             new Handler().postDelayed(new Runnable() {
                                                                                                 public void run() {
                                                                                                     // Checked when the delayed task fires. A retry that
                                                                                                     // becomes due after finish() is called is therefore
                                                                                                     // dropped.
                                                                                                     if (!isFinishing())
                                                                                                         QueryIsOpen(OrderNumber, buyType);
                                                                                                 }
                                                                                             }, 2500);
                                                                                         } else if (Res.equals("-10")) {
                                                                                             //-10：查询异常
                                                                                             if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                                 msg = "续费失败，系统异常";
                                                                                             } else
                                                                                                 msg = "开通失败，系统异常";
                                                                                         }
                                                                                     } else {
                                                                                         // An empty Result counts as a failure. msg becomes
                                                                                         // non-empty, so the failure dialog is shown. A
                                                                                         // Result that matches none of the values above, for
                                                                                         // example "7", leaves msg empty and shows nothing.
                                                                                         msg = "服务器连接失败";
                                                                                     }
                                                                                 } else {
                                                                                     // Null data with error 0 also opens the failure
                                                                                     // dialog, with renewal or opening text chosen by
                                                                                     // CurrentOpenStates.
                                                                                     if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                         msg = "续费失败，服务器连接失败";
                                                                                     } else
                                                                                         msg = "开通失败，服务器连接失败";
                                                                                 }
                                                                             } else {
                                                                                 toast("服务器连接失败");
                                                                             }

                                                                             // Reached for success and for every failure branch
                                                                             // that set msg. The pending "-1" case, the non-zero
                                                                             // error case and unrecognised results skip the
                                                                             // dialog and only dismiss the progress dialog.
                                                                             if (isNotEmpty(msg)) {
                                                                                 // The layout is inflated with no parent and passed
                                                                                 // to CommonDialog as its content view. Its text view
                                                                                 // gets the result text below.
                                                                                 View viewDailogVipOpenResult = LayoutInflater.from(VipBaseActivity.this).inflate(R.layout.basethirdpayment_dialog_common_with_textview, null);
                                                                                 TextView txtRT = viewDailogVipOpenResult.findViewById(R.id.tv_basethirdpayment_dialog_common_with_textview_contenttxt);
                                                                                 // Success test: error 0, non-null data and a first
                                                                                 // Result equal to "1". The confirm listener repeats
                                                                                 // the same test, so the text and the button action
                                                                                 // always agree.
                                                                                 if (queryVipPayIfSucessBean.getError() == 0 && queryVipPayIfSucessBean.getData() != null && "1".equals(queryVipPayIfSucessBean.getData().get(0).getResult())) {
                                                                                     if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                         txtRT.setText("会员续费成功！");
                                                                                     } else {
                                                                                         txtRT.setText("会员开通成功！");
                                                                                     }
                                                                                 } else {
                                                                                     String rt;
                                                                                     if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                                                                         rt = "很抱歉，会员续费失败。" + "\n" + "您已付的货款将会在24小时内退回到您的支付宝/微信账户中。";
                                                                                         // Only the refund sentence is coloured. finder is
                                                                                         // the second line of rt, so the match starts just
                                                                                         // after the newline and runs to the end of rt.
                                                                                         richText(txtRT, rt, "您已付的货款将会在24小时内退回到您的支付宝/微信账户中。");
                                                                                         buttontxt = "重新续费";
                                                                                     } else {
                                                                                         rt = "很抱歉，会员开通失败。" + "\n" + "您已付的货款将会在24小时内退回到您的支付宝/微信账户中。";
                                                                                         richText(txtRT, rt, "您已付的货款将会在24小时内退回到您的支付宝/微信账户中。");
                                                                                         buttontxt = "重新开通";
                                                                                     }
                                                                                 }

                                                                                 // The first button posts event 800 and closes the
                                                                                 // dialog. The confirm button either reports success,
                                                                                 // or records the failure and closes the activity.
                                                                                 CommonDialog viewDailogVipOpenResultDialog = new CommonDialog(VipBaseActivity.this, "提示"
                                                                                         , viewDailogVipOpenResult
                                                                                         , buttontxt
                                                                                         , new DialogInterface.OnClickListener() {
                                                                                     @Override
                                                                                     public void onClick(
                                                                                             DialogInterface dialogInterface, int i) {
                                                                                         // 800：重新开通/续费
                                                                                         EventBusUtils.post(new EventMessage<>(800));
                                                                                         dialogInterface.dismiss();
                                                                                     }
                                                                                 }
                                                                                         , "确定"
                                                                                         , new DialogInterface.OnClickListener() {
                                                                                     @Override
                                                                                     public void onClick(
                                                                                             DialogInterface dialogInterface, int i) {
                                                                                         // Evaluated when the button is pressed, using the
                                                                                         // bean captured by this consumer. It gives the same
                                                                                         // answer as the text choice above.
                                                                                         if (queryVipPayIfSucessBean.getError() == 0 && queryVipPayIfSucessBean.getData() != null && "1".equals(queryVipPayIfSucessBean.getData().get(0).getResult())) {
                                                                                             // 600：开通成功
                                                                                             EventBusUtils.post(new EventMessage<>(600));
                                                                                             // On success the activity stays open. Event 600 lets
                                                                                             // listeners react, and VipPayUtils is given the
                                                                                             // argument 0.
                                                                                             VipPayUtils.getInstance().setSuccess(0);
                                                                                         } else {
                                                                                             VipPayUtils.getInstance().setFaile();
                                                                                             // On failure the screen closes once VipPayUtils has
                                                                                             // recorded the outcome. The user returns to whatever
                                                                                             // launched it.
                                                                                             finish();
                                                                                         }
                                                                                         dialogInterface.dismiss();
                                                                                     }
                                                                                 });
                                                                                 viewDailogVipOpenResultDialog.show();
                                                                             }

                                                                             // Runs whether or not a dialog was shown. During
                                                                             // polling it closes the progress dialog this call
                                                                             // opened, and the next retry opens a new one.
                                                                             dismissProcessDialog();
                                                                         }
                                                                     }, new Consumer<Throwable>() {
                                                                         @Override
                                                                         public void accept(Throwable throwable) throws Exception {
                                                                             toast(R.string.basethirdpayment_net_connect_error);
                                                                             dismissProcessDialog();
                                                                         }
                                                                     }
        );

    }

    @Override
    public void finish() {
        super.finish();
        IsDestory = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IsDestory = true;
    }

    /**
     * Applies two spans to every case-insensitive match of finder in content: a background span
     * whose alpha is 0 and a grey foreground span (RGB 80, 80, 80). It then sets the spanned text
     * on txtRT. finder is compiled as a regular expression, so its characters follow regex syntax.
     * When nothing matches, the text is set without spans.
     */
    public static void richText(TextView txtRT, String content, String finder) {
        SpannableStringBuilder span = new SpannableStringBuilder(content);

        //正则匹配需要着色的文本
        Pattern p = Pattern.compile(finder, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(content);

        // Each match gets its own pair of spans over the range from start to end.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge outside the span.
        while (m.find()) {
            int start = m.start(0);
            int end = m.end(0);
            BackgroundColorSpan bgspan = new BackgroundColorSpan(Color.argb(0, 0, 153, 255));
            span.setSpan(bgspan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int fontColor = Color.rgb(80, 80, 80);
            ForegroundColorSpan foreground = new ForegroundColorSpan(fontColor);
            span.setSpan(foreground, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtRT.setText(span);
    }
}
