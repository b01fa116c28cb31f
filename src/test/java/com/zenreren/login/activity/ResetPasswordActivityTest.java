/*
 * Covers the forgotten-password path. The login screen opens ResetPasswordActivity, and the test
 * requests an SMS code and types the code from BackendStandIn. A mismatched pair of passwords is
 * refused with no navigation. The matching pair resets the password, stores the token and
 * OuterUserID, and starts the main screen. A fresh login through the AppTest helper then confirms
 * that the new password is what the backend now accepts.
 */
package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.zenreren.aikfc.OutMainActivity;
import com.zenreren.aikfc.base.utils.MKUtils;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

public class ResetPasswordActivityTest extends AppTest {

    /**
     * Typed into the reset form, used as the key for BackendStandIn.smsCode, and expected as the
     * stored OuterUserID.
     */
    private static final String PHONE = "13800000001";

    /** stu001 forgets the password; with the SMS code and a new password (typed twice, first mismatched) it is reset and the user is logged in to the main screen. */
    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndUserIsLoggedIn() throws Exception {
        Intent loginIntent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("LoginWay", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        press(login.findViewById(R.id.tv_forget_password));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        // The screen title is checked before any input.
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.tv_reset_password)).getText().toString());
        ((TextView) reset.findViewById(R.id.tv_phone)).setText(PHONE);
        press(reset.findViewById(R.id.tv_get_code));
        assertTrue("no SMS code sent", waitFor(() -> BackendStandIn.smsCode(PHONE) != null));
        ((TextView) reset.findViewById(R.id.tv_code)).setText(BackendStandIn.smsCode(PHONE));

        // the two passwords differ: refused, nothing changed
        ((TextView) reset.findViewById(R.id.et_password)).setText("newpass123");
        ((TextView) reset.findViewById(R.id.et_password2)).setText("newpass124");
        press(reset.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "两次填写密码不一致，请检查".equals(ShadowToast.getTextOfLatestToast())));
        // Null here means no intent was queued, because getNextStartedActivity removes what it
        // returns.
        assertNull(shadowOf(reset).getNextStartedActivity());

        ((TextView) reset.findViewById(R.id.et_password2)).setText("newpass123");
        press(reset.findViewById(R.id.btn_login));
        // The array slot keeps the intent that the lambda takes from the queue.
        Intent[] next = new Intent[1];
        assertTrue("nothing started after the reset", waitFor(() -> (next[0] = shadowOf(reset).getNextStartedActivity()) != null));
        Rect bar = new Rect(), title = new Rect();
        reset.findViewById(R.id.rl_topbar).getGlobalVisibleRect(bar);
        reset.findViewById(R.id.tv_reset_password).getGlobalVisibleRect(title);
        // The title's top must lie at or below the top bar's bottom edge.
        assertTrue("title under the back icon", title.top >= bar.bottom);
        Screen.show(reset, "reset_password_stu001");
        assertEquals(OutMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(reset.isFinishing());
        // The session token is 32 lowercase hex characters.
        assertTrue(MKUtils.INSTANCE.decodeString("TOKEN").matches("[0-9a-f]{32}"));
        assertEquals(PHONE, MKUtils.INSTANCE.decodeString("OuterUserID"));

        // the new password now logs in, as a user does it
        Intent main = login("stu001", "newpass123");
        assertEquals(OutMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
