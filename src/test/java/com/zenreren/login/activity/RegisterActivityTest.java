/*
 * Drives the registration flow through real activities under Robolectric. Views are filled by id
 * and tapped through press, and waitFor advances the main looper until an outcome shows. The first
 * test goes from the login screen to the SMS code request. It then tries a refused code and an
 * accepted one, sets a password, and checks the stored session. The second test opens the password
 * step directly and checks the validation toasts. Results are read from started intents, toasts,
 * view visibility, MKUtils and UserInfoBean.
 */
package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.utils.MKUtils;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

public class RegisterActivityTest extends AppTest {

    /**
     * Typed into the form, used as the key for BackendStandIn.smsCode, and later expected back as
     * the stored OuterUserID.
     */
    private static final String PHONE = "13900000009";

    /** A new phone number registers from the login screen; a wrong SMS code is refused first; then a password is set and the new user is logged in and sent to activation. */
    @Test
    public void newPhoneRegistersSetsPasswordAndIsLoggedIn() throws Exception {
        Intent loginIntent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("LoginWay", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        press(login.findViewById(R.id.tv_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // Runs the work that setup posted, so the views are ready before text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) register.findViewById(R.id.tv_phone)).setText(PHONE);
        // The agreement is ticked before the code is requested; press fails the test if the button
        // has no room on screen.
        press(register.findViewById(R.id.btn_agreement));
        press(register.findViewById(R.id.tv_get_code));
        // waitFor polls in 100 ms looper steps for up to 60 s, so the async SMS request has time
        // to reach BackendStandIn.
        assertTrue("no SMS code sent", waitFor(() -> BackendStandIn.smsCode(PHONE) != null));
        String code = BackendStandIn.smsCode(PHONE);

        // a mistyped code is refused and the password step stays hidden
        ((TextView) register.findViewById(R.id.tv_code)).setText(code.equals("000000") ? "111111" : "000000");
        press(register.findViewById(R.id.btn_phone_login));
        assertTrue(waitFor(() -> "验证码输入有误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, register.findViewById(R.id.cl_password).getVisibility());

        ((TextView) register.findViewById(R.id.tv_code)).setText(code);
        press(register.findViewById(R.id.btn_phone_login));
        assertTrue("password step not shown", waitFor(() -> register.findViewById(R.id.cl_password).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, register.findViewById(R.id.cl_phone).getVisibility());

        ((TextView) register.findViewById(R.id.et_password)).setText("newpass123");
        ((TextView) register.findViewById(R.id.et_password2)).setText("newpass123");
        press(register.findViewById(R.id.btn_password_login));
        // A one-slot array lets the lambda keep the intent, because getNextStartedActivity removes
        // it from the queue and a second call would return null.
        Intent[] next = new Intent[1];
        assertTrue("nothing started after setting the password",
                waitFor(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null));
        Rect bar = new Rect(), title = new Rect();
        register.findViewById(R.id.rl_topbar).getGlobalVisibleRect(bar);
        register.findViewById(R.id.tv_register).getGlobalVisibleRect(title);
        // The layout check compares global rects. The title's top must not be above the top bar's
        // bottom edge.
        assertTrue("title under the back icon", title.top >= bar.bottom);
        Screen.show(register, "register_new_phone");

        assertEquals(ActivationModeChooseActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(register.isFinishing());
        // The session token must be 32 lowercase hex characters.
        assertTrue(MKUtils.INSTANCE.decodeString("TOKEN").matches("[0-9a-f]{32}"));
        assertEquals(PHONE, MKUtils.INSTANCE.decodeString("OuterUserID"));
        assertEquals(PHONE, UserInfoBean.OuterUserIDName);
        // The newly registered user has an empty authorization code.
        assertEquals("", UserInfoBean.AuthorizationCode);
    }

    /** Rules: the two passwords must match and have 8-20 characters with a letter and a digit; nothing is sent otherwise. */
    @Test
    public void badPasswordsAreRefusedBeforeAnythingIsSent() throws Exception {
        // as LoginActivity starts it on a first login
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("isRegister", true);
        // The isRegister extra makes the password step visible at once, with no SMS step.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, register.findViewById(R.id.cl_password).getVisibility());
        // Each row holds the password, the confirmation and the expected toast. The 22-character
        // row expects the same toast as the letter-only and digit-only rows, not a length toast.
        String[][] cases = {
                {"abc12345", "abc12346", "两次输入密码不一致，请核实"},
                {"abc123", "abc123", "密码至少应为八位字符，请重新输入"},
                {"12345678", "12345678", "密码至少应包含两种字符，请重新输入"},
                {"abcdefgh", "abcdefgh", "密码至少应包含两种字符，请重新输入"},
                {"abc1234567890123456789", "abc1234567890123456789", "密码至少应包含两种字符，请重新输入"},
        };
        for (String[] c : cases) {
            ((TextView) register.findViewById(R.id.et_password)).setText(c[0]);
            ((TextView) register.findViewById(R.id.et_password2)).setText(c[1]);
            press(register.findViewById(R.id.btn_password_login));
            // The toast is read straight after the tap with no waiting, so the check must run
            // synchronously in the click.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, nothing may be queued to start and the activity must stay open.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }
}
