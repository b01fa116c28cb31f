/*
 * Runs a VIP membership purchase through three payment channels, ZFB, WX and YL, and then checks
 * with the server whether the membership was opened. Each getXXReqData method asks the server at
 * baseAddress for signed payment parameters and hands them to TPYUtils to start that channel's
 * payment. QueryIsOpen is reached by a different route for each channel: the ZFB listener calls it
 * directly with buyType "1", event code 500 leads to it with buyType "2", and onActivityResult
 * leads to it with buyType "3". The WX and YL routes need CurrentPayOrderNumber to be stored
 * before the payment starts. QueryIsOpen shows a result dialog worded by CurrentOpenStates, and
 * its buttons report the outcome to VipPayUtils and to the event bus.
 */
package com.zenreren.base.thirdpayment.activity.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

public class PayVipBaseActivity extends PayBaseActivity {

    public static final int ZFB_PAYTYPE = 1;
    public static final int WX_PAYTYPE = 2;
    public static final int YL_PAYTYPE = 3;

    /**
     * Set to false in onCreate and to true in finish and onDestroy.
     */
    private boolean IsDestory = false;
    /**
     * Server root used for every Retrofit call in this class, filled once in onCreate.
     */
    public String baseAddress;
    /**
     * Membership state set by callers. The values "1", "3" and "4" switch every QueryIsOpen
     * message to renewal wording; any other value, or null, gives first-opening wording.
     */
    public String CurrentOpenStates;
    /**
     * Order number of the WX or YL payment in progress. onReceiveEvent and onActivityResult read
     * it to query the result, so it must be set before the external payment screen is launched.
     */
    public String CurrentPayOrderNumber;
    /**
     * Card position chosen by getZFBReqData or getWXReqData. It is handed to
     * VipPayUtils.setSuccess when the user confirms a successful result; getYLReqData leaves it
     * unchanged.
     */
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String str = VipPayUtils.getInstance().getBaseAdress();
        // A null address from VipPayUtils becomes an empty string, so baseAddress is never null.
        if (str == null) str = "";
        baseAddress = str;
        IsDestory = false;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returns true unconditionally; onReceiveEvent below handles event code 500 to start the
        // WX order query.
        return true;
    }

    /*
     * 获取支付宝的请求参数
     * **/
    public void getZFBReqData(String mobileCardId, final int position) {
        // Stored now because success is confirmed in a later dialog callback, possibly after
        // several query retries.
        selectPosition = position;
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader loader = new VipInitLoader(retrofit);
        // The second argument is always empty on this channel, while getYLReqData forwards its
        // extendParam.
        loader.getZFBPayData(mobileCardId, "").subscribe(new Consumer<VIPZFBPayDataBean>() {
            @Override
            public void accept(final VIPZFBPayDataBean bean) throws Exception {
                // A nonzero error ends the flow with a toast; the progress dialog is still
                // dismissed at the end of this callback.
                if (bean.getError() != 0) {
                    toast("服务器连接失败");
                } else {
                    // Only the first data entry is read, and its respCode picks the branch. If
                    // data is null, or respCode is not one of the listed values, no message
                    // appears and only the progress dialog closes.
                    if (bean.getData() != null) {
                        String str = bean.getData().get(0).getTirdPay();
                        String respCode = bean.getData().get(0).getRespCode();
                        // Kept as a final local captured by the listener, so this channel queries
                        // its own order without touching CurrentPayOrderNumber.
                        final String CurrentOrderNumber = bean.getData().get(0).getOrderNumber();
                        if (respCode == null) {
                            toast("支付出现异常");
                        } else if (respCode.equals("SUCCESS")) {
                            TPYUtils ppyUtils = new TPYUtils();
                            // str is the signed order string from the server, passed unchanged to
                            // TPYUtils.ZFBPay; the outcome comes back in onPayResult.
                            ppyUtils.ZFBPay(PayVipBaseActivity.this, str, new ZFHPayListener() {
                                @Override
                                public void onStartPay() {
                                    super.onStartPay();
                                }

                                @Override
                                public void onPayResult(Map<String, String> result) {
                                    super.onPayResult(result);
                                    // PayResult wraps the returned map. Only resultStatus drives
                                    // the branching; resultInfo is read but never checked.
                                    PayResult payResult = new PayResult(result);
                                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        Toast.makeText(PayVipBaseActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                        // Only status "9000" reaches the server check, with
                                        // buyType "1". Every other status just shows a toast, so
                                        // the order is not queried even for "8000" or "6004",
                                        // whose text asks the user to check later.
                                        QueryIsOpen(CurrentOrderNumber, "1");
                                    } else {
                                        // 判断resultStatus 为非9000则代表可能支付失败
                                        String resultToast = "";
                                        if (TextUtils.equals(resultStatus, "8000")) {
                                            resultToast = "订单处理中！请稍后查询会员开通情况";
                                        } else if (TextUtils.equals(resultStatus, "4000")) {
                                            resultToast = "订单支付失败";
                                        } else if (TextUtils.equals(resultStatus, "5000")) {
                                            resultToast = "支付失败！此订单已被支付";
                                        } else if (TextUtils.equals(resultStatus, "6001")) {
                                            resultToast = "支付失败！您已关闭支付";
                                        } else if (TextUtils.equals(resultStatus, "6002")) {
                                            resultToast = "支付失败！网络连接出错";
                                        } else if (TextUtils.equals(resultStatus, "6004")) {
                                            resultToast = "支付结果暂无法获取，请稍后查询会员开通情况";
                                        } else {// 其他值就可以判断为支付失败
                                            resultToast = "支付出现未知错误！支付失败";
                                        }
                                        Toast.makeText(PayVipBaseActivity.this, resultToast, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else if (respCode.equals("ERROR_ORDER_NULL")) {
                            toast("无效的订单号");
                        } else if (respCode.equals("ERROR_MEMBER_TYPE")) {
                            toast("无效的充值卡ID");
                        } else if (respCode.equals("ERROR_ORDER_INSERT")) {
                            toast("下单失败");
                        } else if (respCode.equals("ERROR_TRADE_PRECREATE")) {
                            toast("支付参数加签异常");
                        }
                    }
                }
                // Runs for every outcome of this callback, even while the ZFB payment screen
                // continues.
                dismissProcessDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Network or parsing failure: shows the shared error string resource and closes
                // the progress dialog.
                toast(R.string.basethirdpayment_net_connect_error);
                dismissProcessDialog();
            }
        });
    }

    /*
     * 获取微信的请求参数
     * **/
    public void getWXReqData(String mobileCardId, final int position) {
        // Remembered for VipPayUtils.setSuccess after the later confirmation, as in getZFBReqData.
        selectPosition = position;
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader loader = new VipInitLoader(retrofit);
        loader.getWXPayData(mobileCardId, "").subscribe(new Consumer<VIPWXPayDataBean>() {
            @Override
            public void accept(final VIPWXPayDataBean bean) throws Exception {
                if (bean.getError() != 0) {
                    toast("服务器连接失败");
                } else {

                    // Unlike the ZFB and YL responses, respCode is read from the top level of the
                    // bean, not from the first data entry.
                    String respCode = bean.getRespCode();
                    if (respCode == null) {
                        toast("支付出现异常");
                    } else if (respCode.equals("SUCCESS")) {

                        //判断手机是否安装微信
                        if (!checkWeixinClient()) {
                            toast("您手机未安装微信，无法进行微信支付");
                        } else {
                            ArrayList<VIPWXPayDataBean.Data> reqdata = bean.getData();
                            if (reqdata != null && reqdata.size() > 0) {
                                TPYUtils ppyUtils = new TPYUtils();
                                // Copies the six payment fields of the first data entry into a
                                // CommodityBean for TPYUtils.WXPay; extData is always
                                // "AndroidPay".
                                CommodityBean commodity = new CommodityBean();
                                commodity.setAppid(reqdata.get(0).getAppid());
                                commodity.setPartnerid(reqdata.get(0).getPartnerid());
                                commodity.setPrepayid(reqdata.get(0).getPrepayid());
                                commodity.setNoncestr(reqdata.get(0).getNoncestr());
                                commodity.setTimestamp(reqdata.get(0).getTimestamp());
                                commodity.setSign(reqdata.get(0).getSign());
                                commodity.setExtData("AndroidPay");
                                // Set before WXPay so that event code 500, handled in
                                // onReceiveEvent, can query this order.
                                CurrentPayOrderNumber = reqdata.get(0).getOrderNumber();
                                ppyUtils.WXPay(PayVipBaseActivity.this, commodity);
                            } else {
                                toast("支付出现异常");
                            }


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
                }
                dismissProcessDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                toast(R.string.basethirdpayment_net_connect_error);
                dismissProcessDialog();
            }
        });
    }

    /*
     * 获取银联的请求参数
     * **/
    public void getYLReqData(String mobileCardId, String extendParam) {
        // selectPosition is not updated here, so a later setSuccess reports whatever position was
        // stored last.
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader loader = new VipInitLoader(retrofit);
        // extendParam is forwarded as the second argument, where the ZFB and WX requests send an
        // empty string.
        loader.getYLPayData(mobileCardId, extendParam).subscribe(new Consumer<VIPYLPayDataBean>() {
            @Override
            public void accept(final VIPYLPayDataBean bean) throws Exception {
                if (bean.getError() != 0) {
                    toast("服务器连接失败");
                } else {
                    ArrayList<VIPYLPayDataBean.Data> reqdata = bean.getData();
                    // A null or empty data list is reported as a server failure; the ZFB path
                    // stays silent in that case.
                    if (reqdata != null && reqdata.size() > 0) {
                        // tn from the first entry is the only payment argument given to YLPay.
                        String str = bean.getData().get(0).getTn();
                        String respCode = bean.getData().get(0).getRespCode();
                        final String CurrentOrderNumber = bean.getData().get(0).getOrderNumber();
                        if (respCode == null) {
                            toast("支付出现异常");
                        } else if (respCode.equals("SUCCESS")) {
                            TPYUtils ppyUtils = new TPYUtils();
                            // Stored before YLPay because this channel's result arrives later
                            // through onActivityResult.
                            CurrentPayOrderNumber = CurrentOrderNumber;
                            ppyUtils.YLPay(PayVipBaseActivity.this, str);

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
                }
                dismissProcessDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                toast(R.string.basethirdpayment_net_connect_error);
                dismissProcessDialog();
            }
        });
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        // Only code 500 is handled. It queries the stored WX order with buyType "2", and it does
        // nothing when no order number is stored.
        if (eventMessage.getCode() == 500) {
            if (isNotEmpty(CurrentPayOrderNumber)) {
                QueryIsOpen(CurrentPayOrderNumber, "2");
            }
        }
    }

    //判断微信是否安装
    private boolean checkWeixinClient() {
        //获取已安装应用的集合
        List<PackageInfo> list = getPackageManager().getInstalledPackages(0);
        // Scans every installed package, requested with flags 0. It returns true on the first name
        // equal to "com.tencent.mm" ignoring case, and false when none match or the list is empty.
        for (PackageInfo info : list) {
            String p = info.packageName;
            if (p.equalsIgnoreCase("com.tencent.mm")) {
                return true;//安装了
            }
        }
        return false;
    }

    /*
     * 响应银联支付的回调
     * **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. The only success signal is an extras entry
        // "pay_result" equal to "success"; null data, null extras or any other value do nothing.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String str = bundle != null ? bundle.getString("pay_result") : null;
            if (isNotEmpty(str) && str.equals("success")) {
                if (isNotEmpty(CurrentPayOrderNumber)) {
                    QueryIsOpen(CurrentPayOrderNumber, "3");
                }
            }
        }
    }

    /**
     * Asks the server whether the paid order opened the membership and shows the outcome. infotxt
     * only decides whether the dialog appears. It stays empty for a nonzero error, for "-1" and
     * for any result code not listed, and then no dialog is shown. buyType is "1", "2" or "3"
     * depending on the channel that called it.
     */
    private void QueryIsOpen(final String OrderNumber, final String buyType) {
        showProcessDialog();
        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader loader = new VipInitLoader(retrofit);
        loader.QueryIsOpenSuccess(OrderNumber, buyType).subscribe(new Consumer<QueryVipPayIfSucessBean>() {
            @Override
            public void accept(final QueryVipPayIfSucessBean bean) throws Exception {
                String infotxt = "";
                if (bean.getError() == 0) {
                    if (bean.getData() != null) {
                        String result = bean.getData().get(0).getResult();
                        // With error 0 and an empty result, infotxt gets the connection text. The
                        // dialog then still opens, showing the failure message, because the result
                        // is not "1".
                        if (!isEmpty(result)) {
                            if (result.equals("1")) {
                                // 1代表支付成功，开通/续费成功
                                if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                    infotxt = "VIP会员续费成功";
                                } else {
                                    infotxt = "VIP会员开通成功";
                                }
                            } else if (result.equals("2")) {
                                // 2代表订单号异常，开通/续费失败
                                if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                    infotxt = "续费失败，订单号异常";
                                } else {
                                    infotxt = "开通失败，订单号异常";
                                }
                            } else if (result.equals("3")) {
                                // 3代表开通/续费失败
                                if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                    infotxt = "续费失败，订单号异常";
                                } else {
                                    infotxt = "开通失败，订单号异常";
                                }
                            } else if (result.equals("4")) {
                                // 4代表订单与用户不匹配，开通/续费失败
                                if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                    infotxt = "续费失败，订单与用户不匹配";
                                } else {
                                    infotxt = "开通失败，订单与用户不匹配";
                                }
                            } else if (result.equals("5")) {
                                // 5代表订单失效，开通/续费失败
                                if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                    infotxt = "续费失败，订单失效";
                                } else {
                                    infotxt = "开通失败，订单失效";
                                }
                            } else if (result.equals("-1")) {
                                // -1代表订单处理中，稍后重新查询
                                if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                    toast("订单处理中，请稍等...");
                                } else {
                                    toast("订单处理中，请稍等...");
                                }
                                // "-1" leaves infotxt empty, so no dialog is shown. After 2500 ms
                                // the same order and buyType are queried again unless the activity
                                // is finishing, and this repeats for as long as the server keeps
                                // answering "-1". The progress dialog is dismissed below and shown
                                // again by the next call.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing() == false) {
                                            QueryIsOpen(OrderNumber, buyType);
                                        }
                                    }
                                }, 2500);
                            } else if (result.equals("-10")) {
                                // -10代表系统异常
                                if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                                    infotxt = "续费失败，系统异常";
                                } else {
                                    infotxt = "开通失败，系统异常";
                                }
                            }
                        } else {
                            infotxt = "服务器连接失败";
                        }
                    } else {
                        // Error 0 with null data counts as a failed opening or renewal and leads
                        // to the failure dialog.
                        if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                            infotxt = "续费失败，服务器连接失败";
                        }else{
                            infotxt = "开通失败，服务器连接失败";
                        }
                    }
                } else {
                    // A nonzero error only shows a toast; infotxt stays empty, so no dialog
                    // follows.
                    toast("服务器连接失败");
                }
                if (isNotEmpty(infotxt)) {
                    View dialog_with_textview = LayoutInflater.from(PayVipBaseActivity.this).inflate(R.layout.basethirdpayment_dialog_common_with_textview, null);
                    TextView txt_contenttxt = (TextView) dialog_with_textview.findViewById(R.id.tv_basethirdpayment_dialog_common_with_textview_contenttxt);
                    String rightButtonTxt = "";
                    // The dialog text is chosen again here, independent of infotxt. Success means
                    // error 0, data present and a result of "1"; everything else gets the failure
                    // text.
                    if (bean.getError() == 0 && bean.getData() != null && "1".equals(bean.getData().get(0).getResult())) {
                        if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                            txt_contenttxt.setText("会员续费成功！");
                        } else {
                            txt_contenttxt.setText("会员开通成功！");
                        }
                    } else {
                        // On failure, richText styles the refund sentence inside the two-line
                        // message, and the first button gets a retry label. On success that label
                        // stays unset.
                        String spanttxt = "您已付的货款将会在24小时内退回到您的支付宝/微信账户中。";
                        if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("3") || CurrentOpenStates.equals("4"))) {
                            richText(txt_contenttxt, "很抱歉，会员续费失败。" + "\n" + spanttxt, spanttxt);
                            rightButtonTxt = "重新续费";
                        } else {
                            richText(txt_contenttxt, "很抱歉，会员开通失败。" + "\n" + spanttxt, spanttxt);
                            rightButtonTxt = "重新开通";
                        }
                    }
                    // The first button, labelled rightButtonTxt, posts event 800 and closes the
                    // dialog. The "确定" button reports the outcome as shown below.
                    final CommonDialog dialog = new CommonDialog(PayVipBaseActivity.this,
                            "提示", dialog_with_textview, rightButtonTxt,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBusUtils.post(new EventMessage<>(800));
                                    dialog.dismiss();
                                }
                            }, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same success test as above, on the captured bean. Success posts
                            // event 600 and records selectPosition in VipPayUtils. Failure calls
                            // setFaile and finishes the activity, and the dialog is dismissed in
                            // both cases.
                            if (bean.getError() == 0 && bean.getData() != null && "1".equals(bean.getData().get(0).getResult())) {
                                EventBusUtils.post(new EventMessage<>(600));
                                VipPayUtils.getInstance().setSuccess(selectPosition);
                            } else {
                                VipPayUtils.getInstance().setFaile();
                                PayVipBaseActivity.this.finish();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                // Runs after the dialog is shown, after a retry is scheduled, and after an error
                // toast alike.
                dismissProcessDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                toast(R.string.basethirdpayment_net_connect_error);
                dismissProcessDialog();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        IsDestory = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset to 0, so a later confirmation would report position 0.
        selectPosition = 0;
        IsDestory = true;
    }

    /**
     * arg is compiled as a case-insensitive regular expression, so any metacharacters in it act as
     * regex syntax rather than literal text. Every match inside arg0 gets both spans; with the
     * refund sentence as arg, the match is the whole second line of the failure message.
     */
    public static void richText(TextView view, /*完整文本*/String arg0, /*需要改变颜色的文字*/String arg) {
        SpannableStringBuilder style = new SpannableStringBuilder(arg0);
        Pattern p = Pattern.compile(arg, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(arg0);
        // 记录最后一次匹配到的索引
        int lastIndex = 0;
        // 遍历所有匹配到的数据
        while (m.find()) {
            // 记录当前匹配到的开始索引, 0是指从第一位开始
            int startIndex = m.start(0);
            // 记录当前匹配到的结束索引
            lastIndex = m.end(0);
            // 创建颜色
            style.setSpan(new BackgroundColorSpan(Color.argb(0, 0, 153, 255)), startIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 改变指定的文字的颜色
            style.setSpan(new ForegroundColorSpan(Color.rgb(80, 80, 80)), startIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // If nothing matched, arg0 is shown unstyled.
        view.setText(style);
    }
}
