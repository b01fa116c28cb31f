/*
 * Shows a paged list of the user's VIP recharge orders, each with expandable details, a payment
 * method, a status and a live countdown for unpaid orders. Pull-to-refresh runs Refresh, which
 * calls updateListData to reset to page 1 and refill the shared list. LoadMore requests the next
 * page and appends it. The adapter built in setadapter reads that same list, and each bind draws
 * from state stored on the items themselves (open flag, remaining seconds), so changing an item
 * and notifying the adapter redraws the row. An event with code 600 starts an automatic refresh.
 */
package com.zenreren.base.thirdpayment.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.activity.base.VipBaseListActivity;
import com.zenreren.base.thirdpayment.adapter.CommonAdapter;
import com.zenreren.base.thirdpayment.adapter.CommonViewHolder;
import com.zenreren.base.thirdpayment.api.VipInitLoader;
import com.zenreren.base.thirdpayment.basic.EventMessage;
import com.zenreren.base.thirdpayment.bean.VIPPayOrderHistoryBean;
import com.zenreren.base.thirdpayment.util.RetrofitServiceManager;
import com.zenreren.base.thirdpayment.util.TimeTools;
import com.zenreren.base.thirdpayment.util.VipPayUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

/**
 * Acts as its own click listener, which handles only the title bar's back image.
 */
public class VIPHistoricalOrderActivity extends VipBaseListActivity implements View.OnClickListener {

    /**
     * Backing data for the adapter; the same instance is handed to CommonAdapter, so it is cleared
     * and appended in place and never reassigned.
     */
    ArrayList<VIPPayOrderHistoryBean.Data> list;
    /**
     * Last page loaded, counted from 1; reset to 1 on refresh and advanced by LoadMore only when
     * the response carries non-null data.
     */
    int pageIndex = 1;
    /**
     * Page size sent to the server as the string "10" along with the page number.
     */
    int pageSize = 10;

    @Override
    public void init() {
        super.init();
        list = new ArrayList<>();
        setCenterTitle("充值记录");
        setLeftImgClick(this);
        // autoRefresh starts the first page load through Refresh; load-more stays disabled until a
        // refresh returns at least one order.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        countDownCounters = new SparseArray<>();
        // Both callbacks have empty bodies, so payment results reported through VipPayUtils cause
        // no action here; the list refreshes after payment through onReceiveEvent instead.
        VipPayUtils.getInstance().setOnVipPayResultListener(new VipPayUtils.VipPaySuccess() {
            @Override
            public void paySuccess(int TypeCode) {
            }

            @Override
            public void payFailed() {
            }
        });
    }

