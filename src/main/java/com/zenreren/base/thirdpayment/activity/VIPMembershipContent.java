/*
 * Shows the signed-in user's VIP membership status and the list of privileges that come with it.
 * onCreate binds the views, then inti reads the server base address, builds the privilege list
 * adapter and calls getNetData. getNetData asks VipInitLoader for member information and passes
 * the result to RefreshData, which fills the header, button text and list, or shows the error
 * layout. The error layout's retry and a payment-complete event both call getNetData again. The
 * last loaded data (CurrentOpenBean) and mIsVip are later read by onClick when the user goes back
 * or opens the recharge screen.
 */
package com.zenreren.base.thirdpayment.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.activity.base.VipBaseActivity;
import com.zenreren.base.thirdpayment.adapter.CommonAdapter;
import com.zenreren.base.thirdpayment.adapter.CommonViewHolder;
import com.zenreren.base.thirdpayment.api.VipInitLoader;
import com.zenreren.base.thirdpayment.basic.EventMessage;
import com.zenreren.base.thirdpayment.bean.ModuleInfo;
import com.zenreren.base.thirdpayment.bean.VIPMemberInformactionBean;
import com.zenreren.base.thirdpayment.util.OnViewPressedTouchListener;
import com.zenreren.base.thirdpayment.util.RetrofitServiceManager;
import com.zenreren.base.thirdpayment.util.VipPayUtils;
import com.zenreren.base.thirdpayment.view.EmptyLayout;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Retrofit;

public class VIPMembershipContent extends VipBaseActivity implements View.OnClickListener
{

