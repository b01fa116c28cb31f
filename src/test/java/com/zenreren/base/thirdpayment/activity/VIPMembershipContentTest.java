/*
 * Robolectric tests of the VIP purchase flow. Each test logs in and uses VipPayUtils to start a
 * screen from a plain host Activity with the user, token, backend.url system property and "S001".
 * Every later screen is built from the Intent the previous one recorded, or from an explicit
 * Intent. The first test goes from the membership screen through the recharge screen to the order
 * history. The second goes from the pay dialog to the order history. Both end by reopening the
 * history through assertKept, which compares order numbers.
 */
package com.zenreren.base.thirdpayment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.util.VipPayUtils;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class VIPMembershipContentTest extends AppTest {

    /** A non-member sees "not opened" and the card types; buying needs a card, and the Alipay stand-in never pays:
     * the order history shows the order waiting, with its time left to pay. */
    @Test
    public void nonMemberBuysWithAlipayAndStaysUnpaid() throws Exception {
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        // The helper only starts the membership screen from the host; the test builds it from the
        // recorded Intent on the next line.
        VipPayUtils.getInstance().openVipMemberActivityWithAddress(host, "stu001", UserInfoBean.Companion.getToken(),
                System.getProperty("backend.url"), "S001", null);
        VIPMembershipContent vip = Robolectric.buildActivity(VIPMembershipContent.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView state = vip.findViewById(R.id.tv_basethirdpayment_vip_membership_openvipstate);
        // contentEquals compares the CharSequence directly, so styled text also matches; the
        // message shows the state actually displayed.
        assertTrue("state: " + state.getText(), waitFor(() -> "您尚未开通VIP会员".contentEquals(state.getText())));
        TextView open = vip.findViewById(R.id.tv_basethirdpayment_vip_membership_openvip);
        assertEquals("立即开通", open.getText().toString());

        press(open);
        MemberRechargeActivity charge = Robolectric.buildActivity(MemberRechargeActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        GridView cards = charge.findViewById(R.id.gv_basethirdpayment_vip_membercharge_card_type);
        // Both card types must be listed before the test chooses a payment type.
        assertTrue("card types listed", waitFor(() -> cards.getAdapter().getCount() == 2));
        ((RadioButton) charge.findViewById(R.id.rb_basethirdpayment_vip_membercharge_paytype_zfb)).setChecked(true);
        press(charge.findViewById(R.id.tv_basethirdpayment_vip_membercharge_openvip));
        // Idling the main looper runs the queued work, so the prompt dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        // Pressing open with no card chosen must show a dialog asking for a card type, with that
        // text on the screen.
        assertTrue(asked != null && asked.isShowing() && Screen.texts(charge).contains("请选择一种充值卡类型"));
        // Dismissed so the dialog does not stay up while the card is chosen.
        asked.dismiss();

        // Clicks the card at position 0 with a freshly made item view, as a tap on the grid would.
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        press(charge.findViewById(R.id.tv_basethirdpayment_vip_membercharge_openvip));
        // The Alipay attempt must end with the closed-payment toast; the message shows the latest
        // toast if it does not.
        assertTrue("pay answer: " + ShadowToast.getTextOfLatestToast(), waitFor(() -> "支付失败！您已关闭支付".equals(ShadowToast.getTextOfLatestToast())));
        Screen.show(charge, "vip_recharge");
        press(charge.findViewById(R.id.iv_basethirdpayment_actionbarbase_leftbackimg));
        assertTrue(charge.isFinishing());

        // The action bar's right text opens the order history.
        press(vip.findViewById(R.id.tv_basethirdpayment_actionbarbase_righttxt));
        VIPHistoricalOrderActivity orders = Robolectric.buildActivity(VIPHistoricalOrderActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        // The pattern needs minutes in the twenties and two-digit seconds. "剩余支付时间29分58秒" matches,
        // while "剩余支付时间9分05秒" or "剩余支付时间29分5秒" do not.
        assertTrue("orders: " + Screen.texts(orders), waitFor(() -> Screen.texts(orders).stream().anyMatch(t -> t.matches("剩余支付时间2\\d分\\d\\d秒"))));
        Screen.show(orders, "vip_orders");
        // the newest order opens expanded; its number folds the details away, the pending order keeps 重新支付
        assertTrue(Screen.texts(orders).contains("费  用：25元"));
        press(orders.findViewById(R.id.tv_basethirdpayment_vip_historical_order_ordernumber));
        // Pressing the order number folds the order, so no text may start with "费  用：" any more.
        assertTrue("orders: " + Screen.texts(orders), waitFor(() -> Screen.texts(orders).stream().noneMatch(t -> t.startsWith("费  用："))));

        // 重新支付 pays the same order again: the history keeps its one order, no new one without a card
        int toasts = ShadowToast.shownToastCount();
        press(orders.findViewById(R.id.tv_basethirdpayment_vip_historical_order_reorderbegin));
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts && "支付失败！您已关闭支付".equals(ShadowToast.getTextOfLatestToast())));
        // Paying again must leave the history with the same order numbers and no null in any text.
        assertKept(orders);
    }

    /** The pay dialog: the offered channels read their names, a card type shows its price, WeChat picked names the pay button;
     * UnionPay picked places the order, which waits unpaid in the order history; the close icon ends it. */
    @Test
    public void payDialogNamesItsChannels() throws Exception {
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        VipPayUtils.getInstance().openVipPayDialogWithAddress(host, "stu001", UserInfoBean.Companion.getToken(),
                System.getProperty("backend.url"), "S001", null);
        // peekNextStartedActivity leaves the Intent in place, so the following line can still take
        // it with getNextStartedActivity.
        assertTrue(waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        PayDialogActivity pay = Robolectric.buildActivity(PayDialogActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RadioButton wx = pay.findViewById(R.id.rb_basethirdpayment_vip_membercharge_paytype_wx);
        assertTrue(waitFor(() -> Screen.onScreen(wx)));
        // "¥25" appears once a card type's price is shown.
        assertTrue("card types: " + Screen.texts(pay), waitFor(() -> Screen.texts(pay).contains("¥25")));
        press(wx);
        // Choosing WeChat renames the pay button to "微信支付".
        assertEquals("微信支付", ((TextView) pay.findViewById(R.id.tv_basethirdpayment_vip_membercharge_openvip)).getText().toString());
        Screen.show(pay, "pay_dialog");

        press(pay.findViewById(R.id.rb_basethirdpayment_vip_membercharge_paytype_yl));
        GridView cards = pay.findViewById(R.id.gv_basethirdpayment_vip_membercharge_card_type);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        // The count is taken before paying, so any toast from the UnionPay attempt would change
        // it.
        int toasts = ShadowToast.shownToastCount();
        press(pay.findViewById(R.id.tv_basethirdpayment_vip_membercharge_openvip));
        // Paying closes the latest dialog; the equal count afterwards shows that no toast was
        // raised.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
        // The history is opened with an explicit Intent, since the pay dialog does not start it
        // here.
        VIPHistoricalOrderActivity orders = Robolectric.buildActivity(VIPHistoricalOrderActivity.class, new Intent(pay, VIPHistoricalOrderActivity.class)).setup().get();
        // The UnionPay order is listed as pending payment.
        assertTrue("orders: " + Screen.texts(orders), waitFor(() -> Screen.texts(orders).containsAll(Arrays.asList("银联", "订单状态：待支付"))));
        Screen.show(orders, "unionpay_order");
        press(orders.findViewById(R.id.tv_basethirdpayment_vip_historical_order_reorderbegin));
        // Paying the order again closes the latest dialog before the history is rechecked.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertKept(orders);
        // The close icon belongs to the pay dialog activity, which is still open behind the
        // history screen.
        press(pay.findViewById(R.id.IvCloseDialog));
        assertTrue(pay.isFinishing());
    }

    /** The order history opened again lists the same orders as before, none of them without a card. */
    private static void assertKept(VIPHistoricalOrderActivity before) throws Exception {
        // A fresh history screen is built from an explicit Intent, so its list comes from a new
        // load.
        VIPHistoricalOrderActivity after = Robolectric.buildActivity(VIPHistoricalOrderActivity.class, new Intent(before, VIPHistoricalOrderActivity.class)).setup().get();
        // List.equals compares the earlier and new order numbers in order, so an extra, missing or
        // reordered order fails.
        assertTrue("orders: " + Screen.texts(after), waitFor(() -> orderNumbers(after).equals(orderNumbers(before))));
        // No text may contain "null", the check for an order listed without a card.
        assertTrue("orders: " + Screen.texts(after), Screen.texts(after).stream().noneMatch(t -> t.contains("null")));
    }

    private static List<String> orderNumbers(Activity orders) {
        // Keeps every text starting with "订单号：" in the order Screen.texts returns it, duplicates
        // included.
        return Screen.texts(orders).stream().filter(t -> t.startsWith("订单号：")).collect(Collectors.toList());
    }
}
