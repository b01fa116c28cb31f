/*
 * Shows a bottom payment dialog where the user picks a membership card type and a payment method,
 * then starts payment through methods inherited from the base activity. Setup runs findview, then
 * inti, then initGroup; inti loads data through getNetData, which makes two chained requests:
 * first the available payment methods, which reveal radio buttons by name, and then the card
 * types, which are appended to the shared Data list behind the grid adapter. Grid clicks and radio
 * changes keep one Data entry flagged as selected and keep the action button's label in step.
 * checkVipNeed reads those selections to dispatch a payment request, either from a button click or
 * from event-bus code 800.
 */
package com.zenreren.base.thirdpayment.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.activity.base.PayVipBaseActivity;
import com.zenreren.base.thirdpayment.adapter.CommonAdapter;
import com.zenreren.base.thirdpayment.adapter.CommonViewHolder;
import com.zenreren.base.thirdpayment.api.VipInitLoader;
import com.zenreren.base.thirdpayment.basic.EventMessage;
import com.zenreren.base.thirdpayment.bean.VIPMemberRechargeCardTypeBean;
import com.zenreren.base.thirdpayment.bean.VipCardTypeBean;
import com.zenreren.base.thirdpayment.util.OnViewPressedTouchListener;
import com.zenreren.base.thirdpayment.util.RetrofitServiceManager;
import com.zenreren.cpbase.authentication.utils.StatusBarUtil;
import com.zenreren.base.thirdpayment.util.VipPayUtils;
import com.zenreren.base.thirdpayment.view.EmptyLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class PayDialogActivity extends PayVipBaseActivity implements View.OnClickListener {

	RadioGroup mRadioGroup;
	RadioButton mRadioButtonwx, mRadioButtonzfb, mRadioButtonyl;
	TextView mLookAgreement;
	EmptyLayout mEmptyLayout;

	TextView mOpenVipTxt;

	CommonAdapter VipCardTypeCommonAdapter;
	/**
	 * Backs the grid adapter, and the card selection is held as the isSelected flag on each entry
	 * rather than as a separate index.
	 */
	ArrayList<VIPMemberRechargeCardTypeBean.Data> Data;
	GridView mGrideViewCardType;
	int ChargeType;

	@Override
	protected boolean isRegisteredEventBus() {
		return true;
	}

	private String baseAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basethirdpayment_activity_vip_paydialog);
		//设置透明状态栏
		StatusBarUtil.setTransparentForWindow(this);
		// findview must come first because inti writes to the views it looks up; initGroup runs
		// last so that the initial check made in inti does not reach the listener, which iterates
		// Data.
		findview();
		inti();
		initGroup();
	}

	private void initGroup() {
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The label shows the selected card's lowest price after the method name, or the
				// name alone when no card is selected yet; checking the yl button leaves the label
				// as it was.
				VIPMemberRechargeCardTypeBean.Data mData = null;
				if (checkedId == R.id.rb_basethirdpayment_vip_membercharge_paytype_zfb) {
					for (VIPMemberRechargeCardTypeBean.Data bean : Data) {
						if (bean.isSelected()) {
							mData = bean;
							break;
						}
					}
					if (mData == null) {
						mOpenVipTxt.setText("支付宝支付");
					} else {
						mOpenVipTxt.setText("支付宝支付 ¥" + mData.getLowPrice());
					}
				} else if (checkedId == R.id.rb_basethirdpayment_vip_membercharge_paytype_wx) {
					for (VIPMemberRechargeCardTypeBean.Data bean : Data) {
						if (bean.isSelected()) {
							mData = bean;
							break;
						}
					}
					if (mData == null) {
						mOpenVipTxt.setText("微信支付");
					} else {
						mOpenVipTxt.setText("微信支付 ¥" + mData.getLowPrice());
					}
				}
			}
		});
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
		mOpenVipTxt.setOnClickListener(this);
		mOpenVipTxt.setOnTouchListener(new OnViewPressedTouchListener());
		mLookAgreement.setOnClickListener(this);
		mEmptyLayout.setonErrorClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getNetData();
			}
		});
		mGrideViewCardType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flags only the clicked position and clears all others, so the first-match
				// searches in the radio listener and checkVipNeed find exactly this card.
				for (int i = 0; i < Data.size(); i++) {
					if (position == i) {
						Data.get(i).setSelected(true);
					} else {
						Data.get(i).setSelected(false);
					}
				}
				// Redraws the cells so fillItemData applies the selected or plain styling.
				VipCardTypeCommonAdapter.notifyDataSetChanged();

				if (mRadioButtonzfb.isChecked()) {
					mOpenVipTxt.setText("支付宝支付 ¥" + Data.get(position).getLowPrice());
				} else if (mRadioButtonwx.isChecked()) {
					mOpenVipTxt.setText("微信支付 ¥" + Data.get(position).getLowPrice());
				}
			}
		});
		findViewById(R.id.rl_top).setOnClickListener(this);
		findViewById(R.id.IvCloseDialog).setOnClickListener(this);
	}

	public void inti() {
		// The opening mode is stored in the inherited CurrentOpenStates field.
		CurrentOpenStates = getIntent().getStringExtra("OpenType");
		ChargeType = getIntent().getIntExtra("ChargeType", 1);
		mOpenVipTxt.setText("支付宝支付");
		// Preselects the zfb button as the default method before any listener is attached.
		mRadioGroup.check(R.id.rb_basethirdpayment_vip_membercharge_paytype_zfb);
		baseAddress = VipPayUtils.getInstance().getBaseAdress();
		// Without a base address no request can be built, so the dialog closes, and the return
		// also skips creating Data and the adapter.
		if (baseAddress == null) {
			finish();
			return;
		}
		Data = new ArrayList<>();
		// The adapter holds the same list object as Data, so appending to Data and calling
		// notifyDataSetChanged is enough to refresh the grid.
		VipCardTypeCommonAdapter = new CommonAdapter<VIPMemberRechargeCardTypeBean.Data>(this, R.layout.basethirdpayment_item_pay_dialog, Data) {
			@Override
			protected void fillItemData(CommonViewHolder holder, int position, VIPMemberRechargeCardTypeBean.Data obj) {
				TextView tv_title = (TextView) holder.getContentView().findViewById(R.id.tv_title);
				LinearLayout ll_item = (LinearLayout) holder.getContentView().findViewById(R.id.ll_item);
				TextView tv_desc = (TextView) holder.getContentView().findViewById(R.id.tv_desc);
				TextView tv_price = (TextView) holder.getContentView().findViewById(R.id.tv_price);
				// Card names arrive URL-encoded; checkVipNeed decodes them the same way before
				// comparing.
				tv_title.setText(Uri.decode(obj.getVIPClassName()));
				tv_price.setText("¥" + obj.getLowPrice());
				if (obj.isSelected()) {
					tv_price.setSelected(true);
					tv_title.setSelected(true);
					tv_desc.setSelected(true);
					ll_item.setBackgroundResource(R.drawable.pay_dialog_shape_blue);
				} else {
					tv_price.setSelected(false);
					tv_title.setSelected(false);
					tv_desc.setSelected(false);
					ll_item.setBackgroundResource(R.drawable.pay_dialog_f7f7f7);
				}
			}
		};
		mGrideViewCardType.setAdapter(VipCardTypeCommonAdapter);
		getNetData();
	}

	/**
	 * Each outcome, whether success, a nonzero error or a network failure, dismisses the progress
	 * dialog. Failures show the error layout, whose retry click calls this method again.
	 */
	private void getNetData() {
		showProcessDialog();
		// Hides any earlier error view so a retry starts from the normal layout.
		mEmptyLayout.setLlErrorVisiblity(View.GONE);

		Retrofit gsonRetrofit = RetrofitServiceManager.getGsonRetrofit(baseAddress);
		final VipInitLoader stringLoader = new VipInitLoader(gsonRetrofit);
		stringLoader.getViewCardType().subscribe(new Consumer<VipCardTypeBean>() {

			@Override
			public void accept(VipCardTypeBean bean) throws Exception {
				if (bean.getError() == 0) {
					ArrayList<VipCardTypeBean.Data> data = bean.getData();
					if (data != null) {
						for (int i = 0; i < data.size(); i++) {
							// A null name becomes empty so decode and equals get a string; a name
							// matching none of the three leaves the buttons as laid out.
							String name = Uri.decode(data.get(i).getName() == null ? "" : data.get(i).getName());
							if (name.equals("支付宝")) {
								mRadioButtonzfb.setVisibility(View.VISIBLE);
							} else if (name.equals("微信")) {
								mRadioButtonwx.setVisibility(View.VISIBLE);
							} else if (name.equals("银联")) {
								mRadioButtonyl.setVisibility(View.VISIBLE);
							}
						}
						// When exactly one method is returned, its button is checked. The checks
						// run in the order zfb, wx, yl, and a RadioGroup keeps only one button
						// checked, so the last visible one stays checked.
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
					// Card types are requested only after the payment-method response reports
					// error 0, and nesting the subscription enforces that order.
					stringLoader.getMemberVipCar().subscribe(new Consumer<VIPMemberRechargeCardTypeBean>() {
						@Override
						public void accept(VIPMemberRechargeCardTypeBean bean) throws Exception {
							RefreshData(bean);
							dismissProcessDialog();
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							toast(R.string.basethirdpayment_net_connect_error);
							setErrorSetting("网络连接失败");
							dismissProcessDialog();
						}
					});
				} else {
					setErrorSetting("服务器连接失败");
					dismissProcessDialog();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				toast(R.string.basethirdpayment_net_connect_error);
				setErrorSetting("网络连接失败");
				dismissProcessDialog();
			}
		});
	}

	/**
	 * With error 0 and non-null data, new cards are appended to existing entries rather than
	 * replacing them. Error codes 1 to 3 show the server-data error; any other code changes
	 * nothing on screen.
	 */
	private void RefreshData(VIPMemberRechargeCardTypeBean bean) {
		if (bean.getError() == 0) {
			if (bean.getData() == null) {
				setErrorSetting("服务器数据异常");
				return;
			}
			if (Data != null) {
				Data.addAll(bean.getData());
			}
			if (VipCardTypeCommonAdapter != null) {
				VipCardTypeCommonAdapter.notifyDataSetChanged();
			}
		} else if (bean.getError() == 1) {
			setErrorSetting("服务器数据异常");
		} else if (bean.getError() == 2) {
			setErrorSetting("服务器数据异常");
		} else if (bean.getError() == 3) {
			setErrorSetting("服务器数据异常");
		}
	}

	private void setErrorSetting(String msg) {
		// The retry text becomes the error layout's action, whose click was wired in findview to
		// call getNetData.
		mEmptyLayout.setErrorSet(R.drawable.basethirdpayment_neterror_img, msg, "点击刷新");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_basethirdpayment_actionbarbase_leftbackimg) { // 返回
			finish();
		} else if (id == R.id.tv_basethirdpayment_vip_membercharge_openvip) { // 开通会员
			checkVipNeed();
		} else if (id == R.id.tv_basethirdpayment_vip_membercharge_look_serviceagreement) { // 会员服务协议
			Intent intent = new Intent(this, TxtActivity.class);
			intent.putExtra("title", "支付协议");
			intent.putExtra("ptah", "app_txt/payment_agreement.txt");
			startActivity(intent);
		} else if (id == R.id.IvCloseDialog || id == R.id.rl_top) {
			finish();
		}
	}

	/**
	 * Maps the checked button to payType 1, 2 or 3, takes the first selected card's id and encoded
	 * name, and sets the card type from the decoded name. The first name gives 0 and the second
	 * gives 1; any other name keeps the default 0.
	 */
	private void checkVipNeed() {
		int payType = -1;
		if (mRadioButtonzfb.isChecked()) {
			payType = 1;
		} else if (mRadioButtonwx.isChecked()) {
			payType = 2;
		} else if (mRadioButtonyl.isChecked()) {
			payType = 3;
		}
		String selectedTypeId = null;
		int selectedCardType = 0;
		String selectedTypeName = "";
		for (int i = 0; i < Data.size(); i++) {
			if (Data.get(i).isSelected()) {
				selectedTypeId = Data.get(i).getVIPClassID();
				selectedTypeName = Data.get(i).getVIPClassName();
				break;
			}
		}
		String decodeName = Uri.decode(selectedTypeName);
		if (decodeName.equalsIgnoreCase("基础套餐")) {
			selectedCardType = 0;
		} else if (Uri.decode(selectedTypeName).equalsIgnoreCase("豪华套餐")) {
			selectedCardType = 1;
		}
		// Both a card id and a payment method are required; otherwise a toast asks for the missing
		// choice.
		if (isNotEmpty(selectedTypeId) && payType != -1) {
			if (payType == 1) {// 1支付宝 2微信 3 银联
				getZFBReqData(selectedTypeId, selectedCardType);
			} else if (payType == 2) {// 1支付宝 2微信 3 银联
				getWXReqData(selectedTypeId, selectedCardType);
			} else if (payType == 3) {// 1支付宝 2微信 3 银联
				// The yl path passes an empty string in place of the numeric card type.
				getYLReqData(selectedTypeId, "");
			}
		} else {
			// When neither has been chosen, only the card-type prompt is shown.
			if (isEmpty(selectedTypeId)) {
				Toast.makeText(PayDialogActivity.this, "请选择一种套餐类型", Toast.LENGTH_LONG).show();
			} else if (payType == -1) {
				Toast.makeText(PayDialogActivity.this, "请选择一种支付方式", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onReceiveEvent(EventMessage event) {
		super.onReceiveEvent(event);
		// Code 600 closes the dialog; code 800 runs checkout again with the current selections.
		if (event.getCode() == 600) {
			finish();
		} else if (event.getCode() == 800) {
			checkVipNeed();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so every close path, including events and the close buttons,
		// plays the top-to-bottom exit animation with no enter animation.
		overridePendingTransition(0, R.anim.thirpay_activity_top_to_bottom_exit);
	}
}