    /**
     * 顶部如果是会员的显示
     */
    private LinearLayout mTopViewBg;
    private TextView mVipState;
    /**
     * Server base address from VipPayUtils, used to build the Retrofit instance for every request;
     * if it is null, inti closes the screen.
     */
    private String baseAddress;
    private TextView mOpenVip;
    private ListView mListView;
    private EmptyLayout mEmptyView;
    private TextView mRightBarTxt;
    private TextView mCanUseTxt;
    /**
     * Adapter built over ModuleInfoList; RefreshData refills that same list and then notifies this
     * adapter.
     */
    CommonAdapter VipCommonAdapter;
    ArrayList<ModuleInfo> ModuleInfoList;
    private TextView mOpenTime;
    /**
     * Set to true only for open status "1" or "4"; no shown code resets it. On back it decides
     * whether setSuccess(0) is reported.
     */
    private boolean mIsVip = false;
    /**
     * Data from the last response with error 0; stays null until then, and onClick checks for null
     * before reading it.
     */
    VIPMemberInformactionBean.Data CurrentOpenBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basethirdpayment_activity_vip_membership_content);
        // findview must run first, because inti and getNetData use mListView and mEmptyView.
        findview();
        inti();
    }

    public void findview()
    {
        // The right-hand toolbar text comes from the base class's toolbar, not from this layout,
        // so it is found through mFrameWorkToolbar.
        mRightBarTxt = (TextView) mFrameWorkToolbar.findViewById(R.id.tv_basethirdpayment_actionbarbase_righttxt);
        mTopViewBg = (LinearLayout) findViewById(R.id.ll_basethirdpayment_vip_membership_topview);
        mVipState = (TextView) findViewById(R.id.tv_basethirdpayment_vip_membership_openvipstate);
        mOpenVip = (TextView) findViewById(R.id.tv_basethirdpayment_vip_membership_openvip);
        mListView = (ListView) findViewById(R.id.lv_basethirdpayment_vip_membership_content_model_list);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mEmptyView = (EmptyLayout) findViewById(R.id.el_basethirdpayment_vip_membership_error_view);
        mCanUseTxt = (TextView) findViewById(R.id.tv_basethirdpayment_vip_membership_content_can_use);
        mOpenTime = (TextView) findViewById(R.id.tv_basethirdpayment_vip_membership_time);
        // Cleared until RefreshData knows the membership state.
        mOpenTime.setText("");
        mRightBarTxt.setText("充值记录");
        mRightBarTxt.setVisibility(View.VISIBLE);
        setCenterTitle("我的VIP会员");
        // Back-image clicks go to onClick, which handles them in the left-back-image branch.
        setLeftImgClick(this);
        mRightBarTxt.setOnClickListener(this);
        mOpenVip.setOnClickListener(this);
        mOpenVip.setOnTouchListener(new OnViewPressedTouchListener());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
            }
        });

        // Retry on the error layout re-runs the whole request, including the progress dialog.
        mEmptyView.setonErrorClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getNetData();
            }
        });
    }

    public void inti()
    {
        baseAddress = VipPayUtils.getInstance().getBaseAdress();
        // Without an address no Retrofit can be built, so the activity finishes and returns before
        // the adapter or a request is created.
        if (baseAddress == null)
        {
            finish();
            return;
        }
        // RefreshData clears and refills this instance instead of replacing it, so the adapter
        // keeps showing current rows.
        ModuleInfoList = new ArrayList<ModuleInfo>();
        VipCommonAdapter = new CommonAdapter<ModuleInfo>(VIPMembershipContent.this,
                R.layout.basethirdpayment_item_vip_model_item, ModuleInfoList)
        {
            @Override
            protected void fillItemData(CommonViewHolder holder, int position, ModuleInfo item)
            {
                ImageView mModelImg = (ImageView) holder.getContentView().findViewById(R.id.iv_basethirdpayment_vip_model_model_img);
                TextView mModelName = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_model_model_name);
                TextView mModelDesc = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_vip_model_model_desc);
                View mItemBottomView = (View) holder.getContentView().findViewById(R.id.v_basethirdpayment_vip_model_bottomview);
                // Hides the divider under the last row only; with three modules, position 2 hides
                // it and positions 0 and 1 show it.
                if (position == ModuleInfoList.size() - 1)
                {
                    mItemBottomView.setVisibility(View.GONE);
                } else
                {
                    mItemBottomView.setVisibility(View.VISIBLE);
                }
                // Name, intro and image address are percent-decoded before use.
                mModelName.setText(Uri.decode(item.getSysName()));
                mModelDesc.setText(Uri.decode(item.getSysIntro()));
                // The transparent drawable shows while loading and on failure; with both caches
                // off, the image is fetched again on every bind.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.basethirdpayment_alpha)
                        .error(R.drawable.basethirdpayment_alpha)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                Glide.with(VIPMembershipContent.this)
                        .load(Uri.decode(item.getSysImage()))
                        .apply(requestOptions)
                        .into(mModelImg);
            }
        };
        mListView.setAdapter(VipCommonAdapter);
        getNetData();
    }


    private void getNetData()
    {
        // Shows the dialog and hides any earlier error before the request; each callback dismisses
        // the dialog.
        showProcessDialog();
        mEmptyView.setLlErrorVisiblity(View.GONE);

        Retrofit mRetrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader loader = new VipInitLoader(mRetrofit);
        loader.getMemberInformaction().subscribe(new Consumer<VIPMemberInformactionBean>()
                         {
                             @Override
                             public void accept(VIPMemberInformactionBean mVipModelListBean) throws Exception
                             {
                                 // Success path: RefreshData runs before the dialog is dismissed.
                                 RefreshData(mVipModelListBean);
                                 dismissProcessDialog();
                             }
                         },
                new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // On any failure the user gets a toast and the error layout with a refresh
                        // action.
                        toast(R.string.basethirdpayment_net_connect_error);
                        setErrorSetting("网络连接失败");
                        dismissProcessDialog();
                    }
                });
    }

    private void RefreshData(VIPMemberInformactionBean mVipModelListBean)
    {
        // Error 0 is the only value that updates the screen. Values 1 to 3 show the server-data
        // error, and any other value leaves the screen as it was.
        if (mVipModelListBean.getError() == 0)
        {
            CurrentOpenBean = mVipModelListBean.getData();
            // Both the data object and its open status are needed to pick a header state; without
            // them the server-data error is shown.
            if (CurrentOpenBean != null && CurrentOpenBean.getOpenStatus() != null)
            {
                mEmptyView.setLlErrorVisiblity(View.GONE);
                mOpenTime.setVisibility(View.VISIBLE);
                String tempEndTime = CurrentOpenBean.getEndTime();
                // Keeps only the text before the first space, so a "yyyy-MM-dd HH:mm:ss" value is
                // shown as its date part. A value without a space, or null, is used as it is.
                if (tempEndTime != null && tempEndTime.contains(" "))
                {
                    tempEndTime = tempEndTime.substring(0, tempEndTime.indexOf(" "));
                }
                // Status "1" or "4" counts as an active VIP. "1" shows the plain valid-until text,
                // and "4" asks the user to recharge soon. Charge type 2 shows remaining on-demand
                // time from the same end-time field, and any other charge type falls back to the
                // type 1 wording.
                if (CurrentOpenBean.getOpenStatus().equals("1") || CurrentOpenBean.getOpenStatus().equals("4"))
                {
                    mTopViewBg.setBackgroundResource(R.drawable.basethirdpayment_membership_top);
                    mVipState.setText("您已开通VIP会员");
                    mIsVip = true;
                    if (CurrentOpenBean.getOpenStatus().equals("1"))
                    {
                        if (CurrentOpenBean.getChargeType() == 1)
                        {
                            mOpenTime.setText("您的VIP会员有效期到" + tempEndTime);
                        } else if (CurrentOpenBean.getChargeType() == 2)
                        {
                            mOpenTime.setText("您的点播时长还剩" + tempEndTime);
                        } else
                        {
                            mOpenTime.setText("您的VIP会员有效期到" + tempEndTime);
                        }

                    } else
                    {
                        if (CurrentOpenBean.getChargeType() == 1)
                        {
                            mOpenTime.setText("您的VIP会员即将于" + tempEndTime + "过期，请及时充值");
                        } else if (CurrentOpenBean.getChargeType() == 2)
                        {
                            mOpenTime.setText("您的点播时长仅剩" + tempEndTime + "，请尽快充值");
                        } else
                        {
                            mOpenTime.setText("您的VIP会员即将于" + tempEndTime + "过期，请及时充值");
                        }

                    }
                    mOpenVip.setText("充值续期");
                    mCanUseTxt.setText("VIP会员可享有以下特权");

                } else if (CurrentOpenBean.getOpenStatus().equals("3"))
                {
                    mTopViewBg.setBackgroundResource(R.drawable.basethirdpayment_membership_topgrey);
                    mVipState.setText("您尚未开通VIP会员");
                    mOpenTime.setText("您的VIP会员已于" + tempEndTime + "过期");
                    mOpenVip.setText("充值续期");
                    mCanUseTxt.setText("开通会员后可享有以下特权");
                } else
                {
                    mTopViewBg.setBackgroundResource(R.drawable.basethirdpayment_membership_top);
                    mVipState.setText("您尚未开通VIP会员");
                    mOpenTime.setText("");
                    mOpenVip.setText("立即开通");
                    mCanUseTxt.setText("开通会员后可享有以下特权");
                }
                if (ModuleInfoList != null)
                {
                    // Replaces the old rows with the response's modules, so a second refresh does
                    // not add duplicates.
                    ModuleInfoList.clear();
                    ModuleInfoList.addAll(CurrentOpenBean.getModuleInfo());
                }

                if (VipCommonAdapter != null)
                {
                    VipCommonAdapter.notifyDataSetChanged();
                }


            } else
            {
                setErrorSetting("服务器数据异常");
            }
        } else if (mVipModelListBean.getError() == 1)
        {
            setErrorSetting("服务器数据异常");
        } else if (mVipModelListBean.getError() == 2)
        {
            setErrorSetting("服务器数据异常");
        } else if (mVipModelListBean.getError() == 3)
        {
            setErrorSetting("服务器数据异常");
        }

    }


    /**
     * 显示错误页面
     */
    private void setErrorSetting(String msg)
    {
        // Shows the error image, the given message and a refresh label; the click handler was set
        // in findview.
        mEmptyView.setErrorSet(R.drawable.basethirdpayment_neterror_img, msg, "点击刷新");
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_basethirdpayment_actionbarbase_leftbackimg)
        {
            // Going back reports setSuccess(0) only if this screen saw an active VIP status.
            if (mIsVip)
            {
                VipPayUtils.getInstance().setSuccess(0);
            }
            finish();
        } else if (id == R.id.tv_basethirdpayment_actionbarbase_righttxt)
        {
            Intent mIntent = new Intent(this, VIPHistoricalOrderActivity.class);
            startActivity(mIntent);
        } else if (id == R.id.tv_basethirdpayment_vip_membership_openvip)
        {
            Intent mIntent1 = new Intent(this, MemberRechargeActivity.class);
            // The recharge screen gets OpenType only when a status was loaded and is non-empty. It
            // gets ChargeType only for values 1 or 2, so other charge types send no extra.
            if (CurrentOpenBean != null && !TextUtils.isEmpty(CurrentOpenBean.getOpenStatus()))
            {
                mIntent1.putExtra("OpenType", CurrentOpenBean.getOpenStatus());
            }
            if (CurrentOpenBean != null && (CurrentOpenBean.getChargeType() == 1 || CurrentOpenBean.getChargeType() == 2))
            {
                mIntent1.putExtra("ChargeType", CurrentOpenBean.getChargeType());
            }
            startActivity(mIntent1);
        }
    }

    @Override
    protected boolean isRegisteredEventBus()
    {
        // Returning true opts this activity in to the base class's event delivery, which is how
        // onReceiveEvent gets called.
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage event)
    {
        // 600: 支付完成
        if (event.getCode() == 600)
        {
            // Reloads the status from the server after payment and records 17 through
            // VipPayUtils.setVip.
            getNetData();
            VipPayUtils.getInstance().setVip(17);
        }

    }


    /**
     * 到期时间是否超过七天
     */
    private boolean isSevenDistance(String mstr)
    {
        try
        {
            // Both the target time and the current time are read with this pattern. A value in any
            // other format, or null, throws and makes the method return false.
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            Date date1 = sfd.parse(mstr);
            // Formatting and re-parsing the current time drops its milliseconds, so both dates
            // have whole-second precision.
            Date date2 = sfd.parse(sfd.format(new Date(System.currentTimeMillis())));

            long diff = date1.getTime() - date2.getTime();
            // Integer division keeps whole days only. A difference of 7 days and 23 hours gives 7,
            // so the method needs at least 8 whole days to return true.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            long minutes = diff / (1000 * 60);
            long diffSecond = diff / 1000;
            if (days > 7)
            {
                return true;
            }
        } catch (Exception e)
        {
        }


        return false;
    }
}
