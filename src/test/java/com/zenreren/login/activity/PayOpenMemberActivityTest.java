/*
 * Logs a non-member in and opens PayOpenMemberActivity as it is opened on first use. It switches
 * between the two price options and pays the monthly one, then checks that a cancelled payment
 * changes nothing. "Nothing" is checked on every side: no new toast, no started screen, the pay
 * screen still open with the same button text, and UserInfoBean still holding the membership
 * values it had before paying.
 */
package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PayOpenMemberActivityTest extends AppTest {

    /** A logged-in non-member picks the yearly, then the monthly card and pays it with Alipay; Alipay answers "cancelled", so nothing is bought. */
    @Test
    public void cancelledAlipayPaymentLeavesUserWithoutMembership() throws Exception {
        Intent loginIntent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("LoginWay", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.tv_account)).setText("stu001");
        ((EditText) login.findViewById(R.id.tv_password)).setText("abc12345");
        press(login.findViewById(R.id.btn_agreement));
        press(login.findViewById(R.id.btn_account_login));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("login did not finish", next);
        assertTrue("token", UserInfoBean.Companion.getToken().matches("[0-9a-f]{32}"));
        // The authorization code is empty before paying, the same value checked at the end, so the
        // final check compares against a known start.
        assertEquals("", UserInfoBean.AuthorizationCode);

        // as ActivationModeChooseActivity launches it (first use)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOpenMemberActivity.class).putExtra("IsFirstUse", true);
        PayOpenMemberActivity pay = Robolectric.buildActivity(PayOpenMemberActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开通会员", ((TextView) pay.findViewById(R.id.TvTitle)).getText().toString());

        // the yearly card is priced 1299, the monthly 9.9
        press(pay.findViewById(R.id.LayoutPrice2));
        // The pay button shows the price of the option chosen last; pressing LayoutPrice2 and then
        // LayoutPrice1 proves that it follows the latest choice.
        assertEquals("￥1299", ((TextView) pay.findViewById(R.id.TvPayMoney)).getText().toString());
        press(pay.findViewById(R.id.LayoutPrice1));
        assertEquals("￥9.9", ((TextView) pay.findViewById(R.id.TvPayMoney)).getText().toString());
        // Cb1 is pressed before the button text is saved, so the saved text includes any change
        // this press makes.
        press(pay.findViewById(R.id.Cb1));
        String button = ((TextView) pay.findViewById(R.id.TvPayMoney)).getText().toString();
        // Counting toasts here separates any new toast from those shown during login.
        int toasts = ShadowToast.shownToastCount();
        press(pay.findViewById(R.id.TvPayMoney));
        // Up to 50 rounds of idling and 100 ms sleeps, about five seconds, wait for any started
        // activity; none is expected, so the loop normally runs to its end with started still
        // null.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(pay).getNextStartedActivity();
            if (started == null) Thread.sleep(100);
        }
        Screen.show(pay, "pay_alipay_cancelled");

        // 6001 is left without a message: no toast, no next screen, the pay screen stays open as it was
        assertEquals("toast after a cancelled payment: " + ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
        assertNull("moved on after a cancelled payment", started);
        assertFalse(pay.isFinishing());
        // The button text saved before paying must be unchanged, so the cancellation did not
        // switch the option or the price.
        assertEquals(button, ((TextView) pay.findViewById(R.id.TvPayMoney)).getText().toString());
        // still not a member
        assertEquals("", UserInfoBean.AuthorizationCode);
        // MemberFlag stays -1 and MemberEndTime stays empty, the values this test expects of a
        // non-member.
        assertEquals(-1, UserInfoBean.MemberFlag);
        assertEquals("", UserInfoBean.MemberEndTime);
    }
}