    /**
     * Running countdown per row, keyed by the countdown TextView's hashCode, so a reused row view
     * can find and cancel the timer it started for an earlier item.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    @Override
    public void setadapter() {
        super.setadapter();
        adapter = new CommonAdapter<VIPPayOrderHistoryBean.Data>(VIPHistoricalOrderActivity.this,
                R.layout.basethirdpayment_item_vip_historical_order_item, list) {
            @Override
            protected void fillItemData(CommonViewHolder holder, final int position, final VIPPayOrderHistoryBean.Data item) {

                TextView tvOrderNumber = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_ordernumber);
                LinearLayout mDescLayout = (LinearLayout) holder.getContentView().findViewById(R.id.ll_basethirdpayment_vip_historical_order_descview);
                TextView tvRecharge = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_recharge);
                TextView tvRechargeCardType = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_recharge_cardtype);
                TextView tvOrderState = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_order_state);
                TextView tvPayState = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_pay_state);
                TextView tvTimeForOrder = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_time_for_order);
                View mBottomView = (View) holder.getContentView().findViewById(R.id.v_basethirdpayment_vip_historical_order_bottomview);
                LinearLayout mRePayLayout = (LinearLayout) holder.getContentView().findViewById(R.id.ll_basethirdpayment_vip_historical_order_repay);
                final TextView mCountDown = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_countdown);
                TextView tvReOrderBegin = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_historical_order_reorderbegin);

                Drawable mOpenDrawable;
                // The arrow drawable to the right of the order number reflects whether this
                // order's details are expanded.
                if (item.isOpenState()) {//true 表示打开的
                    mOpenDrawable = getResources().getDrawable(R.drawable.basethirdpayment_bindthird_open);
                } else {
                    mOpenDrawable = getResources().getDrawable(R.drawable.basethirdpayment_bindthird_closed);
                }
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its minimum size first.
                mOpenDrawable.setBounds(0, 0, mOpenDrawable.getMinimumWidth(), mOpenDrawable.getMinimumHeight());
                if (tvOrderNumber != null) {
                    tvOrderNumber.setCompoundDrawables(null, null, mOpenDrawable, null);
                }
                // The detail block (fee, type, time, payment, status) is shown only while the item
                // is expanded.
                mDescLayout.setVisibility(item.isOpenState() ? View.VISIBLE : View.GONE);

                tvOrderNumber.setText("订单号：" + item.getOrderNumber());
                richText(tvRecharge, "费  用：" + item.getTypeValue() + "元", "费  用：");
                // Type name and buy time pass through Uri.decode, which turns %XX escapes into
                // characters and leaves plain text unchanged.
                richText(tvRechargeCardType, "充值类型：" + Uri.decode(item.getTypeName()), "充值类型：");
                richText(tvTimeForOrder, "下单时间：" + Uri.decode(item.getBuyTime()), "下单时间：");
                tvOrderNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The open flag lives on the data item, not the view, so expansion
                        // survives row recycling; notifyDataSetChanged rebinds and redraws the
                        // arrow and detail block.
                        item.setOpenState(!item.isOpenState());
                        notifyDataSetChanged();
                    }
                });
                //下面布局的确定
                tvPayState.setCompoundDrawablePadding(10);
                // buyType "1", "2" and "3" each select a label and a small left icon; a null,
                // empty or other value sets neither.
                if (isNotEmpty(item.getBuyType()) && item.getBuyType().equals("1")) {
                    tvPayState.setText("支付宝");
                    setLeftImg(tvPayState, R.drawable.basethirdpayment_vip_pay_type_zfb_history_small);
                } else if (isNotEmpty(item.getBuyType()) && item.getBuyType().equals("2")) {
                    tvPayState.setText("微信");
                    setLeftImg(tvPayState, R.drawable.basethirdpayment_vip_pay_type_wx_history_small);
                } else if (isNotEmpty(item.getBuyType()) && item.getBuyType().equals("3")) {
                    tvPayState.setText("银联");
                    setLeftImg(tvPayState, R.drawable.basethirdpayment_vip_pay_type_yl_history_small);
                }

                // Resets to the default color on every bind because only the pending branch turns
                // the text red, and a reused row would otherwise keep the red.
                tvOrderState.setTextColor(getResources().getColor(R.color.basethirdpayment_color_282828));
                if (isNotEmpty(item.getOrderStatus()) && item.getOrderStatus().equals("1")) {
                    richText(tvOrderState, "订单状态：交易成功", "订单状态：");
                    mBottomView.setVisibility(View.GONE);
                    mRePayLayout.setVisibility(View.GONE);
                } else if (isNotEmpty(item.getOrderStatus()) && item.getOrderStatus().equals("2")) {
                    // Pending payment is the only status that shows the repay bar and red text;
                    // the other three statuses hide the bar.
                    richText(tvOrderState, "订单状态：待支付", "订单状态：");
                    tvOrderState.setTextColor(Color.RED);
                    mBottomView.setVisibility(View.VISIBLE);
                    mRePayLayout.setVisibility(View.VISIBLE);
                    tvReOrderBegin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repay chooses the request method by the order's buyType and passes
                            // the existing order number, so the same order is paid rather than a
                            // new one created.
                            if (isNotEmpty(item.getBuyType()) && item.getBuyType().equals("1")) {
                                getZFBReqData("", item.getOrderNumber());
                            } else if (isNotEmpty(item.getBuyType()) && item.getBuyType().equals("2")) {
                                getWXReqData("", item.getOrderNumber());
                            } else if (isNotEmpty(item.getBuyType()) && item.getBuyType().equals("3")) {
                                getYLReqData("", item.getOrderNumber());
                            }
                        }
                    });
                } else if (isNotEmpty(item.getOrderStatus()) && item.getOrderStatus().equals("3")) {
                    richText(tvOrderState, "订单状态：交易失败", "订单状态：");
                    mBottomView.setVisibility(View.GONE);
                    mRePayLayout.setVisibility(View.GONE);
                } else if (isNotEmpty(item.getOrderStatus()) && item.getOrderStatus().equals("4")) {
                    richText(tvOrderState, "订单状态：交易关闭", "订单状态：");
                    mBottomView.setVisibility(View.GONE);
                    mRePayLayout.setVisibility(View.GONE);
                }

                //初始化倒计时
                int outTime = item.getOutTime();
                // Cancels any timer this row view started for a previous bind before deciding
                // whether to start a new one; without this, an old timer would keep writing into
                // the reused view.
                CountDownTimer countDownTimer = countDownCounters.get(mCountDown.hashCode());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // outTime is in seconds. For example, outTime 125 gives time 125000 ms, and the
                // timer ticks every 1000 ms until it runs out.
                if (outTime > 0) {
                    final long time = outTime * 1000;
                    String timeCount = TimeTools.getCountTimeByLong(time);
                    mCountDown.setText("剩余支付时间" + timeCount);
                    CountDownTimer codeTimeCount = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mCountDown.setText("剩余支付时间" + TimeTools.getCountTimeByLong(millisUntilFinished));
                            // Each tick also decrements the item's stored seconds, so a later
                            // rebind starts its new timer from the time still left rather than the
                            // original value.
                            item.setOutTime(item.getOutTime() - 1);
                        }

                        @Override
                        public void onFinish() {
                            mCountDown.setText("剩余支付时间00:00");
                            // Zeroing outTime before refreshing makes the next bind take the else
                            // branch and start no timer.
                            item.setOutTime(0);
                            setRefreshAdapter();
                        }
                    }.start();
                    // Stored under the view's hash, matching the lookup above, so the next bind of
                    // this view can cancel it.
                    countDownCounters.put(mCountDown.hashCode(), codeTimeCount);
                } else {
                    // Zero or negative remaining time shows 00:00 and starts no timer.
                    mCountDown.setText("剩余支付时间00:00");
                }

            }
        };
        mListView.setAdapter(adapter);

    }

    /**
     * 设置TextView 左侧图标
     *
     * @param mTextView
     * @param resId
     */
    private void setLeftImg(TextView mTextView, int resId) {
        // The icon is sized to its minimum dimensions and placed to the left of the text, with any
        // other compound drawables cleared.
        Drawable mOpenDrawable = getResources().getDrawable(resId);
        mOpenDrawable.setBounds(0, 0, mOpenDrawable.getMinimumWidth(), mOpenDrawable.getMinimumHeight());
        if (mTextView != null) {
            mTextView.setCompoundDrawables(mOpenDrawable, null, null, null);
        }
    }

