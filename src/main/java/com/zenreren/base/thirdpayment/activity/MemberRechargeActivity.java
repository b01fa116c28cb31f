/*
 * Lets the user pick a membership card type and a payment channel, then starts the matching
 * payment request. onCreate binds the views and then calls inti, which reads the intent extras,
 * sets the titles and builds the grid adapter over the shared Data list before loading from the
 * network. getNetData runs two requests in a chain: payment channels first, which show the
 * matching radio buttons, and card types only after that succeeds; RefreshData appends the card
 * types to Data. checkVipNeed combines the one selected card with the checked radio button and
 * calls the ZFB, WX or YL request method, or shows a dialog naming what is missing.
 */
package com.zenreren.base.thirdpayment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.activity.base.VipBaseActivity;
import com.zenreren.base.thirdpayment.adapter.CommonAdapter;
import com.zenreren.base.thirdpayment.adapter.CommonViewHolder;
import com.zenreren.base.thirdpayment.api.VipInitLoader;
import com.zenreren.base.thirdpayment.basic.EventMessage;
import com.zenreren.base.thirdpayment.bean.VIPMemberRechargeCardTypeBean;
import com.zenreren.base.thirdpayment.bean.VipCardTypeBean;
import com.zenreren.base.thirdpayment.util.OnViewPressedTouchListener;
import com.zenreren.base.thirdpayment.util.RetrofitServiceManager;
import com.zenreren.base.thirdpayment.util.VipPayUtils;
import com.zenreren.base.thirdpayment.util.WindowUtil;
import com.zenreren.base.thirdpayment.view.CustomTextView;
import com.zenreren.base.thirdpayment.view.EmptyLayout;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class MemberRechargeActivity extends VipBaseActivity implements View.OnClickListener {

    /**
     * Server base address from VipPayUtils; getNetData builds its Retrofit instance from it on
     * every call.
     */
    private String baseAddress;

    EmptyLayout mEmptyLayout;

    GridView mGrideViewCardType;

    CommonAdapter VipCardTypeCommonAdapter;

    RadioGroup mRadioGroup;
    RadioButton mRadioButtonzfb;
    RadioButton mRadioButtonwx;
    RadioButton mRadioButtonyl;

    TextView mOpenVipTxt;
    TextView mLookAgreement;

    /**
     * Backing list shared by the grid adapter, the item-click handler and checkVipNeed; a grid
     * click leaves exactly one item with its selected flag set.
     */
    ArrayList<VIPMemberRechargeCardTypeBean.Data> Data;

    //充值类型：1 有效期按天计，其他按小时计
    int ChargeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findview must run before inti, because inti writes to mOpenVipTxt and attaches the
        // adapter to the grid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basethirdpayment_activity_vip_membrecharge);
        findview();
        inti();
    }

    public void findview() {
        mEmptyLayout = (EmptyLayout) findViewById(R.id.el_basethirdpayment_vip_memberrecharge_error_view);
        mGrideViewCardType = (GridView) findViewById(R.id.gv_basethirdpayment_vip_membercharge_card_type);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_basethirdpayment_vip_membercharge_paytype);
        mRadioButtonzfb = (RadioButton) findViewById(R.id.rb_basethirdpayment_vip_membercharge_paytype_zfb);
        mRadioButtonwx = (RadioButton) findViewById(R.id.rb_basethirdpayment_vip_membercharge_paytype_wx);
        mRadioButtonyl = (RadioButton) findViewById(R.id.rb_basethirdpayment_vip_membercharge_paytype_yl);
        mOpenVipTxt = (TextView) findViewById(R.id.tv_basethirdpayment_vip_membercharge_openvip);
        mLookAgreement = (TextView) findViewById(R.id.tv_basethirdpayment_vip_membercharge_look_serviceagreement);
        setCenterTitle("开通会员");
        setLeftImgClick(this);
        mOpenVipTxt.setOnClickListener(this);
        mOpenVipTxt.setOnTouchListener(new OnViewPressedTouchListener());
        mLookAgreement.setOnClickListener(this);
        // Retrying from the error layout reruns the whole chain, payment channels first and then
        // card types.
        mEmptyLayout.setonErrorClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData();
            }
        });

        // Marks only the clicked position as selected. For example, clicking position 2 of four
        // cards sets item 2 true and items 0, 1 and 3 false; notifyDataSetChanged then redraws
        // each background.
        mGrideViewCardType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < Data.size(); i++) {
                    if (position == i) {
                        Data.get(i).setSelected(true);
                    } else {
                        Data.get(i).setSelected(false);
                    }
                }
                VipCardTypeCommonAdapter.notifyDataSetChanged();
            }
        });
    }

    public void inti() {
        // An OpenType of "1", "3" or "4" shows the renewal title. Any other value, including a
        // missing extra (null), shows the open-membership title.
        CurrentOpenStates = getIntent().getStringExtra("OpenType");

        // Defaults to 1, meaning days, when the extra is absent; any other value makes validity
        // show in hours.
        ChargeType = getIntent().getIntExtra("ChargeType", 1);

        if (CurrentOpenStates != null && (CurrentOpenStates.equals("1") || CurrentOpenStates.equals("4"))) {
            setCenterTitle("充值续期");
            mOpenVipTxt.setText("充值续期");
        } else if (CurrentOpenStates != null && CurrentOpenStates.equals("3")) {
            setCenterTitle("充值续期");
            mOpenVipTxt.setText("充值续期");
        } else {
            setCenterTitle("开通会员");
            mOpenVipTxt.setText("开通会员");
        }

        baseAddress = VipPayUtils.getInstance().getBaseAdress();
        // Finishing and returning here skips the adapter setup and the network call, so Data stays
        // null.
        if (baseAddress == null) {
            finish();
            return;
        }

        Data = new ArrayList<>();

        // Each cell shows the validity period, the URL-decoded card name, the low price as the
        // main amount and the original price struck through. For example, price "30" with low
        // price "30" hides the original-price line.
        VipCardTypeCommonAdapter = new CommonAdapter<VIPMemberRechargeCardTypeBean.Data>(this, R.layout.basethirdpayment_item_vip_membercharge_card_type_item, Data) {
            @Override
            protected void fillItemData(CommonViewHolder holder, int position, VIPMemberRechargeCardTypeBean.Data data) {
                CustomTextView ParentBg = (CustomTextView) holder.getContentView().findViewById(R.id.ctv_basethirdpayment_item_vip_membercharge_card_type_item_parentbg);
                TextView youxiaoqi = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_item_vip_membercharge_card_type_item_youxiaoqi);
                TextView cardtype = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_item_vip_membercharge_card_type_item_cardtype);
                TextView moneytype = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_item_vip_membercharge_card_type_item_moneytype);
                LinearLayout cardmoneybg = (LinearLayout) holder.getContentView().findViewById(R.id.ll_basethirdpayment_item_vip_membercharge_card_type_item_cardmoneybg);
                TextView cradmoney = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_item_vip_membercharge_card_type_item_cardmoney);
                TextView yuanjia = (TextView) holder.getContentView().findViewById(R.id.tv_basethirdpayment_item_vip_membercharge_card_type_item_yuanjia);
                if (ChargeType == 1) {
                    youxiaoqi.setText("有效期：" + data.getActiveTime() + "天");
                } else {
                    youxiaoqi.setText("有效期：" + data.getActiveTime() + "小时");
                }
                // The "&yen" entity renders as the yen currency sign in front of the amount.
                moneytype.setText(Html.fromHtml("&yen"));
                cardtype.setText(Uri.decode(data.getVIPClassName()));
                String money = Uri.decode(data.getPrice());
                String getlowmoney = Uri.decode(data.getLowPrice());
                cradmoney.setText(getlowmoney);
                // Concatenating the Spanned result with the price turns it into a plain string.
                yuanjia.setText(Html.fromHtml("&yen") + money);
                if (money != null && getlowmoney != null && getlowmoney.equals(money)) {
                    yuanjia.setVisibility(View.INVISIBLE);
                }

                // The background follows the selected flag, which is how a grid click becomes
                // visible after notifyDataSetChanged.
                holder.getContentView().setBackgroundResource(data.isSelected() ? R.drawable.basethirdpayment_vip_card_haveselected : R.drawable.basethirdpayment_vip_card_noselected);
                //设置中间线
                yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            }
        };
        mGrideViewCardType.setAdapter(VipCardTypeCommonAdapter);
        getNetData();
    }

    private void getNetData() {
        // Every path below ends in dismissProcessDialog, whether it succeeds, gets a server error
        // code or fails.
        showProcessDialog();

        // Hides any earlier error view before a new attempt.
        mEmptyLayout.setLlErrorVisiblity(View.GONE);

        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
        VipInitLoader stringLoader = new VipInitLoader(retrofit);

        stringLoader.getViewCardType().subscribe(v -> {
            // Card types are requested only when the channel call returns error 0; any other code
            // shows a server error and loads no cards.
            if (v.getError() == 0) {
                ArrayList<VipCardTypeBean.Data> data = v.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        // Names are URL-decoded and a null name becomes empty. Only the exact
                        // three channel names show a button; other names are ignored.
                        String name = Uri.decode(data.get(i).getName() == null ? "" : data.get(i).getName());
                        if (name.equals("支付宝")) {
                            mRadioButtonzfb.setVisibility(View.VISIBLE);
                        } else if (name.equals("微信")) {
                            mRadioButtonwx.setVisibility(View.VISIBLE);
                        } else if (name.equals("银联")) {
                            mRadioButtonyl.setVisibility(View.VISIBLE);
                        }
                    }
                    // With exactly one channel returned, that channel's button is pre-checked. If
                    // the single entry's name matches none of the three, nothing is checked.
                    if (data.size() == 1) {
                        if (mRadioButtonzfb.getVisibility() == View.VISIBLE) {
                            mRadioButtonzfb.setChecked(true);
                        }
                        if (mRadioButtonwx.getVisibility() == View.VISIBLE) {
                            mRadioButtonwx.setChecked(true);
                        }
                        if (mRadioButtonyl.getVisibility() == View.VISIBLE) {
                            mRadioButtonyl.setChecked(true);
                        }
                    }
                }
                //支付类型成功后 获取会员卡种类型信息
                stringLoader.getMemberVipCar().subscribe(s -> {
                    RefreshData(s);
                    dismissProcessDialog();
                }, throwable -> {
                    toast(com.zenreren.base.thirdpayment.R.string.basethirdpayment_net_connect_error);
                    setErrorSetting("网络连接失败");
                    dismissProcessDialog();
                });
            } else {
                setErrorSetting("服务器连接失败");
                dismissProcessDialog();
            }
        }, throwable -> {
            toast(com.zenreren.base.thirdpayment.R.string.basethirdpayment_net_connect_error);
            setErrorSetting("网络连接失败");
            dismissProcessDialog();
        });


    }

    /**
     * Error 0 with data appends to Data rather than replacing it, then refreshes the grid. Null
     * data, or codes 1 to 3, show the data-error message; any other code leaves the screen
     * unchanged.
     */
    private void RefreshData(VIPMemberRechargeCardTypeBean v) {
        if (v.getError() == 0) {
            if (v.getData() == null) {
                setErrorSetting("服务器数据异常");
            } else {
                if (Data != null) {
                    Data.addAll(v.getData());
                }
                if (VipCardTypeCommonAdapter != null) {
                    VipCardTypeCommonAdapter.notifyDataSetChanged();
                }
            }
        } else if (v.getError() == 1) {
            setErrorSetting("服务器数据异常");
        } else if (v.getError() == 2) {
            setErrorSetting("服务器数据异常");
        } else if (v.getError() == 3) {
            setErrorSetting("服务器数据异常");
        }
    }


    /**
     * 设置errorlayout的提示
     */
    private void setErrorSetting(String message) {
        // Shows the error image, the message and a refresh prompt; tapping it calls getNetData
        // through the listener set in findview.
        mEmptyLayout.setErrorSet(R.drawable.basethirdpayment_neterror_img, message, "点击刷新");
    }

    @Override
    public void onClick(View v) {
        // Handles the back image, the open/renew button and the agreement link.
        int viewid = v.getId();
        if (viewid == R.id.iv_basethirdpayment_actionbarbase_leftbackimg) {
            finish();
        } else if (viewid == R.id.tv_basethirdpayment_vip_membercharge_openvip) {
            checkVipNeed();
        } else if (viewid == R.id.tv_basethirdpayment_vip_membercharge_look_serviceagreement) {
            // Opens TxtActivity with a title and an asset path; the path is passed under the key
            // "ptah".
            Intent intent = new Intent(MemberRechargeActivity.this, TxtActivity.class);
            intent.putExtra("title", "支付协议");
            intent.putExtra("ptah", "app_txt/payment_agreement.txt");
            startActivity(intent);
        }
    }

    private void checkVipNeed() {
        // Maps the checked button to 1, 2 or 3, checking zfb first; -1 means no channel is
        // checked.
        int PayType = -1;
        if (mRadioButtonzfb.isChecked()) {
            PayType = 1;
        } else if (mRadioButtonwx.isChecked()) {
            PayType = 2;
        } else if (mRadioButtonyl.isChecked()) {
            PayType = 3;
        }

        // Takes the VIPClassID of the first selected card; it stays null when nothing is selected.
        String MemberID = null;
        for (int i = 0; i < Data.size(); i++) {
            if (Data.get(i).isSelected()) {
                MemberID = Data.get(i).getVIPClassID();
                break;
            }
        }


        // Both a card and a channel are needed; the second argument is always an empty string.
        // When both are missing, only the card-type dialog appears, because the empty-ID check
        // comes first.
        if (isNotEmpty(MemberID) && PayType != -1) {
            if (PayType == 1) {
                getZFBReqData(MemberID, "");
            } else if (PayType == 2) {
                getWXReqData(MemberID, "");
            } else if (PayType == 3) {
                getYLReqData(MemberID, "");
            }
        } else {
            if (isEmpty(MemberID)) {
                WindowUtil.showSureAlertDialog(this, "请选择一种充值卡类型", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } else if (PayType == -1) {
                WindowUtil.showSureAlertDialog(this, "请选择一种支付方式", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true registers this screen for events, so onReceiveEvent is called.
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        super.onReceiveEvent(message);
        // Code 600 closes the screen. Code 800 reruns checkVipNeed with the current card and
        // channel selections.
        if (message.getCode() == 600) {
            finish();
        } else if (message.getCode() == 800) {
            checkVipNeed();
        }
    }
}