    /**
     * 将 cont 中与 tag 匹配的部分设为灰色后显示在 tv 上
     *
     * @param tv
     * @param cont
     * @param tag
     */
    public static void richText(TextView tv, String cont, String tag) {
        //先将内容放到可编辑对象里面
        SpannableStringBuilder style = new SpannableStringBuilder(cont);
        // tag is compiled as a case-insensitive regular expression, so regex metacharacters in a
        // tag would change what matches.
        Pattern p = Pattern.compile(tag, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(cont);
        // Every match is styled. For "订单状态：待支付" with tag "订单状态：", characters 0 to 5 turn grey and
        // the rest keeps the TextView's own color, such as the red set for pending orders.
        while (m.find()) {
            int start = m.start(0);
            int end = m.end(0);
            //想要设置内容的样式对象
            style.setSpan(new BackgroundColorSpan(Color.argb(0x00, 0x00, 0x99, 0xff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.rgb(0x64, 0x64, 0x64)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(style);
    }


    @Override
    public void Refresh(RefreshLayout refreshlayout) {
        super.Refresh(refreshlayout);
        updateListData();
    }

    private void updateListData() {
        // Page and list are reset as soon as the request is sent, before any response arrives.
        pageIndex = 1;
        list.clear();

        Retrofit Retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        // Closes the screen when no base address is set.
        if (baseAddress == null) {
          finish();
        }
        new VipInitLoader(Retrofit).getUserOrderHistory("" + pageIndex, "" + pageSize)
                .subscribe(new Consumer<VIPPayOrderHistoryBean>() {
                               @Override
                               public void accept(VIPPayOrderHistoryBean vipputTypeListBean) throws Exception {
                                   ArrayList<VIPPayOrderHistoryBean.Data> vipputTypeListBeans = vipputTypeListBean.getData();
                                   // null data is treated as a failed request; a non-null but
                                   // empty list is a successful response with no orders.
                                   if (vipputTypeListBeans != null) {
                                       list.addAll(vipputTypeListBeans);
                                       if (list.size() > 0) {
                                           // After each refresh the newest first order starts
                                           // expanded and all others start collapsed.
                                           list.get(0).setOpenState(true);
                                       }
                                       setRefreshAdapter();
                                       // Load-more is enabled only when the first page returned at
                                       // least one order; an empty result shows the no-data
                                       // placeholder.
                                       if (list.size() == 0) {
                                           mSmartRefreshLayout.setEnableLoadMore(false);
                                           mEmptyLayout.setErrorSet(R.drawable.basethirdpayment_nodata_img, "暂无数据", "下拉刷新");
                                       } else {
                                           mSmartRefreshLayout.setEnableLoadMore(true);
                                           mEmptyLayout.setLlErrorVisiblity(View.GONE);
                                       }
                                   } else {
                                       //返回值不成功 也表示没有更多数据
                                       mSmartRefreshLayout.setEnableLoadMore(false);
                                       mEmptyLayout.setErrorSet(R.drawable.basethirdpayment_neterror_img, "数据获取失败", "下拉刷新");
                                   }
                                   // Reached on both the success and the null-data paths, so the
                                   // refresh spinner always stops once a response arrives.
                                   mSmartRefreshLayout.finishRefresh();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a request error, load-more is disabled and a network error
                                // placeholder replaces the list.
                                mSmartRefreshLayout.setEnableLoadMore(false);
                                mSmartRefreshLayout.finishRefresh();
                                mEmptyLayout.setErrorSet(R.drawable.basethirdpayment_neterror_img, "网络连接失败", "下拉刷新");
                            }
                        })
        ;
    }

    private static final int ZFBTYPE = 1;//支付宝
    private static final int WXTYPE = 2;//微信
    private static final int YLTYPE = 3;//银联

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        // Code 600 marks a successful payment; mSmartRefreshLayout is checked for null because the
        // event may arrive before init has run.
        if (eventMessage.getCode() == 600 && mSmartRefreshLayout != null) {//支付成功后的自动刷新
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void LoadMore(RefreshLayout refreshlayout) {
        super.LoadMore(refreshlayout);
        // The next page is computed locally and committed to pageIndex only on success. For
        // example, with pageIndex 2 the request asks for "3", and pageIndex becomes 3 only when
        // data comes back non-null; a failure retries page 3.
        int newPgaer = pageIndex + 1;
        Retrofit Retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        new VipInitLoader(Retrofit).getUserOrderHistory("" + newPgaer, "" + pageSize)
                .subscribe(new Consumer<VIPPayOrderHistoryBean>() {

                               @Override
                               public void accept(VIPPayOrderHistoryBean vipputTypeListBean) throws Exception {
                                   ArrayList<VIPPayOrderHistoryBean.Data> vipputTypeListBeans = vipputTypeListBean.getData();
                                   if (vipputTypeListBeans != null) {
                                       list.addAll(vipputTypeListBeans);
                                       setRefreshAdapter();
                                       // An empty page marks the end of the list, though pageIndex
                                       // still advances to the empty page.
                                       if (vipputTypeListBeans.size() == 0) {
                                           mSmartRefreshLayout.setNoMoreData(true);
                                       }
                                       pageIndex = newPgaer;
                                   } else {
                                       // null data keeps pageIndex unchanged and only shows a
                                       // toast; the loaded rows stay as they are.
                                       toast("数据加载失败");
                                   }
                                   mSmartRefreshLayout.finishLoadMore();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a request error the load-more spinner stops and the list
                                // keeps its current contents.
                                mSmartRefreshLayout.finishLoadMore();
                                toast("网络连接失败");
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.iv_basethirdpayment_actionbarbase_leftbackimg) {
            finish();
        }
    }

}
